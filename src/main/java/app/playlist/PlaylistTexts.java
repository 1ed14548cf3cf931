/*
 * Both helpers ignore their arguments and always return an empty string.
 */
package app.playlist;

import app.movie.source.DlnaItem;

public final class PlaylistTexts {

    public static String getTitleLabel(PlaylistProvider provider, DlnaItem item) {

        return "";
    }

    public static String getSubtitle(PlaylistProvider provider, DlnaItem item) {
        return "";
    }
}
