/*
 * Receives collection items through two separate callbacks, rules and sources, which share one
 * item type; also hides loading and reports ApiException errors.
 */
package app.contract;

import java.util.List;

import app.base.BaseView;

import exception.ApiException;

import app.douban.CollectionResponse;

public interface RuleListView extends BaseView {
    void hideLoading();

    void showError(ApiException error);

    void showRules(List<CollectionResponse.CollectionItem> content);

    void showSources(List<CollectionResponse.CollectionItem> content);
}
