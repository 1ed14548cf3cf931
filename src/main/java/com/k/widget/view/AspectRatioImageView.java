/*
 * Extends RoundImageView so its measured size can keep a width-to-height ratio. The ratio comes
 * from the viewAspectRatio attribute or from setAspectRatio. On each measure pass, the incoming
 * specs are copied into a reused holder. ViewMeasureUtils.applyAspectRatio may then replace one of
 * them, and the superclass measures with the result. A ratio of 0 or less leaves measuring
 * unchanged.
 */
package com.k.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.k.base.R;

/**
 * 自定义图片，根据宽或高设置横竖比例自动适配
 *
 */
public class AspectRatioImageView extends RoundImageView {
    /**
     * One holder is reused on every measure pass, so no object is allocated per pass.
     */
    private final ViewMeasureUtils.MeasureSpecHolder mMeasureSpec = new ViewMeasureUtils.MeasureSpecHolder(0);
    private float mAspectRatio = 0;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        setAspectRatio(array.getFloat(R.styleable.AspectRatioImageView_viewAspectRatio, 0));
        array.recycle();
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasureSpec.widthSpec = widthMeasureSpec;
        mMeasureSpec.heightSpec = heightMeasureSpec;

        final float aspectRatio = mAspectRatio;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        final int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        final int paddingVertical = getPaddingTop() + getPaddingBottom();
        // This can rewrite widthSpec or heightSpec in place as an EXACTLY spec, before the
        // superclass sees them.
        ViewMeasureUtils.applyAspectRatio(mMeasureSpec, aspectRatio, layoutParams, paddingHorizontal, paddingVertical);
        // 重新测绘
        super.onMeasure(mMeasureSpec.widthSpec, mMeasureSpec.heightSpec);
    }

    /**
     * An equal value returns early, so no extra layout pass is triggered. A new value calls
     * requestLayout, so onMeasure runs again with the new ratio.
     */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio == mAspectRatio) {
            return;
        }
        mAspectRatio = aspectRatio;
        requestLayout();
    }
}
