/*
 * Connects a MovieHistoryView to a MovieHistoryModelImpl that it creates itself, and serves as
 * that model's OnMovieHistoryCallBack. The three request methods pass this presenter to the model.
 * Each callback method hands its result to exactly one view method: loaded history goes to
 * getMovieHistoryData, delete responses go to the matching delete methods, a load failure goes to
 * getHistoryDataFailed and a delete failure goes to loadError. Only the two references are kept,
 * so results reach the view in whatever order the requests finish.
 */
package com.galderen.movie.activity.history.presenter;

import com.galderen.movie.activity.history.mode.MovieHistoryModel;
import com.galderen.movie.activity.history.mode.MovieHistoryModelImpl;
import com.galderen.movie.activity.history.mode.OnMovieHistoryCallBack;
import com.galderen.movie.activity.history.view.MovieHistoryView;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.history.HistoryEntity;

public class MovieHistoryPresenterImpl implements MovieHistoryPresenter, OnMovieHistoryCallBack {

    private MovieHistoryModel movieHistoryModel;
    private MovieHistoryView movieHistoryView;

    /**
     * The view is stored as given and used by every callback, so a null view fails only when a
     * response arrives.
     */
    public MovieHistoryPresenterImpl(MovieHistoryView movieHistoryView) {
        this.movieHistoryModel = new MovieHistoryModelImpl();
        this.movieHistoryView = movieHistoryView;
    }

    @Override
    public void onMovieHistorySuccess(HistoryEntity historyEntity) {
        movieHistoryView.getMovieHistoryData(historyEntity);
    }

    @Override
    public void onDeleteAllHistoryDataSuccess(ResponseEntity responseEntity) {
        movieHistoryView.deleteAllHistoryData(responseEntity);
    }

    @Override
    public void onDeleteSingleHistoryDataSuccess(int movieId, ResponseEntity responseEntity) {
        movieHistoryView.deleteSingleHistoryData(movieId, responseEntity);
    }

    @Override
    public void getHistoryDataFailure() {
        movieHistoryView.getHistoryDataFailed();
    }

    @Override
    public void onFailure() {
        movieHistoryView.loadError();
    }

    @Override
    public void loadHistoryList(int pageSize, int pageNumber) {
        movieHistoryModel.getMovieHistoryData(pageSize, pageNumber, this);
    }

    @Override
    public void deleteAllHistoryData() {
        movieHistoryModel.deleteAllHistoryData(this);
    }

    @Override
    public void deleteSingleHistoryData(int movieId) {
        movieHistoryModel.deleteSingleHistoryData(movieId, this);
    }
}
