/*
 * Contract for fetching a page of movies for a tag, either in default order or with a sort value.
 */
package com.galderen.movie.activity.classify.mode;

public interface MovieClassifyModel {

    void getMovieClassifyData(String tags_id,int page,int pagesize,String UVIP,OnMovieClassifyCallBack onMovieClassifyListener);
    void getMovieClassifyRankData(String tags_id, int page, int pagesize, final int sort, String is_vip, OnMovieClassifyCallBack onMovieClassifyListener);
}
