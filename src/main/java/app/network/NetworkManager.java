/*
 * Builds and shares one Retrofit instance for the remote config files. Its base URL is
 * DomainConfig's default domain, which is the first mirror entry passed through resolve. JSON is
 * parsed with the app's shared Gson, and calls return RxJava2 Observables. The OkHttp client is
 * wrapped by RetrofitUrlManager, so a request's Domain-Name header can switch its host at run
 * time. getApiService lazily creates the ConfigService on top of this singleton.
 */
package app.network;

import app.cache.interceptor.CacheControlInterceptor;
import app.config2.AppConfig;

import com.google.gson.Gson;
import com.galderen.movie.common.util.JsonUtils;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkManager {
    public static NetworkManager instance;
    public static RemoteConfigApi.ConfigService apiService;
    /**
     * Built once in the constructor, so the base URL and client can't change afterwards; host
     * swaps go through RetrofitUrlManager instead.
     */
    public final Retrofit retrofit;

    public NetworkManager() {
        super();
        this.retrofit = this.createRetrofit();
    }

    public final Retrofit createRetrofit() {
        Gson gson = JsonUtils.getGson();
        // Retrofit requires the base URL to end in "/". The mirror entries do, and resolve appends
        // one for a bare host.
        return new Retrofit.Builder().baseUrl(DomainConfig.getInstance().getDefaultDomain()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(this.createClient()).build();
    }

    public <T> T createService(Class<T> serviceClass) {
        // This ignores the current instance and goes through the singleton, so every service is
        // built on the shared Retrofit.
        return NetworkManager.getInstance().getRetrofit().create(serviceClass);
    }

    public final OkHttpClient createClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the interceptor logs nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        CacheControlInterceptor cacheInterceptor = new CacheControlInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts all share AppConfig.cacheTimeoutMillis, read as
        // milliseconds.
        return RetrofitUrlManager.getInstance().with(builder).addInterceptor(loggingInterceptor).addInterceptor(cacheInterceptor).connectTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS).readTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS).writeTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS).retryOnConnectionFailure(true).build();
    }

    public static NetworkManager getInstance() {
        if(NetworkManager.instance == null) {
            // Double-checked creation: the outer test skips locking once the instance is set, and
            // the inner test stops two threads that both saw null from building it twice.
            Class lock = NetworkManager.class;
            synchronized(lock) {
                if(NetworkManager.instance == null) {
                    NetworkManager.instance = new NetworkManager();
                }
            }
        }

        return NetworkManager.instance;
    }

    public Retrofit getRetrofit() {
        return this.retrofit;
    }

    public static RemoteConfigApi.ConfigService getApiService() {
        if(NetworkManager.apiService == null) {
            // This uses a different lock from getInstance, and getInstance may itself be called
            // and take its own lock while the service is built.
            Class lock = RemoteConfigApi.class;
            synchronized(lock) {
                if(NetworkManager.apiService == null) {
                    NetworkManager.apiService = NetworkManager.getInstance().createService(RemoteConfigApi.ConfigService.class);
                }
            }
        }

        return NetworkManager.apiService;
    }
}
