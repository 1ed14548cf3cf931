/*
 * Gives lazy, process-wide access to one CacheStore opened under the name "findCache" and uses it
 * to test and refresh the entry for a movie source. refreshSubscriptionCache attaches a
 * subscription to a clone, never to the argument, then derives the cache key from that clone. It
 * refreshes the entry only when the stored string is non-empty. clearCache and both refresh
 * methods go through getCache, so the store is opened on first use whichever is called first.
 */
package app.cache;

import android.text.TextUtils;

import com.k.base.BaseApplication;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieSource;

import util.CacheStore;

public class CacheHelper {


    /**
     * Volatile so the double-checked locking in getCache publishes a fully opened store to other
     * threads.
     */
    public static volatile CacheStore cacheInstance;

    public static void clearCache() {
        getCache().clear();
    }

    /**
     * 更新内存缓存
     * @param movieSource movieSource
     * @return true 存在，false 不存在
     */
    public static boolean refreshCache(MovieSource movieSource) {
        // Same as refreshSubscriptionCache with no subscription, so the key comes from the source
        // exactly as cloned.
        return refreshSubscriptionCache(movieSource, null);
    }


    public static boolean refreshSubscriptionCache(
            MovieSource movieSource,
            Subscription subscription) {
        if (movieSource != null) {
            MovieSource copy = (MovieSource) movieSource.clone();
            // A subscription is attached only when the clone has none, so that getCacheKey on the
            // clone can take it into account.
            if (!copy.isSubscription() && subscription != null) {
                copy.setSubscription(subscription);
            }
            String sourceName = copy.getCacheKey();
            CacheStore cache = CacheHelper.getCache();

            String cacheJson = cache.getString(sourceName);
            // A missing or empty string counts as absent: nothing is refreshed and false is
            // returned, the same result as for a null source.
            if (!TextUtils.isEmpty(cacheJson)) {
                cache.refresh(sourceName);
                return true;
            }
        }
        return false;
    }

    public static CacheStore getCache() {
        if (cacheInstance == null) {
            synchronized (CacheHelper.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // opening the store twice.
                if (cacheInstance == null) {
                    cacheInstance = CacheStore.open(BaseApplication.getInstance(), "findCache");
                }
            }
        }
        return cacheInstance;
    }
}
