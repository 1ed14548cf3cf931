package ref;

import java.lang.ref.WeakReference;
import java.util.function.Function;

/**
 * The reference does not keep its referent alive; get() may return null.
 */
public final class WeakReferenceWrapper implements Function<Object, WeakReference> {
    public WeakReferenceWrapper() {
    }

    public WeakReferenceWrapper(int i) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public WeakReference apply(Object o) {
        return new WeakReference(o);
    }
}
