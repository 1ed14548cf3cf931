/*
 * Draws a dashed horizontal grid and a row of vertical bars, one per bound entry, with a date
 * label under each bar and a value label above it. setData finds the minimum and range of the
 * entries' values, turns each value into a ratio within that range and requests a redraw. onDraw
 * re-derives all sizes from the current view size, converts the ratios into pixel tops and paints
 * the grid, bars and labels.
 */
package com.galderen.movie.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.galderen.movie.entity.BarGraphEntity;
import com.galderen.movie.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class BarGraphView extends View {

    private int viewWidth;

    private int viewHeight;

    private int gridSpacing;

    private int barWidth;

    /**
     * Number of bar slots across the width; 7 until setData replaces it with the entry count.
     */
    private int barCount = 7;

    private int maxIndex = 0;

    private float maxValue;

    private float minValue;

    private float valueRange;

    private BarGraphEntity data;

    private String gridColor = "#F3F3F3";

    private String backgroundColor = "#ffffff";

    private String highlightTextColor = "#FE4284";

    private String highlightBarColor = "#FE4284";

    private String textColor = "#888888";

    private String barColor = "#FFD5E4";

    private Paint gridPaint;

    private Paint barPaint;

    private Paint textPaint;

    /**
     * Pixel y of each bar's top, rebuilt from ratios on each draw once ratios exist.
     */
    private List<Integer> barTops = new ArrayList<Integer>();

    private RectF barRect = new RectF(0, 0, 0, 0);

    private List<Double> ratios = new ArrayList<>();

    public BarGraphView(Context context) {
        super(context);
        initPaints();

    }

    public BarGraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();

    }

    public BarGraphView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();

    }

    private void initPaints() {
        setBackgroundColor(Color.parseColor(backgroundColor));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ResolutionUtil.sp2px(getContext(), 11));
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.parseColor(gridColor));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(3);
        // Grid lines are 3 px wide, drawn as 5 px dashes with 5 px gaps.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{5,5}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        barWidth = viewWidth / barCount;
        // The height is split into six bands: grid lines at bands 1 to 5, bars standing on the
        // fifth line, and the last band holding the date labels.
        gridSpacing = viewHeight / 6;
        // draw grid
        for (int i = 1; i < 6; i++) {
            float y = gridSpacing * i;
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }

        // compute bar tops from the ratios
        if (ratios.size() > 0) {
            barTops.clear();
            for (int i = 0; i < ratios.size(); i++) {
                // Ratio 1 puts the top on the first grid line and ratio 0 at five bands down, the
                // bar bottom. With height 600, gridSpacing is 100, so ratio 0.5 gives 500 - 200 =
                // 300.
                int tempTop = gridSpacing * 5 - (int) (gridSpacing * 4 * ratios.get(i));
                barTops.add(tempTop);
            }
        }
        // draw bar
        for (int i = 0; i < barCount; i ++) {
            if (barTops.size() == 0 || i >= barTops.size()) {
                break;
            }
            // calculate the position of the bar
            int medianX = i * barWidth + barWidth / 2;
            // Each bar is half its slot wide and centred in it: width 700 with 7 bars gives 100 px
            // slots, so bar 2 spans x 225 to 275.
            int left = medianX - barWidth / 4;
            int top = barTops.get(i);
            int right = medianX + barWidth / 4;
            int bottom = viewHeight - gridSpacing;
            barRect.set(left, top, right, bottom);
            // set highlight position, txt color and bar color
            if (i == 6) {
                // Only the bar at index 6 gets the highlight colors, so a highlight shows only
                // with at least seven entries.
                textPaint.setColor(Color.parseColor(highlightTextColor));
                barPaint.setColor(Color.parseColor(highlightBarColor));
            } else {
                textPaint.setColor(Color.parseColor(textColor));
                barPaint.setColor(Color.parseColor(barColor));
            }
            // draw bar
            canvas.drawRect(barRect, barPaint);
            if (data != null && data.getData().size() > i) {
                // The date baseline sits gridSpacing/8*5 above the bottom, using integer division:
                // gridSpacing 100 gives 12 * 5 = 60, so the baseline is at 540 in a 600 px view.
                // The value label gets a '+' prefix and a fixed suffix character, and sits 6 dp
                // above the bar top.
                canvas.drawText(data.getData().get(i).getDate() ,
                        medianX - textPaint.measureText(data.getData().get(i).getDate()) / 2,
                        viewHeight-gridSpacing/8*5,
                        textPaint);
                canvas.drawText("+" + data.getData().get(i).getSeetime() + "\u7c7d" ,
                        medianX - textPaint.measureText("+" + data.getData().get(i).getSeetime() + "\u7c7d") / 2,
                        barTops.get(i)-ResolutionUtil.dp2px(getContext(),6),
                        textPaint);
            }
        }
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(BarGraphEntity data) {
        // Null or empty data is ignored, and the previously bound data keeps being drawn.
        if (data == null || data.getData().size() == 0) {
            return;
        }
        this.data = data;
        barCount = data.getData().size();
        // computeMaxIndex has to run before the ratio loop, because it sets the minValue and
        // valueRange that the ratios use.
        maxIndex = computeMaxIndex(data);
        ratios.clear();
        for (int i = 0; i < data.getData().size(); i++) {
            double ratio = (data.getData().get(i).getSeetime() - minValue) /  valueRange;
            ratios.add(ratio);
        }
        invalidate();
    }

    /**
     * 计算时间最大索引
     */
    private int computeMaxIndex(BarGraphEntity data) {
        // Both extremes start at 0, so minValue is never above 0 and maxValue never below 0. With
        // values 3, 8 and 5 the range is 0 to 8 and index 1 is returned; on a tie for the maximum
        // the earlier index is kept.
        float max = 0;
        float min = 0;
        int maxIndex = 0;
        for (int i = 0; i < data.getData().size(); i++) {
            if (data.getData().get(i).getSeetime() > max) {
                max = data.getData().get(i).getSeetime();
                maxIndex = i;
            }
            if (data.getData().get(i).getSeetime() < min) {
                min = data.getData().get(i).getSeetime();
            }
        }
        maxValue = max;
        minValue = min;
        valueRange = maxValue - minValue;
        return maxIndex;
    }
}
