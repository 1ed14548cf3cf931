package com.galderen.movie.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.vcinema.terminal.net.MQTT;

import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.base.BaseActivity;
import com.galderen.vcinemalibrary.entity.authentication.SessionBean;
import com.galderen.vcinemalibrary.entity.authentication.SessionIdManager;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.MqttBroker;
import stubserver.StubServer;

/**
 * The other version's signed-in state as its login screen leaves it (user in memory, operation
 * messages connected, the user row and session stored), on the stand-in API and broker; waiting
 * while the main looper runs; what a screen shows and starts.
 */
public final class OtherVersionSession {
    public static String base;

    /**
     * Logs in with the data set's phone and code, as LoginActivity.saveLoginInfo does; the first
     * screen's globals have fetched the config (with the pay page's address) when it returns.
     */
    public static UserInfo signIn(String phone, String code) {
        base = StubServer.start();
        try {
            MqttBroker.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Robolectric.buildActivity(BaseActivity.class).setup();
        final UserResult[] result = new UserResult[1];
        RequestManager.login(phone, code, new ObserverCallback<UserResult>() {
            @Override
            public void onSuccess(UserResult data) {
                result[0] = data;
            }

            @Override
            public void onFailed(String errorMessage) {
            }
        });
        await(() -> result[0] != null);
        UserInfo user = result[0].content;
        assertTrue(user.save());
        SessionBean session = new SessionBean();
        session.setSessionId(user.user_session_id_str);
        SessionIdManager.saveOrUpdateSessionId(session);
        LoginUserManager.getInstance().setUserInfo(user);
        UserInfoGlobal.getInstance().setUserId(user.user_id);
        UserInfoGlobal.getInstance().setPhone(user.user_phone);
        PumpkinGlobal.mMQTT = null;
        PumpkinGlobal.getInstance().connectMqtt();
        await(() -> PumpkinGlobal.mMQTT != null && PumpkinGlobal.mMQTT.getMqttClient().isConnected());
        await(() -> !TextUtils.isEmpty(SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL")));
        return user;
    }

    /** The sign-in state lives in singletons, which outlive one test. */
    public static void signOut() {
        LoginUserManager.getInstance().setUserInfo(null);
        UserInfoGlobal.getInstance().setUserId(0);
    }

    /** An operation message as the player or detail page sends it; waits until the stand-in's list shows it. */
    public static void send(String message, String list, String expected) throws Exception {
        PumpkinGlobal.mMQTT.sendMessage(message, MQTT.message_type.OPERATE);
        await(() -> api(list).contains(expected));
    }

    /** The stand-in API's answer to a GET of path (under its v5.0 root). */
    public static String api(String path) {
        try {
            return new String(new URL(base + "p.api.backend.example:3099/v5.0/" + path).openStream().readAllBytes(),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a web view gets from the address (the stand-in's page). */
    public static String page(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Runs the main looper, its clock in step with the real one, until done holds (or thirty seconds pass: slower machines). */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            settle(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper for a while, for answers that are awaited by their absence. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next screen the activity starts, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** True when a shown TextView under view holds text containing part. */
    public static boolean showsText(View view, String part) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), part)) {
                return true;
            }
        }
        return false;
    }

    /** Lays the list out, as a frame would, and returns the view of one of its rows. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private OtherVersionSession() {
    }
}
