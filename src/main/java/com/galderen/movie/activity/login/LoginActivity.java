/*
 * Runs a phone-number and SMS-code sign-in screen, which stays covered by a two-page consent pager
 * (terms, then privacy) until both consent preferences are stored. onClick checks the inputs; the
 * get-code path starts SendCodeTimer, and its first tick asks the presenter to send the code,
 * while the login path passes "area-phone" and the code to presenter.login. LoginView callbacks
 * such as loginSuccess post messages to handler7, and LoginHandler turns domestic or international
 * results into one UserInfo on the main thread. saveLoginInfo stores that session in preferences,
 * the database and in-memory globals, then checkFansAndEnter fetches the fan list before opening
 * MainActivity. The fields phoneNumber, areaCode and canSendCode are shared by onClick, the timer
 * and these callbacks.
 */
package com.galderen.movie.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.login.adapter.PrivacyViewPagerAdapter;
import com.galderen.movie.activity.login.presenter.LoginPresenter;
import com.galderen.movie.activity.login.presenter.LoginPresenterImpl;
import com.galderen.movie.activity.login.view.LoginView;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.internationaluser.InternationalUserLoginEntity;
import com.galderen.movie.entity.internationaluser.InternationalUserLoginResult;
import com.galderen.movie.entity.user.FansListResult;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.receiver.SmsContent;
import com.galderen.movie.utils.Constants;
import com.galderen.movie.utils.StartOtherAppManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.customdialog.TipDialog;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.entity.authentication.SessionBean;
import com.galderen.vcinemalibrary.entity.authentication.SessionIdManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.RegexUtils;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * <p>
 * 登录界面
 */
public class LoginActivity extends PumpkinBaseActivity implements View.OnClickListener, LoginView {
    /**
     * Log tag used by every PkLog call in this screen.
     */
    private static final String TAG9 = LoginActivity.class.getSimpleName() + "- test_life";
    private EditText phoneEt;
    /**
     * Set to the creation time in onCreate; as a public static it keeps the value from the most
     * recently created instance.
     */
    public static long currentTime;
    /**
     * Static, so it outlives the activity; onDestroy clears it only when its context is this
     * instance, so destroying an older instance does not wipe a newer one's field.
     */
    public static EditText identifyCodeEt;
    private TextView countryNameTv;
    private LinearLayout areaCodeLayout;
    private TextView areaCodeTv;
    private Button getCodeButton;
    private Button loginButton;
    private TextView serviceTermTv, privacyPolicyTv;
    private LoginPresenter presenter;
    /**
     * Built in requestStoragePermission as a 60000 ms countdown with 1000 ms ticks.
     */
    private SendCodeTimer codeTimer;//验证码60秒重新获取

    private ImageView backButton;
    private EditText testEt;
    /**
     * Debounce flag for the login button; set before presenter.login and cleared by a runnable
     * posted 3000 ms later, whatever the login outcome.
     */
    private boolean loginInProgress = false;
    /**
     * Refreshed with areaCode on every click in onClick; SendCodeTimer.onTick and saveLoginInfo
     * read these copies, so they hold the values from the last click rather than the live text.
     */
    private String phoneNumber;
    private String areaCode;
    /**
     * Goes false on the timer's first tick and back to true in onFinish, getCodeFailed, or
     * getCodeSuccess with a non-zero error code.
     */
    private boolean canSendCode = true;//能否发送验证码
    private SmsContent smsObserver;

    /**
     * Read from the LOGIN_TYPE extra, defaulting to 0; only the value 1 changes the button label
     * and the success toast.
     */
    private int loginType = 0;//登录方式:普通登录、免费试听后登录
    private CloudPushService cloudPushService;
    /**
     * The what codes handled by LoginHandler.handleMessage.
     */
    private static final int MSG_LOGIN_SUCCESS = 1110;
    private static final int MSG_RESET_LOGIN_PENDING = 1111;
    private static final int MSG_INTERNATIONAL_LOGIN_SUCCESS = 1112;
    /**
     * Created as the activity is constructed, so the no-argument Handler binds to the main looper
     * and its messages and delayed runnables run on the UI thread.
     */
    private LoginHandler handler7 = new LoginHandler(this);

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PrivacyViewPagerAdapter pagerAdapter;
    private LinearLayout privacyLayout;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        rxPermissions2 = new RxPermissions(this);
        currentTime = System.currentTimeMillis();
        presenter = new LoginPresenterImpl(LoginActivity.this);
        // An absent extra leaves the normal mode 0.
        loginType = getIntent().getIntExtra("LOGIN_TYPE", 0);
        // Despite its name, this call binds every view, sets the listeners and initial styles,
        // restores cached input and builds the consent pager; it must follow setContentView or
        // findViewById returns null.
        requestStoragePermission();

        cloudPushService = PushServiceFactory.getCloudPushService();

    }

    private RxPermissions rxPermissions2;

    /**
     * Does all view setup for the screen; the presenter and loginType must already be set, because
     * the listeners and the loginType label check depend on them.
     */
    private void requestStoragePermission() {


        testEt = findViewById(R.id.et_test);

        testEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });


        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        privacyLayout = findViewById(R.id.layout_allow_privacy_parent);

        countryNameTv = findViewById(R.id.country_name);
        areaCodeLayout = findViewById(R.id.ll_area_code);
        areaCodeLayout.setOnClickListener(this);
        areaCodeTv = findViewById(R.id.tv_area_code);
        backButton = findViewById(R.id.left_button);
        phoneEt = findViewById(R.id.phone_num_et);
        getCodeButton = findViewById(R.id.get_code_bt);
        identifyCodeEt = findViewById(R.id.identify_code_et);
        loginButton = findViewById(R.id.login_bt);
        serviceTermTv = findViewById(R.id.service_term);
        privacyPolicyTv = findViewById(R.id.private_policy);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        serviceTermTv.setOnClickListener(this);
        privacyPolicyTv.setOnClickListener(this);
        countryNameTv.setOnClickListener(this);
        // Only colours change here and in LoginInputWatcher; the buttons stay clickable, and
        // onClick does the real input checks.
        getCodeButton.setTextColor(Color.GRAY);
        loginButton.setTextColor(getResources().getColor(R.color.login_disabled_text));
        loginButton.setBackgroundResource(R.drawable.login_btn_bg_disable);
        // Mode 1 swaps in the label for logging in after a free trial.
        if (loginType == 1) {//试听后登录
            loginButton.setText(R.string.pre_login_button_free_trial);
        }

        // Html.fromHtml renders the <u> wrapper, so both links appear underlined.
        serviceTermTv.setText(Html.fromHtml("<u>" + getString(R.string.service_term) + "</u>"));
        privacyPolicyTv.setText(Html.fromHtml("<u>" + getString(R.string.private_policy) + "</u>"));
        phoneEt.addTextChangedListener(new LoginInputWatcher());
        phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Opens the country picker with request code 10 the first time the phone field
                    // gains focus, but only when no area has been picked in this instance and no
                    // area code is shown; once a cached area code fills areaCodeTv this never
                    // fires.
                    if (!areaSelected && TextUtils.isEmpty(areaCodeTv.getText().toString())) {
                        Intent intent = new Intent(LoginActivity.this, CountryAreaActivity.class);
                        startActivityForResult(intent, 10);
                        // Clearing focus means returning from the picker does not leave the field
                        // focused; a later tap refocuses it and runs this check again.
                        phoneEt.clearFocus();
                    }
                }
            }
        });
        identifyCodeEt.addTextChangedListener(new LoginInputWatcher());

        // 60000 ms total at 1000 ms per tick gives the 60-second resend lock.
        codeTimer = new SendCodeTimer(60000, 1000);

        // Restores the number and area saved by saveLoginInfo and onActivityResult; setSelection
        // puts the cursor after the restored digits.
        String phoneCache = SPUtils.getInstance().getString("OVERSEA_USER_PHONE");
        if (!TextUtils.isEmpty(phoneCache)) {
            phoneEt.setText(phoneCache);
            phoneEt.setSelection(phoneCache.length());
        }
        String phoneAreaCache = SPUtils.getInstance().getString("OVERSEA_USER_PHONE_AREA");
        if (!TextUtils.isEmpty(phoneAreaCache)) {
            areaCodeTv.setText(phoneAreaCache);
        }
        String phoneAreaNameCache = SPUtils.getInstance().getString("OVERSEA_USER_PHONE_AREA_NAME");
        if (!TextUtils.isEmpty(phoneAreaNameCache)) {
            countryNameTv.setText(phoneAreaNameCache);
        }

        // Despite its name, this builds the consent pager shown over the login form.
        openCustomerService();
    }


    /**
     * Hides the consent layout when both ALLOW_SERVICE and ALLOW_PRIVACY are true; otherwise it
     * builds page 0 (service terms) and page 1 (privacy guide). Ticking one page stores its flag,
     * then hides the layout if the other flag is set, or else switches to the other page. For
     * example, accepting terms first moves to page 1, and accepting privacy next hides the layout.
     */
    private void openCustomerService() {


        boolean allow_service = SPUtils.getInstance().getBoolean("ALLOW_SERVICE");
        boolean allow_privacy = SPUtils.getInstance().getBoolean("ALLOW_PRIVACY");


        if (allow_service && allow_privacy) {

            privacyLayout.setVisibility(View.GONE);
            return;
        }

        privacyLayout.setVisibility(View.VISIBLE);


        LayoutInflater inflater = LayoutInflater.from(this);

        View privacyView = inflater.inflate(R.layout.layout_privacy, null);
        TextView tv_privacy = privacyView.findViewById(R.id.tv_privacy);
        tv_privacy.setText("我已阅读并同意服务条款");
        final ImageView img_privacy_check = privacyView.findViewById(R.id.img_privacy_check);
        // A consent stored earlier shows as already ticked, so only the missing one needs a tap.
        if (allow_service) {
            img_privacy_check.setImageResource(R.drawable.img_privacy_select);
        }
        LinearLayout layout_allow_privacy = privacyView.findViewById(R.id.layout_allow_privacy);
        layout_allow_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offline taps are ignored and no flag is saved, so consent is recorded only while
                // the network is up.
                if (!NetworkUtil.isConnectNetwork(LoginActivity.this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }

                img_privacy_check.setImageResource(R.drawable.img_privacy_select);
                SPUtils.getInstance().saveBoolean("ALLOW_SERVICE", true);

                // Re-reads the stored flag instead of the allow_privacy captured at build time, so
                // a consent given later in this session counts.
                if (SPUtils.getInstance().getBoolean("ALLOW_PRIVACY")) {
                    privacyLayout.setVisibility(View.GONE);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        WebView webView = privacyView.findViewById(R.id.webView);
        webView.setWebViewClient(new PrivacyWebViewClient());
        webView.setWebChromeClient(new PrivacyWebChromeClient());
        // Software layer type turns off hardware acceleration for this WebView; the transparent
        // background lets the page layout show through.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView.loadUrl(Constants.TERMOFSERVICEURL);
        LinearLayout layout_retry = privacyView.findViewById(R.id.layout_retry);
        // When offline this shows the retry layout; when online it hides the layout and loads the
        // URL.
        loadWebPageWithRetry(layout_retry, webView, Constants.TERMOFSERVICEURL);


        View privacyView2 = inflater.inflate(R.layout.layout_privacy, null);
        final ImageView img_privacy_check2 = privacyView2.findViewById(R.id.img_privacy_check);
        if (allow_privacy) {
            img_privacy_check2.setImageResource(R.drawable.img_privacy_select);
        }
        TextView tv_privacy2 = privacyView2.findViewById(R.id.tv_privacy);
        tv_privacy2.setText("我已阅读并同意隐私保护指引");
        LinearLayout layout_allow_privacy2 = privacyView2.findViewById(R.id.layout_allow_privacy);
        layout_allow_privacy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same offline guard as the terms page; nothing is saved without a connection.
                if (!NetworkUtil.isConnectNetwork(LoginActivity.this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }

                img_privacy_check2.setImageResource(R.drawable.img_privacy_select);
                SPUtils.getInstance().saveBoolean("ALLOW_PRIVACY", true);
                // Mirror of the terms handler: hide once both flags exist, otherwise go back to
                // page 0.
                if (SPUtils.getInstance().getBoolean("ALLOW_SERVICE")) {
                    privacyLayout.setVisibility(View.GONE);
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        final WebView webView2 = privacyView2.findViewById(R.id.webView);
        webView2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView2.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView2.setWebViewClient(new PrivacyWebViewClient());
        webView2.setWebChromeClient(new PrivacyWebChromeClient());
        webView2.loadUrl(Constants.PRIVACYPOLICYURL);
        LinearLayout layout_retry2 = privacyView2.findViewById(R.id.layout_retry);
        loadWebPageWithRetry(layout_retry2, webView2, Constants.PRIVACYPOLICYURL);


        // These tabs are created before the pager exists; setupWithViewPager below rebuilds the
        // tabs from the adapter.
        TabLayout.Tab tab = tabLayout.newTab();
        setTabTitle(tab, "服务条款");
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        setTabTitle(tab, "隐私保护指引");
        tabLayout.addTab(tab);

        List<View> listViews = new ArrayList<>();
        listViews.add(privacyView);
        listViews.add(privacyView2);

        pagerAdapter = new PrivacyViewPagerAdapter(this, listViews);
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager removes the existing tabs and recreates them from the adapter,
        // dropping the custom views, so the titles are applied again to tabs 0 and 1 in page
        // order.
        tabLayout.setupWithViewPager(viewPager);
        setTabTitle(tabLayout.getTabAt(0), "服务条款");
        setTabTitle(tabLayout.getTabAt(1), "隐私保护指引");


    }

    /**
     * When offline, shows the retry layout and wires its retry text to call this method again;
     * each tap re-checks the network, so the page loads on the first tap made while connected.
     */
    private void loadWebPageWithRetry(final View content, final WebView webView, final String url) {

        // 网络不可用时显示重试布局
        if (!NetworkUtil.isConnectNetwork(this)) {
            content.setVisibility(View.VISIBLE);
            TextView tv_retry = content.findViewById(R.id.tv_retry);
            tv_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadWebPageWithRetry(content, webView, url);
                }
            });
        } else {
            content.setVisibility(View.GONE);
            webView.loadUrl(url);
        }
    }

    /**
     * Inflates the custom tab layout with a null root and sets its textView to the title; a tab
     * gets a fresh view on every call.
     */
    private void setTabTitle(TabLayout.Tab tab, String title) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_privacy_tab_item, null);


        tab.setCustomView(view);

        TextView textView = view.findViewById(R.id.textView);
        textView.setText(title);


    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void getCodeSuccess(ResponseEntity response) {

        // "0" means the code was sent; any other code shows the server message and undoes the
        // countdown so the user can request again at once.
        if (response.error_code.equals("0")) {
            ToastUtil.showToast(R.string.identity_code_sent, 2000);
        } else {
            ToastUtil.showToast(response.error_info, 4000);
            codeTimer.cancel();
            canSendCode = true;
            getCodeButton.setTextColor(getResources().getColor(R.color.tab_select));
            getCodeButton.setText(getResources().getString(R.string.identity_code_resend));
            getCodeButton.setClickable(true);

        }

    }

    @Override
    public void loginSuccess(UserResult userResult) {

        // Work is passed to handler7 instead of being done here, so LoginHandler can drop it if
        // the activity is already finishing.
        if (userResult != null && userResult.content != null) {

            Message msg = handler7.obtainMessage();
            msg.what = MSG_LOGIN_SUCCESS;
            msg.obj = userResult.content;
            handler7.sendMessage(msg);
        } else {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
        }

    }

    @Override
    public void internationalLoginSuccess(final InternationalUserLoginResult internationalUserLoginResult) {

        // Same pattern as loginSuccess, with its own message code so the handler maps the
        // international entity.
        if (internationalUserLoginResult != null && internationalUserLoginResult.content != null) {

            Message msg = handler7.obtainMessage();
            msg.what = MSG_INTERNATIONAL_LOGIN_SUCCESS;
            msg.obj = internationalUserLoginResult.content;
            handler7.sendMessage(msg);

        } else {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
        }


    }

    @Override
    public void getHistoryMovies(HistoryEntity historyEntity) {

        if (historyEntity != null && historyEntity.content != null) {

            // Every history row is flagged with isNeedUpload = 1 before the async save.
            for (History history : historyEntity.content) {
                history.isNeedUpload = 1;
            }

            LitePal.saveAllAsync(historyEntity.content);
        }

    }

    @Override
    public void getCollectMovies(FavoriteEntity favoriteEntity) {

        // A null entity or null content list saves nothing.
        if (favoriteEntity != null && favoriteEntity.content != null) {
            LitePal.saveAllAsync(favoriteEntity.content);
        }

    }


    /**
     * Same reset as a non-zero getCodeSuccess: stop the countdown, allow sending, and restore the
     * button text, colour and clickability.
     */
    @Override
    public void getCodeFailed() {
        PkLog.d(TAG9, "请求失败");
        codeTimer.cancel();
        canSendCode = true;
        getCodeButton.setTextColor(getResources().getColor(R.color.tab_select));
        getCodeButton.setText(getResources().getString(R.string.identity_code_resend));
        getCodeButton.setClickable(true);
    }

    @Override
    public void loadError(String error) {
        // Closes the dialog opened by the login branch of onClick before showing the error text.
        dismissProgressDialog();
        ToastUtil.showToast(error, 2000);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        // Every click overwrites the shared phoneNumber and areaCode, even clicks that do not
        // submit, such as the terms link.
        phoneNumber = phoneEt.getText().toString().trim();
        areaCode = areaCodeTv.getText().toString().trim();
        String identifyCode = identifyCodeEt.getText().toString().trim();
        hideSoftInput(v);
        ToastUtil.cancelToast();
        switch (v.getId()) {
            case R.id.service_term://服务条款
                Intent serviceTermIntent = new Intent(this, WebViewActivity.class);
                serviceTermIntent.putExtra("WEB_H5", Constants.TERMOFSERVICEURL);
                startActivity(serviceTermIntent);
                break;
            case R.id.private_policy://隐私政策
                Intent privacyIntent = new Intent(this, WebViewActivity.class);
                privacyIntent.putExtra("WEB_H5", Constants.PRIVACYPOLICYURL);
                startActivity(privacyIntent);
                break;
            case R.id.left_button:
                finish();
                break;
            //选择国际区号
            case R.id.ll_area_code:
                // Request code 10 is the one onActivityResult checks; both the area layout and the
                // country name open the same picker.
                startActivityForResult(new Intent(this, CountryAreaActivity.class), 10);
                phoneEt.clearFocus();
                break;
            case R.id.country_name:
                startActivityForResult(new Intent(this, CountryAreaActivity.class), 10);
                phoneEt.clearFocus();
                break;
            case R.id.get_code_bt://获取验证码
                // The action log is written before validation, so rejected taps are logged too.
                VCLogGlobal.getInstance().setActionLog("L5");
                if (!canSendCode) {
                    ToastUtil.showToast(R.string.identity_code_too_freq, 2000);
                    return;
                }
                if (TextUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast(R.string.area_num_tip, 2000);
                    return;
                }
                // Rejects a number that already starts with the area code, with or without its
                // plus sign; with area "+44" both "+447700..." and "447700..." are refused.
                if (phoneNumber.startsWith(areaCode) || phoneNumber.startsWith(areaCode.replace("+", ""))) {
                    ToastUtil.showToast("请删除手机号码中的区号:" + areaCode, 5000);
                    return;
                }
                if (phoneNumber == null || "".equals(phoneNumber)) {
                    ToastUtil.showToast(R.string.phone_num_error, 2000);
                    return;
                }
                // Passing all checks ends with only starting the timer; the request itself is sent
                // from the timer's first onTick, which reads the shared fields set at the top of
                // this method.
                if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                //发送验证码
                codeTimer.start();
                break;
            case R.id.login_bt://点击登录
                // Checks run in order (area code, number, area prefix, code, network) and the
                // first failure shows its toast and stops.
                VCLogGlobal.getInstance().setActionLog("L6");
                if (TextUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast(R.string.area_num_tip, 2000);
                    return;
                }
                if (phoneNumber == null || "".equals(phoneNumber)) {
                    ToastUtil.showToast(R.string.phone_num_error, 2000);
                    return;
                }
                if (phoneNumber.startsWith(areaCode) || phoneNumber.startsWith(areaCode.replace("+", ""))) {
                    ToastUtil.showToast("请删除手机号码中的区号:" + areaCode, 5000);
                    return;
                }
                if (identifyCode == null || identifyCode.equals("")) {
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(R.string.identity_code_null, 2000);
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                // Taps within 3000 ms of a submit are ignored; the flag is not reset by the login
                // result, only by the delayed runnable.
                if (!loginInProgress) {//防止连续快速点击

                    // The presenter gets "area-number", for example "+44-7700900123".
                    String useNumber = areaCode + "-" + phoneNumber;


                    loginInProgress = true;
                    showProgressDialog(LoginActivity.this);
                    presenter.login(useNumber, identifyCode);
                    handler7.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loginInProgress = false;
                        }
                    }, 3000);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Order matters: it stores preferences and the session, replaces the stored UserInfo row,
     * clears the History and Favorite tables, updates the in-memory singletons, starts MQTT and
     * logging, and only then fetches fans and moves on. The getUserId used by checkFansAndEnter is
     * set here first.
     */
    private void saveLoginInfo(final UserInfo userInfo) {

        PkLog.e(TAG9, "userInfo.user_renew_desc:" + userInfo.user_renew_desc);

        SPUtils.getInstance().saveString("USER_RENEW_DESC", userInfo.user_renew_desc);

        SPUtils.getInstance().saveString("USER_PHONE", userInfo.user_phone);
        // The number and area saved here are the ones restored in requestStoragePermission on the
        // next launch.
        SPUtils.getInstance().saveString("OVERSEA_USER_PHONE", phoneNumber);
        SPUtils.getInstance().saveString("OVERSEA_USER_PHONE_AREA", areaCode);

        PkLog.d(TAG9, "登录成功 session_id = " + userInfo.user_session_id_str);
        SessionBean sessionBean = new SessionBean();
        sessionBean.setSessionId(userInfo.user_session_id_str);
        SessionIdManager.saveOrUpdateSessionId(sessionBean);

        // 保存userInfo对象到数据库
        PkLog.d(TAG9, "登录成功后 " + userInfo.toString());
        // The save runs inside the delete callback, so the async delete of old UserInfo rows
        // cannot remove the new row.
        LitePal.deleteAllAsync(UserInfo.class).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                //删除数据库完成
                userInfo.saveAsync().listen(new SaveCallback() {
                    @Override
                    public void onFinish(final boolean success) {
                        PkLog.d(TAG9, "userInfo.SAVE DB " + success);

                    }
                });
            }
        });

        //清除历史记录和收藏记录
        LitePal.deleteAllAsync(History.class);
        LitePal.deleteAllAsync(Favorite.class);

        // The in-memory globals are set synchronously, so code running after this method sees the
        // new user even before the database save finishes.
        PumpkinGlobal.getInstance().vipStatus = userInfo.user_vip_state;
        // 保存userInfo对象到内存
        LoginUserManager.getInstance().setUserInfo(userInfo);
        //保存userId到内存
        UserInfoGlobal.getInstance().setUserId(userInfo.user_id);
        UserInfoGlobal.getInstance().setPhone(userInfo.user_phone);
        UserInfoGlobal.getInstance().setPumpkinSeedNum(userInfo.getUser_seed_int());
        PumpkinGlobal.getInstance().connectMqtt();

        // 检查发送日志
        VCLogGlobal.getInstance().checkAndSend(true);
        PumpkinGlobal.getInstance().setCommonLog(LoginActivity.this, userInfo.user_vip_state, userInfo.user_phone);
        PkLog.d(TAG9, "从存储中获取 " + LoginUserManager.getInstance().getUserInfo().toString());

        //获取粉丝列表后进入首页
        checkFansAndEnter(userInfo);
    }

    /**
     * 请求粉丝列表，根据用户状态弹框提示或直接进入首页
     */
    private void checkFansAndEnter(final UserInfo userInfo) {


        // Asks for this user's fan list with fixed arguments 0 and 30; the activity leaves only
        // through the callbacks below.
        RequestManager.get_user_fan_list(UserInfoGlobal.getInstance().getUserId(),
                0, 30, new ObserverCallback() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        FansListResult fansListResult = (FansListResult) baseEntity;
                        handleFansList(fansListResult);
                    }

                    // A failed request or a network error still opens MainActivity and finishes,
                    // so the fan list never blocks sign-in.
                    @Override
                    public void onFailed(String err) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        registerJumpReceiver();
                    }

                    @Override
                    public void onNetError(String err) {
                        super.onNetError(err);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        registerJumpReceiver();
                    }

                    public void handleFansList(FansListResult fansListResult) {
                        // When error_code equals "99999", it only logs, so the screen stays open
                        // with no navigation.
                        if (!fansListResult.error_code.equals("99999")) {
                            // Users with status 0 and a VIP end date see a TipDialog first, and
                            // the activity finishes only when they confirm; all others get a toast
                            // and go straight to MainActivity.
                            if (userInfo.user_choose_movie_status_int == 0 && userInfo.user_vip_end_date != null) {


                                String dialogTip = SPUtils.getInstance().getString("USER_REGISTER_TIP");

                                // A non-empty USER_REGISTER_TIP preference replaces the default
                                // title.
                                String title = TextUtils.isEmpty(dialogTip) ?getResources().getString(R.string.login_old_is_not_vip_tip):dialogTip;
                                String content = getResources().getString(R.string.login_vip_duration, userInfo.user_vip_end_date);
                                //提示语含换行符时拆分为标题和内容
                                if(title.contains("\\n")){

                                    title = title.replace("\\n", "\n");

                                    String[] rows = title.split("\n");

                                    if(rows.length == 2){
                                        title = rows[0];
                                        content = rows[1] +""+userInfo.user_vip_end_date;
                                    }

                                }


                                TipDialog dialog = new TipDialog(LoginActivity.this, title , content, getResources().getString(R.string.affirm));
                                dialog.show();
                                dialog.setClicklistener(new TipDialog.OnClickListner() {

                                    @Override
                                    public void doConfirm() {
                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        registerJumpReceiver();
                                    }
                                });
                            } else {
                                if (loginType == 1) {
                                    ToastUtil.showToast(R.string.login_success, 2000);
                                } else {
                                    ToastUtil.showToast(R.string.login_welcome_to_app, 2000);
                                }
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            PkLog.d(TAG9, "error_code = " + fansListResult.error_code);
                        }
                    }
                });
    }

    /**
     * Only finishes this activity; it is called after each MainActivity start except the plain
     * success path, which calls finish directly.
     */
    private void registerJumpReceiver() {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so its ticks stop touching views after destruction.
        super.onDestroy();
        PkLog.d(TAG9, "onDestroy");
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        // A null token removes every queued message and the pending loginInProgress reset
        // runnable.
        handler7.removeCallbacksAndMessages(null);
        if (identifyCodeEt != null && identifyCodeEt.getContext() == this) {
            identifyCodeEt = null;
        }
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

    private boolean loginPending = false;
    /**
     * Set after a picker result so the phone field's focus listener no longer opens the picker in
     * this instance.
     */
    private boolean areaSelected = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a picker result with RESULT_OK is applied; the extras must carry countryNumber and
        // countryName, which are shown and also saved for the next launch.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Bundle result = data.getExtras();
            String countryNumber = result.getString("countryNumber");
            String countryName = result.getString("countryName");
            countryNameTv.setText(countryName);
            areaCodeTv.setText(countryNumber);
            //保存用户选择的区号和区名
            SPUtils.getInstance().saveString("OVERSEA_USER_PHONE_AREA", countryNumber);
            SPUtils.getInstance().saveString("OVERSEA_USER_PHONE_AREA_NAME", countryName);
            areaSelected = true;
        }
    }

    /**
     * Holds the activity weakly and drops messages once it is gone or finishing, so late login
     * results never start persistence or navigation.
     */
    private class LoginHandler extends Handler {
        private WeakReference<LoginActivity> activityWeakRef;

        public LoginHandler(LoginActivity activity) {
            activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = activityWeakRef.get();
            if (activity == null || activity.isFinishing())
                return;
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOGIN_SUCCESS:
                    // Removes any queued message of the same type, so duplicate success callbacks
                    // lead to one saveLoginInfo.
                    handler7.removeMessages(MSG_LOGIN_SUCCESS);
                    UserInfo userInfo = (UserInfo) msg.obj;
                    saveLoginInfo(userInfo);
                    break;
                case MSG_RESET_LOGIN_PENDING:
                    loginPending = false;
                    break;

                case MSG_INTERNATIONAL_LOGIN_SUCCESS:
                    handler7.removeMessages(MSG_INTERNATIONAL_LOGIN_SUCCESS);
                    //国际
                    InternationalUserLoginEntity userLoginEntity = (InternationalUserLoginEntity) msg.obj;

                    // Copies the international login fields into a UserInfo so the rest of the
                    // flow shares saveLoginInfo with domestic login.
                    if (userLoginEntity != null) {

                        UserInfo userInfo2 = new UserInfo();
                        userInfo2.user_id = userLoginEntity.user_id;
                        userInfo2.user_nickname = userLoginEntity.user_nickname;
                        userInfo2.user_phone = userLoginEntity.user_phone;
                        userInfo2.user_photo = userLoginEntity.user_photo;
                        userInfo2.user_gender = userLoginEntity.user_gender;
                        userInfo2.user_date_of_birth = userLoginEntity.user_date_of_birth;
                        userInfo2.user_is_first_start = userLoginEntity.user_is_first_start;
                        userInfo2.user_give_vip = userLoginEntity.user_give_vip;
                        userInfo2.user_vip_start_date = userLoginEntity.international_user_start_date;
                        userInfo2.user_vip_end_date = userLoginEntity.international_user_end_date;
                        userInfo2.user_session_id_str = userLoginEntity.user_session_id_str;
                        userInfo2.user_choose_movie_status_int = userLoginEntity.user_choose_movie_status_int;
                        // international_user_type sets the numbers: NEW_USER gives type 0 and vip
                        // state 3, VIP gives type 1 and vip state 2, PAST_DUE sets only vip state
                        // 3, and any other value keeps the UserInfo defaults.
                        if ("NEW_USER".equals(userLoginEntity.international_user_type)) {
                            userInfo2.user_type_int = 0;
                            userInfo2.user_vip_state = 3;

                        } else if ("VIP".equals(userLoginEntity.international_user_type)) {

                            userInfo2.user_type_int = 1;
                            userInfo2.user_vip_state = 2;
                        } else if ("PAST_DUE".equals(userLoginEntity.international_user_type)) {

                            userInfo2.user_vip_state = 3;

                        }

                        saveLoginInfo(userInfo2);
                    } else {
                        ToastUtil.showToast(R.string.login_fail, 2000);
                    }

                    break;
            }
        }
    }


    /**
     * Restyles both buttons after any edit to either field; one instance is attached to the phone
     * field and another to the code field.
     */
    class LoginInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phoneNumber = phoneEt.getText().toString().trim();
            String identifyCode = identifyCodeEt.getText().toString().trim();
            // When RegexUtils.checkDigit accepts the phone text, the login button looks enabled
            // only once the code field is non-empty, and the get-code button looks enabled only
            // while canSendCode is true; otherwise both look disabled.
            if (phoneNumber != null && RegexUtils.checkDigit(phoneNumber)) {
                if (identifyCode != null && identifyCode.length() > 0) {
                    loginButton.setTextColor(getResources().getColor(R.color.white_color));
                    loginButton.setBackgroundResource(R.drawable.gradient_login_btn);
                } else {
                    loginButton.setTextColor(getResources().getColor(R.color.login_disabled_text));
                    loginButton.setBackgroundResource(R.drawable.login_btn_bg_disable);
                }
                if (canSendCode) {
                    getCodeButton.setTextColor(getResources().getColor(R.color.tab_select));
                } else {
                    getCodeButton.setTextColor(Color.GRAY);
                }
            } else {
                getCodeButton.setTextColor(Color.GRAY);
                loginButton.setTextColor(getResources().getColor(R.color.login_disabled_text));
                loginButton.setBackgroundResource(R.drawable.login_btn_bg_disable);
            }

        }
    }

    /**
     * Drives the resend lock: the first tick sends the code and locks the button, later ticks
     * update the countdown, and onFinish unlocks.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // canSendCode is true only on the first tick after start, so exactly one sendCode call
            // is made per countdown.
            if (canSendCode) {
                canSendCode = false;
                String useNumber = areaCode + "-" + phoneNumber;
                presenter.sendCode(useNumber);
                getCodeButton.setClickable(false);
                getCodeButton.setTextColor(Color.GRAY);
            }
            // Integer division floors the seconds; the first tick arrives just under 60000 ms
            // left, so the label starts at 59 and counts down.
            getCodeButton.setText(getResources().getString(R.string.timekeeping, "" + millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Restores the button and canSendCode, just as getCodeFailed does.
            codeTimer.cancel();
            getCodeButton.setTextColor(getResources().getColor(R.color.tab_select));
            getCodeButton.setText(getResources().getString(R.string.identity_code_resend));
            getCodeButton.setClickable(true);
            canSendCode = true;
        }
    }

    @Override
    protected boolean isNeedProjectScreenDoingBtn() {
        return false;
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }


    /**
     * Used by both consent WebViews; an SSL error is logged and then passed to the default
     * handler, which cancels the load.
     */
    final class PrivacyWebViewClient extends WebViewClient {

        @Override

        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            PkLog.e(TAG9, "onReceivedSslError " + error);

            super.onReceivedSslError(view, handler, error);

        }

        @Override

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PkLog.i(TAG9, "shouldOverrideUrlLoading jdoe url ===========>" + url);
            // Returns true when StartOtherAppManager opened the URL elsewhere; otherwise false
            // lets the WebView load it in place.
            boolean isStartSuccess = StartOtherAppManager.startOtherApp(LoginActivity.this, url);
            if (!isStartSuccess) {
                return false;
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Each loaded page sets the activity title and dismisses any progress dialog,
            // including one opened by the login button.
            String title = webView.getTitle();
            if (title != null) {
                setTitle(title);
            }
            dismissProgressDialog();
        }
    }

    /**
     * Confirms every JavaScript alert at once without showing a dialog; returning true tells the
     * WebView the alert is handled.
     */
    final class PrivacyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            PkLog.i(TAG9, "result.confirm() " + result);
            result.confirm();

            return true;

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // Title updates, like page finishes, set the activity title and dismiss the progress
            // dialog.
            if (title != null) {
                setTitle(title);
            }
            dismissProgressDialog();
            super.onReceivedTitle(webView, title);

        }

        @Override
        public void onCloseWindow(WebView view) {
            super.onCloseWindow(view);
        }


    }

}
