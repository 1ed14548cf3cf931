/*
 * View contract that receives a loaded CategoryResult page, or a signal that loading failed.
 */
package com.galderen.movie.activity.main.fragment.classify.view;

import com.galderen.movie.activity.main.fragment.classify.entity.CategoryResult;

public interface CategoryView {
    void addClassifyData(CategoryResult result);

    void loadingError();
}
