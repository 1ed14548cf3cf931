/*
 * Implements the display view with a TextureView, applies mirroring and rotation as view
 * transforms, and reports surface events to the base class's listener. On the first available
 * texture it wraps the SurfaceTexture in a Surface. On later ones it either gives the kept texture
 * back to the view or, when reuse is off, releases the old pair and wraps the new texture.
 * Snapshots read the view's bitmap and apply the view's rotation and scale to it again.
 */
package app.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.player.IPlayer;
import com.cicada.player.utils.Logger;

public class TextureDisplayView extends BaseDisplayView {
    private static final String TAG = "AliDisplayView_" + TextureDisplayView.class.getSimpleName();
    private TextureView textureView = null;
    /**
     * Kept across destroy and available cycles, and null until the first texture arrives.
     */
    private SurfaceTexture surfaceTexture = null;
    private Surface surface = null;
    private boolean reuseSurface = true;

    public TextureDisplayView(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public View createView(Context context) {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (surfaceTexture == null) {
                    surfaceTexture = surface;
                    TextureDisplayView.this.surface = new Surface(surfaceTexture);
                } else {
                    if (reuseSurface) {
                        // The kept texture goes back to the view, so the listener receives the
                        // same Surface object again.
                        textureView.setSurfaceTexture(surfaceTexture);
                    } else {
                        // Without reuse, the old Surface and its texture are released and replaced,
                        // so the listener receives a new Surface.
                        TextureDisplayView.this.surface.release();
                        // Skips the release when the view handed back the kept texture itself,
                        // since that texture is the one now in use.
                        if (surfaceTexture != surface) {
                            surfaceTexture.release();
                        }
                        surfaceTexture = surface;
                        TextureDisplayView.this.surface = new Surface(surfaceTexture);
                    }
                }
                Logger.i(TAG, textureView + " onSurfaceTextureAvailable  " + surface);

                // Fires on every availability, whether the Surface was reused or newly made.
                if (viewStatusListener != null) {
                    viewStatusListener.onSurfaceCreated(TextureDisplayView.this.surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                Logger.i(TAG, textureView + " onSurfaceTextureSizeChanged  ");

                if (viewStatusListener != null) {
                    viewStatusListener.onSurfaceSizeChanged();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                Logger.i(TAG, textureView + " onSurfaceTextureDestroyed  ");
                if (viewStatusListener != null) {
                    viewStatusListener.onSurfaceDestroy();
                }
                // Returning false leaves releasing the texture to this class; nothing is released
                // here, so the texture stays alive for reuse or for release at the next
                // availability.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        return textureView;
    }

    @Override
    public boolean applyMirror(IPlayer.MirrorMode mode) {
        // A flip is a -1 scale on one axis, and the other axis is reset to 1 so that switching
        // modes never combines both flips.
        if (mode == IPlayer.MirrorMode.MIRROR_MODE_HORIZONTAL) {
            //水平
            textureView.setScaleX(-1);
            textureView.setScaleY(1);
        } else if (mode == IPlayer.MirrorMode.MIRROR_MODE_VERTICAL) {
            //垂直
            textureView.setScaleY(-1);
            textureView.setScaleX(1);
        } else {
            textureView.setScaleX(1);
            textureView.setScaleY(1);
        }
        return true;
    }

    @Override
    public boolean applyRotation(IPlayer.RotateMode mode) {
        float degree = 0;
        // Any other mode, including ROTATE_0 and null, clears the rotation to 0.
        if (mode == IPlayer.RotateMode.ROTATE_90) {
            degree = 90;
        } else if (mode == IPlayer.RotateMode.ROTATE_180) {
            degree = 180;
        } else if (mode == IPlayer.RotateMode.ROTATE_270) {
            degree = 270;
        }
        textureView.setRotation(degree);
        // Always true, so the base class swaps the parent's sides whenever the total rotation is
        // 90 or 270.
        return true;
    }

    @Override
    public void setReuseSurface(boolean reuseSurface) {
        this.reuseSurface = reuseSurface;
    }

    @Override
    public Bitmap captureBitmap() {
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap == null) {
            return null;
        }
        // 按当前旋转和镜像处理截图
        Bitmap resultBitmap = rotateAndScaleBitmap(bitmap);
        bitmap.recycle();
        return resultBitmap;
    }

    private Bitmap rotateAndScaleBitmap(Bitmap srcBitmap) {
        Matrix matrix = new Matrix();
        // preRotate followed by preScale applies the scale to the pixels first and the rotation
        // second, so a mirrored frame is flipped and then turned; a 90 or 270 rotation swaps the
        // result's width and height.
        matrix.preRotate(textureView.getRotation());
        matrix.preScale(textureView.getScaleX(), textureView.getScaleY());
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
    }
}
