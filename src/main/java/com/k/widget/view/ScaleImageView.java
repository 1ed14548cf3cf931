package com.k.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下时缩小的图片，松开后恢复原大小
 */
public class ScaleImageView extends AppCompatImageView {

    /**
     * Scale applied to both axes while the view is pressed.
     */
    private float mScaleSize = 0.9f;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        float scale = pressed ? mScaleSize : 1f;
        setScaleX(scale);
        setScaleY(scale);
        super.dispatchSetPressed(pressed);
    }
}
