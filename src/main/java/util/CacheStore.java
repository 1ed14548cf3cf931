package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A named key/value text store kept across runs (one SharedPreferences file per name), e.g. the
 * find cache that holds each source's discovery entries.
 */
public final class CacheStore {

    private static final Map<String, CacheStore> STORES = new HashMap<>();

    private final SharedPreferences preferences;

    private CacheStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The store with this name; the same instance for the same name. */
    public static synchronized CacheStore open(Context context, String name) {
        CacheStore store = STORES.get(name);
        if (store == null) {
            store = new CacheStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            STORES.put(name, store);
        }
        return store;
    }

    /** The stored text, or null. */
    public String get(String key) {
        return key == null ? null : preferences.getString(key, null);
    }

    public String getString(String key) {
        return get(key);
    }

    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public void remove(String key) {
        if (key != null) {
            preferences.edit().remove(key).apply();
        }
    }

    /** Writes the entry again, so it counts as fresh; a missing entry stays missing. */
    public void refresh(String key) {
        String value = get(key);
        if (value != null) {
            put(key, value);
        }
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
