/*
 * Shows a payment page in a WebView for international users, building its address from a stored
 * template with the user id, platform, channel, app version and device id filled in. The page
 * calls back through the "jsObj" bridge to start WeChat payment, report an Alipay result, switch
 * accounts or return to the index. Most of those calls are posted onto mHandler so that view and
 * dialog work runs on the main thread. Each resume fetches the international user record and maps
 * its type onto the shared user info. Back press here exits the whole app after a second press
 * within two seconds.
 */
package com.galderen.movie.activity.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.login.MultifunctionActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.DownloadManager;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.request.WeChatPayTask;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.StartOtherAppManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.customdialog.DetainmentDialog;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.ExecutorUtils;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

public class InternationalPayTipActivity extends PumpkinBaseActivity {
    private final String TAG = InternationalPayTipActivity.class.getSimpleName();
    private WebView webView;
    private String url = "";
    private int userId;
    private int platform;
    private String platformName;
    private String channel;
    private String appVersion;
    private String deviceId;
    private View no_network;
    private String currentUrl;

    private static final int EXIT_DELAY_MESSAGE = 0x0a;

    /**
     * Static handle to the live instance. onDestroy clears it only while it still points to this
     * instance, so destroying an older instance never wipes out a newer one.
     */
    public static InternationalPayTipActivity mActivity;
    private int tap_num = 0;
    /**
     * True during the two-second window after a first back press; a second press inside that
     * window exits the app.
     */
    private boolean flag_exit = false;
    /**
     * Built in a field initializer with the default Handler constructor, so it is bound to the
     * main thread's looper. The bridge methods post to it because JavaScript calls arrive on
     * another thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == EXIT_DELAY_MESSAGE) {
                // Removes any other pending copy of the timeout before closing the exit window.
                mHandler.removeMessages(EXIT_DELAY_MESSAGE);
                flag_exit = false;
            }
            return true;
        }
    });

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internation_pay_tip);
        // This dialog is dismissed by a fixed 1.5 second timer in findContentLayout, not by page
        // load events.
        showProgressDialog(this);
        mActivity = InternationalPayTipActivity.this;
        PumpkinGlobal.getInstance().isFromInternationalRenewPager = true;
        // The stored URL is a template whose placeholders are filled in findContentLayout, so
        // every field below must be set before that call.
        url = SPUtils.getInstance().getString("INTERNATION_PAY_URL");
        userId = UserInfoGlobal.getInstance().getUserId();
        platform = PumpkinParameters.platform;
        platformName = "STRAWBERRY_APH";
        channel = AppUtil.getChannelNo(PumpkinManager.getInstance().mContext);
        appVersion = AppUtil.getVersion(PumpkinManager.getInstance().mContext);
        deviceId = UserInfoGlobal.getInstance().getmDeviceId();
        findContentLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so user data is
        // fetched again each time the screen comes back to the front.
        getInternationUserInfo();
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @SuppressLint("JavascriptInterface")
    private void findContentLayout() {
        webView = (WebView) findViewById(R.id.international_webview);
        webView.setBackgroundColor(getResources().getColor(R.color.main_color));
        no_network = LayoutInflater.from(this).inflate(R.layout.no_network_layout, null);
        ((RelativeLayout) no_network.findViewById(R.id.no_network_rel)).setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setAppCacheEnabled(false);
        // With caching off, the page is fetched from the network on every load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On Lollipop and later, compatibility mode lets an HTTPS page load some HTTP
            // sub-resources that strict mode would block.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        // WebView内部js调用Android代码，参数二是在web页面里使用的名字
        webView.addJavascriptInterface(new PaymentJsInterface(),
                "jsObj");
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        // Downloads started by the page are not saved by the WebView; the link is handed to an
        // external app through ACTION_VIEW.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        PkLog.i(TAG, "initView url:" + url);
        // Each placeholder is replaced literally, and any placeholder absent from the template is
        // simply skipped. For example, "...?uid=<user_id>" with user 42 becomes "...?uid=42".
        // String.replace throws on a null replacement, so channel, appVersion and deviceId must be
        // non-null here.
        url = url.replace("<user_id>",String.valueOf(userId))
                .replace("<platform>",String.valueOf(platform))
                .replace("<platform_name>",platformName)
                .replace("<channel>",channel)
                .replace("<app_version>",appVersion)
                .replace("<device_id>",deviceId);
        // With no network at start, the page is not loaded at all and the no-network layout is
        // placed inside the WebView instead.
        if (NetworkUtil.isNetworkValidate(InternationalPayTipActivity.this)) {
            loadWebUrl(url);
        } else {
            webView.addView(no_network);
        }
        // Dismisses the progress dialog 1.5 seconds after setup, whether or not the page has
        // finished loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, 1500);
    }

    private void loadWebUrl(String url) {
        PkLog.e(TAG,"loadWebUrl:" + url);
        webView.loadUrl(url);
    }

    /**
     * 监听返回--是否退出程序
     */
    @Override
    public void onBackPressed() {
        // The first press shows the exit tip, opens the two-second window and schedules
        // EXIT_DELAY_MESSAGE to close it. For example, presses at 0 s and 1.5 s exit the app,
        // while presses at 0 s and 2.5 s only show the tip twice.
        if (!flag_exit) {
            // 两秒中后置为false
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            flag_exit = true;
            mHandler.sendEmptyMessageDelayed(EXIT_DELAY_MESSAGE, 2000);
        } else {
            //退出后结束日志器
            VCLogGlobal.getInstance().release(InternationalPayTipActivity.this);
            // 取消下载
            if (DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOAD_EXIT);
            }
            flag_exit = false;
            ToastUtil.cancelToast();
            // All activities are stopped before the cleanup below, and the process is then killed,
            // so nothing after killProcess runs.
            PumpkinApplication.StopAllActivity();
            DataUtils.getEndDownloadLogData(null, "");
            try {
                MobclickAgent.onKillProcess(InternationalPayTipActivity.this);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                // Blocks for up to 300 ms waiting for the shared pool to terminate before the
                // process is killed; an interrupt is reported and the exit still goes ahead.
                ExecutorUtils.getPool().awaitTermination(300L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    final class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Records every URL the page tries to navigate to, including app scheme links.
            currentUrl = url;
            // App scheme links are never loaded in the WebView: they are opened in another app,
            // and a failed launch shows a toast. Any other URL falls back to default WebView
            // handling.
            boolean isProtocol = StartOtherAppManager.isSchemeProtocol(url);
            if (isProtocol) {
                boolean isSuccess = StartOtherAppManager.startOtherApp(InternationalPayTipActivity.this, url);
                if (!isSuccess) {
                    ToastUtil.showToast(InternationalPayTipActivity.this.getString(R.string.app_check_failed), 2000);
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    final class MyWebChromeClient extends WebChromeClient {
        // 处理javascript中的alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Alerts are confirmed at once with no dialog, so a script waiting on alert()
            // continues immediately; only the result object is logged.
            PkLog.i(TAG,"MyWebChromeClient result.confirm() " + result);
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }
    }

    //跟Js交互处理的类
    final class PaymentJsInterface {

        public PaymentJsInterface() {
        }

        /**
         * Runs the page's own closePay() script through loadUrl on the main thread.
         */
        public void closePay2() {
            PkLog.i(TAG, "movieId ");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:closePay();");
                }
            });
        }


        @JavascriptInterface
        public void wxIntlPay(final String orderNo,final String timestamp,final String token) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    PkLog.i(TAG, "wxpay");
                    PkLog.e(TAG, "LoginUserManager.getInstance().getUserInfo().user_is_first_start----:" + LoginUserManager.getInstance().getUserInfo().user_is_first_start);
                    PkLog.e(TAG, "LoginUserManager.getInstance().getUserInfo().user_vip_end_date----:" + LoginUserManager.getInstance().getUserInfo().user_vip_end_date);
                    PkLog.e(TAG, "LoginUserManager.getInstance().getUserInfo().user_id----:" + LoginUserManager.getInstance().getUserInfo().user_id);
                    PumpkinGlobal.getInstance().wxOrderType = 0;
                    WeChatPayTask task = new WeChatPayTask(InternationalPayTipActivity.this);
                    task.execute(orderNo,token,timestamp);
                }
            });
        }

        @JavascriptInterface
        public void aliInternationalPaySuccess(String flag) {
            PkLog.d(TAG,"flag = " + flag);
            if ("true".equalsIgnoreCase(flag)) {
                PumpkinGlobal.getInstance().vipStatus = 2;
                Intent mobileNet = new Intent(InternationalPayTipActivity.this,MainActivity.class);
                startActivity(mobileNet);
                finish();
            }

        }

        /**
         * 切换其他手机
         */
        @JavascriptInterface
        public void changePhone() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showChangePhoneDialog();
                }
            });
        }

        /**
         * Back closes only this screen, confirm logs out and opens MultifunctionActivity with
         * MULTIFUNCTION_TYPE 0, and cancel just closes the dialog.
         */
        private void showChangePhoneDialog() {
            DetainmentDialog mDialog = new DetainmentDialog(InternationalPayTipActivity.this);
            mDialog.show();
            mDialog.setClicklistener(new DetainmentDialog.ClickListenerInterface() {
                @Override
                public void onBack() {
                    mDialog.dismiss();
                    finish();
                }

                @Override
                public void doConfirm() {
                    // Logout runs before the next activity starts, so that screen opens with the
                    // user already signed out.
                    LoginUserManager.getInstance().logout(InternationalPayTipActivity.this);
                    mDialog.dismiss();
                    Intent loginIntent = new Intent(InternationalPayTipActivity.this, MultifunctionActivity.class);
                    loginIntent.putExtra("MULTIFUNCTION_TYPE", 0);
                    startActivity(loginIntent);
                    finish();
                }

                @Override
                public void doCancel() {
                    mDialog.dismiss();
                }
            });
        }

        @JavascriptInterface
        public void goIndex(final String tag) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    PkLog.i(TAG, "tag111:" + tag);
                    if (tag.equals("1")) {
                        String phone = LoginUserManager.getInstance().getUserInfo().user_phone;
                        if (PumpkinGlobal.getInstance().vipStatus != 2) {
                            PumpkinGlobal.getInstance().vipStatus = 2;
                            PumpkinGlobal.getInstance().setCommonLog(InternationalPayTipActivity.this, 2, phone);
                        }
                        webView.reload();
                    } else if (tag.equals("0")) {
                        PkLog.i(TAG, "How TO DO!!!");
                    } else if (tag.equals("2")) {
                        String phone = LoginUserManager.getInstance().getUserInfo().user_phone;
                        if (PumpkinGlobal.getInstance().vipStatus != 2) {
                            PumpkinGlobal.getInstance().vipStatus = 2;
                            PumpkinGlobal.getInstance().setCommonLog(InternationalPayTipActivity.this, 2, phone);
                        }
                        ToastUtil.showToast(R.string.redeem_success, 2000);
                        webView.goBack();
                        // Delayed by 1.5 s so that goBack has time to take effect before the
                        // reload.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                webView.reload();
                            }
                        }, 1500);
                    } else if (tag.equals("-1")) {
                        PkLog.i(TAG, "How TO DO!!!");
                    }
                }
            });
        }
    }

    /**
     * Fetches the international user record. On success, its international dates and type are
     * copied into the fields the rest of the app reads, then saved and pushed to the global
     * singletons; a failure is only logged.
     */
    public void getInternationUserInfo(){
        RequestManager.get_international_user(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleUserResult((UserResult) baseEntity);
            }

            @Override
            public void onFailed(String error) {
                Log.i(TAG, "userResult is failed:");
            }

            public void handleUserResult(UserResult userResult) {
                PkLog.i(TAG, "userResult is success:");
                if(userResult.content != null){
                    UserInfo userInfo = userResult.content;
                    // Mapping: NEW_USER gives type 0 and VIP state 3, and VIP gives type 1 and
                    // state 2. PAST_DUE sets only state 3 and keeps the earlier type, and any
                    // other value changes neither.
                    userInfo.user_vip_start_date = userInfo.international_user_start_date;
                    userInfo.user_vip_end_date = userInfo.international_user_end_date;
                    if("NEW_USER".equals(userInfo.international_user_type)){
                        userInfo.user_type_int = 0;
                        userInfo.user_vip_state = 3;
                    }else if("VIP".equals(userInfo.international_user_type)){
                        userInfo.user_type_int = 1;
                        userInfo.user_vip_state = 2;
                    }else if("PAST_DUE".equals(userInfo.international_user_type)){
                        userInfo.user_vip_state = 3;
                    }
                    // Saves or updates the row matching this user_id, so a repeated fetch
                    // overwrites the row instead of adding another.
                    userInfo.saveOrUpdateAsync("user_id = ?",String.valueOf(userInfo.user_id));
                    // The global copies are all taken from the same mapped object, so every reader
                    // sees the same user id, phone and seed count.
                    LoginUserManager.getInstance().setUserInfo(userInfo);
                    UserInfoGlobal.getInstance().setUserId(userInfo.user_id);
                    UserInfoGlobal.getInstance().setPhone(userInfo.user_phone);
                    UserInfoGlobal.getInstance().setPumpkinSeedNum(userInfo.getUser_seed_int());
                }
            }
        });
    }
}
