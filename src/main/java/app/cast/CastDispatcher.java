package app.cast;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 投屏分发中心。
 * 管理业务 Key 和处理器的注册，以及任务的分发。
 */
public class CastDispatcher {

    /**
     * ConcurrentHashMap rejects null values, so registering a null handler throws
     * NullPointerException.
     */
    public static final ConcurrentHashMap<String, CastHandler> handlers = new ConcurrentHashMap<>();
    
    // 默认处理器
    public static final CastHandler defaultHandler = new CastPayloadHandler(0);

    /**
     * 尝试分发任务。
     * 根据 Key 查找对应的 Handler，如果找到则执行，否则执行默认处理器。
     * @param key 业务Key
     * @param data 业务数据
     * @return true 表示找到了专用Handler，false 表示使用了默认Handler
     */
    public static boolean dispatch(String key, Object data) {
        // A null key finds no handler, so the data goes to defaultHandler.
        CastHandler handler = getHandler(key);
        if (handler != null) {
            handler.handle(data);
            return true;
        } else {
            defaultHandler.handle(data);
            return false;
        }
    }

    /**
     * 根据Key获取对应的Handler。
     * @param key 业务Key
     * @return Handler实例，如果未注册则返回null。
     */
    public static CastHandler getHandler(String key) {
        if (key == null) return null;
        return handlers.get(key);
    }

    public static void registerHandler(String key, CastHandler handler) {
        if (key == null) throw new IllegalArgumentException("Key cannot be null");
        // Replaces any handler already registered under the same key.
        handlers.put(key, handler);
    }

    public static void unregisterHandler(String key) {
        if (key == null) return;
        handlers.remove(key);
    }
}
