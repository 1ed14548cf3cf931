/*
 * Shifts player controller views clear of a display notch by padding, margin or size. It picks
 * which views to shift from the requested orientation, the display rotation and group values for
 * float window and portrait full screen. Group value updates and decor-view layout changes both
 * call refreshAdaptation, which acts only when the orientation or the full-screen flag has
 * changed: it either schedules a delayed adapt or restores all targets. Each NotchTarget finds its
 * view by id or by background drawable in the cover's view and records its original size, padding
 * and margins when built. Later it offsets one edge by the notch height or writes those originals
 * back.
 */
package app.player.notch;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.core.content.res.ResourcesCompat;

import com.welnofen.R;

import java.util.ArrayList;
import java.util.List;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;

import app.device2.FullScreenUtils;

import logging.Logger;

/**
 * Subclasses change the target lists by overriding the create methods. Those run from the field
 * initializers below, after the BaseCover constructor but before any subclass field is
 * initialized, so an override must not read subclass fields.
 */
public abstract class NotchAdapter extends BaseCover {

    /**
     * Resolved once at construction. When it is null, the attach, refresh and scheduled paths
     * return before adjusting anything, so no view is ever offset.
     */
    public final Activity activity = FullScreenUtils.getActivity(context);

    /**
     * Built during construction, so every target captures its view's original metrics at that
     * moment and never again.
     */
    public final List<NotchTarget> portraitFullScreenViews = createPortraitFullScreenViews();

    public final List<NotchTarget> landscapeViews = createLandscapeViews();

    public final List<NotchTarget> reverseLandscapeViews = createReverseLandscapeViews();

    /**
     * Result of hasNotch() at the last attach; the scheduled adapt does nothing while this is
     * false.
     */
    public boolean adapted = false;
    /**
     * Used by the targets as a pixel offset. It is zero until attach, and scheduleAdapt recomputes
     * it when it is not positive.
     */
    public int notchHeight = 0;

    /**
     * Orientation seen by the last refreshAdaptation. -1 matches none of the portrait or landscape
     * constants compared there, so resetting it to -1 makes the next refresh act.
     */
    public int lastOrientation = -1;
    /**
     * Pairs with lastOrientation: a refresh only schedules or resets when either one differs from
     * the current value.
     */
    public boolean lastPortraitFullScreen = false;
    public boolean landscape = false;
    public boolean floatWindow = false;
    public boolean portraitFullScreen = false;

    /**
     * Kept so the detach callback can remove the same instance it added to the decor view.
     */
    public View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Keeps the flags in step with the receiver group while this cover is bound.
     */
    public final IReceiverGroup.OnGroupValueUpdateListener settingsListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            // Only these keys are delivered to onValueUpdate.
            return new String[]{
                    "isLandscape",
                    "is_float_window",
                    "is_portrait_full_screen"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if ("is_float_window".equals(key)) {
                // Each value is cast to boolean, so it must be a non-null Boolean or the cast
                // throws.
                floatWindow = (boolean) value;
            } else if ("isLandscape".equals(key)) {
                landscape = (boolean) value;
            } else if ("is_portrait_full_screen".equals(key)) {
                portraitFullScreen = (boolean) value;
            }

            // Forces the refresh below to treat the state as changed, even when the orientation
            // itself is the same as before.
            lastOrientation = -1;

            if (activity != null) {
                refreshAdaptation();
            }
        }
    };
    
    public NotchAdapter(Context context) {
        super(context);
    }

    @Override
    @CallSuper
    public void onReceiverBind() {
        // Paired with the unregister call in onReceiverUnBind; an override that skips super leaves
        // the flags frozen.
        getGroupValue().registerOnGroupValueUpdateListener(settingsListener);
    }
    
    @Override
    @CallSuper
    public void onReceiverUnBind() {
        getGroupValue().unregisterOnGroupValueUpdateListener(settingsListener);
    }
    
    @Override
    @CallSuper
    public void onCoverAttachedToWindow() {
        // Seeds the flags from the group's current values, defaulting to false when a key is
        // absent.
        landscape = getGroupValue().getBoolean("isLandscape", false);
        floatWindow = getGroupValue().getBoolean("is_float_window", false);
        portraitFullScreen = getGroupValue().getBoolean("is_portrait_full_screen", false);
        
        // In a float window every target is restored at once, which also sets lastOrientation to
        // portrait.
        if (floatWindow) {
            resetAllViews();
        }

        if (activity != null) {
            // Read now so the refresh at the end of this method has values. The posted task reads
            // both again when the decor view's queue runs it, but only updates the fields and does
            // not refresh.
            adapted = hasNotch();

            notchHeight = calcNotchHeight();

            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    adapted = hasNotch();
                    notchHeight = calcNotchHeight();
                }
            });

            // Every layout pass of the decor view calls refreshAdaptation. The change checks there
            // keep repeated passes from scheduling or resetting again.
            layoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    refreshAdaptation();
                }
            };

            activity.getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);

            // Applies the current state right away instead of waiting for the first layout change.
            refreshAdaptation();
        }
    }

    @Override
    @CallSuper
    public void onCoverDetachedToWindow() {
        // The listener only exists after an attach with a non-null activity, so a detach without
        // one does nothing.
        if (activity != null && layoutChangeListener != null) {
            activity.getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    public final boolean isFloatWindow() {
        return floatWindow;
    }

    /**
     * True when either NotchUtils check reports a notch for this activity.
     */
    public final boolean hasNotch() {
        return NotchUtils.hasNotch(activity) || NotchUtils.hasNotchActivity(activity);
    }

    /**
     * Prefers the dimension-based height and falls back to the safe height when the first is zero
     * or negative; for example, a dimension of 0 with a safe height of 90 gives 90.
     */
    public final int calcNotchHeight() {
        int height = NotchUtils.getNotchHeightDimen(activity);
        if (height <= 0) {
            height = NotchUtils.getNotchSafeHeight(activity);
        }
        return height;
    }

    /**
     * The effective orientation is the requested one, with sensor landscape split by display
     * rotation. Adaptation is wanted outside a float window when portrait full screen is on or the
     * orientation is landscape of either kind; otherwise targets are reset. Either action happens
     * only on a change. For example, the first landscape call with lastOrientation -1 schedules an
     * adapt, and the next layout pass still in landscape does nothing.
     */
    public final void refreshAdaptation() {
        if (activity == null) return;
        
        int orientation;
        
        // In a float window the requested orientation is ignored and treated as portrait, which
        // always takes the reset branch below.
        if (floatWindow) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            orientation = activity.getRequestedOrientation();

            if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                // Rotation 270 is read as reverse landscape; any other rotation, including 90, is
                // read as landscape.
                Display display = activity.getWindowManager().getDefaultDisplay();

                if (display.getRotation() == Surface.ROTATION_270) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            }
        }
        
        if (!floatWindow && (portraitFullScreen || (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE))) {
            if (lastPortraitFullScreen != portraitFullScreen || lastOrientation != orientation) {
                // Passes the orientation as computed now; the task reads the flags again when it
                // runs.
                scheduleAdapt(orientation);
            }
        } else if (lastPortraitFullScreen != portraitFullScreen || lastOrientation != orientation) {
            // Also only on a change: a reset sets the views' layout params, which lays the decor
            // view out again and so would call this again on every frame.
            resetAllViews();
        }
        
        // Recorded even when nothing was done, so layout passes with unchanged state stay idle.
        lastPortraitFullScreen = portraitFullScreen;
        lastOrientation = orientation;
    }
    
    /**
     * Runs 30 ms later on the cover's view. It uses the orientation from the call, but the
     * adapted, floatWindow and portraitFullScreen values current when it runs. The portrait
     * full-screen branch restores both landscape lists, and each landscape branch restores the
     * other's list, before offsetting its own. So a switch from landscape to reverse landscape
     * undoes the left offsets before applying the right ones. Any other orientation, such as
     * unspecified with portrait full screen on, matches no branch and leaves views unchanged.
     */
    public final void scheduleAdapt(final int orientation) {
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 检查条件
                final boolean noAdapt = !adapted || activity == null;
                if (noAdapt) {
                    return;
                }
                
                // 获取刘海高度
                final int height = notchHeight > 0 ? notchHeight : calcNotchHeight();
                
                // Checked again because the flags may have changed during the delay. A float
                // window, or portrait without full screen, restores every target instead.
                final boolean shouldReset = floatWindow || (!portraitFullScreen && orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (shouldReset) {
                    resetAllViews();
                    
                    Logger.tag("adaptNotch").log("Unadapt Notch");
                    
                    return;
                }
                
                if (portraitFullScreen && orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    resetViews(landscapeViews);
                    resetViews(reverseLandscapeViews);
                    adjustViews(portraitFullScreenViews, height);
                    Logger.tag("adaptNotch").log("Portrait FullScreen Adapt, height: %d", height);
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    resetViews(reverseLandscapeViews);
                    adjustViews(landscapeViews, height);
                    Logger.tag("adaptNotch").log("Landscape Adapt, height: %d", height);
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    resetViews(landscapeViews);
                    adjustViews(reverseLandscapeViews, height);
                    Logger.tag("adaptNotch").log("Reverse Landscape Adapt, height: %d", height);
                }
            }
        }, 30);
    }

    /**
     * The view whose background is the top gradient gets a taller height and top padding.
     * adjustTop is what makes top the padded edge.
     */
    public List<NotchTarget> createPortraitFullScreenViews() {
        ArrayList<NotchTarget> views = new ArrayList<>();
        views.add(
                new NotchTarget.NotchTargetBuilder(this)
                        .withDrawable(R.drawable.shape_controller_top_gradient)
                        .adjustHeight(true)
                        .adjustPadding(true)
                        .adjustTop(true)
                        .build()
        );
        return views;
    }

    /**
     * Both gradient views get left padding and the lock button a left margin. The float-window
     * button is marked skipAdjust, so adjustForNotch leaves it alone, though restore still writes
     * its recorded values back.
     */
    public List<NotchTarget> createLandscapeViews() {
        ArrayList<NotchTarget> views = new ArrayList<>();
        views.add(
                new NotchTarget.NotchTargetBuilder(this)
                        .withDrawable(R.drawable.shape_controller_top_gradient)
                        .adjustPadding(true)
                        .adjustLeft(true)
                        .build()
        );
        views.add(
                new NotchTarget.NotchTargetBuilder(this)
                        .withDrawable(R.drawable.shape_controller_bottom_gradient)
                        .adjustPadding(true)
                        .adjustLeft(true)
                        .build()
        );
        views.add(
                new NotchTarget.NotchTargetBuilder(this)
                        .withId(R.id.cover_player_controller_image_view_lock_screen)
                        .adjustMargin(true)
                        .adjustLeft(true)
                        .build()
        );
        views.add(
                new NotchTarget.NotchTargetBuilder(this)
                        .withId(R.id.cover_player_controller_image_view_float_window)
                        .adjustMargin(true)
                        .adjustRight(false)
                        .skipAdjust(true)
                        .build()
        );
        return views;
    }

    /**
     * Mirrors the landscape set: the gradients get right padding and the float-window button a
     * right margin, while the lock button is skipped.
     */
    public List<NotchTarget> createReverseLandscapeViews() {
        ArrayList<NotchTarget> views = new ArrayList<>();
        views.add(
                new NotchTarget.NotchTargetBuilder(this)
                        .withDrawable(R.drawable.shape_controller_top_gradient)
                        .adjustPadding(true)
                        .adjustRight(true)
                        .build()
        );
        views.add(
                new NotchTarget.NotchTargetBuilder(this)
                        .withDrawable(R.drawable.shape_controller_bottom_gradient)
                        .adjustPadding(true)
                        .adjustRight(true)
                        .build()
        );
        views.add(
                new NotchTarget.NotchTargetBuilder(this)
                        .withId(R.id.cover_player_controller_image_view_lock_screen)
                        .adjustMargin(true)
                        .adjustLeft(true)
                        .skipAdjust(true)
                        .build()
        );
        views.add(
                new NotchTarget.NotchTargetBuilder(this)
                        .withId(R.id.cover_player_controller_image_view_float_window)
                        .adjustMargin(true)
                        .adjustRight(true)
                        .build()
        );
        return views;
    }

    /**
     * Offsets each non-null target by notchHeight. A null or empty list instead sets the cover's
     * own view padding to (0, notchHeight, 0, 0), replacing its other paddings.
     */
    public final void adjustViews(List<NotchTarget> targets, int notchHeight) {
        if (targets == null || targets.isEmpty()) {
            getView().setPadding(0, notchHeight, 0, 0);
            return;
        }

        for (int i = 0; i < targets.size(); i++) {
            NotchTarget target = targets.get(i);
            if (target != null) {
                target.adjustForNotch(notchHeight);
            }
        }
    }

    /**
     * Writes each target's recorded size, padding and margins back; a null list or null entry is
     * ignored.
     */
    public final void resetViews(List<NotchTarget> targets) {
        if (targets != null) {
            for (int i = 0; i < targets.size(); i++) {
                NotchTarget target = targets.get(i);
                if (target != null) {
                    target.restore();
                }
            }
        }
    }

    /**
     * Setting lastOrientation to portrait makes a later refresh in portrait see no change, so it
     * skips a second reset.
     */
    public final void resetAllViews() {
        resetViews(portraitFullScreenViews);
        resetViews(landscapeViews);
        resetViews(reverseLandscapeViews);
        lastOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
    
    /**
     * Its originals are recorded once, in the constructor, from the layout as it is then. If the
     * view cannot be found at that point, they stay zero.
     */
    public static class NotchTarget {
        public final BaseCover owner;
        /**
         * Cached result of the lookup in getView; null until a lookup succeeds.
         */
        public View view;

        /**
         * At most one of these is true, set by whichever of withId or withDrawable was called
         * last; neither is true if both were skipped.
         */
        public final boolean useId;
        public final boolean useDrawable;
        
        @IdRes
        public final int viewId;
        @DrawableRes
        public final int drawableRes;
        
        public final boolean adjustPadding;
        public final boolean adjustMargin;
        
        public final boolean adjustWidth;
        public final boolean adjustHeight;
        
        public final boolean adjustLeft;
        public final boolean adjustTop;
        public final boolean adjustRight;
        public final boolean adjustBottom;
        
        /**
         * When true, adjustForNotch returns immediately; restore still applies.
         */
        public final boolean skipAdjust;

        // 捕获的原始数据
        public int originalWidth;
        public int originalHeight;
        
        public int originalPaddingLeft;
        public int originalPaddingTop;
        public int originalPaddingRight;
        public int originalPaddingBottom;
        
        public int originalMarginLeft;
        public int originalMarginTop;
        public int originalMarginRight;
        public int originalMarginBottom;
        
        /**
         * The three capture calls look the view up through owner.getView(), so the owner's view
         * must already hold the target when this runs.
         */
        public NotchTarget(BaseCover owner, NotchTargetBuilder builder) {
            this.owner = owner;
            this.useId = builder.useIdFlag;
            this.viewId = builder.viewIdValue;
            this.useDrawable = builder.useDrawableFlag;
            this.drawableRes = builder.drawableResValue;
            this.adjustPadding = builder.adjustPaddingFlag;
            this.adjustMargin = builder.adjustMarginFlag;
            this.adjustWidth = builder.adjustWidthFlag;
            this.adjustHeight = builder.adjustHeightFlag;
            this.adjustLeft = builder.adjustLeftFlag;
            this.adjustTop = builder.adjustTopFlag;
            this.adjustRight = builder.adjustRightFlag;
            this.adjustBottom = builder.adjustBottomFlag;
            this.skipAdjust = builder.skipAdjustFlag;

            captureSize();
            capturePadding();
            captureMargins();
        }

        public boolean isAdjustMargin() {
            return adjustMargin;
        }

        /**
         * Searches by id first, otherwise by background drawable through the owner's view tree. A
         * failed lookup leaves view null and is retried on the next call.
         */
        public View getView() {
            if (view == null && owner != null) {
                if (useId) {
                    view = owner.getView().findViewById(viewId);
                } else if (useDrawable) {
                    view = findViewByDrawable(owner.getView(), drawableRes);
                }
            }
            return view;
        }
        
        /**
         * Size changes come first, then one offset: padding if adjustPadding, else margin if
         * adjustMargin. Only the first set edge, in the order left, right, top, bottom, is used.
         * That edge becomes its original value plus notchHeight and the other three are set to
         * zero. For example, a left padding of 16 with notchHeight 80 gives setPadding(96, 0, 0,
         * 0).
         */
        public void adjustForNotch(int notchHeight) {
            if (skipAdjust) return;
            
            View targetView = getView();
            if (targetView == null) return;
            
            // Adds notchHeight to the recorded layout value; for example, a recorded height of 120
            // with a notch of 80 becomes 200.
            if (adjustWidth) {
                Logger.tag("adjustWidth").log("originalWidth: %s", originalWidth);
                
                ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                lp.width = originalWidth + notchHeight;
                targetView.setLayoutParams(lp);
            }
            
            if (adjustHeight) {
                Logger.tag("adjustHeight").log("originalHeight: %s", originalHeight);
                
                ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                lp.height = originalHeight + notchHeight;
                targetView.setLayoutParams(lp);
            }
            
            if (adjustPadding) {
                if (isAdjustLeft()) {
                    Logger.tag("adjustPadding").log("originalPaddingLeft: %s", originalPaddingLeft);
                    targetView.setPadding(originalPaddingLeft + notchHeight, 0, 0, 0);
                } else if (isAdjustRight()) {
                    Logger.tag("adjustPadding").log("originalPaddingRight: %s", originalPaddingRight);
                    targetView.setPadding(0, 0, originalPaddingRight + notchHeight, 0);
                } else if (isAdjustTop()) {
                    Logger.tag("adjustPadding").log("originalPaddingTop: %s", originalPaddingTop);
                    targetView.setPadding(0, originalPaddingTop + notchHeight, 0, 0);
                } else if (isAdjustBottom()) {
                    Logger.tag("adjustPadding").log("originalPaddingBottom: %s", originalPaddingBottom);
                    targetView.setPadding(0, 0, 0, originalPaddingBottom + notchHeight);
                }
            } else if (adjustMargin) {
                if (isAdjustLeft()) {
                    // getMarginByEdge only feeds the log line; the applied margin comes from the
                    // recorded original.
                    int marginLeft = getMarginByEdge(targetView, 0);
                    Logger.tag("adjustMargin").log("marginLeft: %s", marginLeft);
                    // setViewMargins does nothing when the layout params carry no margins.
                    setViewMargins(targetView, originalMarginLeft + notchHeight, 0, 0, 0);
                    Logger.tag("adjustMargin").log("originalMarginLeft: %s, notchHeight: %s", originalMarginLeft, notchHeight);
                } else if (isAdjustRight()) {
                    int marginRight = getMarginByEdge(targetView, 2);
                    Logger.tag("adjustMargin").log("marginRight: %s", marginRight);
                    setViewMargins(targetView, 0, 0, originalMarginRight + notchHeight, 0);
                    Logger.tag("adjustMargin").log("originalMarginRight: %s, notchHeight: %s", originalMarginRight, notchHeight);
                } else if (isAdjustTop()) {
                    int marginTop = getMarginByEdge(targetView, 1);
                    Logger.tag("adjustMargin").log("marginTop: %s", marginTop);
                    setViewMargins(targetView, 0, originalMarginTop + notchHeight, 0, 0);
                    Logger.tag("adjustMargin").log("originalMarginTop: %s, notchHeight: %s", originalMarginTop, notchHeight);
                } else if (isAdjustBottom()) {
                    int marginBottom = getMarginByEdge(targetView, 3);
                    Logger.tag("adjustMargin").log("marginBottom: %s", marginBottom);
                    setViewMargins(targetView, 0, 0, 0, originalMarginBottom + notchHeight);
                    Logger.tag("adjustMargin").log("originalMarginBottom: %s, notchHeight: %s", originalMarginBottom, notchHeight);
                }
            }
        }
        
        /**
         * Restores size, padding and margins whichever ones were changed; margins are only written
         * back when the params support them.
         */
        public void restore() {
            applySize();
            applyPadding();
            applyMargins();
        }

        /**
         * Records the declared layout param width and height, not the measured size.
         */
        public final void captureSize() {
            View targetView = getView();
            if (targetView != null) {
                ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                originalWidth = lp.width;
                originalHeight = lp.height;
            }
        }
        
        public final void applySize() {
            View targetView = getView();
            if (targetView != null) {
                ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                lp.width = originalWidth;
                lp.height = originalHeight;
                targetView.setLayoutParams(lp);
            }
        }
        
        public final void capturePadding() {
            View targetView = getView();
            if (targetView != null) {
                originalPaddingLeft = targetView.getPaddingLeft();
                originalPaddingTop = targetView.getPaddingTop();
                originalPaddingRight = targetView.getPaddingRight();
                originalPaddingBottom = targetView.getPaddingBottom();
            }
        }
        
        public final void applyPadding() {
            View targetView = getView();
            if (targetView != null) {
                targetView.setPadding(originalPaddingLeft, originalPaddingTop, originalPaddingRight, originalPaddingBottom);
            }
        }
        
        /**
         * When the params have no margins, the recorded margins stay zero.
         */
        public final void captureMargins() {
            View targetView = getView();
            if (targetView != null) {
                ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;
                    originalMarginLeft = marginLp.leftMargin;
                    originalMarginTop = marginLp.topMargin;
                    originalMarginRight = marginLp.rightMargin;
                    originalMarginBottom = marginLp.bottomMargin;
                }
            }
        }
        
        public final void applyMargins() {
            View targetView = getView();
            if (targetView != null) {
                ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;
                    marginLp.setMargins(originalMarginLeft, originalMarginTop, originalMarginRight, originalMarginBottom);
                    targetView.setLayoutParams(lp);
                }
            }
        }

        public boolean isAdjustWidth() {
            return adjustWidth;
        }

        public boolean isAdjustHeight() {
            return adjustHeight;
        }

        public boolean isAdjustPadding() {
            return adjustPadding;
        }

        public boolean isAdjustLeft() {
            return adjustLeft;
        }

        public boolean isAdjustTop() {
            return adjustTop;
        }

        public boolean isAdjustRight() {
            return adjustRight;
        }

        public boolean isAdjustBottom() {
            return adjustBottom;
        }

        public boolean isSkipAdjust() {
            return skipAdjust;
        }

        /**
         * Every flag starts false. withId and withDrawable replace each other, and adjustPadding
         * and adjustMargin replace each other, so the last call of each pair wins; the edge flags
         * are independent.
         */
        public static class NotchTargetBuilder {
            public final BaseCover owner;

            @IdRes public int viewIdValue;
            @DrawableRes public int drawableResValue;
            public boolean useDrawableFlag;
            public boolean useIdFlag;
            public boolean adjustWidthFlag;
            public boolean adjustHeightFlag;
            public boolean adjustPaddingFlag;
            public boolean adjustLeftFlag;
            public boolean adjustMarginFlag;
            public boolean adjustTopFlag;
            public boolean adjustRightFlag;
            public boolean adjustBottomFlag;
            public boolean skipAdjustFlag;

            public NotchTargetBuilder(BaseCover owner) {
                this.owner = owner;
            }

            /**
             * Each build creates a target that captures its view's current metrics at once.
             */
            public NotchTarget build() {
                return new NotchTarget(owner, this);
            }

            public NotchTargetBuilder withDrawable(@DrawableRes int resId) {
                this.useDrawableFlag = true;
                this.drawableResValue = resId;
                this.useIdFlag = false;
                return this;
            }

            public NotchTargetBuilder withId(@IdRes int viewId) {
                this.useIdFlag = true;
                this.viewIdValue = viewId;
                this.useDrawableFlag = false;
                return this;
            }

            public NotchTargetBuilder adjustWidth(boolean adjust) {
                this.adjustWidthFlag = adjust;
                return this;
            }

            public NotchTargetBuilder adjustHeight(boolean adjust) {
                this.adjustHeightFlag = adjust;
                return this;
            }

            public NotchTargetBuilder adjustPadding(boolean adjust) {
                this.adjustPaddingFlag = adjust;
                // Passing false also clears the margin flag, leaving neither offset mode on.
                this.adjustMarginFlag = false;
                return this;
            }

            public NotchTargetBuilder adjustMargin(boolean adjust) {
                this.adjustMarginFlag = adjust;
                this.adjustPaddingFlag = false;
                return this;
            }

            public NotchTargetBuilder adjustLeft(boolean adjust) {
                this.adjustLeftFlag = adjust;
                return this;
            }

            public NotchTargetBuilder adjustTop(boolean adjust) {
                this.adjustTopFlag = adjust;
                return this;
            }

            public NotchTargetBuilder adjustRight(boolean adjust) {
                this.adjustRightFlag = adjust;
                return this;
            }

            public NotchTargetBuilder adjustBottom(boolean adjust) {
                this.adjustBottomFlag = adjust;
                return this;
            }

            public NotchTargetBuilder skipAdjust(boolean skip) {
                this.skipAdjustFlag = skip;
                return this;
            }
        }
    }
    
    /**
     * Depth-first, pre-order search that returns the first view, parent included, whose
     * background's constant state equals that of a drawable freshly loaded from resId with the
     * view's theme. It returns null when nothing matches or parent is null. Views without a
     * background are not matched, but their children are still searched.
     */
    public static View findViewByDrawable(View parent, @DrawableRes int resId) {
        if (parent == null) return null;
        
        if (parent.getBackground() != null) {
            Drawable.ConstantState state = parent.getBackground().getConstantState();
            Drawable drawable = ResourcesCompat.getDrawable(
                    parent.getResources(),
                    resId,
                    parent.getContext().getTheme()
            );
            
            if (state != null && drawable != null && state.equals(drawable.getConstantState())) {
                return parent;
            }
        }
        
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                View result = findViewByDrawable(group.getChildAt(i), resId);
                if (result != null) {
                    return result;
                }
            }
        }
        
        return null;
    }

    /**
     * type picks the edge: 0 left, 1 top, 2 right, 3 bottom. Any other type, or layout params
     * without margins, gives 0.
     */
    public static int getMarginByEdge(View view, int type) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (type == 0) {
                return marginLayoutParams.leftMargin;
            } else if (type == 1) {
                return marginLayoutParams.topMargin;
            } else if (type == 2) {
                return marginLayoutParams.rightMargin;
            } else if (type == 3) {
                return marginLayoutParams.bottomMargin;
            }
        }
        return 0;
    }

    /**
     * Sets all four margins and reassigns the params so the view is laid out again. A null view,
     * or params without margins, is left as it was.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view == null) return;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
            lp.setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }
}
