/*
 * Builds one shared Retrofit instance and lazily provides a cached HotSearchApi service.
 * getService calls getInstance, which builds the Retrofit eagerly in its constructor through
 * createRetrofit, which in turn builds the client through createHttpClient. The client chains a
 * silent logging interceptor, the API interceptor and the cache, then AppConfig timeouts, and
 * finally the shared HTTP and DNS configurers.
 */
package app.network2;

import com.google.gson.Gson;
import com.galderen.movie.common.util.JsonUtils;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import netconfig.HttpConfigurer;
import netconfig.DnsConfigurator;

import app.config2.AppConfig;

import app.network.CacheConfig;

import api2.HotSearchApi;

import app.cache.interceptor.ApiInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// Retrofit 管理器（单例）：负责创建 OkHttp 与 Retrofit 实例，并提供 API 服务实例。
public class RetrofitManager {
    // 1. 单例实现
    public static RetrofitManager instance;
    // 2. Retrofit实例
    public final Retrofit retrofit;

    public RetrofitManager() {
        // The Retrofit and its HTTP client are built right away, so the first getInstance call
        // pays the setup cost.
        retrofit = createRetrofit();
    }

    // 获取单例实例
    public static RetrofitManager getInstance() {
        // Double-checked creation: the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    // 9. 静态服务实例缓存：提供单例服务对象
    public static volatile HotSearchApi service;
    public static HotSearchApi getService() {
        if (service == null) {
            synchronized (RetrofitManager.class) {
                if (service == null) {
                    // getInstance locks the same class monitor while this lock is held; Java
                    // monitors are reentrant, so this nesting cannot deadlock.
                    service = getInstance().createService(HotSearchApi.class);
                }
            }
        }
        return service;
    }

    // 7. 创建Retrofit实例
    public final Retrofit createRetrofit() {

        Gson gson = JsonUtils.getInstance();
        // Retrofit rejects a base URL without a trailing "/", so the value returned by resolve
        // must keep it.
        return new Retrofit.Builder()
                .baseUrl(app.network.DomainConfig.resolve("https://node.video.qq.com/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createHttpClient())
                .build();
    }
    // 8. 创建OkHttpClient实例
    public final OkHttpClient createHttpClient() {
        // 1. 创建日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the interceptor passes requests through without logging anything.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // 2. 创建 OkHttpClient 的 Builder
        OkHttpClient.Builder clientBuilder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
        // 设置拦截器
        clientBuilder
                .addInterceptor(loggingInterceptor) // 日志拦截器
                .addInterceptor(new ApiInterceptor(0))
                .cache(CacheConfig.createCache()); // 设置缓存
        // 超时配置
        clientBuilder
                .connectTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);
        // 3. 应用额外的客户端配置
        HttpConfigurer.configureHttp(clientBuilder);
        // The HTTP and DNS configurers run last before build, so whatever they set is applied
        // after the settings above.
        DnsConfigurator.configureDns(clientBuilder);

        // 4. 最后构建客户端
        return clientBuilder.build();
    }


    // 10. 获取Retrofit实例
    public Retrofit getRetrofit() {
        return retrofit;
    }

    // 11. 创建API服务接口
    public <T> T createService(Class<T> serviceClass) {
        // Retrofit.create returns a new proxy on each call, which is why getService caches the one
        // HotSearchApi it needs.
        return getInstance().getRetrofit().create(serviceClass);
    }


}
