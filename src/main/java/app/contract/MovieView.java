/*
 * Receives movie sources as a main list or a recommended list, and failures as either a general
 * error or a timeout.
 */
package app.contract;

import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.List;

import app.base.BaseView;

public interface MovieView extends BaseView {
    void showError(Throwable t);

    void showMovies(List<MovieSource> list);

    void showRecommended(List<MovieSource> list);

    void showTimeout(Throwable t);
}
