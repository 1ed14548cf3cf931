package com.welrafen.vd;

import android.view.Surface;

import java.util.Map;

/**
 * The playback engine behind the video views. PumpkinMediaManager holds the one engine of the
 * app (a PumpkinExoPlayer); the current video view drives it, and the engine reports back to that
 * view on the main thread.
 */
public abstract class PumpkinMediaInterface {

    public abstract void setDataSource(String dataSource);

    public abstract void setDataSource(String dataSource, Map<String, String> headerMap);

    public abstract String getDataSource();

    public abstract void prepare(OnPrepareListener listener);

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float left, float right);

    public abstract void setSpeed(float speed);
}
