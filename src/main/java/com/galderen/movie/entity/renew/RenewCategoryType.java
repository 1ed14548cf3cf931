package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * 二级分类的项
 **/
public class RenewCategoryType extends BaseEntity {
    /**
     * category_id
     */
    public String category_id;
    /**
     * plist_name
     */
    public String plist_name;
    /**
     * is_click
     */
    public boolean is_click;
    /**
     * category_name
     */
    public String category_name;
    /**
     * category_index
     */
    public String category_index;


}
