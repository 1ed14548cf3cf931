/*
 * Provides one shared OkHttp client and builds a POST request for a fixed page endpoint. The
 * constructor sets up a caching, intercepted client whose timeouts all come from AppConfig.
 * fetchPage combines a constant JSON body with fixed headers and a default user agent. It returns
 * an unexecuted Call, which the caller then executes or enqueues.
 */
package app.network2;

import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeHeaders;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import app.config2.AppConfig;

import app.network.CacheConfig;

import app.cache.interceptor.ApiInterceptor;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

// 页面请求客户端（单例，OkHttp）：负责构建POST到腾讯视频页面接口的请求。
public class PageClient {
    // 单例
    public static PageClient instance;
    // 复用的 OkHttp 客户端
    public final OkHttpClient client;

    // 初始化客户端，带缓存与拦截器，以及超时配置
    public PageClient() {
        // The builder is wrapped by RetrofitUrlManager so that requests pass through its URL
        // replacement, then given the API interceptor and the shared cache.
        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .addInterceptor(new ApiInterceptor(0))
                .cache(CacheConfig.createCache());

        // Connect, read and write timeouts all use the same AppConfig value, in milliseconds.
        client = builder
                .connectTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(AppConfig.cacheTimeoutMillis, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    // 获取单例实例
    public static PageClient getInstance() {
        // The outer check skips locking after the first creation; the inner check stops two
        // threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (PageClient.class) {
                if (instance == null) {
                    instance = new PageClient();
                }
            }
        }
        return instance;
    }

    // 构建并返回页面请求调用对象。包含固定URL、JSON请求体和通用请求头。
    public Call fetchPage() {
        // 准备请求
        MediaType mediaType = MediaType.parse("application/json");
        // The body is a fixed literal with CRLF line breaks and is sent unchanged on every call.
        String json = "{\r\n" +
                "    \"page_context\": null,\r\n" +
                "    \"page_params\": {\r\n" +
                "        \"page_id\": \"100101\",\r\n" +
                "        \"page_type\": \"channel\",\r\n" +
                "        \"skip_privacy_types\": \"0\",\r\n" +
                "        \"support_click_scan\": \"1\"\r\n" +
                "    },\r\n" +
                "    \"page_bypass_params\": {\r\n" +
                "        \"params\": {\r\n" +
                "            \"caller_id\": \"3000010\",\r\n" +
                "            \"data_mode\": \"default\",\r\n" +
                "            \"page_id\": \"100101\",\r\n" +
                "            \"page_type\": \"channel\",\r\n" +
                "            \"platform_id\": \"2\",\r\n" +
                "            \"user_mode\": \"default\"\r\n" +
                "        },\r\n" +
                "        \"scene\": \"channel\",\r\n" +
                "        \"abtest_bypass_id\": \"8a7081c710c2e011\"\r\n" +
                "    }\r\n" +
                "}";
        // OkHttp adds a UTF-8 charset to the content type here, because the parsed type names
        // none.
        RequestBody body = RequestBody.create(mediaType, json);
        // 请求腾讯视频
        Request request = new Request.Builder()
                .url(app.network.DomainConfig.resolve("https://pbaccess.video.qq.com/trpc.vector_layout.page_view.PageService/getPage?video_appid=3000010"))
                .method("POST", body)
                .addHeader("Origin", "https://v.qq.com")
                .addHeader("Referer", "https://v.qq.com/")
                .addHeader("Cookie", "video_platform=2;")
                .addHeader("User-Agent", AnalyzeHeaders.getDefaultUserAgent())
                .addHeader("Content-Type", "application/json")
                .build();
        // An OkHttp Call runs only once, so each fetchPage call returns a new Call from the shared
        // client.
        return client.newCall(request);
    }
}
