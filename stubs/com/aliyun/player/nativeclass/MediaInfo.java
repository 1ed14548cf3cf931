// Stand-in for Aliyun player's nativeclass.MediaInfo (com.aliyun.player, not served): the streams of the playing media.
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {

    public List<TrackInfo> getTrackInfos() {
        return new ArrayList<>();
    }
}
