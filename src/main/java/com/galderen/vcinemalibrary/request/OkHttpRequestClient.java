/*
 * Builds one shared OkHttpClient on first use and hands out Retrofit instances over it, aimed at a
 * base URL chosen from HOST and an optional dev branch number. getRetrofit(callback) first runs
 * initOkHttp with the static inputStream, which can limit TLS trust to the certificates in that
 * stream, and then builds Retrofit. The no-argument getRetrofit depends on client already being
 * set. HOST and inputStream are public static state read at call time. Every request gets
 * identifying headers, then goes through retry and body logging.
 */
package com.galderen.vcinemalibrary.request;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.entity.authentication.SessionIdManager;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.AphClientIdManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.DeviceUtils;
import com.galderen.vcinemalibrary.utils.EnvChangeUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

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
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class OkHttpRequestClient {

    /**
     * Sent on every request as the api_version header.
     */
    public static final String API_VERSION = "5.1.5";

    /**
     * Any HOST other than 0 indexes baseUrls directly. HOST 0 returns baseUrls[0] unless
     * EnvChangeUtil supplies a dev branch number, which is then spliced into a dev path. Example:
     * HOST 2 returns the third entry, while HOST 0 with a branch number returns a URL built from
     * that number. HOST must stay within 0 to 2, since any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getBaseUrl() {
        if (HOST != 0){
            return baseUrls[HOST];
        }else {
            if (TextUtils.isEmpty(EnvChangeUtil.getHostDevBranchNum())) {
                return baseUrls[HOST];
            } else {
                return "http://dev.api.service.example/phone/" + EnvChangeUtil.getHostDevBranchNum() + "/v5.0/";
            }
        }
    }

    /**
     * Indexed by HOST; entries 0 and 2 hold the same address, and entry 1 is the HTTPS one on a
     * custom port.
     */
    private final static String[] baseUrls = new String[]{
            "http://p-beta.api.service.example/v5.0/",
            "https://p.api.backend.example:3099/v5.0/",
            "http://p-beta.api.service.example/v5.0/"
    };

    private static final String TAG = OkHttpRequestClient.class.getSimpleName();
    /**
     * Built once by initOkHttp and shared by every Retrofit from getRetrofit; once set it is never
     * rebuilt, so later changes to inputStream or the captured header values don't reach it.
     */
    private static OkHttpClient client;

    /**
     * Selects the baseUrls entry and is read on every getBaseUrl call, so it must be set before
     * Retrofit instances are built.
     */
    public static int HOST;

    /**
     * Certificate stream read by initOkHttp; when it is null the client keeps OkHttp's default
     * platform trust.
     */
    public static InputStream inputStream;

    /**
     * Initializes the client, then passes a fresh Retrofit to the callback. Any failure in
     * certificate loading or client setup is logged and reported, and the callback is then not
     * called. A null callback still initializes the client.
     */
    public static void getRetrofit(InitRetrofitCallback callback) {
        try {
            initOkHttp(inputStream);

            if (callback != null) {
                callback.onComplete(getRetrofit());
            }
        } catch (Exception e) {
            Log.d(TAG, "initOkhttp ex " + e);
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
    }

    //每次获取retrofit的时候必须首先获取ok http
    public static Retrofit getRetrofit() {
        PkLog.d(TAG, "BASE_URL = " + getBaseUrl());

        // Each call builds a new Retrofit, but all of them share the single client;
        // CustomConverterFactory decodes bodies and the RxJava2 adapter lets service methods
        // return Rx types.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(app.network.DomainConfig.resolve(getBaseUrl())) // 设置网络请求的Url地址
                .addConverterFactory(CustomConverterFactory.create()) // 设置数据解析器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * The SSL factory is built from the stream on every call, but only the call that creates the
     * client uses it. Double-checked locking on Network.class makes concurrent first callers build
     * a single client.
     */
    private static void initOkHttp(InputStream inputStream) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException, IOException {
        PkLog.d(TAG, "instanceOkHttp inputStream == null " + (inputStream == null));
        //这个地方要根据HTTP或者HTTPS 配置参数  InputStream 输入证书的流对象
        SSLSocketFactory sslSocketFactory = null;
        if (inputStream != null) {
            sslSocketFactory = createSslSocketFactory(inputStream);
        }
        if (client == null) { //同步
            synchronized (Network.class) {
                if (client == null) { //双重检查
                    // The cache lives in the "chache" folder under the app cache dir. An existing
                    // Network.sharedCache is reused; otherwise a 200 MiB (209,715,200 bytes) cache
                    // is created and stored back there.
                    File cacheFile = new File(PumpkinManager.mContext.getCacheDir().getAbsolutePath(), "chache");
                    Cache cache = Network.sharedCache != null ? Network.sharedCache : (Network.sharedCache = new Cache(cacheFile, 200 * 1024 * 1024));
                    NetworkInterceptor interceptor = new NetworkInterceptor();
                    // These four values are read once here and used in every request's headers for
                    // the client's lifetime, unlike user_id, session_id and cid, which are looked
                    // up per request.
                    final String channelNo = AppUtil.getChannelNo(PumpkinManager.mContext);
                    final String versionName = AppUtil.getVersion(PumpkinManager.mContext);
                    final String deviceId = UserInfoGlobal.getInstance().getmDeviceId();
                    final String deviceInfo = DeviceUtils.getDeviceInfo();
                    //okhttp log拦截器
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                    // BODY level logs headers and full bodies of every request and response
                    // through HttpLogger.
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    OkHttpClient.Builder mOkbuilder = new OkHttpClient.Builder();
                    //此处添加SSL证书
                    if (sslSocketFactory != null){
                        mOkbuilder.sslSocketFactory(sslSocketFactory);
                    }

                    // Application interceptors run in the order added. The header interceptor is
                    // outermost, so RetryInterceptor resends the already-headed request and
                    // logging sees each attempt separately. NetworkInterceptor runs only for real
                    // network calls, after the cache lookup.
                    client = mOkbuilder
                            .cache(cache)
                            .addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    // header() replaces any value the request already has under
                                    // that name, so these override headers set per call.
                                    Request.Builder builder = chain.request()
                                            .newBuilder()
                                            .header("channel", channelNo)
                                            .header("format", "JSON")
                                            .header("user_id", UserInfoGlobal.getInstance().getUserId() + "")
                                            .header("app_version", versionName)
                                            .header("platform", PumpkinParameters.platform + "")
                                            .header("platform_name", "STRAWBERRY_APH")
                                            .header("session_id", SessionIdManager.getSessionId())
                                            .header("device_id", deviceId)
                                            .header("device_info", deviceInfo)
                                            .header("Content-Type", "application/json")
                                            .header("api_version", API_VERSION);

                                    //cid 如果为空 就不添加了
                                    String cid = AphClientIdManager.getInstance().getClientId();
                                    if (!TextUtils.isEmpty(cid)) {
                                        // addHeader appends, so a cid already on the original
                                        // request is kept alongside this one.
                                        builder.addHeader("cid", cid);
                                    }

                                    return chain.proceed(builder.build());
                                }
                            })
                            .addNetworkInterceptor(interceptor)
                            .addInterceptor(new RetryInterceptor(5))
                            .addInterceptor(httpLoggingInterceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(3, TimeUnit.SECONDS)
                            .build();

                }
            }
        }
    }

    /**
     * Forwards each OkHttp log line to PkLog at verbose level under a fixed tag.
     */
    static class HttpLogger implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(@NonNull String message) {
            PkLog.v("HTTP-LOG-----", message);
        }
    }

    private static TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        PkLog.d(TAG, "getWrappedTrustManagers...");
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        PkLog.d(TAG, "getAcceptedIssuers length = " + originalTrustManager.getAcceptedIssuers().length);

                        return originalTrustManager.getAcceptedIssuers();
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        PkLog.d(TAG, "checkClientTrusted " + certs.length + " -- authType " + authType);
                        try {
                            originalTrustManager.checkClientTrusted(certs, authType);
                        } catch (CertificateException e) {
                            PkLog.d(TAG, "checkClientTrusted " + e);
                            ExceptionErrorCollectManager.getInstance().collectError(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        PkLog.d(TAG, "checkServerTrusted " + certs.length + " -- authType " + authType);
                        try {
                            originalTrustManager.checkServerTrusted(certs, authType);
                        } catch (CertificateException e) {
                            try {
                                originalTrustManager.checkServerTrusted(certs, authType);
                            } catch (CertificateException e1) {
                                ExceptionErrorCollectManager.getInstance().collectError(e1);

                                throw e1;
                            }
                        }

                    }
                }
        };
    }


    /**
     * Loads every X.509 certificate in the stream into an empty in-memory keystore under aliases
     * "0", "1" and so on. It then builds a TLS context whose trust managers accept only chains
     * anchored at those certificates. Example: a stream holding two certificates yields entries
     * "0" and "1". The stream is read to its end here.
     */
    private static SSLSocketFactory createSslSocketFactory(InputStream inputStream) throws
            CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException,
            KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate certificates = null;
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null) initializes an empty keystore, which must happen before entries can be set.
        keyStore.load(null);

        int count = 0;
        for (Iterator<? extends Certificate> iter = cf.generateCertificates(inputStream).iterator(); iter.hasNext(); ) {
            certificates = iter.next();
            keyStore.setCertificateEntry(Integer.toString(count++), certificates);
        }

        /**
         * 创建TrustManager
         */
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
        trustManagerFactory.init(keyStore);


        /**
         * TrustManager[]----重要
         */
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        /**
         * 生成SSLContext
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers means no client certificate is presented.
        sslContext.init(null, trustManagers, new SecureRandom());
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        return sslSocketFactory;
    }

    /**
     * Receives the Retrofit built once initialization succeeds.
     */
    public interface InitRetrofitCallback {
        void onComplete(Retrofit retrofit);
    }

}
