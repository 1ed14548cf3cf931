// Stand-in for ijkplayer's misc.IMediaFormat (tv.danmaku.ijk, not served): a track's format values.
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
    String getString(String name);
}
