package func;

import cn.hutool.core.lang.func.Supplier1;

import java.util.function.Supplier;

/**
 * 将参数绑定到 {@link Supplier1}，返回无参的 {@link Supplier}
 */
public final class Supplier1Binder {
    public static Supplier bind(Supplier1 supplier, Object object) {
        // Lazy: each get() calls the supplier again with the bound argument.
        return () -> supplier.get(object);
    }
}
