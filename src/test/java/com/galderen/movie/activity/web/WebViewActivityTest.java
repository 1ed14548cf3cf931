package com.galderen.movie.activity.web;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.entity.config.ActivityListEntity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.js.BaseJavaScriptInterface;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.view.customdialog.LoadingDialog;
import com.galderen.vcinemalibrary.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An activity page as the seed page opens it: the page asks the bridge (jsObj) for the user, is
 * handed the server's user back, and its renew button opens the pay page; a call with nothing in
 * it changes nothing. A page whose certificate fails is not loaded, and the activity page keeps
 * other sites out of its bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void theActivityPageTalksToTheAppThroughItsBridge() throws Exception {
        UserInfo user = OtherVersionSession.signIn("13800000001", "246810");
        ActivityListEntity[] activities = new ActivityListEntity[1];
        RequestManager.getActivity(new ObserverCallback<ActivityListEntity>() {
            @Override
            public void onSuccess(ActivityListEntity data) {
                activities[0] = data;
            }

            @Override
            public void onFailed(String errorMessage) {
            }
        });
        await(() -> activities[0] != null);
        String url = activities[0].getContent().get(0).getActivity_url_str();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("WEB_H5", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        BaseJavaScriptInterface bridge = (BaseJavaScriptInterface) shadowOf(web).getJavascriptInterface("jsObj");
        assertEquals(user.user_id, bridge.getUserId());
        assertTrue(bridge.getBeautifulSnowUser().contains("\"user_id\":" + user.user_id));
        await(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        String update = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(update, update.startsWith("javascript:updateDataCallBack('") && update.contains("\"user_vip_state\":3"));

        bridge.goPayWebPage();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL"), pay.getStringExtra("PAY_H5_URL"));

        bridge.jumpOtherPage("");
        bridge.downloadImage("");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("错误的图片地址", ShadowToast.getTextOfLatestToast());

        // The page calls the bridge on its own thread: saving a picture shows the wait dialog.
        Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                bridge.downloadImage(url);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thrown[0]);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }

    @Test
    public void aPageWithABadCertificateIsNotLoadedWhenTheDialogIsConfirmed() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("WEB_H5", "https://pay.example/h5/");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        String[] answer = new String[1];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = "proceed";
            }

            @Override
            public void cancel() {
                answer[0] = "cancel";
            }
        };
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", answer[0]);
    }

    @Test
    public void anActivityPageKeepsOtherSitesOutOfItsBridgeAndClosesOnlyOnBack() {
        String page = "http://127.0.0.1:8080/site/activity/1";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_Activity.class).putExtra("activity_url", page);
        Activity_Activity activity = Robolectric.buildActivity(Activity_Activity.class, open).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "/rules");
        assertEquals(page + "/rules", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.example/");
        assertEquals(page + "/rules", shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://outside.example/", outside.getDataString());

        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
