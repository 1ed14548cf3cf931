package invoke;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.MethodType;

/**
 * {@link Lookup#findSpecial(Class, String, MethodType, Class)} 方法调用器。
 */
public final class SpecialHandleFactory {
    public static MethodHandle findSpecial(Lookup lookup, Class<?> refc, String name, MethodType type, Class<?> specialCaller) throws IllegalAccessException, NoSuchMethodException {
        // Calls bypass overriding, like super; specialCaller must match the lookup's access.
        return lookup.findSpecial(refc, name, type, specialCaller);
    }
}
