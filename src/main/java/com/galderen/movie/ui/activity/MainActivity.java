package com.galderen.movie.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.k.base.mvp.MvpBasePresenter;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.galderen.movie.base.BaseMvpAppActivity;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.mvp.presenter.MainPresenter;
import com.galderen.movie.ui.fragment.HomeFragment;
import com.galderen.movie.ui.fragment.MineFragment;
import com.yf.aq.Loader;
import com.yf.aq.hidden.Hidden0;

import java.util.ArrayList;
import java.util.List;

import app.contract.DataView;
import app.movie.core.TaskQueue;
import model.BannerItem;
import app.remote.ApiResponse;
import app.remote.UpdateResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen hosting the pager and bottom navigation. Most behaviour is in native methods, and
 * helper classes in this package call back through the static o-prefixed methods.
 */
public class MainActivity extends BaseMvpAppActivity implements DataView {
    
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
     * PageChangeListener replaces this each time it posts a delayed call to o00000oo.
     */
    public Runnable delayedRunnable;

    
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
     * o00000O0.
     */
    public final TaskQueue taskQueue = new TaskQueue();

    static {
        // This must run in the static initializer, before any native method of this class is
        // called.
        Loader.registerNativesForClass(2, MainActivity.class);
        Hidden0.special_clinit_2_500(MainActivity.class);
    }

    public static native View o0000(MainActivity activity);

    public static native CustomDialog o00000(MainActivity activity);

    public static native List o000000O(MainActivity activity);

    public static native HomeFragment o000000o(MainActivity activity);

    public static native MenuItem o00000O(MainActivity activity);

    public static native TaskQueue o00000O0(MainActivity activity);

    public static native MineFragment o00000OO(MainActivity activity);

    public static native void o00000Oo(MainActivity activity, MenuItem item);

    public static native void o00000o0(MainActivity activity, Runnable runnable);

    public static native void o00000oO(MainActivity activity);

    public static native void o00000oo(MainActivity activity);

    public static native ViewBinding o0000O(MainActivity activity);

    public static native ViewBinding o0000O0(MainActivity activity);

    public static native ViewBinding o0000O00(MainActivity activity);

    public static native ViewBinding o0000O0O(MainActivity activity);

    public static native View o0000OO(MainActivity activity);

    public static native ViewBinding o0000OO0(MainActivity activity);

    public static native ViewBinding o0000OOO(MainActivity activity);

    public static native ViewBinding o0000OOo(MainActivity activity);

    public static native ViewBinding o0000Oo(MainActivity activity);

    public static native ViewBinding o0000Oo0(MainActivity activity);

    public static native ViewBinding o0000OoO(MainActivity activity);

    public static native void o0000Ooo(MainActivity activity, UpdateResponse.UpdateInfo updateInfo);

    public static native View o0000o0(MainActivity activity);

    public static native ViewBinding o0000o0O(MainActivity activity);

    public static native ViewBinding o0000o0o(MainActivity activity);

    public static native ViewBinding o0000oO(MainActivity activity);

    public static native ViewBinding o0000oo(MainActivity activity);

    public static native ViewBinding o000OO(MainActivity activity);

    @Override
    public native boolean OooOOOo();

    @Override
    public native void OooOooo(List<Subscription> value);

    @Override
    public native void Oooo0o(ApiResponse.Payload<List<ParserConfig>> payload);

    @Override
    public native int OoooOo0();

    /**
     * 请求影视源的回调
     */
    @Override
    public native void OooooOO(ApiResponse.Payload<List<MovieSource>> payload);

    public final native void o0000o(boolean enabled);

    public final native void o0000oO0(UpdateResponse.UpdateInfo updateInfo);

    public final native void o0000oOO();

    public native MainPresenter o0000oOo();

    public final native void o0000oo0();

    public final native void o0000ooO();

    @Override
    public native void o00oO0o();

    @Override
    public native void o0OOO0o();

    @Override
    public native MvpBasePresenter o0ooOoO();

    @Override
    public native void onBackPressed();

    /**
     * 使用 EventBus 触发的版本更新检查
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void onCheckUpdateEvent(BannerItem event);

    @Override
    public native void onDestroy();

    @Override
    public native void onRestoreInstanceState(@NonNull Bundle savedInstanceState);

    @Override
    public native void onSaveInstanceState(@NonNull Bundle outState);

    @Override
    public native void ooOO();
    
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
                if (MainActivity.o000000o(MainActivity.this) != null && MainActivity.this.homeFragment.getCurrentPage() != null) {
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
