package com.galderen.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galderen.movie.R;

/**
 * Five stars to rate with a tap or a drag, in whole or half stars; the listener hears each new
 * rating.
 */
public class MyRatingBar extends LinearLayout {
    public enum StepSize {
        Half(0.5f), Full(1f);

        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STARS = 5;
    private StepSize stepSize = StepSize.Full;
    private float star;
    private OnRatingChangeListener listener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            ImageView view = new ImageView(context);
            view.setImageResource(R.drawable.ratingbar_pre_icon);
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setStar(0);
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the rating: chosen stars full, the rest faded (a half star half faded).
     */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STARS, star));
        for (int i = 0; i < STARS; i++) {
            float part = Math.max(0, Math.min(1, this.star - i));
            getChildAt(i).setAlpha(part == 0 ? 0.25f : part < 1 ? 0.6f : 1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        float raw = event.getX() / getWidth() * STARS;
        float rated = (float) Math.ceil(raw / stepSize.step) * stepSize.step;
        rated = Math.max(stepSize.step, Math.min(STARS, rated));
        if (rated != star) {
            setStar(rated);
            if (listener != null) {
                listener.onRatingChange(rated);
            }
        }
        return true;
    }
}
