/*
 * Gives callers a static entry point that builds a Retrofit service implementation through
 * RetrofitManager, and holds the names of two custom request headers.
 */
package rxhttp;

import androidx.annotation.NonNull;

public class ApiFactory {
    public ApiFactory() {
    }

    @NonNull
    public static <T> T create(Class<T> service) {
        return RetrofitManager.create2(service);
    }

    public ApiFactory(int i) {
    }

    public interface HeaderNames{
        /**
         * 设置自定义的缓存时间
         */
        String CACHE_ALIVE_HEADER = "Retrofit-Cache-Alive-Second";
        /**
         * api地址动态配置
         */
        String BASE_URL_HEADER = "Retrofit-BaseUrl-Redirect";
    }
}
