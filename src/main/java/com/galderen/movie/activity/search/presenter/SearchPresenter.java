/*
 * Lists the search actions a screen can ask for. None returns a value, since each result comes
 * back later through the screen's SearchView.
 */
package com.galderen.movie.activity.search.presenter;

import com.galderen.movie.entity.search.WishListEntity;

public interface SearchPresenter {
    void getHotMoviesData();
    void getSearchEntry(String keyword);
    void getSearchMovies(String keyword);
    void getRecommendMovies();
    void submitWishMovieSuccess(WishListEntity wishListEntity);
    void getHotSearchData();
    void getSearchAllMovie(String keyword, String filter, int page, int pageSize);

    void getNewMovieSearchWords(String word);

    void getNewMovieSearch(String words , String filter);
}
