package invoke;

import java.lang.invoke.MethodHandle;

/**
 * {@link MethodHandle#bindTo(Object)} 方法调用器。
 */
public final class BoundHandleFactory {

    public static MethodHandle bindTo(MethodHandle handle, Object object) {
        // Fixes the leading parameter, which must be a reference type, not primitive.
        return handle.bindTo(object);
    }

}
