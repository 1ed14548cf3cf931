/*
 * Base for MVP view-binding activities that discards saved fragment state, closes a duplicate
 * launcher start, applies a transparent status bar and inset padding, finishes on the home button
 * and hides the keyboard on pause. It also supplies AutoDispose converters, so Rx streams end with
 * this activity's lifecycle. Subclasses turn off both inset steps through shouldApplyInsets, or
 * the padding alone through isInsetsEnabled.
 */
package com.galderen.movie.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.k.base.mvp.MvpBasePresenter;
import com.k.base.mvp.MvpBaseViewBindingActivity;
import com.galderen.movie.common.util.SystemBarHelper;
import com.uber.autodispose.AutoDisposeConverter;

import app.common.RxLifecycleUtils;

public abstract class BaseMvpAppActivity<VB extends ViewBinding, P extends MvpBasePresenter> extends MvpBaseViewBindingActivity<VB, P> {
    // Drops saved fragment state so fragments are not restored with the activity.
    public static Bundle clearSavedFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            savedInstanceState.remove("android:support:fragments");
        return savedInstanceState;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        // Streams converted with this are disposed when the activity reaches ON_DESTROY.
        return RxLifecycleUtils.bindLifecycleOwnerEvent(this, Lifecycle.Event.ON_DESTROY);
    }

    public void setHomeAsUpEnabled(boolean enabled) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            return;
        }
        supportActionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    public boolean shouldApplyInsets() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Both hooks must be true for padding, and the padding is skipped while rootView is null.
        if (shouldApplyInsets() && isInsetsEnabled()) {
            applyInsetsPadding();
        }
    }

    public boolean isInsetsEnabled() {
        return true;
    }

    public void fitSystemWindows() {
        SystemBarHelper.setTransparentStatusBar(this);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindUntilEvent(Lifecycle.Event event) {
        // Example: passing ON_PAUSE disposes the stream when the activity next pauses, instead of
        // at destroy.
        return RxLifecycleUtils.bindLifecycleOwnerEvent(this, event);
    }

    @SuppressLint("RestrictedApi")
    public void setActionBarHidden(boolean hidden) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            return;
        }
        // Animation is disabled first so hide and show take effect without a transition; this is
        // restricted API, hence the lint suppression.
        supportActionBar.setShowHideAnimationEnabled(false);
        if (hidden) {
            supportActionBar.hide();
        } else {
            supportActionBar.show();
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Goes through the CharSequence overload so the action bar title is updated too.
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onPreCreate() {
        // Only shouldApplyInsets is checked here; isInsetsEnabled affects the padding step alone.
        if (shouldApplyInsets()) {
            fitSystemWindows();
        }

    }

    public void applyInsetsPadding() {
        if (rootView != null) {
            SystemBarHelper.applyInsets(rootView, WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state must be cleaned before super.onCreate reads it, or the fragments would be
        // restored.
        super.onCreate(clearSavedFragments(savedInstanceState));
        // A launcher start on top of an existing task closes this extra instance.
        if (!isTaskRoot()) {
            if (getIntent() != null) {
                String action = getIntent().getAction();
                // Both the LAUNCHER category and the MAIN action are required, and this check
                // applies only when the activity is not the task root.
                if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Up navigation simply finishes this activity; other items fall through to the superclass.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
    }

}
