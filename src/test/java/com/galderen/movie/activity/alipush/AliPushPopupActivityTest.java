package com.galderen.movie.activity.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.galderen.movie.activity.classify.ClassifyErrorActivity;
import com.galderen.movie.activity.login.LoginActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.notice.activity.MessageActivity;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * A push notification tapped while the older version's main screen is open: the push service's
 * popup screen hands its fields on as JSON, and the notification handler opens the page that its
 * type names.
 */
@RunWith(RobolectricTestRunner.class)
public class AliPushPopupActivityTest {
    private Application app;

    @Before
    public void openTheMainScreen() {
        StubServer.start();
        UserInfoGlobal.getInstance().setUserId(1001);
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen itself started
        }
    }

    /** Taps a notification with these extra fields; returns what the handler opened. */
    private Intent tap(Map<String, String> fields) {
        Intent tapped = AndroidPopupActivity.notificationOpened(app, AliPushPopupActivity.class, "消息", "你有一条新消息", fields);
        AliPushPopupActivity popup = Robolectric.buildActivity(AliPushPopupActivity.class, tapped).setup().get();
        Intent relaunch = shadowOf(popup).getNextStartedActivity();
        assertEquals(AliPushPopupActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getStringExtra("extraMap").contains("\"t\":\"" + fields.get("t") + "\""));
        assertTrue(popup.isFinishing());

        Robolectric.buildActivity(AliPushPopupActivity.class, relaunch).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aSystemNoticePushOpensTheMessageCentre() {
        Map<String, String> fields = new HashMap<>();
        fields.put("t", "3");
        Intent opened = tap(fields);
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(PumpkinAppGlobal.getInstance().isStartupByPush);
        assertTrue(PumpkinAppGlobal.getInstance().pushId != null);
    }

    @Test
    public void aPushThatCannotOpenItsPageOpensTheErrorOrLoginPageAndAnUnknownTypeNothing() {
        Map<String, String> movie = new HashMap<>();
        movie.put("t", "1");
        movie.put("v", "five-oh-four");
        assertEquals(ClassifyErrorActivity.class.getName(), tap(movie).getComponent().getClassName());

        // A page that needs a signed-in user: the push waits in the queue while the login page opens.
        UserInfoGlobal.getInstance().setUserId(0);
        Map<String, String> page = new HashMap<>();
        page.put("t", "41");
        page.put("v", "https://example.org/event");
        assertEquals(LoginActivity.class.getName(), tap(page).getComponent().getClassName());
        assertTrue(CurrentMsgQueue.getInstance().getMsg().contains("https://example.org/event"));

        Map<String, String> unknown = new HashMap<>();
        unknown.put("t", "9");
        assertNull(tap(unknown));
    }
}
