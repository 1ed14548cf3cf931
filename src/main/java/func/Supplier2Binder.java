package func;

import cn.hutool.core.lang.func.Supplier2;

import java.util.function.Supplier;

/**
 * 将参数绑定到 {@link Supplier2}，返回无参的 {@link Supplier}
 */
public final class Supplier2Binder {
    public static Supplier bind(Supplier2 supplier, Object object, Object object2) {
        // Arguments are fixed at bind time; each get() calls the supplier again.
        return () -> supplier.get(object, object2);
    }
}
