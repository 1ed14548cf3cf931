/*
 * Actions a history screen asks for: load a page, delete all, delete one.
 */
package com.galderen.movie.activity.history.presenter;

public interface MovieHistoryPresenter {

    void loadHistoryList(int pageSize, int pageNumber);

    void deleteAllHistoryData();

    void deleteSingleHistoryData(int movieId);

}
