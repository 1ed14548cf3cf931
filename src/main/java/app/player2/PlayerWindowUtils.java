/*
 * Offers a player window-state hook whose body does nothing.
 */
package app.player2;

import com.welnofen.window.ScreenOrientationMonitor;

public final class PlayerWindowUtils {

    public static void applyWindowState(ScreenOrientationMonitor.OrientationListener activity, int windowMode) {
        // 空实现
    }
}
