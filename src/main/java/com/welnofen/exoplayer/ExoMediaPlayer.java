package com.welnofen.exoplayer;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Decoder plan 200: plays through androidx.media3's ExoPlayer, which it keeps in a field
 * (TrackSelectionDialog reads the tracks from that field).
 */
public class ExoMediaPlayer {

    private final ExoPlayer mMediaPlayer;

    public ExoMediaPlayer(Context context) {
        mMediaPlayer = new ExoPlayer.Builder(context).build();
    }
}
