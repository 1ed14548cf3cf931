/*
 * Reports screen-on, screen-off and user-present broadcasts to a single ScreenStateListener.
 * setListener registers the receiver and then immediately reports the current interactive state,
 * so the first callback does not wait for a broadcast. The receiver forwards each matching
 * broadcast to whichever listener is set when it arrives. unregisterReceiver swallows any
 * exception thrown by the context, such as one for a receiver that is not registered.
 */
package app.device2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class OrientationHelper {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public final Context context;
    public final ScreenReceiver receiver;
    public ScreenStateListener listener;

    public OrientationHelper(Context context) {
        this.context = context;
        this.receiver = new ScreenReceiver();
    }

    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
        // Registration happens here rather than in the constructor, so no broadcasts arrive before
        // a listener has been supplied.
        registerReceiver();

        // 初始也检查一次屏幕状态
        dispatchCurrentState();
    }

    /**
     * 初始状态检查，确保第一次注册就能回调
     */
    public final void dispatchCurrentState() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The initial check reports only on or off; user-present is signalled only by a later
        // broadcast.
        if (pm.isInteractive()) {
            if (listener != null) listener.onScreenOn();
        } else {
            if (listener != null) listener.onScreenOff();
        }
    }

    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver() {
        try {
            // Any exception here is ignored, so calling this more than once does not throw.
            context.unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }

    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }
}
