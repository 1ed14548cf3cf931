/*
 * Runs any number of Android CountDownTimer instances at once, keyed by string, and passes each
 * tick and finish to the listeners registered under the same key. Two static maps hold the shared
 * state: timers maps a key to its running timer, and listeners maps a key to its set of
 * CountdownListener. Listeners may be added before or after a countdown starts and stay through a
 * cancel or restart of that key, but a finish clears them. CountDownTimer delivers callbacks
 * through a Handler on the creating thread's Looper, and the maps are unsynchronized HashMaps, so
 * all calls belong on that one thread.
 */
package app.device2;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 倒计时管理器
 * - 支持多个倒计时同时运行（用唯一 key 区分）
 * - 持有并统一管理 CountDownTimer 实例
 * - 提供启动、取消、完成回调
 */
public class CountdownTimers {

    // 保存多个倒计时实例
    public static final HashMap<String, CountDownTimer> timers = new HashMap<>();

    // 保存每个key对应的监听者
    public static final HashMap<String, Set<CountdownListener>> listeners = new HashMap<>();

    // 获取所有倒计时
    public static HashMap getTimers() {
        // Returns the live shared map itself, so changes made through it alter the state every
        // countdown uses.
        return timers;
    }

    // 获取所有监听者
    public static HashMap getListeners() {
        return listeners;
    }

    /**
     * 取消倒计时
     * @param key 倒计时唯一标识
     */
    public static void cancelTimer(String key) {
        // Only the timer is stopped and dropped. CountDownTimer.cancel does not run onFinish, and
        // the key's listeners stay registered, so a later start with the same key reaches them
        // again. An unknown key does nothing.
        CountDownTimer timer = timers.get(key);
        if (timer != null) {
            timer.cancel();
            timers.remove(key);
        }
    }

    /**
     * 启动倒计时（默认1秒间隔）
     * @param key 唯一 key
     * @param durationMillis 总时长
     * @param onFinish 完成回调
     */
    public static void startCountdown(String key, long durationMillis, Runnable onFinish) {
        // Example: startCountdown("otp", 60000, r) ticks about once a second with the remaining
        // millis, then runs r after the listeners' onFinish.
        startCountdownWithInterval(key, durationMillis, 1000, onFinish);
    }

    /**
     * 启动倒计时（可自定义间隔）
     * @param key 唯一 key
     * @param durationMillis 总时长
     * @param intervalMillis 刷新间隔
     * @param onFinish 完成回调
     */
    public static void startCountdownWithInterval(String key, long durationMillis, long intervalMillis, Runnable onFinish) {
        // Any timer already held for the key is cancelled first, so two timers never tick under
        // one key; its listeners are kept.
        if (timers.containsKey(key)) {
            cancelTimer(key);
        }
        CountDownTimer timer = new CountDownTimer(durationMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 通知进度
                Set<CountdownListener> set = (Set<CountdownListener>) getListeners().get(key);
                if(set!=null){
                    // Iterating a copy lets a listener call addListener or removeListener from
                    // inside onTick2 without a ConcurrentModificationException on the live set.
                    Iterator<CountdownListener> iterator = new HashSet<>(set).iterator();
                    while (iterator.hasNext()){
                        CountdownListener listener = iterator.next();
                        listener.onTick2(millisUntilFinished);
                    }
                }
            }

            @Override
            public void onFinish() {
                Set<CountdownListener> set = (Set<CountdownListener>) getListeners().get(key);
                if(set!=null){
                    Iterator<CountdownListener> iterator = new HashSet<>(set).iterator();
                    while (iterator.hasNext()){
                        CountdownListener listener = iterator.next();
                        listener.onFinish();
                    }
                }
                // Both entries are removed before onFinish runs, so a callback that restarts the
                // same key keeps its new timer and fresh listener set instead of having them
                // deleted afterwards.
                timers.remove(key);
                listeners.remove(key); // 清理监听
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        };
        timers.put(key, timer);
        timer.start();
        // Created only when absent, so listeners added before the start are kept.
        if (!listeners.containsKey(key)) {
            listeners.put(key, new HashSet<>());
        }
    }

    /**
     * 添加监听者
     * @param key 标识
     * @param listener 监听者
     */
    public static void addListener(String key, CountdownListener listener) {
        Set<CountdownListener> set = listeners.get(key);
        if(set==null){
            set = new HashSet<>();
            listeners.put(key,set);
        }
        set.add(listener);
    }

    /**
     * 移除监听者
     * @param key 标识
     */
    public static void removeListener(String key, CountdownListener listener) {
        Set<CountdownListener> set = listeners.get(key);
        if (set != null) {
            set.remove(listener);
            // An emptied set is dropped; a running timer then finds null and notifies no one.
            if (set.isEmpty()) {
                listeners.remove(key);
            }
        }
    }

    // 提供一个接口，用于页面监听进度和完成
    public interface CountdownListener {
        void onTick2(long millisUntilFinished);

        void onFinish();
    }
}
