/*
 * Connects the collection view to its model in both directions. The view calls the load and delete
 * methods, each of which forwards to a MovieCollectModelImpl and passes this presenter as the
 * callback. The model's results come back through the OnMovieCollectCallBack methods, and each one
 * is handed on to the matching view method. There are two failure signals: onFailure goes to
 * loadError, and getCollectDataFailure goes to getCollectDataFailed.
 */
package com.galderen.movie.activity.collect.presenter;

import com.galderen.movie.activity.collect.mode.MovieCollectModel;
import com.galderen.movie.activity.collect.mode.MovieCollectModelImpl;
import com.galderen.movie.activity.collect.mode.OnMovieCollectCallBack;
import com.galderen.movie.activity.collect.view.MovieCollectView;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.FavoriteEntity;

public class MovieCollectPresenterImpl implements OnMovieCollectCallBack, MovieCollectPresenter {

    /**
     * Created together with the presenter; every model call passes this presenter as its callback.
     */
    private MovieCollectModel model = new MovieCollectModelImpl();
    private MovieCollectView view;

    public MovieCollectPresenterImpl(MovieCollectView view) {
        this.view = view;
    }


    @Override
    public void onMovieCollectSuccess(FavoriteEntity movieCollectEntities) {
        view.getMovieCollectData(movieCollectEntities);
    }

    @Override
    public void onFailure() {
        view.loadError();
    }

    @Override
    public void onDeleteAllCollectDataSuccess(ResponseEntity movieDeleteAllCollectEntity) {
        view.deleteAllCollectData(movieDeleteAllCollectEntity);
    }

    @Override
    public void onDeleteSingleCollectDataSuccess(int movieId, ResponseEntity movieDeleteSingleCollectEntity) {
        view.deleteSingleCollectData(movieId,movieDeleteSingleCollectEntity);
    }

    @Override
    public void loadCollectList(int page, int type) {
        model.getMovieCollectData(page, type, this);
    }

    @Override
    public void deleteAllCollectData() {
        model.deleteAllCollectData(this);
    }

    @Override
    public void deleteSingleCollectData(int movieId) {
        model.deleteSingleCollectData(movieId, this);

    }

    @Override
    public void getCollectDataFailure() {
        view.getCollectDataFailed();
    }
}
