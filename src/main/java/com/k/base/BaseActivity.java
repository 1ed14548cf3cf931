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
 * setup (initWindow), layout (getLayoutId) as rootView, initView, initToolbar,
 * initWindowInsets, listeners (initListeners),
 * initArgs(savedInstanceState), initData, loadData / onLoaded, afterInit.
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
        initWindow();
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
        initListeners();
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

    /**
     * The layout of this screen; 0 for none.
     */
    public int getLayoutId() {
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
    }

    public void afterInit() {
    }

    /**
     * Window setup, after super.onCreate and before the layout is set.
     */
    public void initWindow() {
    }

    /**
     * Listener setup, after initView.
     */
    public void initListeners() {
    }

    public void loadData() {
        onLoaded();
    }

    /**
     * The first load of the screen's content, after initData.
     */
    public void onLoaded() {
    }

    /**
     * A message sent to handler: its what and its data bundle (may be null).
     */
    public void onEvent(int event, @Nullable Bundle bundle) {
    }

    /**
     * Whether this screen receives EventBus events (registered in onCreate, unregistered in
     * onDestroy).
     */
    public boolean isEventBusEnabled() {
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
