package com.galderen.movie.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.vcinemalibrary.base.BaseActivity;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The other version's screens as a signed-in user reaches them: the stand-in API, that version's
 * globals (its first screen starts them) and a user signed in with the data set's login code, kept
 * as its login screen keeps it.
 */
public final class OtherVersionSession {

    private OtherVersionSession() {
    }

    /** Signs in the data set's user of this phone and login code. */
    public static void signIn(String phone, String code) {
        StubServer.start();
        Robolectric.buildActivity(BaseActivity.class).setup();
        UserResult[] user = new UserResult[1];
        RequestManager.login(phone, code, new ObserverCallback<UserResult>() {
            @Override
            public void onSuccess(UserResult result) {
                user[0] = result;
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        });
        await(() -> user[0] != null);
        LoginUserManager.getInstance().setUserInfo(user[0].content);
        UserInfoGlobal.getInstance().setUserId(user[0].content.user_id);
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("no answer");
        }
    }
}
