/*
 * Title-bar activity base whose content is a refreshable RecyclerView list.
 * BaseTitleActivity.onCreate calls initView after the content layout is attached, and initView
 * finds the refresh layout and the list and sets the layout manager. initData then fills the state
 * view's empty screen with an overridable image and tip.
 */
package com.galderen.movie.activity.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galderen.movie.R;
import com.galderen.movie.view.stateview.StateView;

public abstract class BaseTitleRecyclerViewActivity extends BaseTitleActivity {

    protected SmartRefreshLayout refresh_layout;
    protected RecyclerView recyclerView;
    protected int page = 0;

    protected int getEmptyViewRes(){
        return R.drawable.img_no_net;
    }

    protected int getEmptyViewTip(){
        return R.string.sample_empty_view_tips;
    }

    protected int getRecyclerViewId(){
        return R.id.recyclerView;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_title_recycler_view;
    }

    @Override
    public void initView() {
        // Looked up every time, unlike in the fragment version; it is null if the layout has no
        // refresh_layout.
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(getRecyclerViewId());
        recyclerView.setLayoutManager(getLayoutManager());
    }

    /**
     * The default is a vertical, non-reversed linear list.
     */
    protected RecyclerView.LayoutManager getLayoutManager(){
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initData() {
        // Non-null whenever the content view was attached, because the default retry view is
        // contentView and BaseTitleActivity injects the state view before calling initData.
        if (stateView != null) {
            stateView.setOnInflateListener(new StateView.OnInflateListener() {
                @Override
                public void onInflate(int viewState, View inflatedView) {
                    // 0 为空视图
                    if (viewState == 0) {
                        ImageView imageView = (ImageView) inflatedView.findViewById(R.id.imageView);
                        imageView.setImageResource(getEmptyViewRes());
                        TextView textView = (TextView) inflatedView.findViewById(R.id.textView);
                        textView.setText(getResources().getString(getEmptyViewTip()));
                    }
                }
            });
        }
    }
}
