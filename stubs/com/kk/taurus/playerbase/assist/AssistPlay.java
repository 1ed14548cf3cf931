// Stand-in for PlayerBase's assist.AssistPlay (com.kk.taurus.playerbase, not served): the player as an assist event handler sees it.
package com.kk.taurus.playerbase.assist;

import media.DataSource;

public interface AssistPlay {
    void setDataSource(DataSource dataSource);

    void play();

    void pause();

    void resume();

    void seekTo(int msc);

    void stop();

    void reset();

    void rePlay(int msc);

    int getCurrentPosition();
}
