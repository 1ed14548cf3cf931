// Stand-in for Aliyun player's AliPlayer (com.aliyun.player, not served): only the track calls the track dialog makes; the Aliyun decoder plan plays through media3 here, so no instance of this exists at run time.
package com.aliyun.player;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;

public class AliPlayer {

    public MediaInfo getMediaInfo() {
        return new MediaInfo();
    }

    public TrackInfo currentTrack(TrackInfo.Type type) {
        return null;
    }

    public void selectTrack(int index) {
    }
}
