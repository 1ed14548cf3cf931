package invoke;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.MethodType;

/**
 * {@link Lookup#findConstructor(Class, MethodType)} 方法调用器。
 */
public final class ConstructorHandleFactory {
    public static MethodHandle findConstructor(Lookup lookup, Class<?> refc, MethodType type) throws IllegalAccessException, NoSuchMethodException {
        // The type's return must be void; the handle returns the new instance.
        return lookup.findConstructor(refc, type);
    }
}
