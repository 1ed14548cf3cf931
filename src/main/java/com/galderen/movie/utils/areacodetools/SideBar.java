/*
 * Custom view that draws a vertical index ("*", A to Z, "#") in slots of equal height and turns
 * touches into letter choices. onDraw centres each letter in its slot and bolds the selected one.
 * dispatchTouchEvent maps the touch y to a slot; when the slot changes, it notifies the listener
 * and shows the letter in an optional hint TextView. Lifting or cancelling clears the selection
 * and hides the hint. Touch handling sets selectedIndex and calls invalidate, and the next draw
 * reads it.
 */
package com.galderen.movie.utils.areacodetools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View {
    // 触摸事件
    private SideBar.OnTouchingLetterChangedListener touchListener;
    // 显示字母
    private TextView hintView;
    /**
     * Public and not final, so changing this array changes both the drawn letters and the touch
     * mapping; both divide by its length, which is 28.
     */
    public static String[] LETTERS = {"*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means that no slot is selected.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * null turns the hint off. This view only sets the hint's text and visibility; placing it is
     * up to the caller.
     */
    public void setTextView(TextView textView) {
        hintView = textView;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Example: a height of 840 px gives 28 slots of 30 px each.
        float singleHeight = (height * 1.0f) / LETTERS.length;// 获取每一个字母的高度

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.parseColor("#222222"));
            paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字母为粗体
            paint.setAntiAlias(true); // 设置抗锯齿
            paint.setTextSize(30);//字体大小
            // 选中的状态
            if (i == selectedIndex) {
                paint.setFakeBoldText(true); // 设置是否为粗体文字
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = (width / 2) - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i, so with 30 px slots, slot 2 draws at y =
            // 90.
            float yPos = singleHeight * i + singleHeight;

            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // reset clears every setting, including the fake bold of a selected letter, which is
            // why color, typeface and size are set again at the start of each pass.
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        // oldIndex is read before any change, so the default branch acts only when the finger
        // enters a different slot.
        final int oldIndex = selectedIndex;
        final SideBar.OnTouchingLetterChangedListener listener = touchListener;
        // Example: on an 840 px bar, y = 100 gives 100 / 840 * 28 = 3.33, which truncates to 3,
        // the letter "C". A cast truncates toward zero, so a touch less than one slot above the
        // top still gives 0. Indexes of 28 or more, or below 0, are ignored.
        final int index = (int) (y / getHeight() * LETTERS.length);// 点击y坐标所占总高度的比例*LETTERS数组的长度就等于点击LETTERS中的个数.

        switch (action) {
            // Lifting the finger or a cancelled gesture clears the highlight and hides the hint.
            // Every other action goes to the default branch and may select a letter.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                if (hintView != null){
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                if (oldIndex != index) {
                    if (index >= 0 && index < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[index]);
                        }
                        if (hintView != null){
                            hintView.setText(LETTERS[index]);
                            hintView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true for every event, including the down event, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * 设置
     */
    public void setOnTouchingLetterChangedListener(SideBar.OnTouchingLetterChangedListener listener) {
        // Read into a local at the start of each touch event, so a replacement takes effect from
        // the next event.
        this.touchListener = listener;
    }

}
