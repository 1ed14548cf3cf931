// Stand-in for PlayerBase's AVPlayer (com.kk.taurus.playerbase, not served): loads the decoder plan's BaseInternalPlayer and forwards playback and its events.
package com.kk.taurus.playerbase;

import android.content.Context;
import android.os.Bundle;
import android.view.Surface;

import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

import decoder.DecoderPlan;
import media.DataSource;
import message.MessageCenter;

public final class AVPlayer {

    private final Context mContext;
    private int mDecoderPlanId;
    private BaseInternalPlayer mInternalPlayer;
    private DataSource mDataSource;
    private float mVolume = 1f;
    private float mSpeed = 1f;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    public AVPlayer(Context context) {
        this(context, MessageCenter.getDefaultPlanId());
    }

    public AVPlayer(Context context, int decoderPlanId) {
        mContext = context;
        loadInternalPlayer(decoderPlanId);
    }

    private void loadInternalPlayer(int decoderPlanId) {
        if (mInternalPlayer != null) {
            mInternalPlayer.destroy();
        }
        mDecoderPlanId = decoderPlanId;
        DecoderPlan plan = MessageCenter.getPlan(decoderPlanId);
        if (plan == null) {
            plan = MessageCenter.getDefaultPlan();
        }
        try {
            mInternalPlayer = (BaseInternalPlayer) Class.forName(plan.getClassPath())
                    .getConstructor(Context.class).newInstance(mContext);
        } catch (Exception e) {
            throw new IllegalStateException("decoder plan " + decoderPlanId + " can't be loaded", e);
        }
        mInternalPlayer.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                if (mOnPlayerEventListener != null) {
                    mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
                }
            }
        });
        mInternalPlayer.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int eventCode, Bundle bundle) {
                if (mOnErrorEventListener != null) {
                    mOnErrorEventListener.onErrorEvent(eventCode, bundle);
                }
            }
        });
        mInternalPlayer.setVolume(mVolume, mVolume);
        mInternalPlayer.setSpeed(mSpeed);
    }

    /**
     * Loads another decoder plan; false when it is unknown or already loaded.
     */
    public boolean switchDecoder(int decoderPlanId) {
        if (decoderPlanId == mDecoderPlanId || !MessageCenter.isPlanAvailable(decoderPlanId)) {
            return false;
        }
        loadInternalPlayer(decoderPlanId);
        return true;
    }

    public int getDecoderPlanId() {
        return mDecoderPlanId;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        mInternalPlayer.setDataSource(dataSource);
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public void setSurface(Surface surface) {
        mInternalPlayer.setSurface(surface);
    }

    public void setVolume(float left, float right) {
        mVolume = Math.max(left, right);
        mInternalPlayer.setVolume(left, right);
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        mInternalPlayer.setSpeed(speed);
    }

    public void setLooping(boolean looping) {
        mInternalPlayer.setLooping(looping);
    }

    public boolean isPlaying() {
        return mInternalPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mInternalPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mInternalPlayer.getDuration();
    }

    public int getBufferPercentage() {
        return mInternalPlayer.getBufferPercentage();
    }

    public int getState() {
        return mInternalPlayer.getState();
    }

    public void start() {
        mInternalPlayer.start();
    }

    public void start(int msc) {
        mInternalPlayer.start(msc);
    }

    public void pause() {
        mInternalPlayer.pause();
    }

    public void resume() {
        mInternalPlayer.resume();
    }

    public void seekTo(int msc) {
        mInternalPlayer.seekTo(msc);
    }

    public void stop() {
        mInternalPlayer.stop();
    }

    public void reset() {
        mInternalPlayer.reset();
    }

    public void destroy() {
        mInternalPlayer.destroy();
    }
}
