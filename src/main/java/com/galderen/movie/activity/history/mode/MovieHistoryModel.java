package com.galderen.movie.activity.history.mode;

/**
 * 影片点播记录数据接口
 */
public interface MovieHistoryModel {

    /**
     * 获取点播历史记录数据
     */
    void getMovieHistoryData(int pageSize, int pageNumber, OnMovieHistoryCallBack callBack);

    /**
     * 删除全部历史记录
     */
    void deleteAllHistoryData(OnMovieHistoryCallBack callBack);

    /**
     * 删除单条记录
     */
    void deleteSingleHistoryData(int movieId, OnMovieHistoryCallBack callBack);
}
