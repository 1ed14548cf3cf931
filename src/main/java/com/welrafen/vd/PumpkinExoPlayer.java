/*
 * Adapts an ExoPlayer SimpleExoPlayer to the PumpkinMediaInterface contract for the view returned
 * by PumpkinVideoViewManager.getCurrentJzvd(). setDataSource stores the url and optional headers.
 * prepare builds a fresh player with a large buffer window, picks the data source and media source
 * from substrings of the url, and starts playback. ExoPlayer callbacks for state, errors, seeks
 * and video size are reposted to PumpkinMediaManager's main-thread handler and forwarded to the
 * current view, which is looked up again when each post runs. While buffering, a poller on the
 * handler created in prepare pushes the buffered percentage every 300 ms until it reaches 100.
 */
package com.welrafen.vd;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Surface;

import cn.jzvd.R;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.welrafen.exo.UnzipDefaultHttpDataSourceFactory;
import com.galderen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.io.IOException;
import java.util.Map;

public class PumpkinExoPlayer extends PumpkinMediaInterface implements Player.EventListener, VideoListener {

    private String TAG = "HorizontalActivity - " + PumpkinExoPlayer.class.getSimpleName();
    /**
     * prepare creates a new player on each call, and the field stays null until then. Most methods
     * guard against null, but start calls it without a check.
     */
    private SimpleExoPlayer player;
    /**
     * Stored by setDataSource and read only inside prepare, so a new url takes effect on the next
     * prepare.
     */
    private String dataSource;
    /**
     * Headers copied onto HTTP requests. The single-argument setDataSource leaves a map from an
     * earlier call in place.
     */
    private Map<String, String> requestHeaders;
    /**
     * Created in prepare with the calling thread's Looper, so prepare must run on a thread that
     * has one. The buffer poller runs on this handler.
     */
    private Handler handler;
    private Runnable bufferProgressRunnable;
    //每次进入 READY 状态时翻转，为 true 时额外回调 onInfo(MEDIA_INFO_VIDEO_RENDERING_START)
    private boolean isChangingUrl = false;

    /**
     * Last seek target passed to the player, with 0 stored as 1. release resets it to 0.
     */
    private long seekPosition = 0;

    /**
     * An empty url returns at once with prepareFail(1). If there is no current view, it returns
     * silently without calling the listener. On success, prepareComplete is called right after
     * player.prepare, before any media has loaded; real readiness arrives later through
     * onPlayerStateChanged.
     */
    @Override
    public void prepare(OnPrepareListener listener) {
        PkLog.e(TAG, "prepare");
        if (TextUtils.isEmpty(dataSource)) {
            listener.prepareFail(1);
            return;
        }
        handler = new Handler();
        if (PumpkinVideoViewManager.getCurrentJzvd() == null) return;
        Context context = PumpkinVideoViewManager.getCurrentJzvd().getContext();

        DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // Buffers at least 360000 ms and up to 600000 ms ahead, and playback starts after 1000 ms
        // of media, or 5000 ms after a rebuffer. -1 lets the byte target be derived from the
        // selected tracks. Because time is not prioritized, the byte limit can stop loading before
        // the time thresholds are met.
        final DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 64 * 1024))
                .setBufferDurationsMs(360000, 600000, 1000, 5000)
                .setTargetBufferBytes(-1)
                .setPrioritizeTimeOverSizeThresholds(false)
                .build();

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);

        player = new SimpleExoPlayer.Builder(PumpkinVideoViewManager.getCurrentJzvd().getContext(), renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(BANDWIDTH_METER).build();
        //本地资源使用 DefaultDataSourceFactory，网络资源使用可附带请求头的工厂
        DataSource.Factory mediaDataSourceFactory = null;
        // A url containing this path goes through DefaultDataSourceFactory, and request headers
        // are ignored. Any other url uses the HTTP factory, with each header set as a default
        // request property.
        if (dataSource.contains("com.galderen.movie/pumpkinvideo")) {
            mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));
        } else {
            mediaDataSourceFactory = new UnzipDefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));
            if (requestHeaders != null && requestHeaders.size() != 0) {
                for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                    PkLog.d(TAG, "Key = " + entry.getKey() + ", Value = " + entry.getValue());
                    ((UnzipDefaultHttpDataSourceFactory) mediaDataSourceFactory).getDefaultRequestProperties().set(entry.getKey(), entry.getValue());
                }
            }
        }

        BaseMediaSource mediaSource = null;
        if (dataSource.contains(".m3u8")) {
            mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(dataSource));
            //通过 HlsMediaSource 工厂方法创建了一个 HlsMediaSource ,指定视频 url 以及Handler就可以了
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(dataSource));
        }
        // Listeners are attached before prepare so early state changes are not missed.
        // setPlayWhenReady(true) makes playback begin once enough media is buffered.
        player.addVideoListener(this);
        player.addListener(this);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // Each prepare makes a new poller. It is first posted when the player enters BUFFERING.
        bufferProgressRunnable = new BufferProgressPoller();
        listener.prepareComplete();
    }

    private MediaSourceEventListener mediaSourceListener = new MediaSourceEventListener() {

        public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

            PkLog.d(TAG, "onMediaPeriodCreated ");

        }
        public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

            PkLog.d(TAG, "onMediaPeriodReleased ");

        }

        @Override
        public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            PkLog.d(TAG, "onLoadStarted ");
        }
        @Override
        public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            PkLog.d(TAG, "onLoadCompleted ");

        }
        @Override
        public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            PkLog.d(TAG, "onLoadCanceled ");
        }

        @Override
        public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean b) {
            PkLog.d(TAG, "onLoadError " + e);

        }

        public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

            PkLog.d(TAG, "onReadingStarted " + mediaPeriodId.periodUid);

        }

        @Override
        public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
            PkLog.d(TAG, "onUpstreamDiscarded " + mediaPeriodId.periodUid);

        }

        @Override
        public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

            PkLog.d(TAG, "onDownstreamFormatChanged ");
        }
    };

    /**
     * Needs a player from prepare; unlike pause, it does not check for null.
     */
    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    /**
     * Reports the play-when-ready flag, so it is also true while buffering and before the first
     * frame.
     */
    @Override
    public boolean isPlaying() {
        return null != player && player.getPlayWhenReady();
    }

    /**
     * A repeat request for the same target is ignored unless that target equals the player's
     * duration, and a target of 0 is sent as 1 ms. Example: seekTo(5000) seeks and stores 5000,
     * and a second seekTo(5000) does nothing unless the duration is 5000. seekTo(0) seeks to 1 and
     * stores 1, so a repeated seekTo(0) still seeks, because 0 differs from 1. The stored target
     * is also copied to the view's seekToInAdvance.
     */
    @Override
    public void seekTo(long time) {
        if(null == player || null == PumpkinVideoViewManager.getCurrentJzvd()) return;
        if(time != seekPosition) {
            seekPosition = time == 0 ? 1 : time;
            if(null != player) {
                player.seekTo(time == 0 ? 1 : time);
            }
            PumpkinVideoViewManager.getCurrentJzvd().seekToInAdvance = seekPosition;
        } else {
            if(null != player) {
                if(time == player.getDuration()) {
                    player.seekTo(time);
                    seekPosition = time;
                    PumpkinVideoViewManager.getCurrentJzvd().seekToInAdvance = time;
                }
            }
        }
    }
    /**
     * Resetting seekPosition keeps a seek to the same time after the next prepare from being
     * skipped. Removing the callbacks stops the buffer poller.
     */
    @Override
    public void release() {
        seekPosition = 0;
        if (player != null) player.release();
        if (handler != null) handler.removeCallbacks(bufferProgressRunnable);
    }

    @Override
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 without a player. Otherwise it returns ExoPlayer's value, which is C.TIME_UNSET
     * while the duration is unknown.
     */
    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (player != null) {
            player.setVolume(left);
            player.setVolume(right);
        }
    }

    /**
     * Changes only the speed; pitch stays at 1.
     */
    @Override
    public void setSpeed(float v) {
        if (player != null) {
            PlaybackParameters parameters = new PlaybackParameters(v, 1f);
            player.setPlaybackParameters(parameters);
        }
    }

    @Override
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The headers are used only for urls that take the HTTP path in prepare. A null or empty map
     * adds no headers.
     */
    @Override
    public void setDataSource(String dataSource, Map<String, String> headerMap) {
        this.dataSource = dataSource;
        this.requestHeaders = headerMap;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * View updates run on PumpkinMediaManager's main-thread handler and are skipped if no view is
     * current when the post runs. BUFFERING reports buffering start and posts the poller. READY
     * calls onPrepared only when play-when-ready is set, then reports buffering end. ENDED reports
     * completion, and IDLE is not handled.
     */
    @Override
    public void onPlayerStateChanged(final boolean ready, final int playbackState) {
        PkLog.e(TAG, "onPlayerStateChanged" + playbackState + "/ready=" + String.valueOf(ready));
        PumpkinMediaManager.instance().mainThreadHandler.post(() -> {
            if (PumpkinVideoViewManager.getCurrentJzvd() != null) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        PumpkinVideoViewManager.getCurrentJzvd().onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                        handler.post(bufferProgressRunnable);
                        break;
                    case Player.STATE_READY:
                        if (ready) {
                            PumpkinVideoViewManager.getCurrentJzvd().onPrepared();
                        }
                        PumpkinVideoViewManager.getCurrentJzvd().onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                        // isChangingUrl starts false. The first READY only sets it to true; the
                        // second sends MEDIA_INFO_VIDEO_RENDERING_START and clears it, and the
                        // pattern repeats on every even-numbered READY.
                        if(isChangingUrl) {
                            PkLog.d(TAG, "changeUrlOk~~~~~~~~~~~~~~~~");
                            PumpkinVideoViewManager.getCurrentJzvd().onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                        }
                        isChangingUrl = !isChangingUrl;
                        break;
                    case Player.STATE_ENDED:
                        PumpkinVideoViewManager.getCurrentJzvd().onAutoCompletion();
                        break;
                }
            }
        });
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * The view gets ExoPlayer's error type with -1000 when the network observer reports no
     * connection, otherwise 1000. The check is made when the post runs on the main thread.
     */
    @Override
    public void onPlayerError(final ExoPlaybackException error) {
        PkLog.e(TAG, "onPlayerError" + error.toString());
        PumpkinMediaManager.instance().mainThreadHandler.post(() -> {
            if (PumpkinVideoViewManager.getCurrentJzvd() != null) {
                if(!PumpkinNetObserved.getInstance().netWorkIsAvailable()) {
                    PumpkinVideoViewManager.getCurrentJzvd().onError(error.type, -1000);
                } else {
                    PumpkinVideoViewManager.getCurrentJzvd().onError(error.type, 1000);
                }
            }
        });
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    /**
     * Forwards seek completion to the current view on the main thread.
     */
    @Override
    public void onSeekProcessed() {
        PumpkinMediaManager.instance().mainThreadHandler.post(() -> {
            if (PumpkinVideoViewManager.getCurrentJzvd() != null) {
                PumpkinVideoViewManager.getCurrentJzvd().onSeekComplete();
            }
        });
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Width and height are written to the shared manager before posting, so they are already set
     * when the view's onVideoSizeChanged runs.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        PkLog.d(TAG, "onVideoSizeChanged " + width + ", " + height);
        PumpkinMediaManager.instance().currentVideoWidth = width;
        PumpkinMediaManager.instance().currentVideoHeight = height;
        PumpkinMediaManager.instance().mainThreadHandler.post(() -> {
            if (PumpkinVideoViewManager.getCurrentJzvd() != null) {
                PumpkinVideoViewManager.getCurrentJzvd().onVideoSizeChanged();
            }
        });
    }


    /**
     * Reads the buffered percentage on the handler's thread, hands it to the view on the main
     * thread, and repeats every 300 ms until it reaches 100. Example: at 40 it posts itself again,
     * and at 100 it removes pending runs and stops. release also removes it.
     */
    private class BufferProgressPoller implements Runnable {

        @Override
        public void run() {
            final int bufferedPercentage = player.getBufferedPercentage();
            PumpkinMediaManager.instance().mainThreadHandler.post(() -> {
                if (PumpkinVideoViewManager.getCurrentJzvd() != null) {
                    PumpkinVideoViewManager.getCurrentJzvd().setBufferProgress(bufferedPercentage);
                }
            });
            if (bufferedPercentage < 100) {
                handler.postDelayed(bufferProgressRunnable, 300);
            } else {
                handler.removeCallbacks(bufferProgressRunnable);
            }
        }
    }

}
