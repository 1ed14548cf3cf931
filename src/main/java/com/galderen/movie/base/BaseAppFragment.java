package com.galderen.movie.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.k.base.viewbinding.BaseViewBindingFragment;

/**
 * Fragment counterpart of BaseAppActivity for view-binding screens without a presenter.
 */
public abstract class BaseAppFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, with the rootView this fragment held.
        if (rootView != null) {
            KeyboardUtils.hideSoftInput(rootView);
        }
    }
}
