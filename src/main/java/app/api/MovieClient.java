/*
 * Builds one Retrofit instance on demand and hands out a shared SearchTagApi proxy from it. The
 * Retrofit uses a base URL passed through DomainConfig.resolve, Gson conversion from JsonUtils,
 * and RxJava 2 call adapters. Its OkHttp client adds ApiInterceptor, a fixed Referer header, a
 * response cache, equal timeouts and retries. getService triggers getInstance, whose constructor
 * builds the Retrofit, so the first service request creates the whole chain, each step under the
 * class lock.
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

import api2.SearchTagApi;

import app.cache.interceptor.ApiInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MovieClient {
    public static MovieClient instance;
    public final Retrofit retrofit;

    /**
     * Volatile so that a thread seeing a non-null proxy also sees its completed construction.
     */
    public static volatile SearchTagApi service;

    public static SearchTagApi getService() {
        // Checked outside the lock for speed and again inside it so concurrent first calls create
        // a single proxy.
        if (service == null) {
            synchronized (MovieClient.class) {
                if (service == null) {
                    service = getInstance().create4(SearchTagApi.class);
                }
            }
        }
        return service;
    }


    public static MovieClient getInstance() {
        if (instance == null) {
            synchronized (MovieClient.class) {
                if (instance == null) {
                    instance = new MovieClient();
                }
            }
        }
        return instance;
    }

    public MovieClient() {
        retrofit = createRetrofit();
    }

    /**
     * Retrofit rejects a base URL without a trailing slash, so the resolved value must keep it or
     * build throws.
     */
    public final Retrofit createRetrofit() {
        Gson gson = JsonUtils.getGson();

        return new Retrofit.Builder()
                .baseUrl(app.network.DomainConfig.resolve("https://movie.douban.com/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createClient())
                .build();
    }

    public final OkHttpClient createClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor writes nothing and only forwards the call.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new ApiInterceptor(0))
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // header overwrites any existing Referer rather than appending; the rest
                        // of the original request is kept as is.
                        Request.Builder builder = original.newBuilder()
                                .header("Referer", "https://movie.douban.com");

                        Request request = builder.build();
                        return chain.proceed(request);
                    }
                })
                .cache(CacheConfig.createCache())
                .connectTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        // Run last so these helpers can extend or override the settings above before the client is
        // built.
        HttpConfigurer.configureHttp(builder);
        DnsConfigurator.configureDns(builder);
        return builder.build();
    }


    /**
     * Takes the Retrofit from getInstance rather than from this object, so every proxy comes from
     * the one shared client.
     */
    public <T> T create4(final Class<T> service) {
        return getInstance().getRetrofit().create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
