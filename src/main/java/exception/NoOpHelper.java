package exception;

public final class NoOpHelper {

    /**
     * Intentionally empty, for callers that need a method reference doing nothing.
     */
    public static void doNothing() {
    }
}
