package app.movie;

/**
 * A movie's detail page could not be had: its address gave no content. The message names the
 * address and is shown to the user as it is (see app.error.ErrorMapper).
 */
public class MovieUrlException extends Exception {

    public MovieUrlException() {
        super("影片地址无内容");
    }

    public MovieUrlException(String url) {
        super(String.format("%s影片地址无内容", url == null ? "" : url));
    }
}
