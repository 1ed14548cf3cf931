/*
 * Error categories passed to AdSession.error; toString yields "generic" or "video".
 */
package adsession;

public enum ErrorType {

    GENERIC("generic"),
    VIDEO("video");

    private final String errorType;

    private ErrorType(String str) {
        this.errorType = str;
    }

    @Override
    public String toString() {
        return this.errorType;
    }
}
