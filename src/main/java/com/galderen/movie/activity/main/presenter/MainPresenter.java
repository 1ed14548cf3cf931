package com.galderen.movie.activity.main.presenter;

/**
 * Results are delivered to MainView.getNewApp, not returned.
 */
public interface MainPresenter {


    /**
     * 获取最新更新的应用
     * @param os 应用类型
     * @param pageIndex 页码
     * @param pageSize 每页条数
     */
    void getNewApp(String os,int pageIndex,int pageSize);
}
