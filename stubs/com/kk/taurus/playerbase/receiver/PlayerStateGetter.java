// Stand-in for PlayerBase's receiver.PlayerStateGetter (com.kk.taurus.playerbase, not served): read-only player state for covers.
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    int getState();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    boolean isBuffering();
}
