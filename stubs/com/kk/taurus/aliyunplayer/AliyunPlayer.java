// Stand-in for PlayerBase's Aliyun player decoder plugin AliyunPlayer (not served): decoder plan 300; plays through media3 ExoPlayer (ExoMediaPlayer).
package com.kk.taurus.aliyunplayer;

import android.content.Context;

import com.welnofen.exoplayer.ExoMediaPlayer;

public class AliyunPlayer extends ExoMediaPlayer {

    public AliyunPlayer(Context context) {
        super(context);
    }
}
