package com.galderen.movie.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.galderen.movie.App;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseMvpAppActivity;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.databinding.ActivitySplashBinding;
import com.galderen.movie.mvp.presenter.SplashPresenter;
import com.galderen.movie.ui.dialog.DisclaimerDialog;
import com.yf.aq.Loader;
import com.yf.aq.hidden.Hidden0;

import java.util.concurrent.TimeUnit;

import app.contract.RefreshView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 启动屏界面
 */
public class SplashActivity extends BaseMvpAppActivity<ActivitySplashBinding, SplashPresenter> implements RefreshView {
    /**
     * Seconds the skip button counts down ("跳过 n") before MainActivity starts on its own.
     */
    public static final int SKIP_SECONDS = 3;

    public Disposable disposable;
    public MessageDialog messageDialog;
    public int skipCount = 0;

    static {
        // Runs once when the class is initialised, before onCreate or any static method here is
        // first called.
        Loader.registerNativesForClass(1, SplashActivity.class);
        Hidden0.special_clinit_1_250(SplashActivity.class);
    }

    /**
     * These static methods take the activity as an argument and are called from the helper classes
     * in this package. For example, messageDialog yields the MessageDialog used by
     * SplashDialogActionListener. This one stops the countdown (the skip button calls it before it
     * starts MainActivity).
     */
    public static void stopCountdown(SplashActivity activity) {
        if (activity.disposable != null && !activity.disposable.isDisposed()) {
            activity.disposable.dispose();
        }
        activity.disposable = null;
    }

    public static MessageDialog messageDialog(SplashActivity activity) {
        return activity.messageDialog;
    }

    public static void setSkipCount(SplashActivity activity, int value) {
        activity.skipCount = value;
    }

    public static ViewBinding binding(SplashActivity activity) {
        return activity.binding;
    }

    /**
     * Nothing loads before the disclaimer is settled; afterInit starts the requests.
     */
    @Override
    public void onLoaded() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onEvent(int event, @Nullable Bundle bundle) {
        super.onEvent(event, bundle);
    }

    /**
     * StartMainAction and the skip button call this after starting MainActivity.
     */
    @Override
    public void finish() {
        stopCountdown(this);
        super.finish();
    }

    /**
     * Starts the countdown: the skip button shows (SkipButtonBinder) and counts SKIP_SECONDS down
     * to 0, one a second (SkipCountConsumer); at 0 StartMainAction opens MainActivity.
     */
    public final void startCountdown() {
        stopCountdown(this);
        final int seconds = SKIP_SECONDS;
        disposable = Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long tick) throws Exception {
                        return (int) (seconds - tick);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new SkipButtonBinder(this))
                .subscribe(new SkipCountConsumer(this), new IgnoreErrorConsumer(this), new StartMainAction(this));
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    /**
     * Shows the disclaimer (first run): agreeing continues through afterInit, disagreeing leaves.
     */
    public final void showDisclaimer() {
        if (messageDialog != null && messageDialog.isShow()) {
            return;
        }
        messageDialog = DisclaimerDialog.create(new SplashDialogActionListener(this))
                .setOnBackPressedListener(new BackPressDialogListener(this))
                .setDialogLifecycleCallback(new SplashDialogLifecycle(this));
        // Shown once the window is attached.
        handler.post(new DelayedPresenterTask(this));
    }

    @Override
    public void initData() {
        skipCount = SKIP_SECONDS;
    }

    @Override
    public void initListeners() {
        // The skip button shows only when the countdown starts (SkipButtonBinder).
        binding.skipAdButton.setVisibility(View.GONE);
    }

    @Override
    public void initWindow() {
        // The splash draws behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }

    /**
     * Back (and "disagree" on the disclaimer) leaves the app from the splash screen.
     */
    @Override
    public void onBackPressed() {
        stopCountdown(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        stopCountdown(this);
        if (messageDialog != null && messageDialog.isShow()) {
            messageDialog.dismiss();
        }
        messageDialog = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Full screen while the splash is shown; a swipe brings the bars back for a moment.
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * Runs after the screen is set up, and again when the disclaimer is agreed to. Without the
     * agreement (AppSettings legacy mode) the disclaimer is shown; with it the domain and remote
     * config are requested, and refresh() starts the countdown when that request has ended.
     */
    @Override
    public void afterInit() {
        if (!AppSettings.InstanceHolder.getInstance().isLegacyMode()) {
            showDisclaimer();
            return;
        }
        // A disclaimer shown by this screen means App skipped the full set-up at process start
        // (it runs only with the agreement stored), so it runs now.
        if (messageDialog != null) {
            messageDialog = null;
            App.getInstance2().initComponents();
        }
        presenter.fetchDomain();
    }

    /**
     * The config request has ended (with or without data): the countdown starts.
     */
    @Override
    public void refresh() {
        if (disposable == null && !isFinishing()) {
            startCountdown();
        }
    }
}
