/*
 * Holds one category of a paged movie listing as plain public fields. Its items are in contents,
 * with optional favorite and history lists alongside. CategoryResult carries a list of these rows
 * to the view.
 */
package com.galderen.movie.activity.main.fragment.classify.entity;

import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.history.History;
import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CategoryEntity extends BaseEntity {
    public String category_id;
    public String category_name;
    public String category_page_code;
    public String category_index;
    public int category_type;
    public int classification_type;
    public List<HomeDetailEntity> contents;
    public List<Favorite> favoriteList;
    public List<History> historyList;

    /**
     * Starts at 0 for every new instance and nothing in this class changes it, so code that pages
     * through a category must set it itself.
     */
    public int pageNum = 0; //第几页

    /**
     * Non-static inner class, so creating one needs an enclosing CategoryEntity instance; a single
     * flat shape carries banner, category and movie columns, and only some of them may be filled
     * for a given item.
     */
    public class HomeDetailEntity extends BaseEntity {

        public String banner_index;
        public String banner_image_url;

        public int category_type;
        public String category_id;
        public String category_name;
        public String category_image_url;
        public String category_page_code;
        public String category_index;

        public int movie_id;
        public String movie_name;
        public String movie_title;
        public String movie_score;
        public String movie_image_url;
        public int movie_type;
        public int movie_total_number;
        public int movie_update_number;
        public String movie_index;
        public String need_seed_number_str;
        public String need_seed_desc_str;
        public int seed_movie_status_int;
    }

}
