package com.galderen.movie.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.vcinemalibrary.base.BaseActivity;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The older version signed in as its login screen leaves it (the user in memory), on the stand-in
 * API; waiting while the main looper runs; a list laid out as a frame would.
 */
public final class WatchSession {

    /** Signs in the data set's unpaid user 13800000001. */
    public static UserInfo signIn() {
        StubServer.start();
        Robolectric.buildActivity(BaseActivity.class).setup();
        final UserResult[] result = new UserResult[1];
        RequestManager.login("13800000001", "246810", new ObserverCallback<UserResult>() {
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
        return user;
    }

    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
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

    /** Lays the list out, as a frame would, and returns the view of one of its rows. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private WatchSession() {
    }
}
