package invoke;

import java.lang.invoke.MethodType;

/**
 * {@link MethodType#methodType(Class, Class[])} 方法调用器。
 */
public final class MethodTypeFactory {
    public static MethodType methodType(Class<?> rtype, Class<?>[] parameterTypes) {
        // An empty array yields a type that takes no parameters.
        return MethodType.methodType(rtype, parameterTypes);
    }
}
