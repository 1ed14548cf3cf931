/*
 * Declares an empty final marker class, used as a constructor parameter type of ResultFinalizer.
 */
package api.client;

public final class FinalizerMarker {
}
