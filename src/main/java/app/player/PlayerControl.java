/*
 * Contract for a player front end over the playerbase library, generic in a presenter type P that
 * refers to itself. It groups data source setup, listener registration through add and remove
 * pairs whose remove methods return a boolean, render and aspect configuration, transport
 * commands, and queries for state, buffering, position and duration as int values.
 */
package app.player;

import com.kk.taurus.playerbase.render.AspectRatio;

import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

import media.DataSource;

import com.kk.taurus.playerbase.provider.IDataProvider;

import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * 播放器控制接口。
 */
public interface PlayerControl<P extends BasePlayerPresenter<P>> {

    void setDataSource(DataSource dataSource);


    /**
     * The delegate is typed with the same P as this control, tying it to one presenter type.
     */
    void setPlayerStateListener(BasePlayerPresenter.DefaultDelegate<P> stateDelegate);

    void addOnPlayerEventListener(OnPlayerEventListener listener);

    boolean removeOnPlayerEventListener(OnPlayerEventListener listener);

    void addOnErrorEventListener(OnErrorEventListener listener);

    boolean removeOnErrorEventListener(OnErrorEventListener listener);

    void addOnReceiverEventListener(OnReceiverEventListener listener);

    boolean removeOnReceiverEventListener(OnReceiverEventListener listener);

    void setOnProviderListener(IDataProvider.OnProviderListener providerListener);

    /**
     * Unlike setOnProviderListener, this takes a whole IDataProvider rather than its listener.
     */
    void setOnProviderListener2(IDataProvider dataProvider);


    /**
     * Takes a ReceiverGroup, whatever the parameter name suggests.
     */
    void setOnErrorListener(ReceiverGroup errorListener);

    void setRenderType(int renderType);

    void setAspectRatio(AspectRatio aspectRatio);

    void setLooping(boolean looping);

    void play();

    void pause();

    void resume();

    void stop();

    void reset();

    void destroy();

    void pausePlayback();

    void startPlayback();

    void releaseSurface();

    void seekTo(int msc);

    void setSpeed(float speed);

    boolean isInPlaybackState();

    boolean isPlaying();

    boolean isMuted();

    void setMuted(boolean muted);

    void setStartPosition(int mesc);

    int getState();

    int getBufferPercentage();

    int getCurrentPosition();

    int getDuration();

}
