/*
 * Sets up a single Retrofit client aimed at the waptv host and lazily creates one VideoClassApi
 * proxy from it. getService first obtains the singleton via getInstance, whose constructor at once
 * builds Retrofit over a new OkHttpClient, so Gson, cache and DNS setup all happen on that first
 * call. The client instance and the service are static fields, each guarded by double-checked
 * locking on the class object.
 */
package app.api2;

import com.google.gson.Gson;
import com.galderen.movie.common.util.JsonUtils;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import netconfig.DnsConfigurator;
import netconfig.HttpConfigurer;

import app.config2.AppConfig;

import app.network.CacheConfig;

import api2.VideoClassApi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WaptvApiClient {

    /**
     * Marked volatile so a reader that finds it non-null without taking the lock also sees the
     * completed proxy.
     */
    public static volatile VideoClassApi service;
    public static WaptvApiClient instance;
    public final Retrofit retrofit;
    public static WaptvApiClient getInstance() {
        if (instance == null) {
            synchronized (WaptvApiClient.class) {
                if (instance == null) {
                    instance = new WaptvApiClient();
                }
            }
        }
        return instance;
    }

    public static VideoClassApi getService() {
        if (service == null) {
            synchronized (WaptvApiClient.class) {
                if (service == null) {
                    service = getInstance().createService(VideoClassApi.class);
                }
            }
        }
        return service;
    }

    public WaptvApiClient() {
        retrofit = createRetrofit();
  
    }



    /**
     * DomainConfig.resolve maps the fixed host before it becomes the base URL. JSON is parsed with
     * JsonUtils' Gson, and the RxJava 2 adapter lets API methods return reactive types.
     */
    public final Retrofit createRetrofit() {
  
        Gson gson = JsonUtils.getGson();

        return new Retrofit.Builder()
                .baseUrl(app.network.DomainConfig.resolve("https://waptv.sogou.com/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createHttpClient())
                .build();
    }

    /**
     * Logging stays at NONE, so requests are not logged. Connect, read and write all use
     * AppConfig.cacheTimeoutMillis; with 20000, for example, each gets 20 s. Failed connections
     * are retried.
     */
    public final OkHttpClient createHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new app.cache.interceptor.ApiInterceptor(0))
                .cache(CacheConfig.createCache())
                .connectTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        // Applied after the defaults, so they can add to or replace those settings before the
        // client is built.
        HttpConfigurer.configureHttp(builder);
        DnsConfigurator.configureDns(builder);

        return builder.build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Uses the singleton's Retrofit rather than this one, so all proxies share a single client and
     * cache.
     */
    public <T> T createService(Class<T> serviceClass) {
        return getInstance().getRetrofit().create(serviceClass);
    }
}
