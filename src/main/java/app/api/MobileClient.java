/*
 * Builds one Retrofit instance on demand and hands out a shared SubjectCollectionApi proxy from
 * it. The Retrofit uses a base URL passed through DomainConfig.resolve, Gson conversion from
 * JsonUtils, and RxJava 2 call adapters. Its OkHttp client adds ApiInterceptor, a fixed Referer
 * header, a response cache, equal timeouts and retries. getService triggers getInstance, whose
 * constructor builds the Retrofit, so the first service request creates the whole chain, each step
 * under the class lock.
 */
package app.api;

import com.google.gson.Gson;
import com.galderen.movie.common.util.JsonUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import netconfig.DnsConfigurator;
import netconfig.HttpConfigurer;

import app.config2.AppConfig;

import app.network.CacheConfig;

import api2.SubjectCollectionApi;

import app.cache.interceptor.ApiInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MobileClient {
    public static MobileClient instance;
    public final Retrofit retrofit;

    /**
     * Volatile, so a non-null read also sees the proxy fully built by the thread that created it.
     */
    public static volatile SubjectCollectionApi service;


    public static SubjectCollectionApi getService() {
        // The first check avoids locking once the proxy exists; the second, under the lock, keeps
        // racing threads from creating two.
        if (service == null) {
            synchronized (MobileClient.class) {
                if (service == null) {
                    service = getInstance().create3(SubjectCollectionApi.class);
                }
            }
        }
        return service;
    }

    public static MobileClient getInstance() {
        if (instance == null) {
            synchronized (MobileClient.class) {
                if (instance == null) {
                    instance = new MobileClient();
                }
            }
        }
        return instance;
    }

    public MobileClient() {
        retrofit = createRetrofit();
    }

    /**
     * The resolved base URL must end with a slash or Retrofit's build throws
     * IllegalArgumentException.
     */
    public final Retrofit createRetrofit() {
        Gson gson = JsonUtils.getGson();

        return new Retrofit.Builder()
                .baseUrl(app.network.DomainConfig.resolve("https://m.douban.com/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createClient())
                .build();
    }

    public final OkHttpClient createClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor forward calls without writing any log output.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new ApiInterceptor(0))
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // header replaces any Referer already on the request instead of adding a
                        // second value; everything else is copied from the original.
                        Request.Builder builder = original.newBuilder()
                                .header("Referer", "https://m.douban.com");

                        Request request = builder.build();
                        return chain.proceed(request);
                    }
                })
                .cache(CacheConfig.createCache())
                .connectTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        // Applied after all defaults, so these helpers may add to or change the builder before
        // build locks it in.
        HttpConfigurer.configureHttp(builder);
        DnsConfigurator.configureDns(builder);
        return builder.build();
    }


    /**
     * Uses the singleton from getInstance, not this object's retrofit field, so all proxies share
     * one client.
     */
    public <T> T create3(final Class<T> service) {
        return getInstance().getRetrofit().create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
