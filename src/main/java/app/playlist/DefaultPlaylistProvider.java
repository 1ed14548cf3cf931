/*
 * Default provider that reads playlist state straight out of the GroupValue. Values are cast
 * unchecked to the caller's type, so a wrongly typed entry fails where the caller uses it. Index
 * lookups scan in order with equals, skip null entries and return the first match or -1.
 * getCurrentIndex chains getPlayList and findCurrentIndex, so overriding either one changes it.
 */
package app.playlist;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

import com.kk.taurus.playerbase.receiver.GroupValue;

import app.movie.source.DlnaItem;

/**
 * Reads the playlist and the current item from fixed GroupValue keys. Main and display titles are
 * always empty here, so subclasses supply them.
 */
public class DefaultPlaylistProvider implements PlaylistProvider {
    public DefaultPlaylistProvider() {
    }

    /**
     * The argument is ignored; this behaves like the no-argument constructor.
     */
    public DefaultPlaylistProvider(int i) {
    }

    @Override public <T extends DlnaItem> String getMainTitle2(@Nullable T item) {
        return "";
    }

    @Override public <T extends DlnaItem> String getDisplayTitle(@Nullable T item) {
        return "";
    }

    /**
     * Never returns null: a null item or an empty title both give "".
     */
    @Override public <T extends DlnaItem> String getTitle(@Nullable T item) {
        if (item != null) {
            String title = item.getTitle();
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "";
    }

    @Override public <T extends DlnaItem> List<T> getPlayList(GroupValue cache) {
        if (cache != null) {
            // The cast does not check elements, so a mismatched element type shows up as a
            // ClassCastException when the caller reads it.
            return (List<T>) cache.get("video_play_list");
        }
        return null;
    }

    @Override public <T extends DlnaItem> T getCurrentItem(GroupValue cache) {
        if (cache != null) {
            return (T) cache.get("current_play_video");
        }
        return null;
    }

    /**
     * With duplicates the first index wins. Example: list [a, null, b] and item b give 2.
     */
    @Override public <T extends DlnaItem> int indexOf(@Nullable List<T> playList, @Nullable T item) {
        if (playList != null && item != null) {
            for (int i = 0; i < playList.size(); i++) {
                T it = playList.get(i);
                if (it != null && it.equals(item)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override public <T extends DlnaItem> int getCurrentIndex(GroupValue cache) {
        if (cache != null) {
            List<T> playList = getPlayList(cache);
            return findCurrentIndex(playList, cache);
        }
        return -1;
    }

    /**
     * Same search, against the current item cached in the GroupValue. Returns -1 when the list, the
     * cache or the current item is null.
     */
    @Override public <T extends DlnaItem> int findCurrentIndex(@Nullable List<T> playList, GroupValue cache) {
        if (playList != null && cache != null) {
            // Goes through getCurrentItem, so a subclass that overrides it changes this lookup
            // too.
            T current = getCurrentItem(cache);
            if (current != null) {
                for (int i = 0; i < playList.size(); i++) {
                    T it = playList.get(i);
                    if (it != null && it.equals(current)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
}
