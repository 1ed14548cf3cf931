/*
 * Default values for every HttpConfig setting except getBaseUrl and getLogLevel, which concrete
 * subclasses must supply. Subclasses override only the settings they need to change.
 */
package http.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Map;

import util.StorageUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class BaseHttpConfig implements HttpConfig {

    @Override
    public long getTimeoutMillis() {
        // 5000 milliseconds, which is 5 seconds and meets the interface's minimum of 1.
        return 5000;
    }

    @Override
    @Nullable
    public Gson getGson() {
        // The @Nullable contract allows null here, meaning no Gson instance is supplied.
        return null;
    }

    /**
     * The empty body leaves the builder unchanged.
     */
    @Override
    public void configureClient(@NonNull OkHttpClient.Builder builder) {

    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    @NonNull
    public String getCacheDirName() {
        return "retrofit_cache";
    }

    @Override
    @NonNull
    public String getCacheDirectory() {
        // Resolved on each call through StorageUtils, so the RetrofitManager Context must already
        // be available.
        return StorageUtils.getCacheDirPath();
    }

    @Override
    public long getDiskCacheSize() {
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        return 10 * 1024 * 1024; // 10M
    }

    @Override
    public long getMinCacheAge() {
        // Zero seconds, the lowest value the interface allows.
        return 0;
    }

    @Override
    public long getMaxCacheAge() {
        return 0;
    }

    @Override
    public boolean isLoggingEnabled() {
        return false;
    }

    @Override
    public boolean isRetryOnFailure() {
        // Retry is off by default, and the retry delay below is 0.
        return false;
    }

    @Override
    public long getRetryDelay() {
        return 0;
    }

    @Nullable
    @Override
    public int[] getSuccessCodes() {
        // ResponseHelper.isSuccessCode treats a null list like an empty one, so no code matches
        // through this list.
        return null;
    }

    @Nullable
    @Override
    public Map<String, String> getQueryParams() {
        // Every map and array default below is null, so consumers must handle null rather than an
        // empty collection.
        return null;
    }

    @Nullable
    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Nullable
    @Override
    public Map<String, String> getCookies() {
        return null;
    }

    @Nullable
    @Override
    public Interceptor[] getInterceptors() {
        return null;
    }

    @Nullable
    @Override
    public Interceptor[] getNetworkInterceptors() {
        return null;
    }

    @Nullable
    @Override
    public Map<String, DynamicParam> getDynamicParams() {
        return null;
    }

    @Nullable
    @Override
    public Map<String, DynamicParam> getDynamicHeaders() {
        return null;
    }

    @Nullable
    @Override
    public Map<Class<?>, String> getClassTags() {
        return null;
    }

}
