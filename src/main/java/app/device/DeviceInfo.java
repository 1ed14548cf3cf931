package app.device;

import android.os.Build;

import org.json.JSONObject;

public final class DeviceInfo {
    // Returns manufacturer and model, used as the device type.
    public static String getDeviceName() {
        return Build.MANUFACTURER + "; " + Build.MODEL;
    }

    // Returns the platform name.
    public static String getPlatformName() {
        return "Android";
    }

    /**
     * Returns the OS version as an API-level string.
     */
    public static String getOsVersion() {
        // API level rather than release name; SDK_INT 34 gives "34".
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    // Builds the device JSON object.
    public static JSONObject buildDeviceJson() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "deviceType", getDeviceName());
        // Repeats what getOsVersion and getPlatformName return instead of calling them, so keep
        // these values in step with those methods.
        JsonUtils.putValue(json, "osVersion", Integer.toString(Build.VERSION.SDK_INT));
        JsonUtils.putValue(json, "os", "Android");
        return json;
    }
}
