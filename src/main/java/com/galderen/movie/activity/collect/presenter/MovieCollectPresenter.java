/*
 * Declares the collection screen's actions: load a page by type, delete all collected movies, or
 * delete one by movie id.
 */
package com.galderen.movie.activity.collect.presenter;

public interface MovieCollectPresenter {

    void loadCollectList(int page, int type);

    void deleteAllCollectData();

    void deleteSingleCollectData(int movieId);
}
