/*
 * Data holder for one category in the older classify list, carrying its name, id, index, image,
 * page code, type and movie counts; ClassifyEntityResult wraps a list of these.
 */
package com.galderen.movie.activity.main.fragment.classify.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class ClassifyEntity extends BaseEntity{
    public String category_name;
    public String category_id;
    public String category_index;
    public String category_image_url;
    public String category_page_code;
    public int category_type;
    public String category_page_type;
    public int movie_count;
    public int movie_update_count;
}
