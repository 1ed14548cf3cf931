package exception;

/**
 * A failed request as the screens show it: a code (HTTP status, the server's own code, or one of
 * ExceptionHandler's codes) and a message meant for display.
 */
public class ApiException extends Exception {
    public final int code;
    public String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
