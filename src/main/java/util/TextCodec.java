package util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Text to Base64 and back (UTF-8), for rule scripts (encodeText/decodeText) and for shared
 * subscription text sent as Base64.
 */
public final class TextCodec {

    private TextCodec() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Standard or url-safe Base64, line breaks allowed; throws IllegalArgumentException when it is not Base64. */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim().replace('-', '+').replace('_', '/');
        return new String(Base64.getMimeDecoder().decode(t), StandardCharsets.UTF_8);
    }
}
