package invoke;

import java.lang.invoke.MethodHandles;

/**
 * 返回 {@link MethodHandles} 类。
 */
public final class MethodHandlesHolder {

    public static Class methodHandlesClass() {
        // Returns the class object itself, not an instance or lookup.
        return MethodHandles.class;
    }

}
