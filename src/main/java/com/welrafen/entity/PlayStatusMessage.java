/*
 * Mutable holder for a playback tip: which kind of tip it is, its button and tip text, and a video
 * size string. All fields start unset, and callers fill them through the setters.
 */
package com.welrafen.entity;

public class PlayStatusMessage extends BaseTipMessage {

    /**
     * 手机网络播放提示
     */
    public static final int PLAY_MESSAGE_MOBILE_TIP = 1;

    /**
     * 播放出错提示
     */
    public static final int PLAY_MESSAGE_NET_ERROR_TIP = 2;

    /**
     * 播放鉴权提示
     */
    public static final int PLAY_MESSAGE_VIP_TIP = 3;

    /**
     * Meant to hold one of the three PLAY_MESSAGE constants, but any int is accepted, and the
     * default 0 matches none of them.
     */
    private int type;

    private String btnText;

    private String tipText;

    /**
     * Kept as text exactly as given; no unit or format is applied here.
     */
    private String videoSize;

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public PlayStatusMessage() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
