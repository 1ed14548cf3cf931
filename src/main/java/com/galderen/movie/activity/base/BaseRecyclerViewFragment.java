/*
 * Fragment base that shows a list in a RecyclerView inside a refresh layout, built on
 * BaseFragment2's deferred loading. initView looks up the refresh layout and the list, then
 * applies the stored nested-scrolling flag, the layout manager and a divider. initData then fills
 * the state view's empty screen with the image and tip from overridable getters. Subclasses change
 * the layout, list id, divider, layout manager or empty-state content by overriding these small
 * getters rather than initView.
 */
package com.galderen.movie.activity.base;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galderen.movie.R;
import com.galderen.movie.view.dividerliner.RecyclerItemVerticalDecoration;
import com.galderen.movie.view.stateview.StateView;

public abstract class BaseRecyclerViewFragment extends BaseFragment2 {

    /**
     * Stays null when openSmartRefreshLayout returns false, because it is looked up only in that
     * case.
     */
    protected SmartRefreshLayout refresh_layout;
    protected RecyclerView recyclerView;

    private boolean nestedScrollingEnabled = true;
    protected boolean pageDataIsLoading;
    protected int page = 0;

    public boolean isPageDataIsLoading() {
        return pageDataIsLoading;
    }

    protected int getEmptyViewRes(){
        return R.drawable.img_no_net;
    }

    protected int getEmptyViewTip(){
        return R.string.sample_empty_view_tips;
    }

    protected int getRecyclerViewId(){
        return R.id.recyclerView;
    }

    protected boolean openSmartRefreshLayout(){
        return true;
    }

    protected int getItemDecorationHeightDp(){
        return 2;
    }

    protected int getItemDecorationColor(){
        return R.color.black;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    /**
     * recyclerView is only assigned in initView, which runs on the first visible load; a value
     * set earlier is stored and applied there.
     */
    public void setNestedScrollingEnabled(boolean nestedScrollingEnabled) {
        this.nestedScrollingEnabled = nestedScrollingEnabled;
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(this.nestedScrollingEnabled);
        }
    }

    @Override
    public void initView(View v) {
        if (openSmartRefreshLayout()) {
            refresh_layout = (SmartRefreshLayout) v.findViewById(R.id.refresh_layout);
        }
        // getRecyclerViewId must name a RecyclerView in the inflated layout; if the id is missing,
        // the next call fails with a NullPointerException.
        recyclerView = (RecyclerView) v.findViewById(getRecyclerViewId());
        recyclerView.setNestedScrollingEnabled(this.nestedScrollingEnabled);
        recyclerView.setLayoutManager(getLayoutManager());
        // The divider height is in dp (2 by default); its colour is a resource id, resolved here.
        recyclerView.addItemDecoration(new RecyclerItemVerticalDecoration(getContext(), getItemDecorationHeightDp(), ContextCompat.getColor(getContext(), getItemDecorationColor())));
    }

    /**
     * The default is a vertical, non-reversed linear list; override this for grids or horizontal
     * lists.
     */
    protected RecyclerView.LayoutManager getLayoutManager(){
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initData() {
        // stateView exists only if BaseFragment2 found a retry view. lazyLoad sets it up before
        // calling initData, so it is already available here.
        if (stateView != null) {
            stateView.setOnInflateListener(new StateView.OnInflateListener() {
                @Override
                public void onInflate(int viewState, View inflatedView) {
                    // 0 为空视图
                    if (viewState == 0) {
                        ImageView imageView = (ImageView) inflatedView.findViewById(R.id.imageView);
                        imageView.setImageResource(getEmptyViewRes());
                        TextView textView = (TextView) inflatedView.findViewById(R.id.textView);
                        // Both views are looked up by id in the inflated empty layout, which must
                        // contain imageView and textView.
                        textView.setText(getResources().getString(getEmptyViewTip()));
                    }
                }
            });
        }
    }

}
