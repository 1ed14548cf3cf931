/*
 * Search-item list contract: showItems and showMore deliver lists of search response items, errors
 * arrive as ApiException, and loading is hidden by a separate call.
 */
package app.contract;

import java.util.List;

import app.base.BaseView;

import exception.ApiException;

import app.douban.SearchResponse;

public interface SourceListView extends BaseView {
    void hideLoading();

    void showError(ApiException error);

    void showItems(List<SearchResponse.SearchItem> content);

    void showMore(List<SearchResponse.SearchItem> content);
}
