/*
 * Shows a paged list of upcoming movies and sends the user to the payment page for the tapped row.
 * Rows come only from the first group of the HomeResult reply, content.get(0).contents, requested
 * with the "renew_page" argument. initData loads the current page and attaches the click and
 * load-more listeners. Load-more raises the inherited page counter, and the callback replaces or
 * appends rows, or rolls the counter back. pageDataIsLoading blocks overlapping requests and is
 * cleared in the completion, failure and network-error callbacks.
 */
package com.galderen.movie.activity.renew.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.renew.Renew461Activity;
import com.galderen.movie.activity.renew.adapter.BaseRenewServiceAdapter;
import com.galderen.movie.activity.renew.adapter.RenewPreOnlineAdapter;
import com.galderen.movie.entity.home.HomeEntity;
import com.galderen.movie.entity.home.HomeResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.PkLog;

public class RenewPreOnlineFragment extends AbsRenewFragment {

    /**
     * Activity simple name followed by this fragment's, giving
     * "Renew461ActivityRenewPreOnlineFragment".
     */
    private static final String logTag = Renew461Activity.class.getSimpleName() + RenewPreOnlineFragment.class.getSimpleName();

    @Override
    protected void initRenewAdapter() {
        // Uses item_renew_pre_online as its row layout, where the paid-movie and trailer lists use
        // item_renew_base.
        renewAdapter = new RenewPreOnlineAdapter(R.layout.item_renew_pre_online);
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
        PkLog.d(logTag,"initData");

        loadUpcomingMovies();

        // Both buttons differ only in the log code, P29 for the right action and P27 for the main
        // one. The row is cast to HomeEntity.HomeDetailEntity to copy its movie_reservation_status
        // into the global, next to movie_type 5. jumpPayWeb receives the trailer id, not the movie
        // id, plus the image URL.
        renewAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tv_right_action:
                        VCLogGlobal.getInstance().setActionLog("P29|"+((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getTrailler_id());
                        PumpkinAppGlobal.getInstance().movie_type = 5;
                        PumpkinAppGlobal.getInstance().movie_reservation_status = ((HomeEntity.HomeDetailEntity)((BaseRenewServiceAdapter)renewAdapter).getData().get(position)).movie_reservation_status;
                        jumpPayWeb(((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getTrailler_id(), ((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getMovie_image_url());
                        break;
                    case R.id.tv_action:
                        VCLogGlobal.getInstance().setActionLog("P27|"+((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getTrailler_id());
                        PumpkinAppGlobal.getInstance().movie_type = 5;
                        PumpkinAppGlobal.getInstance().movie_reservation_status = ((HomeEntity.HomeDetailEntity)((BaseRenewServiceAdapter)renewAdapter).getData().get(position)).movie_reservation_status;
                        jumpPayWeb(((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getTrailler_id(), ((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getMovie_image_url());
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
                    // or a failure.
                    page++;
                    loadUpcomingMovies();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Requests 30 upcoming movies for the current page with the "renew_page" argument; the dialog
     * appears only on page 0.
     */
    private void loadUpcomingMovies(){
        pageDataIsLoading = true;
        if (page == 0) {
            showProgressDialog(getContext());
        }
        RequestManager.getUpcomingMovies(page, 30, "renew_page", new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                handleUpcomingMovies((HomeResult) entity);
            }

            // Page 0 replaces the list only when every level is present and the first group's
            // contents are non-empty; otherwise the adapter keeps its rows and no-more-data is not
            // set. Later pages test the same chain in one condition. Any missing or empty level
            // sets no-more-data and undoes the increment, e.g. page 3 with empty contents returns
            // to 2; otherwise rows are appended. Groups after the first are ignored.
            public void handleUpcomingMovies(HomeResult entity){
                if (page == 0) {//第一页
                    if (entity != null) {
                        if (entity.content != null) {
                            if (entity.content.size() != 0) {
                                if (entity.content.get(0).contents != null) {
                                    if (entity.content.get(0).contents.size() != 0) {
                                        renewAdapter.setNewData(entity.content.get(0).contents);
                                    }
                                }
                            }
                        }
                    }
                } else {//加载更多
                    if (entity == null || entity.content == null || entity.content.size() == 0 || entity.content.get(0).contents == null || entity.content.get(0).contents.size() == 0) {
                        refresh_layout.setNoMoreData(true);
                        page--;
                    } else {
                        renewAdapter.addData(entity.content.get(0).contents);
                    }
                    refresh_layout.finishLoadMore();
                }
            }

            // Rolls page back (never below 0), ends the footer, hides the dialog and clears the
            // flag.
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

            // The success path relies on this to hide the dialog and clear the flag, since
            // handleUpcomingMovies touches neither.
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
