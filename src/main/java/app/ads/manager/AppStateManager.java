/*
 * Links app-wide state to ad sessions. It relays device volume to the publisher of every active
 * session and starts or backgrounds the OMID controller as the foreground state changes.
 * getInstance lazily builds one manager with a new focus tracker and session factory. start must
 * run before resumeSessions or pauseSessions, because it creates the visibility tracker they call.
 * SessionRegistry calls resumeSessions when its first session becomes active and pauseSessions
 * when the last active session is removed.
 */
package app.ads.manager;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.Iterator;

import adsession.AdSessionImpl;

import app.observer.SessionFactory;
import app.observer.StateCallback;
import app.observer.StateListener;
import app.observer.VisibilityTracker;
import app.observer.WindowFocusTracker;
import app.view.OmidController;

/**
 *  管理广告会话的应用状态与设备音量变化。
 */
public class AppStateManager implements ActivityLifecycleTracker.ForegroundListener, StateCallback {

  public static AppStateManager instance;
  @NonNull
  public final SessionFactory sessionFactory;
  @NonNull
  public final WindowFocusTracker windowFocusTracker;
  public VisibilityTracker visibilityTracker;
  /**
   * Last volume passed to setDeviceVolume; it stays 0 until the first report.
   */
  public float appVolume = 0f;
  public SessionRegistry sessionRegistry;

  public AppStateManager(@NonNull SessionFactory sessionFactory, @NonNull WindowFocusTracker windowFocusTracker) {
    this.sessionFactory = sessionFactory;
    this.windowFocusTracker = windowFocusTracker;
  }

  /**
   * @return The instance.
   */
  public static AppStateManager getInstance() {
    if (instance == null) {
      WindowFocusTracker focusTracker = new WindowFocusTracker(0);
      SessionFactory factory = new SessionFactory(0);
      instance = new AppStateManager(factory, focusTracker);
    }
    return instance;
  }

  @Override
  public void setDeviceVolume(float deviceVolume) {
    // The value is stored before the fan-out, so getDeviceVolume returns it even when no session
    // is active.
    appVolume = deviceVolume;
    Iterator iterator = getSessionRegistry().getActiveSessions().iterator();

    while (iterator.hasNext()) {
      AdSessionImpl session = (AdSessionImpl) iterator.next();
      session.getAdSessionStatePublisher().publishDeviceVolume(deviceVolume);
    }
  }

  @Override
  public void onForegroundChanged(boolean foreground) {
    if (foreground) {
      OmidController.getInstance().start();
    } else {
      OmidController.getInstance().onBackground();
    }
  }

  public final SessionRegistry getSessionRegistry() {
    // Looked up on first use and reused afterwards.
    if (sessionRegistry == null) {
      sessionRegistry = SessionRegistry.getInstance();
    }

    return sessionRegistry;
  }

  public void start(Context context) {
    StateListener listener = windowFocusTracker.getStateListener();
    visibilityTracker = sessionFactory.create(new Handler(), context, listener, this);
  }

  public float getDeviceVolume() {
    return appVolume;
  }

  /**
   * 恢复 ad sessions.
   */
  public void resumeSessions() {
    // The manager becomes the listener before tracking starts, so foreground flips seen after
    // start reach onForegroundChanged.
    WindowFocusLifecycle.getInstance().setListener(this);
    WindowFocusLifecycle.getInstance().start();
    OmidController.getInstance().start();
    visibilityTracker.start();
  }

  /**
   *  Ad 停止 sessions.
   */
  public void pauseSessions() {
    OmidController.getInstance().stop();
    WindowFocusLifecycle.getInstance().stop();
    visibilityTracker.stop();
  }
}
