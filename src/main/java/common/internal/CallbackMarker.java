/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package common.internal;

public interface CallbackMarker {
}
