/*
 * Draws a rounded orange gradient card with a drop shadow, then a set of translucent white circles
 * clipped to the card rectangle. The rectangle is a fixed 130dp tall and spans the measured width,
 * which onSizeChanged fills in once the view has been laid out.
 */
package com.galderen.movie.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;

/**
 * Draws a shadowed orange gradient card, then translucent white circles clipped to the card area,
 * whose height comes from ConvertUtils.dp2px(130).
 */
public class CardShapeView extends View {
    private RectF rectF;
    private Paint mPaint;


    public CardShapeView(Context context) {
        this(context, null);
    }

    public CardShapeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();//创建一个画笔
        mPaint.setAntiAlias(true); //设置画笔的锯齿效果
        mPaint.setStyle(Paint.Style.FILL);      //设置为填充
        // The view is not yet measured here, so the rectangle starts with zero width until
        // onSizeChanged resets it.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        //绘制范围
        rectF = new RectF(0, 0, getMeasuredWidth(), ConvertUtils.dp2px(130));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shadow layers on shapes other than text are drawn only in software, which is why the
        // layer type is switched before setShadowLayer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速仅支持软件加速

        int[] colorShadow = {Color.parseColor("#ffffbb33"), Color.parseColor("#FFFFA500")};
        // The gradient runs from pixel (0,0) to (100,100); with CLAMP, everything beyond that
        // point is filled with the second color.
        LinearGradient linearShadow = new LinearGradient(0, 0, 100, 100, colorShadow, null, Shader.TileMode.CLAMP);
        mPaint.setShader(linearShadow);
        mPaint.setShadowLayer(4, 0, 3, Color.BLACK);
        // Corner radius is 4dp on both axes.
        canvas.drawRoundRect(rectF, ConvertUtils.dp2px(4), SizeUtils.dp2px(4), mPaint);
        // Cleared so the circles below are drawn without a shadow.
        mPaint.clearShadowLayer();

        //绘制背景
        int[] colors = {Color.parseColor("#28FFFFFF"), Color.parseColor("#20FFFFFF")};
        LinearGradient linearGradient = new LinearGradient(0, 0, 100, 100, colors, null, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);

        //裁剪到绘制范围
        canvas.clipRect(rectF);

        //绘制一个圆形花纹
        canvas.drawCircle(110, 55, 400, mPaint);

        // These small circles are placed from the right edge; for example, at width 1080 the first
        // is centred at x 980. The radius-400 circle above mostly falls outside the card and is
        // cut by clipRect.
        canvas.drawCircle(getMeasuredWidth() - 100, 70, 20, mPaint);
        canvas.drawCircle(getMeasuredWidth() - 100, 110, 10, mPaint);
        canvas.drawCircle(getMeasuredWidth() - 130, 100, 10, mPaint);
        canvas.drawCircle(getMeasuredWidth() - 140, 70, 10, mPaint);
        canvas.drawCircle(getMeasuredWidth() - 125, 40, 10, mPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (rectF != null) {
            // The height stays 130dp whatever h is, so a taller view leaves empty space below the
            // card.
            rectF.set(0, 0, getMeasuredWidth(), ConvertUtils.dp2px(130));
        }
    }
}
