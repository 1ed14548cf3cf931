/*
 * Logs a warning made of a prefix string followed by an integer.
 */
package androidx.media3.common.audio;

import androidx.media3.common.util.Log;

public final class WarningLogHelper {
    public static void logWarning(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        // The third argument is the tag, so ("x=", 5, tag) logs "x=5".
        Log.w(str2, sb.toString());
    }
}
