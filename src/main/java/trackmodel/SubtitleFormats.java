package trackmodel;

import androidx.media3.common.MimeTypes;

import java.util.Locale;

/**
 * The MIME type of a subtitle file, from its extension (ass/ssa, srt, vtt, ttml).
 */
public final class SubtitleFormats {

    public static String getMimeType(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".ass") || lower.endsWith(".ssa")) {
            return MimeTypes.TEXT_SSA;
        } else if (lower.endsWith(".vtt")) {
            return MimeTypes.TEXT_VTT;
        } else if (lower.endsWith(".ttml")) {
            return MimeTypes.APPLICATION_TTML;
        }
        return MimeTypes.APPLICATION_SUBRIP;
    }
}
