package invoke;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.reflect.Method;

/**
 * {@link Lookup#unreflectSpecial(Method, Class)} 方法调用器。
 */
public final class UnreflectSpecialFactory {
    public static MethodHandle unreflectSpecial(Lookup lookup, Method method, Class<?> specialCaller) throws IllegalAccessException {
        // Calls bypass overriding; specialCaller must be accessible to the lookup with private
        // rights.
        return lookup.unreflectSpecial(method, specialCaller);
    }
}
