/*
 * Wraps a list of BannerEntity in content, on top of the members that BaseEntity declares.
 */
package com.galderen.movie.entity.banner;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class BannerResult extends BaseEntity{


    public List<BannerEntity> content;
}
