/*
 * Gathers device facts for the app: screen size and diagonal, model and OS release, phone ids, MAC
 * addresses, carrier name and a height read by reflection. Many methods take a Context to reach an
 * Android system service. The id helpers build on one another: getUniqueIdentification combines
 * getDeviceModel, getIMEI and getLocalMacAddress. Two values persist across calls: getIMEI caches
 * its result in SPUtils under "device_imei", and getUUID1 keeps a random UUID in a file. Failures
 * in the guarded methods are reported through ExceptionErrorCollectManager and replaced by a
 * fallback such as null, an empty string or 0.
 */
package com.galderen.vcinemalibrary.utils;

import android.content.Context;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class DeviceUtils {

    /**
     * Size of the default display in pixels, written into a new Point by Display.getSize; x is the
     * width and y is the height.
     */
    public static Point getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        return screenSize;
    }

    // 判断定位功能是否开启
    public static boolean isOpenGps(Context context) {
        // 这个需要ACCESS_FINE_LOCATION权限
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports only whether the GPS provider is switched on, not whether a fix is available;
        // network location being on does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 获取设备机型名称
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        return model;
    }

    /**
     * 获取android版本
     *
     * @return String RELEASE=(系统版本号)
     */
    public static String getSystemVersion() {
        String sdkInt = Build.VERSION.RELEASE;
        return sdkInt;
    }

    /**
     * 获取设备型号及系统版本
     *
     * @return String 机型[Android_系统版本号]
     */
    public static String getDeviceInfo() {
        // Appends the model, then the release in brackets, adding an "Android_" prefix only when
        // it is missing; e.g. model "X1" and release "9" give "X1[Android_9]".
        StringBuffer deviceInfoBuffer = new StringBuffer();
        deviceInfoBuffer.append(getDeviceModel());
        String version = getSystemVersion();
        deviceInfoBuffer.append("[");
        if (!version.contains("Android_")) {
            version = "Android_" + version;
        }
        deviceInfoBuffer.append(version);
        deviceInfoBuffer.append("]");
        return deviceInfoBuffer.toString();
    }

    /**
     * Returns a JSON string with "mac" and "device_id". device_id falls back from the telephony
     * device id to the MAC, and to Settings.Secure.ANDROID_ID when both are empty. Any exception
     * is collected and null is returned.
     */
    public static String getDeviceInfoOnlyId(Context ctx) {
        try {
            JSONObject jsonObj = new JSONObject();
            String deviceId = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            String mac = ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            jsonObj.put("mac", mac);
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = mac;
            }
            jsonObj.put("device_id", StringUtils.isEmpty(deviceId) ? Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID) : deviceId);
            return jsonObj.toString();
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取UUID 这种方式和获取IMEI 规则一样，即系统恢复出厂设置后会改变
     */
    public static UUID getUUID(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null id into the text "null", so the hashes below are
        // always computed on non-null strings.
        String tmDevicID = "" + tm.getDeviceId();
        String tmSeriaID = "" + tm.getSimSerialNumber();
        String androidID = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The high 64 bits are the ANDROID_ID hash. The low 64 bits put the device id hash in the
        // upper half and OR in the serial hash. Java sign-extends that hash from int, so a
        // negative serial hash sets all of the upper 32 bits.
        UUID deviceUuid = new UUID(androidID.hashCode(), ((long) tmDevicID.hashCode() << 32) | tmSeriaID.hashCode());
        return deviceUuid;
    }

    public static final String UUID_FILE_NAME = "androiduuid.txt";
    public static final String UUID_FILE_PATH = "/data" + File.separator;

    /**
     * 读取本地uuid，不存在时生成并保存
     */
    public static String getUUID1(Context mContext) {
        String deviceUuid;
        // The UUID is generated once and then reused. If the file exists, its content is returned
        // as read; otherwise a new random UUID is saved to that path and returned.
        if (FileUtils.isExistsFilePath(UUID_FILE_PATH + UUID_FILE_NAME)) {
            deviceUuid = FileUtils.readFileToStr(UUID_FILE_PATH + UUID_FILE_NAME);
        } else {
            deviceUuid = genRandomStr();
            FileUtils.saveFileToSdcard(deviceUuid, UUID_FILE_PATH + UUID_FILE_NAME);
        }
        return deviceUuid;
    }

    public static String genRandomStr() {
        return UUID.randomUUID().toString();
    }

    /**
     * 获取android OS版本
     *
     * @return String
     */
    public static String getDeviceVersion(Context context) {
        StringBuffer deviceInfoBuffer = new StringBuffer();
        // Unlike getDeviceInfo, always prefixes "Android_" and never reads context.
        deviceInfoBuffer.append("Android_" + android.os.Build.VERSION.RELEASE);
        return deviceInfoBuffer.toString();
    }

    /**
     * 获取本地mac地址
     */
    public static String getLocalMacAddress(Context context) {
        // The placeholder is returned only when an exception is thrown before the assignment; a
        // null from getMacAddress is returned as null.
        String mac = "XX:XX:XX:XX:XX:XX";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
        }
        return mac;
    }

    /**
     * 获取唯一标识符
     */
    public static String getUniqueIdentification(Context context) {
        // Joins fixed text, the model, the IMEI and the MAC into one string and returns
        // AppUtil.getMessageDigest of its bytes in the platform default charset. The getIMEI call
        // may also store a new IMEI in SPUtils.
        String s = "www." + getDeviceModel() + getIMEI(context) + getLocalMacAddress(context) + "vcinema.cn";
        return AppUtil.getMessageDigest(s.getBytes());
    }

    /**
     * 获取电话号码
     */
    public static String getPhoneNo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns whatever number TelephonyManager reports, which can be null or empty.
        String phoneNo = tm.getLine1Number();
        return phoneNo;
    }

    /**
     * 获取IMEI码:方式一
     */
    public static String getIMEI(Context context) {
        // A cached value is used only if it is exactly 15 characters; anything else, e.g. a stored
        // 14-character id, triggers a new read from TelephonyManager.
        String imei = SPUtils.getInstance().getString("device_imei");
        if (TextUtils.isEmpty(imei) || imei.length() != 15) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // getDeviceId can throw, for example without phone permission. The exception is
                // collected and the value reset to empty, so the random fallback below applies.
                imei = tm.getDeviceId();
            } catch (Exception e) {
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
                imei = "";
            }
            if (TextUtils.isEmpty(imei)) {
                // The fallback is 15 random decimal digits, matching the length check above, so
                // the value is kept on later calls.
                imei = randomDigits(15);
            }
            // Whatever was obtained is stored, even a device id of another length, which is then
            // read again on the next call.
            SPUtils.getInstance().saveString("device_imei", imei);
        }
        return imei;
    }

    /**
     * 生成由 0-9 数字构成的指定长度随机字符串
     */
    private static String randomDigits(int length) {
        // Each digit comes from nextInt(10), so the result is exactly length characters from 0-9
        // and may start with 0; a length of 0 gives an empty string.
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 运用shell命令获取WIFI Mac地址
     */
    public static String getMac() {
        String macSerial = "";
        String str = "";
        Process pp = null;
        LineNumberReader input = null;
        try {
            // Runs cat on the wlan0 sysfs address file in a child process and reads its standard
            // output.
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            /*只读取第一行*/
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
            /*关闭*/
            input.close();
            ir.close();
        } catch (IOException ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
        } finally {
            // Closing again in finally covers the path where readLine throws before the close
            // calls above; destroy ends the child process in every case.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        return macSerial;
    }

    /**
     * 判断是否是手机 or pad
     */
    public static boolean isPad(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Pixels divided by dots per inch give each side in inches; e.g. 1080x1920 at 400 dpi
        // gives 2.7 and 4.8, a diagonal of about 5.5, so isPad returns false.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        // 屏幕尺寸
        double screenInches = Math.sqrt(x + y);
        // 不小于7英寸则为Pad
        if (screenInches >= 7.0) {
            return true;
        }
        return false;
    }

    /**
     * 检测设备品牌是否为Meizu（各厂商提供的类库不同）
     */
    public static boolean isMeizu() {
        // Exact, case-sensitive comparison with Build.BRAND; any other spelling returns false.
        if (Build.BRAND.equals("Meizu")) {
            return true;
        } else {
            return false;
        }
    }

    public static int getSmartBarHeight(Context context) {
        try {
            // Reads the integer resource id of an internal dimension by reflection, then resolves
            // it to pixels through the app's Resources. Any failure, such as a missing class or
            // field, is collected and 0 is returned.
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("mz_action_button_min_height");
            int height = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据SIM运营商代码获取运营商
     */
    public static String getOperatorName(Context context) {
        String ProvidersName = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Maps the SIM operator code to one of three fixed names; a null or unlisted code leaves
        // the result empty.
        String simOperator = telephonyManager.getSimOperator();
        if (simOperator != null) {
            if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007")) {
                // 中国移动
                ProvidersName = "中国移动";
            } else if (simOperator.equals("46001")) {
                // 中国联通
                ProvidersName = "中国联通";
            } else if (simOperator.equals("46003")) {
                // 中国电信
                ProvidersName = "中国电信";
            }
        }
        return ProvidersName;
    }

}
