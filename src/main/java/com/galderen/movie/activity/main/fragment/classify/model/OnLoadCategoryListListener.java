/*
 * Callback for one page of a category's movies: onSuccess receives the CategoryResult, and
 * onFailure carries no reason.
 */
package com.galderen.movie.activity.main.fragment.classify.model;

import com.galderen.movie.activity.main.fragment.classify.entity.CategoryResult;

public interface OnLoadCategoryListListener {
    void onSuccess(CategoryResult result);
    void onFailure();
}
