package invoke;

import java.lang.invoke.MethodHandles.Lookup;

/**
 * {@link Object} to {@link Lookup} 的类型转换实现。
 */
public final class LookupCast {
    public static Lookup cast(Object object) {
        // A non-Lookup argument throws ClassCastException; null passes through unchanged.
        return (Lookup) object;
    }
}
