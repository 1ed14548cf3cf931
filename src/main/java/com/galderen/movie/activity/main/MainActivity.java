/*
 * Runs the app's main screen. onCreate shows a splash view that a handler removes after a short
 * delay, builds five tab fragments behind a bottom menu, and registers broadcast receivers that
 * toggle views or open pending push messages. Tab changes go from the bottom menu through
 * switchFragment into showFragment, which hides the current fragment and adds or shows the chosen
 * one; currentTabIndex survives recreation through the saved-state bundle. Each resume shows a
 * two-page agreement overlay until both agreement flags are stored. MainHandler runs update-check,
 * APK-install and saved-download messages on the main thread, reading state such as appInfo and
 * the back-press flags held by the activity.
 */
package com.galderen.movie.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrafen.vd.BaseVideoView;
import com.galderen.movie.R;
import com.galderen.movie.activity.alipush.CurrentMsgQueue;
import com.galderen.movie.activity.base.BasePlayerActivity;
import com.galderen.movie.activity.login.adapter.PrivacyViewPagerAdapter;
import com.galderen.movie.activity.main.fragment.comment.CommentFragment;
import com.galderen.movie.activity.main.fragment.find.FindListFragment2;
import com.galderen.movie.activity.main.fragment.home.FragmentHomePage;
import com.galderen.movie.activity.main.fragment.self.New_SelfPageFragment;
import com.galderen.movie.activity.main.fragment.self.OnChangeTabSelfInfoListener;
import com.galderen.movie.activity.main.presenter.MainPresenter;
import com.galderen.movie.activity.main.presenter.MainPresenterImpl;
import com.galderen.movie.activity.main.view.MainView;
import com.galderen.movie.activity.moviecache.CacheMoviesActivity;
import com.galderen.movie.activity.search.fragment.October1SearchFragment;
import com.galderen.movie.activity.search.fragment.SearchFragment;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.download.DownloadAppService;
import com.galderen.movie.entity.AppInfo;
import com.galderen.movie.entity.AppInfoEntity;
import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.DownloadManager;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.pumpkinplayer.service.pcdn.PumpkinPcdnManager;
import com.galderen.movie.receiver.NotificationBarEvent;
import com.galderen.movie.router.manager.PumpkinHandleServiceManager;
import com.galderen.movie.utils.Constants;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.StartOtherAppManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.bottom_menu.BottomMenu;
import com.galderen.movie.view.customdialog.CheckVersionDialog;
import com.galderen.movie.view.customdialog.ConfirmDialog;
import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observed.MineObserved;
import com.galderen.vcinemalibrary.notice.observer.MineObserver;
import com.galderen.vcinemalibrary.pumpkin_network.NetBroadCastReceiver;
import com.galderen.vcinemalibrary.utils.AppInitializer;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.ExecutorUtils;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Implements MineObserver so the unread count sent through MineObserved drives the red dot on the
 * bottom menu; onCreate registers the observer and onDestroy removes it.
 */
public class MainActivity extends BasePlayerActivity implements View.OnClickListener, OnChangeTabSelfInfoListener,
        MainView, MineObserver {

    private final static String TAG = MainActivity.class.getName();

    /**
     * Message codes for MainHandler. Each case first removes other queued copies of its own code,
     * so a burst of identical messages is handled once.
     */
    private final static int MSG_RESET_EXIT = 10;
    private final static int MSG_ANIMATION_DONE = 11;
    private final static int MSG_APP_INFO = 12;
    private final static int MSG_START_DOWNLOAD = 13;
    private final static int MSG_INSTALL_APK = 14;
    private final static int MSG_RESTART_DOWNLOAD = 15;
    private static final int MSG_LOAD_DOWNLOADS  = 16;

    /**
     * Created and registered only for one device brand, so it stays null everywhere else;
     * onDestroy checks the same condition before unregistering.
     */
    private BottomBarReceiver bottomBarReceiver;// 底部bar的状态是否随着页面的变化而显示或隐藏
    private RenewViewReceiver renewViewReceiver;// 更新页面显示或隐藏
    private FrameLayout main_frame_layout;
    /**
     * Inflated in onCreate and placed in animLayout; MSG_ANIMATION_DONE removes it and reveals
     * mainContent.
     */
    private View splashView;

    private LinearLayout mainContent;
    private FrameLayout animLayout;
    /**
     * BottomBarReceiver toggles this view opposite to the action name: the show-bar action hides
     * it and the hide-bar action shows it.
     */
    private View mzViewStub;
    /**
     * RenewViewReceiver shows or hides this view directly from the matching action.
     */
    private View renewViewStub;
    private LinearLayout bottom_menu;
    private MainPresenter presenter;
    public LayoutInflater inflater;

    /**
     * Set by the first back press and cleared two seconds later by MSG_RESET_EXIT, or at once in
     * onPause; a back press while it is true exits the process.
     */
    private boolean isBackPressedOnce;
    /**
     * Same two-press pattern for the back key inside a forced-update dialog, and cleared by the
     * same MSG_RESET_EXIT message.
     */
    private boolean isForceExitPending;

    /**
     * Holds the update info from the latest MSG_APP_INFO message. The download cases and the
     * dialog callbacks read it later, and onPause sets it back to null.
     */
    private AppInfo appInfo;
    private RxPermissions rxPermissions;//动态权限申请
    private NetBroadCastReceiver netReceiver;

    /**
     * Replaced as a whole by the list that the asynchronous LitePal query returns in
     * MSG_LOAD_DOWNLOADS.
     */
    private List<VideoDownloadInfo> downloadInfos = new ArrayList<>();

    /**
     * Dismissed in both onPause and onStop, so no update dialog stays open while the screen is in
     * the background.
     */
    private CheckVersionDialog versionDialog;
    private String channel;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PrivacyViewPagerAdapter privacyAdapter;
    private LinearLayout privacyParent;

    /**
     * Transaction tags indexed by tab position, in the same order as fragments. Index 1 holds the
     * SearchFragment name even when October1SearchFragment fills that slot, so either search
     * variant is stored and found under one tag.
     */
    private String[] FRAGMENTTAGS = {
            FragmentHomePage.class.getSimpleName(),
            SearchFragment.class.getSimpleName(),
            CommentFragment.class.getSimpleName(),
            FindListFragment2.class.getSimpleName(),
            New_SelfPageFragment.class.getSimpleName()
    };

    /**
     * Built during field initialization and holds only a weak reference to this activity.
     */
    private MainHandler handler = new MainHandler(this);
    /**
     * Holds five entries in tab order and is rebuilt by initFragment; switchFragment indexes it
     * directly, so any index outside 0 to 4 throws IndexOutOfBoundsException.
     */
    private List<Fragment> fragments;
    private FragmentHomePage homeFragment;
    private SearchFragment searchFragment;

    /**
     * Fills tab slot 1 instead of searchFragment when SEARCH_TYPE_STATUS is 1; initFragment
     * creates or looks up only one of the two.
     */
    private October1SearchFragment october1SearchFragment;

    private CommentFragment commentFragment;
    private FindListFragment2 findFragment;
    private New_SelfPageFragment selfFragment;
    /**
     * The fragment that the next showFragment call hides; null until the first switch.
     */
    private Fragment currentFragment;
    /**
     * Written into the saved-state bundle and read back in initFragment, so a recreated activity
     * reopens the same tab.
     */
    private int currentTabIndex = 0;

    private BottomMenu bottomMenu;

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // RxPermissions.request emits one boolean, which is true only if every listed permission
        // is granted.
        rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.SET_DEBUG_APP,
                android.Manifest.permission.SYSTEM_ALERT_WINDOW,
                android.Manifest.permission.WRITE_APN_SETTINGS).subscribe(b -> {

        });
    }

    /**
     * Registers the connectivity receiver at runtime only on API 24 and above, where manifest
     * receivers no longer get CONNECTIVITY_ACTION. netReceiver therefore stays null on older
     * versions, and onDestroy relies on that.
     */
    private void registerNetworkReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netReceiver = new NetBroadCastReceiver();
            registerReceiver(netReceiver, filter);
        }
        // Runs on every API level, outside the version check above.
        AppInitializer.yz();
    }


    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_other);

        // Built from this activity before requestPermissions runs, because that method and the
        // READ_PHONE_STATE request below both use this field.
        rxPermissions = new RxPermissions(this);
        requestPermissions();

        // Registers this screen for unread-message notices; receiveMine then updates the bottom
        // menu's red dot.
        MineObserved.getInstance().add(this);

        registerNetworkReceiver();

        // READ_PHONE_STATE is requested on its own so that its grant alone decides whether
        // initLelink runs.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(b -> {
            if(b) {
                PumpkinGlobal.getInstance().initLelink();//授权后初始化乐联
            }
        });

        // Sends the finish_mult broadcast; no receiver in this class listens for it.
        sendBroadcast(new Intent("finish_mult"));
        // Turns off the swipe-back gesture, matching isSupportSwipeBack returning false.
        getSwipeBackLayout().setEnableGesture(false);

        // The presenter receives this activity as its MainView.
        presenter = new MainPresenterImpl(this);
        inflater = LayoutInflater.from(this);
        bottom_menu = findViewById(R.id.rg_main);

        //华为MT1-T00机型调整底部栏高度
        if (android.os.Build.MODEL.contains("MT1-T00") && android.os.Build.BRAND.contains("Huawei")) {
            // Only the one model string on that brand gets this fixed height; every other device
            // keeps the layout's own height.
            int height = (int) getResources().getDimension(R.dimen.space_60);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            bottom_menu.setLayoutParams(param);
        }
        main_frame_layout = findViewById(R.id.main_frame_layout);
        mainContent = findViewById(R.id.main_content);
        animLayout = findViewById(R.id.main_anim);
        mzViewStub = findViewById(R.id.mz_view_stub);
        renewViewStub = findViewById(R.id.renew_view_stub);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        privacyParent = findViewById(R.id.layout_allow_privacy_parent);

        // Inflated with a null parent, so the splash root's layout params are ignored and addView
        // gives it default ones.
        splashView = inflater.inflate(R.layout.activity_splash_other, null);
        animLayout.addView(splashView);
        isBackPressedOnce = false;

        // Must run after splashView is added, because the message this schedules removes that
        // view.
        checkIfAnimationDone();

        // Needs setContentView to have run first: initBottomMenu looks up the menu view, and
        // switchFragment commits into tab_content.
        initFragment(savedInstanceState);

        // Each P2P status call runs only while its global flag differs from 1; the second call is
        // also skipped when its status query already returns true.
        if(PumpkinAppGlobal.P2P_ENABLED != 1) {
            PumpkinPcdnManager.getInstance().isAliyunP2pStatus();
        }
        if(PumpkinAppGlobal.XUNLEI_P2P_ENABLED != 1 && !PumpkinPcdnManager.getInstance().isXunleiP2pStatus()) {
            PumpkinPcdnManager.getInstance().isXunleiP2pDownloadStatus();
        }
        if(PumpkinAppGlobal.TAIWU_P2P_ENABLED != 1) {
            PumpkinPcdnManager.getInstance().isTaiwuP2pStatus();
        }

        // Starts the asynchronous load of saved download records through the handler, so the
        // database work begins after onCreate returns.
        handler.sendEmptyMessage(MSG_LOAD_DOWNLOADS);

        PumpkinGlobal.getInstance().wifiDownloadTag = true;
        channel = LoginUserManager.getInstance().channel;

        PkLog.i(TAG, "width is " + ScreenUtils.getScreenWidth(this) + "  height is " + ScreenUtils.getScreenHeight(this));
        PkLog.i(TAG, "density is " + getResources().getDisplayMetrics().density);
        PkLog.i(TAG, "densityDpi is " + getResources().getDisplayMetrics().densityDpi);

        if (Build.BRAND.equals("Meizu")) {// 魅族手机监听底部栏的显示或隐藏
            bottomBarReceiver = new BottomBarReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("SHOW_BOTTOM_BAR");
            intentFilter.addAction("HIDE_BOTTOM_BAR");
            registerReceiver(bottomBarReceiver, intentFilter);
        }

        // Unlike the bottom-bar receiver, this one is registered on every device.
        renewViewReceiver = new RenewViewReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SHOW_RENEW_VIEW");
        intentFilter.addAction("HIDE_RENEW_VIEW");
        registerReceiver(renewViewReceiver, intentFilter);

        IntentFilter intentFilter11 = new IntentFilter();
        intentFilter11.addAction("REFRESH_ALI_PUSH_MSG");
        // The push receiver is a field, so it already exists here; registering it lets a refresh
        // broadcast open a message that arrives while this screen is alive.
        registerReceiver(aliPushReceiver, intentFilter11);

        // Handles any push payload carried by the launch intent.
        handleAliPushIntent();
        // Only a fresh start follows TO_KEY. After recreation, initFragment has already restored
        // the saved tab, and the launch intent must not override it.
        if (savedInstanceState == null) {
            switchToIntentFragment();
        }
    }

    /**
     * 判断是否同意服务和隐私保护
     */
    private void checkPrivacyAgreement() {
        // Returns before touching any view once both flags are stored, so after both agreements
        // each later resume costs only two preference reads.
        boolean allowService = SPUtils.getInstance().getBoolean("ALLOW_SERVICE");
        boolean allowPrivacy = SPUtils.getInstance().getBoolean("ALLOW_PRIVACY");
        if (allowService && allowPrivacy) {
            return;
        }
        // The overlay appears whenever either agreement is missing, even if the other one was
        // given earlier.
        privacyParent.setVisibility(View.VISIBLE);

        //初始化服务条款
        View layoutService = LayoutInflater.from(this).inflate(R.layout.layout_privacy, null);
        TextView textService = layoutService.findViewById(R.id.tv_privacy);
        textService.setText("我已阅读并同意服务条款");
        ImageView serviceCheckImage = layoutService.findViewById(R.id.img_privacy_check);
        // Pre-ticks the service checkbox when only that agreement was given on an earlier visit.
        if (allowService) {
            serviceCheckImage.setImageResource(R.drawable.img_privacy_select);
        }

        LinearLayout serviceAllow = layoutService.findViewById(R.id.layout_allow_privacy);
        serviceAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreeing needs a network connection; while offline, only a toast appears and
                // nothing is stored.
                if (!NetworkUtil.isConnectNetwork(MainActivity.this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                serviceCheckImage.setImageResource(R.drawable.img_privacy_select);
                SPUtils.getInstance().saveBoolean("ALLOW_SERVICE", true);
                boolean allowPrivacy = SPUtils.getInstance().getBoolean("ALLOW_PRIVACY");
                // With both agreements stored the overlay hides; otherwise the pager moves to page
                // 1 to ask for the privacy agreement.
                if (allowPrivacy) {
                    privacyParent.setVisibility(View.GONE);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        WebView serviceWeb = layoutService.findViewById(R.id.webView);
        serviceWeb.setWebViewClient(new WebViewClient());
        serviceWeb.setWebChromeClient(new PageWebChromeClient());
        serviceWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A transparent background lets the layout behind the page show through.
        serviceWeb.setBackgroundColor(Color.TRANSPARENT);
        // loadPageWithRetry below loads the same URL again when online, or shows the retry view
        // when offline.
        serviceWeb.loadUrl(Constants.TERMOFSERVICEURL);

        LinearLayout serviceRetryLayout = layoutService.findViewById(R.id.layout_retry);
        loadPageWithRetry(serviceRetryLayout, serviceWeb, Constants.TERMOFSERVICEURL);

        //初始化隐私保护
        View layoutPrivacy = LayoutInflater.from(this).inflate(R.layout.layout_privacy, null);
        ImageView privacyCheckImage = layoutPrivacy.findViewById(R.id.img_privacy_check);
        if (allowPrivacy) {
            privacyCheckImage.setImageResource(R.drawable.img_privacy_select);
        }
        TextView textPrivacy = layoutPrivacy.findViewById(R.id.tv_privacy);
        textPrivacy.setText("我已阅读并同意隐私保护指引");
        LinearLayout privacyAllow = layoutPrivacy.findViewById(R.id.layout_allow_privacy);
        privacyAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtil.isConnectNetwork(MainActivity.this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                // Mirrors the service handler above: this stores ALLOW_PRIVACY, hides the overlay
                // if ALLOW_SERVICE is already set, and otherwise moves the pager back to page 0.
                privacyCheckImage.setImageResource(R.drawable.img_privacy_select);
                SPUtils.getInstance().saveBoolean("ALLOW_PRIVACY", true);
                boolean allowService = SPUtils.getInstance().getBoolean("ALLOW_SERVICE");
                if (allowService) {
                    privacyParent.setVisibility(View.GONE);
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        WebView privacyWeb = layoutPrivacy.findViewById(R.id.webView);
        privacyWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        privacyWeb.setBackgroundColor(Color.TRANSPARENT);
        privacyWeb.setWebViewClient(new WebViewClient());
        privacyWeb.setWebChromeClient(new PageWebChromeClient());
        privacyWeb.loadUrl(Constants.PRIVACYPOLICYURL);
        LinearLayout privacyRetryLayout = layoutPrivacy.findViewById(R.id.layout_retry);
        loadPageWithRetry(privacyRetryLayout, privacyWeb, Constants.PRIVACYPOLICYURL);

        // These tabs are replaced by setupWithViewPager below, which removes all tabs and builds
        // new ones from the adapter.
        TabLayout.Tab tab1 = tabLayout.newTab();
        setTabTitle(tab1, "服务条款");
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        setTabTitle(tab2, "隐私保护指引");
        tabLayout.addTab(tab2);
        List<View> views = new ArrayList<>();
        views.add(layoutService);
        views.add(layoutPrivacy);
        privacyAdapter = new PrivacyViewPagerAdapter(this, views);
        viewPager.setAdapter(privacyAdapter);
        // Titles are set again because the tabs rebuilt from the adapter no longer carry the
        // custom views set above.
        tabLayout.setupWithViewPager(viewPager);
        setTabTitle(tabLayout.getTabAt(0), "服务条款");
        setTabTitle(tabLayout.getTabAt(1), "隐私保护指引");
    }

    /**
     * Offline, shows retryLayout and points its tv_retry at this same method with the same
     * arguments, so each tap checks connectivity again. Online, hides the retry view, loads url,
     * and also refreshes homeFragment when it exists.
     */
    private void loadPageWithRetry(View retryLayout, WebView serviceWeb, String url) {
        if (!NetworkUtil.isConnectNetwork(MainActivity.this)){
            retryLayout.setVisibility(View.VISIBLE);
            TextView textView = retryLayout.findViewById(R.id.tv_retry);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadPageWithRetry(retryLayout, serviceWeb, url);
                }
            });
        }else {
            retryLayout.setVisibility(View.GONE);
            serviceWeb.loadUrl(url);
            if (homeFragment != null) {
                homeFragment.refreshData();
            }
        }
    }

    /**
     * Inflates a new custom view on each call and puts title into its textView; the new view
     * replaces any earlier custom view on that tab.
     */
    private void setTabTitle(TabLayout.Tab tab, String title) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.layout_privacy_tab_item, null);
        tab.setCustomView(tabView);
        TextView textView = tabView.findViewById(R.id.textView);
        textView.setText(title);
    }

    /**
     * Only logs. The new intent is not passed to setIntent, so getIntent in this class keeps
     * returning the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PkLog.d(TAG, "onNewIntent");
    }

    /**
     * Reads TO_KEY, which defaults to 0 (the home tab), and switches there. Example: TO_KEY 3
     * opens findFragment and selects menu item 3.
     */
    private void switchToIntentFragment() {
        Intent recentIntent = getIntent();
        if (recentIntent != null) {
            int toFragmentIndex = recentIntent.getIntExtra("TO_KEY", 0);
            switchFragment(toFragmentIndex);
        }

    }

    /**
     * Recolors the fifth menu item from USER_TYPE_INT: selected colors when position 4 is current,
     * grey otherwise. User types 0 and 1 take the same path, and any other value leaves the item
     * unchanged.
     */
    @Override
    public void refreshTabSelfInfo() {
        int userType = SPUtils.getInstance().getInt("USER_TYPE_INT");
        PkLog.e("9999", "refreshTabSelfInfo------>userTypeInt:" + userType);
        if(userType == 0) {
            if(bottomMenu.getCurrentPosition() == 4) {
                bottomMenu.getTv_4().setTextColor(ContextCompat.getColor(this, R.color.tab_select));
                bottomMenu.getImg_4().setImageResource(R.drawable.tab_self_check);
            }else {
                bottomMenu.getTv_4().setTextColor(ContextCompat.getColor(this, R.color.color_9f9f9f));
                bottomMenu.getImg_4().setImageResource(R.drawable.tab_self_uncheck);
            }
        }else if(userType == 1) {
            if(bottomMenu.getCurrentPosition() == 4) {
                bottomMenu.getTv_4().setTextColor(ContextCompat.getColor(this, R.color.tab_select));
                bottomMenu.getImg_4().setImageResource(R.drawable.tab_self_check);
            }else {
                bottomMenu.getTv_4().setTextColor(ContextCompat.getColor(this, R.color.color_9f9f9f));
                bottomMenu.getImg_4().setImageResource(R.drawable.tab_self_uncheck);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PkLog.d(TAG, "onResume 当前屏幕方向 " + getRequestedOrientation());
        PkLog.d(TAG, "CurrentMsgQueue " + CurrentMsgQueue.getInstance().getMsg());
        // Runs on every resume, so the agreement overlay comes back until both flags are stored.
        checkPrivacyAgreement();
        // Opens the push message held in CurrentMsgQueue, then clears it, so the push receiver and
        // later resumes cannot open the same message again.
        if (CurrentMsgQueue.getInstance().getMsg() != null) {
            new NotificationBarEvent().openNotification(PumpkinApplication.getInstance().getBaseContext(), CurrentMsgQueue.getInstance().getMsg());
            CurrentMsgQueue.getInstance().setMsg(null);
        }
        PumpkinGlobal.getInstance().syncRemind();
    }


    /**
     * Posts a Runnable that sends MSG_ANIMATION_DONE after 100 ms; the handler's finishing check
     * then skips the view changes if the activity is closing.
     */
    public void checkIfAnimationDone() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_ANIMATION_DONE);
            }
        }, 100);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * Set on each initFragment call; every later choice between the two search fragments reads
     * this flag.
     */
    private boolean useOctober1Search = true;
    /**
     * A fresh start creates all five fragments. On recreation, each one is looked up by tag in the
     * FragmentManager so the restored instances are reused instead of duplicated, and a new one is
     * created only when the lookup returns null.
     */
    public void initFragment(Bundle savedInstanceState) {
        //获取search类型状态  1: 新搜索样式  其他:老搜索类型
        int hdSearch = SPUtils.getInstance().getInt("SEARCH_TYPE_STATUS");
        // Example: a stored 1 gives true; 0 or any other value gives false and selects
        // SearchFragment.
        useOctober1Search = hdSearch == 1;

        if (savedInstanceState == null) {
            homeFragment = new FragmentHomePage();

            if (useOctober1Search) {
                october1SearchFragment = new October1SearchFragment();
            } else {
                searchFragment = new SearchFragment();
            }
            commentFragment = new CommentFragment();
            findFragment = new FindListFragment2();
            selfFragment = new New_SelfPageFragment();
        } else {
            homeFragment = (FragmentHomePage) getSupportFragmentManager().findFragmentByTag(FragmentHomePage.class.getSimpleName());
            if (homeFragment == null) {
                homeFragment = new FragmentHomePage();
            }
            if (useOctober1Search) {
                october1SearchFragment = (October1SearchFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENTTAGS[1]);
                if (october1SearchFragment == null) {
                    october1SearchFragment = new October1SearchFragment();
                }
            } else {
                searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getSimpleName());
                if (searchFragment == null) {
                    searchFragment = new SearchFragment();
                }
            }

            commentFragment = (CommentFragment) getSupportFragmentManager().findFragmentByTag(CommentFragment.class.getSimpleName());
            if (commentFragment == null) {
                commentFragment = new CommentFragment();
            }
            findFragment = (FindListFragment2) getSupportFragmentManager().findFragmentByTag(FindListFragment2.class.getSimpleName());
            if (findFragment == null) {
                findFragment = new FindListFragment2();
            }
            selfFragment = (New_SelfPageFragment) getSupportFragmentManager().findFragmentByTag(New_SelfPageFragment.class.getSimpleName());
            if (selfFragment == null) {
                selfFragment = new New_SelfPageFragment();
            }
            // Restores the tab index that onSaveInstanceState stored, defaulting to 0 when the key
            // is absent.
            currentTabIndex = savedInstanceState.getInt(FRAGMENT_STATE_KEY, 0);
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Cleared before refilling, so repeated calls cannot grow the list beyond five entries.
        fragments.clear();
        fragments.add(homeFragment);

        if (useOctober1Search) {
            fragments.add(october1SearchFragment);
        } else {
            fragments.add(searchFragment);
        }

        fragments.add(commentFragment);
        fragments.add(findFragment);
        fragments.add(selfFragment);
        // initBottomMenu resets the menu to item 0, so switchFragment has to follow it to select
        // the restored tab.
        initBottomMenu();
        switchFragment(currentTabIndex);
    }

    /**
     * Bundle key for currentTabIndex, shared by both onSaveInstanceState overrides and
     * initFragment.
     */
    private String FRAGMENT_STATE_KEY = "FRAGMENT_KEY";

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putInt(FRAGMENT_STATE_KEY, currentTabIndex);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The index is written before super, so it ends up in the bundle that onCreate and
        // initFragment receive on recreation.
        outState.putInt(FRAGMENT_STATE_KEY, currentTabIndex);
        super.onSaveInstanceState(outState);
    }

    private void initBottomMenu(){
        bottomMenu = findViewById(R.id.bottom_menu);
        bottomMenu.setMenuItemSelect(0);
        // Each checked change switches the fragment first and then records one action-log code for
        // that position.
        bottomMenu.setOnCheckedChangedListener(new BottomMenu.OnCheckedChangedListener() {
            @Override
            public void onCheckedChanged(int currentIRadioTitleId) {
                switchFragment(currentIRadioTitleId);
                switch (currentIRadioTitleId){
                    case 0://H41	点击主页
                        VCLogGlobal.getInstance().setActionLog("H41");
                        break;
                    case 1://H42	点击搜索
                        VCLogGlobal.getInstance().setActionLog("H42");
                        break;
                    case 2://H43	点击评论
                        VCLogGlobal.getInstance().setActionLog("H43");
                        break;
                    case 3://H44	点击发现
                        VCLogGlobal.getInstance().setActionLog("H44");
                        break;
                    case 4://H45	点击我的
                        VCLogGlobal.getInstance().setActionLog("H45");
                        break;
                }
            }

            @Override
            public void onMenuItemDoubleClick(int itemId) {
                switch (itemId) {
                    case 0:
                        VCLogGlobal.getInstance().setActionLog("H28");//主页双击
                        // The home case calls FragmentHomePage.getInstance() instead of using the
                        // homeFragment field.
                        FragmentHomePage.getInstance().setStick();
                        break;
                    case 1:
                        VCLogGlobal.getInstance().setActionLog("H11");//搜索双击
                        // Uses whichever search fragment initFragment put into slot 1.
                        if (useOctober1Search) {
                            october1SearchFragment.setStick();
                        } else {
                            searchFragment.setStick();
                        }
                        break;
                    case 3:
                        VCLogGlobal.getInstance().setActionLog("H13");//发现双击
                        findFragment.setStick();
                        break;
                    case 2:
                        commentFragment.setStick();
                        break;
                }
            }
        });
    }

    /**
     * Builds one transaction. If the fragment is neither added nor found under its tag, it is
     * added to tab_content with that tag; in every other case it is only shown. In every path the
     * previous currentFragment, when there is one, is hidden in the same transaction.
     */
    private void showFragment(Fragment fragment, int i) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            // After recreation the FragmentManager may already hold a fragment under this tag;
            // showing instead of adding avoids a second fragment under the same tag.
            if (getSupportFragmentManager().findFragmentByTag(FRAGMENTTAGS[i]) == null) {
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment)
                            .add(R.id.tab_content, fragment, FRAGMENTTAGS[i]);
                } else {
                    fragmentTransaction.add(R.id.tab_content, fragment, FRAGMENTTAGS[i]);
                }
            } else {
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment).show(fragment);
                } else {
                    fragmentTransaction.show(fragment);
                }
            }
        } else {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment).show(fragment);
            } else {
                fragmentTransaction.show(fragment);
            }
        }
        // Index and current fragment are updated even when the activity is finishing and the
        // commit below is skipped.
        currentTabIndex = i;
        currentFragment = fragment;
        if (!isFinishing()) {
            // commitAllowingStateLoss lets a switch after onSaveInstanceState go through without
            // IllegalStateException. executePendingTransactions applies it at once, so the next
            // call's isAdded and tag lookups see the result.
            fragmentTransaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Example: switchFragment(2) shows commentFragment, hides the previous tab and selects menu
     * item 2.
     */
    public void switchFragment(int i) {
        showFragment(fragments.get(i), i);
        bottomMenu.setMenuItemSelect(i);
    }

    /**
     * Handles the refresh push action by opening and then clearing the message held in
     * CurrentMsgQueue; a null action or an empty queue does nothing.
     */
    private BroadcastReceiver aliPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("REFRESH_ALI_PUSH_MSG")) {
                PkLog.e("MainActivity ", "检查内存中 是否 有待处理的 推送消息");
                if (CurrentMsgQueue.getInstance().getMsg() != null) {
                    new NotificationBarEvent().openNotification(PumpkinApplication.getInstance().getBaseContext(), CurrentMsgQueue.getInstance().getMsg());
                    CurrentMsgQueue.getInstance().setMsg(null);
                }
            }
        }
    };

    /**
     * When isWxWake is true, extraMap goes to PumpkinHandleServiceManager.jumpPage even if it is
     * null. Otherwise a notification is opened only when extraMap is present.
     */
    private void handleAliPushIntent() {
        String extraMap = getIntent().getStringExtra("extraMap");
        PkLog.d("MainActivity", "initAliPushJump " + extraMap);
        boolean isWxWake = getIntent().getBooleanExtra("isWxWake", false);
        if (isWxWake) {
            PumpkinHandleServiceManager pumpkinHandleServiceManager = new PumpkinHandleServiceManager();
            pumpkinHandleServiceManager.jumpPage(this, extraMap);
        } else {
            //来自阿里推送
            Intent intent = getIntent();
            if (intent != null && intent.getStringExtra("extraMap") != null) {
                PkLog.e("uuumsg ", " intent has msg");
                new NotificationBarEvent().openNotification(PumpkinApplication.getInstance().getBaseContext(), intent.getStringExtra("extraMap"));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape only logs. In portrait with the find tab visible, the selected tab is scrolled
        // back into place and FLAG_FULLSCREEN is cleared.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            PkLog.d(TAG, "onConfigurationChanged 横屏");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            PkLog.d(TAG, "onConfigurationChanged 竖屏");
            if (findFragment != null && !findFragment.isHidden()) {
                //刷新 FindListFragment2 里面的TabLayout
                TabLayout tabLayout = findFragment.getTabLayout();
                if (tabLayout != null) {
                    // Posting defers the work until the TabLayout has been laid out for the new
                    // orientation, so the scroll uses the new sizes.
                    tabLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // Offset 0 with true also moves the indicator onto the selected tab.
                            tabLayout.setScrollPosition(tabLayout.getSelectedTabPosition(), 0, true);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                    });
                }
            }
        }
    }

    /**
     * These boolean hooks are read by BasePlayerActivity: this screen turns on the listener,
     * forced update, quick-click listening and new-version checks, and turns off swipe-back.
     */
    @Override
    protected boolean openListener() {
        return true;
    }

    @Override
    protected boolean needForceUpdate() {
        return true;
    }

    @Override
    protected boolean isNeedListenerQuickClick(){
        return true;
    }
    @Override
    protected boolean needCheckNewAppVersion() {
        return true;
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected String getLogType() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onPause() {
        PkLog.d(TAG, "onPause");
        // Clearing here means a back press made before pausing does not count toward exit after
        // the screen returns.
        isBackPressedOnce = false;
        appInfo = null;
        if (versionDialog != null) {
            versionDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Dismissed again because the handler keeps running while paused and can show a new dialog
        // after onPause.
        if (versionDialog != null) {
            versionDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        PkLog.d(TAG, "onBackPressed " + isBackPressedOnce);

        // BaseVideoView.backPress gets the first chance; when it returns true the press is used up
        // and the exit logic is skipped.
        if(BaseVideoView.backPress()) {
            return;
        }

        // The first press shows the exit toast and schedules MSG_RESET_EXIT for 2000 ms; a second
        // press inside that window exits. Example: presses at 0 ms and 1500 ms exit; presses at 0
        // ms and 2500 ms only show the toast again.
        if (!isBackPressedOnce) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            isBackPressedOnce = true;
            handler.sendEmptyMessageDelayed(MSG_RESET_EXIT, 2000);
        } else {
            // Exit path: releases logging, cancels any active download, stops all activities,
            // writes the end-download log, restores the auto-lighting setting, then ends the
            // process.
            VCLogGlobal.getInstance().release(this);
            PkLog.i("DDDD", "DownloadManager.getInstance().isDownloading:"+DownloadManager.getInstance().isDownloading);
            if(DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOAD_EXIT);
            }
            isBackPressedOnce = false;
            ToastUtil.cancelToast();
            PumpkinApplication.StopAllActivity();

            DataUtils.getEndDownloadLogData(null,"");

            try {
                if(PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                }

                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);

                // Blocks for up to 300 ms, giving pool tasks that long before the process is
                // killed.
                ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e1) {
                ExceptionErrorCollectManager.getInstance().collectError(e1);
                e1.printStackTrace();
            }
            // Killing the process ends everything at once, so onDestroy may never run on this
            // path.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onDestroy() {
        PkLog.d("===========","销毁了");

        // The download is cancelled before super.onDestroy, as on the back-press exit path.
        if(DownloadManager.getInstance().isDownloading) {
            DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOAD_EXIT);
        }

        PkLog.d(TAG, "onDestroy");
        super.onDestroy();

        MineObserved.getInstance().remove(this);

        // Matches the registration condition in onCreate.
        if (Build.BRAND.equals("Meizu") && bottomBarReceiver != null){
            unregisterReceiver(bottomBarReceiver);
        }

        if (renewViewReceiver != null){
            unregisterReceiver(renewViewReceiver);
        }

        if(aliPushReceiver != null){
            unregisterReceiver(aliPushReceiver);
        }

        // netReceiver is null below API 24, where it was never registered; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if(netReceiver != null) {
            unregisterReceiver(netReceiver);
        }

        // Releases all videos only when the find tab is the visible one.
        if(findFragment != null && !findFragment.isHidden()) {
            BaseVideoView.releaseAllVideos();
        }

        SharedPreferences settings = getSharedPreferences("play_lighting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        // commit writes synchronously, so the play_lighting preferences are empty before this
        // method returns.
        editor.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void receiveMine(NoticeBean noticeBean) {
        int number = noticeBean.getContent().getUnread_message_number();
        // Example: 3 unread messages show the red dot; 0 hides it.
        bottomMenu.setRedMineDotVisibility(number == 0 ? false : true);
        PkLog.d("Notice", "MainActivity receiveMine " + number);
    }


    private class BottomBarReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // The filter holds only the show and hide actions, so the else branch runs only for
            // the hide action.
            if(intent.getAction().equals("SHOW_BOTTOM_BAR")){
                mzViewStub.setVisibility(View.GONE);
            }else {
                mzViewStub.setVisibility(View.VISIBLE);
            }
        }
    }

    private class RenewViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A null action returns early; any action other than the two names leaves the view
            // unchanged.
            if (intent.getAction() == null) {
                return;
            }
            if(intent.getAction().equals("SHOW_RENEW_VIEW")){
                renewViewStub.setVisibility(View.VISIBLE);
            }else if(intent.getAction().equals("HIDE_RENEW_VIEW")){
                renewViewStub.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds only a WeakReference to the target and drops every message once the target is gone or
     * finishing; handleMessage also reads the outer handler and fields such as appInfo directly.
     */
    private class MainHandler extends Handler {
        private WeakReference<MainActivity> targetRef;

        public MainHandler(MainActivity target) {
            targetRef = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {

            final MainActivity target = targetRef.get();

            if (target == null || target.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_RESET_EXIT:
                    // Clears both two-press flags, because it serves both the screen's back press
                    // and the forced-update dialog.
                    handler.removeMessages(MSG_RESET_EXIT);
                    isBackPressedOnce = false;
                    isForceExitPending = false;
                    break;
                case MSG_ANIMATION_DONE:
                    handler.removeMessages(MSG_ANIMATION_DONE);
                    // Content is shown before the splash is removed, so no empty frame appears
                    // between them.
                    mainContent.setVisibility(View.VISIBLE);
                    animLayout.removeView(splashView);
                    break;

                case MSG_APP_INFO:
                    handler.removeMessages(MSG_APP_INFO);
                    // msg.obj must be an AppInfo; a null obj ends handling with appInfo left null.
                    appInfo = (AppInfo) msg.obj;
                    if (appInfo == null) {
                        return;
                    }
                    PkLog.i(TAG, "appInfo.species:" + appInfo.species);
                    // APP_UPDATE_TIMES counts how often the version stored in APP_UPDADE_VERSION
                    // has been offered, capped at 5 for non-forced updates.
                    int remind_times = SPUtils.getInstance().getInt("APP_UPDATE_TIMES");
                    int update_version = SPUtils.getInstance().getInt("APP_UPDADE_VERSION");
                    PkLog.i(TAG, "remind_times:" + remind_times);
                    // 没有版本号时不提示更新
                    if (appInfo.species == null){
                        return;
                    }
                    // Example: species 120, stored version 120, count 5, not forced: returns with
                    // no dialog. A forced update skips this early return.
                    if (Integer.valueOf(appInfo.species) == update_version && remind_times == 5 && appInfo.isForceUpdate != 1) {
                        return;
                    }

                    // A version newer than the last one offered deletes any APK left from the
                    // older version and resets the count to 0, so the new version gets a fresh
                    // five prompts.
                    if (Integer.valueOf(appInfo.species) > update_version) {
                        try {
                            // The substring keeps the leading slash, for example "/app.apk"; new
                            // File(filesDir, "/app.apk") still resolves inside filesDir.
                            String apkName = appInfo.path.substring(appInfo.path.lastIndexOf("/"));
                            File filesDir = getFilesDir();
                            File file = new File(filesDir, apkName);
                            if (file.exists()) {
                                file.delete();
                            }
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                            remind_times = 0;
                        } catch (Exception e) {
                            ExceptionErrorCollectManager.getInstance().collectError(e);
                        }
                    }
                    /**
                     * 可以更新 检查版本更新
                     */
                    if (Integer.valueOf(appInfo.species) > AppUtil.getVersionCode(target) && remind_times < 5) {
                        // Non-forced prompts add 1 to the count; forced ones reset it to 0, so
                        // forced prompts never reach the cap.
                        if (appInfo.isForceUpdate != 1) {
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", remind_times + 1);
                        } else {
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                        }
                        SPUtils.getInstance().saveInt("APP_UPDADE_VERSION", Integer.valueOf(appInfo.species));
                        versionDialog = new CheckVersionDialog(target, appInfo);
                        versionDialog.show();
                        versionDialog.setClicklistener(new CheckVersionDialog.ClickListenerInterface() {

                            @Override
                            public void onBackKey() {
                                // Forced: the first back press shows a toast and arms
                                // isForceExitPending for 2 s; a second press inside that window
                                // dismisses the dialog and finishes. Non-forced: back dismisses
                                // the dialog and sends MSG_RESTART_DOWNLOAD.
                                if (appInfo.isForceUpdate == 1) {
                                    if (!isForceExitPending) {
                                        ToastUtil.cancelToast();
                                        ToastUtil.showToast(R.string.exit_tip, 2000);
                                        isForceExitPending = true;
                                        handler.sendEmptyMessageDelayed(MSG_RESET_EXIT, 2000);
                                        return;
                                    }

                                    isForceExitPending = false;
                                    versionDialog.dismiss();
                                    target.finish();
                                } else {
                                    versionDialog.dismiss();
                                    handler.sendEmptyMessage(MSG_RESTART_DOWNLOAD);
                                }
                            }

                            @Override
                            public void onContinue() {
                                MainActivity.this.isClickUpdateApk = true;
                                if (appInfo.isForceUpdate == 1) {
                                    //强制更新
                                    VCLogGlobal.getInstance().setActionLog("H16");
                                } else {
                                    //非强制更新
                                    VCLogGlobal.getInstance().setActionLog("H14");
                                }
                                // MSG_START_DOWNLOAD and MSG_RESTART_DOWNLOAD differ only in the
                                // true or false third argument they pass to
                                // startDownLoadAppService.
                                handler.sendEmptyMessage(MSG_START_DOWNLOAD);
                            }

                            @Override
                            public void onWait() {
                                MainActivity.this.isClickUpdateApk = true;
                                //非强制更新
                                VCLogGlobal.getInstance().setActionLog("H15");
                                handler.sendEmptyMessage(MSG_RESTART_DOWNLOAD);
                            }
                        });
                    } else {
                        // Reached when no prompt is due, including a forced update whose count had
                        // reached 5; resetting to 0 lets the next MSG_APP_INFO show the prompt
                        // again.
                        SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                    }
                    break;

                case MSG_START_DOWNLOAD:
                    handler.removeMessages(MSG_START_DOWNLOAD);
                    PkLog.i("UpdataAppThread", "222222222:");
                    DownloadAppService.startDownLoadAppService(target, appInfo, true);
                    break;

                case MSG_RESTART_DOWNLOAD:
                    handler.removeMessages(MSG_RESTART_DOWNLOAD);
                    DownloadAppService.startDownLoadAppService(target, appInfo, false);
                    break;

                case MSG_INSTALL_APK:
                    handler.removeMessages(MSG_INSTALL_APK);
                    // msg.obj is a file name relative to getFilesDir. The installer starts only
                    // when that file exists and its md5sum equals appInfo.md5, so a partial
                    // download or one with a different checksum is never opened.
                    String newVersionPath = (String) msg.obj;
                    File updateApk = new File(target.getFilesDir(), newVersionPath);
                    PkLog.i("SSSS", "updateApk:" + updateApk);
                    if (updateApk.exists()) {
                        PkLog.i("SSSS", "updateApk.length():" + updateApk.length());
                        String newVersionMd5 = PumpkinGlobal.getInstance().md5sum(updateApk);
                        if (newVersionMd5.equals(appInfo.md5)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // From Android N a file:// URI to this private file throws, so the
                            // installer gets a FileProvider URI with read permission.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // The authority string must match the FileProvider declared for
                                // the app, or getUriForFile throws IllegalArgumentException.
                                intent.setDataAndType(FileProvider.getUriForFile(target, "com.galderen.movie.fileProvider", updateApk), "application/vnd.android.package-archive");
                            } else {
                                intent.setDataAndType(Uri.fromFile(updateApk), "application/vnd.android.package-archive");
                            }
                            target.startActivity(intent);
                        }
                    } else {
                        PkLog.i("SSSS", "文件不存在");
                    }
                    break;

                case MSG_LOAD_DOWNLOADS: {
                    handler.removeMessages(MSG_LOAD_DOWNLOADS);
                    // findAllAsync runs the query off the main thread and delivers the list to
                    // onFinish through listen.
                    LitePal.findAllAsync(VideoDownloadInfo.class).listen(new FindMultiCallback<VideoDownloadInfo>() {
                        @Override
                        public void onFinish(List<VideoDownloadInfo> downloadInfoList) {
                            downloadInfos = downloadInfoList;
                            if (downloadInfos == null) {
                                return;
                            }
                            boolean showEnableNetWorkDialog = false;
                            for (VideoDownloadInfo data : downloadInfos) {
                                File saveFile = data.saveFile;

                                // 本地文件缺失且未下载完成的任务置为状态 2
                                if ((saveFile == null || !saveFile.exists())
                                        && data.download_size != 0
                                        && data.file_size > data.download_size
                                        && data.state != DownloadConstant.DOWNLOAD_FINISH) {
                                    // Both the in-memory record and, through mloadOperator, the
                                    // stored record are marked paused. Example: file missing, 40
                                    // of 100 MB done, not finished: paused. A record with
                                    // download_size 0 is left alone.
                                    data.state = DownloadConstant.DOWNLOAD_PAUSE;
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(data.download_url, DownloadConstant.DOWNLOAD_PAUSE);
                                }

                                // Set when at least one record is finished, meaning a fully
                                // downloaded video exists to watch offline.
                                if(data.getState() == DownloadConstant.DOWNLOAD_FINISH){
                                    showEnableNetWorkDialog = true;
                                }
                            }

                            // The cache-screen dialog appears only when the network check fails
                            // and a finished download exists; otherwise nothing is shown.
                            if (!NetworkUtil.isNetworkValidate(target) && showEnableNetWorkDialog) {
                                final ConfirmDialog dialog = new ConfirmDialog(target, R.string.ask_go_to_cache, R.string.go_cache, R.string.donot_go);
                                dialog.show();
                                dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                    @Override
                                    public void onBack() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void doConfirm() {
                                        VCLogGlobal.getInstance().setActionLog("H19");
                                        // Confirming opens the cached-movies screen with
                                        // FROM_PAGE_CODE "X3" after logging its action code.
                                        Intent intent = new Intent(MainActivity.this, CacheMoviesActivity.class);
                                        intent.putExtra("FROM_PAGE_CODE", "X3");
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void doCancel() {
                                        VCLogGlobal.getInstance().setActionLog("H20");
                                    }
                                });
                            }
                        }
                    });
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getNewApp(AppInfoEntity appInfoEntity) {
    }

    /**
     * Returns true, which keeps the WebView from loading the URL, only when
     * StartOtherAppManager.startOtherApp handles it; otherwise the WebView loads the page itself.
     */
    final class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PkLog.i(TAG, "shouldOverrideUrlLoading liuhao url ===========>" + url);
            if(!StartOtherAppManager.startOtherApp(MainActivity.this,url)){
                return false;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
        }
    }

    /**
     * Both agreement web views use this client. onJsAlert confirms each alert at once and returns
     * true, so page alerts never open a dialog and the script continues.
     */
    final class PageWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            PkLog.i(TAG, "result.confirm() " + result);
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

    /**
     * Returns the frame layout found in onCreate; it is null if called before onCreate.
     */
    public FrameLayout getMain_frame_layout() {
        return main_frame_layout;
    }
}
