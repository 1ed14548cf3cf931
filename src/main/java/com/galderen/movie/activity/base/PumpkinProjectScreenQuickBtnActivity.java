/*
 * Base that shows a floating casting button over the screen while a cast is playing. onCreate
 * keeps the window's android.R.id.content frame. Each onResume asks ProjectScreenManager whether
 * casting is active and, together with isNeedProjectScreenDoingBtn, adds or removes the button in
 * that frame. Tapping the button calls clickProjectScreenDoingBtn, which opens HorizontalActivity
 * with the current cast parameters.
 */
package com.galderen.movie.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galderen.movie.R;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.pumpkincling.ProjectScreenManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.PkLog;

/**
 * 带快捷投屏按钮的activity基类
 */
public abstract class PumpkinProjectScreenQuickBtnActivity extends CheckNewAppVersionActivity {

    private final static String logTag = "PumpkinProjectScreenQuickBtnActivity";
    /**
     * Null until onCreate; updateQuickButton does nothing while it is null.
     */
    private FrameLayout contentLayout;

    private void findContentLayout() {
        contentLayout = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findContentLayout();
    }

    /**
     * 指定不需要投屏按钮的activity
     *
     * @return 返回true，在主页每个具体的页面只要有投屏播放的电影就显示投屏按钮。
     */
    protected boolean isNeedProjectScreenDoingBtn() {
        return true;
    }

    /**
     * Whether the screen listens for quick clicks; the player screens and the main screen say so.
     * Nothing in this tree reads it.
     */
    protected boolean isNeedListenerQuickClick() {
        // PumpkinBaseActivity overrides this and reads it in its dispatchTouchEvent to drop rapid
        // taps.
        return false;
    }

    /**
     * 点击投屏播放按钮
     */
    protected void clickProjectScreenDoingBtn() {
        // The cast parameters go in as PLAYER_PARAMS inside a bundle stored under
        // PLAYER_BUNDLE_PARAMS.
        Bundle bundle = new Bundle();
        bundle.putSerializable("PLAYER_PARAMS", ProjectScreenManager.getInstance().getProjectScreenInitParams());
        Intent playIntent = new Intent(this, HorizontalActivity.class).putExtra("PLAYER_BUNDLE_PARAMS", bundle);
        startActivity(playIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PkLog.e(logTag, String.valueOf(" isProjectScreenDoing = " + ProjectScreenManager.getInstance().isProjectScreenDoing()));
        // Screens that return false from isNeedProjectScreenDoingBtn get the button removed even
        // while a cast is running.
        boolean isProjectScreenDoing = isNeedProjectScreenDoingBtn() && ProjectScreenManager.getInstance().isProjectScreenDoing();
        updateQuickButton(isProjectScreenDoing);
    }

    private void updateQuickButton(boolean isProjectScreenDoing) {
        if (contentLayout == null) return;
        if (isProjectScreenDoing) {

            // Removes the first earlier button with this id before adding a new one, so repeated
            // resumes replace the button instead of stacking copies.
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                View childAt = contentLayout.getChildAt(i);
                if (childAt.getId() == R.id.layout_project_screen_quick) {
                    contentLayout.removeViewAt(i);
                    break;
                }
            }

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // Pinned to the bottom right corner, 64 dp up and 14 dp in; its click listener is set
            // after it is added.
            lp.bottomMargin = AppUtil.dp2px(this, 64);
            lp.rightMargin = AppUtil.dp2px(this, 14);

            LayoutInflater inflater = LayoutInflater.from(this);
            View inflate = inflater.inflate(R.layout.project_screen_quick_btn, null);
            ImageView quickImage = (ImageView) inflate.findViewById(R.id.img_quick_project_screen);
            inflate.setLayoutParams(lp);
            contentLayout.addView(inflate);

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickProjectScreenDoingBtn();
                }
            });
        } else {
            // With one child or none the scan is skipped; otherwise each child carrying the button
            // id is removed.
            if (contentLayout.getChildCount() <= 1) return;
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                View childAt = contentLayout.getChildAt(i);
                if (childAt.getId() == R.id.layout_project_screen_quick) {
                    contentLayout.removeViewAt(i);
                }
            }
        }
    }

}
