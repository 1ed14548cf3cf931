/*
 * Base activity that wraps each subclass layout in a shared title-bar frame. onCreate installs the
 * frame, inflates the subclass layout into the frame's root_layout, and binds the toolbar's title,
 * left and right controls. It then calls initView, sets up the state view and calls initData, in
 * that order. A left click finishes the activity by default, and both right controls call
 * onRightClick. The state view wraps getStateViewRetryView, which by default is the subclass
 * content, and sends retry clicks to retry, optionally with a loading dialog.
 */
package com.galderen.movie.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.view.stateview.StateView;

public abstract class BaseTitleActivity extends PumpkinBaseActivity {
    protected ViewGroup rootLayout;
    private RelativeLayout toolBar;
    private TextView titleView;
    private RelativeLayout leftLayout;
    private ImageView leftImageButton;
    private ImageView rightImageButton;
    private TextView rightTextView;
    protected View contentView;

    protected abstract int getLayoutId();
    public abstract void initView();
    public abstract void initData();
    protected StateView stateView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //注意代码的执行顺序
        super.onCreate(savedInstanceState);
        // super.setContentView bypasses this class's override and installs the frame itself; the
        // later setContentView call depends on the root_layout that this frame provides.
        super.setContentView(getBaseTitleActivityLayoutId());//会在BaseActivity setContentView
        //此后执行了oncreate(savedInstanceState)后才找布局文件
        setContentView(getLayoutId());//必须再设置上view，before initView();
        // The toolbar views come from the frame, so this must follow the first setContentView; the
        // title and icon setters below throw if called before it.
        findContentLayout();//初始化各个id
        initView();//子类自己实现的OnCreate,让它在这时初始化即可保证activity的周期，功能。以便后面操作界面元素
        // Runs after initView, so an overridden getStateViewRetryView can return a view the
        // subclass has just found; initData follows, so stateView is ready for it.
        requestStoragePermission();
        initData();
    }

    /**
     * Every id looked up here must exist in the frame layout; if layout_left, tv_right or
     * img_right_btn is missing, the listener call fails.
     */
    private void findContentLayout(){
        titleView = (TextView) findViewById(R.id.tv_title_);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        leftImageButton = (ImageView) findViewById(R.id.img_left_btn);
        rightImageButton = (ImageView) findViewById(R.id.img_right_btn);
        leftLayout = (RelativeLayout) findViewById(R.id.layout_left);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onLeftClick();
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
        rightImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
        toolBar = (RelativeLayout) findViewById(R.id.toolBar);
    }


    /**
     * Injects the state view around getStateViewRetryView and hooks its retry callbacks; when
     * there is no retry view, stateView stays null.
     */
    private void requestStoragePermission(){
        if (getStateViewRetryView() != null) {
            this.stateView = StateView.inject(this.getStateViewRetryView());
            this.stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onLoadingAtFrontRetry() {
                    if (isNeedRetryLoading()) {
                        showProgressDialog(BaseTitleActivity.this);
                    }
                }

                @Override
                public void onRetryClick() {
                    if (isNeedRetryLoading()) {
                        dismissProgressDialog();
                    }
                    retry();
                }
            });
        }
    }

    /**
     * Returns null when setContentView(View) found no root_layout, and in that case no state view
     * is created.
     */
    protected View getStateViewRetryView(){
        return contentView;
    }

    protected boolean isNeedRetryLoading(){
        return false;
    }

    protected void retry(){

    }

    public void setTitleBackgroundColor(int colorId) {
        toolBar.setBackgroundColor(ContextCompat.getColor(this, colorId));
    }

    public void setTitle(String str) {
        if (str == null) return;
        titleView.setText(str);
    }

    @Override
    public void setTitle(int resource) {
        // A resource id of 0 is ignored, just as null is ignored by the String overloads.
        if (resource == 0) return;
        titleView.setText(getResources().getString(resource));
    }

    public void setRightText(String str) {
        if (str == null) return;
        rightTextView.setText(str);
    }

    public void setRightText(int resource) {
        if (resource == 0) return;
        rightTextView.setText(getResources().getString(resource));
        // Only this overload also sets the text to a fixed grey; the String overload keeps the
        // current colour.
        rightTextView.setTextColor(Color.parseColor("#888888"));
    }

    public String getRightText() {
        return rightTextView.getText().toString();
    }

    public void setTextColor(int color) {
        titleView.setTextColor(ContextCompat.getColor(this, color));
    }

    public void setLeftRes(int resId) {
        leftImageButton.setImageResource(resId);
    }

    public void setRightRes(int resId) {
        rightImageButton.setImageResource(resId);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so setContentView(View) can attach it with its own
        // MATCH_PARENT params.
        setContentView(View.inflate(this, layoutResID, null));
    }

    public void onLeftClick(){
        finish();
    }

    protected void onRightClick() {
    }

    public ImageView getImg_left_btn() {
        return leftImageButton;
    }

    public TextView getTv_right() {
        return rightTextView;
    }

    @Override
    public void setContentView(View view) {
        // Looked up in the frame installed first in onCreate; if it is absent, the view is dropped
        // and contentView stays unchanged.
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        if(rootLayout == null){
            return;
        }
        this.contentView = view;
        // Both branches use MATCH_PARENT. In a LinearLayout the content is added
        // after the existing children; in a RelativeLayout it goes in at index 0, under the
        // toolbar. Any other root type records contentView but does not add it.
        if (rootLayout instanceof LinearLayout) {
            rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (rootLayout instanceof RelativeLayout) {
            rootLayout.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    protected void setToolBarVisibility(boolean isShow) {
        toolBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Override this to use a different frame, which must still provide root_layout and the toolbar
     * ids used in findContentLayout.
     */
    protected int getBaseTitleActivityLayoutId() {
        return R.layout.layout_activity_base;
    }

}
