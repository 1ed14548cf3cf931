/*
 * Draws a battery icon: a rounded outline, a small terminal on one side, a coloured fill bar
 * inside, and optionally the charge percentage in black over the middle. While the view is
 * attached, a battery broadcast receiver is registered. Each broadcast updates the charging flag
 * and the charge fraction, then asks for a redraw. onDraw rebuilds every rectangle from the sizes
 * saved in onMeasure, so the view must be measured before it draws anything sensible.
 */
package com.welnofen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {

    private Paint mMainPaint;
    private Paint mHeadPaint;
    private Paint mPowerPaint;
    private Paint mPowerTextPaint;
    /**
     * These pixel defaults only last until initView, which replaces margin, border, head size and
     * radius with dp-based pixel values.
     */
    private int mMargin = 5;
    private int mBorder = 4;
    private int mHeadWidth = 6;
    private int mHeadHeight = 10;
    /**
     * When true, the terminal sits on the left and the fill bar grows leftwards from the right
     * inner edge.
     */
    private boolean mHeadInLeft = false;
    private float mRadius = 4;
    private boolean mShowPowerText = true;
    private RectF mMainRect;
    private RectF mHeadRect;
    private RectF mPowerRect;

    /**
     * Charge fraction, normally level divided by scale, for example 0.45; the text shows it
     * truncated to a whole percent.
     */
    private float mPower;
    private boolean mIsCharging;

    /**
     * Raw measure-spec sizes saved by onMeasure; onDraw lays everything out against these rather
     * than getWidth or getHeight.
     */
    private int specWidthSize;
    private int specHeightSize;

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BatteryView(Context context) {
        super(context);
        initView();
    }

    private int dp2px(float dp){
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.0, 1.4dp gives
        // 2.8 + 0.5, which truncates to 3px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private float getBaseLineY(Paint paint, float centerY)
    {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float descent = fontMetrics.descent;
        //计算文字高度
        return (descent - fontMetrics.ascent) / 2 + centerY - descent;
    }


    private void initView() {
        mMargin = dp2px(1.4f);
        mBorder = dp2px(1);
        mHeadWidth = dp2px(1.67f);
        mHeadHeight = dp2px(2.67f);
        mRadius = dp2px(1);

        mMainPaint = new Paint();
        mMainPaint.setAntiAlias(true);
        mMainPaint.setStyle(Paint.Style.STROKE);
        mMainPaint.setStrokeWidth(mBorder);
        mMainPaint.setColor(Color.WHITE);

        mHeadPaint = new Paint();
        mHeadPaint.setAntiAlias(true);
        mHeadPaint.setStyle(Paint.Style.FILL);
        mHeadPaint.setColor(Color.WHITE);

        mPowerPaint = new Paint();
        mPowerPaint.setAntiAlias(true);

        mPowerTextPaint = new Paint();
        mPowerTextPaint.setAntiAlias(true);

        mMainRect = new RectF();
        mHeadRect = new RectF();
        mPowerRect = new RectF();
    }

    public static void setCharging(BatteryView batteryView, boolean charging) {
        // Only stores the flag without invalidating; the fill colour changes at the next onDraw,
        // which updatePower triggers in the receiver.
        batteryView.mIsCharging = charging;
    }

    public static void updatePower(BatteryView batteryView, float power) {
        batteryView.setPower(power);
    }

    private void setPower(float power) {
        this.mPower = power;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and the first draw need not wait for a change.
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        getContext().registerReceiver(mPowerConnectionReceiver, iFilter);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // unregisterReceiver throws if the receiver is not registered; any exception here is
        // swallowed so that detaching still reaches super.
        try {
            getContext().unregisterReceiver(mPowerConnectionReceiver);
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHeadInLeft) {
            mMainRect.left = mBorder + mHeadWidth;
            mMainRect.top = mBorder;
            mMainRect.right = specWidthSize - mBorder;
            mMainRect.bottom = specHeightSize - mBorder;

            mHeadRect.left = mBorder;
            mHeadRect.top = ((specHeightSize - mHeadHeight) / 2f);
            mHeadRect.right = mBorder + mHeadWidth;
            mHeadRect.bottom = ((specHeightSize + mHeadHeight) / 2f);
        } else {
            // Example with width 100, height 40, border 2 and head width 3: the body spans x 2 to
            // 95 and y 2 to 38, and the head spans x 95 to 98, centred vertically.
            mMainRect.left = mBorder;
            mMainRect.top = mBorder;
            mMainRect.right = specWidthSize - mBorder - mHeadWidth;
            mMainRect.bottom = specHeightSize - mBorder;

            mHeadRect.left = specWidthSize - mHeadWidth - mBorder;
            mHeadRect.top = ((specHeightSize - mHeadHeight) / 2f);
            mHeadRect.right = ((specWidthSize - mBorder));
            mHeadRect.bottom = ((specHeightSize + mHeadHeight) / 2f);
        }

        canvas.drawRoundRect(mMainRect, mRadius, mRadius, mMainPaint);
        canvas.drawRect(mHeadRect, mHeadPaint);

        // Charging always paints green. Otherwise a level of 0.1 paints red, 0.25 paints yellow
        // and 0.5 paints white.
        if (mIsCharging) {
            mPowerPaint.setColor(Color.GREEN);
        } else {
            if (mPower < 0.2f) {
                mPowerPaint.setColor(Color.RED);
            } else if (mPower > 0.2f && mPower < 0.3f) {
                mPowerPaint.setColor(Color.YELLOW);
            } else {
                mPowerPaint.setColor(Color.WHITE);
            }
        }

        // The fill width is the inner body width times the fraction: a 93px body with a 3px margin
        // at 0.5 gives (93 - 6) * 0.5, which is 43px.
        int dp = (int) ((mMainRect.width() - mMargin * 2) * mPower);
        if (mShowPowerText) {
            // With text shown, the bar always fills the full inner width, so the level appears
            // only in the number and the fill colour.
            dp = (int) (mMainRect.width() - mMargin * 2);
        }

        if (mHeadInLeft) {
            // With the head on the left, the bar is anchored to the right inner edge and extends
            // leftwards by dp.
            mPowerRect.left = (int) (mMainRect.right - mMargin - dp);
            mPowerRect.top = (int) (mMainRect.top + mMargin);
            mPowerRect.right = (int) (mMainRect.right - mMargin);
            mPowerRect.bottom = (int) (mMainRect.bottom - mMargin);
        } else {
            mPowerRect.left = (int) (mMainRect.left + mMargin);
            mPowerRect.top = (int) (mMainRect.top + mMargin);
            mPowerRect.right = mMainRect.left + mMargin + dp;
            mPowerRect.bottom = (int) (mMainRect.bottom - mMargin);
        }

        canvas.drawRect(mPowerRect, mPowerPaint);
        if (mShowPowerText) {
            final int TEXT_SIZE = 8;
            String percentText = String.valueOf((int) (mPower*100));
            float textSize = dp2px(TEXT_SIZE);
            mPowerTextPaint.setTextSize(textSize);
            mPowerTextPaint.setTextAlign(Paint.Align.CENTER);
            mPowerTextPaint.setTypeface(Typeface.DEFAULT);
            Paint.FontMetrics fontMetrics = mPowerTextPaint.getFontMetrics();
            float textWidth = mPowerTextPaint.measureText(percentText);
            float powerWidth = mPowerRect.width();
            //scale text width
            if (textWidth > powerWidth) {
                // Shrinks the size in proportion to the overflow: text 20px wide in a 10px bar
                // halves the size.
                textSize = (textSize * powerWidth) / textWidth;
            }
            // Font metrics were read at the unscaled size, so the height check uses the
            // pre-width-scaling height.
            float textHeight = (fontMetrics.descent - fontMetrics.ascent);
            //scale text height
            float mainHeight = mMainRect.height();
            if (textHeight > mainHeight) {
                textSize = (textSize * mainHeight) / textHeight;
            }
            mPowerTextPaint.setTextSize(textSize);
            mPowerTextPaint.setTextAlign(Paint.Align.CENTER);
            mPowerTextPaint.setTypeface(Typeface.DEFAULT);
            mPowerTextPaint.setColor(Color.BLACK);
            float baseLineY = getBaseLineY(mPowerTextPaint, mMainRect.centerY());
            canvas.drawText(percentText, mMainRect.centerX(), baseLineY, mPowerTextPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getSize is used whatever the spec mode, so the view takes all the space its parent
        // offers.
        specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(specWidthSize, specHeightSize);
    }

    public void setHeadInLeft(boolean headInLeft) {
        mHeadInLeft = headInLeft;
        invalidate();
    }

    public void setShowPowerText(boolean showPowerText) {
        mShowPowerText = showPowerText;
        invalidate();
    }

    private final BroadcastReceiver mPowerConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            int status = i.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging, so it also gets the green fill.
            setCharging(BatteryView.this, status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL);
            int level = i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // With level 45 and scale 100, this passes 0.45, which stores the value and
            // invalidates the view.
            updatePower(BatteryView.this, (float) level / scale);
        }
    };

}
