package com.galderen.movie.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class VpProgressView extends View {

    private Paint paint;
    private PaintFlagsDrawFilter drawFilter;
    private RectF progressRect = new RectF();
    private int viewWidth;
    private int viewHeight;
    private int progress = 0;
    private ValueAnimator progressAnim;

    public VpProgressView(Context context) {
        super(context);
        initPaint();
    }

    public VpProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VpProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // Forces anti-aliasing and bitmap filtering on the canvas for every draw.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);

        viewWidth = getWidth();
        viewHeight = getHeight();
        progressRect.set(0, 0, viewWidth, viewHeight);
        paint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawRect(progressRect, paint);

        paint.setColor(Color.parseColor("#FE4284"));
        // progress is a percentage and is not clamped: a 300 px view at 40 fills 120 px.
        int right = (int) (viewWidth * (progress / 100.d));
        progressRect.set(0, 0, right, viewHeight);
        canvas.drawRect(progressRect, paint);
    }

    public void setProgress(int progress) {
        // Animates over 500 ms from the value currently shown, which may be mid-animation.
        if (progressAnim != null) {
            progressAnim.cancel();
        }
        progressAnim = ValueAnimator.ofInt(this.progress, progress);
        progressAnim.setDuration(500);
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an Integer because the animator was built with ofInt.
                int i = Integer.valueOf(String.valueOf(animation.getAnimatedValue()));
                VpProgressView.this.progress = i;
                invalidate();
            }
        });
        progressAnim.start();
    }
}
