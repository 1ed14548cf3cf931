/*
 * A text view that, after its normal drawing, logs how many lines it has and the width of each
 * one. It then paints a fixed label in 15sp text, starting where the last line's text ends
 * horizontally and sitting on that line's bottom edge.
 */
package com.galderen.movie.notice.widget.row;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galderen.movie.R;
import com.galderen.movie.utils.ResolutionUtil;
import com.galderen.vcinemalibrary.utils.PkLog;

public class ChatRowToTextView extends AppCompatTextView {

    private Paint paint;
    private static final String TAG = ChatRowToTextView.class.getSimpleName();
    private String text;


    public ChatRowToTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public ChatRowToTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ChatRowToTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * Only stroke and anti-aliasing are set here; onDraw applies the text size and colour again on
     * every draw.
     */
    private void initPaint(Context context) {
        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTextSize(ResolutionUtil.sp2px(getContext(), 15));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_efefef));

        int line = getLineCount();
        PkLog.d(TAG, "一共 "+line + " 行");
        // With no laid-out lines there is no last line to measure, so nothing extra is drawn.
        if(line == 0){
            return;
        }

        for (int i = 0; i < line; i++) {
            float lineWidth = getLayout().getLineWidth(i);
            PkLog.d(TAG,"第 "+i + "行 宽度 "+ lineWidth);
        }

        int last = line - 1;
        float lastLineWidth = getLayout().getLineWidth(last);
        PkLog.d(TAG,"最后一行宽度 "+ lastLineWidth);
        // The label's x is the last line's width, so the label follows the text. For example, if
        // the last line is 120px wide and its bottom is at 80px, the label starts at (120, 80),
        // with 80 used as the baseline.
        canvas.drawText(" lastLineWidth = " , lastLineWidth,getLayout().getLineBottom(last),paint);
    }
}
