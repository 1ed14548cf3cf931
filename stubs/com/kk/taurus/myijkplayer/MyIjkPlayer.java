// Stand-in for PlayerBase's Ijk decoder plugin MyIjkPlayer (com.kk.taurus.myijkplayer, not served): decoder plan 100; plays through media3 ExoPlayer (ExoMediaPlayer).
package com.kk.taurus.myijkplayer;

import android.content.Context;

import com.welnofen.exoplayer.ExoMediaPlayer;

public class MyIjkPlayer extends ExoMediaPlayer {

    public MyIjkPlayer(Context context) {
        super(context);
    }
}
