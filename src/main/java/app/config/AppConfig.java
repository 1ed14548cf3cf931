package app.config;

/**
 * 应用配置类 - BuildConfig 字段
 */
public final class AppConfig {
    
    /**
     * 应用是否为调试模式
     */
    public static final boolean DEBUG = false;
    
    /**
     * 应用包名
     */
    public static final String PACKAGE_NAME = "com.welnofen";
    
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
}
