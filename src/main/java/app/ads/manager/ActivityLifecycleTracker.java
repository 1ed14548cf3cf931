/*
 * Derives a foreground or background flag from activity start and stop callbacks and passes each
 * change to subclasses and to one listener. register attaches the tracker to an Application. start
 * turns reporting on and seeds the flag from the process importance or a focused window.
 * setForeground then passes on only real flips, and only while tracking is on. stop turns
 * reporting off and drops the listener, but later callbacks still update the flag.
 */
package app.ads.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

/**
 * 跟踪当前这是在前景还是在后台由观察活动生命周期。
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

  //观察应用程序的前台或后台状态
  //请注意，前景不在初始化时触发
  public interface ForegroundListener {

    /**
     * 当前台状态发生变化时由{@link ActivityLifecycleTracker}调用。
     *
     * @param foreground {@code true} if changed from background to foreground, {@code false}
     * otherwise.
     */
    void onForegroundChanged(boolean foreground);
  }

  public ForegroundListener listener;
  public boolean tracking;
  public boolean foreground;

  public ActivityLifecycleTracker() {
  }

  public ActivityLifecycleTracker(int unused) {
  }

  /**
   * 开始跟踪并计算当前的前台状态。
   */
  public void start() {
    tracking = true;
    // The first reading is written directly instead of through setForeground, so only
    // handleForegroundChange sees the initial state and the listener does not.
    foreground = isAppInForeground();
    handleForegroundChange(foreground);
  }

  /**
   *
   * @param context The context to register to.
   */
  public void register(@NonNull Context context) {
    // Any other context, such as an Activity, is ignored and no callbacks are registered.
    if (context instanceof Application) {
      ((Application) context).registerActivityLifecycleCallbacks(this);
    }
  }

  public void setListener(ForegroundListener listener) {
    this.listener = listener;
  }

  public final void setForeground(boolean foreground) {
    // When several activities start one after another, the second onActivityStarted finds the flag
    // already true and does nothing.
    if (this.foreground != foreground) {
      this.foreground = foreground;
      // While not tracking, the flag still follows the callbacks but nobody is told.
      if (tracking) {
        handleForegroundChange(foreground);
        if (listener != null) {
          listener.onForegroundChanged(foreground);
        }
      }
    }
  }

  public final boolean isAppInForeground() {
    ActivityManager.RunningAppProcessInfo info = getRunningProcessInfo();
    // 100 为前台进程的重要性
    return info.importance == 100 || hasFocusedWindow();
  }

  public void handleForegroundChange(boolean foreground) {
  }

  /**
   * Base default, so only process importance counts; subclasses override it to let window focus
   * keep the app in the foreground.
   */
  public boolean hasFocusedWindow() {
    return false;
  }

  /**
   * 返回当前进程的运行信息。
   */
  @VisibleForTesting
  public ActivityManager.RunningAppProcessInfo getRunningProcessInfo() {
    ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(info);
    return info;
  }

  /**
   * 应用处于前台时
   */
  public boolean isForeground() {
    return foreground;
  }

  /**
   * 调用以停止跟踪活动并删除状态更改侦听器。
   */
  public void stop() {
    tracking = false;
    listener = null;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    setForeground(true);
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // Stopping one activity does not mean the app is in the background, because another activity
    // may already have started, so the state is read again rather than set to false.
    setForeground(isAppInForeground());
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }
}
