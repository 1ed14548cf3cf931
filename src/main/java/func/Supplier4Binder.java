package func;

import cn.hutool.core.lang.func.Supplier4;

import java.util.function.Supplier;

/**
 * 将参数绑定到 {@link Supplier4}，返回无参的 {@link Supplier}
 */
public final class Supplier4Binder {
    public static Supplier bind(Supplier4 supplier, Object object, Object object2, Object object3, Object object4) {
        // Arguments are fixed at bind time; each get() calls the supplier again.
        return () -> supplier.get(object, object2, object3, object4);
    }
}
