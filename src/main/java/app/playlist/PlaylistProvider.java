package app.playlist;

import androidx.annotation.Nullable;

import java.util.List;

import com.kk.taurus.playerbase.receiver.GroupValue;

import app.movie.source.DlnaItem;

/**
 * Title and playlist lookups used by PlaylistRegistry. The list and current item come from the
 * given GroupValue, and DefaultPlaylistProvider uses -1 for not found.
 */
public interface PlaylistProvider {
    //主标题
    <T extends DlnaItem> String getMainTitle2(T item);
    //完整显示标题 = 主标题 + 子标题
    <T extends DlnaItem> String getDisplayTitle(T item);
    //子标题
    <T extends DlnaItem> String getTitle(T item);

    <T extends DlnaItem> List<T> getPlayList(GroupValue cache);
    <T extends DlnaItem> T getCurrentItem(GroupValue cache);
    <T extends DlnaItem> int indexOf(List<T> playList, T item);
    <T extends DlnaItem> int getCurrentIndex(GroupValue cache);
    <T extends DlnaItem> int findCurrentIndex(@Nullable List<T> playList, GroupValue cache);
}
