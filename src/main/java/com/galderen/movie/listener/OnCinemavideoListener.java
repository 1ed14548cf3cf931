/*
 * Callback contract for movie screens: opening video pages, order-button clicks, history and
 * collection entries, and home banner clicks. Implementers get ids, dates and URLs as strings and
 * type codes as ints, with no checks made here.
 */
package com.galderen.movie.listener;

import android.view.View;

public interface OnCinemavideoListener {
    /**
     * 跳转映前影评
     */
    void gotoUpComingCinemaVideoListener(View v,int position,String movieId,String PublishDate,int movieType,String PlayUrl);

    /**
     * 跳转预告片与大片页面
     */
    void gotoCinemaVideoListener(View v,int position,String movieId, String PublishDate,int movieType, int seasonID, String PlayUrl);
    /**
     * 订购按钮点击
     */
    void orderbuttonclick(String movieId,int provider,int position,String PublishDate,int buttonType);

    /**
     * 历史与收藏页面跳转
     */
    void historyAndCollectToCinemaListener(String movieId,int position,int movieType, String movieName);

    /**
     * 首页广告位
     */
    void bannerOnClickListener(String ClickUrl, String shareImageUrl, int movieType, String moviePublishTime);
}
