/*
 * Lifecycle callback for slide-event bottom dialogs that prepares the dialog before the base
 * onShow runs. When adjustForNavBar is set, it posts a resize that adds the navigation bar height
 * to the dialog's background layout. Below Android 8, it also sets the global bottom-dialog
 * navigation bar color and hands the navigation bar height to that layout. Both steps act only on
 * BottomDialog instances.
 */
package com.galderen.movie.ui.dialog.dialogx;

import android.app.Activity;
import android.os.Build;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.BottomDialogSlideEventLifecycleCallback;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.galderen.movie.R;
import com.galderen.movie.common.util.BarUtils;

import com.kongzue.dialogx.DialogX;

public class BaseBottomDialogSlideEventLifecycleCallback<T extends BaseDialog> extends BottomDialogSlideEventLifecycleCallback<T> {

    /**
     * Off by default; subclasses can override isAdjustForNavBar instead of setting this field.
     */
    public boolean adjustForNavBar = false;

    public BaseBottomDialogSlideEventLifecycleCallback() {
    }

    public BaseBottomDialogSlideEventLifecycleCallback(boolean adjust) {
        this.adjustForNavBar = adjust;
    }

    @Override
    public void onShow(T dialog) {
        if (isAdjustForNavBar()) {
            adjustLayoutHeight(dialog);
        }
        applyNavBarStyle(dialog);
        super.onShow(dialog);
    }

    public boolean isAdjustForNavBar() {
        return adjustForNavBar;
    }

    /**
     * Deferring through post lets getHeight return the measured height. For example, 800 px plus a
     * 48 px navigation bar gives 848 px; with no navigation bar, the height is pinned to the
     * measured 800. An exception while reaching the layout is swallowed, and the dialog stays
     * unadjusted.
     */
    public final void adjustLayoutHeight(T dialog) {
        if (dialog instanceof BottomDialog) {
            final BottomDialog bottomDialog = (BottomDialog) dialog;
            try {
                //有导航栏时，把导航栏高度加到弹窗高度上
                final MaxRelativeLayout layout = bottomDialog.getDialogImpl().bkg;
                layout.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                        if (!BarUtils.hasNavBar(bottomDialog.getOwnActivity())) {
                            params.height = layout.getHeight();
                        } else {
                            final int height = layout.getHeight();
                            params.height = height + BarUtils.getNavBarHeight(bottomDialog.getOwnActivity());
                        }
                        layout.setLayoutParams(params);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    public final void applyNavBarStyle(T dialog) {
        if (dialog instanceof BottomDialog) {
            final BottomDialog bottomDialog = (BottomDialog) dialog;
            final Activity ctx = bottomDialog.getOwnActivity();
            // The color is written to the static DialogX.bottomDialogNavbarColor, so it also
            // applies to every bottom dialog shown after this one, not just this instance.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                //修改导航栏颜色，符合当前软件的主题色
                DialogX.bottomDialogNavbarColor = ContextCompat.getColor(ctx, R.color.panda);
                //正常导航栏可以设置了，我来给空IV一个高度就自适应了
                if (BarUtils.hasNavBar(ctx)) {
                    bottomDialog.getDialogImpl().bkg.setNavBarHeight(BarUtils.getNavBarHeight(ctx));
                }
            }
        }
    }

}
