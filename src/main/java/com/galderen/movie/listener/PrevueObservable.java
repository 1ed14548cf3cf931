/*
 * Shared java.util.Observable that sends PrevueMessageInfo messages, each a status code plus a
 * movie id, to registered observers. Callers get it through getInstance, add observers to it, and
 * then call notificationMessage, which calls each observer on the calling thread.
 */
package com.galderen.movie.listener;

import java.util.Observable;

/**
 * Describe:观察者与被观察者关系
 */
//相当于被观察者类
public class PrevueObservable extends Observable {

    /**
     * volatile so that any thread seeing a non-null instance also sees it fully built. The
     * unlocked check below skips locking once the instance exists, and the second check inside the
     * lock stops two racing threads from creating two instances.
     */
    private static volatile PrevueObservable instance;
    private String tag = PrevueObservable.class.getSimpleName();

    private PrevueObservable() {
    }

    //被观察者单例模式
    public static PrevueObservable getInstance() {
        if (instance == null) {
            synchronized (PrevueObservable.class) {
                if (instance == null) {
                    instance = new PrevueObservable();
                }
            }
        }
        return instance;
    }

    //消息通知
    public void notificationMessage(PrevueMessageInfo mPrevueMessageInfo) {
        setChanged(); //被观察者在调用 notifyObservers()方法之前必须调setChanged()方法, 设置“已改变”的标志位, 否则不会通知观察者
        //传入“被观察者”
        notifyObservers(mPrevueMessageInfo);
    }

    //相当于消息对象
    public static class PrevueMessageInfo {
        private int status;
        private String movieID;

        public String getMovieID() {
            return movieID;
        }

        public void setMovieID(String movieID) {
            this.movieID = movieID;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

}
