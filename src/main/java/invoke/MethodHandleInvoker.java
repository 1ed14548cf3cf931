package invoke;

import java.lang.invoke.MethodHandle;

/**
 * {@link MethodHandle#invokeWithArguments(Object...)} 方法调用器。
 */
public final class MethodHandleInvoker {
    public static Object invokeWithArguments(MethodHandle handle, Object[] args) throws Throwable {
        // Any Throwable from the target propagates unwrapped, hence the broad throws clause.
        return handle.invokeWithArguments(args);
    }
}
