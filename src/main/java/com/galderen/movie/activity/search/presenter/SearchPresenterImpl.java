/*
 * Connects a SearchView to the network layer. Each request method forwards its arguments to a
 * SearchModeImpl and passes this object as the callback, and each callback method hands the result
 * straight to the view. Because the class implements both interfaces, several names are
 * overloaded: the no-argument or keyword form starts a request, while the form taking a result
 * entity delivers one. No results are cached or changed on the way.
 */
package com.galderen.movie.activity.search.presenter;

import com.galderen.movie.activity.search.mode.OnSearchCallBack;
import com.galderen.movie.activity.search.mode.SearchMode;
import com.galderen.movie.activity.search.mode.SearchModeImpl;
import com.galderen.movie.activity.search.view.SearchView;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.search.EntrySearchEntity;
import com.galderen.movie.entity.search.HotSearchEntity;
import com.galderen.movie.entity.search.SearchAllResult;
import com.galderen.movie.entity.search.SearchResult;
import com.galderen.movie.entity.search.WishListEntity;
import com.galderen.movie.entity.search.WordsSearchResult;
import com.galderen.vcinemalibrary.utils.PkLog;

public class SearchPresenterImpl implements OnSearchCallBack, SearchPresenter {
    private SearchView view;
    private SearchMode searchMode;
    /**
     * The mode is always created here rather than passed in, so each presenter talks to its own
     * SearchModeImpl. The view must not be null, because every callback method dereferences it.
     */
    public SearchPresenterImpl(SearchView view) {
        this.view = view;
        this.searchMode = new SearchModeImpl();
    }

    @Override
    public void getHotMoviesData() {
        searchMode.getHotMoviesData(this);
    }

    @Override
    public void getSearchMovies(String keyword) {
        searchMode.getSearchMovies(keyword,this);
    }

    @Override
    public void getRecommendMovies() {
        searchMode.getRecommendMovies(this);
    }

    @Override
    public void submitWishMovieSuccess(WishListEntity wishListEntity) {
        searchMode.submitWishMovieSuccess(wishListEntity,this);
    }

    @Override
    public void getHotSearchData() {
        searchMode.getHotSearchData(this);
    }


    /**
     * Result side of the overload above: SearchModeImpl calls this when the hot movies reply
     * succeeds.
     */
    @Override
    public void getHotMoviesData(MoviesResult moviesResult) {
        view.getHotMoviesData(moviesResult);
    }

    @Override
    public void getSearchMovies(MoviesResult moviesResult) {
        view.getSearchMovies(moviesResult);
    }

    @Override
    public void getRecommendMovies(MoviesResult moviesResult) {
        view.getRecommendMovies(moviesResult);
    }

    @Override
    public void submitWishMovieSuccess(ResponseEntity responseEntity) {
        view.submitWishMovieSuccess(responseEntity);
    }

    @Override
    public void getSearchEntrySuccess(EntrySearchEntity entrySearchEntity) {
        // The entry result reaches the view under a different name, getEntryData.
        view.getEntryData(entrySearchEntity);
    }

    @Override
    public void getSearchEntry(String keyword) {
        searchMode.getSearchEntryData(keyword,this);
    }

    @Override
    public void loadingError() {
        // Every failed request, whatever its kind, ends here with no argument.
        view.loadingError();
    }

    @Override
    public void getHotSearchDataSuccess(HotSearchEntity hotSearchEntity) {
        // Delivered to the view's getHotSearchData, a name that omits the Success suffix used on
        // this side.
        view.getHotSearchData(hotSearchEntity);
    }

    @Override
    public void getSearchAllMovie(String keyword, String style_id, int pagenum, int pagesize) {
        searchMode.getSearchAllMovie(keyword,style_id,pagenum,pagesize,this);
    }

    @Override
    public void getNewMovieSearchWords(String searchWord) {
        searchMode.getNewMovieSearchWords(searchWord,this);
    }

    @Override
    public void getNewMovieSearch(String word, String type) {
        searchMode.getNewMovieSearch(word,type,this);
    }

    @Override
    public void getSearchAllMovieSuccess(SearchAllResult searchAllResult) {
        view.getSearchAllMovieSuccess(searchAllResult);
        // Logged only after the view has handled the result, so an exception thrown by the view
        // skips this line.
        PkLog.d("-------->","---->14");
    }

    @Override
    public void getNewMovieSearchWordsSuccess(WordsSearchResult wordsSearchResult) {
        view.getNewMovieSearchWordsSuccess(wordsSearchResult);
    }

    @Override
    public void getNewMovieSearchSuccess(SearchResult searchResult) {
        view.getNewMovieSearchSuccess(searchResult);
    }
}
