package com.galderen.movie.exception;

/**
 * A movie download that has to stop; the type says why (300 no space left, 400 the file was
 * removed while writing, 800 the download was cancelled), and the download manager picks the
 * stored state from it.
 */
public class DownloadException extends Exception {
    private final int exceptionType;

    public DownloadException(int exceptionType, String message) {
        super(message);
        this.exceptionType = exceptionType;
    }

    public int getExceptionType() {
        return exceptionType;
    }
}
