package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.databinding.ActivityMainBinding;
import com.galderen.movie.databinding.ActivityWebBrowserBinding;
import com.galderen.movie.ui.fragment.FindParentFragment;
import com.galderen.movie.ui.fragment.WebNavigationFragment;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import download.DownloadTask;
import download.DownloadTaskListener;
import download.VideoDownloadManager;

import stubserver.StubServer;

/**
 * The in-app browser, reached from the start through the find tab's web navigation page: it opens
 * the page, lists the video the page loads, plays it and downloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    @Test
    public void videoLoadedByThePageIsListedPlayedAndDownloaded() throws Exception {
        String base = StubServer.start();
        String page = base + "site/";
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ((ActivityMainBinding) MainActivity.binding(main)).navView.setSelectedItemId(R.id.navigation_find);
        FindParentFragment find = null;
        for (int i = 0; i < 100 && find == null; i++) {
            idle();
            find = ChoiceMovieActivityTest.find(main.getSupportFragmentManager(), FindParentFragment.class);
        }
        find.binding.tabLayout.getTabAt(1).select();
        WebNavigationFragment navigation = null;
        RecyclerView.ViewHolder group = null;
        for (int i = 0; i < 100 && group == null; i++) {
            idle();
            navigation = ChoiceMovieActivityTest.find(main.getSupportFragmentManager(), WebNavigationFragment.class);
            group = navigation == null ? null : navigation.binding.recyclerView.findViewHolderForAdapterPosition(0);
        }
        RecyclerView sites = group.itemView.findViewById(R.id.rv_url);
        idle();
        sites.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, open).setup().get();
        ActivityWebBrowserBinding binding = activity.binding;
        assertEquals(page, shadowOf(binding.webView).getLastLoadedUrl());
        assertEquals(page, binding.etUrl.getText().toString());

        // The web view loads the page, a cover on it and, as a page with a player does, a playlist.
        WebViewClient client = shadowOf(binding.webView).getWebViewClient();
        client.onPageStarted(binding.webView, page, null);
        String video = base + "site/play/1001/1.m3u8";
        for (String url : new String[]{page, base + "img/1001.png", video}) {
            client.shouldInterceptRequest(binding.webView, request(url, Collections.singletonMap("Referer", page)));
        }
        client.onPageFinished(binding.webView, page);
        for (int i = 0; i < 100 && activity.getSniffResults().isEmpty(); i++) {
            idle();
        }
        idle();
        assertEquals(1, activity.getSniffResults().size());
        assertTrue(binding.ivRefresh.isEnabled());

        binding.ivSniffResults.performClick();
        idle();
        CustomDialog dialog = null;
        for (BaseDialog d : BaseDialog.getRunningDialogList()) {
            if (d instanceof CustomDialog && d.isShow()) {
                dialog = (CustomDialog) d;
            }
        }
        RecyclerView list = (RecyclerView) dialog.getCustomView();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(video, ((TextView) row.findViewById(R.id.tv_sniff_url)).getText().toString());

        // Play opens the player with the address and the headers the page sent.
        row.findViewById(R.id.tv_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("play_url"));
        assertEquals(page, ((Map<?, ?>) play.getSerializableExtra("play_headers")).get("Referer"));

        // Download queues the address with the same headers.
        List<DownloadTask> queued = new ArrayList<>();
        DownloadTaskListener listener = new DownloadTaskListener() {
            @Override
            public void onDownloadPending(DownloadTask task) {
                queued.add(task);
            }
        };
        VideoDownloadManager.getInstance().addListener(listener);
        row.findViewById(R.id.tv_download).performClick();
        VideoDownloadManager.getInstance().removeListener(listener);
        assertEquals(video, queued.get(0).getUrl());
        assertEquals(page, queued.get(0).getHeaders().get("Referer"));
    }

    public static WebResourceRequest request(String url, Map<String, String> headers) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return headers;
            }
        };
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
