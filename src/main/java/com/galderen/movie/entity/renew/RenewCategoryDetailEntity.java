/*
 * Pairs a list of RenewCategoryDetail items with RenewExtendedContentEntity paging data held in
 * extended_content.
 */
package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class RenewCategoryDetailEntity extends BaseEntity{
    /**
     * content
     */
    public List<RenewCategoryDetail> content;

    public RenewExtendedContentEntity extended_content;
}
