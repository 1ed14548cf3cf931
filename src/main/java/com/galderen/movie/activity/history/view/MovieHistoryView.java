/*
 * Screen-side targets for play-record results, called by the presenter with loaded history, delete
 * responses or a failure notice.
 */
package com.galderen.movie.activity.history.view;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.history.HistoryEntity;

/**
 * 更新影片点播记录数据
 */
public interface MovieHistoryView {

    void getHistoryDataFailed();

    void deleteAllHistoryData(ResponseEntity responseEntity);

    void deleteSingleHistoryData(int movieId, ResponseEntity responseEntity);

    void getMovieHistoryData(HistoryEntity historyEntity);

    void loadError();
}
