// Stand-in for ijkplayer's misc.IjkTrackInfo (tv.danmaku.ijk, not served): one stream of the playing media.
package tv.danmaku.ijk.media.player.misc;

public class IjkTrackInfo {

    public int getTrackType() {
        return 0;
    }

    public String getLanguage() {
        return null;
    }

    public String getInfoInline() {
        return null;
    }

    public IMediaFormat getFormat() {
        return null;
    }
}
