package com.galderen.movie.common.util;

import java.util.Locale;

/**
 * Tells a play address that a player can open directly (a media file or stream) from one that is
 * a page and must be parsed or sniffed first.
 */
public final class PlayUrlChecker {

    private static final String[] MEDIA_SUFFIXES = {
            ".m3u8", ".mp4", ".flv", ".mkv", ".avi", ".mov", ".ts", ".m4v", ".webm", ".mp3", ".m4a", ".mpd"
    };

    private PlayUrlChecker() {
    }

    /** True unless the address is a stream or media file (magnet, rtmp, ..., or a media suffix). */
    public static boolean needsParsing(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        if (lower.startsWith("magnet:") || lower.startsWith("ed2k:") || lower.startsWith("thunder:")
                || lower.startsWith("rtmp:") || lower.startsWith("rtsp:") || lower.startsWith("mms:")) {
            return false;
        }
        String path = lower;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        for (String suffix : MEDIA_SUFFIXES) {
            if (path.endsWith(suffix) || lower.contains(suffix + "?")) {
                return false;
            }
        }
        return true;
    }
}
