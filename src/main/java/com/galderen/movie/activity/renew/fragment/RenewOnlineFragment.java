/*
 * Shows a paged list of trailers and sends the user to the payment page when either action button
 * of a row is tapped. initData loads the current page, then attaches the click and load-more
 * listeners. Load-more raises the inherited page counter and calls loadTrailers, whose callback
 * replaces or appends rows, or rolls the counter back. pageDataIsLoading is set before each
 * request and cleared in the completion, failure and network-error callbacks, which blocks
 * overlapping loads.
 */
package com.galderen.movie.activity.renew.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.renew.adapter.BaseRenewServiceAdapter;
import com.galderen.movie.activity.renew.adapter.RenewOnlineAdapter;
import com.galderen.movie.entity.renew.RenewOnlineVideoData;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.PkLog;

public class RenewOnlineFragment extends AbsRenewFragment {

    private static final String logTag = "RenewOnlineFragment";

    @Override
    protected void initRenewAdapter() {
        renewAdapter = new RenewOnlineAdapter(R.layout.item_renew_base);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

    }

    @Override
    protected View getStateViewRetryView() {
        return null;
    }

    @Override
    protected void retry() {

    }

    @Override
    public void initData() {
        super.initData();

        loadTrailers();

        // Both buttons differ only in the log code, P25 for the right action and P23 for the main
        // one, each followed by the trailer id. Each sets the shared movie_type to 2, then passes
        // the movie id as a string and the image URL to jumpPayWeb.
        renewAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tv_right_action:
                        VCLogGlobal.getInstance().setActionLog("P25|"+((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getTrailler_id());
                        PumpkinAppGlobal.getInstance().movie_type = 2;
                        jumpPayWeb(String.valueOf(((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getMovie_id()), ((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getMovie_image_url());
                        break;
                    case R.id.tv_action:
                        VCLogGlobal.getInstance().setActionLog("P23|"+((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getTrailler_id());
                        PumpkinAppGlobal.getInstance().movie_type = 2;
                        jumpPayWeb(String.valueOf(((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getMovie_id()), ((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getMovie_image_url());
                        break;
                    default:
                        break;
                }
            }
        });

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the gesture without a request while one is running, so page is not raised
                // twice.
                if(isPageDataIsLoading()){
                    refreshLayout.finishLoadMore();
                }else {
                    recyclerView.stopScroll();
                    // Raised before the request and lowered again by the callback on an empty page
                    // or a failure, e.g. 4 becomes 5 and an empty reply sets it back to 4.
                    page++;
                    loadTrailers();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Requests 30 trailers for the current page; the progress dialog appears only on page 0.
     */
    private void loadTrailers(){
        pageDataIsLoading = true;
        if (page == 0) {
            showProgressDialog(getContext());
        }
        RequestManager.get_all_trailers(page, 30, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                handleTrailers((RenewOnlineVideoData) entity);
            }

            // Page 0 replaces the list when content is present and never sets no-more-data, so a
            // short first page still allows load-more. On later pages null or empty content sets
            // no-more-data and undoes the increment; otherwise rows are appended. The footer is
            // finished only on later pages, and the dialog and flag are left to onComplete.
            public void handleTrailers(RenewOnlineVideoData entity){
                if (page == 0) {//第一页
                    if (entity != null && entity.getContent() != null) {
                        renewAdapter.setNewData(entity.getContent());
                    }
                } else {//加载更多
                    if (entity == null || entity.getContent() == null || entity.getContent().size() == 0) {
                        refresh_layout.setNoMoreData(true);
                        page--;
                    } else {
                        renewAdapter.addData(entity.getContent());
                    }
                    refresh_layout.finishLoadMore();
                }
            }

            // Rolls page back (never below 0), ends the footer, hides the dialog and clears the
            // flag so load-more can run again.
            @Override
            public void onFailed(String error) {
                PkLog.d(logTag,"onFailed... "+error);
                refresh_layout.finishLoadMore();
                if (page != 0) {
                    page--;
                }
                dismissProgressDialog();
                pageDataIsLoading = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissProgressDialog();
                pageDataIsLoading = false;
            }

            // Same cleanup as onFailed, plus a toast asking the user to check the network.
            @Override
            public void onNetError(String error) {
                super.onNetError(error);
                ToastUtil.showToast(R.string.net_error_check_net, 0);
                refresh_layout.finishLoadMore();
                if (page != 0) {
                    page--;
                }
                dismissProgressDialog();
                pageDataIsLoading = false;
            }

        });
    }

}
