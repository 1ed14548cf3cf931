/*
 * Declares the callbacks a search screen receives: one success method for each result type
 * (suggested words, search results, entry data, hot searches, recommendations, hot movies,
 * all-movie search and wish-movie submission) and a single failure method, loadingError. A caller
 * reports each response by invoking the matching method.
 */
package com.galderen.movie.activity.search.view;

import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.search.EntrySearchEntity;
import com.galderen.movie.entity.search.HotSearchEntity;
import com.galderen.movie.entity.search.SearchAllResult;
import com.galderen.movie.entity.search.SearchResult;
import com.galderen.movie.entity.search.WordsSearchResult;

public interface SearchView {
    void getNewMovieSearchWordsSuccess(WordsSearchResult wordsSearchResult);

    void getNewMovieSearchSuccess(SearchResult searchResult);

    void loadingError();

    void submitWishMovieSuccess(ResponseEntity responseEntity);

    void getEntryData(EntrySearchEntity entry);

    void getSearchMovies(MoviesResult moviesSearchEntity);

    void getHotSearchData(HotSearchEntity hot);

    void getRecommendMovies(MoviesResult moviesResult);

    void getHotMoviesData(MoviesResult moviesResult);

    void getSearchAllMovieSuccess(SearchAllResult searchAllResult);
}
