package com.welnofen.exoplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

import java.util.HashMap;

import media.DataSource;

/**
 * Decoder plan 200: plays through androidx.media3's ExoPlayer, which it keeps in a field
 * (TrackSelectionDialog reads the tracks from that field).
 */
public class ExoMediaPlayer extends BaseInternalPlayer {

    private final Context mContext;
    private final ExoPlayer mMediaPlayer;
    private final DefaultHttpDataSource.Factory mHttpFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
    private boolean mBuffering;
    private int mStartPos;

    public ExoMediaPlayer(Context context) {
        mContext = context.getApplicationContext();
        mMediaPlayer = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(mContext, mHttpFactory)))
                .build();
        mMediaPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_BUFFERING) {
                    mBuffering = true;
                    submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
                    return;
                }
                if (mBuffering) {
                    mBuffering = false;
                    submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);
                }
                if (playbackState == Player.STATE_READY && getState() == STATE_INITIALIZED) {
                    updateStatus(STATE_PREPARED);
                    submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
                    if (mStartPos > 0) {
                        mMediaPlayer.seekTo(mStartPos);
                        mStartPos = 0;
                    }
                    updateStatus(mMediaPlayer.getPlayWhenReady() ? STATE_STARTED : STATE_PAUSED);
                } else if (playbackState == Player.STATE_ENDED) {
                    updateStatus(STATE_PLAYBACK_COMPLETE);
                    submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
            }

            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                Bundle bundle = new Bundle();
                bundle.putInt("int_arg1", videoSize.width);
                bundle.putInt("int_arg2", videoSize.height);
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, bundle);
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                updateStatus(STATE_ERROR);
                Bundle bundle = new Bundle();
                bundle.putString("string_data", error.getMessage());
                submitErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, bundle);
            }
        });
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        HashMap<String, String> headers = dataSource.getExtra();
        mHttpFactory.setDefaultRequestProperties(headers == null ? new HashMap<>() : headers);
        mMediaPlayer.setMediaItem(MediaItem.fromUri(dataSource.getData()));
        mMediaPlayer.prepare();
        updateStatus(STATE_INITIALIZED);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable_data", dataSource);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    @Override
    public void setSurface(Surface surface) {
        mMediaPlayer.setVideoSurface(surface);
    }

    @Override
    public void setVolume(float left, float right) {
        mMediaPlayer.setVolume(Math.max(left, right));
    }

    @Override
    public void setSpeed(float speed) {
        mMediaPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public void setLooping(boolean looping) {
        mMediaPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return (int) mMediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        long duration = mMediaPlayer.getDuration();
        return duration < 0 ? 0 : (int) duration;
    }

    @Override
    public int getBufferPercentage() {
        return mMediaPlayer.getBufferedPercentage();
    }

    @Override
    public int getAudioSessionId() {
        return mMediaPlayer.getAudioSessionId();
    }

    @Override
    public int getVideoWidth() {
        return mMediaPlayer.getVideoSize().width;
    }

    @Override
    public int getVideoHeight() {
        return mMediaPlayer.getVideoSize().height;
    }

    @Override
    public void start() {
        mMediaPlayer.setPlayWhenReady(true);
        if (getState() != STATE_INITIALIZED) {
            updateStatus(STATE_STARTED);
        }
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
    }

    @Override
    public void start(int msc) {
        if (getState() == STATE_INITIALIZED) {
            mStartPos = msc;
        } else if (msc > 0) {
            mMediaPlayer.seekTo(msc);
        }
        start();
    }

    @Override
    public void pause() {
        mMediaPlayer.setPlayWhenReady(false);
        updateStatus(STATE_PAUSED);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
    }

    @Override
    public void resume() {
        // A stopped ExoPlayer is idle and keeps its media item and position: it is prepared again,
        // and once ready goes on as a newly set source does.
        if (getState() == STATE_STOPPED) {
            mMediaPlayer.prepare();
            updateStatus(STATE_INITIALIZED);
        }
        mMediaPlayer.setPlayWhenReady(true);
        if (getState() != STATE_INITIALIZED) {
            updateStatus(STATE_STARTED);
        }
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
    }

    @Override
    public void seekTo(int msc) {
        mMediaPlayer.seekTo(msc);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
    }

    @Override
    public void stop() {
        mMediaPlayer.stop();
        updateStatus(STATE_STOPPED);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    @Override
    public void reset() {
        mMediaPlayer.stop();
        mMediaPlayer.clearMediaItems();
        updateStatus(STATE_IDLE);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
    }

    @Override
    public void destroy() {
        mMediaPlayer.release();
        updateStatus(STATE_END);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }
}
