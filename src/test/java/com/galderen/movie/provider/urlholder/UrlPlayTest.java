package com.galderen.movie.provider.urlholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galderen.movie.App;
import com.galderen.movie.R;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.ui.activity.LocalPlayActivity;
import com.galderen.movie.ui.activity.MainActivity;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Home's "URL play": the link typed into its input box goes to the full-screen player (http),
 * to the torrent engine (magnet, thunder, ed2k; its stand-in can't fetch, so the failure message
 * is shown), or is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlPlayTest {

    @Test
    public void typedLinkIsPlayedHandedToTheEngineOrRefused() throws Exception {
        String base = StubServer.start();
        AppSettings.getInstance().setLegacyMode(true);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);

        // An http link opens the player page with that address.
        String link = base + "site/play/2001/1.m3u8";
        play(main, "  " + link + "\n");
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(link, player.getStringExtra("play_url"));

        // Engine links: the task is prepared, then the engine's failure is shown.
        for (String engineLink : new String[]{"magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567",
                "thunder://QUFodHRwOi8vMTI3LjAuMC4xL2EubXA0Wlo=", "ed2k://|file|a.mp4|1024|0123456789ABCDEF0123456789ABCDEF|/"}) {
            play(main, engineLink);
            MessageDialog failure = null;
            for (int i = 0; i < 100 && failure == null; i++) {
                idle(20);
                for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
                    if (dialog instanceof MessageDialog && !(dialog instanceof InputDialog)) {
                        failure = (MessageDialog) dialog;
                    }
                }
            }
            assertNotNull(engineLink, failure);
            assertEquals("下载出错", String.valueOf(failure.getMessage()));
            failure.dismiss();
            idle(100);
            assertNull(shadowOf(main).getNextStartedActivity());
        }

        // Other schemes and blank input are refused with a message.
        play(main, "rtsp://127.0.0.1/a");
        assertEquals("播放链接格式不支持", ShadowToast.getTextOfLatestToast());
        play(main, "   ");
        assertEquals("播放链接不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Taps home's URL-play button, types the text and confirms. */
    private static void play(MainActivity main, String text) {
        main.findViewById(R.id.btn_url_play).performClick();
        idle(100);
        InputDialog input = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof InputDialog) {
                input = (InputDialog) dialog;
            }
        }
        assertNotNull("the link input is shown", input);
        input.getDialogImpl().txtInput.setText(text);
        input.getDialogImpl().btnSelectPositive.performClick();
        idle(200);
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
