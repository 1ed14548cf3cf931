package invoke;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.reflect.Method;

/**
 * {@link Lookup#unreflect(Method)} 方法调用器。
 */
public final class UnreflectHandleFactory {
    public static MethodHandle unreflect(Lookup lookup, Method m) throws IllegalAccessException {
        // For instance methods the receiver becomes the handle's first parameter.
        return lookup.unreflect(m);
    }
}
