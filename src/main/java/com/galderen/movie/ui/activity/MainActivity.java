package com.galderen.movie.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewbinding.ViewBinding;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseMvpAppActivity;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.databinding.ActivityMainBinding;
import com.galderen.movie.mvp.presenter.MainPresenter;
import com.galderen.movie.ui.dialog.LastWatchDialog;
import com.galderen.movie.ui.fragment.DouBanRankListFragment;
import com.galderen.movie.ui.fragment.FindParentFragment;
import com.galderen.movie.ui.fragment.HomeFragment;
import com.galderen.movie.ui.fragment.MineFragment;
import com.galderen.movie.ui.fragment.OnlineCategoryFragment;
import com.yf.aq.Loader;
import com.yf.aq.hidden.Hidden0;

import java.util.ArrayList;
import java.util.List;

import app.network.AppConstants;
import java9.util.stream.StreamSupport;

import app.contract.DataView;
import app.movie.core.TaskQueue;
import model.BannerItem;
import app.remote.ApiResponse;
import app.remote.UpdateResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen hosting the pager and bottom navigation. Helper classes in this package call back
 * through its static methods.
 */
public class MainActivity extends BaseMvpAppActivity<ActivityMainBinding, MainPresenter> implements DataView {
    
    /**
     * These are the pager pages. SectionsPagerAdapter takes its count and items from this list.
     * PageChangeListener and LastWatchCallback treat the last index as a special page.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public HomeFragment homeFragment;
    public MineFragment mineFragment;
    /**
     * PageChangeListener unchecks this item before replacing it. While it is null, menu item 0 is
     * unchecked instead.
     */
    public MenuItem selectedMenuItem;
    /**
     * Callers call o00O on it only when it is non-null and o00ooo() is false. PageChangeListener
     * calls o000OOo0 on the last page.
     */
    public CustomDialog customDialog;
    /**
     * PageChangeListener replaces this each time it posts a delayed call to showDeferredLastWatch.
     */
    public Runnable delayedRunnable;
    /**
     * Set when the last-watch prompt was due while the last page was shown; showDeferredLastWatch
     * shows it once another page is selected.
     */
    public boolean lastWatchDeferred;
    public boolean receiverRegistered;

    
    /**
     * These are the task keys. UpdateCheckCallback looks up the literal "Update", so renaming
     * UPDATE means changing those lookups too.
     */
    public static final String UPDATE = "Update";
    public static final String UPDATE_PARSER = "UpdateParser";
    public static final String UPDATE_MOVIE_SOURCE = "UpdateMovieSource";
    public static final String UPDATE_CONFIG = "UpdateConfig";
    public static final String UPDATE_SUBSCRIPTION = "UpdateSubscription";
    public static final String LAST_WATCH = "LastWatch";

    
    /**
     * Holds the queued update and last-watch tasks. UpdateCheckCallback reaches it through
     * taskQueue.
     */
    public final TaskQueue taskQueue = new TaskQueue();

    static {
        // This must run in the static initializer, before any native method of this class is
        // called.
        Loader.registerNativesForClass(2, MainActivity.class);
        Hidden0.special_clinit_2_500(MainActivity.class);
    }

    /**
     * The view that takes the top and side system-bar insets (WindowInsetsListener).
     */
    public static View rootView(MainActivity activity) {
        return activity.rootView;
    }

    public static CustomDialog customDialog(MainActivity activity) {
        return activity.customDialog;
    }

    public static List fragments(MainActivity activity) {
        return activity.fragments;
    }

    public static HomeFragment homeFragment(MainActivity activity) {
        return activity.homeFragment;
    }

    public static MenuItem selectedMenuItem(MainActivity activity) {
        return activity.selectedMenuItem;
    }

    public static TaskQueue taskQueue(MainActivity activity) {
        return activity.taskQueue;
    }

    public static MineFragment mineFragment(MainActivity activity) {
        return activity.mineFragment;
    }

    public static void setSelectedMenuItem(MainActivity activity, MenuItem item) {
        activity.selectedMenuItem = item;
    }

    public static void setDelayedRunnable(MainActivity activity, Runnable runnable) {
        activity.delayedRunnable = runnable;
    }

    public static void registerRefreshAdReceiver(MainActivity activity) {
        activity.registerRefreshAdReceiver();
    }

    /**
     * Posted 100 ms after a page other than the last one is selected: shows the last-watch prompt
     * that was put off on the last page.
     */
    public static void showDeferredLastWatch(MainActivity activity) {
        if (activity.lastWatchDeferred && !activity.isFinishing()) {
            activity.lastWatchDeferred = false;
            new ShowDialogRunnable(activity).run();
        }
    }

    public static ViewBinding binding(MainActivity activity) {
        return activity.binding;
    }

    /**
     * The bottom navigation, which the last-watch prompt sits against.
     */
    public static View navView(MainActivity activity) {
        return activity.binding.navView;
    }

    public static void showUpdateDialog(MainActivity activity, UpdateResponse.UpdateInfo updateInfo) {
        activity.showUpdateDialog(updateInfo);
    }

    /**
     * The pager that holds the pages.
     */
    public static View viewPager(MainActivity activity) {
        return activity.binding.viewPager;
    }

    /**
     * onCheckUpdateEvent is delivered through EventBus.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * The selected subscriptions after their remote update; the update has already stored them,
     * so nothing is left to do here.
     */
    public void onSubscriptionsUpdated(List<Subscription> value) {
    }

    /**
     * The remote parser list. A newer version than the stored one is queued as the "UpdateParser"
     * task: applied without a prompt the first time (no version stored or no remote parsers yet),
     * otherwise offered with the server message. An unchanged list only stores the version.
     */
    public void checkParserUpdate(ApiResponse.Payload<List<ParserConfig>> payload) {
        if (payload == null || payload.getVersion() == null || payload.getResults() == null) {
            return;
        }
        int version = payload.getVersion();
        int storedVersion = AppSettings.InstanceHolder.getInstance().getParserVersion();
        if (version <= storedVersion) {
            return;
        }
        List<ParserConfig> parsers = payload.getResults();
        List<ParserConfig> localParsers = AppDatabaseProvider.getAppDatabase().getParserBeanDao().getAllRemoteSource();
        if (storedVersion == -1 || localParsers.isEmpty()) {
            taskQueue.add(UPDATE_PARSER, new ForcedParseUpdateCallback(this, version, parsers));
        } else if (localParsers.size() == parsers.size()
                && !StreamSupport.stream(parsers).anyMatch(new NotEqualToParserFilter(this, localParsers).negate())) {
            AppSettings.InstanceHolder.getInstance().setParserVersion(version);
        } else {
            taskQueue.add(UPDATE_PARSER, new ParseUpdateMessageCallback(this, payload, version, parsers));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 请求影视源的回调
     */
    public void checkMovieSourceUpdate(ApiResponse.Payload<List<MovieSource>> payload) {
        // Same rules as checkParserUpdate, for the "UpdateMovieSource" task.
        if (payload == null || payload.getVersion() == null || payload.getResults() == null) {
            return;
        }
        int version = payload.getVersion();
        int storedVersion = AppSettings.InstanceHolder.getInstance().getSourceVersion();
        if (version <= storedVersion) {
            return;
        }
        List<MovieSource> sources = payload.getResults();
        List<MovieSource> localSources = AppDatabaseProvider.getAppDatabase().getMovieSourceBeanDao().getAllRemoteSource();
        if (storedVersion == -1 || localSources.isEmpty()) {
            taskQueue.add(UPDATE_MOVIE_SOURCE, new ForcedSourceUpdateCallback(this, version, sources));
        } else if (localSources.size() == sources.size()
                && !StreamSupport.stream(sources).anyMatch(new NotEqualToSourceFilter(this, localSources).negate())) {
            AppSettings.InstanceHolder.getInstance().setSourceVersion(version);
        } else {
            taskQueue.add(UPDATE_MOVIE_SOURCE, new SourceUpdateMessageCallback(this, payload, version, sources));
        }
    }

    @Override
    public void requestMovies(ApiResponse.Payload<List<MovieSource>> data) {
        checkMovieSourceUpdate(data);
    }

    @Override
    public void requestParsers(ApiResponse.Payload<List<ParserConfig>> data) {
        checkParserUpdate(data);
    }

    @Override
    public void showHistory(List<Subscription> list) {
        onSubscriptionsUpdated(list);
    }

    /**
     * Swiping between pages; off, so pages change only through the bottom navigation.
     */
    public final void setPageSwipeEnabled(boolean enabled) {
        binding.viewPager.setNoScroll(!enabled);
    }

    /**
     * A newer app version: the update dialog (SourceUpdateCallback) ends the "Update" task.
     */
    public final void showUpdateDialog(UpdateResponse.UpdateInfo updateInfo) {
        new SourceUpdateCallback(this, updateInfo).run(taskQueue.find(UPDATE));
    }

    /**
     * Builds the five pages (home, category, find, rank, mine) and the pager.
     */
    public final void initPages() {
        fragments.clear();
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        // The category page uses the same source as CategoryActivity.
        String sourceType;
        if (AppConstants.debugEnabled) {
            sourceType = AppConstants.adsEnabled ? "sogou_wap" : "sogou";
        } else {
            sourceType = "douban";
        }
        fragments.add(OnlineCategoryFragment.newInstance(sourceType));
        fragments.add(new FindParentFragment());
        fragments.add(new DouBanRankListFragment());
        mineFragment = new MineFragment();
        fragments.add(mineFragment);
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new SectionsPagerAdapter(this, getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Drops the delayed call still pending from the previous page change.
     */
    public final void cancelDelayedRunnable() {
        if (delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
            delayedRunnable = null;
        }
    }

    public final void registerRefreshAdReceiver() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, refreshAdReceiver, new IntentFilter("action_refresh_ad"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    @Override
    public void initData() {
        initPages();
        setPageSwipeEnabled(false);
    }

    @Override
    public void initListeners() {
        binding.navView.setOnItemSelectedListener(new BottomNavigationItemListener(this));
        binding.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new WindowInsetsListener(this));
    }

    /**
     * Back closes the last-watch prompt if it shows; otherwise the app goes to the background
     * (and returns through SplashActivity).
     */
    @Override
    public void onBackPressed() {
        if (customDialog != null && customDialog.isShow()) {
            customDialog.dismiss();
            return;
        }
        moveTaskToBack(true);
    }

    /**
     * 使用 EventBus 触发的版本更新检查
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckUpdateEvent(BannerItem event) {
        presenter.loadParsers(new UpdateCheckCallback(this, true));
    }

    @Override
    public void onDestroy() {
        taskQueue.cancel();
        cancelDelayedRunnable();
        if (receiverRegistered) {
            unregisterReceiver(refreshAdReceiver);
            receiverRegistered = false;
        }
        if (customDialog != null && customDialog.isShow()) {
            customDialog.dismiss();
        }
        customDialog = null;
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int page = savedInstanceState.getInt("current_page", 0);
        if (page > 0 && page < fragments.size()) {
            binding.viewPager.setCurrentItem(page, false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_page", binding.viewPager.getCurrentItem());
    }

    /**
     * Starts the start-up tasks, one after another: the app update check ("Update"), then the
     * last-watch prompt ("LastWatch"); the source and parser updates join the queue when the
     * version check answers.
     */
    @Override
    public void afterInit() {
        registerRefreshAdReceiver();
        taskQueue.add(UPDATE, new TaskQueue.Runner() {
            @Override
            public void run(TaskQueue.Completable completable) {
                presenter.loadParsers(new UpdateCheckCallback(MainActivity.this, false));
            }
        });
        taskQueue.add(LAST_WATCH, new TaskQueue.Runner() {
            @Override
            public void run(final TaskQueue.Completable completable) {
                if (!LastWatchDialog.shouldShowDialog()) {
                    completable.complete();
                    return;
                }
                customDialog = LastWatchDialog.createDialog(navView(MainActivity.this));
                customDialog.setOnBackPressedListener(new BackPressedDialogCallback(MainActivity.this));
                // The task ends when the prompt goes away.
                final DialogLifecycleCallback<CustomDialog> callback = customDialog.getDialogLifecycleCallback();
                customDialog.setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
                    @Override
                    public void onShow(CustomDialog dialog) {
                        super.onShow(dialog);
                        if (callback != null) {
                            callback.onShow(dialog);
                        }
                    }

                    @Override
                    public void onDismiss(CustomDialog dialog) {
                        super.onDismiss(dialog);
                        if (callback != null) {
                            callback.onDismiss(dialog);
                        }
                        completable.complete();
                    }
                });
                new LastWatchCallback(MainActivity.this).run(completable);
            }
        });
        taskQueue.start();
        presenter.checkVersions();
        presenter.loadSubscriptions();
    }
    
    /**
     * 刷新广告的广播接收器
     */
    public BroadcastReceiver refreshAdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() is dereferenced directly, so every intent sent here must carry an
            // action.
            if (intent.getAction().equals("action_refresh_ad")) {
                // The home page and the mine fragment are refreshed independently, so either one
                // can be absent without blocking the other.
                if (MainActivity.homeFragment(MainActivity.this) != null && MainActivity.this.homeFragment.getCurrentPage() != null) {
                    MainActivity.this.homeFragment.getCurrentPage().refreshAd();
                }
                MineFragment mineFragment = MainActivity.this.mineFragment;
                if (mineFragment != null) {
                    mineFragment.refreshAd();
                }
            }
        }
    };
    
}
