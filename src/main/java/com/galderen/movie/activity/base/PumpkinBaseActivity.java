/*
 * Base for the app's screens that adds a shared loading indicator, keyboard hiding,
 * customer-service chat access, quick-tap filtering and process exit on top of the casting-button
 * base. On creation each instance registers its own receiver for five jump actions and unregisters
 * it in onDestroy. Every live screen therefore hears each jump broadcast and decides for itself,
 * by its own class and by the screen ActivityShowingManager reports as current, whether to open
 * the renewal, overseas payment, login, multifunction or classification-error screen. onResume
 * records the screen as current in PumpkinGlobal and ActivityShowingManager, logs how the app was
 * entered and opens the chat service, which onPause closes again. Loading appears as a dialog or,
 * when loadingStyleIsDialog returns false, as a ring added to the content view, and onStop always
 * hides it.
 */
package com.galderen.movie.activity.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.welrafen.vd.PumpkinVideoViewUtils;
import com.welrafen.view.LoadingCircleProgressBar;
import com.galderen.movie.R;
import com.galderen.movie.activity.alipush.ActivityShowingManager;
import com.galderen.movie.activity.classify.ClassifyErrorActivity;
import com.galderen.movie.activity.login.DetainmentActivity;
import com.galderen.movie.activity.login.LoginActivity;
import com.galderen.movie.activity.login.MultifunctionActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.renew.Renew461Activity;
import com.galderen.movie.activity.setting.AboutActivity;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.activity.web.InternationalPayTipActivity;
import com.galderen.movie.activity.web.PayRecordActivity;
import com.galderen.movie.activity.web.PayWebActivity;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.imagecache.MQGlideImageLoader4;
import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.DownloadManager;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.StatusBarUtil;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.customdialog.ConfirmDialog;
import com.galderen.movie.view.customdialog.LoadingDialog;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.ExecutorUtils;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 基类
 */

public abstract class PumpkinBaseActivity extends PumpkinProjectScreenQuickBtnActivity {
    protected ProgressDialog progressDialog;//进度条
    private final String logTag2 = PumpkinBaseActivity.class.getName();
    private LoadingDialog loadingDialog = null;  //统一的加载loadding对话框
    private ConfirmDialog confirmDialog = null;
    public static final String JUMP_TO_RENEWACTIVITY = "JUMP_TO_RENEWACTIVITY";
    public static final String JUMP_TO_LOGINACTIVITY = "JUMP_TO_LOGINACTIVITY";
    public static final String JUMP_TO_MUTIFUNCTION_ACTIVITY = "JUMP_TO_MUTIFUNCTION_ACTIVITY";
    public static final String JUMP_TO_OVERSEASACTIVITY = "JUMP_TO_OVERSEASACTIVITY";
    public static final String SESSION_ERROR = "session_error";
    public static final String JUMP_TO_CLASSFY_ERROR_ACTIVITY = "JUMP_TO_CLASSFY_ERROR_ACTIVITY";
    /**
     * Time of the latest renewal jump request and of the latest one acted on, both from
     * SystemClock.elapsedRealtime; their gap feeds the 3000 ms check that login screens apply in
     * jumpReceiver.
     */
    private long lastJumpTime = 0;
    private long lastHandledJumpTime = 0;

    private LoadingCircleProgressBar loadingProgressBar;

    /**
     * Same object as this, set in onCreate; the receiver uses it to start screens and to test
     * which screen class its copy belongs to.
     */
    private Activity hostActivity;
    /**
     * Created only when openAboutMe returns true; while it is null, requestStoragePermission shows
     * a toast and stops.
     */
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        registerJumpReceiver();

        // RxPermissions is set up here during onCreate, so a screen that wants the storage request
        // must return true from openAboutMe.
        if (openAboutMe()) {
            rxPermissions = new RxPermissions(this);
        }

        // 设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.color_FE4284);
    }

    /**
     * 加载进度是否使用对话框样式，返回false时使用环形进度条
     *
     * @return 默认true
     */
    protected boolean loadingStyleIsDialog() {
        return true;
    }

    /**
     * Only for the ring style: each call builds a new 40 by 40 dp ring and centres it over the
     * android.R.id.content root of the activity found from this context; dismissProgressDialog
     * removes it from that same root.
     */
    private void findContentLayout() {
        if (loadingStyleIsDialog()) return;
        loadingProgressBar = new LoadingCircleProgressBar(this);
        Activity activity = PumpkinVideoViewUtils.scanForActivity(this);
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AppUtil.dp2px(this, 40), AppUtil.dp2px(this, 40));
        lp.gravity = Gravity.CENTER;
        rootView.addView(loadingProgressBar, lp);
    }

    /**
     * Whether the screen waits for the result of a WeChat share it starts (startObserveWxShare)
     * and hears it through wxShareCompleteCallBack. Nothing in this tree sends that result.
     */
    protected boolean isNeedObserveWxCallBackResult() {
        return false;
    }

    protected void startObserveWxShare() {
    }

    protected void wxShareCompleteCallBack() {
    }

    /**
     * 是否支持关于我们，返回true时初始化权限请求
     *
     * @return 默认是false
     */
    protected boolean openAboutMe() {
        return false;
    }


    protected void aboutMe() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        if (rxPermissions == null) {
            ToastUtil.showToast("openAboutMe() need return true ", 2000);
            return;
        }

        // Asks for write access to external storage and opens the chat screen only when it is
        // granted; a denial does nothing.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        openCustomerService();
                    }
                });
    }

    private void openCustomerService() {
        // The chat SDK's image loader is set before the intent is built, so the chat screen loads
        // images through the Glide-based loader.
        MQImage.setImageLoader(new MQGlideImageLoader4());

        MQIntentBuilder builder = new MQIntentBuilder(this);
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        // Without a logged-in user the chat opens with no client details and no customised id.
        if (userInfo != null) {
            HashMap<String, String> clientInfo = new HashMap<>();
            clientInfo.put("name", userInfo.user_nickname);
            clientInfo.put("avatar", userInfo.user_photo);
            // Gender "1" maps to 男; any other value, null included, maps to 女.
            clientInfo.put("gender", (userInfo.user_gender != null && userInfo.user_gender.equals("1")) ? "男" : "女");
            clientInfo.put("tel", userInfo.user_phone);
            builder.setClientInfo(clientInfo);
            builder.setCustomizedId(String.valueOf(userInfo.user_id));
        }
        Intent intent = builder.build();
        startActivity(intent);

    }

    private void updateLocale(Locale l) {
        PkLog.i("9999", "l:" + l.getCountry());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // 本地语言设置
        configuration.locale = l;
        resources.updateConfiguration(configuration, dm);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog = null;
        }
        // Unregistering before the superclass teardown stops the destroyed screen from acting on
        // later jump broadcasts.
        unregisterJumpReceiver();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // 关闭客服服务
        super.onPause();
        MQManager.getInstance(this).closeMeiqiaService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides whichever loading style is in use, so no loader stays up after the screen leaves
        // view.
        dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        PkLog.d(logTag2, "onResume");
        super.onResume();
        // 设置当前
        PumpkinGlobal.getInstance().mActivity = this;
        ActivityShowingManager.getInstance().setCurrentActivity(this);
        // A push launch takes priority. The flag is consumed once and logged as a PUSH start with
        // the push id. The method then returns after opening the chat service, so the background
        // check is skipped for that resume.
        if (PumpkinAppGlobal.getInstance().isStartupByPush) {
            PumpkinAppGlobal.getInstance().isStartupByPush = false;
            PumpkinGlobal.STARTUP_KIND startupKind = PumpkinGlobal.STARTUP_KIND.PUSH;
            PkLog.i("2222", "push");
            PumpkinGlobal.getInstance().setStartUpLog(startupKind, PumpkinAppGlobal.getInstance().pushId);
            // 开启客服服务
            MQManager.getInstance(this).openMeiqiaService();
            return;
        } else {
            // isBackground comes from a superclass; when set, the return is logged as a BACKGROUND
            // start with an empty id and the flag is cleared, so only the first resume afterwards
            // counts.
            if (isBackground) {
                isBackground = false;
                PumpkinGlobal.STARTUP_KIND startupKind = PumpkinGlobal.STARTUP_KIND.BACKGROUND;
                PkLog.i("2222", "background");
                PumpkinGlobal.getInstance().setStartUpLog(startupKind, "");
            }
        }
        // 开启客服服务
        MQManager.getInstance(this).openMeiqiaService();
    }


    /**
     * 隐藏键盘
     *
     * @param v 游标加载所在的输入框对象
     */
    public void hideSoftInput(View v) {
        if (v == null) {
            return;
        }
        // Uses the shared InputMethodManager from PumpkinGlobal; any exception while hiding is
        // reported to the error collector and swallowed.
        InputMethodManager imm = PumpkinGlobal.getInstance().getInputMethodManager();
        try {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ee) {
            ExceptionErrorCollectManager.getInstance().collectError(ee);
            ee.printStackTrace();
        }
    }

    /**
     * 隐藏键盘,不用传递键盘
     */
    public void hideSoftInput() {
        // Hides the keyboard through the window's decor view, so no input view is needed; it does
        // nothing if the decor view does not exist yet.
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getWindow().peekDecorView() != null && manager != null) {
            manager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 显示ProgressDialog等待框
     */
    public void showProgressDialog(Context context) {
        // Dialog style builds a new LoadingDialog on every call; ring style adds a fresh ring to
        // the content root through findContentLayout.
        if (loadingStyleIsDialog()) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        } else {
            findContentLayout();
            if (loadingProgressBar != null) {
                loadingProgressBar.show();
            }
        }
    }

    /**
     * 隐藏ProgressDialog等待框
     */
    public void dismissProgressDialog() {
        // Uses the same style check as showProgressDialog. The ring is hidden and then removed
        // from the content root, so the next show starts with a new one.
        if (loadingStyleIsDialog()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            if (loadingProgressBar != null) {
                loadingProgressBar.hide();
                Activity activity = PumpkinVideoViewUtils.scanForActivity(this);
                ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
                rootView.removeView(loadingProgressBar);
            }
        }
    }

    /**
     * Each live screen registers its own copy of this receiver, so the checks against hostActivity
     * decide which copies act on a broadcast.
     */
    private BroadcastReceiver jumpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(JUMP_TO_RENEWACTIVITY)) {
                // 跳转到续费界面
                if ((ActivityShowingManager.getInstance().getCurrentActivity() instanceof Renew461Activity)) {
                    return;
                }
                lastJumpTime = SystemClock.elapsedRealtime();

                PkLog.e("4444", "onPageJumpBroadcastReceiver--->" + hostActivity.getClass().toString());
                // The jump is dropped when this copy belongs to HorizontalActivity or
                // PayWebActivity. On LoginActivity it goes ahead only if a user is logged in, the
                // gap exceeds 3000 ms and the screen is none of the listed exceptions. Other
                // screens ignore the gap. Example: handled at 10000 ms and requested at 12500 ms
                // gives 2500, so a login screen drops it while other screens act.
                if (hostActivity instanceof HorizontalActivity
                        || hostActivity instanceof PayWebActivity
                        || (hostActivity instanceof LoginActivity
                        && !(LoginUserManager.getInstance().getUserInfo() != null
                        && !(hostActivity instanceof MultifunctionActivity)
                        && !(hostActivity instanceof Renew461Activity)
                        && !(hostActivity instanceof DetainmentActivity)
                        && lastJumpTime - lastHandledJumpTime > 3000
                        && !(hostActivity instanceof PayRecordActivity)))) {
                    return;
                }
                // Records this jump as handled, so the login screen's gap is measured from here;
                // the shared vipStatus is set before the screen is opened.
                lastHandledJumpTime = lastJumpTime;
                PumpkinGlobal.getInstance().vipStatus = 3;
                PkLog.i("4444", "MultifunctionActivity------>" + PumpkinGlobal.getInstance().isOverseas);
                // Overseas users go to the international payment tip and everyone else to the
                // renewal screen with MULTIFUNCTION_TYPE 1; both use FLAG_ACTIVITY_CLEAR_TOP.
                if (PumpkinGlobal.getInstance().isOverseas) {
                    Intent overseasactivity = new Intent(hostActivity, InternationalPayTipActivity.class);
                    overseasactivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    hostActivity.startActivity(overseasactivity);
                } else {
                    Intent transIntent = new Intent(hostActivity, Renew461Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    transIntent.putExtra("MULTIFUNCTION_TYPE", 1);
                    hostActivity.startActivity(transIntent);
                }
            } else if (action.equals(JUMP_TO_OVERSEASACTIVITY)) {
                if (hostActivity instanceof InternationalPayTipActivity) {
                    return;
                }
                // Marks the user as overseas, so later renewal jumps choose the international
                // payment tip, then opens it and finishes this screen.
                PumpkinGlobal.getInstance().isOverseas = true;
                Intent transIntent = new Intent(hostActivity, InternationalPayTipActivity.class);
                transIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                hostActivity.startActivity(transIntent);
                hostActivity.finish();
            } else if (action.equals(JUMP_TO_LOGINACTIVITY)) {
                // Every live screen that hears this opens the login screen and finishes itself.
                Intent transIntent = new Intent(hostActivity, LoginActivity.class);
                transIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                hostActivity.startActivity(transIntent);
                hostActivity.finish();
            } else if (action.equals(JUMP_TO_MUTIFUNCTION_ACTIVITY)) {
                Intent transIntent = new Intent(hostActivity, MultifunctionActivity.class);
                transIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passes on the broadcast's session_error flag, or false when it is absent.
                transIntent.putExtra(SESSION_ERROR, intent.getBooleanExtra(SESSION_ERROR, false));
                hostActivity.startActivity(transIntent);
                hostActivity.finish();
            } else if (action.equals(JUMP_TO_CLASSFY_ERROR_ACTIVITY)) {
                hostActivity.startActivity(new Intent(hostActivity, ClassifyErrorActivity.class));
                //只有电影详情界面在跳转到分类界面后关闭
                if (hostActivity instanceof MovieDetailAndCommentActivity) {
                    hostActivity.finish();
                }
            }
        }
    };

    private void registerJumpReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(PumpkinBaseActivity.JUMP_TO_RENEWACTIVITY);
        myIntentFilter.addAction(PumpkinBaseActivity.JUMP_TO_LOGINACTIVITY);
        myIntentFilter.addAction(PumpkinBaseActivity.JUMP_TO_MUTIFUNCTION_ACTIVITY);
        myIntentFilter.addAction(
                PumpkinBaseActivity.JUMP_TO_OVERSEASACTIVITY);
        myIntentFilter.addAction(
                PumpkinBaseActivity.JUMP_TO_CLASSFY_ERROR_ACTIVITY);
        // From Android 13 the receiver is registered as not exported, so broadcasts sent by other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(jumpReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(jumpReceiver, myIntentFilter);
        }
    }

    private void unregisterJumpReceiver() {
        // The field is cleared after unregistering; onDestroy is the only caller shown.
        unregisterReceiver(jumpReceiver);
        jumpReceiver = null;
    }

    @Override
    public void finish() {
        super.finish();
        //任务栈根界面退出时清除界面跳转数据
        if (isTaskRoot()) {
            PkLog.i("====", "全局退出了");
            SPUtils.getInstance().deleteData("Main_FROM_PAGE");
            SPUtils.getInstance().deleteData("SPLASH_INTERNAL_CHAIN_TYPE");
            SPUtils.getInstance().deleteData("INTENT_INTERNAL_CHAIN");
            SPUtils.getInstance().deleteData("SUBJECT_DESC");
            SPUtils.getInstance().deleteData("JUMP_TYPE");
        }
    }




    @Override
    protected void exitProcess() {
        super.exitProcess();
        VCLogGlobal.getInstance().release(PumpkinBaseActivity.this);
        PkLog.i("DDDD", "DownloadManager.getInstance().isDownloading:" + DownloadManager.getInstance().isDownloading);
        if (DownloadManager.getInstance().isDownloading) {
            //退出app时取消下载
            DownloadManager.getInstance().cancel(DownloadConstant.DOWNLOAD_EXIT);
        }
        //关闭所有的toast
        ToastUtil.cancelToast();
        //销毁所有的Activity
        PumpkinApplication.StopAllActivity();
        DataUtils.getEndDownloadLogData(null, "");
        try {
            MobclickAgent.onKillProcess(PumpkinBaseActivity.this);
            PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
            ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private long lastTouchDownTime;

    /**
     * Screens that return true drop a tap that comes within half a second of the previous one.
     */
    protected boolean isNeedListenerQuickClick() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered, and only when isNeedListenerQuickClick returns true;
        // returning true consumes the tap so no view gets it. The gap is measured from the last
        // accepted down: downs at 1000, 1400 and 1800 ms keep the first, drop the second (400) and
        // keep the third (800).
        if (isNeedListenerQuickClick() && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (ev.getEventTime() - lastTouchDownTime < 500) {
                return true;
            }
            lastTouchDownTime = ev.getEventTime();
        }
        return super.dispatchTouchEvent(ev);
    }
}
