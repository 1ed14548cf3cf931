/*
 * Hosts a web page inside the shared WebView base activity and exposes a JavaScript bridge through
 * which the page reads user, device and app values, asks for a request signature, and opens native
 * pay, login, main or routed pages. The base class takes the bridge, its tag, the chrome client
 * and the view client from the getter overrides here. initData reads the page address from the
 * WEB_H5 extra, registers a receiver that reloads on login_success, and then calls loadUrl. The
 * view client stores each finished address in lastUrl, and onBackPressed checks it to choose
 * between closing the activity and going back in history.
 */
package com.galderen.movie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseWebViewActivity;
import com.galderen.movie.activity.login.LoginActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.web.PayWebActivity;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.router.manager.PumpkinHandleServiceManager;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.ExecutorUtils;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.StringUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TestWebActivity extends BaseWebViewActivity {

    private final String logTag5 = TestWebActivity.class.getSimpleName();
    private String h5Url = "";
    private String lastUrl;

    //退出相关
    private int exitMode = 0;
    /**
     * Set by the first back press in exit mode 1 and cleared by exitHandler two seconds later; a
     * second press while it is true shuts the process down.
     */
    private boolean exitPending = false;
    /**
     * Message 0 ends the two-second exit window; returning true marks every message as handled.
     */
    private Handler exitHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                exitPending = false;
            }
            return true;
        }
    });

    @Override
    public void onLeftClick() {
        // Title-bar back moves to the previous page in the WebView history when there is one,
        // otherwise it takes the same path as the system back key.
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
    public void initView() {
        super.initView();
    }

    @Override
    protected Object getJavaScriptInterface() {
        // Paired with the tag jsObj returned below; page scripts can reach only the methods marked
        // @JavascriptInterface.
        return new TestWebActivity.JsInterface();
    }

    @Override
    protected String getJavaScriptInterfaceTag() {
        return "jsObj";
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new ChromeClient();
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new ViewClient();
    }

    private void findContentLayout() {
        Intent ii = getIntent();
        // h5Url becomes null when the intent carries no WEB_H5 extra.
        h5Url = ii.getStringExtra("WEB_H5");
    }

    @Override
    public void initData() {
        // Registers loginReceiver before the first load so that a login_success broadcast reloads
        // this page; onDestroy unregisters it.
        requestStoragePermission();

        findContentLayout();

        loadUrl();
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    protected boolean isNeedProjectScreenDoingBtn() {
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed in both branches so the superclass never sees it; every other
        // key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack() == true) { // 表示按返回键时的操作
                mWebView.goBack(); // 后退
                return true; // 已处理
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Mode 1 is a double-press exit: the first press shows the tip and opens a 2000 ms window,
        // and a second press inside that window releases logging, activities and global state
        // before killing the process.
        if (exitMode == 1) {//退出应用
            if (!exitPending) {
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.exit_tip, 2000);
                exitPending = true;
                exitHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                VCLogGlobal.getInstance().release(this);
                PumpkinApplication.StopAllActivity();
                DataUtils.getEndDownloadLogData(null, "");
                PumpkinGlobal.getInstance().release();
                try {
                    MobclickAgent.onKillProcess(this);
                    PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                    // Gives pooled background tasks up to 300 ms to finish before the kill; an
                    // interrupt is recorded and the kill still runs.
                    ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
                } catch(InterruptedException e) {
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        } else if ("http://m.weibo.cn/p/1000000000000000".equals(lastUrl)
                || !mWebView.canGoBack()) {
            // Reached when the last finished page is the fixed address above or when there is no
            // history; result code 3 with a MainActivity intent goes back to the caller.
            setResult(3, new Intent(TestWebActivity.this, MainActivity.class));
            finish();
        } else {
            mWebView.goBack(); //返回上层页面
        }
    }

    /**
     * Only the login_success action triggers a reload; any other action, or a null one, is
     * ignored.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("login_success")) {
                // 登录成功，刷新页面
                loadUrl();
            }
        }
    };

    private void requestStoragePermission() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_success");
        registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in requestStoragePermission; Android throws
        // IllegalArgumentException when asked to unregister a receiver that was never registered.
        unregisterReceiver(loginReceiver);
    }

    /**
     * Page scripts call these methods on a thread owned by the WebView, not on the main thread.
     */
    final class JsInterface {

        @JavascriptInterface
        public int getUserId() {
            return UserInfoGlobal.getInstance().getUserId();
        }

        @JavascriptInterface
        public String getPlatform() {
            return String.valueOf(PumpkinParameters.platform);
        }

        @JavascriptInterface
        public String getPlatformName() {

            return "APH";
        }

        @JavascriptInterface
        public String getChannel()
        {
            return AppUtil.getChannelNo(PumpkinManager.getInstance().mContext);
        }

        @JavascriptInterface
        public String getAppVersion() {
            return AppUtil.getVersion(PumpkinManager.getInstance().mContext);
        }

        @JavascriptInterface
        public String getDeviceUUID() //接口公共参数.
        {
            return UserInfoGlobal.getInstance().getmDeviceId();
        }

        @JavascriptInterface
        public String getSignature_Nonce() {
            return StringUtils.genNonceStr();
        }

        @JavascriptInterface
        public String getSignature_Secret(String memId, String nonce) {

            // Signs with the caller's memId and nonce plus the format JSON, the current user id, a
            // second freshly generated nonce, the app version, the secret string and the current
            // time in milliseconds; any of the three checked exceptions is printed and an empty
            // string is returned.
            try {
                return StringUtils.apiSignature(memId,
                        nonce,
                        "JSON",
                        "" + UserInfoGlobal.getInstance().getUserId(),
                        StringUtils.genNonceStr(),
                        AppUtil.getVersion(PumpkinManager.getInstance().mContext),
                        "YOUR_API_SECRET", System.currentTimeMillis(), null);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void showShareWindow(final String title, String content, String shareLink, String imageUrl) {

        }

        @JavascriptInterface
        public void jumpOtherApp(final String jumpLocalDetailUrl) {

        }

        @JavascriptInterface
        public void jumpOtherPage(final String jumpPageUrl) {

            // Shows the target address as a two-second toast, then hands it to the router, which
            // navigates from this activity.
            ToastUtil.showToast(jumpPageUrl, 2000);
            PumpkinHandleServiceManager manager = new PumpkinHandleServiceManager();
            manager.jumpPage(TestWebActivity.this, jumpPageUrl);
        }

        @JavascriptInterface
        public void jumpOtherApp(String jumpLocalDetailUrl, String jumpAppPackageUrl, String jumpAppActivityUrl, Map params) {

        }

        @JavascriptInterface
        public void goPayWebPage() {
            SPUtils instance = SPUtils.getInstance();
            // The pay page address comes from stored preferences under H5_ANDROID_NEW_PAY_URL and
            // is passed on as PAY_H5_URL.
            String url = instance.getString("H5_ANDROID_NEW_PAY_URL");
            startActivity(new Intent(TestWebActivity.this, PayWebActivity.class).
                    putExtra("PAY_H5_URL", url));
        }

        @JavascriptInterface
        public void goLogin() {
            // The from=js extra tags this login request as coming from the page.
            startActivity(new Intent(TestWebActivity.this, LoginActivity.class).putExtra("from","js"));
        }

        @JavascriptInterface
        public void submitSuccess() {
            PkLog.i(logTag5, "submitSuccess");
            // Sets user_is_first_start to 1, stores the updated user in memory, saves the row
            // whose user_id matches in the background, then opens MainActivity and closes this
            // page.
            UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
            userInfo.user_is_first_start = 1;
            LoginUserManager.getInstance().setUserInfo(userInfo);
            userInfo.saveOrUpdateAsync("user_id = ?",String.valueOf(userInfo.user_id));
            Intent ii = new Intent(TestWebActivity.this, MainActivity.class);
            startActivity(ii);
            finish();
        }
    }

    final class ViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlObj) {

            return super.shouldOverrideUrlLoading(view, urlObj);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // lastUrl is what onBackPressed compares when choosing between finishing and going
            // back.
            lastUrl = url;
            final String title = view.getTitle();

            // onReceivedTitle also sets the title and hides the progress dialog, so whichever
            // callback fires first dismisses it.
            if (title != null) {
                setTitle(title);
            }
            dismissProgressDialog();
        }
    }

    final class ChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            PkLog.i(logTag5, "result.confirm() " + jsResult);
            // Alerts are confirmed at once without showing a dialog, and returning true tells the
            // WebView the alert has been handled.
            jsResult.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title != null) {
                setTitle(title);
            }
            dismissProgressDialog();
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onCloseWindow(WebView webView) {
            super.onCloseWindow(webView);

        }
    }

    @Override
    protected void loadUrl() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

}
