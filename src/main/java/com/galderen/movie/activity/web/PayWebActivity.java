/*
 * Hosts the VIP renewal payment page in a WebView and links it to native payment and account
 * state. loadUrl builds the page address from an intent extra or stored setting plus user,
 * channel, version and device values. PayJsInterface receives page callbacks that log actions,
 * start WeChat pay tasks, open the Alipay app or relaunch this activity, and PayWebViewClient
 * hands WeChat and Alipay URLs to external apps. Callbacks that start a payment set needsRefresh,
 * so the next onResume reloads the page and re-fetches user info into the global singletons. Back
 * navigation steps through WebView history until the current URL equals the built pay URL, then
 * finishes.
 */
package com.galderen.movie.activity.web;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseWebViewActivity;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.js.BaseJavaScriptInterface;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.request.WeChatPayTask;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.StartOtherAppManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class PayWebActivity extends BaseWebViewActivity {

    /**
     * Tag for the PkLog calls in this class; wxIntlPay logs under "WEIXIN" instead.
     */
    private String logTag = PayWebActivity.class.getSimpleName();
    /**
     * Fully built entry URL. Back handling compares it with currentUrl to decide whether to leave
     * the activity, and onPageFinished resets the title only when it loads.
     */
    private String payUrl = "";

    /**
     * 支付跳转的Tag
     */
    private int backToPlay = 0;

    /**
     * Last URL seen by shouldOverrideUrlLoading; loadUrl first sets it to payUrl, so a back press
     * on a fresh page finishes the activity.
     */
    private String currentUrl = "";

    /**
     * 返回页面的pageCode
     */
    private String pageCode = "";

    /***调起支付后，页面返回时，是否需要刷新页面***/
    private boolean needsRefresh = false;

    //JS接口 TAG
    private final static String JS_INTERFACE_TAG = "jsObj";

    /**
     * Built during construction on the main thread, so posted runnables run on the UI thread.
     * Bridge methods run on a WebView background thread and post here before touching views. The
     * callback returns true, so plain messages are swallowed and only posts are used; onDestroy
     * clears whatever is pending.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    });

    /**
     * 是否是京东自动续费成功返回
     */
    private boolean isJdAutomaticPay;

    /**
     * 是否关闭自动续费界面
     */
    boolean isCloseAutomaticPay;

    /***
     * 从哪个界面进入支付界面的key
     */
    private String fromPrePageKey;

    /***
     * 试看页面返回时视频的位置
     */
    private int currentTrailerPosition;

    /***
     * 小视频的id
     */
    private String trailerId;

    /**
     * 续费分类的位置
     */
    private int renewCategoryPosition;

    /**
     * Read with the other renew fields from the "Jump_pay_page_key" preferences in
     * findContentLayout.
     */
    private int renewPageNumber;

    /**
     * 会员分类详情列表
     */
    private ArrayList<RenewCategoryDetail> renewDetailList;
    /**
     * Total page count and item count for the renew detail list, both defaulting to 0 when not
     * stored.
     */
    private int renewDetailTotalPage;
    private int renewDetailTotalSize;

    public static boolean isOuterRenew = false;

    /**
     * The right title text, set to the transaction record label in initView, opens
     * PayRecordActivity.
     */
    @Override
    protected void onRightClick() {
        startActivity(new Intent(PayWebActivity.this, PayRecordActivity.class));

    }


    /**
     * Same rule as onBackPressed, but with no fast-click guard and without showing the right text
     * again.
     */
    @Override
    public void onLeftClick() {
        // Stays inside the activity while history exists and the page is not the entry page. Once
        // currentUrl equals payUrl, back leaves even if WebView history remains.
        if (mWebView.canGoBack() && !currentUrl.equals(payUrl)) {
            mWebView.goBack();
        } else {
            PkLog.d(logTag, "PumpkinGlobal.getInstance().tmpVipStatus " + PumpkinGlobal.getInstance().tmpVipStatus);
            // When the saved earlier VIP status equals 3, the main screen is started before this
            // activity finishes.
            if (PumpkinGlobal.getInstance().tmpVipStatus == 3) {
                startActivity(new Intent(PayWebActivity.this, MainActivity.class));
            }
            finish();
        }
    }

    /**
     * The order matters: the progress dialog shows first, findContentLayout fills the fields from
     * intent and preferences, then loadUrl starts the load. The dialog is dismissed by loadUrl's
     * failure branches or when the page finishes or sends its title.
     */
    @Override
    public void initData() {
        showProgressDialog(this);
        findContentLayout();
        loadUrl();
    }

    @Override
    public void initView() {
        // Title and right text are set before the base initView runs.
        setTitle(R.string.renew_vip);
        setRightText(R.string.transaction_record);
        super.initView();
    }

    @Override
    protected String getJavaScriptInterfaceTag() {
        // Name paired with the bridge object from getJavaScriptInterface; page script reaches the
        // bridge methods under this name.
        return JS_INTERFACE_TAG;
    }

    @Override
    protected Object getJavaScriptInterface() {
        // A new bridge is created on each call, bound to this activity and the current mWebView.
        return new PayJsInterface(this, mWebView);
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new PayWebChromeClient();
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new PayWebViewClient();
    }

    /**
     * SPUtils key whose stored value is sent with the P1 action log in aliPayOk.
     */
    private static final String PAY_FROM_CODE = "PAY_FROM_CODE";//从哪个界面发起的支付

    @Override
    protected void loadUrl() {
        // Overseas builds read a templated URL from SPUtils; other builds take the PAY_H5_URL
        // intent extra.
        if (PumpkinGlobal.getInstance().isOverseas) {
            payUrl = SPUtils.getInstance().getString("INTERNATION_PAY_TIP_URL");
        } else {
            payUrl = getIntent().getStringExtra("PAY_H5_URL");
        }
        PkLog.d(logTag, " loadUrl-----:" + payUrl);
        int userId = UserInfoGlobal.getInstance().getUserId();
        String channel = LoginUserManager.getInstance().channel;
        String appVersion = AppUtil.getVersion(this);
        String deviceId = UserInfoGlobal.getInstance().getmDeviceId();
        int platform = PumpkinParameters.platform;
        // A null or empty URL shows the retry state and loads nothing.
        if (payUrl != null && !"".equals(payUrl)) {
            if (PumpkinGlobal.getInstance().isOverseas) {
                // Fills template placeholders. For example, "...?uid=<user_id>" with user id 42
                // becomes "...?uid=42"; placeholders missing from the template are left as they
                // are.
                payUrl = payUrl
                        .replace("<user_id>", String.valueOf(userId))
                        .replace("<platform>", String.valueOf(platform))
                        .replace("<platform_name>", "STRAWBERRY_APH")
                        .replace("<channel>", channel)
                        .replace("<app_version>", appVersion)
                        .replace("<device_id>", deviceId);
            } else {
                // Appends path segments. A base of ".../pay/" with user 42, channel "c1", version
                // "3.0" and device "d9" gives ".../pay/42/c1/3.0/1/aph/d9". No separator is
                // inserted before the user id, so the base's own ending decides it.
                payUrl += userId + "/" + channel + "/" + appVersion + "/1/aph/" +
                        UserInfoGlobal.getInstance().getmDeviceId();
            }
            currentUrl = payUrl;
            // When offline, the page is not loaded: the retry view shows, the dialog closes and a
            // toast explains.
            if (NetworkUtil.isNetworkValidate(this)) {
                PkLog.d(logTag, " newpayurl:" + payUrl);
                mWebView.loadUrl(payUrl);
                stateView.showContent();
            } else {
                stateView.showRetry();
                dismissProgressDialog();
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }
        } else {
            dismissProgressDialog();
            stateView.showRetry();
        }
    }

    /**
     * 获取从哪里进入得此页面的 code
     */
    private void findContentLayout() {
        // Copies intent extras and stored preference values into fields; each one falls back to 0,
        // false or an empty string when absent.
        backToPlay = getIntent().getIntExtra("BACK_TO_PLAY", 0);
        pageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
        // True only when jdAutomaticPayReturn relaunches this activity. It keeps PayWebViewClient
        // from hiding the right text.
        isJdAutomaticPay = getIntent().getBooleanExtra("IS_JD_AUTOMATIC_PAY", false);//是否是京东自动续费
        SharedPreferences sp = getSharedPreferences("Jump_pay_page_key", MODE_PRIVATE);
        fromPrePageKey = sp.getString("JUMP_PAY_PAGE_KEY", "");//从哪个界面 进入得支付界面
        currentTrailerPosition = sp.getInt("CURRENT_TRAILLED_POSITION", 0);//试看界面返回时，视频的位置
        renewCategoryPosition = sp.getInt("RENEW_CUR_CATEGORY_POSITION", 0);//我的界面进入支付界面，滑动到的地方
        trailerId = sp.getString("TRAILLER_ID", "");//短视频id
        renewPageNumber = sp.getInt("RENEW_PAGE_NUMBER", 0);
        String json = sp.getString("RENEW_DETAIL_LIST", "");//会员列表详情
        // Parses the stored JSON array into a list of RenewCategoryDetail through a Gson
        // TypeToken.
        if (json != null) {
            Gson gson = new Gson();
            renewDetailList = gson.fromJson(json, new TypeToken<List<RenewCategoryDetail>>() {
            }.getType());
        }

        renewDetailTotalPage = sp.getInt("RENEW_DETAIL_TOTAL_PAGE", 0);
        renewDetailTotalSize = sp.getInt("RENEW_DETAIL_TOTAL_SIZE", 0);
        PkLog.i(logTag, "pageCode " + pageCode);
        PkLog.i(logTag, "backTag " + backToPlay);
        PkLog.i(logTag, "webUrl " + payUrl);

        PkLog.i(logTag, "fromPrePageCode: " + fromPrePageKey + ";" +
                "CURRENT_TRAILLED_POSITION:" + currentTrailerPosition + ";" +
                "mRenewCurCategoryPosition:" + renewCategoryPosition + ";" +
                "trailler_id:" + trailerId);
    }


    /**
     * 链接要求打开支付宝客户端时，按 intent 链接启动
     */
    private void startAlipayApp(String url) {
        // Empty or null URLs are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Only URLs containing "platformapi/startApp" are parsed as intent: URIs. Adding
        // CATEGORY_BROWSABLE and clearing the component limits the launch to browsable activities.
        // A parse or launch failure is passed to the error collector and not rethrown. Nothing is
        // returned, so callers go on with their own checks either way.
        if (url.contains("platformapi/startApp")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                startActivity(intent);

            } catch (Exception e) {
                ExceptionErrorCollectManager.getInstance().collectError(e);
            }
        }
    }


    /**
     * js回调客户端
     */
    final class PayJsInterface extends BaseJavaScriptInterface {

        /**
         * Bridge methods run on a WebView background thread; the ones that touch views, dialogs or
         * tasks post their work to handler.
         */
        public PayJsInterface(PumpkinBaseActivity activity, WebView webView) {
            super(activity, webView);
        }


        @JavascriptInterface
        public void setProductDescription(String productDescription) {
            // Stores the page's product description in the app-wide singleton.
            PumpkinAppGlobal.getInstance().productDescription = productDescription;
        }


        @JavascriptInterface
        public String isInstallAliPayApp() {
            String aliPayPackageName = "com.eg.android.AlipayGphone";
            if (AppUtil.isAppInstalled(PayWebActivity.this, aliPayPackageName)) {
                return "true";
            } else {
                return "false";
            }
        }

        @JavascriptInterface
        public String isInstallWeChatApp() {
            // Builds a WeChat API object to check whether the app is installed; when it is
            // missing, a toast shows as well as returning "false".
            IWXAPI api = WXAPIFactory.createWXAPI(PayWebActivity.this, "YOUR_WECHAT_APP_ID", false);
            if (api.isWXAppInstalled()) {
                return "true";
            } else {
                ToastUtil.showToast(getString(R.string.pay_wx_check_noins_failed), 2000);
                return "false";
            }
        }

        @JavascriptInterface
        public void wxpay(String vipType, String payWay, String payType) {

            // The R9 log is sent on the bridge thread. The posted runnable then shows the dialog
            // unless the activity is finishing, sets needsRefresh so onResume reloads after
            // returning from WeChat, resets wxOrderType to 0 and runs WeChatPayTask. The task
            // receives payType before payWay, the reverse of this method's parameter order.
            VCLogGlobal.getInstance().setActionLog("R9");
            handler.post(new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        showProgressDialog(PayWebActivity.this);
                    }
                    needsRefresh = true;
                    PkLog.i(logTag, "wxpay");
                    PumpkinGlobal.getInstance().wxOrderType = 0;
                    new WeChatPayTask(PayWebActivity.this).execute(vipType, payType, payWay);
                }
            });
        }

        @JavascriptInterface
        public void wxIntlPay(String vipType, String payWay, String payType) {
            // Same steps as wxpay; only the log tag differs.
            VCLogGlobal.getInstance().setActionLog("R9");
            handler.post(new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        showProgressDialog(PayWebActivity.this);
                    }
                    needsRefresh = true;
                    PkLog.i("WEIXIN", "wxpay");
                    PumpkinGlobal.getInstance().wxOrderType = 0;
                    new WeChatPayTask(PayWebActivity.this).execute(vipType, payType, payWay);
                }
            });
        }


        @JavascriptInterface
        public void aliPayOk() {
            // Runs directly on the bridge thread. It sets needsRefresh, logs P1 with the stored
            // PAY_FROM_CODE, stores PAY_OK, copies the current status into the static tmpVipStatus
            // before setting it to 2, and opens the success page.
            PkLog.i(logTag, "aliPayOk");
            needsRefresh = true;

            String fromPageCode = SPUtils.getInstance().getString(PAY_FROM_CODE);

            VCLogGlobal.getInstance().setActionLog("P1", fromPageCode);
            SPUtils.getInstance().saveBoolean("PAY_OK", true);
            PumpkinGlobal.tmpVipStatus = PumpkinGlobal.getInstance().vipStatus;
            PumpkinGlobal.getInstance().vipStatus = 2;
            PumpkinAppGlobal.getInstance().startActivityPaySuccessWeb(PayWebActivity.this);
        }


        @JavascriptInterface
        public void aliPay() {
            // Only logs and records the R10 action.
            PkLog.i(logTag, "aliPay55555555555555");
            VCLogGlobal.getInstance().setActionLog("R10");
        }

        @JavascriptInterface
        public void setPrice(String type, String price) {
            // The type argument is ignored; the price is stored as total_fee.
            PumpkinAppGlobal.getInstance().total_fee = String.valueOf(price);
        }

        @JavascriptInterface
        public void toChangeVip() {

            // On the UI thread, saves the current status, sets it to 2, then re-fetches user info.
            // A successful fetch overwrites vipStatus with the server's value.
            handler.post(new Runnable() {
                public void run() {
                    PumpkinGlobal.tmpVipStatus = PumpkinGlobal.getInstance().vipStatus;
                    PumpkinGlobal.getInstance().vipStatus = 2;
                    openCustomerService();
                }
            });
        }

        @JavascriptInterface
        public void toAbout() {

            // Logs R2, then calls aboutMe on the UI thread.
            handler.post(new Runnable() {
                public void run() {
                    VCLogGlobal.getInstance().setActionLog("R2");
                    aboutMe();
                }
            });
        }

        @JavascriptInterface
        public void toRedeemVip() {

            // Hides the right text; onBackPressed shows it again after an in-page back.
            handler.post(new Runnable() {
                public void run() {
                    getTv_right().setVisibility(View.GONE);
                    PkLog.i(logTag, "toRedeemVip");
                    VCLogGlobal.getInstance().setActionLog("R1");
                }
            });
        }

        @JavascriptInterface
        public void redeemBtn() {

            handler.post(new Runnable() {
                public void run() {
                    PkLog.i(logTag, "redeemBtn");
                    VCLogGlobal.getInstance().setActionLog("K1");
                }
            });
        }

        @JavascriptInterface
        public void buyVipType(final String flag) {

            PkLog.i(logTag, "flag:" + flag);

            // Maps the flags "1", "3", "6" and "12" to the actions R3 to R6; any other flag is
            // only written to the debug log.
            if (flag.equals("1")) {
                VCLogGlobal.getInstance().setActionLog("R3");
            } else if (flag.equals("3")) {
                VCLogGlobal.getInstance().setActionLog("R4");
            } else if (flag.equals("6")) {
                VCLogGlobal.getInstance().setActionLog("R5");
            } else if (flag.equals("12")) {
                VCLogGlobal.getInstance().setActionLog("R6");
            }
        }

        @JavascriptInterface
        public void goIndex(final String tag) {
            // Tag "1" marks the user as status 2 and reloads the page. Tag "2" does the same, then
            // toasts, goes back and reloads 1500 ms later. Tags "0" and "-1" only log, and other
            // tags do nothing.
            handler.post(new Runnable() {
                public void run() {
                    PkLog.i(logTag, "tag111:" + tag);
                    if (tag.equals("1")) {
                        String phone = LoginUserManager.getInstance().getUserInfo().user_phone;
                        // The guard keeps checkAndSend and setCommonLog from running again when
                        // the status is already 2.
                        if (PumpkinGlobal.getInstance().vipStatus != 2) {
                            PumpkinGlobal.getInstance().vipStatus = 2;
                            VCLogGlobal.getInstance().checkAndSend(true);
                            PumpkinGlobal.getInstance().setCommonLog(PayWebActivity.this, 2, phone);
                        }
                        mWebView.reload();

                    } else if (tag.equals("0")) {
                        PkLog.i(logTag, "How TO DO!!!");
                    } else if (tag.equals("2")) {
                        String phone = LoginUserManager.getInstance().getUserInfo().user_phone;
                        if (PumpkinGlobal.getInstance().vipStatus != 2) {
                            PumpkinGlobal.getInstance().vipStatus = 2;
                            VCLogGlobal.getInstance().checkAndSend(true);
                            PumpkinGlobal.getInstance().setCommonLog(PayWebActivity.this, 2, phone);
                        }
                        ToastUtil.showToast(R.string.redeem_success, 2000);
                        mWebView.goBack();
                        // The delay gives goBack time to land, so the reload applies to the
                        // previous page. onDestroy removes this runnable if it is still pending.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.reload();
                            }
                        }, 1500);
                    } else if (tag.equals("-1")) {
                        PkLog.i(logTag, "How TO DO!!!");
                    }
                }
            });

        }

        @JavascriptInterface
        public void wechatAutomatic() {
            // Only marks the page for a reload on the next onResume.
            needsRefresh = true;
        }


        /**
         * 关闭自动续费界面
         */
        @JavascriptInterface
        public void closeAutomatic() {
            PkLog.e(logTag, "closeAutomatic");
            // Once set, this stays true for the rest of the activity's life, and later URL loads
            // no longer hide the right text.
            isCloseAutomaticPay = true;
        }

        /**
         * 支付宝 自动续费
         */
        @JavascriptInterface
        public void aliAutomaticRenewal(String requestUrl) {
            String aliPayPackageName = "com.eg.android.AlipayGphone";
            // When installed, the request URL is opened with ACTION_VIEW directly from the bridge
            // thread. Otherwise a dialog is posted to the UI thread; both of its buttons have no
            // listener, so either one just dismisses it.
            if (AppUtil.isAppInstalled(PayWebActivity.this, aliPayPackageName)) {
                needsRefresh = true;
                PkLog.i(logTag, "requestUrl:" + requestUrl);
                Uri uri = Uri.parse(requestUrl);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
            } else {
                handler.post(new Runnable() {
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PayWebActivity.this);
                        builder.setIcon(R.drawable.ic_launcher);
                        builder.setTitle("提示");
                        builder.setMessage("手机没有安装支付宝钱包\n请先安装支付宝钱包!");
                        builder.setNegativeButton("是", null);
                        builder.setPositiveButton("否", null);
                        builder.show();
                    }
                });
            }
        }

        @JavascriptInterface
        public void alipayReturn(final String flag) {
            // Whatever the flag, this activity is relaunched with the stored
            // H5_ANDROID_NEW_PAY_URL and the same pageCode, then this instance finishes.
            needsRefresh = true;
            PkLog.i(logTag, "alipayReturn flag:" + flag);
            PkLog.i(logTag, "webUrl:" + payUrl);
            if ("true".equalsIgnoreCase(flag)) {

            }

            Intent intent = new Intent(PayWebActivity.this, PayWebActivity.class);
            intent.putExtra("PAY_H5_URL", SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL"));
            intent.putExtra("FROM_PAGE_CODE", pageCode);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void jdAutomaticPayReturn() {
            PkLog.e(logTag, "jdAutomaticPayReturn");
            // Sets the status to 2 and relaunches with IS_JD_AUTOMATIC_PAY true, so the new
            // instance keeps the right text visible.
            PumpkinGlobal.getInstance().vipStatus = 2;
            Intent intent = new Intent(PayWebActivity.this, PayWebActivity.class);
            intent.putExtra("PAY_H5_URL", SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL"));
            intent.putExtra("FROM_PAGE_CODE", pageCode);
            intent.putExtra("IS_JD_AUTOMATIC_PAY", true);
            startActivity(intent);
            finish();
        }

        public void closePay() {
            PkLog.i(logTag, "movieId ");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:closePay();");
                }

            });
        }
    }

    final class PayWebViewClient extends WebViewClient {

        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String scheme = "";
            if (request != null && request.getUrl() != null) {
                scheme = request.getUrl().getScheme().trim();
                String url = request.getUrl().toString();
                PkLog.i(logTag, "scheme " + scheme);
                PkLog.i(logTag, "request_Url " + request.getUrl());
                // startAlipayApp runs for every URL first; this method then goes on and returns
                // false for such links, so the WebView also loads them.
                startAlipayApp(request.getUrl().toString());

                // The right text is hidden on every navigation unless isJdAutomaticPay is set or
                // closeAutomatic has been called.
                if (!isJdAutomaticPay && !isCloseAutomaticPay) {
                    getTv_right().setVisibility(View.GONE);
                }

                currentUrl = url;
                IWXAPI api = WXAPIFactory.createWXAPI(PayWebActivity.this, "YOUR_WECHAT_APP_ID", false);
                // WeChat pay links go to an external viewer when WeChat is installed, returning
                // true so the WebView stops. When it is missing, a toast shows and false lets the
                // WebView load the link itself.
                if (url.startsWith("weixin://wap/pay?")) {
                    if (api.isWXAppInstalled()) {
                        Intent i = new Intent();
                        i.setAction("android.intent.action.VIEW");
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        return true;
                    } else {
                        ToastUtil.showToast(getString(R.string.pay_wx_check_noins_failed), 2000);
                        return false;
                    }

                } else if (url.startsWith("https://api.mch.weixin.qq.com")) {
                    if (api.isWXAppInstalled()) {
                        Intent i = new Intent();
                        i.setAction("android.intent.action.VIEW");
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        return true;
                    } else {
                        ToastUtil.showToast(getString(R.string.pay_wx_check_noins_failed), 2000);
                        return false;
                    }
                }
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PkLog.e(logTag, "shouldOverrideUrlLoading----mIsCloseAutomaticPay:" + isCloseAutomaticPay);

            startAlipayApp(url);
            if (!isJdAutomaticPay && !isCloseAutomaticPay) {
                getTv_right().setVisibility(View.GONE);
            }

            PkLog.i(logTag, "url " + url);
            currentUrl = url;
            IWXAPI api = WXAPIFactory.createWXAPI(PayWebActivity.this, "YOUR_WECHAT_APP_ID", false);
            if (url.startsWith("weixin://wap/pay?")) {
                if (api.isWXAppInstalled()) {
                    Intent i = new Intent();
                    i.setAction("android.intent.action.VIEW");
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    return true;
                } else {
                    ToastUtil.showToast(getString(R.string.pay_wx_check_noins_failed), 2000);
                    return false;
                }

            } else if (url.startsWith("https://api.mch.weixin.qq.com")) {
                if (api.isWXAppInstalled()) {
                    Intent i = new Intent();
                    i.setAction("android.intent.action.VIEW");
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    return true;
                } else {
                    ToastUtil.showToast(getString(R.string.pay_wx_check_noins_failed), 2000);
                    return false;
                }
            }

            // If the manager reports true, the URL is treated as handled; otherwise a toast shows
            // and the WebView loads it.
            boolean result = StartOtherAppManager.startOtherApp(PayWebActivity.this, url);
            if (result) {
                return true;
            } else {
                ToastUtil.showToast(getString(R.string.app_check_failed), 2000);
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The title is reset only for the entry page; the dialog is dismissed after every
            // page.
            if (url.equals(payUrl)) {
                setTitle(R.string.renew_vip);
            }
            dismissProgressDialog();
            super.onPageFinished(view, url);
        }
    }

    final class PayWebChromeClient extends WebChromeClient {
        /**
         * 网页接收到消息时回调
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms the alert at once, so no dialog appears and page script continues;
            // returning true tells the WebView the alert is handled.
            PkLog.i(logTag, "result.confirm() " + result);
            result.confirm();
            // 表示已处理结果
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            PkLog.e(logTag, "paytitle:" + title);
            // Any non-null page title replaces the bar title, and the progress dialog is also
            // dismissed here.
            if (title != null) {
                setTitle(title);
            }
            dismissProgressDialog();
            super.onReceivedTitle(view, title);
        }
    }

    private void requestStoragePermission() {
        // Only calls loadUrl, which rebuilds payUrl from the intent or preferences and loads the
        // page again.
        loadUrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result shows the pay-failed toast; non-null results are ignored.
        if (data == null) {
            ToastUtil.showToast(R.string.pay_failed, 2000);
            return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the dialog so it does not stay up while another app, such as a payment app, is in
        // front.
        dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared first so it is used only once. For example, wxpay sets it, WeChat
        // opens, and on return the page reloads and user info is fetched again.
        if (needsRefresh) {
            needsRefresh = false;
            requestStoragePermission();
            openCustomerService();
        }
    }

    @Override
    public void onBackPressed() {
        // Repeated presses inside the NoFastClickUtils window are dropped.
        if (!NoFastClickUtils.noFastClick()) {
            return;
        }
        if (mWebView.canGoBack() && !currentUrl.equals(payUrl)) {
            mWebView.goBack();
            // Unlike onLeftClick, an in-page back shows the right text again.
            getTv_right().setVisibility(View.VISIBLE);
        } else {
            PkLog.d(logTag, "PumpkinGlobal.getInstance().tmpVipStatus onBackPress " + PumpkinGlobal.getInstance().tmpVipStatus);
            if (PumpkinGlobal.getInstance().tmpVipStatus == 3) {
                startActivity(new Intent(PayWebActivity.this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 重新获取用户信息并保存
     */
    private void openCustomerService() {
        // Fetches the user record. On success it stores the record and updates the singletons; a
        // failure is ignored, so the globals keep their old values.
        RequestManager.user(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                UserResult homeResult = (UserResult) baseEntity;
                saveUserInfo(homeResult);

            }

            @Override
            public void onFailed(String message) {
            }

            public void saveUserInfo(UserResult userResult) {
                UserInfo userInfo = userResult.content;

                // Saves the user row keyed by user_id, then updates the singletons. vipStatus
                // takes the server's value and replaces the 2 set by the bridge callbacks.
                userInfo.saveOrUpdateAsync("user_id = ?", String.valueOf(userInfo.user_id));
                LoginUserManager.getInstance().setUserInfo(userInfo);
                UserInfoGlobal.getInstance().setUserId(userInfo.user_id);
                UserInfoGlobal.getInstance().setPhone(userInfo.user_phone);
                UserInfoGlobal.getInstance().setPumpkinSeedNum(userInfo.getUser_seed_int());
                PumpkinGlobal.getInstance().vipStatus = userInfo.user_vip_state;
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Removes pending runnables, including the 1500 ms reload, so none runs after destruction;
        // then logs R15 with pageCode.
        handler.removeCallbacksAndMessages(null);
        VCLogGlobal.getInstance().setActionLog("R15", pageCode);
        super.onDestroy();
    }
}
