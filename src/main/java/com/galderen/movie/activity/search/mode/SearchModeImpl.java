/*
 * Carries out each search request by calling the matching RequestManager method with an anonymous
 * ObserverCallback. On success, the callback casts the generic BaseEntity to the result type that
 * request expects and passes it through a small helper to the matching OnSearchCallBack method. On
 * failure it calls loadingError and drops the error text. No state is kept between calls, so each
 * request is independent and the caller's callback is the only place results land.
 */
package com.galderen.movie.activity.search.mode;

import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.search.EntrySearchEntity;
import com.galderen.movie.entity.search.HotSearchEntity;
import com.galderen.movie.entity.search.SearchAllResult;
import com.galderen.movie.entity.search.SearchResult;
import com.galderen.movie.entity.search.WishListEntity;
import com.galderen.movie.entity.search.WordsSearchResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

public class SearchModeImpl implements SearchMode {
    @Override
    public void getHotMoviesData(final OnSearchCallBack onCallBack) {
        // The reply is cast to MoviesResult; if another BaseEntity subtype arrived, the cast would
        // throw ClassCastException inside onSuccess instead of reaching loadingError.
        RequestManager.get_movie_hot_search(new ObserverCallback() {
            @Override
            public void onSuccess( BaseEntity t) {
                 onHotMoviesLoaded((MoviesResult)t);
            }

            @Override
            public void onFailed( String error) {
                // The error string is not passed on, so the caller learns only that some request
                // failed, not which one or why.
                onCallBack.loadingError();
            }

            // Callable only from this anonymous callback, since nothing outside can name its type;
            // it just forwards the cast result.
            public void onHotMoviesLoaded(MoviesResult moviesResult) {
                onCallBack.getHotMoviesData(moviesResult);
            }
        });

    }

    @Override
    public void getSearchEntryData(String keyword, final OnSearchCallBack onCallBack) {
        // Fetches word entries for the keyword; the reply is expected to be an EntrySearchEntity.
        RequestManager.get_movie_search_words(keyword, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity t) {
                onSearchEntryLoaded((EntrySearchEntity) t);
            }

            public void onSearchEntryLoaded(EntrySearchEntity entrySearchEntity) {
                onCallBack.getSearchEntrySuccess(entrySearchEntity);
            }

            @Override
            public void onFailed(String error) {
                onCallBack.loadingError();
            }
        });

    }

    @Override
    public void getSearchMovies(String keyword, final OnSearchCallBack onCallBack) {
        // Same pattern as the hot list, but the keyword-filtered result goes to getSearchMovies.
        RequestManager.get_movie_search(keyword, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity t) {
                onSearchMoviesLoaded((MoviesResult)t);
            }

            @Override
            public void onFailed(String error) {
                onCallBack.loadingError();
            }

            public void onSearchMoviesLoaded(MoviesResult result) {
                onCallBack.getSearchMovies(result);
            }
        });
    }

    @Override
    public void getRecommendMovies(final OnSearchCallBack onCallBack) {
        // Takes no input; the result is delivered through getRecommendMovies as a MoviesResult.
        RequestManager.get_movie_search_like(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity t) {
                onRecommendMoviesLoaded((MoviesResult)t);
            }

            @Override
            public void onFailed(String error) {
                onCallBack.loadingError();
            }
            public void onRecommendMoviesLoaded(MoviesResult result) {
                onCallBack.getRecommendMovies(result);
            }
        });

    }

    @Override
    public void submitWishMovieSuccess(WishListEntity wishListEntity, final OnSearchCallBack onCallBack) {
        // Sends the wish entry. The success callback fires once a ResponseEntity comes back, and a
        // failed send reaches loadingError like every other request.
        RequestManager.add_movie_wish(wishListEntity, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity t) {
                onWishMovieSubmitted((ResponseEntity)t);
            }

            public void onWishMovieSubmitted(ResponseEntity result) {
                onCallBack.submitWishMovieSuccess(result);
            }

            @Override
            public void onFailed(String error) {
                onCallBack.loadingError();
            }
        });

    }

    @Override
    public void getHotSearchData(final OnSearchCallBack onCallBack) {
        // Hot-search data arrives as HotSearchEntity and is forwarded to getHotSearchDataSuccess.
        RequestManager.get_hot_search(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity t) {
                onHotSearchLoaded((HotSearchEntity)t);
            }

            public void onHotSearchLoaded(HotSearchEntity hotSearchEntity) {
                onCallBack.getHotSearchDataSuccess(hotSearchEntity);
            }

            @Override
            public void onFailed(String error) {
                onCallBack.loadingError();
            }
        });


    }

    @Override
    public void getSearchAllMovie(String keyword, String style_id, int pagenum, int pagesize, final OnSearchCallBack onCallBack) {
        // style_id, pagenum and pagesize fill the interface's filter, page and pagesize slots and
        // go to RequestManager unchanged, so no paging bounds are checked here.
        RequestManager.get_search_all_movie(keyword, style_id, pagenum, pagesize, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity t) {
                onSearchAllMoviesLoaded((SearchAllResult)t);
            }

            @Override
            public void onFailed(String error) {
                onCallBack.loadingError();
            }

            public void onSearchAllMoviesLoaded(SearchAllResult result) {
                onCallBack.getSearchAllMovieSuccess(result);
            }
        });


    }

    @Override
    public void getNewMovieSearchWords(String searchWord, final OnSearchCallBack onSearchCallBack) {
        // The second argument is fixed to an empty string for every words lookup; only searchWord
        // varies between calls.
        RequestManager.get_new_movie_search_words(searchWord, "", new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity t) {
                onWordsSearchLoaded((WordsSearchResult)t);
            }

            public void onWordsSearchLoaded(WordsSearchResult result) {
                onSearchCallBack.getNewMovieSearchWordsSuccess(result);
            }

            @Override
            public void onFailed(String error) {
                onSearchCallBack.loadingError();
            }
        });

    }

    @Override
    public void getNewMovieSearch(String wordID, String type, final OnSearchCallBack onSearchCallBack) {
        // wordID and type are forwarded as given; the result is cast to SearchResult and delivered
        // through getNewMovieSearchSuccess.
        RequestManager.get_new_movie_search(wordID, type, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity t) {
                onNewMovieSearchLoaded((SearchResult)t);
            }

            public void onNewMovieSearchLoaded(SearchResult result) {
                onSearchCallBack.getNewMovieSearchSuccess(result);
            }

            @Override
            public void onFailed(String error) {
                onSearchCallBack.loadingError();
            }
        });

    }
}
