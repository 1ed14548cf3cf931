/*
 * Extends the default provider so a VideoSource gets a display title built from getMainTitle2 and
 * the inherited getTitle, joined by a space. List and index lookups stay inherited.
 */
package app.playlist;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.movie.source.DlnaItem;
import app.movie.source.VideoSource;

/**
 * Adds VideoSource main titles. Other DlnaItem types get empty main and display titles.
 */
public class MainTitlePlaylistProvider extends DefaultPlaylistProvider{
    public MainTitlePlaylistProvider() {
        super(0);
    }

    /**
     * The argument is ignored and 0 is passed up, so both constructors are the same.
     */
    public MainTitlePlaylistProvider(int i) {
        super(0);
    }

    @Override
    public <T extends DlnaItem> String getMainTitle2(@Nullable T item) {
        // Returns "" for null, for non-VideoSource items and for an empty main title, never null.
        String mainTitle = "";
        if (item instanceof VideoSource) {
            mainTitle = ((VideoSource) item).getMainTitle();
            if (!TextUtils.isEmpty(mainTitle)) {
                return mainTitle;
            }
        }
        return "";
    }

    @Override public <T extends DlnaItem> String getDisplayTitle(@Nullable T item) {
        if (item == null) return "";
        // Example: main "Season 1" and title "Ep 3" give "Season 1 Ep 3"; an empty main title
        // gives "Ep 3"; an empty title leaves "Season 1 " with a trailing space.
        StringBuilder sb = new StringBuilder();
        if (item instanceof VideoSource) {
            VideoSource source = (VideoSource) item;
            //主标题
            String mainTitle = getMainTitle2(item);
            if (!TextUtils.isEmpty(mainTitle)) {
                sb.append(mainTitle).append(" ");
            }

            String title = getTitle(item);
            if (!TextUtils.isEmpty(title)) {
                sb.append(title);
            }
        }
        return sb.toString();
    }
}
