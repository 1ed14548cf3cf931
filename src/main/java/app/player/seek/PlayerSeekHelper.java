/*
 * Forwards a position and seek mode straight to MediaPlayer.seekTo(long, int), with no checks of
 * its own.
 */
package app.player.seek;

import android.media.MediaPlayer;

/**
 * 按指定的定位模式将 MediaPlayer 定位到指定位置
 */
public final class PlayerSeekHelper {
    public static void seekPlayer(MediaPlayer player, long position, int mode) {
        player.seekTo(position, mode);
    }
}
