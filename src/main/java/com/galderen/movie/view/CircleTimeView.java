/*
 * Draws a circular progress ring over a full background ring, with a text label in the centre.
 * Colors come from XML attributes and geometry is fixed in onLayout. setData stores the label and
 * animates the progress arc from 0 to the given value over one second, redrawing on each frame.
 * The arc's start is moved to the top by rotating the canvas, and onDraw relies on that rotation
 * being undone before the text is drawn.
 */
package com.galderen.movie.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.galderen.movie.R;
import com.galderen.movie.utils.ResolutionUtil;

public class CircleTimeView extends View {

    private int viewWidth;

    private int viewHeight;

    private int strokeWidth;

    private int progressColor;

    private int ringColor;

    Paint paint;

    private PaintFlagsDrawFilter drawFilter;

    private ResolutionUtil resolutionUtil;

    // 进度条的进度值
    private int sweepAngle;

    // 进度条文字
    private String centerText = "";

    // 进度条色环大小
    RectF arcRect = new RectF();

    private int radius;

    int centerX;

    int centerY;

    private int maxValue = 100;

    public CircleTimeView(Context context) {
        super(context);
        initPaint();

    }

    public CircleTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the XML colors; the one-argument constructor leaves both at
        // 0, which is fully transparent.
        readAttributes(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        resolutionUtil = ResolutionUtil.getInstance(getContext());
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleTimeView);
        progressColor = a.getColor(R.styleable.CircleTimeView_ctv_progressColor, Color.WHITE);
        ringColor = a.getColor(R.styleable.CircleTimeView_ctv_ringColor, Color.WHITE);
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeWidth = 20;
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        radius = (getWidth() - strokeWidth) / 2;
        // The arc rectangle is inset by half the stroke so that the 20 px stroke, centred on the
        // path, stays inside the view.
        arcRect.set((strokeWidth / 2), (strokeWidth / 2), getWidth() - (strokeWidth / 2),
                getHeight() - (strokeWidth / 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        drawBackgroundRing(canvas);
        drawProgressRing(canvas);
        // drawProgressRing left the canvas rotated by -90 degrees; this turns it back so the text
        // is upright.
        canvas.rotate(90, centerX, centerY);
        paint.setColor(Color.parseColor("#9f9f9f"));
        paint.setTextSize(ResolutionUtil.sp2px(getContext(), 14));
        // Offsetting by half of ascent plus descent centres the text vertically: ascent -30 and
        // descent 8 put the baseline 11 px below the centre.
        canvas.drawText(centerText, viewWidth / 2 - paint.measureText(centerText) / 2,
                viewHeight / 2 - (paint.ascent() + paint.descent()) / 2  , paint);
    }

    private void drawBackgroundRing(Canvas canvas) {
        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(ringColor);
        bgPaint.setAntiAlias(true);
        // A start of 360 with a sweep of 360 draws the whole circle.
        canvas.drawArc(arcRect, 360, 360, false, bgPaint);
    }

    private void drawProgressRing(Canvas canvas) {
        Paint progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        // Angle 0 points to 3 o'clock; rotating by -90 about the centre makes the progress start
        // at 12 o'clock. The rotation is left on the canvas for onDraw to reverse.
        canvas.rotate(-90, centerX, centerY);
        canvas.drawArc(arcRect, 360, sweepAngle, false, progressPaint);
    }

    public void setData(float sweep, String score) {
        this.centerText = score;
        // Values above maxValue are clamped to 100. The sweepAngle set below is replaced on the
        // first animation frame, which restarts the arc from 0.
        if (sweep > maxValue) {
            sweep = maxValue;
        }
        sweepAngle = (int) (sweep / (double) maxValue * 360);
        animateSweep(0,  sweep,1000);
    }

    private void animateSweep(float start, float end, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = Float.valueOf(String.valueOf(valueAnimator.getAnimatedValue()));
                // Maps the animated value to degrees against a fixed 100, the same as maxValue: a
                // value of 75 ends at 270 degrees.
                sweepAngle = (int) (360 * (value / 100));
                invalidate();
            }
        });
        valueAnimator.start();

    }
}
