package com.galderen.movie.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.vcinema.terminal.net.MQTT;

import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.base.BaseActivity;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.MqttBroker;
import stubserver.StubServer;

/**
 * The other version's signed-in state as its login screen leaves it (user in memory, operation
 * messages connected), on the stand-in API and broker; and waiting while the main looper runs.
 */
public final class OtherVersionSession {
    public static String base;

    /** Logs in with the data set's phone and code, as LoginActivity.saveLoginInfo does. */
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
        LoginUserManager.getInstance().setUserInfo(user);
        UserInfoGlobal.getInstance().setUserId(user.user_id);
        UserInfoGlobal.getInstance().setPhone(user.user_phone);
        PumpkinGlobal.mMQTT = null;
        PumpkinGlobal.getInstance().connectMqtt();
        await(() -> PumpkinGlobal.mMQTT != null && PumpkinGlobal.mMQTT.getMqttClient().isConnected());
        return user;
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

    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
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
