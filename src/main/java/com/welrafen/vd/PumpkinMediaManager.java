package com.welrafen.vd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import java.util.Map;

/**
 * The one playback engine of the app and the picture it draws into. The texture view moves from
 * video view to video view (list row, full screen, next page); its surface texture is kept while
 * it moves, so the picture goes on. Everything here runs on the main thread.
 */
public class PumpkinMediaManager implements TextureView.SurfaceTextureListener {

    public static TextureView textureView;
    /**
     * The last frame of the texture view, copied while a video plays; shown in place of the
     * picture while the texture view is away.
     */
    public static Bitmap textureBitmap;
    private static SurfaceTexture savedSurfaceTexture;
    private static Surface surface;
    private static PumpkinMediaManager manager;

    public PumpkinMediaInterface pumpkinMediaInterface = new PumpkinExoPlayer();
    public Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;
    private PumpkinDataSource pumpkinDataSource;

    public static PumpkinMediaManager instance() {
        if (manager == null) {
            manager = new PumpkinMediaManager();
        }
        return manager;
    }

    public PumpkinDataSource getPumpkinDataSource() {
        return pumpkinDataSource;
    }

    public void setPumpkinDataSource(PumpkinDataSource pumpkinDataSource) {
        this.pumpkinDataSource = pumpkinDataSource;
    }

    /**
     * A new texture view for the next video; the old one and its picture are dropped.
     */
    public static TextureView newTextureView(Context context) {
        releaseSurface();
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(instance());
        return textureView;
    }

    /**
     * Plays url from its start, with the request headers (or none); the engine starts as soon as
     * it is ready and reports to the current video view.
     */
    public void prepare(String url, Map<String, String> headers, OnPrepareListener listener) {
        pumpkinMediaInterface.release();
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        pumpkinMediaInterface.setDataSource(url, headers);
        pumpkinMediaInterface.prepare(listener);
        if (surface != null) {
            pumpkinMediaInterface.setSurface(surface);
        }
    }

    public void releaseMediaPlayer() {
        pumpkinMediaInterface.release();
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        releaseSurface();
        textureView = null;
    }

    private static void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (savedSurfaceTexture != null) {
            savedSurfaceTexture.release();
            savedSurfaceTexture = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surfaceTexture;
            surface = new Surface(surfaceTexture);
            pumpkinMediaInterface.setSurface(surface);
        } else if (textureView != null) {
            // The texture view was moved to another container: it goes on with the same picture.
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Kept while a video holds it, so moving the view does not end the picture.
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
