/*
 * Holds one category row for the home screen: its id, name, two type codes, an index string and
 * the recommended movie entries it contains.
 */
package com.galderen.movie.entity.home;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeDailyAndPrevueEntity extends BaseEntity{

    public String category_id;
    public String category_name;
    public int category_type;
    public int classification_type;
    public String daily_recommend_index_str;
    public List<HomeDailyRecommendEntity> contents;
}
