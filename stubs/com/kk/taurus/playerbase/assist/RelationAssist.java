// Stand-in for PlayerBase's assist.RelationAssist (com.kk.taurus.playerbase, not served): one player (AVPlayer) with its view (SuperContainer), covers, data provider and event handler.
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.widget.SuperContainer;

import media.DataSource;

public class RelationAssist implements AssistPlay {

    private final Context mContext;
    private final AVPlayer mPlayer;
    private final SuperContainer mSuperContainer;
    private final SurfaceView mRenderView;
    private ReceiverGroup mReceiverGroup;
    private DataSource mDataSource;
    private IDataProvider mDataProvider;
    private IDataProvider.OnProviderListener mOnProviderListener;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;
    private OnAssistPlayEventHandler mEventAssistHandler;
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private int mRenderType;
    private boolean mBuffering;
    private final Handler mTimerHandler = new Handler(Looper.getMainLooper());
    // The one-second progress tick (PLAYER_EVENT_ON_TIMER_UPDATE: int_arg1 position, int_arg2
    // duration, int_arg3 buffer percentage) while the player is started.
    private final Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            if (mPlayer.getState() == BaseInternalPlayer.STATE_STARTED) {
                Bundle bundle = new Bundle();
                bundle.putInt("int_arg1", mPlayer.getCurrentPosition());
                bundle.putInt("int_arg2", mPlayer.getDuration());
                bundle.putInt("int_arg3", mPlayer.getBufferPercentage());
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
                mTimerHandler.postDelayed(this, 1000);
            }
        }
    };

    public RelationAssist(Context context) {
        this(context, null);
    }

    public RelationAssist(Context context, SuperContainer superContainer) {
        mContext = context;
        mPlayer = new AVPlayer(context);
        mSuperContainer = superContainer == null ? new SuperContainer(context) : superContainer;
        mSuperContainer.setStateGetter(new PlayerStateGetter() {
            @Override
            public int getState() {
                return mPlayer.getState();
            }

            @Override
            public int getCurrentPosition() {
                return mPlayer.getCurrentPosition();
            }

            @Override
            public int getDuration() {
                return mPlayer.getDuration();
            }

            @Override
            public int getBufferPercentage() {
                return mPlayer.getBufferPercentage();
            }

            @Override
            public boolean isBuffering() {
                return mBuffering;
            }
        });
        mSuperContainer.setOnReceiverEventListener(new OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {
                if (mOnReceiverEventListener != null) {
                    mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
                }
                if (mEventAssistHandler != null) {
                    mEventAssistHandler.onAssistHandle(RelationAssist.this, eventCode, bundle);
                }
            }
        });
        mRenderView = new SurfaceView(context);
        mRenderView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mPlayer.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mPlayer.setSurface(null);
            }
        });
        mSuperContainer.setRenderView(mRenderView);
        mPlayer.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                if (eventCode == PLAYER_EVENT_ON_BUFFERING_START) {
                    mBuffering = true;
                } else if (eventCode == PLAYER_EVENT_ON_BUFFERING_END) {
                    mBuffering = false;
                }
                mTimerHandler.removeCallbacks(mTimerTask);
                if (mPlayer.getState() == BaseInternalPlayer.STATE_STARTED) {
                    mTimerHandler.postDelayed(mTimerTask, 1000);
                }
                dispatchPlayerEvent(eventCode, bundle);
            }
        });
        mPlayer.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int eventCode, Bundle bundle) {
                if (mOnErrorEventListener != null) {
                    mOnErrorEventListener.onErrorEvent(eventCode, bundle);
                }
                mSuperContainer.dispatchErrorEvent(eventCode, bundle);
            }
        });
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
        mSuperContainer.dispatchPlayEvent(eventCode, bundle);
    }

    public Context getContext() {
        return mContext;
    }

    public SuperContainer getSuperContainer() {
        return mSuperContainer;
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
        mSuperContainer.setReceiverGroup(receiverGroup);
    }

    public ReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    /**
     * Moves the player view into the given container (page, full screen, floating window).
     */
    public void attachContainer(ViewGroup userContainer) {
        attachContainer(userContainer, false);
    }

    public void attachContainer(ViewGroup userContainer, boolean updateRender) {
        if (mSuperContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSuperContainer.getParent()).removeView(mSuperContainer);
        }
        if (userContainer != null) {
            userContainer.addView(mSuperContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setRenderType(int renderType) {
        mRenderType = renderType;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    public AspectRatio getAspectRatio() {
        return mAspectRatio;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    public void setEventAssistHandler(OnAssistPlayEventHandler handler) {
        mEventAssistHandler = handler;
    }

    public void setOnProviderListener(IDataProvider.OnProviderListener listener) {
        mOnProviderListener = listener;
    }

    /**
     * A data provider resolves each data source before it plays; its result plays from the
     * requested start position.
     */
    public void setDataProvider(IDataProvider dataProvider) {
        if (mDataProvider != null) {
            mDataProvider.destroy();
        }
        mDataProvider = dataProvider;
        if (dataProvider != null) {
            dataProvider.setOnProviderListener(new IDataProvider.OnProviderListener() {
                @Override
                public void onProviderDataStart() {
                    if (mOnProviderListener != null) {
                        mOnProviderListener.onProviderDataStart();
                    }
                }

                @Override
                public void onProviderDataSuccess(int code, Bundle bundle) {
                    if (mOnProviderListener != null) {
                        mOnProviderListener.onProviderDataSuccess(code, bundle);
                    }
                    DataSource data = bundle == null ? null : (DataSource) bundle.getSerializable("serializable_data");
                    if (data != null) {
                        mPlayer.setDataSource(data);
                        mPlayer.start(data.getStartPos());
                    }
                }

                @Override
                public void onProviderError(int code, Bundle bundle) {
                    if (mOnProviderListener != null) {
                        mOnProviderListener.onProviderError(code, bundle);
                    }
                }
            });
        }
    }

    public boolean switchDecoder(int decoderPlanId) {
        boolean switched = mPlayer.switchDecoder(decoderPlanId);
        if (switched && mRenderView.getHolder().getSurface() != null && mRenderView.getHolder().getSurface().isValid()) {
            mPlayer.setSurface(mRenderView.getHolder().getSurface());
        }
        return switched;
    }

    public void setVolume(float left, float right) {
        mPlayer.setVolume(left, right);
    }

    public void setSpeed(float speed) {
        mPlayer.setSpeed(speed);
    }

    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    public int getState() {
        return mPlayer.getState();
    }

    public boolean isInPlaybackState() {
        int state = getState();
        return state != BaseInternalPlayer.STATE_END && state != BaseInternalPlayer.STATE_ERROR
                && state != BaseInternalPlayer.STATE_IDLE && state != BaseInternalPlayer.STATE_INITIALIZED
                && state != BaseInternalPlayer.STATE_STOPPED;
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    public int getBufferPercentage() {
        return mPlayer.getBufferPercentage();
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    @Override
    public void play() {
        play(false);
    }

    public void play(boolean updateRender) {
        if (mDataSource == null) {
            return;
        }
        if (mDataProvider != null) {
            mDataProvider.handleSourceData(mDataSource);
        } else {
            mPlayer.setDataSource(mDataSource);
            mPlayer.start(mDataSource.getStartPos());
        }
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void resume() {
        mPlayer.resume();
    }

    @Override
    public void seekTo(int msc) {
        mPlayer.seekTo(msc);
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public void reset() {
        mPlayer.reset();
    }

    @Override
    public void rePlay(int msc) {
        if (mDataSource != null) {
            mDataSource.setStartPos(msc);
            play();
        }
    }

    public void destroy() {
        mTimerHandler.removeCallbacks(mTimerTask);
        if (mDataProvider != null) {
            mDataProvider.destroy();
        }
        mPlayer.destroy();
        mSuperContainer.destroy();
        attachContainer(null);
    }
}
