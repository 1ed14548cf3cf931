/*
 * One search group: a list of Favorite movies with a type string and its description text.
 */
package com.galderen.movie.entity.search;

import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class SearchAllEntity extends BaseEntity {
    public List<Favorite> movie_list ;
    public String type_str ;
    public String type_desc_str;
}
