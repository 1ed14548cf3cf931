/*
 * Turns touch gestures over the player into seeking, volume, screen brightness and a long-press
 * fast-forward display, each with its own panel on the cover view. onDown marks a new gesture and
 * reads the media volume. The first onScroll after it fixes the direction and side: horizontal
 * drags go to seekByGesture, vertical drags go to adjustVolume on the right half or
 * adjustBrightness on the left half. seekByGesture only records seekPosition and turns off the
 * timer_update_enable group flag; onEndGesture hides every panel and then either schedules the
 * real seek 300 ms later or turns the flag back on. viewWidth and viewHeight come from a one-shot
 * layout listener and scale every drag offset, and the group values gesture_enable, complete_show
 * and isLandscape turn gestures on or off or refresh those sizes.
 */
package app.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnofen.R;
import com.welnofen.view.FastForwardView;

import java.text.DecimalFormat;

import app.player.notch.NotchAdapter;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import receiver.EventReceiver;
import app.device2.TimeFormatter;

//手势操作图层
public class GestureCover extends NotchAdapter implements OnTouchGestureListener, EventReceiver {

    //当前音量值
    public int startVolume;
    /**
     * Panel for the horizontal seek drag; adjustVolume, adjustBrightness and onEndGesture hide it.
     */
    public View fastForwardBox;
    //音频管理
    public AudioManager audioManager;
    public View volumeBox;
    public View brightnessBox;
    public ImageView volumeIcon;
    public TextView volumeText;
    public TextView brightnessText;
    public TextView fastForwardStepText;
    public FastForwardView longPressFastForwardView;
    public View longPressFastForwardBox;
    public TextView longPressSpeedText;
    //滑动的时候对应的快进的位置，松开手指的时候使用
    public long seekPosition;
    //根据手势判断滑动的是否是水平方向，在滑动中途不能突然又变成了另外一个手势
    public boolean gestureStarted;
    /**
     * Chosen once per gesture from the first scroll event's distances; a tie counts as horizontal.
     */
    public boolean horizontalScroll;
    //是否在右边滑动，true表示调节音量、false表示调节亮度
    public boolean scrollOnRight;
    //手势区域的宽和高
    public int viewWidth, viewHeight;
    /**
     * Read once in initAudio; it scales the drag ratio and is the base of the percentage text.
     */
    public int maxVolume;
    /**
     * Position in ms that seekRunnable will request; -1 means nothing has been scheduled yet.
     */
    public int pendingSeek = -1;
    /**
     * -1 means not yet read for this gesture; adjustBrightness reads the window value on its first
     * call and onEndGesture resets it, so each drag is relative to the brightness at its start.
     */
    public float startBrightness = -1;
    /**
     * Reused for every seek progress event; it is created in onReceiverBind, so seekByGesture
     * needs a prior bind.
     */
    public Bundle coverArgs;
    public TextView fastForwardProgressText;
    /**
     * When false, onDown, onLongPress and onScroll return at once, but onEndGesture still runs.
     */
    public boolean gestureEnabled = true;
    /**
     * Set only once seekByGesture has a positive duration; onDown, adjustVolume and
     * adjustBrightness clear it, and onEndGesture schedules a seek only while it is true.
     */
    public boolean seeking;

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_gesture_cover, null);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Player event -99015 turns gestures back on, but only if gesture_enable in the group
        // values is not false, so a host that turned gestures off keeps them off.
        if (eventCode == -99015) {
            if (getGroupValue().getBoolean("gesture_enable", true)) {
                setGestureEnabled(true);
            }
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The views are looked up here, so every setter that uses them needs a prior bind; the
        // volume and brightness setters check for null, while the fast-forward and long-press
        // setters do not.
        volumeBox = getView().findViewById(R.id.cover_player_gesture_operation_volume_box);//音量的视图
        brightnessBox = getView().findViewById(R.id.cover_player_gesture_operation_brightness_box);//亮度的视图
        volumeIcon = (ImageView) getView().findViewById(R.id.cover_player_gesture_operation_volume_icon);
        volumeText = (TextView) getView().findViewById(R.id.cover_player_gesture_operation_volume_text);//音量的字符串
        brightnessText = (TextView) getView().findViewById(R.id.cover_player_gesture_operation_brightness_text);//亮度的字符串
        fastForwardBox = getView().findViewById(R.id.cover_player_gesture_operation_fast_forward_box);//水平切换的快进快退样式布局
        fastForwardStepText = (TextView) getView()
                .findViewById(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time);//快进步长
        fastForwardProgressText = (TextView) getView()
                .findViewById(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time);//时间/总时间
        longPressFastForwardBox = getView().findViewById(R.id.cover_player_gesture_operation_long_press_fast_forward_box);//长按快进
        longPressFastForwardView = (FastForwardView) getView()
                .findViewById(R.id.cover_player_gesture_operation_long_press_fast_forward_view);//长按快进的图标View
        longPressSpeedText = (TextView) getView()
                .findViewById(R.id.cover_player_gesture_operation_long_press_fast_forward_text_view_speed);
        coverArgs = new Bundle();
        // audioManager must exist before onDown calls getCurrentVolume.
        initAudio(context);//初始化音频
    }

    @Override
    public int getCoverLevel() {
        return levelLow(0);
    }

    @Override
    public boolean isCoverBlocked() {
        //错误图层 或者 缩略图层显示，手势不展示
        return getGroupValue().getBoolean("error_show", false) ||
                getGroupValue().getBoolean("thumb_show", false);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Registered on attach and removed on detach, so group value changes reach this cover only
        // while it is attached.
        getGroupValue().registerOnGroupValueUpdateListener(valueListener);
        //布局完成后获取视图的宽高
        registerLayoutListener();
    }

    @Override
    public void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        getGroupValue().unregisterOnGroupValueUpdateListener(valueListener);
    }

    public final void setFastForwardVisible(boolean visible) {//设置水平切换的快进快退样式
        fastForwardBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final boolean isLongPressFastForwardVisible() {//判断长按快进的样式是否显示
        return longPressFastForwardBox.getVisibility() == View.VISIBLE;
    }

    //根据水平滑动的比例计算快进快退的位置
    public final void seekByGesture(float offsetRatio) {//快进的代码
        //粗略计算手势快进时间的方式
        int duration = getDuration();
        // Without a positive duration there is nothing to scale; seeking stays false, so
        // onEndGesture will not schedule a seek.
        if (duration <= 0) return;
        seeking = true;
        // The flag stays off until onEndGesture turns it back on, which happens only when no seek
        // was made.
        if (getGroupValue().getBoolean("timer_update_enable", false))//定时器的 布尔变量
            getGroupValue().putBoolean("timer_update_enable", false);//关闭定时器
        long position = getCurrentPosition();
        // The span is the smallest of 5 minutes, half the duration and the time left. Example:
        // duration 600000 and position 500000 give min(300000, 300000, 100000) = 100000, so ratio
        // 1.0 targets 600000 and ratio -0.5 targets 450000; backward drags are limited by the time
        // left too.
        long maxSeekDuration = Math.min(Math.min(5 * 60 * 1000L, duration / 2L), duration - position);
        //滑动快进或快退的时间
        long offsetValue = (long) (maxSeekDuration * offsetRatio);
        //总的偏移位置，即：当前的位置 + 偏移的时间
        seekPosition = offsetValue + position;
        // After clamping to zero, offsetValue is set to minus the position, so the step text shows
        // the jump that really happens.
        if (seekPosition > duration) {
            seekPosition = duration;
        } else if (seekPosition <= 0) {//不能小于零
            seekPosition = 0;
            offsetValue = -position;//跳到了零点，计算出真正的跳跃时间
        }
        // Integer division truncates toward zero, so a drag worth under one second (for example
        // 999 ms) returns before any event or display, though seekPosition and seeking are already
        // updated.
        int offsetSecond = (int) offsetValue / 1000;
        if (offsetSecond == 0) return;
        //在快进的时候发送进度事件给控制器图层
        coverArgs.putInt("int_arg1", (int) seekPosition);
        coverArgs.putInt("int_arg2", duration);
        notifyReceiverPrivateEvent("controller_cover", -201, coverArgs);
        notifyReceiverPrivateEvent("small_controller_cover", -201, coverArgs);
        //快进展示
        setFastForwardVisible(true);
        //快进步长 与 时间/总时间 显示
        setFastForwardStepText((offsetSecond > 0 ? "+" : "") + offsetSecond + "s");
        // The panel shows a step such as "+30s" or "-12s", then the formatted position and
        // duration.
        setFastForwardProgressText(TimeFormatter.format(seekPosition) + "/" + TimeFormatter.format(duration));
    }


    //是否处于播放中的状态
    public final boolean isPlayingState(PlayerStateGetter playbackInfo) {
        // States -2, -1, 0, 1, 4 and 5 count as not playing; every other state counts as playing.
        // onLongPress uses this check.
        int state = playbackInfo.getState();
        return state != -2 && state != -1 && state != 0
                && state != 1 && state != 5 && state != 4;
    }

    //注册监听config信息的update改变
    public IReceiverGroup.OnGroupValueUpdateListener valueListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            // Only these three keys reach onValueUpdate.
            return new String[]{
                    "complete_show",
                    "isLandscape",
                    "gesture_enable",
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            // complete_show true turns gestures off and false turns them on, but both are skipped
            // while gesture_enable is false.
            if ("complete_show".equals(key)) {
                //结束封面显示/隐藏，必须与手势会话同步
                if (getGroupValue().getBoolean("gesture_enable", true))
                    setGestureEnabled(!(boolean) value);
            } else if ("isLandscape".equals(key)) {
                // A change in orientation changes the view size, so the sizes are measured again
                // on the next layout pass.
                registerLayoutListener();
            } else if (key.equals("gesture_enable")) {
                setGestureEnabled((boolean) value);
            }

        }
    };

    //刷新尺寸大小
    public final void registerLayoutListener() {
        //当布局完成之后，测量出来的视图尺寸才是真正的准确的 监听视图 横竖屏
        getView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // The listener removes itself after the first layout pass, so each
                    // registration records the size once; until that pass runs, viewWidth and
                    // viewHeight stay 0.
                    @Override
                    public void onGlobalLayout() {
                        //获取图层的宽高
                        viewWidth = getView().getWidth();
                        viewHeight = getView().getHeight();
                        //取消监听，下次布局发生变化的时候再次回调处理
                        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }


    //改变时长的ui
    public final void setFastForwardProgressText(String text) {
        fastForwardProgressText.setText(text);
    }

    public void setVolumeBoxVisible(boolean visible) {
        // The null checks let these setters run before onReceiverBind.
        if (volumeBox != null) volumeBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public final void setFastForwardStepText(String text) {
        fastForwardStepText.setText(text);
    }

    public void setVolumeIcon(int resId) {
        if (volumeIcon != null) volumeIcon.setImageResource(resId);
    }

    public void setBrightnessBoxVisible(boolean visible) {
        if (brightnessBox != null) brightnessBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setLongPressFastForward(boolean visible) {//长按时候的ui
        // The animation is started or stopped and event -207 is sent with the flag on every call,
        // including when adjustVolume, adjustBrightness and onEndGesture hide an already hidden
        // panel.
        longPressFastForwardBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            longPressFastForwardView.startAnimation();
        } else {
            longPressFastForwardView.stopAnimation();
        }
        // The speed is a group float that defaults to 2 and is formatted with up to two decimals,
        // for example 2 gives 快进x2 and 1.5 gives 快进x1.5.
        longPressSpeedText.setText(String.format("快进x%s", new DecimalFormat("###.##").format(getGroupValue().getFloat("long_press_fast_forward_speed", 2))));
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_data", visible);
        notifyReceiverEvent(-207, bundle);
    }

    public void setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    //读取当前的媒体音量，不小于0
    public final int getCurrentVolume() {
        // The result is also stored in startVolume, so calling this resets the base that
        // adjustVolume works from.
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (startVolume < 0) {
            startVolume = 0;
        }
        return startVolume;
    }

    private void scheduleSeek(int timeVal) {
        // Each call cancels the runnable that is still pending, so only the last target within a
        // 300 ms window is sought.
        getGroupValue().putBoolean("timer_update_enable", false);
        pendingSeek = timeVal;
        handler.removeCallbacks(seekRunnable);
        handler.postDelayed(seekRunnable, 300);
    }

    /**
     * No message cases are handled; the handler is only used to post seekRunnable, which therefore
     * runs on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

    //延迟发送跳转位置
    public Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            // -1 means no target was ever scheduled.
            if (pendingSeek < 0) return;
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", pendingSeek);
            requestSeek(bundle);
        }
    };

    //初始化 音频
    public final void initAudio(Context context) {
        // context comes from the superclass.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolumeText(String text) {
        if (volumeText != null) volumeText.setText(text);
    }

    public final void adjustVolume(float offsetRatio) {
        seeking = false;//滑动切走
        // The volume is relative to startVolume read in onDown. Example: max 15 and start 5 with
        // ratio 0.4 give 5 + 6 = 11; ratio -0.5 gives 5 + (int)(-7.5) = -2, which is clamped to 0.
        int offsetVolume = startVolume + (int) (maxVolume * offsetRatio);
        if (offsetVolume > maxVolume) {//修正值
            offsetVolume = maxVolume;
        } else if (offsetVolume < 0) {
            offsetVolume = 0;
        }
        //滑动改变音量，此方法会改变系统的音量值
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, offsetVolume, 0);
        //音量减到零的时候，显示静音按钮，否则显示音量按钮
        int volumePercent = (int) (1.0 * offsetVolume / maxVolume * 100);//实时的 音量百分比(int)
        String percentText = volumePercent + "%";
        if (volumePercent == 0) {
            percentText = "OFF";//显示OFF文字
            setVolumeIcon(R.drawable.ic_volume_off_white);
        } else {
            setVolumeIcon(R.drawable.ic_volume_up_white);
        }
        setBrightnessBoxVisible(false);
        setFastForwardVisible(false);
        setLongPressFastForward(false);
        //显示音量视图
        setVolumeBoxVisible(true);
        setVolumeText(percentText);
    }

    public final Activity getActivity() {

        // When the context is not an Activity, adjustBrightness does nothing.
        if (context instanceof Activity)
            return (Activity) context;

        return null;
    }

    //左边上下滑动改变屏幕亮度
    public final void adjustBrightness(float offsetRatio) {
        seeking = false;
        Activity activity = getActivity();
        if (activity == null) return;
        // On the first call of a gesture, a window brightness of 0 or below (a negative value
        // means the window follows the system setting) starts from 0.5, and values below 0.01
        // start from 0.01.
        if (startBrightness < 0) {
            startBrightness = activity.getWindow().getAttributes().screenBrightness;
            //兼容处理 异常小于等于零的异常处理
            if (startBrightness <= 0.00f) {
                startBrightness = 0.50f;
            } else if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
        }
        //显示正在手动调整亮度
        setVolumeBoxVisible(false);
        setFastForwardVisible(false);
        setLongPressFastForward(false);
        setBrightnessBoxVisible(true);
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        // The ratio is added directly, so a drag over the full view height moves brightness by
        // 1.0. Example: start 0.5 and ratio 0.3 give 0.8, shown as 80%; the result is clamped to
        // the range 0.01 to 1.0.
        lpa.screenBrightness = startBrightness + offsetRatio;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        //刷新状态文字
        setBrightnessText(((int) (lpa.screenBrightness * 100)) + "%");
        //真正修改了亮度的位置
        activity.getWindow().setAttributes(lpa);//保存屏幕设置
    }

    //设置当前亮度的文字
    public void setBrightnessText(String brightnessText) {
        if (this.brightnessText != null)
            this.brightnessText.setText(brightnessText);
    }

    //按下
    @Override
    public void onDown(MotionEvent e) {
        if (!gestureEnabled)
            return;
        seeking = false;//停止快进
        // This makes the next onScroll pick the direction and side again.
        gestureStarted = true;
        startVolume = getCurrentVolume();//获取最新的音量值
        Bundle bundle = new Bundle();//表示手势进行中
        bundle.putBoolean("bool_data", true);
        // Event -202 carries true while a gesture runs; onEndGesture sends false.
        notifyReceiverEvent(-202, bundle);
    }

    //手势结束 隐藏快进动画和进度条
    @Override
    public void onEndGesture() {
        //重置起始音量
        startVolume = -1;
        //重置起始亮度
        startBrightness = -1;
        //隐藏音量和亮度
        setVolumeBoxVisible(false);
        setBrightnessBoxVisible(false);
        setFastForwardVisible(false);
        //隐藏长按快进视图
        setLongPressFastForward(false);
        // A seek is scheduled only if seekByGesture ran during this gesture; otherwise the timer
        // flag is restored here. After scheduling, seekPosition is reset to 0.
        if (seekPosition >= 0 && seeking) {
            scheduleSeek((int) seekPosition);
            seekPosition = 0;
        } else
            getGroupValue().putBoolean("timer_update_enable", true);
        seeking = false;
        //表示手势停止
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_data", false);
        notifyReceiverEvent(-202, bundle);
    }

    //长按
    @Override
    public void onLongPress(MotionEvent e) {
        if (!gestureEnabled)
            return;
        PlayerStateGetter info = getPlayerStateGetter();
        // A missing state getter still allows the long press; a state that is not playing blocks
        // it.
        if (info != null && !isPlayingState(info)) return;
        setLongPressFastForward(true);
    }

    //单击
    @Override
    public void onSingleTapConfirmed(MotionEvent e) {

    }

    //双击
    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    //滑动
    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!gestureEnabled)
            return;
        // While the long-press panel is shown, drags are ignored until onEndGesture hides it.
        if (isLongPressFastForwardVisible()) {//长按快进的时候
            return;
        }
        float x1 = e1.getX();
        float y1 = e1.getY();
        float y2 = e2.getY();
        // Offsets are measured from the gesture's first event, so each call sets values relative
        // to the start instead of adding increments.
        float xOffset = e1.getX() - e2.getX();//横轴x
        float yOffset = y1 - y2;//纵轴y
        // The direction and side come from the first scroll event after onDown.
        if (gestureStarted) {
            //开始一次新的手势 根据最初的滑动趋势判断是水平还是垂直方向
            horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
            //x1表示最开始按下时的x坐标，x > viewWidth * 0.5f 表示在屏幕右边滑动
            scrollOnRight = x1 > viewWidth * 0.5f;
            //方向已确定
            gestureStarted = false;
        }
        // Example: viewWidth 1000 and a 250 px drag to the right give xOffset -250 and ratio 0.25,
        // a forward seek.
        if (horizontalScroll) {//水平方向的滑动，用于快进和快退
            //向右滑动快进
            seekByGesture(-xOffset / viewWidth);
        } else {
            //滑动距离超出视图高度时不处理
            if (Math.abs(yOffset) > viewHeight) return;
            // yOffset is positive when the finger moves up, so dragging up raises volume or
            // brightness; for example, viewHeight 800 and a 200 px upward drag give 0.25. Drags
            // longer than the view height are dropped just before this.
            if (scrollOnRight) {//在右边滑动的时候，调节音量
                adjustVolume(yOffset / viewHeight);
            } else {//在左边的时候，调节亮度
                adjustBrightness(yOffset / viewHeight);
            }
        }
    }


    /**
     * Returns 0 when there is no state getter, which makes seekByGesture return early.
     */
    public final int getDuration() {
        PlayerStateGetter info = getPlayerStateGetter();
        return info == null ? 0 : info.getDuration();
    }

    public final int getCurrentPosition() {
        PlayerStateGetter info = getPlayerStateGetter();
        return info == null ? 0 : info.getCurrentPosition();
    }
}
