package com.galderen.movie.activity.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.vcinemalibrary.base.BaseActivity;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The other version started on the stand-in server (its first screen starts its globals, which
 * fetch the config with the pay page's address) and signed in as its login screen leaves it.
 */
public final class WebPaySession {
    public static String base;

    public static UserInfo signIn(String phone, String code) {
        base = StubServer.start();
        Robolectric.buildActivity(BaseActivity.class).setup();
        UserResult[] result = new UserResult[1];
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
        LoginUserManager.getInstance().setUserInfo(result[0].content);
        UserInfoGlobal.getInstance().setUserId(result[0].content.user_id);
        UserInfoGlobal.getInstance().setPhone(result[0].content.user_phone);
        await(() -> !TextUtils.isEmpty(SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL")));
        return result[0].content;
    }

    /** What a web view gets from the address (the stand-in's page). */
    public static String page(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Waits while the main looper runs, a frame's time at a time. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private WebPaySession() {
    }
}
