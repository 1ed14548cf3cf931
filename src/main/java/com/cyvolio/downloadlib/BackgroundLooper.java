/*
 * Runs one shared background thread with an Android message loop and hands out its Looper,
 * starting the thread lazily on first request. startThread blocks until the new thread has
 * published its Looper through a SyncValueHolder. quit stops the loop, joins the thread and clears
 * the shared fields, so a later getLooper starts a fresh thread.
 */
package com.cyvolio.downloadlib;

import android.os.Looper;

public class BackgroundLooper {
    
    public static Thread thread;
    
    /**
     * Volatile so the loop thread sees the flag set by quit without locking; it is checked each
     * time Looper.loop returns.
     */
    public static volatile boolean quitting;
    
    public static Looper looper;
    
    public static boolean isQuitting() {
        return quitting;
    }
    
    /**
     * Falls back to the main looper when startThread ended without storing a looper, for example
     * when it was interrupted while waiting in take.
     */
    public static Looper getLooper() {
        if (looper == null) {
            startThread();
        }
        Looper l = looper;
        if (l != null) {
            return l;
        }
        return Looper.getMainLooper();
    }
    
    public static synchronized void startThread() {
        if (thread != null) {
            return;
        }
        
        final SyncValueHolder<Looper> holder = new SyncValueHolder<>();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Looper looper = Looper.myLooper();
                holder.put(looper);
                // Looper.loop returns after quit or exits by throwing; after an exception the loop
                // is re-entered unless quitting has been set.
                while (!BackgroundLooper.isQuitting()) {
                    try {
                        Looper.loop();
                    } catch (Exception e) {
                    }
                }
            }
        }, "daemon");
        thread = t;
        quitting = false;
        t.start();
        
        try {
            Looper l = holder.take();
            looper = l;
        } catch (InterruptedException e) {
        }
    }
    
    public static synchronized void quit() {
        quitting = true;
        
        if (thread == null) {
            return;
        }
        Looper l = looper;
        if (l == null) {
            return;
        }
        
        l.quit();
        try {
            thread.join();
        } catch (Exception e) {
        }
        
        thread = null;
        looper = null;
    }
}
