/*
 * Shows the signed-in user's blocked users as a paged list, 30 per request, with pull-to-refresh,
 * load-more and a retry view. Paging rides on the inherited page counter: refresh, retry and an
 * emptied list reset it to 1, and each successful response advances it, so the next load-more asks
 * for the following page. Page 1 replaces the rows or shows the empty state; later pages append or
 * end paging. Tapping an avatar opens that user's profile. Tapping the row's action button sends
 * an unblock request and drops the row once the server confirms, reloading from page 1 when none
 * are left.
 */
package com.galderen.movie.user.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.FriendsInfoActivity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.notice.activity.BaseMessageRecyclerViewTitleActivity;
import com.galderen.movie.user.adapter.BlackListAdapter;
import com.galderen.movie.user.bean.AddBlackListBean;
import com.galderen.movie.user.bean.BlackListBean;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.view.dividerliner.RecyclerItemVerticalDecoration;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseMessageRecyclerViewTitleActivity {

    private BlackListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(this.getResources().getString(R.string.black_list));
        setTitleBackgroundColor(R.color.white);
        RecyclerItemVerticalDecoration itemVerticalDecoration = new RecyclerItemVerticalDecoration(this, 1, ContextCompat.getColor(this, R.color.color_1c1c1c));
        recyclerView.addItemDecoration(itemVerticalDecoration);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the page value that the last success already advanced, so there is no
                // increment here.
                loadBlackList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1 so the reply replaces the list instead of being appended.
                page = 1;
                loadBlackList();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new BlackListAdapter(R.layout.item_black_list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_user_header:
                        // Opens the profile of the tapped row's user, passed as COMMENT_USER_ID.
                        startActivity(new Intent(BlackListActivity.this, FriendsInfoActivity.class)
                                .putExtra("COMMENT_USER_ID", BlackListActivity.this.adapter.getData()
                                        .get(position).getUserId()));
                        break;
                    case R.id.tv_action:
                        removeBlackUser(position);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        loadBlackList();
    }

    private void loadBlackList() {
        // Only the first page blocks with a dialog; later pages rely on the load-more footer.
        if (page == 1) {
            showProgressDialog(this);
        }
        RequestManager.get_blacklist_user_info(UserInfoGlobal.getInstance().getUserId(), page, 30, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                handleBlackListResult((BlackListBean) response);
            }


            private void handleBlackListResult(BlackListBean response) {
                dismissProgressDialog();
                if (page == 1) {
                    if (response != null && response.getContent() != null && response.getContent().size() > 0) {
                        stateView.showContent();
                        adapter.setNewData(response.getContent());
                    } else {
                        stateView.showEmpty();
                    }
                    // Clears any earlier end-of-list flag so load-more works again after a
                    // refresh.
                    refresh_layout.setNoMoreData(false);
                    refresh_layout.finishRefresh();
                } else {
                    if (response != null && response.getContent() != null && response.getContent().size() > 0) {
                        adapter.addData(response.getContent());
                    } else {
                        refresh_layout.setNoMoreData(true);
                    }
                    refresh_layout.finishLoadMore();
                }
                // Advances after every success, empty or not: a refresh that loads page 1 leaves
                // page at 2 for the next load-more.
                page++;
            }

            @Override
            public void onFailed(String msg) {
                // page is left unchanged, so the next attempt asks for the same page. Both
                // indicators are finished because either one may be running.
                dismissProgressDialog();
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }


            @Override
            public void onNetError(String msg) {
                super.onNetError(msg);
                // With no rows the retry view replaces the list; otherwise the rows stay and only
                // a toast is shown.
                if (adapter.getData().size() == 0) {
                    stateView.showRetry();
                } else {
                    ToastUtil.showToast(R.string.text_no_network, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void removeBlackUser(final int position) {
        RequestManager.add_or_del_black_user(UserInfoGlobal.getInstance().getUserId(), adapter.getData()
                .get(position).getUserId(), "2", new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                handleRemoveResult((AddBlackListBean) response);
            }


            private void handleRemoveResult(AddBlackListBean response) {
                // The row is removed only after the server replies with success; on failure it
                // stays and the failure message is toasted.
                adapter.remove(position);
                if (adapter.getData().size() == 0) {
                    // An emptied list is reloaded from page 1, so the empty state or any rows
                    // still on the server appear.
                    page = 1;
                    loadBlackList();
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.showToast(msg, 2000);
            }

        });
    }

    /**
     * Image and text for the base class's empty state.
     */
    @Override
    protected int getEmptyViewRes() {
        return R.drawable.img_default_black_list_bg;
    }

    @Override
    protected int getEmptyViewTip() {
        return R.string.no_black_list;
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    protected void retry() {
        // Retry restarts from page 1, replacing whatever was shown.
        page = 1;
        loadBlackList();
    }
}
