/*
 * Declares the search requests the presenter can start. Each method takes its inputs plus an
 * OnSearchCallBack and returns void, so the outcome arrives only through the matching method of
 * that callback.
 */
package com.galderen.movie.activity.search.mode;

import com.galderen.movie.entity.search.WishListEntity;

public interface SearchMode {
    void getHotMoviesData(OnSearchCallBack onCallBack);
    void getSearchEntryData(String keyword, OnSearchCallBack onCallBack);
    void getSearchMovies(String keyword,OnSearchCallBack onCallBack);
    void getRecommendMovies(OnSearchCallBack onCallBack);
    void submitWishMovieSuccess(WishListEntity wishListEntity, OnSearchCallBack onCallBack);
    void getHotSearchData(OnSearchCallBack onCallBack);
    void getSearchAllMovie(String keyword, String filter, int page, int pagesize, OnSearchCallBack onSearchCallBack);
    void getNewMovieSearchWords(String word, OnSearchCallBack onSearchCallBack);
    void getNewMovieSearch(String word, String type, OnSearchCallBack onSearchCallBack);
}
