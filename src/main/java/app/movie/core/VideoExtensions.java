package app.movie.core;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * File name extensions of playable video files.
 */
public final class VideoExtensions {
    public static final Set<String> EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "mkv", "avi", "rmvb", "rm", "flv", "wmv", "mov", "m4v", "3gp", "ts", "m2ts", "mts",
            "mpg", "mpeg", "vob", "webm", "f4v", "asf", "divx", "ogv"));

    private VideoExtensions() {
    }

    public static boolean isVideoFile(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return false;
        }
        return EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
