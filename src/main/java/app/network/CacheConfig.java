/*
 * Describes the on-disk OkHttp response cache: a fixed directory under the app cache dir and a
 * size cap. createCache passes both through the small fluent CacheBuilder, and each call returns a
 * new Cache object on that directory.
 */
package app.network;

import app.config2.AppConfig;

import com.galderen.movie.App;

import java.io.File;

import okhttp3.Cache;

public class CacheConfig {
    public static class CacheBuilder {
        public String dir;
        public long maxSize;

        public CacheBuilder() {
        }

        /**
         * setDir must be called first, because new File(null) throws NullPointerException.
         */
        public Cache build() {
            return new Cache(new File(this.dir), this.maxSize);
        }

        public CacheBuilder setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public CacheBuilder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public CacheBuilder(int unused) {
        }
    }

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, which is the unit OkHttp's Cache expects for maxSize.
     */
    public static final long maxCacheSize = 100 * 1024 * 1024L;
    /**
     * Resolved once at class load, so App.getInstance2() must already be usable when CacheConfig
     * is first touched.
     */
    public static final String cacheDir = new File(App.getInstance2().getCacheDir(), AppConfig.apiCacheName).getAbsolutePath();

    public CacheConfig() {
        super();
    }

    public static String getCacheDir() {
        return CacheConfig.cacheDir;
    }

    public static long getMaxCacheSize() {
        return CacheConfig.maxCacheSize;
    }

    public static Cache createCache() {
        return new CacheBuilder().setDir(CacheConfig.cacheDir).setMaxSize(CacheConfig.maxCacheSize).build();
    }
}
