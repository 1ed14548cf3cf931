/*
 * One hot-search group: a title and the entries listed under it.
 */
package com.galderen.movie.entity.search;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HotSearch extends BaseEntity{

   public String title;
   public List<HotTitleValue> title_value;

}
