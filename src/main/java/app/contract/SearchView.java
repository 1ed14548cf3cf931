/*
 * Search screen contract that hands callers its search input field and result adapter. It receives
 * results, a chosen movie, loading and empty flags, errors and clear requests. showResults takes
 * two SearchResult values, and setEmptyState pairs its flag with one.
 */
package app.contract;

import android.widget.EditText;

import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.ui.adapter.SearchMovieAdapter;

import app.base.BaseView;

import app.movie.source.SearchResult;

public interface SearchView extends BaseView {
    void clearResults();

    SearchMovieAdapter getAdapter();

    EditText getSearchInput();

    void setEmptyState(Boolean showEmpty, SearchResult result);

    void setLoading(Boolean loading);

    void showError(Throwable t);

    void showMovie(MovieSource movie);

    void showResults(SearchResult result, SearchResult result2);
}
