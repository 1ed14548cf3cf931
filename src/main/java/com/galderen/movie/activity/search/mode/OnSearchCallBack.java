/*
 * Receives the outcome of each search request made through SearchMode. There is one success method
 * per request kind, each handed the already typed result. All request kinds share loadingError for
 * failure, and it carries no detail of which request failed or why.
 */
package com.galderen.movie.activity.search.mode;

import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.search.EntrySearchEntity;
import com.galderen.movie.entity.search.HotSearchEntity;
import com.galderen.movie.entity.search.SearchAllResult;
import com.galderen.movie.entity.search.SearchResult;
import com.galderen.movie.entity.search.WordsSearchResult;

public interface OnSearchCallBack {
    void getHotMoviesData(MoviesResult moviesResult);
    void getSearchMovies(MoviesResult moviesResult);
    void getRecommendMovies(MoviesResult moviesResult);
    void submitWishMovieSuccess(ResponseEntity responseEntity);
    void loadingError();
    void getSearchEntrySuccess(EntrySearchEntity entrySearchEntity);
    void getHotSearchDataSuccess(HotSearchEntity hotSearchEntity);
    void getSearchAllMovieSuccess(SearchAllResult searchAllResult);
    void getNewMovieSearchWordsSuccess(WordsSearchResult wordsSearchResult);
    void getNewMovieSearchSuccess(SearchResult searchResult);

}
