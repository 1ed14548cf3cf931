/*
 * Dialog lifecycle callback, used for example by the share bottom sheet, that adjusts the dialog
 * before the base onShow runs. When adjustForNavBar is set, a BottomDialog's background grows by
 * the navigation bar height, and a MessageDialog gets its padding evened out around a missing
 * title or button row. Below Android 8, bottom dialogs then get the global navigation bar color
 * and the navigation bar height. Layout changes are posted, so they run after the views are
 * measured.
 */
package com.galderen.movie.ui.dialog.dialogx;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.galderen.movie.R;
import com.galderen.movie.common.util.BarUtils;

import com.kongzue.dialogx.DialogX;

/**
 * 添加适配内容：Android 8以下在弹窗里自行设置导航栏颜色和高度
 */
public class BaseDialogLifecycleCallback<T extends BaseDialog> extends DialogLifecycleCallback<T> {

    /**
     * Defaults to false, so the no-argument constructor performs only the navigation bar styling
     * in onShow.
     */
    public boolean adjustForNavBar = false;

    public BaseDialogLifecycleCallback() {
    }

    public BaseDialogLifecycleCallback(boolean adjust) {
        this.adjustForNavBar = adjust;
    }

    /**
     * Only BottomDialog and MessageDialog are handled; any other dialog type passes through
     * unchanged. Exceptions while reaching the dialog views are swallowed.
     */
    private void adjustLayout(T dialog) {
        if (dialog instanceof BottomDialog) {
            final BottomDialog bottomDialog = (BottomDialog) dialog;
            try {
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
        } else if (dialog instanceof MessageDialog) {
            final MessageDialog messageDialog = (MessageDialog) dialog;
            try {
                final MaxRelativeLayout layout = messageDialog.getDialogImpl().bkg;
                layout.post(new Runnable() {
                    @Override
                    public void run() {
                        // The title's top padding is the unit used. With no title, it replaces the
                        // layout's top padding; with the button row gone, it is also added to the
                        // bottom padding. For example, a title padding of 20 and layout padding of
                        // 0/10 with no title and no buttons gives top 20 and bottom 30.
                        int currentTopPadding = messageDialog.getDialogImpl().txtDialogTitle.getPaddingTop();
                        boolean noTitle = messageDialog.getDialogImpl().txtDialogTitle.getVisibility() == View.GONE;

                        //无标题时顶部用标题的留空
                        if (messageDialog.getDialogImpl().boxButton.getVisibility() == View.GONE) {
                            //底部也补上同样的留空
                            layout.setPadding(layout.getPaddingLeft(), noTitle ? currentTopPadding : layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom() + currentTopPadding);
                        } else {
                            layout.setPadding(layout.getPaddingLeft(), noTitle ? currentTopPadding : layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom());
                        }

                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs only below Android 8. The color goes into the static DialogX field, so later bottom
     * dialogs share it.
     */
    private void applyNavBarStyle(T dialog) {
        if (dialog instanceof BottomDialog) {
            final BottomDialog bottomDialog = (BottomDialog) dialog;
            final Activity ctx = bottomDialog.getOwnActivity();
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

    @Override
    public void onShow(T dialog) {
        // The layout adjustment is posted before the styling runs, and both are set up before
        // super.onShow, so subclass hooks see the prepared dialog.
        if (isAdjustForNavBar()) {
            adjustLayout(dialog);
        }
        applyNavBarStyle(dialog);
        super.onShow(dialog);
    }

    public boolean isAdjustForNavBar() {
        return adjustForNavBar;
    }
}
