/*
 * Receives either a list of video sections or an ApiException error.
 */
package app.contract;

import java.util.List;

import app.base.BaseView;

import exception.ApiException;

import app.movie.vo.VideoSection;

public interface ListView extends BaseView {
    void showError(ApiException error);

    void showList(List<VideoSection> content);
}
