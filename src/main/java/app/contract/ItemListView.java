/*
 * Movie info list contract: showItems and showMore both deliver lists, errors arrive as
 * ApiException, and loading is hidden by a separate call.
 */
package app.contract;

import java.util.List;

import app.base.BaseView;

import exception.ApiException;

import app.movie.vo.MovieInfo;

public interface ItemListView extends BaseView {
    void hideLoading();

    void showError(ApiException error);

    void showItems(List<MovieInfo> content);

    void showMore(List<MovieInfo> content);
}
