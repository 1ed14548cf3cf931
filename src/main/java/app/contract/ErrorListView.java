/*
 * List contract for movie info items that takes errors as any Throwable and has a separate call to
 * hide loading.
 */
package app.contract;

import java.util.List;

import app.base.BaseView;

import app.movie.vo.MovieInfo;

public interface ErrorListView extends BaseView {
    void hideLoading();

    void showError(Throwable t);

    void showItems(List<MovieInfo> content);
}
