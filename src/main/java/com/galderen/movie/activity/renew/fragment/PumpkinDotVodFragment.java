/*
 * Shows a paged list of paid movies and opens the movie detail page when either action button of a
 * row is tapped. initData loads the current page and then attaches the click and load-more
 * listeners. Load-more raises the inherited page counter and calls loadPaidMovies, whose callback
 * replaces or appends rows, or rolls the counter back. pageDataIsLoading is set before each
 * request and cleared only in the completion, failure and network-error callbacks, so it blocks
 * overlapping loads. A receiver registered in initView and unregistered in onDestroy relabels the
 * last tapped row when ACTION_REFRESH_TEXT arrives.
 */
package com.galderen.movie.activity.renew.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.renew.Renew461Activity;
import com.galderen.movie.activity.renew.adapter.BaseRenewServiceAdapter;
import com.galderen.movie.activity.renew.adapter.RenewPumpkinDotVodAdapter;
import com.galderen.movie.entity.renew.RenewPumpkinSeedVodEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.PkLog;

/**
 * @Description: pumpkinDot vod
 */
public class PumpkinDotVodFragment extends AbsRenewFragment {

    /**
     * Activity simple name followed by this fragment's, giving
     * "Renew461ActivityPumpkinDotVodFragment".
     */
    private static final String logTag = Renew461Activity.class.getSimpleName() + PumpkinDotVodFragment.class.getSimpleName();

    @Override
    protected void initRenewAdapter() {
        renewAdapter = new RenewPumpkinDotVodAdapter(R.layout.item_renew_base);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Pairs with the unregister in onDestroy; registration is skipped when no activity is
        // attached.
        registerRefreshReceiver();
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

        // When page is 0 this request shows the progress dialog and its result replaces the list.
        loadPaidMovies();

        // Both buttons behave the same apart from the log code, P35 for the right action and P32
        // for the main one, each followed by the row's trailer id. The position is stored in the
        // adapter before leaving so the refresh receiver can later relabel that row.
        renewAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tv_right_action:
                        VCLogGlobal.getInstance().setActionLog("P35|"+((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getTrailler_id());

                        ((RenewPumpkinDotVodAdapter)renewAdapter).setActionPosition(position);

                        openMovieDetail(position);
                        break;
                    case R.id.tv_action:
                        VCLogGlobal.getInstance().setActionLog("P32|"+((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getTrailler_id());

                        ((RenewPumpkinDotVodAdapter)renewAdapter).setActionPosition(position);

                        openMovieDetail(position);
                        break;
                    default:
                        break;
                }
            }
        });

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A request is still running, so the gesture is ended without fetching and page is
                // not advanced twice for one load.
                if(isPageDataIsLoading()){
                    refreshLayout.finishLoadMore();
                }else {
                    recyclerView.stopScroll();
                    // Raised before the request; the callback lowers it again on an empty page or
                    // a failure, e.g. 2 becomes 3 and an empty reply sets it back to 2.
                    page++;
                    loadPaidMovies();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Detail screen gets the row's movie id and the fixed category id "-37"; the intent carries
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void openMovieDetail(int position) {
        Intent intent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MOVIE_ID", (((BaseRenewServiceAdapter)renewAdapter).getData().get(position).getMovie_id()));
        intent.putExtra("CATEGORY_ID", "-37");
        startActivity(intent);
    }

    /**
     * Requests 30 paid movies for the current page; only page 0 shows the progress dialog, later
     * pages use the refresh layout footer.
     */
    private void loadPaidMovies(){
        pageDataIsLoading = true;
        if (page == 0) {
            showProgressDialog(getContext());
        }
        RequestManager.get_all_t_paid_movies(page, 30, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                handlePaidMovies((RenewPumpkinSeedVodEntity) entity);
            }

            // On page 0 the list is replaced, and no-more-data is set when total_page equals
            // page+1, e.g. total_page 1 at page 0 gives 0+1 == 1. On later pages a null or empty
            // reply sets no-more-data and lowers page to the last page that held rows; otherwise
            // rows are appended. Neither branch hides the dialog or clears the flag; onComplete
            // does that.
            public void handlePaidMovies(RenewPumpkinSeedVodEntity entity){
                if (page == 0) {//第一页
                    if (entity.getExtended_content() != null) {
                        if (entity.getExtended_content().getTotal_page() == (page+1)) {
                            refresh_layout.setNoMoreData(true);
                        }
                    }
                    if (entity.getContent() != null) {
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

            // Undoes the load-more increment, never below 0, ends the footer, hides the dialog and
            // clears the flag so a new load-more can start.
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

            // Same rollback as onFailed, plus a toast asking the user to check the network.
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

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded the same way as registerRefreshReceiver.
        if(getActivity() != null)
            getActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * Broadcast action that refreshes the host's seed data and relabels the last tapped row.
     */
    public static final String ACTION_REFRESH_TEXT = "ACTION_REFRESH_TEXT";

    private void registerRefreshReceiver() {
        IntentFilter refreshTextFilter = new IntentFilter();
        refreshTextFilter.addAction(ACTION_REFRESH_TEXT);
        if(getActivity() != null)
            getActivity().registerReceiver(refreshReceiver, refreshTextFilter);
    }

    /**
     * On ACTION_REFRESH_TEXT it first asks a Renew461Activity host to refresh its pumpkin seed
     * data, then sets the tv_action label of the row stored by the click listener to the
     * play_movie string.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(action == null)
                return;

            switch (action) {
                case ACTION_REFRESH_TEXT: {
                    /**
                     * 更新SeedDot列表
                     */
                    PkLog.d(logTag,"ACTION_REFRESH_TEXT ");
                    if(getActivity() != null && getActivity() instanceof Renew461Activity) {
                        ((Renew461Activity)getActivity()).refreshPumpkinSeed();
                    }

                    /**
                     * 更新当前列表
                     */
                    int position = ((RenewPumpkinDotVodAdapter)renewAdapter).getActionPosition();
                    // A stored position of -1, or one at or past the current item count, ends
                    // handling without touching any view.
                    if(position == -1 || position >= renewAdapter.getData().size())
                        return;

                    // The lookup can give null, so the text is only set when the view is found.
                    TextView tvAction = (TextView) renewAdapter.getViewByPosition(position, R.id.tv_action);
                    if(tvAction != null) {
                        tvAction.setText(getResources().getString(R.string.play_movie));
                    }
                }
                break;
            }
        }
    };

}
