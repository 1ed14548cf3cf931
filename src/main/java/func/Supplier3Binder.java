package func;

import cn.hutool.core.lang.func.Supplier3;

import java.util.function.Supplier;

/**
 * 将参数绑定到 {@link Supplier3}，返回无参的 {@link Supplier}
 */
public final class Supplier3Binder {
    public static Supplier bind(Supplier3 supplier, Object object, Object object2, Object object3) {
        // Arguments are fixed at bind time; each get() calls the supplier again.
        return () -> supplier.get(object, object2, object3);
    }
}
