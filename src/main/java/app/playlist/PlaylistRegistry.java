/*
 * Process-wide static holder for the active PlaylistProvider, with a static pass-through for each
 * lookup. Every pass-through calls ensureInitialized first, so a DefaultPlaylistProvider is
 * created lazily when none is set. Passing null to setProvider falls back to a fresh default.
 */
package app.playlist;

import java.util.List;

import com.kk.taurus.playerbase.receiver.GroupValue;

import app.movie.source.DlnaItem;

public class PlaylistRegistry {
    /**
     * Public, so it can be assigned directly; a null value is still replaced on the next call to
     * any pass-through.
     */
    public static PlaylistProvider provider = null;

    public static PlaylistProvider getProvider() {
        ensureInitialized();
        return provider;
    }

    /**
     * Creates the default only when the field is null and never replaces a provider that is
     * already set.
     */
    public static void ensureInitialized() {
        if (provider == null) {
            provider = new DefaultPlaylistProvider();
        }
    }

    //带显示名称的标题
    public static <T extends DlnaItem> String getDisplayTitle(T item) {
        ensureInitialized();
        return provider.getDisplayTitle(item);
    }

    public static <T extends DlnaItem> int getCurrentIndex(GroupValue cache) {
        ensureInitialized();
        return provider.getCurrentIndex(cache);
    }

    public static <T extends DlnaItem> T getCurrentItem(GroupValue cache) {
        ensureInitialized();
        return provider.getCurrentItem(cache);
    }

    public static <T extends DlnaItem> int indexOf(List<T> playList, T item) {
        ensureInitialized();
        return provider.indexOf(playList, item);
    }

    /**
     * Maps to getMainTitle2 on the provider.
     */
    public static <T extends DlnaItem> String getMainTitle(T item) {
        ensureInitialized();
        return provider.getMainTitle2(item);
    }

    public static <T extends DlnaItem> int findCurrentIndex(List<T> playList, GroupValue cache) {
        ensureInitialized();
        return provider.findCurrentIndex(playList, cache);
    }

    public static <T extends DlnaItem> String getTitle(T item) {
        ensureInitialized();
        return provider.getTitle(item);
    }

    public static <T extends DlnaItem> List<T> getPlayList(GroupValue cache) {
        ensureInitialized();
        return provider.getPlayList(cache);
    }

    // 切换 Provider
    public static void setProvider(PlaylistProvider provider) {
        // Assigns first, then initializes, so null here ends with a new DefaultPlaylistProvider.
        PlaylistRegistry.provider = provider;
        ensureInitialized();

    }
}
