/*
 * Identifies the device maker and ROM flavour so that notch detection can choose vendor probes.
 * Maker checks lower-case Build.MANUFACTURER and look for a substring. ROM checks read system
 * properties through reflective SystemProperties.get with an empty default. getSystemProperty
 * turns any failure into an empty string after printing the stack trace, so a missing or
 * unreadable property reads as absent. Version helpers first confirm the ROM, then parse digits
 * from the property value.
 */
package app.player.notch;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

/**
 * ROM工具类
 * 用于检测设备的ROM类型和版本信息
 * 帮助判断设备是否有刘海屏以及刘海屏的特性
 */
public class RomUtils {

    /** MIUI版本名称属性键 */
    public static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    /** 华为EMUI系统属性键 */
    public static final String EMUI_VERSION_PROP = "ro.build.version.emui";
    /** 系统显示ID属性，常用于检测Flyme版本 */
    public static final String DISPLAY_ID_PROP = "ro.build.display.id";

    /**
     * 判断是否是EMUI3
     * @return 是否是EMUI3
     */
    public static boolean isEmui3() {
        String emuiVersion = getEmuiVersion();
        // Exact match for "EmotionUI 3", substring match for "EmotionUI_3.1"; on non-EMUI devices
        // the version is empty and both fail.
        return "EmotionUI 3".equals(emuiVersion) || emuiVersion.contains("EmotionUI_3.1");
    }

    /**
     * 获取EMUI版本
     * @return EMUI版本
     */
    public static String getEmuiVersion() {
        // Starts as empty so non-EMUI devices get "" rather than null.
        String emuiVersion = "";
        if (isEmui()) {
            emuiVersion = getSystemProperty(EMUI_VERSION_PROP);
        }
        return emuiVersion;
    }

    /**
     * 获取显示ID
     * @return 显示ID
     */
    public static String getDisplayId() {
        return getSystemProperty(DISPLAY_ID_PROP);
    }

    /**
     * 获取Flyme显示ID
     * @return Flyme显示ID
     */
    public static String getFlymeDisplayId() {
        // Same property as getDisplayId, but empty unless the value contains flyme.
        if (isFlyme()) {
            return getSystemProperty(DISPLAY_ID_PROP);
        }
        return "";
    }

    /**
     * 获取MIUI版本
     * @return MIUI版本
     */
    public static String getMiuiVersionName() {
        if (isMiui()) {
            return getSystemProperty(MIUI_VERSION_NAME_PROP);
        }
        return "";
    }

    /**
     * 检查是否是欧珀ROM
     * @return 是否是欧珀ROM
     */
    public static boolean isOppoRom() {
        // True when the OPPO ROM version property is non-empty; unrelated to isOppo, which checks
        // the manufacturer.
        return !android.text.TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"));
    }

    /**
     * 获取系统属性
     * @param key 属性键
     * @return 属性值
     */
    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key) {
        // Returned unchanged on reflective failure.
        String value = "";
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
            // The second argument is the default returned when the property is unset, so an unset
            // key also yields an empty string.
            value = (String) getMethod.invoke(systemPropertiesClass, key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 判断EMUI版本
     * @return 是否是EMUI版本
     */
    public static boolean isEmui() {
        return !android.text.TextUtils.isEmpty(getSystemProperty(EMUI_VERSION_PROP));
    }

    /**
     * 判断EMUI3.0版本
     * @return 是否是EMUI3.0版本
     */
    public static boolean isEmui30() {
        // Substring match; an empty version from a non-EMUI device gives false.
        return getEmuiVersion().contains("EmotionUI_3.0");
    }

    /**
     * 判断EMUI3.0或3.1版本
     * @return 是否是EMUI3.0或3.1版本
     */
    public static boolean isEmui3Any() {
        // Either form of EMUI 3 counts.
        return isEmui30() || isEmui3();
    }

    /**
     * 是否是Flyme
     * @return 是否是Flyme
     */
    public static boolean isFlyme() {
        // Case-insensitive match on "flyme" anywhere in the display id.
        return getSystemProperty(DISPLAY_ID_PROP).toLowerCase().contains("flyme");
    }

    /**
     * 判断 Flyme 版本是否为 OS 4或以上OS版
     * @return 是否是OS 4或以上OS版
     */
    public static boolean isFlymeOs4OrAbove() {
        String displayId = getFlymeDisplayId();
        if (!displayId.isEmpty()) {
            try {
                int value;
                if (displayId.toLowerCase().contains("os")) {
                    // The version digit is taken at a fixed index: "Flyme OS 5.1.2" contains os,
                    // so index 9 yields 5; "Flyme 6.7" has no os, so index 6 yields 6.
                    String substring = displayId.substring(9, 10);
                    value = Integer.parseInt(substring);
                } else {
                    String substring = displayId.substring(6, 7);
                    value = Integer.parseInt(substring);
                }
                // 4 or higher counts, so both examples above return true.
                if (value >= 4) {
                    return true;
                }
            } catch (NumberFormatException e) {
                // A non-digit at the chosen index gives false.
                return false;
            }
        }
        return false;
    }

    /**
     * 判断 vivoos
     * @return 是否是vivoos
     */
    public static boolean isVivoOs() {
        return !android.text.TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
    }

    /**
     * 判断 Flyme 版本是否为 OS 5
     * @return 是否是OS 5
     */
    public static boolean isFlymeOs5() {
        String displayId = getFlymeDisplayId();
        if (!displayId.isEmpty()) {
            try {
                int value;
                if (displayId.toLowerCase().contains("os")) {
                    String substring = displayId.substring(9, 10);
                    value = Integer.parseInt(substring);
                } else {
                    String substring = displayId.substring(6, 7);
                    value = Integer.parseInt(substring);
                }
                // Unlike isFlymeOs4OrAbove, only an exact 5 counts, so the 6 example gives false.
                if (value == 5) {
                    return true;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断厂商是否为华为.
     * @return 是否是华为
     */
    public static boolean isHuawei() {
        // Manufacturer matching is a substring test, so any maker string containing huawei
        // matches.
        return android.os.Build.MANUFACTURER.toLowerCase().contains("huawei");
    }

    /**
     * 判断是否是lenovo
     * @return 是否是lenovo
     */
    public static boolean isLenovo() {
        return android.os.Build.MANUFACTURER.toLowerCase().contains("lenovo");
    }

    /**
     * 判断 MIUI 版本是否为 6或更高
     * @return 是否是6或更高
     */
    public static boolean isMiui6OrAbove() {
        String version = getMiuiVersionName();
        if (!version.isEmpty()) {
            try {
                // Drops the first character and parses the rest: V12 gives 12 and true, while
                // V12.5 fails to parse and gives false.
                return Integer.parseInt(version.substring(1)) >= 6;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断是否是MIUI
     * @return 是否是MIUI
     */
    public static boolean isMiui() {
        // True whenever the MIUI version name property is non-empty, independent of manufacturer.
        return !android.text.TextUtils.isEmpty(getSystemProperty(MIUI_VERSION_NAME_PROP));
    }

    /**
     * 判断是否是Meizu
     * @return 是否是Meizu
     */
    public static boolean isMeizu() {
        return android.os.Build.MANUFACTURER.toLowerCase().contains("meizu");
    }

    /**
     * 判断是否是samsung
     * @return 是否是samsung
     */
    public static boolean isSamsung() {
        return android.os.Build.MANUFACTURER.toLowerCase().contains("samsung");
    }

    /**
     * 判断是否是oppo
     * @return 是否是oppo
     */
    public static boolean isOppo() {
        return android.os.Build.MANUFACTURER.toLowerCase().contains("oppo");
    }

    /**
     * 判断是否是vivo
     * @return 是否是vivo
     */
    public static boolean isVivo() {
        return android.os.Build.MANUFACTURER.toLowerCase().contains("vivo");
    }

    /**
     * 判断是否是xiaomi
     * @return 是否是xiaomi
     */
    public static boolean isXiaomi() {
        // This is the maker gate used before the MIUI notch property probe.
        return android.os.Build.MANUFACTURER.toLowerCase().contains("xiaomi");
    }

}
