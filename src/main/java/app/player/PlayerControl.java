package app.player;

import com.kk.taurus.playerbase.render.AspectRatio;

import app.event.OnErrorEventListener;
import app.event.OnPlayerEventListener;

import app.media.DataSource;

import app.provider.DataProvider;

import app.receiver.ConfigStore;
import app.receiver.ReceiverEventListener;

/**
 * 播放器控制接口。
 */
public interface PlayerControl<P extends BasePlayerPresenter<P>> {

    /**
     * P is self-bounded by BasePlayerPresenter<P>. This lets setPlayerStateListener take a
     * delegate typed to the concrete presenter class instead of the base class.
     */
    void setDataSource(DataSource dataSource);


    void setPlayerStateListener(BasePlayerPresenter.DefaultDelegate<P> stateDelegate);

    void addOnPlayerEventListener(OnPlayerEventListener listener);

    /**
     * Each listener kind has an add and a boolean remove. Keep additions paired with removals so
     * listeners do not outlive their owner.
     */
    boolean removeOnPlayerEventListener(OnPlayerEventListener listener);

    void addOnErrorEventListener(OnErrorEventListener listener);

    boolean removeOnErrorEventListener(OnErrorEventListener listener);

    void addOnReceiverEventListener(ReceiverEventListener listener);

    boolean removeOnReceiverEventListener(ReceiverEventListener listener);

    void setOnProviderListener(DataProvider.OnProviderListener providerListener);

    void setDataProvider(DataProvider dataProvider);


    void setOnErrorListener(ConfigStore errorListener);

    void setRenderType(int renderType);

    void setAspectRatio(AspectRatio aspectRatio);

    void setLooping(boolean looping);

    void play();

    void pause();

    void resume();

    void stop();

    void reset();

    void destroy();

    void replay();

    void retry();

    void refresh();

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
