/*
 * Presenter linking FindView to FindModelImpl. It passes itself as the model's listener, so load
 * results return through onSplendidSuccess or onFailure and go straight on to the view.
 */
package com.galderen.movie.activity.main.fragment.find.presenter;

import com.galderen.movie.activity.main.fragment.find.mode.FindModel;
import com.galderen.movie.activity.main.fragment.find.mode.FindModelImpl;
import com.galderen.movie.activity.main.fragment.find.mode.OnLoadFindListListener;
import com.galderen.movie.activity.main.fragment.find.view.FindView;
import com.galderen.movie.entity.shortmovie.SplendidEntityResult;

public class FindPresenterImpl implements OnLoadFindListListener, FindPresenter{

    private FindModel model;
    private FindView view;

    public FindPresenterImpl(FindView view) {
        // The model is created here rather than passed in, so each presenter uses the network
        // implementation.
        this.model = new FindModelImpl();
        this.view = view;
    }

    @Override
    public void onSplendidSuccess(SplendidEntityResult splendidEntityResult) {
        view.addSplendidData(splendidEntityResult);
    }

    @Override
    public void onFailure() {
        view.loadingError();
    }

    @Override
    public void loadFindList(int pageNubmer, int pageRow) {
        model.loadFindDataList(pageNubmer, pageRow, this);
    }

    @Override
    public void submitMivieMessage(int shortVideoId) {
        // Play logging is fire-and-forget; the view receives nothing back.
        model.submitSplendidMovie(shortVideoId);
    }
}
