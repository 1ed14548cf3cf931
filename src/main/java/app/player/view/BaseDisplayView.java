/*
 * Sizes and centers one video view inside a parent ViewGroup so that the video keeps the chosen
 * scale, rotation and mirroring. A subclass builds the view in createView and applies mirror and
 * rotation to it, while this class keeps the modes and the video size. initDisplayView must run
 * before attachView, detachView or any layout update, because they all use the view it stores. The
 * setters and setVideoSize store new state, then call updateViewParams, mostly through
 * runOnMainThread. updateViewParams turns the video size, the parent's measured size, the rotate
 * mode and the scale mode into LayoutParams. Nothing is sized from the video until renderFlag is
 * true.
 */
package app.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.videoview.AliDisplayView;
import com.cicada.player.utils.Logger;

public abstract class BaseDisplayView {
    private static final String TAG = "AliDisplayView_" + BaseDisplayView.class.getSimpleName();
    /**
     * Owner of the display view; it also supplies the Context, the measured size used for layout,
     * and the message queue for work started off the main thread.
     */
    private final ViewGroup parentView;
    /**
     * Source frame size and rotation in degrees, set by setVideoSize; a zero width or height
     * counts as unknown and stops layout.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int videoRotation = 0;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private IPlayer.MirrorMode mirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    private IPlayer.RotateMode rotateMode = IPlayer.RotateMode.ROTATE_0;
    /**
     * While false, the view only fills the parent; layout by video size starts once it is true.
     */
    protected boolean renderFlag = false;
    /**
     * Protected so that subclasses can report surface events to whoever registered.
     */
    protected SurfaceStateListener viewStatusListener = null;
    /**
     * Null until initDisplayView runs.
     */
    private View displayView = null;

    public BaseDisplayView(ViewGroup viewGroup) {
        this.parentView = viewGroup;
        Logger.v(TAG, this + " new IDisplayView()");
    }

    protected ViewGroup getParentView() {
        return parentView;
    }

    protected View getDisplayView() {
        return displayView;
    }

    /*--------------------abstract method--------------------------*/

    /**
     * 创建一个view
     */
    public abstract View createView(Context context);

    /**
     * 镜像设置
     */
    public abstract boolean applyMirror(IPlayer.MirrorMode mode);

    /**
     * 旋转
     */
    public abstract boolean applyRotation(IPlayer.RotateMode mode);

    /**
     * Decides whether a recreated surface keeps the previous one; each subclass handles this in
     * its own way.
     */
    public abstract void setReuseSurface(boolean reuseSurface);

    /**
     * Subclasses return the current frame here; takeSnapshot delegates to this method.
     */
    public abstract Bitmap captureBitmap();

    /*----------------------listener-----------------------------*/
    public void setViewStatusListener(SurfaceStateListener viewStatusListener) {
        Logger.v(TAG, this + " setOnViewStatusListener " + viewStatusListener);
        this.viewStatusListener = viewStatusListener;
    }

    /*--------------------player状态控制接口----------------------------*/
    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        Logger.v(TAG, "setScaleMode  " + scaleMode);
        // A null mode keeps the stored one, but layout is still recomputed.
        applyScaleMode(scaleMode);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateViewParams();
            }
        });
    }

    /**
     * 镜像设置
     */
    public void setMirrorMode(IPlayer.MirrorMode mirrorMode) {

        Logger.v(TAG, "setMirrorMode  " + mirrorMode);
        applyMirrorMode(mirrorMode);
        // The stored mode changes at once, while the subclass applies it later on the view's own
        // queue.
        displayView.post(new Runnable() {
            @Override
            public void run() {
                applyMirror(mirrorMode);
            }
        });
    }

    /**
     * 旋转
     */
    public void setRotateMode(IPlayer.RotateMode rotateMode) {

        Logger.v(TAG, "setRotateMode  " + rotateMode);
        applyRotateMode(rotateMode);
        // Layout runs on the calling thread here, and the new rotation reaches the view through
        // applyRotation inside updateViewParams.
        updateViewParams();
    }

    /**
     * 是否render
     */
    public void setRenderFlag(boolean flag) {

        Logger.v(TAG, "setRenderFlag  " + flag);
        renderFlag = flag;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateViewParams();
            }
        });
    }

    /*──────────────────外部操作接口────────────────────*/

    public void initDisplayView() {
        // Calling this again replaces the stored view, and a view already attached stays in the
        // parent.
        displayView = createView(parentView.getContext());
    }

    /**
     * add display view to parent
     */
    public void attachView() {
        Logger.v(TAG, " attachView");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Index 0 places the video view behind any other children of the parent.
                parentView.addView(displayView, 0);
                applyMirrorMode(mirrorMode);
                applyScaleMode(scaleMode);
                applyRotateMode(rotateMode);
                // Layout has to follow addView, because updateViewParams skips a view whose parent
                // is not parentView.
                updateViewParams();
            }
        });
    }

    /**
     * remove display view from parent
     */
    public void detachView() {
        Logger.v(TAG, " detachView");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The parent check makes a repeated detach, or a detach of a view that was never
                // attached, do nothing.
                if (getDisplayView().getParent() == parentView) {
                    parentView.removeView(displayView);
                }
            }
        });
    }

    public Bitmap takeSnapshot() {
        return captureBitmap();
    }

    /*----------内部实现方法---------------*/

    private void applyScaleMode(IPlayer.ScaleMode scaleMode) {
        // A null argument leaves the current mode in place, so the caller's refresh still happens
        // with the old mode.
        if (scaleMode != null) {
            this.scaleMode = scaleMode;
        }
    }

    private void applyMirrorMode(IPlayer.MirrorMode mirrorMode) {
        if (mirrorMode != null) {
            this.mirrorMode = mirrorMode;
        }
    }

    private void applyRotateMode(IPlayer.RotateMode rotateMode) {
        if (rotateMode != null) {
            this.rotateMode = rotateMode;
        }
    }

    /**
     * degree is the video's own rotation, which is added to the rotate mode when deciding whether
     * to swap the parent's sides.
     */
    public void setVideoSize(int width, int height, int degree) {
        Logger.v(TAG, "setVideoSize  " + width + " \uff0c " + height + " \uff0c " + degree);
        this.videoWidth = width;
        this.videoHeight = height;
        this.videoRotation = degree;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateViewParams();
            }
        });
    }

    public void onParentSizeChanged() {
        Logger.v(TAG, "parentSizeChanged  ");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateViewParams();
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        // On the main thread the work runs at once; otherwise it is posted to the parent's queue
        // and runs later, in the order it was posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            parentView.post(runnable);
        }
    }

    private void updateViewParams() {
        Logger.v(TAG, "updateViewParams  ");
        // When rendering is off, the view is set back to fill the parent, so an earlier
        // video-sized layout does not stay.
        if (!renderFlag) {
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (getDisplayView().getParent() == parentView) {
                displayView.setLayoutParams(layoutParams);
            }
            return;
        }

        // With the video size unknown, the current params stay as they are until a later
        // setVideoSize.
        if (videoHeight == 0 || videoWidth == 0) {
            Logger.w(TAG, "updateViewParams \uff0cunknow videoheight and width ");
            return;
        }
        int parentWidth = parentView.getMeasuredWidth();
        int parentHeight = parentView.getMeasuredHeight();
        // An unmeasured parent, as before its first layout pass, also leaves the params unchanged;
        // onParentSizeChanged lets a later measure retry.
        if (parentWidth == 0 || parentHeight == 0) {
            Logger.w(TAG, "updateViewParams \uff0cunknow parent height and width ");
            return;
        }
        int compensationDegree = 0;
        // Compensation applies only if the subclass handled the rotation. When the video rotation
        // plus the rotate mode's value, modulo 360, is 90 or 270, the parent's sides are swapped,
        // e.g. a 1080x1920 parent is treated as 1920x1080.
        if (applyRotation(rotateMode)) {
            compensationDegree = rotateMode.getValue();
            int degree = (videoRotation + compensationDegree) % 360;
            if (degree == 90 || degree == 270) {
                //影响显示的大小，宽高置反
                parentWidth = parentView.getMeasuredHeight();
                parentHeight = parentView.getMeasuredWidth();
            }
        }
        //填充模式
        int finalWidth = parentWidth;
        int finalHeight = parentHeight;
        // SCALE_TO_FILL keeps the possibly swapped parent size and stretches the video;
        // SCALE_ASPECT_FIT shrinks one side so that the whole frame shows, e.g. a 1920x1080 video
        // in a 1080x1920 parent gives 1920*1920 > 1080*1080, so the height becomes 1080*1080/1920
        // = 607 and the view is 1080x607.
        if (scaleMode != IPlayer.ScaleMode.SCALE_TO_FILL) {
            if (scaleMode == IPlayer.ScaleMode.SCALE_ASPECT_FILL) {
                // Aspect ratios are compared by integer cross-multiplication, and equal ratios
                // keep the parent size; for the same 1920x1080 video in a 1080x1920 parent,
                // SCALE_ASPECT_FILL grows the width to 1920*1920/1080 = 3413, giving 3413x1920,
                // which spreads past the parent equally on both sides.
                if (videoWidth * parentHeight > parentWidth * videoHeight) {
                    //当像素宽高比大于显示视图宽高比时
                    finalWidth = (int) (1.0f * parentHeight * videoWidth / videoHeight);
                } else if (videoWidth * parentHeight < parentWidth * videoHeight) {
                    //当像素宽高比小于显示视图宽高比时
                    finalHeight = (int) (1.0f * parentWidth * videoHeight / videoWidth);
                }
            } else {
                //SCALE_ASPECT_FIT
                if (videoWidth * parentHeight > parentWidth * videoHeight) {
                    //当像素宽高比大于显示视图宽高比时
                    finalHeight = (int) (1.0f * parentWidth * videoHeight / videoWidth);
                } else if (videoWidth * parentHeight < parentWidth * videoHeight) {
                    //当像素宽高比小于显示视图宽高比时
                    finalWidth = (int) (1.0f * parentHeight * videoWidth / videoHeight);
                }
            }
        }

        // Gravity.CENTER centers the sized view in the FrameLayout parent, so any difference from
        // the parent's size is split evenly between both sides.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = finalWidth;
        layoutParams.height = finalHeight;
        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        if (displayView.getParent() == parentView) {
            displayView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Receives surface lifecycle events from subclasses; TextureDisplayView passes its current
     * Surface to onSurfaceCreated each time its texture becomes available.
     */
    public interface SurfaceStateListener {

        void onSurfaceCreated(Surface surface);

        public void onSurfaceSizeChanged();

        void onViewCreated(AliDisplayView.DisplayViewType viewType);
        /**
         * surface 销毁时调用
         */
        void onSurfaceDestroy();
    }
}
