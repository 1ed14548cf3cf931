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

    /**
     * 本地 HTTP 服务端口（FileServer、M3u8Handler 在请求没有 Host 头时用它拼地址）；服务启动时写入
     */
    public static volatile int serverPort;

    public static int getServerPort() {
        return serverPort;
    }
}
