/*
 * Shows an H5 page in a WebView, with the address taken from the launching Intent. initData
 * registers a login broadcast receiver, shows a progress dialog, reads the extras and then calls
 * loadUrl. The same loadUrl runs again when a login_success broadcast arrives. The extras can
 * extend the URL: choice-movie mode (CHOICE_MOVIE 1) starts a query with user and device
 * parameters, and a completed payment appends platform and product-description parameters. Back
 * handling depends on the mode: choice-movie mode needs a second press within two seconds to kill
 * the process, while other modes walk the WebView history and then close.
 */
package com.galderen.movie.activity.web;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseWebViewActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.js.BaseJavaScriptInterface;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.ExecutorUtils;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

/**
 * WebView界面
 */

public class WebViewActivity extends BaseWebViewActivity {

    /**
     * Log tag used by every log call in this class, including those inside the inner clients.
     */
    private final String TAG22 = WebViewActivity.class.getSimpleName();
    /**
     * Rebuilt by readIntentExtras and extended in place by loadUrl, so the string loaded can
     * differ from the WEB_H5 extra.
     */
    private String webUrl = "";
    private int movieId;
    private String movieImageUrl;
    /**
     * Set from PAY_COMPLETE; loadUrl clears it after appending its parameters once.
     */
    private boolean payComplete;
    /**
     * Last URL passed to shouldOverrideUrlLoading.
     */
    private String currentUrl;
    /**
     * Value 1 selects choice-movie mode: the toolbar is hidden, extra query parameters are added
     * and back presses ask to exit the app.
     */
    private int choiceMovie = 0;
    /**
     * True only during the two seconds after a first back press in choice-movie mode.
     */
    private boolean exitPending = false;

    /**
     * 监听返回--是否退出程序
     */
    private Handler exitHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 is posted by onBackPressed with a 2000 ms delay, so the exit window closes
            // two seconds after the first press.
            switch (msg.what) {
                case 0:
                    exitPending = false;
                    break;
            }
            return true;
        }
    });

    @Override
    public void onLeftClick() {
        // Toolbar back steps through the WebView history first; with none left it acts like the
        // system back key.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
    }

    @Override
    protected void loadUrl() {
        if (!TextUtils.isEmpty(webUrl)) {
            PkLog.i(TAG22, "----------------------->webview load url :" + webUrl);
            if (NetworkUtil.isNetworkValidate(WebViewActivity.this)) {
                // These parameters start with '&', so they join a query that is already on the
                // URL. With an empty productDescription only platform is added; otherwise the
                // description is URL-encoded as UTF-8.
                if (payComplete) {
                    try {
                        if (TextUtils.isEmpty(PumpkinAppGlobal.getInstance().productDescription)) {
                            webUrl += "&platform=" + String.valueOf(PumpkinParameters.platform);
                        } else {
                            webUrl += "&platform=" + String.valueOf(PumpkinParameters.platform) +
                                    "&product_desc=" + URLEncoder.encode(PumpkinAppGlobal.getInstance().productDescription, "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Cleared so a reload triggered by the login broadcast does not append the
                    // same parameters a second time.
                    payComplete = false;
                }
                mWebView.loadUrl(webUrl);
                // The content view is shown as soon as loading starts; the progress dialog stays
                // up until the page title arrives or the page finishes.
                stateView.showContent();
            } else {
                // When offline, the toast is shown, the progress dialog is dismissed and the retry
                // view is shown, so the screen never keeps spinning.
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                dismissProgressDialog();
                stateView.showRetry();
            }
        } else {
            // A null or empty URL also ends in the retry view.
            dismissProgressDialog();
            stateView.showRetry();
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected String getJavaScriptInterfaceTag() {
        return "jsObj";
    }

    @Override
    protected Object getJavaScriptInterface() {
        return new BaseJavaScriptInterface(this, mWebView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new JsChromeClient();
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new SslWebViewClient();
    }

    @Override
    protected boolean isNeedProjectScreenDoingBtn() {
        return false;
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras fall back to 0, null or false.
        movieId = intent.getIntExtra("MOVIE_ID", 0);
        movieImageUrl = intent.getStringExtra("MOVIE_IMAGE_URL");
        payComplete = intent.getBooleanExtra("PAY_COMPLETE", false);
        webUrl = getIntent().getStringExtra("WEB_H5");
        choiceMovie = getIntent().getIntExtra("CHOICE_MOVIE", 0);
        if (choiceMovie == 1) {
            setToolBarVisibility(false);
            String channel = LoginUserManager.getInstance().channel;
            String version = AppUtil.getVersion(this);
            webUrl += "?user_id=" + UserInfoGlobal.getInstance().getUserId()
                    + "&channel=" + channel
                    + "&app_version=" + version
                    + "&platform=1"
                    + "&platform_name=aph"
                    + "&device_id=" + UserInfoGlobal.getInstance().getmDeviceId();
        }
        PkLog.d(TAG22, "url = " + webUrl);
    }

    @Override
    public void initData() {
        // The extras must be read before loadUrl, which uses webUrl and payComplete. The dialog is
        // shown first so that the failure paths in loadUrl can dismiss it.
        registerLoginReceiver();
        showProgressDialog(this);
        readIntentExtras();
        loadUrl();
        setTitleBackgroundColor(R.color.white);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The first press shows a tip and arms exitPending. A second press before the delayed
        // message clears it tears down global state and kills the process.
        if (choiceMovie == 1) {
            if (!exitPending) {
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.exit_tip, 2000);
                exitPending = true;
                exitHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                //清除日志管理
                VCLogGlobal.getInstance().release(this);
                PumpkinApplication.StopAllActivity();
                DataUtils.getEndDownloadLogData(null, "");
                PumpkinGlobal.getInstance().release();

                try {
                    MobclickAgent.onKillProcess(this);
                    // 恢复APP全局变量为默认
                    PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                    // Blocks this thread for up to 300 ms while waiting on the shared executor
                    // pool, before the process is killed.
                    ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();
                }

                // Ends the whole app process, not just this activity.
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
            }
        } else {
            // Outside choice-movie mode, the activity closes only after the WebView history is
            // exhausted.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                PkLog.d(TAG22, "VIP = " + PumpkinGlobal.tmpVipStatus);
                closeOrReturnToMain();
            }
        }
    }

    /**
     * 关闭或者返回主界面：TmpVipStatus 等于 3 时跳转到主界面并重置为 0，然后关闭当前页面
     */
    private void closeOrReturnToMain() {
        // tmpVipStatus is a static shared across the app, so resetting it here affects later
        // readers elsewhere.
        if (PumpkinGlobal.tmpVipStatus == 3) {
            startActivity(new Intent(WebViewActivity.this, MainActivity.class));
            PumpkinGlobal.tmpVipStatus = 0;
        }
        finish();
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only the login_success action triggers a reload; other or null actions are ignored.
            if (action != null) {
                if (action.equals("login_success")) {
                    loadUrl();
                }
            }
        }
    };

    /**
     * Registered in initData and unregistered in onDestroy; the two calls must stay paired.
     */
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        registerReceiver(loginReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String fromActivity = getIntent().getStringExtra("fromActivity");
        // When opened from HorizontalActivity, landscape is requested as this page pauses.
        if (!TextUtils.isEmpty(fromActivity) && fromActivity.equals(HorizontalActivity.class.getSimpleName())) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    final class JsChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Page alerts are confirmed at once without showing a dialog; returning true tells the
            // WebView the alert was handled.
            PkLog.i(TAG22, "result.confirm() " + result);
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title != null) {
                setTitle(title);
            }
            // The title callback ends the progress dialog, often before onPageFinished does.
            dismissProgressDialog();
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }
    }

    final class SslWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Every exit from this dialog cancels the handler, so a page with a certificate error
            // is never loaded.
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            builder.setMessage("证书验证失败");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The page would run with the jsObj bridge over a connection that can't be trusted, so it isn't loaded.
                    handler.cancel();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel gives the same outcome as the confirm button.
                    handler.cancel();
                }
            });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the release of the back key is consumed; any other key returns false
                    // and keeps its default handling.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PkLog.i(TAG22, "shouldOverrideUrlLoading devuser url ===========>" + url);
            currentUrl = url;
            // The default implementation returns false, so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reads the title from the view, covering pages whose title callback did not set one.
            String title = view.getTitle();
            if (title != null) {
                setTitle(title);
            }
            dismissProgressDialog();
        }
    }
}
