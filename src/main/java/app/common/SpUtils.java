package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

/**
 * SharedPreferences 实用类
 */
public class SpUtils {
    /**
     * One shared instance per process. The first getInstance call fixes its file name and mode,
     * and later calls with other names still get that same instance.
     */
    public static SpUtils instance;
    public SharedPreferences preferences;

    /**
     * These public constructors bypass the shared instance and can open any file and mode.
     */
    public SpUtils(Context context, String sp_name, int mode) {
        preferences = context.getSharedPreferences(sp_name, mode);
    }

    public SpUtils(Context context, String sp_name) {
        preferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
    }

    /**
     * 单例模式，获取 SharedPreferences 实用类实例
     *
     * @param context 上下文
     * @param sp_name xml名字
     * @param mode    sp设置模式
     * @return 与之对应的 SpUtils
     */
    public static SpUtils getInstance(Context context, String sp_name, int mode) {
        // A null or empty name falls back to the file "spUtils".
        if (TextUtils.isEmpty(sp_name) || "".equals(sp_name))
            sp_name = "spUtils";
        if (instance == null) {
            synchronized (SpUtils.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    // The context is used only to open the preferences, and no reference to it is
                    // stored.
                    instance = new SpUtils(context, sp_name, mode);
                }
            }
        }
        return instance;
    }

    /**
     * 获得 SpUtils 实例，共有模式，sp设置模式 Context.MODE_PRIVATE
     *
     * @param context 上下文
     * @return 与之对应的 SpUtils
     */
    public static SpUtils getInstance(Context context) {
        return getInstance(context, "", Context.MODE_PRIVATE);
    }

    /**
     * 获得 SpUtils 实例，共有模式，自己选择sp的模式
     *
     * @param context 上下文
     * @param mode    sp模式
     * @return 与之对应的 SpUtils
     */
    public static SpUtils getInstanceWithMode(Context context, int mode) {
        return getInstance(context, "", mode);
    }

    /**
     * 获得 SpUtils 实例，自定义sp name模式，sp模式 Context.MODE_PRIVATE
     *
     * @param context 上下文
     * @param name sp name
     * @return 与之对应的 SpUtils
     */
    public static SpUtils getInstanceNamed(Context context, String name) {
        return getInstance(context, name, Context.MODE_PRIVATE);
    }

    /**
     * 清除 SharedPreferences 全部数据
     */
    public void clear2() {
        // apply() updates memory at once and writes to disk asynchronously. Readers in this
        // process see the change immediately, and the same holds for every put*2 method.
        preferences.edit().clear().apply();
    }

    /**
     * 删除key对应的数据
     *
     * @param key key
     */
    public void remove2(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * add sp值
     *
     * @param key   key
     * @param value bool
     */
    public void putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * sp中是否包含key
     *
     * @param key string
     * @return bool
     */
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * sp 获得全部值
     *
     * @return map
     */
    public Map<String, ?> getAll() {
        // The returned map must not be modified, because changes are not saved and can corrupt the
        // preferences' cached contents.
        return preferences.getAll();
    }

    /**
     * get key获得值， 有默认值
     *
     * @param name key
     * @param def  默认Boolean
     * @return bool
     */
    public boolean getBoolean(String name, boolean def) {
        return preferences.getBoolean(name, def);
    }

    public void putFloat2(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public float getFloat(String key, float default_value) {
        return preferences.getFloat(key, default_value);
    }

    public void putLong2(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long default_value) {
        return preferences.getLong(key, default_value);
    }

    public void putString2(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * sp 根据key 获得String值
     *
     * @param key           key
     * @param default_value def
     * @return string
     */
    public String getString(String key, String default_value) {
        // A getter throws ClassCastException when the key holds a value of another type.
        return preferences.getString(key, default_value);
    }

    public void putInt2(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int default_value) {
        return preferences.getInt(key, default_value);
    }

}
