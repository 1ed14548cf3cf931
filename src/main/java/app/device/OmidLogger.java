/*
 * Writes library messages to the Android log under one tag; info messages are written only when
 * debugging is enabled and the text is non-empty.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import sdk.OmidDebug;

public final class OmidLogger {

    public static void logInfo(final String s) {
        if (OmidDebug.enabled) {
            if (!TextUtils.isEmpty(s)) {
                Log.i("OMIDLIB", s);
            }
        }
    }

    public static void logError(final String s, final Exception ex) {
        if (OmidDebug.enabled && !TextUtils.isEmpty(s) || ex != null) {
            Log.e("OMIDLIB", s, ex);
        }
    }
}
