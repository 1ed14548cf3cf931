/*
 * Connects ClassifyView to ClassifyModelImpl using only the newer category request.
 * loadClassifyList calls loadClassifyList_new with this presenter as listener. onSuccess and
 * onFailure then forward the outcome to the view.
 */
package com.galderen.movie.activity.main.fragment.classify.presenter;

import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult_New;
import com.galderen.movie.activity.main.fragment.classify.model.ClassifyModel;
import com.galderen.movie.activity.main.fragment.classify.model.ClassifyModelImpl;
import com.galderen.movie.activity.main.fragment.classify.model.New_OnLoadClassifyListListener;
import com.galderen.movie.activity.main.fragment.classify.view.ClassifyView;

public class ClassifyPresenterImpl implements New_OnLoadClassifyListListener,ClassifyPresenter{

    private ClassifyModel model;
    private ClassifyView view;

    public ClassifyPresenterImpl(ClassifyView view) {
        model = new ClassifyModelImpl();
        this.view = view;
    }

    @Override
    public void loadClassifyList() {
        // The model's paged loadClassifyList is not called from here, so no page number or
        // category types are sent.
        model.loadClassifyList_new(this);
    }

    @Override
    public void onSuccess(ClassifyEntityResult_New result) {
        view.addClassifyData(result);
    }

    @Override
    public void onFailure() {
        view.loadingError();
    }
}
