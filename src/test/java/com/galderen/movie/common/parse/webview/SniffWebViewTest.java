package com.galderen.movie.common.parse.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.callback4.LoadCallback;
import app.movie.source.VideoSource;
import app.prefs.SniffPrefs;
import result.ParseResult;
import stubserver.StubServer;

/** The sniff timeout chosen in the settings (seconds) is how long a sniff waits before giving up. */
@RunWith(RobolectricTestRunner.class)
public class SniffWebViewTest {

    @Test
    public void sniffWithoutAVideoGivesUpAfterTheTimeoutSetInTheSettings() {
        SniffPrefs.SingletonHolder.getInstance().setSniffTimeout(10);
        AtomicInteger completed = new AtomicInteger();
        SniffWebView view = SniffWebView.create(RuntimeEnvironment.getApplication());
        view.start(null, new VideoSource(StubServer.start() + "site/detail/1001.html", "星海远航"), new LoadCallback() {
            @Override
            public void onResult(ParseResult result) {
            }

            @Override
            public void onComplete() {
                completed.incrementAndGet();
            }
        });

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertEquals(0, completed.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, completed.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("reported once", 1, completed.get());
    }
}
