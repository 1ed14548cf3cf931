package app.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.welnofen.R;

import app.device2.TimeFormatter;
import app.player.notch.NotchAdapter;

/**
 * The player controls ("controller_cover", layout_controller_cover): progress and seeking, cast,
 * float window, lock and speed entries. A tap shows or hides them (they hide again after
 * 5 s), a double tap pauses or resumes.
 */
public class AdCoverFactory extends NotchAdapter implements OnTouchGestureListener, View.OnClickListener {

    public static final long AUTO_HIDE_DELAY_MS = 5000;

    /**
     * The cover's root view; callers look the controls up through it.
     */
    public View view;
    public View topContainer;
    public View bottomContainer;
    public SeekBar seekBar;
    public TextView currTimeView;
    public TextView totalTimeView;
    public boolean locked;
    public boolean trackingTouch;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setControllerVisible(false);
        }
    };
    /**
     * The speed entry shows the speed the page stored when one was picked ("current_play_speed").
     */
    public final IReceiverGroup.OnGroupValueUpdateListener speedListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"current_play_speed"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            ((TextView) view.findViewById(R.id.cover_player_controller_text_view_play_speed)).setText(value + "x");
        }
    };

    public AdCoverFactory(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        view = getView();
        topContainer = view.findViewById(R.id.cover_player_controller_top_container);
        bottomContainer = view.findViewById(R.id.cover_player_controller_bottom_container);
        seekBar = view.findViewById(R.id.cover_player_controller_seek_bar);
        currTimeView = view.findViewById(R.id.cover_player_controller_text_view_curr_time);
        totalTimeView = view.findViewById(R.id.cover_player_controller_text_view_total_time);
        view.findViewById(R.id.cover_player_controller_image_view_dlna_cast).setOnClickListener(this);
        view.findViewById(R.id.cover_player_controller_image_view_float_window).setOnClickListener(this);
        view.findViewById(R.id.cover_player_controller_image_view_lock_screen).setOnClickListener(this);
        view.findViewById(R.id.cover_player_controller_text_view_play_speed).setOnClickListener(this);
        view.findViewById(R.id.cover_player_controller_text_view_track).setOnClickListener(this);
        view.findViewById(R.id.cover_player_controller_text_view_settings).setOnClickListener(this);
        view.findViewById(R.id.cover_player_controller_text_view_portrait_full_screen).setOnClickListener(this);
        view.findViewById(R.id.cover_player_controller_text_view_full_screen).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    currTimeView.setText(TimeFormatter.format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                trackingTouch = true;
                handler.removeCallbacks(hideTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                trackingTouch = false;
                Bundle bundle = new Bundle();
                bundle.putInt("int_data", bar.getProgress());
                requestSeek(bundle);
                scheduleHide();
            }
        });
        setControllerVisible(false);
        getGroupValue().registerOnGroupValueUpdateListener(speedListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(speedListener);
        handler.removeCallbacks(hideTask);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // -99019: the one-second progress tick (int_arg1 position, int_arg2 duration).
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE && bundle != null && !trackingTouch) {
            updateProgress(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
        }
    }

    /**
     * -201 from the gesture cover: the position a horizontal drag would seek to.
     */
    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        if (eventCode == -201 && bundle != null) {
            updateProgress(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
        }
        return null;
    }

    public final void updateProgress(int position, int duration) {
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        currTimeView.setText(TimeFormatter.format(position));
        totalTimeView.setText(TimeFormatter.format(duration));
    }

    public final void setControllerVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // The top bar also stays hidden while the page turns it off ("controller_top_enable").
        boolean topEnabled = getGroupValue() == null || getGroupValue().getBoolean("controller_top_enable", true);
        topContainer.setVisibility(visible && topEnabled && !locked ? View.VISIBLE : View.GONE);
        bottomContainer.setVisibility(locked ? View.GONE : visibility);
        view.findViewById(R.id.cover_player_controller_image_view_lock_screen).setVisibility(visibility);
        if (visible) {
            scheduleHide();
        }
    }

    public final boolean isControllerVisible() {
        return view.findViewById(R.id.cover_player_controller_image_view_lock_screen).getVisibility() == View.VISIBLE;
    }

    public final void scheduleHide() {
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, AUTO_HIDE_DELAY_MS);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cover_player_controller_image_view_dlna_cast) {
            notifyReceiverEvent(-204, null);
        } else if (id == R.id.cover_player_controller_image_view_float_window) {
            notifyReceiverEvent(-206, null);
        } else if (id == R.id.cover_player_controller_image_view_lock_screen) {
            locked = !locked;
            Bundle bundle = new Bundle();
            bundle.putBoolean("bool_data", locked);
            notifyReceiverEvent(-202, bundle);
            setControllerVisible(true);
        } else if (id == R.id.cover_player_controller_text_view_play_speed) {
            notifyReceiverEvent(-205, null);
        } else if (id == R.id.cover_player_controller_text_view_track) {
            notifyReceiverEvent(-212, null);
        } else if (id == R.id.cover_player_controller_text_view_settings) {
            // The player settings: aspect ratio, decoder, skip head/tail and the sleep timer.
            notifyReceiverEvent(-208, null);
        } else if (id == R.id.cover_player_controller_text_view_portrait_full_screen) {
            notifyReceiverEvent(-213, null);
        } else if (id == R.id.cover_player_controller_text_view_full_screen) {
            notifyReceiverEvent(-104, null);
        }
        scheduleHide();
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent event) {
        setControllerVisible(!isControllerVisible());
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        if (locked) {
            return;
        }
        PlayerStateGetter state = getPlayerStateGetter();
        if (state != null && state.getState() == BaseInternalPlayer.STATE_PAUSED) {
            requestResume(null);
        } else {
            requestPause(null);
        }
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    @Override
    public void onEndGesture() {
    }
}
