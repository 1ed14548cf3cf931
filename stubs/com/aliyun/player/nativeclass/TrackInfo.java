// Stand-in for Aliyun player's nativeclass.TrackInfo (com.aliyun.player, not served): one stream of the playing media.
package com.aliyun.player.nativeclass;

public class TrackInfo {

    public enum Type {
        TYPE_VIDEO,
        TYPE_AUDIO,
        TYPE_SUBTITLE,
        TYPE_VOD
    }

    public Type getType() {
        return Type.TYPE_VOD;
    }

    public int getIndex() {
        return -1;
    }

    public String getDescription() {
        return null;
    }

    public String getAudioLang() {
        return null;
    }

    public int getAudioSampleFormat() {
        return 0;
    }

    public String getSubtitleLang() {
        return null;
    }

    public int getVideoBitrate() {
        return -1;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }
}
