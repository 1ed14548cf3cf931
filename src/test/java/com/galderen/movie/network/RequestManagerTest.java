package com.galderen.movie.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galderen.movie.entity.user.UserResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The older version's requests as its login screen sends them: through RequestManager to the
 * stand-in API (data/other_version_api.json), answers parsed into their entities and handed to
 * ObserverCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** What one login answered: the parsed user, or the message onFailed got. */
    private static class Answer extends ObserverCallback<UserResult> {
        UserResult user;
        String failed;

        @Override
        public void onSuccess(UserResult data) {
            user = data;
        }

        @Override
        public void onFailed(String errorMessage) {
            failed = errorMessage;
        }

        Answer await() throws InterruptedException {
            for (int i = 0; i < 500 && user == null && failed == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Test
    public void theDataSetCodeLogsInAndAWrongOneReachesOnFailed() throws Exception {
        Answer ok = new Answer();
        RequestManager.login("13800000001", "246810", ok);
        ok.await();
        assertNull(ok.failed);
        assertEquals(1001, ok.user.content.user_id);
        assertEquals("南方观众", ok.user.content.user_nickname);
        assertEquals("VIP not paid", 3, ok.user.content.user_vip_state);

        Answer wrong = new Answer();
        RequestManager.login("13800000001", "000000", wrong);
        wrong.await();
        assertNull(wrong.user);
        assertEquals("验证码错误", wrong.failed);
    }
}
