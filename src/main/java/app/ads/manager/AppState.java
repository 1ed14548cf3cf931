/*
 * Keeps the app's foreground flag and the time it last entered the foreground, and pushes that
 * time to every active ad session. init runs at most once: it registers the tracker, makes this
 * object its listener and starts it. After that, each background-to-foreground flip stamps the
 * clock's current time and publishes it.
 */
package app.ads.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Iterator;

import adsession.AdSessionImpl;

import app.device.Clock;

/**
 * 持有当前应用程序是否处于前台或后台
 * 当应用程序进入前台时，持有上次改变状态的日期和时间
 */
public class AppState implements ActivityLifecycleTracker.ForegroundListener {

  public static AppState instance = new AppState(new ActivityLifecycleTracker(0));

  public ActivityLifecycleTracker lifecycle;

  public boolean initialized;

  public boolean foreground;

  public Date lastChanged;

  public Clock clock = new Clock(0);

  public AppState(ActivityLifecycleTracker lifecycle) {
    this.lifecycle = lifecycle;
  }

  public static AppState getInstance() {
    return instance;
  }

  @Override
  public void onForegroundChanged(boolean isForeground) {
    if (!foreground && isForeground) {
      updateLastChanged();
    }

    foreground = isForeground;
  }

  public void init(@NonNull Context context) {
    if (!initialized) {
      lifecycle.register(context);
      lifecycle.setListener(this);
      lifecycle.start();
      // The tracker's start does not call the listener, so the initial state is copied here.
      foreground = lifecycle.isForeground();
      initialized = true;
    }
  }

  /**
   * @return If {@code lastChanged} is not null, a clone of it; otherwise null.
   */
  public Date getLastChanged() {
    return lastChanged != null ? (Date) lastChanged.clone() : null;
  }

  public void updateLastChanged() {
    Date now = clock.now();
    // The time only moves forward; a reading equal to or earlier than the stored one is dropped
    // and sessions are not notified again.
    if (lastChanged == null || now.after(lastChanged)) {
      lastChanged = now;
      notifySessions();
    }
  }

  public final void notifySessions() {
    // Before init, or before the first entry into the foreground, nothing is sent.
    if (initialized && lastChanged != null) {
      Iterator iterator = SessionRegistry.getInstance().getActiveSessions().iterator();

      while (iterator.hasNext()) {
        AdSessionImpl session = (AdSessionImpl) iterator.next();
        session.getAdSessionStatePublisher().publishLastActivity(getLastChanged());
      }
    }
  }
}
