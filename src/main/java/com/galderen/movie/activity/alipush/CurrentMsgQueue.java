/*
 * Process-wide store for one pending push message, one pending wx message and the wxWake flag.
 * Each setter overwrites its single slot, and nothing here queues or clears values by itself.
 */
package com.galderen.movie.activity.alipush;

public  class CurrentMsgQueue {

    private static CurrentMsgQueue instance;
    private String msg;
    private String wxMsg;

    // 微信唤醒APP标志位
    private boolean wxWake;

    private CurrentMsgQueue() {
    }

    public static CurrentMsgQueue getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new CurrentMsgQueue();
        }
        return instance;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getWxMsg() {
        return wxMsg;
    }

    public void setWxMsg(String wxMsg) {
        this.wxMsg = wxMsg;
    }

    public boolean isWxWake() {
        return wxWake;
    }

    public void setWxWake(boolean wxWake) {
        this.wxWake = wxWake;
    }
}
