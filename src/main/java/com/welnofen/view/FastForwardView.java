/*
 * Shows a fast-forward icon that keeps fading from opaque to transparent. Callers begin the loop
 * with startAnimation. Detaching from the window cancels it so the animator does not keep running
 * for a view that is no longer shown.
 */
package com.welnofen.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnofen.R;

public class FastForwardView extends FrameLayout {

    private ObjectAnimator mObjectAnimator;

    public FastForwardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FastForwardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FastForwardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_fast_forward);
        addView(imageView);

        // The "alpha" property is animated through the ImageView's alpha setter. Each 400ms linear
        // cycle restarts at full opacity, and with an infinite repeat count the animator never
        // finishes on its own.
        mObjectAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        mObjectAnimator.setDuration(400);
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public void startAnimation() {
        // Cancelling first makes a repeated call restart from alpha 1 rather than being ignored
        // while already running.
        stopAnimation();
        if (mObjectAnimator != null) {
            mObjectAnimator.start();
        }
    }

    public void stopAnimation() {
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
    }

    public class RestartOnEndListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            stopAnimation();
            startAnimation();
        }
    }

}
