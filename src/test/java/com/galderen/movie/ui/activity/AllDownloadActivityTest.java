package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galderen.movie.App;
import com.galderen.movie.R;
import com.k.library.videodownloader.view.DownloadPageFragment;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.setup.AppInitializer;
import download.VideoDownloadManager;
import download.DownloadTask;
import download.DownloadTaskListener;
import fi.iki.elonen.NanoHTTPD;

/** The download centre: a new download by address and name is saved, listed as finished and plays in the player. */
@RunWith(RobolectricTestRunner.class)
public class AllDownloadActivityTest {

    @Test
    public void newDownloadIsSavedListedAsFinishedAndPlays() throws Exception {
        byte[] video = wav(2);
        NanoHTTPD site = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return newFixedLengthResponse(Response.Status.OK, "audio/x-wav", new ByteArrayInputStream(video), video.length);
            }
        };
        site.start();
        try {
            // The set-up the splash runs once the disclaimer is agreed to (download folder and manager).
            ((App) RuntimeEnvironment.getApplication()).initComponents();
            AllDownloadActivity activity = Robolectric.buildActivity(AllDownloadActivity.class).setup().get();
            shadowOf(activity).clickMenuItem(0);
            idle(300);
            InputDialog dialog = null;
            for (BaseDialog d : BaseDialog.getRunningDialogList()) {
                if (d instanceof InputDialog && d.isShow()) {
                    dialog = (InputDialog) d;
                }
            }
            dialog.getDialogImpl().txtInput.setText("http://127.0.0.1:" + site.getListeningPort() + "/v/1");
            findEditText(dialog.getDialogImpl().boxCustom).setText("星海远航 第1集");
            dialog.getDialogImpl().btnSelectPositive.performClick();

            DownloadPageFragment page = (DownloadPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            page.viewPager.setCurrentItem(1);
            for (int i = 0; i < 200 && page.downloadedFragment.adapter.getData().isEmpty(); i++) {
                idle(50);
            }
            idle(200);
            assertEquals(1, page.downloadedFragment.adapter.getData().size());
            DownloadTask task = page.downloadedFragment.adapter.getData().get(0);
            assertEquals(DownloadTask.STATE_SUCCESS, task.getState());
            // Saved under the served type's extension, and no longer listed as downloading.
            assertEquals("星海远航_第1集.wav", task.getFileName());
            assertTrue(page.downloadingFragment.adapter.getData().isEmpty());
            assertArrayEquals(video, Files.readAllBytes(new File(task.getFilePath()).toPath()));
            View row = page.downloadedFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("星海远航 第1集", ((TextView) row.findViewById(R.id.m3u8_title)).getText().toString());

            // A tap plays the saved file through the local server.
            row.performClick();
            Intent play = shadowOf(activity).getNextStartedActivity();
            assertEquals(LocalPlayActivity.class.getName(), play.getComponent().getClassName());
            assertTrue(play.getStringExtra("play_url").endsWith("/file?path=" + Uri.encode(task.getFilePath())));
            // The file plays; the app's files lie in the external storage as on a device.
            ShadowEnvironment.setExternalStorageDirectory(activity.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().toPath());
            LocalPlayActivity player = Robolectric.buildActivity(LocalPlayActivity.class, play).setup().get();
            for (int i = 0; i < 100 && player.player.getHost().getState() != BaseInternalPlayer.STATE_STARTED; i++) {
                idle(50);
            }
            assertEquals(BaseInternalPlayer.STATE_STARTED, player.player.getHost().getState());
            // A bounded range (as a cast receiver asks) gets just those bytes.
            HttpURLConnection part = (HttpURLConnection) new URL(play.getStringExtra("play_url")).openConnection();
            part.setRequestProperty("Range", "bytes=0-499");
            assertEquals(206, part.getResponseCode());
            assertArrayEquals(Arrays.copyOf(video, 500), part.getInputStream().readAllBytes());

            // A file deleted after the download is not opened.
            assertTrue(new File(task.getFilePath()).delete());
            row.performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            site.stop();
        }
    }

    @Test
    public void downloadsWaitingWhenTheAppClosesFinishAfterItStartsAgain() throws Exception {
        byte[] video = wav(1);
        CountDownLatch open = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        // A slow site: each answer waits until the test lets it go.
        NanoHTTPD site = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                asked.incrementAndGet();
                try {
                    open.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return newFixedLengthResponse(Response.Status.OK, "audio/x-wav", new ByteArrayInputStream(video), video.length);
            }
        };
        site.start();
        try {
            ((App) RuntimeEnvironment.getApplication()).initComponents();
            ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
            // Four downloads: three run, the fourth waits for a free download thread.
            List<DownloadTask> tasks = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                DownloadTask task = new DownloadTask("http://127.0.0.1:" + site.getListeningPort() + "/w/" + i, "", "星海远航 第" + i + "集", "");
                tasks.add(task);
                VideoDownloadManager.getInstance().addTask(task);
            }
            for (int i = 0; i < 200 && asked.get() < 3; i++) {
                Thread.sleep(20);
            }
            assertEquals(3, asked.get());

            // The last screen is closed: the manager is released; the site then answers the three.
            screen.pause().stop().destroy();
            open.countDown();
            idle(500);

            // The app starts again and each download is resumed from the list.
            AppInitializer.init(RuntimeEnvironment.getApplication());
            for (DownloadTask task : tasks) {
                VideoDownloadManager.getInstance().resume(task);
            }
            for (int i = 0; i < 200 && tasks.stream().anyMatch(t -> t.getState() != DownloadTask.STATE_SUCCESS); i++) {
                idle(50);
            }
            for (DownloadTask task : tasks) {
                assertEquals(task.getTitle(), DownloadTask.STATE_SUCCESS, task.getState());
            }
        } finally {
            site.stop();
        }
    }

    @Test
    public void closingTheDownloadCentreTakesItsListOffTheManager() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initComponents();
        ActivityController<AllDownloadActivity> screen = Robolectric.buildActivity(AllDownloadActivity.class).setup();
        idle(100);
        DownloadPageFragment page = (DownloadPageFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        DownloadTaskListener listener = page.downloadingFragment.downloadListener;
        List<DownloadTaskListener> listeners = ReflectionHelpers.getField(VideoDownloadManager.getInstance(), "listeners");
        assertTrue(listeners.contains(listener));

        screen.pause().stop().destroy();
        assertFalse(listeners.contains(listener));
    }

    /** A recording of silence (WAV: 8 kHz, 8-bit mono) of the given seconds. */
    private static byte[] wav(int seconds) {
        int size = 8000 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        while (b.hasRemaining()) {
            b.put((byte) 0x80);
        }
        return b.array();
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
