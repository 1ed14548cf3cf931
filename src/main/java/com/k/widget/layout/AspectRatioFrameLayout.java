/*
 * A FrameLayout that, once given a positive width-to-height ratio from the viewAspectRatio
 * attribute or setAspectRatio, derives one dimension from the other after normal measurement.
 * Height is derived when the layout height is 0 or wrap_content; otherwise width is derived when
 * the layout width is. The frame is then measured again with exact specs so children fit the
 * adjusted size. The default ratio of 0 leaves measurement unchanged.
 */
package com.k.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.k.base.R;

public class AspectRatioFrameLayout extends FrameLayout {
    
    /**
     * Width divided by height; zero or negative disables adjustment.
     */
    private float mAspectRatio = 0.0f;

    public AspectRatioFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AspectRatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout);
        float aspectRatio = ta.getFloat(R.styleable.AspectRatioFrameLayout_viewAspectRatio, 0);
        setAspectRatio(aspectRatio);
        ta.recycle();
    }

    private boolean shouldAdjust(int length) {
        return length == 0 || length == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        ViewGroup.LayoutParams lp = getLayoutParams();

        // A second pass runs whenever the ratio is positive, even if neither dimension changed.
        // Example: width 300 with ratio 1.5 gives height 200.
        if (!(mAspectRatio <= 0 || lp == null)) {
            if (shouldAdjust(lp.height)) {
                h = (int)(w / mAspectRatio);
            } else if (shouldAdjust(lp.width)) {
                w = (int)(h * mAspectRatio);
            }
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
            );
        }
    }

    public void setAspectRatio(float aspectRatio) {
        // Only a changed ratio triggers a new layout pass.
        if (aspectRatio == mAspectRatio) {
            return;
        }
        mAspectRatio = aspectRatio;
        requestLayout();
    }
}
