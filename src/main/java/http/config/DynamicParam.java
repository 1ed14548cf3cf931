package http.config;

import androidx.annotation.NonNull;

/**
 * 动态参数配置接口
 */
public interface DynamicParam {

    /**
     * 获取参数值
     *
     * @return 参数值
     */
    @NonNull
    String get() ;
}
