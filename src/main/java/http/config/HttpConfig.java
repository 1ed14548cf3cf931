package http.config;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Retrofit HTTP 配置接口
 * <p>
 * 定义了网络请求的配置项。
 */
public interface HttpConfig {

    /**
     * API 基础URL地址
     *
     * @return 服务器基础URL
     */
    @NonNull
    String getBaseUrl();

    /**
     * 网络请求超时时间，单位：毫秒
     *
     * @return 超时时间
     */
    @IntRange(from = 1)
    long getTimeoutMillis();

    /**
     * Gson 转换器配置
     *
     * @return Gson 实例，可为 null
     */
    @Nullable
    Gson getGson();


    /**
     * 配置 OkHttpClient
     * <p>
     * 允许开发者自定义 OkHttpClient 的配置。
     *
     * @param builder OkHttpClient.Builder
     */
    void configureClient(@NonNull OkHttpClient.Builder builder);

    /**
     * 启用缓存功能
     *
     * @return true 表示启用，false 表示禁用
     */
    boolean isCacheEnabled();

    /**
     * 缓存目录名称
     *
     * @return 缓存目录名称
     */
    @NonNull
    String getCacheDirName();

    /**
     * 缓存文件目录（绝对路径）
     *
     * @return 缓存目录绝对路径
     */
    @NonNull
    String getCacheDirectory();


    /**
     * HTTP 缓存大小限制，单位：字节
     *
     * @return 缓存大小（字节）
     */
    @IntRange(from = 1)
    long getDiskCacheSize();

    /**
     * 缓存最小有效期，单位：秒
     *
     * @return 有效期（秒）
     */
    @IntRange(from = 0)
    long getMinCacheAge();

    /**
     * 缓存最大有效期，单位：秒
     *
     * @return 有效期（秒）
     */
    @IntRange(from = 0)
    long getMaxCacheAge();

    /**
     * 是否开启网络请求的日志打印
     *
     * @return true 表示开启，false 表示关闭
     */
    boolean isLoggingEnabled();

    /**
     * 重试失败的请求
     *
     * @return true 表示启用，false 表示禁用
     */
    boolean isRetryOnFailure();

    /**
     * The value must be zero or greater, and BaseHttpConfig returns 0.
     */
    @IntRange(from = 0)
    long getRetryDelay();

    int getLogLevel();

    /**
     * 静态查询参数，所有请求共享
     *
     * @return 静态查询参数列表
     */
    @Nullable
    Map<String, String> getQueryParams();

    /**
     * 请求头列表，可共享
     *
     * @return 请求头列表
     */
    @Nullable
    Map<String, String> getHeaders();

    /**
     * Cookies 列表
     */
    @Nullable
    Map<String, String> getCookies();

    /**
     * 成功状态码列表
     *
     * @return 状态码列表
     */
    @Nullable
    int[] getSuccessCodes();

    /**
     * 自定义拦截器，可选
     *
     * @return 拦截器列表
     */
    @Nullable
    Interceptor[] getInterceptors();

    /**
     * 网络拦截器，可选
     *
     * @return 网络拦截器列表
     */
    @Nullable
    Interceptor[] getNetworkInterceptors();

    /**
     * Class 与对应 tag 的映射
     */
    @Nullable
    Map<Class<?>, String> getClassTags();

    @Nullable
    Map<String,DynamicParam> getDynamicParams();

    /**
     * This is the header counterpart of getDynamicParams, with the same non-null rule for
     * DynamicParam.get().
     */
    @Nullable
    Map<String,DynamicParam> getDynamicHeaders();
}
