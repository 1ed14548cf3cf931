/*
 * Links a MovieClassifyView to its own MovieClassifyModelImpl. Load calls go to the model with the
 * presenter itself as the callback, and the callback methods forward results or failures to the
 * view.
 */
package com.galderen.movie.activity.classify.presenter;

import com.galderen.movie.activity.classify.mode.MovieClassifyModel;
import com.galderen.movie.activity.classify.mode.MovieClassifyModelImpl;
import com.galderen.movie.activity.classify.mode.OnMovieClassifyCallBack;
import com.galderen.movie.activity.classify.view.MovieClassifyView;
import com.galderen.movie.entity.common.MoviesResult;

public class MovieClassifyPresenterImpl implements OnMovieClassifyCallBack,MovieClassifyPresenter{

    private MovieClassifyModel model = new MovieClassifyModelImpl();
    /**
     * Set once in the constructor and used on every callback without a null check, so it must be
     * non-null.
     */
    private MovieClassifyView view;

    public MovieClassifyPresenterImpl(MovieClassifyView view) {
        this.view = view;
    }

    @Override
    public void loadClassifyList(String tags_id, int page, int pagesize, String UVIP) {
        model.getMovieClassifyData(tags_id,page,pagesize,UVIP,this);
    }

    @Override
    public void loadClassifyRankList(String tags_id, int page, int pagesize, int sort, String UVIP) {
        model.getMovieClassifyRankData(tags_id,page,pagesize,sort,UVIP,this);
    }

    @Override
    public void onMovieClassifySuccess(MoviesResult response) {
        view.getMovieClassifyData(response);
    }

    @Override
    public void onFailure() {
        view.loadError();
    }
}
