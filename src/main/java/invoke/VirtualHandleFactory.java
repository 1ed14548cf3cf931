package invoke;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.MethodType;

/**
 * {@link Lookup#findVirtual(Class, String, MethodType)} 方法调用器。
 */
public final class VirtualHandleFactory {
    public static MethodHandle findVirtual(Lookup lookup, Class<?> refc, String name, MethodType type) throws IllegalAccessException, NoSuchMethodException {
        // The resulting handle takes the receiver object as its first parameter.
        return lookup.findVirtual(refc, name, type);
    }
}
