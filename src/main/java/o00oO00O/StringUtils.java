package o00oO00O;

/**
 * String checks shared by the settings, rule and subscription code.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for a zero-length string; whitespace counts as content.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
