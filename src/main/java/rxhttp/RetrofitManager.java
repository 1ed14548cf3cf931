/*
 * Builds and caches Retrofit instances from the settings held by RxHttpManager, so
 * RxHttpManager.init and setSettings must run before first use or getSettings throws. One default
 * Retrofit uses the configured base URL. getRetrofit returns a separate Retrofit for any service
 * class that has its own base URL among the settings' class tags, and stores it per class. Each
 * Retrofit gets a new OkHttpClient carrying logging, disk cache, timeouts, certificate and DNS
 * setup, and the configured interceptors.
 */
package rxhttp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import netconfig.CertificateConfigurer;
import netconfig.DnsConfigurator;
import netconfig.HttpConfigurer;
import netconfig.SslConfigurer;
import netconfig.TrustConfigurer;

import util.StorageUtils;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    @SuppressLint("StaticFieldLeak")
    public static RetrofitManager instance;
    public Map<Class<?>, Retrofit> retrofitMap = null;

    public final Retrofit retrofit;

    /**
     * Double-checked locking creates the single instance lazily; the default Retrofit is built at
     * that moment from the settings then in place.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public RetrofitManager() {
        this.retrofit = createDefaultRetrofit();
    }

    public static Context getContext() {
        return RxHttpManager.getContext();
    }

    @NonNull
    public static <T> T create2(@NonNull final Class<T> service) {
        return getInstance().getRetrofit(service).create(service);
    }

    @NonNull
    public final Retrofit createDefaultRetrofit() {
        String baseURL = RxHttpManager.getSettings().getBaseUrl();
        return createRetrofit(baseURL);
    }

    @NonNull
    public final Retrofit createRetrofit(@NonNull final String baseURL) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(createOkHttpClient());

        RxJava2CallAdapterFactory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(rxJavaCallAdapterFactory);

        Gson gson = RxHttpManager.getSettings().getGson();
        // Without a Gson from the settings, a default Gson does the JSON conversion.
        if (gson == null) {
            gson = new Gson();
        }
        builder.addConverterFactory(GsonConverterFactory.create(gson));

        return builder.build();
    }

    @NonNull
    public final Cache createCache() {
        String cacheDirectory = RxHttpManager.getSettings().getCacheDirectory();
        // An empty configured cache directory falls back to the storage cache path; the cache
        // always sits in a subdirectory named by getCacheDirName.
        if (TextUtils.isEmpty(cacheDirectory)) {
            cacheDirectory = StorageUtils.getCacheDirPath();
        }
        File cacheDir = new File(cacheDirectory, RxHttpManager.getSettings().getCacheDirName());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new Cache(cacheDir, RxHttpManager.getSettings().getDiskCacheSize());
    }

    public final OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //日志显示级别
        builder.retryOnConnectionFailure(RxHttpManager.getSettings().isRetryOnFailure());
        // Logging at BODY level is added before the custom interceptors, so it sees requests
        // before they modify them.
        if (RxHttpManager.getSettings().isLoggingEnabled()) {
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
            //新建log拦截器

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(level);
            builder.addInterceptor(loggingInterceptor);
        }
        //缓存
        builder.cache(createCache());

        long timeout = RxHttpManager.getSettings().getTimeoutMillis();
        // Each timeout uses its own setting when positive, otherwise the general timeout: with
        // timeout 10000 and getRetryDelay 0, connect gets 10000 ms.
        long connectTimeout = RxHttpManager.getSettings().getRetryDelay() > 0 ? RxHttpManager.getSettings().getRetryDelay() : timeout;
        long readTimeout    = RxHttpManager.getSettings().getMaxCacheAge() > 0 ? RxHttpManager.getSettings().getMaxCacheAge() : timeout;
        long writeTimeout   = RxHttpManager.getSettings().getMinCacheAge() > 0 ? RxHttpManager.getSettings().getMinCacheAge() : timeout;

        //设置超时
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);

        certificatesConfiguration(builder);

        Interceptor[] interceptors = RxHttpManager.getSettings().getInterceptors();
        if (interceptors != null && interceptors.length > 0) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        DnsConfigurator.configureDns(builder);


        Interceptor[] networkInterceptors = RxHttpManager.getSettings().getNetworkInterceptors();
        if (networkInterceptors != null && networkInterceptors.length > 0) {
            for (Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
        }
        // configureClient runs last, so it can override anything set above before the client is
        // built.
        RxHttpManager.getSettings().configureClient(builder);

        return builder.build();
    }

    private void certificatesConfiguration(OkHttpClient.Builder builder) {
        CertificateConfigurer.configureCertificates(builder);
        SslConfigurer.configureSsl(builder);
        TrustConfigurer.configureTrust(builder);
        HttpConfigurer.configureHttp(builder);
    }





    @NonNull
    public final synchronized Retrofit getRetrofit(@Nullable Class<?> service) {
        if (service == null) {
            return retrofit;
        }
        Retrofit result = null;
        // Services are matched by class name. A cached null entry is removed and the search stops
        // there, so that service falls through to a new lookup.
        if (retrofitMap != null && retrofitMap.size() > 0) {
            for (Map.Entry<Class<?>, Retrofit> entry : retrofitMap.entrySet()) {
                if (TextUtils.equals(entry.getKey().getName(), service.getName())) {
                    result = entry.getValue();
                    if (result == null) {
                        retrofitMap.remove(entry.getKey());
                    }
                    break;
                }
            }
        }
        if (result != null) {
            return result;
        }

        Map<Class<?>, String> serviceToBaseURLMap = RxHttpManager.getSettings().getClassTags();
        if (serviceToBaseURLMap == null || serviceToBaseURLMap.size() == 0) {
            // With no class tags at all, every service shares the default Retrofit.
            return retrofit;
        }

        String baseURL = null;
        for (Map.Entry<Class<?>, String> entry : serviceToBaseURLMap.entrySet()) {
            if (TextUtils.equals(entry.getKey().getName(), service.getName())) {
                baseURL = entry.getValue();
                break;
            }
        }
        if (baseURL == null) {
            return retrofit;
        }
        // The first request for a tagged service builds its Retrofit; later calls for that class
        // return the cached one from retrofitMap.
        result = createRetrofit(baseURL);
        if (retrofitMap == null) {
            retrofitMap = new HashMap<>(1);
        }
        retrofitMap.put(service, result);

        return result;
    }

}
