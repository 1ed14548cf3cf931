/*
 * Holds global mutable flags as public statics that any code can read and write, with no
 * synchronization.
 */
package com.welrafen.utils;

public class PumpkinStaticManager {

    /**
     * 当前是否在进行投屏
     */
    public static boolean isProjectScreenDoing = false;

    /**
     * 当前如果是wifi网络，是否是在移动网络播放点击后的视频 4G/移动网络 状态下false
     */
    public static boolean isShowMobileTip = false;

}
