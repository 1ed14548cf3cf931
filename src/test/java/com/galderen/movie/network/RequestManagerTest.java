package com.galderen.movie.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.entity.videodetail.MovieUrlResult;
import com.galderen.vcinemalibrary.base.BaseActivity;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import exception.ApiException;
import io.reactivex.subjects.PublishSubject;
import rxhttp.CallbackObserver;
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

    /** An older-version screen opens, which starts that version's globals. */
    @Before
    public void openScreen() {
        Robolectric.buildActivity(BaseActivity.class).setup();
    }

    /** What one request answered: the parsed entity, or the message onFailed got. */
    private static class Answer<T extends BaseEntity> extends ObserverCallback<T> {
        T data;
        String failed;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onFailed(String errorMessage) {
            failed = errorMessage;
        }

        Answer<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && data == null && failed == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Test
    public void theDataSetCodeLogsInAndAWrongOneReachesOnFailed() throws Exception {
        Answer<UserResult> ok = new Answer<>();
        RequestManager.login("13800000001", "246810", ok);
        ok.await();
        assertNull(ok.failed);
        assertEquals(1001, ok.data.content.user_id);
        assertEquals("南方观众", ok.data.content.user_nickname);
        assertEquals("VIP not paid", 3, ok.data.content.user_vip_state);

        Answer<UserResult> wrong = new Answer<>();
        RequestManager.login("13800000001", "000000", wrong);
        wrong.await();
        assertNull(wrong.data);
        assertEquals("验证码错误", wrong.failed);
    }

    @Test
    public void aVipMovieSendsAUserWhoHasNotPaidToRenewInsteadOfPlaying() throws Exception {
        // As the login screen leaves it after user 1001 (not VIP) logged in.
        UserInfoGlobal.getInstance().setUserId(1001);

        Answer<MovieUrlResult> free = new Answer<>();
        RequestManager.get_movie_url(501, free);
        free.await();
        assertTrue(free.data.content.movie_url_list.get(0).media_url.endsWith("/media/5400.m3u8"));

        Answer<MovieUrlResult> vip = new Answer<>();
        RequestManager.get_movie_url(502, vip);
        vip.await();
        assertEquals("99999", vip.data.error_code);
        assertNull("no play address", vip.data.content);
    }

    @Test
    public void aCancelledRequestReportsTheCancelOnceAndDropsItsLateAnswer() {
        PublishSubject<String> request = PublishSubject.create();
        List<String> seen = new ArrayList<>();
        CallbackObserver<String> callback = request.subscribeWith(new CallbackObserver<String>() {
            @Override
            public void onSuccess(String s) {
                seen.add(s);
            }

            @Override
            public void onFailure(ApiException e) {
                seen.add("failed");
            }
        });
        callback.cancel();
        request.onNext("late answer");
        assertEquals(Arrays.asList("failed"), seen);
        assertFalse(request.hasObservers());
    }
}
