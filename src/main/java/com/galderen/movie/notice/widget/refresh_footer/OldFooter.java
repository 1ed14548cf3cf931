/*
 * A load-more footer for the smart refresh layout. It is a RelativeLayout that stacks a centred
 * text view over a centred loading indicator. setNoMoreData is the only callback that changes what
 * is shown: when set, it shows the all-loaded text and hides the loader; when cleared, it empties
 * the text and shows the loader again. The pull, release, finish and color callbacks do nothing,
 * so the footer's look depends only on that flag.
 */
package com.galderen.movie.notice.widget.refresh_footer;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.galderen.movie.R;
import com.galderen.vcinemalibrary.utils.AppUtil;

/**
 * 老版Loading 带文本提示Footer
 */
public class OldFooter extends RelativeLayout implements RefreshFooter {

    /* 文本提示 */
    protected TextView mTitleText;
    /**
     * Starts false to match the initial view: empty text and a visible loader.
     */
    protected boolean mNoMoreData = false;
    /* 加载Loading */
    private AVLoadingIndicatorView loadingIndicator;

    /**
     * Public, static and not final, so any code can change the text shown for all footers; the
     * change applies at the next switch to no-more-data.
     */
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    public OldFooter(Context context) {
        super(context);
        initView(context);
    }

    /**
     * These constructors also run initView, so the text and loader exist whichever constructor
     * builds the footer.
     */
    public OldFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OldFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // The text starts empty and shares the centre with the loader, so at first only the loader
        // is seen.
        mTitleText = new TextView(context);
        mTitleText.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mTitleText, textParams);

        loadingIndicator = new AVLoadingIndicatorView(context);
        LayoutParams loadingParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(loadingIndicator, loadingParams);
        // Adds 20dp above and below and keeps the current left and right padding.
        setPadding(getPaddingLeft(), AppUtil.dp2px(context, 20), getPaddingRight(), AppUtil.dp2px(context, 20));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {

        // Only a real change updates the views; passing the same value twice does nothing the
        // second time.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData){//全部加载完成
                mTitleText.setText(REFRESH_FOOTER_ALLLOADED);
                loadingIndicator.setVisibility(View.GONE);
            } else {
                // Clearing the flag empties the text and shows the loader again.
                mTitleText.setText("");
                loadingIndicator.setVisibility(View.VISIBLE);
            }
        }
        // Returns true whatever the value passed.
        return true;
    }

    @Override
    public void onPulling(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int footerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returns 0 whether the load succeeded or failed.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is reported as unsupported, so onHorizontalDrag below stays empty.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    @NonNull
    public View getView() {
        return this;//真实的视图就是自己，不能null
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {//颜色改变 Primary 为背景颜色

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
