package com.galderen.vcinemalibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.galderen.vcinemalibrary.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The older version's settings store: one SharedPreferences file of the application. Missing keys
 * read as "", 0 or false; objects are kept as their Java serialization in Base64.
 */
public class SPUtils {
    private static final String FILE_NAME = "pumpkin_sp";
    private static SPUtils instance;
    private final Context context;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The store of the running application (made anew when the application is).
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null || instance.context != BaseApplication.getContext()) {
            instance = new SPUtils(BaseApplication.getContext());
        }
        return instance;
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void saveInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void saveLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void deleteData(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Stores a Serializable object; anything else is logged and not stored.
     */
    public void saveObject(String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            saveString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            PkLog.e("SPUtils", "saveObject " + key + ": " + e);
        }
    }

    /**
     * The object stored under key, or null when there is none or it no longer reads.
     */
    public Object readObject(String key) {
        String text = getString(key);
        if (text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            PkLog.e("SPUtils", "readObject " + key + ": " + e);
            return null;
        }
    }
}
