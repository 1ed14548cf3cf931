/*
 * Supplies a new, empty ArrayList on every call, so each caller gets its own mutable container.
 */
package app.collect;

import java.util.ArrayList;
import java.util.function.Supplier;

/** ArrayList创建器 */
public final class ArrayListSupplier implements Supplier {

    @SuppressWarnings("unchecked")
    @Override
    public final Object get() {
        return new ArrayList<>();
    }
}
