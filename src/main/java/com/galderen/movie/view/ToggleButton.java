package com.galderen.movie.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 自定义开关按钮
 */
public class ToggleButton extends View {
    //开关的背景图片
    private Bitmap switchBitmap;
    //滑动按钮的背景图片
    private Bitmap slideBitmap;
    /**
     * Without an attribute, the layout constructor starts in the off state.
     */
    private boolean currentState = false;
    private boolean touching = false;
    private int touchX;

    /** 在布局文件中声明时调用 */
    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        /*
         * 项目中所有的 xml文件中的属性的命名空间都是：
         * http://schemas.android.com/apk/res/当前项目的包名
         * 获取指定名称的属性
         */
        int switchRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/com.galderen.movie",
                "switchBackgroundResource", -1);
        int slideRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/com.galderen.movie",
                "slideButtonBackgroundResource", -1);
        //获取开关初始状态
        currentState = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/com.galderen.movie",
                "currentState", false);
        setSwitchBackgroundResource(switchRes);
        setSlideButtonBackgroundResource(slideRes);
    }

    //加载代码中调用的方法
    public ToggleButton(Context context) {
        // Both bitmaps stay null here. Both resource setters must be called before the view is
        // measured or drawn.
        super(context);
    }

    // 该方法根据资源id设置switchBitmap
    public void setSwitchBackgroundResource(int resId) {
        switchBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    //该方法根据资源id设置slideBitmap
    public void setSlideButtonBackgroundResource(int resId) {
        slideBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    //设置开关的状态
    public void setCurrentState(boolean currentState) {
        // Updates the field only. It does not redraw and does not notify the listener.
        this.currentState = currentState;
    }

    //让控件大小与开关背景图片大小一致
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size always equals the switch bitmap, whatever the parent's spec.
        setMeasuredDimension(switchBitmap.getWidth(), switchBitmap.getHeight());
    }

    //该方法的参数是就是画布
    @Override
    protected void onDraw(Canvas canvas) {
        //将画笔画到画布上面（画的是开关背景图片，起始画的位置为x=0，y=0）
        canvas.drawBitmap(switchBitmap, 0, 0, null);
        if (touching) {
            // While dragging, the slider is centred on the finger and clamped to [0, switchWidth -
            // slideWidth]. With a 100 px switch, a 40 px slider and touchX 90, left is 70, clamped
            // to 60.
            int left = touchX - slideBitmap.getWidth() / 2;
            if (left < 0) {
                left = 0;
            } else if (left > (switchBitmap.getWidth() - slideBitmap.getWidth())) {
                left = switchBitmap.getWidth() - slideBitmap.getWidth();
            }
            canvas.drawBitmap(slideBitmap, left, 0, null);
        } else if (currentState) {
            int left = switchBitmap.getWidth() - slideBitmap.getWidth();
            canvas.drawBitmap(slideBitmap, left, 0, null);
        } else {
            canvas.drawBitmap(slideBitmap, 0, 0, null);
        }
    }

    //处理触摸事件（对滑动按钮继续位置设置）
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: { //手指按下
                touching = true;
                touchX = (int) event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: { //手指移动
                touchX = (int) event.getX();
                break;
            }
            case MotionEvent.ACTION_UP : {  //手指抬起
                touching = false;
                touchX = (int) event.getX();
                // Releasing past the midpoint means on: with a 100 px switch, x must exceed 50.
                boolean state = touchX > (switchBitmap.getWidth() / 2);
                // 状态改变了才调用接口
                if (state != currentState && listener != null) {
                    listener.onToggleStateChanged(state);
                }
                currentState = state;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                touching = false;
                break;
            }
            default:
                break;
        }
        //重绘
        invalidate();
        // Returning true keeps the following MOVE and UP events of the gesture.
        return true;
    }

    /**
     * 开关状态改变接口
     */
    public interface OnToggleStateChangedListener{
        //状态改变时被调用
        public void onToggleStateChanged(boolean state);
    }
    private OnToggleStateChangedListener listener;

    /**
     * 提供设置 状态改变监听器
     * @param listener 状态改变监听器
     */
    public void setOnToggleStateChangedListener(OnToggleStateChangedListener listener) {
        this.listener = listener;
    }
}
