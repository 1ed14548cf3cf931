/*
 * Collects the filter and search parameters of a screen query as strings: movie type, country,
 * year, sort order, search key and paging.
 */
package com.galderen.movie.entity.search;

import java.io.Serializable;

public class ScreenDataRequestBody implements Serializable {

    private String movie_types; // 电影类型
    private String movie_country;   // 电影国家
    private String movie_year;  // 电影年份
    private String sort;    // 排序方式
    /**
     * search_key has no inline note; like the other fields, it is null until set.
     */
    private String search_key;
    /**
     * Page number and size are held as strings, not ints, so unset values stay null rather than 0
     * and no range check applies.
     */
    private String page_num;
    private String page_size;

    public String getSearch_key() {
        return search_key;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public String getPage_num() {
        return page_num;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public String getMovie_types() {
        return movie_types;
    }

    public void setMovie_types(String movie_types) {
        this.movie_types = movie_types;
    }

    public String getMovie_country() {
        return movie_country;
    }

    public void setMovie_country(String movie_country) {
        this.movie_country = movie_country;
    }

    public String getMovie_year() {
        return movie_year;
    }

    public void setMovie_year(String movie_year) {
        this.movie_year = movie_year;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
