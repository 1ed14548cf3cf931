package invoke;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.MethodType;

public final class StaticHandleFactory {
    public static MethodHandle findStatic(Lookup lookup, Class<?> methodClass, String name, MethodType type) throws IllegalAccessException, NoSuchMethodException {
        // The handle takes no receiver; the target class may be initialized when first invoked.
        return lookup.findStatic(methodClass, name, type);
    }
}
