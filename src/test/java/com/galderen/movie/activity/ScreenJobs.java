package com.galderen.movie.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.vcinemalibrary.base.BaseActivity;
import com.galderen.vcinemalibrary.entity.authentication.SessionBean;
import com.galderen.vcinemalibrary.entity.authentication.SessionIdManager;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.robolectric.Robolectric;

import java.time.Duration;

/** What the other version's screen tests share: waiting for the looper and the stand-in, and a signed-in user. */
public final class ScreenJobs {

    public interface Condition {
        boolean met() throws Exception;
    }

    /** Runs the main looper (its clock in step with the real one) while background requests answer, until the condition holds or the time is up. */
    public static void idle(long millis, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (!condition.met() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity starts, waiting up to the given time for it. */
    public static Intent nextStarted(Activity activity, long millis) throws Exception {
        idle(millis, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " starts a screen", next);
        return next;
    }

    /**
     * Signs the data set user in through the stand-in and leaves the user as the sign-in screen
     * does: the user row and its session stored, the user in memory.
     */
    public static UserInfo signIn(String phone, String code) throws Exception {
        Robolectric.buildActivity(BaseActivity.class).setup();
        UserResult[] signedIn = {null};
        RequestManager.login(phone, code, new ObserverCallback<UserResult>() {
            @Override
            public void onSuccess(UserResult result) {
                signedIn[0] = result;
            }

            @Override
            public void onFailed(String message) {
            }
        });
        idle(5000, () -> signedIn[0] != null);
        UserInfo user = signedIn[0].content;
        assertTrue(user.save());
        SessionBean session = new SessionBean();
        session.setSessionId(user.user_session_id_str);
        SessionIdManager.saveOrUpdateSessionId(session);
        LoginUserManager.getInstance().setUserInfo(user);
        UserInfoGlobal.getInstance().setUserId(user.user_id);
        return user;
    }

    /** The sign-in state lives in singletons, which outlive one test. */
    public static void signOut() {
        LoginUserManager.getInstance().setUserInfo(null);
        UserInfoGlobal.getInstance().setUserId(0);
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

    private ScreenJobs() {
    }
}
