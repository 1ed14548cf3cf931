/*
 * Builds one Retrofit client for the video host and hands out a single, lazily created VideoApi
 * proxy from it. getService creates the singleton through getInstance, and its constructor builds
 * Retrofit over a fresh OkHttpClient right away. The first getService call therefore pays for the
 * Gson, cache and DNS setup. The instance and the service each live in a static field, guarded by
 * double-checked locking on the class object.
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

import api2.VideoApi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoApiClient {

    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees the fully built
     * proxy.
     */
    public static volatile VideoApi service;
    public static VideoApiClient instance;
    public final Retrofit retrofit;

    public static VideoApiClient getInstance() {
        if (instance == null) {
            synchronized (VideoApiClient.class) {
                if (instance == null) {
                    instance = new VideoApiClient();
                }
            }
        }
        return instance;
    }

    public static VideoApi getService() {
        if (service == null) {
            synchronized (VideoApiClient.class) {
                if (service == null) {
                    service = getInstance().createService(VideoApi.class);
                }
            }
        }
        return service;
    }

    public VideoApiClient() {
        retrofit = createRetrofit();
  
    }



    /**
     * The base URL passes through DomainConfig.resolve before Retrofit gets it. Bodies are
     * converted with the shared Gson from JsonUtils, and interface methods may return RxJava 2
     * types.
     */
    public final Retrofit createRetrofit() {
  
        Gson gson = JsonUtils.getGson();

        return new Retrofit.Builder()
                .baseUrl(app.network.DomainConfig.resolve("https://v.sogou.com/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createHttpClient())
                .build();
    }

    /**
     * The logging interceptor is set to NONE, so it records nothing. All three timeouts share
     * AppConfig.cacheTimeoutMillis; a value of 15000, for example, gives 15 s each for connect,
     * read and write.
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

        // These receive the builder after the defaults above are set, so anything they change
        // applies before build().
        HttpConfigurer.configureHttp(builder);
        DnsConfigurator.configureDns(builder);

        return builder.build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Goes through getInstance() rather than this, so every service proxy comes from the
     * singleton's Retrofit.
     */
    public <T> T createService(Class<T> serviceClass) {
        return getInstance().getRetrofit().create(serviceClass);
    }
}
