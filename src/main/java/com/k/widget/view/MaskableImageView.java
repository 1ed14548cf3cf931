/*
 * Adds a press-driven colour filter to the aspect-ratio image view. Each setPressed call first
 * runs updateView, which applies the pressed colour while pressed and the filter colour once
 * released, and then passes the state on to the superclass. All of this happens only when the
 * press effect is on. That flag and both colours come from XML attributes and can be changed
 * through setters.
 */
package com.k.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.k.base.R;

/**
 * @ClassName: MaskableImageView
 * @Description:可setColorFilter的ImageView
 */
public class MaskableImageView extends AspectRatioImageView {
    @ColorRes
    private int mPressedColor;
    @ColorRes
    private int mFilterColor;
    private boolean mEnablePressedEffect;


    public MaskableImageView(Context context) {
        this(context, null);
    }

    public MaskableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaskableImageView);
        setEnablePressedEffect(array.getBoolean(R.styleable.MaskableImageView_enablePressedEffect, false));
        // If the attribute is missing, the pressed colour falls back to R.color.black10 and the
        // filter colour falls back to R.color.transparent. Both are resolved through
        // ContextCompat.
        setPressedColor(array.getColor(R.styleable.MaskableImageView_pressedColor, ContextCompat.getColor(getContext(), R.color.black10)));
        setFilterColor(array.getColor(R.styleable.MaskableImageView_filterColor, ContextCompat.getColor(getContext(), R.color.transparent)));
        array.recycle();
    }

    /**
     * 更新view
     *
     * @param isPressed
     */
    private void updateView(boolean isPressed) {
        // With the effect off, no filter is ever set here, so the image keeps whatever filter it
        // already has.
        if (!isEnablePressedEffect()) {
            return;
        }
        if (isPressed) {
            // 被点击时，设置按下时的颜色滤镜
            setDrawingCacheEnabled(true);
            setColorFilter(getPressedColor());
        } else {
            // button返回之前状态
            setColorFilter(getFilterColor());
        }
    }

    public int getFilterColor() {
        return mFilterColor;
    }

    public int getPressedColor() {
        return mPressedColor;
    }

    public boolean isEnablePressedEffect() {
        return mEnablePressedEffect;
    }

    public void setEnablePressedEffect(boolean enablePressedEffect) {
        mEnablePressedEffect = enablePressedEffect;
    }

    /**
     * Only the stored value changes here. The new colour is applied at the next release, not
     * straight away.
     */
    public void setFilterColor(int filterColor) {
        mFilterColor = filterColor;
    }

    @Override
    public void setPressed(boolean isPressed) {
        updateView(isPressed);
        // The filter is updated before the superclass records the new pressed state.
        super.setPressed(isPressed);
    }

    public void setPressedColor(int pressedColor) {
        mPressedColor = pressedColor;
    }
}
