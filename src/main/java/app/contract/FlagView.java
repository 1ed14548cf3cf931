/*
 * Receives search-movie lists through two separate callbacks, movies and search results, plus
 * boxed empty and loading flags and errors.
 */
package app.contract;

import com.galderen.movie.common.rule.bean.SearchMovie;

import java.util.List;

import app.base.BaseView;

public interface FlagView extends BaseView {
    void setEmpty(Boolean empty);

    void setLoading(Boolean loading);

    void showError(Throwable t);

    void showMovies(List<SearchMovie> list);

    void showSearchResults(List<SearchMovie> list);
}
