/*
 * Base binder for DialogX dialogs that applies layout tweaks and then hands the view to the
 * subclass. Binding runs in a fixed order: first the optional height or padding adjustment, only
 * when adjustEnabled is set, then the navigation-bar offset, then bindView. Only BottomDialog and
 * MessageDialog are adjusted, and other dialog types pass straight through. The adjustments are
 * posted to the dialog container, so they run after layout, when heights and visibilities are
 * known.
 */
package app.dialog.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.k.base.R;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.galderen.movie.common.util.BarUtils;

import com.kongzue.dialogx.DialogX;

public abstract class BaseAdjustedDialog<D extends BaseDialog> extends OnBindView<D> {

  /**
   * Read during binding, so it must be set before the dialog is shown to have any effect.
   */
  public boolean adjustEnabled = false;

  public BaseAdjustedDialog(int layoutId) {
    super(layoutId);
  }

  public BaseAdjustedDialog(int layoutId, boolean useAndroidX) {
    super(layoutId, useAndroidX);
  }

  public BaseAdjustedDialog(View customView) {
    super(customView);
  }

  public BaseAdjustedDialog(Fragment fragment) {
    super(fragment);
  }

  public BaseAdjustedDialog(android.app.Fragment fragment) {
    super(fragment);
  }

  /**
   * Returns this so the call can be chained while building the binder.
   */
  public BaseAdjustedDialog<D> setAdjustEnabled(boolean enabled) {
    this.adjustEnabled = enabled;
    return this;
  }

  /**
   * The try blocks catch only failures while getting the container or posting. Exceptions thrown
   * later inside the posted runnables are not caught here.
   */
  public final void adjustLayoutHeight(D baseDialog) {

    if (baseDialog instanceof BottomDialog) {

      // 动态调整底部布局的高度：存在虚拟导航栏时加上导航栏高度
      BottomDialog dialog = (BottomDialog) baseDialog;
      try {
        final MaxRelativeLayout bottomContainer = dialog.getDialogImpl().bkg;//获得对话框的容器
        // Posting defers the read until after layout, so getHeight returns the measured value; for
        // example, a 600px container with a 48px nav bar is fixed at 648px.
        bottomContainer.post(new Runnable() {
          @Override
          public void run() {
            /* 动态调整底部布局的高度 */
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams());
            if (!BarUtils.hasNavBar(dialog.getOwnActivity())) {
              // Even without a nav bar, the height is pinned to the current measured pixel value
              // rather than left to wrap its content.
              layoutParams.height = bottomContainer.getHeight();// 底部布局不需要进行特殊调整
            } else {
              layoutParams.height = bottomContainer.getHeight() + BarUtils.getNavBarHeight(dialog.getOwnActivity());// 有虚拟导航栏：加上导航栏高度
            }
            bottomContainer.setLayoutParams(layoutParams);
          }
        });
      } catch (Exception e) {
        // ignore
      }
    } else if (baseDialog instanceof MessageDialog) {
      // 按标题与内容文本是否显示调整 box_body 的内边距
      MessageDialog dialog = (MessageDialog) baseDialog;
      try {
        final MaxRelativeLayout box_body = dialog.getDialogImpl().bkg;//获得对话框的容器
        box_body.post(new Runnable() {
          @Override
          public void run() {
            int topPadding = dialog.getDialogImpl().txtDialogTitle.getPaddingTop();//获取topPadding的值
            boolean hasNotTitle = dialog.getDialogImpl().txtDialogTitle.getVisibility() == View.GONE;// 没有标题
            boolean hasNotMessage = dialog.getDialogImpl().txtDialogTip.getVisibility() == View.GONE;// 没有内容文本
            // Example: title top padding 20 with body padding 10 top and 10 bottom, with both
            // title and message gone, gives 20 top and 30 bottom.
            if (hasNotMessage) {
              // 没有内容文本：底部内边距再加上 topPadding
              box_body.setPadding(box_body.getPaddingLeft(), hasNotTitle ? topPadding : box_body.getPaddingTop(), box_body.getPaddingRight(), box_body.getPaddingBottom() + topPadding);
            } else {
              box_body.setPadding(box_body.getPaddingLeft(), hasNotTitle ? topPadding : box_body.getPaddingTop(), box_body.getPaddingRight(), box_body.getPaddingBottom());
            }
          }
        });
      } catch (Exception e) {
        // ignore
      }
    }
  }

  /**
   * Subclass hook, called last during binding. The posted adjustments from the earlier steps run
   * after it returns, once layout has happened.
   */
  public abstract void bindView(D dialog, View v);

  public boolean isAdjustEnabled() {
    return adjustEnabled;
  }

  /**
   * 具体控件绑定行为
   */
  @Override
  public final void onBind(D baseDialog, View v) {
    // ---------------------------自定义：动态调整底部布局的高度
    if (isAdjustEnabled()) adjustLayoutHeight(baseDialog);

    // ---------------------------自定义：navBar兼容处理 + 颜色修改
    applyNavBarOffset(baseDialog);

    // 子类绑定控件
    bindView(baseDialog, v);
  }

  public final void applyNavBarOffset(D baseDialog) {
    if (baseDialog instanceof BottomDialog) {
      BottomDialog dialog = (BottomDialog) baseDialog;
      Activity activity = dialog.getOwnActivity();
      // Applies only below API 26. It writes the shared DialogX.bottomDialogNavbarColor field rather
      // than a per-dialog value.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // 针对版本低于 8.0 的手机设置导航栏颜色与高度
        DialogX.bottomDialogNavbarColor = ContextCompat.getColor(activity, R.color.panda);
        // The container gets a nav bar height only when BarUtils reports a navigation bar;
        // otherwise only the shared color is set.
        if (BarUtils.hasNavBar(activity)) {
          dialog.getDialogImpl().bkg.setNavBarHeight(BarUtils.getNavBarHeight(activity));
        }
      }
    }
  }

}
