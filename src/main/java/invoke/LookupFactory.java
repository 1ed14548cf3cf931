package invoke;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;

/**
 * {@link Lookup} 生成器。
 */
public final class LookupFactory {

    public static Lookup lookup() {
        // Caller-sensitive: the lookup's access rights are this class's, not the caller's.
        return MethodHandles.lookup();
    }

}
