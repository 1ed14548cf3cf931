package com.galderen.movie.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galderen.movie.entity.LevelViewEntity;

/**
 * The user's level on a line of all levels: one dot per level, the line and dots filled up to the
 * current level (a fraction shows the way to the next one).
 */
public class LevelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LevelViewEntity data;

    public LevelView(Context context) {
        super(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LevelViewEntity data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getLevelNumber() < 1) {
            return;
        }
        float radius = getHeight() / 4f;
        float cy = getHeight() / 2f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        int levels = data.getLevelNumber();
        float step = levels > 1 ? (right - left) / (levels - 1) : 0;
        double now = Math.max(1, Math.min(levels, data.getNowLevel()));
        float reached = (float) (left + (now - 1) * step);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.parseColor("#FFD5E4"));
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(Color.parseColor("#FE4284"));
        canvas.drawLine(left, cy, reached, cy, paint);
        for (int i = 0; i < levels; i++) {
            float cx = left + i * step;
            paint.setColor(Color.parseColor(cx <= reached ? "#FE4284" : "#FFD5E4"));
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
