/*
 * Builds an overlay window through DoubanApi, sized from the screen, with rounded clipping and a
 * drag helper with a margin, and drives it through the PipController calls. The visible flag
 * records pip state apart from the window's own isShowing. enterPip sets the flag and shows the
 * window; exitPip hides the window after a short delay and clears the flag. setView passes new
 * content into the window.
 */
package com.welnofen.floatwindow.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;

import app.floatwindow.drag.FloatDragHelper;

import app.pip.callback.PipController;

import app.device2.FullScreenUtils;

import window.DoubanApi;

public class FloatWindowImpl extends FloatWindowBase implements PipController {

    public DoubanApi<?>     floatWindow;
    /**
     * volatile, so a value set by setPipActive on one thread is seen by isInPip on another.
     */
    public volatile boolean visible = false;

    public FloatWindowImpl(Context context, View view) {
        super(context, view);
        initWindow();
    }

    private void initWindow() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        Activity activity = getActivity();
        if (activity != null) {
            if (FullScreenUtils.isLandscape(activity)) {
                // In landscape the height is the short side, so the window width comes from the
                // short side in both orientations.
                screenWidth = displayMetrics.heightPixels;
            }
        }
        // Example: a 1080 px short side gives width 702 and height 702*9/16 = 394 after integer
        // division, about a 16:9 box.
        int width = (int) (screenWidth * .65f);
        int height = width * 9 / 16;

        // The overlay type needs API 26 or later; older releases use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        FloatDragHelper dragHelper = new FloatDragHelper(Gravity.NO_GRAVITY);
        dragHelper.snapToEdge = false;
        dragHelper.margin = FullScreenUtils.dpToPx(context, 16);
        floatWindow = new DoubanApi<>((Application) context.getApplicationContext())
            .setWindowType(type)
        .setSize(width, height)
        .setLimits(100, 400)
        ;
        View view = floatWindow.build();
        // build may return null, in which case no outline or clipping is set.
        if (view != null) {
            final float radius = FullScreenUtils.dpToPx(context, 5.f);
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    // The outline is taken from the view's size at each query, so the 5 dp corners
                    // follow later resizes.
                    outline.setRoundRect(0, 0, width, height, radius);
                }
            });
            view.setClipToOutline(true);
        }
        // isPipEnabled returns true here, so the drag helper is attached on every construction.
        if(isPipEnabled()) {
            floatWindow.setDragHelper(dragHelper);
        }
    }

    @Override
    public boolean canEnterPip() {
        return floatWindow != null && floatWindow.isShowing();
    }

    @Override
    public void enterPip() {
        if (!canEnterPip()) {
            setPipActive(true);
            floatWindow.show();
        }
    }

    @Override
    public boolean isInPip() {
        return visible;
    }

    @Override
    public void exitPip() {
        if (canEnterPip()) {
            // Hiding waits 100 ms while the flag is cleared at once, so isInPip turns false before
            // the window is gone.
            floatWindow.hideDelayed(100);
        }
        setPipActive(false);
    }

    @Override
    public void setPipActive(boolean active) {
        visible = active;
    }

    @Override
    public boolean isPipEnabled() {
        return true;
    }

    @Override
    public void setView(View view) {
        this.view = view;
        if (view != null) {
            // floatWindow is created in the constructor, so it exists for any setView call made
            // after construction.
            floatWindow.setContentView(view);
        }
    }
}
