/*
 * Wraps a list of RenewCategoryType items in content, null until assigned.
 */
package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class RenewCategoryTypeEntity extends BaseEntity{
    /**
     * content
     */
    public List<RenewCategoryType> content;
}
