/*
 * Draws a filled shape in one paint colour: a rectangle across the top, with a curved bottom edge
 * below it. The colour comes from the arcBgColor attribute and defaults to black. onSizeChanged
 * sets the size of the two shapes, and onDraw paints them in that order. Until the first size
 * change, both shapes are empty, so nothing shows.
 */
package com.k.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.k.base.R;

import app.common.DensityUtils;

/**
 * 圆弧效果
 * <p>
 * -----------------
 * -                 -
 * -                 -
 * -----------------
 * -    弧      弧    -
 * --------------------
 */
public class ArcShapeView extends View
{
	private Paint mPaint;//画笔
	private Rect mRectTop;// top
	private RectF mSemiellipse;//bottom


	public ArcShapeView(Context context)
	{
		this(context, null);
	}

	public ArcShapeView(Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ArcShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		// The attribute array is read once, for the paint colour, then recycled right away.
		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArcShapeView);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(array.getColor(R.styleable.ArcShapeView_arcBgColor, Color.BLACK));
		array.recycle();

		mRectTop = new Rect(0, 0, 0, 0);
		mSemiellipse = new RectF(0, 0, 0, 0);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (mRectTop != null)
		{
			canvas.drawRect(mRectTop, mPaint);
		}
		if (mSemiellipse != null)
		{
			// Angles 0 to 180 sweep clockwise on Android's canvas, so this fills the lower half of
			// the oval. The true flag closes it through the centre, giving a solid half-ellipse.
			canvas.drawArc(mSemiellipse, 0, 180, true, mPaint);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldW, int oldH)
	{
		super.onSizeChanged(w, h, oldW, oldH);

		mRectTop.set(0, 0, getMeasuredWidth(), DensityUtils.dpToPx(100.0F));
		// The oval runs 100 units past each side and is 130 units tall. Its lower half therefore
		// spans 65 to 130, and its centre dips 30 below the 100-high rectangle. Near the edges it
		// dips less. For a width of 360, the oval edge at x=0 sits near 115.
		mSemiellipse.set(-DensityUtils.dpToPx(100.0F), 0,
				getMeasuredWidth() + DensityUtils.dpToPx(100.0F),
				DensityUtils.dpToPx(130.0F));

	}
}
