/*
 * Contract that takes a listener url and a notice of each seek.
 */
package com.welrafen.service;

public interface IVideoInfoManager {

    void setListenerUrl(String url);

    /**
     * 拖动视频时触发
     */
    void onSeekHappen();
    
}
