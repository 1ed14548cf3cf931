/*
 * Implements ClientListener with no members of its own; both constructors do nothing and the int
 * is ignored.
 */
package common.internal;

public final class EmptyImpl implements ClientListener {
    public EmptyImpl() {
    }

    public EmptyImpl(int i) {
    }
}
