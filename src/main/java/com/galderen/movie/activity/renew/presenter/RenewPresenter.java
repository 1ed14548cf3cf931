/*
 * Mediates between view and model. The view calls the request methods, which pass the presenter
 * itself to RenewModel as the callback. Each callback result is relayed unchanged to the view's
 * method of the same name. Beyond the model and view references the presenter keeps no state, so
 * results from overlapping requests are not told apart.
 */
package com.galderen.movie.activity.renew.presenter;

import com.galderen.movie.activity.renew.model.IRenewModel;
import com.galderen.movie.activity.renew.model.RenewCallback;
import com.galderen.movie.activity.renew.model.RenewModel;
import com.galderen.movie.activity.renew.view.IRenewView;
import com.galderen.movie.entity.renew.RenewCategoryDetailEntity;
import com.galderen.movie.entity.renew.RenewCategoryTypeEntity;
import com.galderen.movie.entity.renew.TraillerPlayUrlEntity;

public class RenewPresenter implements RenewCallback,IRenewPresenter {
    /**
     * Created with each presenter, so every presenter has its own model instance.
     */
    IRenewModel model = new RenewModel();
    IRenewView view;

    /**
     * The view is held for the presenter's whole lifetime; any result that arrives later still
     * calls into it.
     */
    public RenewPresenter(IRenewView view) {
        this.view = view;
    }

    @Override
    public void getCategoryByTypeSuccess(RenewCategoryTypeEntity entity) {
        view.getCategoryByTypeSuccess(entity);
    }

    @Override
    public void getCategoryValueByIdSuccess(RenewCategoryDetailEntity entity) {
        view.getCategoryValueByIdSuccess(entity);
    }

    @Override
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlEntity entity) {
        view.getTraillerPlayUrlSuccess(entity);
    }

    @Override
    public void onFailed(String s) {
        view.onFailed(s);
    }

    @Override
    public void getCategoryByType(String category_type) {
        model.getCategoryByType(category_type, this);
    }

    @Override
    public void getCategoryValueById(String category_type, String type_id, int offset, int page_size, int sort) {
        model.getCategoryValueById(category_type, type_id, offset, page_size, sort, this);
    }

    @Override
    public void getTraillerPlayUrl(String xmovie_id) {
        model.getTraillerPlayUrl(xmovie_id,this);
    }
}
