// Stand-in for PlayerBase's SysMediaPlayer (com.kk.taurus.playerbase, not served): decoder plan 0; plays through media3 ExoPlayer (ExoMediaPlayer).
package com.kk.taurus.playerbase.player;

import android.content.Context;

import com.welnofen.exoplayer.ExoMediaPlayer;

public class SysMediaPlayer extends ExoMediaPlayer {

    public SysMediaPlayer(Context context) {
        super(context);
    }
}
