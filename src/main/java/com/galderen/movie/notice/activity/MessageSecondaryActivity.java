/*
 * Base for notice list pages that load notices in pages of 30 into a recycler view with
 * pull-to-refresh and load-more. initData creates the subclass adapter, shows a progress dialog
 * and calls refresh, which resets page to 1 and requests. A successful response replaces the list
 * on page 1 or appends otherwise, then advances page, so the next load-more asks for the following
 * page. Subclasses supply the request type, adapter, data insertion, item count and read marking
 * through the abstract methods. The inherited page counter ties refresh, load-more and response
 * handling together.
 */
package com.galderen.movie.notice.activity;

import androidx.core.content.ContextCompat;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.notice.bean.SystemNoticeListBean;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.view.dividerliner.RecyclerViewItemDecoration;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 消息列表界面
 */
public abstract class MessageSecondaryActivity extends BaseTitleRecyclerViewActivity {
    private static final String TAG = "MessageSecondaryActivity";

    public MessageSecondaryActivity() {
        // Starting at 1 makes the check in initData show the progress dialog on the first load.
        page = 1;
    }

    /**
     * 重试点击
     */
    @Override
    protected void retry() {
        super.retry();
        // The retry view restarts from page 1.
        refresh();
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        RecyclerViewItemDecoration recyclerViewItemDecoration = getRecyclerViewItemDecoration();
        recyclerView.addItemDecoration(recyclerViewItemDecoration);

        //下拉刷新
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the current page value, which the last successful response has already
                // advanced.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
    }

    protected RecyclerViewItemDecoration getRecyclerViewItemDecoration() {
        return new RecyclerViewItemDecoration(AppUtil.dp2px(this, 1.0F), ContextCompat.getColor(this, R.color.color_f3f3f3));
    }

    protected void refresh() {
        // Resetting to 1 makes the handler treat the response as a first page: it replaces the
        // list and clears the no-more-data flag.
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        super.initData();

        // The adapter must exist before any response reaches setNewData or addData.
        instanceAdapter();

        if (page == 1) {

            showProgressDialog(this);
        }

        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void getData() {
        PkLog.d(TAG, "getData");
        // Arguments are user id, notice type, page number and a page size of 30.
        RequestManager.get_notify_summary(UserInfoGlobal.getInstance().getUserId(), getParamsType(), page,
                30, new ObserverCallback(this) {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        handleNoticeList((SystemNoticeListBean) entity);
                    }

                    public void handleNoticeList(SystemNoticeListBean result) {
                        dismissProgressDialog();

                        if (page == 1) {
                            // First page: an empty or null result shows the empty view. In both
                            // cases, no-more-data is cleared, the refresh is finished and the
                            // notices are marked read.
                            if (null != result && null != result.getContent() && result.getContent().size() > 0) {
                                stateView.showContent();
                                setNewData(result);
                            } else {
                                stateView.showEmpty();
                            }

                            refresh_layout.setNoMoreData(false);
                            refresh_layout.finishRefresh();
                            messageIsReadied();
                        } else {

                            if (null != result && null != result.getContent() && result.getContent().size() > 0) {
                                addData(result);
                            } else {
                                // An empty later page marks that there is no more data, so
                                // load-more stops asking.
                                refresh_layout.setNoMoreData(true);
                            }

                            refresh_layout.finishLoadMore();
                        }

                        // Advanced on every success, including empty ones. For example, page is 2
                        // after the first page loads, and an empty page 3 still moves it to 4.
                        page++;
                    }

                    @Override
                    public void onFailed(String msg) {
                        dismissProgressDialog();
                        // Both are finished because the failure may come from either a refresh or
                        // a load-more; page is not changed, so the next attempt asks for the same
                        // page.
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                    }

                    @Override
                    public void onNetError(String msg) {
                        super.onNetError(msg);
                        // With no items loaded, the retry view is shown, and its retry calls
                        // refresh; otherwise a toast is shown and the loaded list stays.
                        if (getDataCount() == 0) {
                            stateView.showRetry();
                        } else {
                            ToastUtil.showToast(R.string.text_no_network, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Returns the notice type sent with each request.
     */
    protected abstract String getParamsType();

    protected abstract void instanceAdapter();

    protected abstract void setNewData(SystemNoticeListBean result);

    protected abstract void addData(SystemNoticeListBean result);

    protected abstract int getDataCount();

    protected abstract void messageIsReadied();
}
