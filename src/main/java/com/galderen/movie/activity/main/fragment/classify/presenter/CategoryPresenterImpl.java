/*
 * Connects CategoryView to CategoryModelImpl. loadClassifyList passes the request to the model
 * with this presenter as listener. The outcome comes back through onSuccess or onFailure, which
 * forward it straight to the view.
 */
package com.galderen.movie.activity.main.fragment.classify.presenter;

import com.galderen.movie.activity.main.fragment.classify.entity.CategoryResult;
import com.galderen.movie.activity.main.fragment.classify.model.CategoryModel;
import com.galderen.movie.activity.main.fragment.classify.model.CategoryModelImpl;
import com.galderen.movie.activity.main.fragment.classify.model.OnLoadCategoryListListener;
import com.galderen.movie.activity.main.fragment.classify.view.CategoryView;

public class CategoryPresenterImpl implements OnLoadCategoryListListener,CategoryPresenter{

    private CategoryModel model;
    private CategoryView view;

    public CategoryPresenterImpl(CategoryView view) {
        // Each presenter builds its own model, and the view reference is held for the presenter's
        // whole lifetime.
        model = new CategoryModelImpl();
        this.view = view;
    }

    @Override
    public void onSuccess(CategoryResult result) {
        view.addClassifyData(result);
    }

    @Override
    public void onFailure() {
        view.loadingError();
    }

    @Override
    public void loadClassifyList(String categoryPageCode,int pageNumber, int pageSize) {
        // Passing this as the listener routes the model's callbacks back into onSuccess and
        // onFailure below.
        model.loadClassifyList(categoryPageCode,pageNumber, pageSize, this);
    }
}
