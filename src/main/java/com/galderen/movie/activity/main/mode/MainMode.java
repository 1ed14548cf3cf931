package com.galderen.movie.activity.main.mode;

/**
 * Results arrive only through onMainCallBack; the method itself returns nothing.
 */
public interface MainMode {


    /**
     * 获取最新更新的应用
     * @param os 应用类型
     * @param pageIndex 页码
     * @param pageSize 每页条数
     * @param onMainCallBack 回调
     */
    void getNewApp(String os,int pageIndex,int pageSize,OnMainCallBack onMainCallBack);
}
