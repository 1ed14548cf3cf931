/*
 * Shared lifecycle tracker for ad sessions. It pushes each foreground change to the state
 * publisher of every registered session, active or not. It also counts the app as foreground while
 * the ad view of any active session has window focus.
 */
package app.ads.manager;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.Iterator;

import adsession.AdSessionImpl;

//结合窗口焦点判断前台状态，并把前台状态通知给所有会话
public class WindowFocusLifecycle extends ActivityLifecycleTracker {

  @SuppressLint("StaticFieldLeak")
  public static WindowFocusLifecycle instance = new WindowFocusLifecycle(0);

  public WindowFocusLifecycle() {
    super(0);
  }

  public WindowFocusLifecycle(int unused) {
    super(0);
  }

  /**
   * @return The instance.
   */
  public static WindowFocusLifecycle getInstance() {
    return instance;
  }

  @Override
  public void handleForegroundChange(boolean foreground) {
    Iterator iterator = SessionRegistry.getInstance().getAllSessions().iterator();

    while (iterator.hasNext()) {
      AdSessionImpl session = (AdSessionImpl) iterator.next();
      session.getAdSessionStatePublisher().publishForegroundState(foreground);
    }
  }

  @Override
  public boolean hasFocusedWindow() {
    Iterator iterator = SessionRegistry.getInstance().getActiveSessions().iterator();

    // The loop returns true at the first active session whose ad view is non-null and focused.
    // Sessions without a view are skipped, and with no active sessions the result is false.
    View view;
    do {
      if (!iterator.hasNext()) {
        return false;
      }

      AdSessionImpl session = (AdSessionImpl) iterator.next();
      view = session.getAdView();
    } while (view == null || !view.hasWindowFocus());

    return true;
  }
}
