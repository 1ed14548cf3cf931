/*
 * Data holder for one category in the newer classify list, adding view-button fields to name, id,
 * index and image; every field is a string.
 */
package com.galderen.movie.activity.main.fragment.classify.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class ClassifyEntity_New extends BaseEntity {
    public String category_name;
    public String category_id;
    public String category_index;
    public String category_view_button_show;
    public String category_view_button_id;
    public String category_view_button_name;
    public String category_image_url;
}
