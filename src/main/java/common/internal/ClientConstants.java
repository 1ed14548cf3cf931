package common.internal;

/**
 * Marker type passed to the {@link SupervisorCallback} constructor.
 */
public final class ClientConstants {
}
