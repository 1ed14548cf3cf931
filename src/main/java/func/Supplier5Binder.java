package func;

import cn.hutool.core.lang.func.Supplier5;

import java.util.function.Supplier;

/**
 * 将参数绑定到 {@link Supplier5}，返回无参的 {@link Supplier}
 */
public final class Supplier5Binder {
    public static Supplier bind(Supplier5 supplier, Object object, Object object2, Object object3, Object object4, Object object5) {
        // Arguments are fixed at bind time, and each get() calls the supplier again.
        return () -> supplier.get(object, object2, object3, object4, object5);
    }
}
