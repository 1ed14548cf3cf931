package com.k.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base activity of the app modules. onCreate runs the hooks in this order: onPreCreate, window
 * setup (o0ooOO0), layout (getLayoutId / OoooOo0) as rootView, initView, initToolbar,
 * initWindowInsets, listeners (o0OOO0o),
 * initArgs(savedInstanceState), initData (o00oO0o), loadData / onLoaded (OooOO0O), afterInit (ooOO).
 * The short names are the hooks as the app's screens override them; each long name calls its short
 * one by default, so a screen overrides either.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The content view inflated from getLayoutId(); null while the layout id is 0.
     */
    public View rootView;

    /**
     * Main-thread handler of this screen; messages sent to it arrive in onEvent(what, data).
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onEvent(msg.what, msg.peekData());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        onPreCreate();
        super.onCreate(savedInstanceState);
        o0ooOO0();
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            rootView = getLayoutInflater().inflate(layoutId, null);
            setContentView(rootView);
        }
        initView();
        initToolbar();
        initWindowInsets();
        o0OOO0o();
        initArgs(savedInstanceState);
        initData();
        loadData();
        afterInit();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Runs before super.onCreate (theme, window flags).
     */
    public void onPreCreate() {
    }

    public int getLayoutId() {
        return OoooOo0();
    }

    /**
     * The layout of this screen; 0 for none.
     */
    public int OoooOo0() {
        return 0;
    }

    public void initView() {
    }

    /**
     * Toolbar setup, after initView.
     */
    public void initToolbar() {
    }

    /**
     * Inset handling of screens that set their own, after initToolbar.
     */
    public void initWindowInsets() {
    }

    public void initArgs(@Nullable Bundle savedInstanceState) {
    }

    public void initData() {
        o00oO0o();
    }

    public void o00oO0o() {
    }

    public void afterInit() {
        ooOO();
    }

    public void ooOO() {
    }

    /**
     * Window setup, after super.onCreate and before the layout is set.
     */
    public void o0ooOO0() {
    }

    /**
     * Listener setup, after initView.
     */
    public void o0OOO0o() {
    }

    public void loadData() {
        onLoaded();
    }

    public void onLoaded() {
        OooOO0O();
    }

    /**
     * The first load of the screen's content, after initData.
     */
    public void OooOO0O() {
    }

    public void onEvent(int event, @Nullable Bundle bundle) {
        OoooOoO(event, bundle);
    }

    /**
     * A message sent to handler: its what and its data bundle (may be null).
     */
    public void OoooOoO(int event, @Nullable Bundle bundle) {
    }

    public boolean isEventBusEnabled() {
        return OooOOOo();
    }

    /**
     * Whether this screen receives EventBus events (registered in onCreate, unregistered in
     * onDestroy).
     */
    public boolean OooOOOo() {
        return false;
    }

    public boolean isViewBindingEnabled() {
        return false;
    }

    public boolean isBindingEnabled() {
        return isViewBindingEnabled();
    }

    public View getRootView() {
        return rootView;
    }

    public View getRootLayout() {
        return rootView;
    }

    public Object inflateBinding(LayoutInflater inflater, @Nullable ViewGroup parent) throws Exception {
        return null;
    }

    /**
     * Lets presenters and views check the host state.
     */
    public boolean isActivityFinishing() {
        return isFinishing();
    }
}
