/*
 * Parses a decimal integer string into an int, for use as a ToIntFunction.
 */
package app.net;

import java.util.function.ToIntFunction;

/**
 * 将整数字符串换成整数
 *
 */
public final class StringToIntParser implements ToIntFunction {

    @Override
    public final int applyAsInt(Object str) {
        // "-7" gives -7, while null, empty, non-numeric or out-of-range text such as "2147483648"
        // throws NumberFormatException, and a non-String throws ClassCastException.
        return Integer.parseInt((String) str);
    }
}
