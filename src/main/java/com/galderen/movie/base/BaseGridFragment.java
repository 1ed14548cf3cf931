/*
 * Grid fragment base that picks a column count from the device type and orientation, and has
 * subclasses rebuild their grid after every configuration change.
 */
package com.galderen.movie.base;

import android.content.res.Configuration;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.DeviceUtils;
import com.k.base.mvp.MvpBasePresenter;

public abstract class BaseGridFragment<VB extends ViewBinding, P extends MvpBasePresenter> extends BaseMvpAppFragment<VB, P> {
    public int getColumnCount() {
        // Tablet gives 5 portrait or 9 landscape, phone gives 3 or 6. Any orientation other than
        // portrait counts as landscape.
        return DeviceUtils.isTablet() ? isPortrait() ? 5 : 9 : isPortrait() ? 3 : 6;
    }

    public final boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public abstract void updateGridLayout();

    @CallSuper
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridLayout();
    }
}
