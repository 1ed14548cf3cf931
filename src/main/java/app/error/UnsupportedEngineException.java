package app.error;

/**
 * Thrown when a download engine can't run on this device. The message names the engine.
 */
public class UnsupportedEngineException extends RuntimeException {

    public UnsupportedEngineException(String engineName) {
        super("Unsupported engine: " + engineName);
    }
}
