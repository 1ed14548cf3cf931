// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk, not served): only the track calls the track dialog makes; the Ijk decoder plan plays through media3 here, so no instance of this exists at run time.
package tv.danmaku.ijk.media.player;

import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class IjkMediaPlayer {

    public IjkTrackInfo[] getTrackInfo() {
        return new IjkTrackInfo[0];
    }

    public int getSelectedTrack(int trackType) {
        return -1;
    }

    public void selectTrack(int track) {
    }
}
