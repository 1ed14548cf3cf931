/*
 * Measures this app's download rate by sampling TrafficStats received-byte counts for its uid on
 * one background scheduler thread. start records a baseline and schedules sample at a fixed delay.
 * Each sample turns the byte and time deltas into KB/s, blends the result with the previous value,
 * stores it in speedBytes, and posts it to listeners through a main-looper Handler. stop shuts the
 * scheduler down and zeroes the stored speed; destroy also clears the listeners and any pending
 * posts. running and speedBytes are volatile and written under the object's lock, so readers on
 * other threads see current values.
 */
package app.device2;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TrafficSpeedMonitor {

    /** 默认采样间隔（毫秒） */
    public static final int DEFAULT_INTERVAL_MS = 1000;

    /** 最小采样间隔（毫秒） */
    public static final int MIN_INTERVAL_MS = 500;

    /** 平滑系数，降低抖动 */
    public static final float SMOOTHING_FACTOR = 0.7f;

    /**
     * Taken from the application info so that only this app's traffic is counted.
     */
    public final int uid;
    public final Handler handler;
    /**
     * A copy-on-write list lets the main thread iterate while other threads add or remove
     * listeners.
     */
    public final List<TrafficListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * -1 means no baseline yet; sample computes a rate only after a baseline exists.
     */
    public long lastRxBytes = -1L;
    public long lastSampleMillis = -1L;
    public double smoothedSpeed = 0;

    /**
     * A rounded smoothed rate that stays 0 after stop, because notifySpeed writes it only while
     * running.
     */
    public volatile long speedBytes = 0; // KB/s
    public volatile boolean running = false;
    public ScheduledExecutorService scheduler;

    /**
     * 创建网络流量客户端
     *
     * @param context 应用上下文（会自动获取 uid）
     */
    public TrafficSpeedMonitor(Context context) {
        this.uid = context.getApplicationInfo().uid;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 使用默认采样间隔开始采样
     */
    public void start() {
        start(DEFAULT_INTERVAL_MS);
    }

    /**
     * 开始采样网络流量
     *
     * @param intervalMillis 采样间隔（毫秒）
     */
    public void start(int intervalMillis) {
        // A second start while running is ignored, so at most one scheduler exists at a time.
        if (running) return;

        // Intervals below 500 ms are raised, so start(200) samples every 500 ms.
        int safeInterval = Math.max(MIN_INTERVAL_MS, intervalMillis);

        // The baseline makes the first sample measure traffic since start rather than the whole
        // cumulative count.
        lastRxBytes = TrafficStats.getUidRxBytes(uid);
        lastSampleMillis = System.currentTimeMillis();
        smoothedSpeed = 0;
        speedBytes = 0;

        // A new executor is made on each start because stop shuts the previous one down for good.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(
                this::sample,
                safeInterval,
                safeInterval,
                TimeUnit.MILLISECONDS
        );

        // The first sample runs only after one full interval has passed.
        running = true;
    }

    /**
     * 停止采样
     */
    public void stop() {
        if (!running) return;

        if (scheduler != null) {
            // shutdownNow interrupts the thread, but a sample already running may still finish and
            // post.
            scheduler.shutdownNow();
            scheduler = null;
        }

        // Shares the lock with notifySpeed, so a late sample cannot store a nonzero speed after
        // running turns false.
        synchronized (this) {
            running = false;
            speedBytes = 0;
        }
        smoothedSpeed = 0;
    }

    /**
     * 是否正在运行
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 获取最近一次采样的网速（KB/秒）
     */
    public long getSpeed() {
        return speedBytes;
    }

    /**
     * 获取格式化后的网速（如 "256 KB/s"）
     */
    public String getFormattedSpeed() {
        return formatSpeed(speedBytes);
    }

    /**
     * 添加监听器（自动避免重复）
     */
    public void addListener(TrafficListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified once per sample.
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
    }

    /**
     * 移除指定监听器
     */
    public void removeListener(TrafficListener listener) {
        listeners.remove(listener);
    }

    /**
     * 销毁对象（停止采样 + 移除所有监听器）
     */
    public void destroy() {
        stop();
        listeners.clear();
        // Drops notification posts still queued on the main thread.
        handler.removeCallbacksAndMessages(null);
    }

    // ====================== 内部逻辑 ======================

    /**
     * 核心采样逻辑
     */
    public final void sample() {
        long nowRx = TrafficStats.getUidRxBytes(uid);
        long now = System.currentTimeMillis();

        // An unsupported counter reports 0 and returns before the baseline is updated.
        if (nowRx == TrafficStats.UNSUPPORTED) {
            notifySpeed(0);
            return;
        }

        // Skips the calculation when the wall clock did not move forward; the baseline below is
        // still updated.
        if (lastRxBytes >= 0 && now > lastSampleMillis) {
            long deltaBytes = nowRx - lastRxBytes;
            long deltaTime = now - lastSampleMillis;
            // Converts to KB/s: 2,048,000 bytes over 1000 ms gives 2,048,000 × 1000 / (1000 ×
            // 1024) = 2000.
            double speed = (deltaBytes * 1000.0) / (deltaTime * 1024.0);

            // 平滑处理
            smoothedSpeed = (smoothedSpeed == 0 && speed > 0)
                    ? speed
                    : (smoothedSpeed * (1 - SMOOTHING_FACTOR)) + (speed * SMOOTHING_FACTOR);

            // The first positive reading is used as is. After that each reading is blended: a
            // previous 2000 and a new 1000 give 0.3 × 2000 + 0.7 × 1000 = 1300.
            notifySpeed(Math.round(smoothedSpeed));
        }

        // The baseline moves forward on every supported sample, so each rate covers one interval
        // only.
        lastRxBytes = nowRx;
        lastSampleMillis = now;
    }

    /**
     * 通知所有监听器（在主线程）
     */
    public final void notifySpeed(long speed) {
        synchronized (this) {
            // The stored speed changes only while running, but listeners below are still notified.
            if (running) this.speedBytes = speed;
        }
        if (listeners.isEmpty()) return;
        final String formatted = formatSpeed(speed);
        // The speed and text are computed on the sampling thread and delivered on the main thread;
        // only onSpeed is called here, never onTick.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (TrafficListener listener : listeners) {
                    listener.onSpeed(speed, formatted);
                }
            }
        });
    }

    /**
     * 将 KB/秒 转换为可读字符串
     */
    public static String formatSpeed(long speed) {
        // Input is in KB/s: 512 gives "512 KB/s" and 1536 gives "1.5 MB/s". The decimal separator
        // follows the default locale.
        if (speed < 1024) {
            return String.format(Locale.getDefault(), "%d KB/s", speed);
        } else {
            return String.format(Locale.getDefault(), "%.1f MB/s", speed / 1024f);
        }
    }

    // ====================== 回调接口 ======================

    public interface TrafficListener {
        /**
         * 网速更新回调
         *
         * @param speedBytesPerSec 当前网速（KB/秒）
         * @param formattedSpeed   格式化后的网速字符串
         */
        void onSpeed(long speedBytesPerSec, String formattedSpeed);

        /**
         * 网速更新回调（仅提供原始值）
         *
         * @param speedBytesPerSec 当前网速（KB/秒）
         */
        void onTick(long speedBytesPerSec);
    }
}
