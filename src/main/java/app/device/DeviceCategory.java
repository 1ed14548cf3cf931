/*
 * Maps the Android UI mode to the ad library's device category. setContext caches the
 * UiModeManager, and getDeviceCategory reads the current mode type on each call.
 */
package app.device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * This class categorizes Android devices.
 */
public final class DeviceCategory {

    public static UiModeManager uiModeManager;

    public static void setContext(Context context) {
        if (context != null) {
            uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        }
    }

    public static adsession.DeviceCategory getDeviceCategory() {

        // Until setContext runs with a non-null context the manager is null, which gives OTHER; a
        // normal mode gives MOBILE and a television gives CTV.
        if (uiModeManager != null) {
            switch (uiModeManager.getCurrentModeType()) {
                case Configuration.UI_MODE_TYPE_NORMAL:
                    return adsession.DeviceCategory.MOBILE;
                case Configuration.UI_MODE_TYPE_TELEVISION:
                    return adsession.DeviceCategory.CTV;
                case Configuration.UI_MODE_TYPE_UNDEFINED:
                default:
                    return adsession.DeviceCategory.OTHER;
            }
        } else {
            return adsession.DeviceCategory.OTHER;
        }
    }
}
