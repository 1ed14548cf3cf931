package app.storage;

import com.k.base.BaseApplication;

/**
 * The cache rule scripts write with putCache/getCache: one store ("jsCache") kept across runs.
 */
public final class CacheStore {

    private static final String NAME = "jsCache";

    private CacheStore() {
    }

    private static util.CacheStore store() {
        return util.CacheStore.open(BaseApplication.getInstance(), NAME);
    }

    public static void put(String key, String value) {
        store().put(key, value);
    }

    public static String get(String key) {
        return store().get(key);
    }

    public static void remove(String key) {
        store().remove(key);
    }
}
