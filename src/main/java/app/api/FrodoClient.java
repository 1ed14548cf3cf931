/*
 * Builds one Retrofit instance on demand and hands out a shared MovieSearchApi proxy made from it.
 * The Retrofit uses a base URL passed through DomainConfig.resolve, Gson conversion from
 * JsonUtils, and RxJava 2 call adapters. Its OkHttp client adds a response cache, equal timeouts,
 * retries, and signing and user-agent network interceptors. getService calls getInstance, whose
 * constructor builds the Retrofit, so the first service request creates the whole chain, each step
 * under the class lock.
 */
package app.api;

import com.google.gson.Gson;
import com.galderen.movie.common.util.JsonUtils;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import netconfig.DnsConfigurator;
import netconfig.HttpConfigurer;

import app.config2.AppConfig;

import app.network.CacheConfig;

import api2.MovieSearchApi;

import net.network.ApiSignInterceptor;
import net.network.UserAgentInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrodoClient {
    public static FrodoClient instance;
    public final Retrofit retrofit;

    /**
     * Marked volatile so a thread that reads a non-null proxy also sees it fully built by the
     * thread that created it.
     */
    public static volatile MovieSearchApi service;

    public static MovieSearchApi getService() {
        // The first check skips the lock once the proxy exists; the second, inside the lock, stops
        // two racing threads from each creating one.
        if (service == null) {
            synchronized (FrodoClient.class) {
                if (service == null) {
                    service = getInstance().create5(MovieSearchApi.class);
                }
            }
        }
        return service;
    }

    public static FrodoClient getInstance() {
        if (instance == null) {
            synchronized (FrodoClient.class) {
                if (instance == null) {
                    instance = new FrodoClient();
                }
            }
        }
        return instance;
    }

    public FrodoClient() {
        retrofit = createRetrofit();
    }

    /**
     * Retrofit needs the resolved base URL to end with a slash, otherwise build throws
     * IllegalArgumentException.
     */
    public final Retrofit createRetrofit() {
        Gson gson = JsonUtils.getGson();
        return new Retrofit.Builder()
                .baseUrl(app.network.DomainConfig.resolve("https://frodo.douban.com/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createClient())
                .build();
    }

    public final OkHttpClient createClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // With level NONE this interceptor passes every request and response through without
        // logging anything.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new ApiSignInterceptor(0))
                .addNetworkInterceptor(new UserAgentInterceptor(0))
                .cache(CacheConfig.createCache())
                .connectTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        // These run after every default above, so they can add to or override settings before
        // build freezes the client.
        HttpConfigurer.configureHttp(builder);
        DnsConfigurator.configureDns(builder);
        return builder.build();
    }


    /**
     * Goes through getInstance rather than this object's own field, so proxies always come from
     * the singleton's Retrofit.
     */
    public <T> T create5(final Class<T> service) {
        return getInstance().getRetrofit().create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
