/*
 * A right-hand popup panel that lists cast targets found in two ways: devices on the same Wi-Fi,
 * which LelinkHelper browses and the owner then pushes in through updateDeviceList, and devices on
 * the same account, which AccountProjectScreen returns through a callback. As a NetObserver it
 * swaps either list for a message when the network is lost or is mobile, and restarts the Wi-Fi
 * search when Wi-Fi returns. A guideState field drives slide animations between hidden, a
 * half-width panel, and a full-width view that shows a web guide. The overridden dismiss steps
 * back one state at a time and calls the real PopupWindow dismiss only after the hide animation.
 * Device picks and lifecycle events go to an OnActionListener.
 */
package com.galderen.movie.view.popup_window;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.galderen.movie.R;
import com.galderen.movie.entity.projectionscreen.DeviceEntity;
import com.galderen.movie.projectscreen.AccountProjectScreen;
import com.galderen.movie.projectscreen.lebo.LelinkHelper;
import com.galderen.movie.pumpkincling.BaseProjectScreenActivity;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.vcinemalibrary.pumpkin_network.NetObserver;
import com.galderen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ProjectScreenActionPopupWindow extends PopupWindow implements NetObserver {
    private static final String TAG = "HorizontalActivity - ProjectScreenActionPopupWindow";
    private static final int MODE_WIFI = 0,
            MODE_ACCOUNT = 1;
    private View contentView;
    private ObjectAnimator showAnimator, showGuideAnimator, hideAnimator, hideGuideAnimator;
    /**
     * Holds one of the GUIDE_STATE_* values; show sets SHOWN, a guide tap toggles between SHOWN
     * and EXITING, and dismiss walks EXITING to SHOWN and SHOWN to HIDDEN.
     */
    private int guideState = 0;
    private static final int GUIDE_STATE_HIDDEN = 0,
            GUIDE_STATE_SHOWN = 1,
            GUIDE_STATE_EXITING = 2;
    private RelativeLayout leftLayout, rightLayout;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private LayoutInflater inflater;
    private RelativeLayout wifiRefreshLayout;
    private RelativeLayout accountRefreshLayout;
    private RecyclerView wifiRecyclerView;
    private RecyclerView accountRecyclerView;
    private NestedScrollView wifiScrollView;
    private NestedScrollView accountScrollView;
    private TextView accountTitleText;
    private TextView wifiNameText;// WiFi名称
    private TextView guideText;
    private RelativeLayout closeLayout;
    /**
     * Half the real screen width, the translationX at which the panel rests; with a real width of
     * 1920 px it is 960, so the panel covers the right half.
     */
    private int rightTranslateX;
    private ObjectAnimator guideReturnAnimator, guideExitAnimator;
    private BaseProjectScreenActivity activity;
    private ImageView wifiRefreshImage;
    private ImageView accountRefreshImage;
    private SameWifiDeviceListAdapter wifiDeviceListAdapter;
    private SameAccountDeviceListAdapter accountDeviceAdapter;
    private OnActionListener onActionListener;
    /**
     * Set when a Wi-Fi browse starts and cleared only by the delayed task in updateDeviceList;
     * while true, taps on the Wi-Fi refresh area are ignored.
     */
    private boolean wifiSearching = false;
    private boolean accountSearching = false;
    private LelinkHelper lelinkHelper;
    private AccountProjectScreen mAccountProjectScreen;
    /**
     * Read by the owner through isDismissNeedUnbindService; only a Wi-Fi device pick makes it
     * false.
     */
    private boolean dismissNeedUnbindService = true;
    /**
     * The Wi-Fi device most recently picked; disConnectOtherDevices compares connected devices
     * against it.
     */
    private LelinkServiceInfo selectedServiceInfo;
    private WebView webView;
    private TextView wifiNotFindDevicesText;
    private TextView accountNotFindDevicesText;
    /**
     * Used only for postDelayed tasks, which run on the looper of the thread that constructs the
     * popup.
     */
    private PopupHandler handler = new PopupHandler(this);
    private ProjectScreenPagerAdapter pagerAdapter;

    /**
     * True only when an activity is set, the app is in the foreground and the popup is on screen;
     * the network callbacks change the UI only in that case.
     */
    private boolean isActivityForeground() {

        return activity != null
                && AppUtil.isAppOnForeground(activity)
                && isShowing();
    }

    public interface OnActionListener {
        void refresh();

        void dismiss();

        void postShow();

        void onSameWifiItemSelect(LelinkServiceInfo serviceInfo);

        void onSameAccountItemSelect(AccountProjectScreen accountProjectScreen, DeviceEntity deviceEntity);
    }

    /**
     * Acts only when the network is lost: both lists show the no-network message and both refresh
     * spinners stop. A regained network is handled by nowNetIsWifi or nowNetIsMobile.
     */
    @Override
    public void netChange(boolean netAvailable) {

        if (isActivityForeground()) {
            if (!netAvailable) {
                showWifiEmptyView(activity.getResources().getString(R.string.can_not_project_screen_because_of_no_net));
                setSameAccountDeviceListNoDataUI(activity.getResources().getString(R.string.can_not_project_screen_because_of_no_net));
                stopRefreshAnimation(accountRefreshImage);
                stopRefreshAnimation(wifiRefreshImage);
            }
        }
    }

    /**
     * Runs without the foreground check, so the Wi-Fi label is updated and a new browse starts
     * even while the popup is hidden.
     */
    @Override
    public void nowNetIsWifi() {

        updateWifiNameText();
        startWifiSearch();
    }

    /**
     * Replaces only the Wi-Fi list with the mobile-network message; the account list is left as it
     * is.
     */
    @Override
    public void nowNetIsMobile() {

        if (isActivityForeground()) {
            showWifiEmptyView(activity.getResources().getString(R.string.can_not_project_screen_because_of_mobile_net));
        }
    }

    /**
     * The label is hidden when no Wi-Fi name is known, but its text is set in both cases, so it is
     * ready when it is shown again.
     */
    private void updateWifiNameText() {

        if (TextUtils.isEmpty(PumpkinNetObserved.getInstance().getNowConnectWifiName())) {
            wifiNameText.setVisibility(View.GONE);
        } else {
            wifiNameText.setVisibility(View.VISIBLE);
        }
        wifiNameText.setText(String.valueOf("当前Wi-Fi: " + PumpkinNetObserved.getInstance().getNowConnectWifiName()));
    }

    public void setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
    }

    /**
     * Calling dismiss twice closes the panel from either open state. From EXITING, the first call
     * returns to SHOWN and the second starts the hide. From SHOWN, the first call hides and the
     * second finds HIDDEN and does nothing.
     */
    private void closeWindow() {

        dismiss();
        dismiss();
    }

    @Override
    public void dismiss() {

        // The net observer is removed only when the panel starts closing, and show adds it again.
        if (guideState == GUIDE_STATE_EXITING) {
            // First step back: the full-width guide view collapses to the half-width panel and the
            // popup stays open.
            guideState = GUIDE_STATE_SHOWN;
            guideText.setText(activity.getResources().getString(R.string.project_screen_guide));
            hideGuideAnimator.start();
            // initAnimators has already built this animator on guideText during construction, so
            // this fallback on leftLayout runs only if it is still null.
            if (null == guideReturnAnimator) {
                guideReturnAnimator = ObjectAnimator.ofFloat(leftLayout, "translationX",
                        AppUtil.getScreenRealWidth(activity) - AppUtil.dp2px(activity, 20.0f), AppUtil.dp2px(activity, 20.0f));
                guideReturnAnimator.setDuration(400);
            }
            guideReturnAnimator.start();
        } else {
            // In HIDDEN state this branch is skipped, so extra dismiss calls while the panel is
            // already closing do nothing.
            if (guideState == GUIDE_STATE_SHOWN) {
                guideState = GUIDE_STATE_HIDDEN;
                PumpkinNetObserved.getInstance().removeNetObserver(this);
                hideAnimator.start();
                // The 400 ms delay matches hideAnimator's duration, so the window is removed only
                // after the panel has slid off screen.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        superDismiss();
                    }
                }, 400);
            }
        }
    }

    /**
     * Keeps the popup only through a weak reference; handleMessage is empty because the handler is
     * used just to post delayed runnables.
     */
    private class PopupHandler extends Handler {

        private WeakReference<ProjectScreenActionPopupWindow> activityRef;

        private PopupHandler(ProjectScreenActionPopupWindow activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    public boolean isDismissNeedUnbindService() {
        return dismissNeedUnbindService;
    }

    /**
     * All setup happens in the constructor, so both device searches start before show is first
     * called.
     */
    public ProjectScreenActionPopupWindow(BaseProjectScreenActivity activity) {
        initViews(activity);
    }

    private void initViews(BaseProjectScreenActivity activity) {
        // The helper and account searcher are obtained first because searchAllDevices at the end
        // of this method uses both.
        lelinkHelper = PumpkinGlobal.getInstance().getLelinkHelper(activity);
        mAccountProjectScreen = new AccountProjectScreen();
        // Registers for network callbacks at once, so network changes are delivered even before
        // the first show.
        PumpkinNetObserved.getInstance().addNetObserver(this);
        rightTranslateX = AppUtil.getScreenRealWidth(activity) / 2;
        PkLog.i(TAG, "zhang rightTranslateX = " + rightTranslateX + " *** width " + AppUtil.getScreenRealWidth(activity)
                + " &&& height " + AppUtil.getScreenRealHeight(activity) + " ^^^ " + AppUtil.getStatusBarHeight(activity));
        // activity must be set before the inflation and resource lookups that follow.
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.project_screen_popup_window, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        // Outside-touchable is what lets the touch interceptor below receive ACTION_OUTSIDE
        // events.
        setOutsideTouchable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.project_screen_popup_window_bg));
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch outside the window goes through the stepwise dismiss and is consumed;
                // every other touch goes on to the content.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Applies the size, clipping and touch settings above to the popup.
        update();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

                // The listener's dismiss callback runs before the flag is reset, so inside it
                // isDismissNeedUnbindService still reports false after a Wi-Fi pick.
                if (onActionListener != null) {
                    onActionListener.dismiss();
                }
                dismissNeedUnbindService = true;
            }
        });
        // Order matters: the views must exist before the searches touch the refresh images and
        // adapters, and before initAnimators builds animators on contentView and guideText.
        initContentViews();
        searchAllDevices();
        initAnimators();
    }

    /**
     * Each animator is built only if null, so repeated calls reuse the existing ones. The four
     * contentView animators move between screen width (off screen), rightTranslateX (half-width
     * panel) and 0 (full width); all last 400 ms.
     */
    private void initAnimators() {
        if (null == showAnimator) {
            showAnimator = ObjectAnimator.ofFloat(contentView, "translationX", AppUtil.getScreenWidth(activity), rightTranslateX);
            showAnimator.setDuration(400);
        }
        if (null == showGuideAnimator) {
            // Widens the panel from half width to full width when the guide is opened.
            showGuideAnimator = ObjectAnimator.ofFloat(contentView, "translationX", rightTranslateX, 0);
            showGuideAnimator.setDuration(400);
        }
        if (null == hideAnimator) {
            hideAnimator = ObjectAnimator.ofFloat(contentView, "translationX", rightTranslateX, AppUtil.getScreenWidth(activity));
            hideAnimator.setDuration(400);
        }
        if (null == hideGuideAnimator) {
            hideGuideAnimator = ObjectAnimator.ofFloat(contentView, "translationX", 0, rightTranslateX);
            hideGuideAnimator.setDuration(400);
        }
        // Slides guideText from near the right edge back to 20 dp from the left.
        if (null == guideReturnAnimator) {
            guideReturnAnimator = ObjectAnimator.ofFloat(guideText, "translationX",
                    AppUtil.getScreenRealWidth(activity) - AppUtil.dp2px(activity, 20.0f), AppUtil.dp2px(activity, 20.0f));
            guideReturnAnimator.setDuration(400);
        }
        if (null == guideExitAnimator) {
            guideExitAnimator = ObjectAnimator.ofFloat(guideText, "translationX", AppUtil.dp2px(activity, 20.0f),
                    AppUtil.getScreenRealWidth(activity) - AppUtil.dp2px(activity, 20.0f));
            guideExitAnimator.setDuration(400);
        }
    }

    /**
     * Ignored while already showing, so a second call does not restart the animation or register
     * the delayed work twice.
     */
    public void show(View view) {

        if (isShowing()) {
            return;
        }
        // Resets the state on every show, so a panel closed from any state reopens at half width.
        guideState = GUIDE_STATE_SHOWN;
        // Removing before adding keeps the constructor's registration, or one left from an earlier
        // show, from being added a second time.
        PumpkinNetObserved.getInstance().removeNetObserver(this);
        PumpkinNetObserved.getInstance().addNetObserver(this);
        // The animation starts before showAtLocation, so the panel slides in from off screen
        // instead of first appearing at its final position.
        showAnimator.start();
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        // The 600 ms delay outlasts the 400 ms slide-in, and by then the decor view exists, so
        // tapping the area outside the panel can dismiss it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // May be null if the reflective lookup fails; the click listener is then skipped,
                // but postShow is still sent.
                View decorView = (View) getDecorView2();
                if (decorView != null) {
                    decorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dismiss();
                        }
                    });
                }
                if (onActionListener != null) {
                    onActionListener.postShow();
                }
            }
        }, 600);
    }

    // window显示后获取window的根布局（真正绘制的View）
    private Object getDecorView2() {

        // Reads PopupWindow's private mDecorView field by reflection. getSuperclass is resolved
        // from the runtime class, so it reaches PopupWindow only while this class is not itself
        // subclassed. Any failure is logged and null is returned.
        Object decorView = null;
        try {
            Field declaredField =
                    getClass().getSuperclass().getDeclaredField("mDecorView");
            declaredField.setAccessible(true);
            decorView = declaredField.get(this);
        } catch (Exception e) {
            PkLog.e(TAG, e.getLocalizedMessage());
        }

        return decorView;
    }

    private void initContentViews() {

        //隐藏虚拟按键
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Whenever system UI visibility changes, for example when the user swipes the bars in, the
        // full-screen flags are applied again. On KitKat and newer, immersive sticky mode is used;
        // older versions fall back to low-profile.
        activity.getWindow().getDecorView()
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // 系统栏显示后重新隐藏
                        int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                    }
                });
        leftLayout = contentView.findViewById(R.id.layout_left);
        rightLayout = contentView.findViewById(R.id.layout_right);
        // Because this panel consumes its own clicks, taps inside it do not reach the decor view
        // listener set in show, which would dismiss the popup.
        rightLayout.setOnClickListener(new View.OnClickListener() {// 防止点击空部分会dismiss
            @Override
            public void onClick(View v) {
            }
        });
        // 添加ViewPager和Tab
        viewPager = contentView.findViewById(R.id.viewPager);
        tabLayout = contentView.findViewById(R.id.tab_layout);
        // Tab selection needs no extra handling here because the tab layout is bound to the
        // ViewPager below.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // 投屏引导文字
        guideText = contentView.findViewById(R.id.tv_project_screen_guide);
        // The guide label toggles: from SHOWN it widens the panel to show the guide and logs an
        // action; from EXITING it narrows the panel again. In HIDDEN it does nothing.
        guideText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (guideState) {
                    case GUIDE_STATE_SHOWN:
                        guideState = GUIDE_STATE_EXITING;
                        guideText.setText(activity.getResources().getString(R.string.exit_project_screen_guide));
                        showGuideAnimator.start();
                        VCLogGlobal.getInstance().setActionLog("B7");
                        break;
                    case GUIDE_STATE_EXITING:
                        guideState = GUIDE_STATE_SHOWN;
                        guideText.setText(activity.getResources().getString(R.string.project_screen_guide));
                        hideGuideAnimator.start();
                        break;
                }
            }
        });
        // 关闭布局
        closeLayout = contentView.findViewById(R.id.img_close);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The guide page is loaded once from a URL kept in shared preferences; zoom is off, and a
        // plain WebViewClient keeps link navigation inside this WebView.
        webView = contentView.findViewById(R.id.webView);
        webView.getSettings().setSupportZoom(false); //不支持缩放
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(SPUtils.getInstance().getString("SCREEN_PROJECTION_STR"));
        // Both pages inflate the same layout, so each view lookup below must go through its own
        // page root.
        View wifiRecyclerViewLayout = inflater.inflate(R.layout.base_device_recycler_view, null);
        View accountRecyclerViewLayout = inflater.inflate(R.layout.base_device_recycler_view, null);
        // The order of the pages must match tabTitleIds in the pager adapter: index 0 is Wi-Fi and
        // index 1 is account.
        List<View> viewList = new ArrayList<>();// 页面数据
        viewList.add(wifiRecyclerViewLayout);
        viewList.add(accountRecyclerViewLayout);
        pagerAdapter = new ProjectScreenPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // 初始化Wi-Fi页面投屏内容
        wifiNameText = wifiRecyclerViewLayout.findViewById(R.id.textView);
        wifiRefreshImage = wifiRecyclerViewLayout.findViewById(R.id.img_refresh);
        wifiScrollView = wifiRecyclerViewLayout.findViewById(R.id.scrollView);
        wifiRefreshLayout = wifiRecyclerViewLayout.findViewById(R.id.layout_refresh);
        wifiRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wifiSearching) {
                    startWifiSearch();
                }
            }
        });
        wifiNotFindDevicesText = wifiRecyclerViewLayout.findViewById(R.id.tv_not_find_devices);
        wifiNotFindDevicesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VCLogGlobal.getInstance().setActionLog("B47");
                String leBo = SPUtils.getInstance().getString("SCREEN_PROJECTION_STR_LEBO");
                activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("WEB_H5", leBo));
            }
        });
        wifiRecyclerView = wifiRecyclerViewLayout.findViewById(R.id.recyclerView);
        wifiRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager wifiLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        wifiRecyclerView.setLayoutManager(wifiLayoutManager);
        wifiDeviceListAdapter = new SameWifiDeviceListAdapter(R.layout.item_textview);
        wifiRecyclerView.setAdapter(wifiDeviceListAdapter);
        // Default_List_NoData_View
        if (PumpkinNetObserved.getInstance().getNowNetType().equals("1")) {
            // The net type is compared as a string: "1" shows the Wi-Fi name, "0" shows the
            // mobile-network message, and any other value shows the no-network message.
            updateWifiNameText();
        } else if (PumpkinNetObserved.getInstance().getNowNetType().equals("0")) {
            showWifiEmptyView(activity.getResources().getString(R.string.can_not_project_screen_because_of_mobile_net));
        } else {
            showWifiEmptyView(activity.getResources().getString(R.string.can_not_project_screen_because_of_no_net));
        }
        wifiDeviceListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // Without a listener the tap is ignored. Without the helper, an error is recorded
                // and nothing connects.
                if (onActionListener == null) {
                    return;
                }
                if (lelinkHelper == null) {
                    ExceptionErrorCollectManager.getInstance().collectError(new Exception("mLelinkHelper == null"));
                    return;
                }
                // The picked device is remembered so that disConnectOtherDevices can compare
                // against it.
                selectedServiceInfo = wifiDeviceListAdapter.getItem(position);
                lelinkHelper.connect(wifiDeviceListAdapter.getData().get(position));
                onActionListener.onSameWifiItemSelect(wifiDeviceListAdapter.getData().get(position));
                // The flag stays false until the dismiss listener has run, and is restored there.
                dismissNeedUnbindService = false;
                // Connecting and notifying the listener happen before the window starts closing.
                closeWindow();
            }
        });
        // 初始化账号投屏Tab内容
        accountRefreshImage = accountRecyclerViewLayout.findViewById(R.id.img_refresh);
        accountScrollView = accountRecyclerViewLayout.findViewById(R.id.scrollView);
        accountRefreshLayout = accountRecyclerViewLayout.findViewById(R.id.layout_refresh);
        // A tap starts a search only if none is running, but it always logs the action. If a
        // search is then running, either new or already under way, the spinner is started again.
        accountRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!accountSearching) {
                    searchSameAccountDevices();
                }
                VCLogGlobal.getInstance().setActionLog("B8");
                if (accountSearching) {
                    startRefreshAnimation(accountRefreshImage);
                }
            }
        });
        // The account page has no title or help link, so both views from the shared layout are
        // hidden.
        accountTitleText = accountRecyclerViewLayout.findViewById(R.id.textView);
        accountTitleText.setVisibility(View.GONE);
        accountNotFindDevicesText = accountRecyclerViewLayout.findViewById(R.id.tv_not_find_devices);
        accountNotFindDevicesText.setVisibility(View.GONE);
        accountRecyclerView = accountRecyclerViewLayout.findViewById(R.id.recyclerView);
        accountRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager accountLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        accountRecyclerView.setLayoutManager(accountLayoutManager);
        accountDeviceAdapter = new SameAccountDeviceListAdapter(R.layout.item_textview);
        accountRecyclerView.setAdapter(accountDeviceAdapter);
        accountDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                if (onActionListener == null) {
                    return;
                }
                // Unlike a Wi-Fi pick, an account pick leaves dismissNeedUnbindService true and
                // closes the window before the listener is told.
                closeWindow();
                onActionListener.onSameAccountItemSelect(
                        mAccountProjectScreen, accountDeviceAdapter.getItem(position));
            }
        });
    }

    /**
     * Called once from the constructor; later searches start from the refresh taps or from network
     * callbacks.
     */
    private void searchAllDevices() {
        startWifiSearch();
        searchSameAccountDevices();
    }

    private View inflateLayout(int layout) {
        return inflater.inflate(layout, null);
    }

    /**
     * Disconnects each connected device that isSameDevice matches with selectedServiceInfo; if
     * nothing has been picked, nothing matches and nothing is disconnected.
     */
    public void disConnectOtherDevices() {

        for (LelinkServiceInfo lelinkServiceInfo : lelinkHelper.getConnectInfos()) {
            if (isSameDevice(selectedServiceInfo, lelinkServiceInfo)) {
                lelinkHelper.disConnect(lelinkServiceInfo);
            }
        }
    }

    private boolean isSameDevice(LelinkServiceInfo selectedInfo, LelinkServiceInfo lelinkServiceInfo) {

        // Matching UIDs (both non-null) return true at once; otherwise IP and name must both
        // match. For example, UIDs "a" and "b" with the same IP and name still count as the same
        // device. Any exception counts as no match.
        if (selectedInfo == null || lelinkServiceInfo == null) {
            return false;
        }
        try {
            if (lelinkServiceInfo.getUid() != null && selectedInfo.getUid() != null) {
                if (TextUtils.equals(lelinkServiceInfo.getUid(), selectedInfo.getUid())) {
                    return true;
                }
            }
            return TextUtils.equals(lelinkServiceInfo.getIp(), selectedInfo.getIp())
                    && TextUtils.equals(lelinkServiceInfo.getName(), selectedInfo.getName());
        } catch (Exception e) {
            PkLog.e(TAG, e + "");
            return false;
        }
    }

    // 账号投屏 推荐设备 无数据
    public void setSameAccountDeviceListNoDataUI(String msg) {
        // A new empty view is inflated on every call, and a null message shows as blank. The data
        // is cleared in place and the adapter is notified before the empty view is set.
        View emptyView = inflateLayout(R.layout.layout_can_not_project_screen);
        TextView textView = emptyView.findViewById(R.id.tv_content);
        textView.setText(msg == null ? "" : msg);
        accountNotFindDevicesText.setVisibility(View.GONE);
        accountDeviceAdapter.getData().clear();
        accountDeviceAdapter.notifyDataSetChanged();
        accountDeviceAdapter.setEmptyView(emptyView);
    }

    /**
     * Also hides the Wi-Fi name label, because the message replaces the whole list.
     */
    private void showWifiEmptyView(String msg) {
        wifiNameText.setVisibility(View.GONE);
        View emptyView = inflateLayout(R.layout.layout_can_not_project_screen);
        TextView textView = emptyView.findViewById(R.id.tv_content);
        textView.setText(msg == null ? "" : msg);
        wifiDeviceListAdapter.getData().clear();
        wifiDeviceListAdapter.notifyDataSetChanged();
        wifiDeviceListAdapter.setEmptyView(emptyView);
    }

    /**
     * Stops the spinner in every case, but a null or empty list leaves the current rows unchanged;
     * the search callback sends empty results to setSameAccountDeviceListNoDataUI instead.
     */
    public void setSameAccountDeviceList(List<DeviceEntity> sameAccountDevices) {
        stopRefreshAnimation(accountRefreshImage);// 结束旋转动画
        PkLog.e(TAG,
                "same_account - " + (sameAccountDevices == null ? "null" : sameAccountDevices.size()));
        if (sameAccountDevices == null || sameAccountDevices.size() == 0) {
        } else {
            accountDeviceAdapter.setNewData(sameAccountDevices);
        }
    }

    //创建一个旋转动画
    private Animation createRotateAnimation() {
        // A fresh animation is built for each start; the linear interpolator keeps the spin at
        // constant speed.
        Animation rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim_around_center);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        return rotateAnim;
    }

    //开始旋转动画
    private void startRefreshAnimation(ImageView imageView) {
        // Setting and then starting the animation restarts the spin even if the image is already
        // spinning.
        Animation rotateAnim = createRotateAnimation();
        imageView.setAnimation(rotateAnim);
        imageView.startAnimation(rotateAnim);
    }

    //结束旋转动画
    private void stopRefreshAnimation(ImageView imageView) {
        imageView.clearAnimation();
    }

    //Wifi投屏搜索
    private void startWifiSearch() {
        PkLog.i(TAG, "调用 getSameWifiDevice() 方法 ... ");
        // The flag and spinner are set even when there is no helper, in which case no browse
        // actually starts.
        wifiSearching = true;
        startRefreshAnimation(wifiRefreshImage);
        if (lelinkHelper != null) {
            lelinkHelper.browse(0);
        }
    }

    // 账号投屏搜索
    private void searchSameAccountDevices() {
        // 先判断是否联网了，没网更新UI后直接返回
        if (!PumpkinNetObserved.getInstance().netWorkIsAvailable()) {
            // Without network the search is skipped and accountSearching stays false, so the
            // refresh tap does not start the spinner.
            String msg = activity.getResources().getString(R.string.can_not_project_screen_because_of_no_net);
            setSameAccountDeviceListNoDataUI(msg);
            return;
        }
        accountSearching = true;
        startRefreshAnimation(accountRefreshImage);
        // The callback stops the spinner and clears accountSearching for both empty and non-empty
        // results.
        mAccountProjectScreen.searchSameAccountDevice(new AccountProjectScreen.OnFindSameAccountDeviceListener() {
            @Override
            public void onResult(List<DeviceEntity> sameAccountDevices) {

                if (sameAccountDevices != null && sameAccountDevices.size() != 0) {
                    setSameAccountDeviceList(sameAccountDevices);
                } else {
                    String msg = activity.getResources().getString(R.string.please_check_device_account_is_open_and_same);
                    setSameAccountDeviceListNoDataUI(msg);
                }
                // 停止刷新的动画
                stopRefreshAnimation(accountRefreshImage);
                accountSearching = false;
            }
        });
    }

    // 刷新Wi-Fi投屏设备列表，3秒后停止旋转图标动画
    public void updateDeviceList() {
        // Any network type other than "1" only stops the spinner and leaves wifiSearching as it
        // is.
        if (!PumpkinNetObserved.getInstance().getNowNetType().equals("1")) {
            stopRefreshAnimation(wifiRefreshImage);
            return;
        }
        // The current helper results replace the rows at once; only the empty-state check and the
        // end of the spinner wait for the delay.
        final List<LelinkServiceInfo> devices = lelinkHelper.getInfos();
        PkLog.d(TAG, "updateDeviceList....." + (devices != null ? devices.size() : "0"));
        updateWifiNameText();
        wifiDeviceListAdapter.getData().clear();
        wifiDeviceListAdapter.addData(devices);
        // 设定一个延时操作保证动画效果
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                wifiSearching = false;
                // The empty message appears only if both the captured result and the adapter are
                // still empty when the 3 s delay ends, so rows added in the meantime are kept.
                if ((devices == null || devices.size() == 0) && (wifiDeviceListAdapter.getData().size() == 0)) {
                    String msg = activity.getResources().getString(R.string.please_check_device_wifi_is_same);
                    showWifiEmptyView(msg);
                }
                stopRefreshAnimation(wifiRefreshImage);
            }
        }, 3000);
    }

    /**
     * Each row shows the entity's device_name as text.
     */
    public class SameAccountDeviceListAdapter extends BaseQuickAdapter<DeviceEntity, BaseViewHolder> {

        public SameAccountDeviceListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceEntity item) {
            helper.setText(R.id.txt_device, String.valueOf(item.device_name));
        }
    }

    /**
     * Each row shows the service info's name as text.
     */
    public class SameWifiDeviceListAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

        private SameWifiDeviceListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, LelinkServiceInfo item) {
            helper.setText(R.id.txt_device, String.valueOf(item.getName()));
        }
    }

    /**
     * Serves the fixed list of page views built in initContentViews; it does not create pages
     * itself.
     */
    private class ProjectScreenPagerAdapter extends PagerAdapter {
        private List<View> pageViews;
        /**
         * Titles by page index, so the pager adapter covers at most two titled pages.
         */
        private int[] tabTitleIds = {
                R.string.projection_screen_model_title_wifi,
                R.string.projection_screen_model_title_account
        };

        private ProjectScreenPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        /**
         * A null page list gives zero pages.
         */
        @Override
        public int getCount() {
            return (null != pageViews) ? pageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page from the container but keeps it in pageViews, so it can be added
            // again later.
            container.removeView(pageViews.get(position));
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions from 2 upward have no title and return null.
            if (position < 2) {
                return activity.getResources().getString(tabTitleIds[position]);
            }
            return null;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Adds the prebuilt page view to the container on each call; destroyItem must remove
            // it first, or it would be added again while it still has a parent.
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        /**
         * Tab 0 starts with the selected look, matching setCurrentTab(0); other tabs get the
         * darker background and a hidden indicator.
         */
        public View getCustomTabView(ViewGroup parent, int position) {

            View view = inflater.inflate(R.layout.layout_project_screen_window_tab, parent, false);
            TextView indicator = (TextView) view.findViewById(R.id.imageView);

            if (position == 0) {
                indicator.setVisibility(View.VISIBLE);
                view.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_f21c1c1c));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_f2222222));
                indicator.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        /**
         * Gives a tab view the selected background and shows its indicator; the reverse of
         * tabUnselect.
         */
        public void tabSelect(View view) {
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_f21c1c1c));
            TextView indicator = (TextView) view.findViewById(R.id.imageView);
            indicator.setVisibility(View.VISIBLE);
        }

        /**
         * Gives a tab view the unselected background and hides its indicator.
         */
        public void tabUnselect(View view) {
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_f2222222));
            TextView indicator = (TextView) view.findViewById(R.id.imageView);
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Calls the real PopupWindow dismiss, bypassing the stepwise override; this is the step that
     * fires the OnDismissListener.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
