/*
 * Thread-local flag whose value starts as Boolean.FALSE separately on every thread.
 */
package api.client;

public final class BooleanLocal extends ThreadLocal {
    public BooleanLocal() {
    }

    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }

    public BooleanLocal(int i) {
    }
}
