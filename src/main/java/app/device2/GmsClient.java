/*
 * Turns device tilt angles from an OrientationEventListener into portrait, landscape or
 * reverse-landscape decisions and reports the chosen ActivityInfo orientation to an
 * OrientationListener. The constructor seeds orientationState from the display's current rotation
 * and then starts listening at once. Each sensor event passes three gates in order: the system
 * auto-rotate setting, the lock flag, and the angle ranges from OrientationThresholds. The
 * callback keeps orientationState and requestedOrientation in step. applyOrientation is the only
 * method that calls Activity.setRequestedOrientation, and this class never calls it itself.
 */
package app.device2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;

import java.lang.ref.WeakReference;

public class GmsClient {

    /**
     * onOrientationChanged is used for both landscape directions, and onPortrait for the return to
     * portrait.
     */
    public interface OrientationListener {
        void onOrientationChanged(int requestedOrientation);

        void onPortrait(int requestedOrientation);
    }

    /**
     * These are the values of orientationState; the portrait check treats any value above 0 as a
     * landscape state.
     */
    public static final int STATE_PORTRAIT = 0;
    public static final int STATE_LANDSCAPE = 1;
    public static final int STATE_REVERSE_LANDSCAPE = 2;

    /**
     * The activity is held weakly so this helper does not keep it alive; startListening and
     * applyOrientation return early once it is cleared.
     */
    public WeakReference<Activity> activityRef;
    public OrientationEventListener sensorListener;
    public GmsClient.OrientationListener listener;
    /**
     * Holds the ActivityInfo constant matching orientationState; the sensor callback always
     * updates the two together.
     */
    public int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public int orientationState = STATE_PORTRAIT;
    /**
     * Only setSensorEnabled records this flag; the sensor callback does not read it.
     */
    public boolean sensorEnabled = true;
    public boolean followSystemSetting = true;
    public OrientationThresholds thresholds;
    public boolean orientationLocked = false; // 是否锁定方向
    /**
     * When set, the sensor callback never returns to portrait, and landscape tracking continues
     * while auto-rotate is off.
     */
    public boolean preferLandscape = false;

    public GmsClient(Activity activity) {
        this(activity, null);
    }

    public GmsClient(Activity activity, OrientationThresholds customThresholds) {
        this.activityRef = new WeakReference<>(activity);
        // A null thresholds argument falls back to the default ranges.
        this.thresholds = (customThresholds != null) ? customThresholds : new OrientationThresholds();
        // The initial state must be set before listening starts so that the first sensor event is
        // compared against the real rotation.
        initOrientationState(activity);
        startListening();
    }


    public final void initOrientationState(Activity activity) {
        // Runs only while the state is still portrait (the field's initial value), so a later call
        // after a landscape state is set changes nothing.
        if (orientationState == STATE_PORTRAIT) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0) {
                orientationState = STATE_PORTRAIT;
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else if (rotation == Surface.ROTATION_270) {
                orientationState = STATE_REVERSE_LANDSCAPE;
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
                // ROTATION_90 and ROTATION_180 both reach this branch and are recorded as
                // landscape.
                orientationState = STATE_LANDSCAPE;
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
    }

    public int getOrientationState() {
        return orientationState;
    }

    public int getRequestedOrientation() {
        return requestedOrientation;
    }

    /**
     * 设置自定义方向区间
     */
    public void setThresholds(OrientationThresholds value) {
        thresholds = value;
    }


    /**
     * 启动方向监听
     */
    public void startListening() {

        Activity activity = activityRef.get();
        // Without an activity, no listener is created and sensorListener stays null.
        if (activity == null) return;

        // The application context is used both for the sensor listener and for reading the system
        // setting.
        final Context context = activity.getApplicationContext();
        sensorListener = new OrientationEventListener(context) {

            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onOrientationChanged(int orientation) {
                // ACCELEROMETER_ROTATION not equal to 1 (0 when unreadable) means auto-rotate is
                // off. With followSystemSetting on, events are then dropped unless preferLandscape
                // is set and the state is already landscape, so a landscape screen can still flip
                // between sides.
                if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
                    if (followSystemSetting && (!preferLandscape || getOrientationState() == STATE_PORTRAIT))
                        return;
                }

                // 如果锁定了方向，则不处理方向变化
                if (orientationLocked) {
                    return;
                }
                // 竖屏

                if ((orientation >= 0 && orientation <= thresholds.getPortraitMax()) || orientation >= thresholds.getPortraitMin()) {
                    // The portrait range wraps past 0: with the default thresholds that is 0–30 or
                    // 330 and above. The listener reports -1 for a flat device, which matches no
                    // branch and is ignored. The state moves to portrait only from a landscape
                    // state and never while preferLandscape is set.
                    if (orientationState > 0 && (!preferLandscape)) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        if (listener != null) {
                            // The listener runs before orientationState is updated, so
                            // getOrientationState still returns the old state inside the callback.
                            listener.onPortrait(requestedOrientation);
                        }
                        orientationState = STATE_PORTRAIT;

                    }
                    // 横屏
                } else if (orientation >= thresholds.getReverseLandscapeMin() && orientation <= thresholds.getReverseLandscapeMax()) {
                    // The reverseLandscape angle range (230–310 by default) maps to
                    // SCREEN_ORIENTATION_LANDSCAPE and STATE_LANDSCAPE.
                    if (orientationState != STATE_LANDSCAPE) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        if (listener != null) {
                            listener.onOrientationChanged(requestedOrientation);
                        }
                        orientationState = STATE_LANDSCAPE;
                    }
                } else if (orientation > thresholds.getLandscapeMin() && orientation < thresholds.getLandscapeMax()) {
                    // These bounds are strict: with the defaults, 31–94 gives reverse landscape,
                    // 30 is already taken by the portrait branch, and 95–229 and 311–329 match
                    // nothing, so the current state is kept.
                    if (orientationState != STATE_REVERSE_LANDSCAPE) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        if (listener != null) {
                            listener.onOrientationChanged(requestedOrientation);
                        }
                        orientationState = STATE_REVERSE_LANDSCAPE;
                    }
                }
            }
        };
        // Sensor events start flowing as soon as the constructor finishes.
        sensorListener.enable();
    }


    /**
     * 停止方向监听
     */
    public void stopListening() {
        if (sensorListener != null) {
            // The listener is only disabled, not dropped, so setSensorEnabled(true) can resume it.
            sensorListener.disable();
        }
    }

    /**
     * 是否启用传感器监听
     */
    public void setSensorEnabled(boolean enabled) {
        this.sensorEnabled = enabled;
        if (enabled) {
            // Requires startListening to have created the listener.
            sensorListener.enable();
        } else {
            sensorListener.disable();
        }
    }


    /**
     * 设置是否锁定当前方向（锁定后不处理方向变化）
     */
    public void setOrientationLocked(boolean locked) {
        this.orientationLocked = locked;
    }


    /**
     * 设置是否跟随系统横竖屏锁定
     *
     */
    public void setFollowSystemSetting(boolean follow) {
        this.followSystemSetting = follow;
    }

    public void setPreferLandscape(boolean value) {
        this.preferLandscape = value;
    }

    public final void applyOrientation(int newRequestedOrientation) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        try {
            activity.setRequestedOrientation(newRequestedOrientation);
        } catch (IllegalStateException e) {

            // On API 26 and 27 only the message is logged; on other versions the stack trace is
            // printed. The exception is never rethrown.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {

                Log.e("OrientationUtils", e.getLocalizedMessage());

            } else {
                e.printStackTrace();
            }
        }
    }

    /**
     * This setter and the next bypass the callback; the callback compares against these values, so
     * they should be set as a matching pair.
     */
    public void setRequestedOrientation(int requestedOrientation) {
        this.requestedOrientation = requestedOrientation;
    }

    public void setOrientationState(int orientationState) {
        this.orientationState = orientationState;
    }

    public void setOnOrientationListener(OrientationListener orientationListener) {
        listener = orientationListener;
    }

    public OrientationListener getListener() {
        return listener;
    }

    public OrientationThresholds getThresholds() {
        return thresholds;
    }

    public boolean isSensorEnabled() {
        return sensorEnabled;
    }


    public boolean isFollowSystemSetting() {
        return followSystemSetting;
    }


    public boolean isOrientationLocked() {
        return orientationLocked;
    }


    public boolean isPreferLandscape() {
        return preferLandscape;
    }
}
