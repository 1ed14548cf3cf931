/*
 * Passes the view's app-listing request to a MainModeImpl and, acting as its OnMainCallBack, hands
 * the result back to MainView.
 */
package com.galderen.movie.activity.main.presenter;

import com.galderen.movie.activity.main.mode.MainMode;
import com.galderen.movie.activity.main.mode.MainModeImpl;
import com.galderen.movie.activity.main.mode.OnMainCallBack;
import com.galderen.movie.activity.main.view.MainView;
import com.galderen.movie.entity.AppInfoEntity;

public class MainPresenterImpl implements OnMainCallBack,MainPresenter {

    private MainMode mode;
    private MainView view;

    public MainPresenterImpl(MainView view) {
        this.mode = new MainModeImpl();
        this.view = view;
    }
    @Override
    public void getNewApp(String os, int pageIndex, int pageSize) {
        mode.getNewApp(os, pageIndex, pageSize,this);
    }

    /**
     * This overload is the callback, told apart by its signature; it runs when the model's
     * response succeeds.
     */
    @Override
    public void getNewApp(AppInfoEntity appInfoEntity) {
        view.getNewApp(appInfoEntity);
    }
}
