/*
 * One word-search hit: a movie name and its type string.
 */
package com.galderen.movie.entity.search;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class WordsSearchEntity extends BaseEntity {
   public String movie_name_str ;
   public String type_str ;
}
