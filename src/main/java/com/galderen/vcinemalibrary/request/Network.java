/*
 * Builds and hands out Retrofit instances for two back ends, app API calls and log uploads, each
 * on its own lazily created OkHttpClient. The callback overloads of getRetrofit and getRetrofitLog
 * must run first: they build the matching client (trusting the certificates from the matching
 * InputStream field when one is set) and then pass the finished Retrofit to the callback. The
 * plain overloads only wrap a client that already exists. Both clients share one disk cache and
 * the same interceptor setup, and the HOST field picks which pair of base URLs the getters return.
 */
package com.galderen.vcinemalibrary.request;

import android.util.Log;

import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求框架
 */
public class Network {
    private final static String TAG = "Network";
    private static OkHttpClient appClient;//App用到的OkHttpClient
    private static OkHttpClient logClient;//日志用到的OkHttpClient
    static Cache sharedCache;//App、日志和OkHttpRequestClient共用的缓存
    /**
     * Read only when the app client is first built. Parsing reads the stream to its end, so later
     * builds would find nothing left to read.
     */
    public static InputStream updateInputString;//App用到的证书流
    public static InputStream logInputString;//日志用到的证书流
    /**
     * Used as an index into the three URL arrays, which each have two entries. Any value other
     * than 0 or 1 makes the getters throw ArrayIndexOutOfBoundsException.
     */
    public static int HOST = 0;//0==测试，1==正式

    //App地址
    private static final String[] appBaseUrls = {
            "http://dev.api.example:8720/software/rest/",
            "https://update.app.example:8910"
    };
    //日志地址
    private static final String[] logBaseUrls = {
            "http://dev.log.example:8888/",
            "https://log.example/"

    };
    //H5地址
    private static final String[] h5BaseUrls = {
            "http://203.0.113.10:8281/",
            "https://pay.example/"
    };

    /**
     * Invoked only after the client was built without an exception, and never when the callback is
     * null.
     */
    public interface InitRetrofitCallback {
        void onComplete(Retrofit retrofit);
    }

    //获取H5的域名
    public static String getH5BaseUrl() {
        return app.network.DomainConfig.resolve(h5BaseUrls[HOST]);
    }

    //获取API的域名
    public static String getAppBaseUrl() {
        return app.network.DomainConfig.resolve(appBaseUrls[HOST]);
    }

    //获取日志的域名
    public static String getLogBaseUrl() {
        return app.network.DomainConfig.resolve(logBaseUrls[HOST]);
    }

    /**
     * These shared factories serve only the log Retrofit. getRetrofit(String) creates fresh Gson
     * and RxJava2 factories on every call.
     */
    private static Converter.Factory converterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory callAdapterFactory = RxJava2CallAdapterFactory.create();

    /**
     * 获取APPRetrofit;初始化
     * @param retrofitCallback
     * @param appBaseUrl api域名
     * @param isCompress 未使用
     */
    public static void getRetrofit(final InitRetrofitCallback retrofitCallback, final String appBaseUrl, boolean isCompress) {
        // Any exception from parsing the certificate or from building the client is logged and
        // reported to ExceptionErrorCollectManager. In that case the callback is not called. The
        // isCompress value is passed on, but buildAppClient never reads it.
        try {
            buildAppClient(updateInputString, isCompress);
            // A null callback still builds the client, so this can be used purely to initialise
            // it.
            if (retrofitCallback != null)
                retrofitCallback.onComplete(getRetrofit(appBaseUrl));
        } catch (Exception e) {
            Log.d(TAG, "initOkhttp ex " + e);
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
    }

    /**
     * 获取APPRetrofit
     *
     * @param appBaseUrl 基础域名
     */
    public static Retrofit getRetrofit(final String appBaseUrl) {
        // Needs appClient to be built already, through the callback overload. Every call returns a
        // new Retrofit, and the given base URL goes through DomainConfig.resolve just as the
        // getters' URLs do.
        return new Retrofit.Builder()
                .client(appClient)
                .baseUrl(app.network.DomainConfig.resolve(appBaseUrl))
                // Callbacks on the main thread, as Retrofit gives them on Dalvik, on any host.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 获取LogRetronfit
     */
    public static Retrofit getRetrofitLog() {
        // Wraps logClient, so buildLogClient must have run first. The base URL always comes from
        // getLogBaseUrl, which follows HOST.
        return new Retrofit.Builder()
                .client(logClient)
                .baseUrl(getLogBaseUrl())
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    /**
     * 获取LogRetrofit;初始化
     * @param retrofitCallback
     */
    public static void getRetrofitLog(final InitRetrofitCallback retrofitCallback) {
        // Same contract as the app overload: the client is built once, and failures are logged and
        // collected without reaching the callback.
        try {
            buildLogClient(logInputString);
            if (retrofitCallback != null)
                retrofitCallback.onComplete(getRetrofitLog());
        } catch (Exception e) {
            Log.d(TAG, "initOkhttp ex " + e);
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
    }

    /**
     * 创建日志的OKHttpClient
     *
     * @param inputString
     * @throws Exception
     */
    private static void buildLogClient(InputStream inputString) throws Exception {
        // Double-checked creation. The outer check skips the lock once the client exists.
        // Certificates are parsed outside the lock, so two racing threads may both parse, but only
        // the first to enter the synchronized block assigns logClient.
        if (logClient == null) {
            SSLSocketFactory sslSocketFactory = null;
            if (inputString != null) {
                sslSocketFactory = createSslSocketFactory(inputString);
            }
            synchronized (Network.class) {
                if (logClient == null) {
                    // Both clients use this same "chache" folder under the app cache directory.
                    // The limit 1024 * 1024 * 200 is 209,715,200 bytes, or 200 MB.
                    File cacheFile = new File(PumpkinManager.mContext.getCacheDir().getAbsolutePath(), "chache");
                    // Whichever client is built first creates sharedCache, and the other reuses
                    // that instance, so one Cache object owns the directory.
                    Cache cache = sharedCache != null ? sharedCache : (sharedCache = new Cache(cacheFile, 1024 * 1024 * 200));
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Without a certificate stream the builder keeps the platform's default trust
                    // settings.
                    if (sslSocketFactory != null)
                        builder.sslSocketFactory(sslSocketFactory);
                    NetworkInterceptor mNetworkInterceptor = new NetworkInterceptor();
                    // Each client gets its own NetworkInterceptor, which applies the
                    // connectivity-based cache rules. Connection failures are retried, and
                    // connecting times out after 15 seconds.
                    logClient = builder
                            .cache(cache)
                            .addInterceptor(new Interceptor() {
                                // Application interceptor. It copies each request, keeping its
                                // method, body, scheme and host, and adds a Content-Encoding: gzip
                                // header. Because addHeader appends, a request that already
                                // carries the header ends up with two.
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    Request originalRequest = chain.request();
                                    HttpUrl httpUrl = originalRequest.url().newBuilder()
                                            .scheme(originalRequest.url().scheme())
                                            .host(originalRequest.url().host()).build();
                                    Request request = originalRequest.newBuilder()
                                            .method(originalRequest.method(), originalRequest.body())
                                            .url(httpUrl)
                                            .addHeader("Content-Encoding", "gzip").build();
                                    return chain.proceed(request);

                                }
                            })
                            .addNetworkInterceptor(mNetworkInterceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(15, TimeUnit.SECONDS).build();

                }
            }
        }
    }

    /**
     * 创建APP的OKHttpClient
     *
     * @param inputString
     * @throws Exception
     */
    private static void buildAppClient(InputStream inputString, boolean isCompress) throws Exception {
        // Same lazy, locked construction as the log client, but it also logs when no certificate
        // stream was supplied.
        if (appClient == null) {
            SSLSocketFactory sslSocketFactory = null;
            if (inputString != null) {
                //证书解析后设置到客户端
                sslSocketFactory = createSslSocketFactory(inputString);
            } else {
                // The client is still built in this case, using the default trust settings.
                PkLog.d(TAG, "证书错误");
            }

            synchronized (Network.class) {
                if (appClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    if (sslSocketFactory != null)
                        builder.sslSocketFactory(sslSocketFactory);
                    File cacheFile = new File(PumpkinManager.mContext.getCacheDir().getAbsolutePath(), "chache");
                    Cache cache = sharedCache != null ? sharedCache : (sharedCache = new Cache(cacheFile, 1024 * 1024 * 200));
                    NetworkInterceptor mNetworkInterceptor = new NetworkInterceptor();
                    appClient = builder
                            .cache(cache)
                            .addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    Request originalRequest = chain.request();
                                    HttpUrl httpUrl = originalRequest.url().newBuilder()
                                            .scheme(originalRequest.url().scheme())
                                            .host(originalRequest.url().host()).build();
                                    Request request = originalRequest.newBuilder()
                                            .method(originalRequest.method(), originalRequest.body())
                                            .url(httpUrl)
                                            .addHeader("Content-Encoding", "gzip").build();
                                    return chain.proceed(request);

                                }
                            })
                            .addNetworkInterceptor(mNetworkInterceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(15, TimeUnit.SECONDS).build();

                }

            }
        }
    }

    /**
     * Builds the log client. If no log certificate stream is set yet, it first starts
     * CertificateManager and builds once that reports back.
     */
    private static void initCertificatesAndLogClient() {
        PkLog.d(TAG, "initOkhttp");
        if (logInputString == null) {
            PkLog.d(TAG, "initOkhttp == NULL");
            // Both outcomes build the client. Each callback reads logInputString at the moment it
            // runs, not when init was started, so a stream assigned during init is picked up. If
            // the field is still null, the default trust settings apply.
            CertificateManager.getInstance().init(PumpkinManager.mContext, new CertificateManager.InitCompleteCallback() {

                @Override
                public void onSuccess() {
                    PkLog.d(TAG, "CertificateManager INIT onSuccess");
                    try {
                        buildLogClient(logInputString);
                    } catch (Exception e) {
                        Log.d(TAG, "initOkhttp ex " + e);
                        ExceptionErrorCollectManager.getInstance().collectError(e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail() {
                    PkLog.d(TAG, "CertificateManager INIT onFail");
                    try {
                        buildLogClient(logInputString);
                    } catch (Exception e) {
                        Log.d(TAG, "initOkhttp ex " + e);
                        ExceptionErrorCollectManager.getInstance().collectError(e);
                        e.printStackTrace();
                    }
                }
            });

        } else {
            PkLog.d(TAG, "initOkhttp != NULL");
            try {
                buildLogClient(logInputString);
            } catch (Exception e) {
                PkLog.d(TAG, "initOkhttp ex " + e);
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts every X.509 certificate found in the stream into an in-memory keystore and returns a
     * TLS socket factory whose trust managers accept only chains leading to those certificates.
     */
    private static SSLSocketFactory createSslSocketFactory(InputStream inputsString) throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty keystore instead of reading one from storage.
        keyStore.load(null);
        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(inputsString);
        int cc = 0;
        for (Certificate c :
                certificates) {
            // Aliases are the certificate's position in the stream: the first is "0", the second
            // "1", and so on.
            keyStore.setCertificateEntry(Integer.toString(cc++), c);
        }
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Passing null key managers means the client presents no certificate of its own. The trust
        // managers come only from the keystore built above.
        sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
        return sslContext.getSocketFactory();
    }
}
