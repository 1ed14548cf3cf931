/*
 * Shows a paged list of followers of the user whose id comes in the "COMMENT_USER_ID" intent
 * extra, 30 per page. initData sets up FansListAdapter and its click handlers and loads the first
 * page. Pull-to-refresh and retry reset page to 0, load-more keeps the current page, and each
 * successful response advances page by one. A page-0 result replaces the list or shows the empty
 * state, and later pages are appended until one comes back empty. Tapping an avatar opens that
 * follower's profile; tapping a row opens a chat only when the extra's id is the current user's.
 */
package com.galderen.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;
import com.galderen.movie.entity.user.FansListResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.notice.activity.ChatActivity;
import com.galderen.movie.user.adapter.FansListAdapter;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.dividerliner.RecyclerItemVerticalDecoration;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

public class MyFansActivity extends BaseTitleRecyclerViewActivity {

    private FansListAdapter fansAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    /**
     * Starts over from the first page when a retry is requested.
     */
    @Override
    protected void retry() {
        page = 0;
        findContentLayout();
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }


    @Override
    public void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.fans));
        setTitleBackgroundColor(R.color.white);
        // Thin vertical-list dividers drawn in the color color_f3f3f3 between follower rows.
        RecyclerItemVerticalDecoration dividerVerticalItemDecoration = new RecyclerItemVerticalDecoration(
                this, LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_f3f3f3));
        recyclerView.addItemDecoration(dividerVerticalItemDecoration);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                findContentLayout();
            }

            @Override
            public void onRefresh( RefreshLayout refreshLayout) {
                // Refresh goes back to page 0, whose result replaces the list.
                page = 0;
                findContentLayout();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        fansAdapter = new FansListAdapter(R.layout.item_my_fans);
        recyclerView.setAdapter(fansAdapter);

        fansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the avatar child click is handled; it opens that follower's profile by
                    // user id and logs ZF1 with the id.
                    case R.id.img_user_header:
                        ChatUser userInfo = fansAdapter.getData().get(position);
                        if (userInfo != null) {
                            startActivity(new Intent(MyFansActivity.this,  FriendsInfoActivity.class)
                            .putExtra("COMMENT_USER_ID",userInfo.getUser_id()));
                            VCLogGlobal.getInstance().setActionLog("ZF1|"+ userInfo.getUser_id());
                        }
                        break;
                }
            }
        });
        fansAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Chat opens only when the shown list belongs to the current user per isSelf; a
                // missing extra is read as 0.
                if (UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID",0))) {
                    ChatUser userInfo = fansAdapter.getData().get(position);
                    if (userInfo != null) {
                        Bundle mBundle = new Bundle();
                        // The ChatUser travels as a Serializable inside a Bundle stored under the
                        // MESSAGE_CHAT_USER_BUNDLE extra.
                        mBundle.putSerializable("MESSAGE_CHAT_USER", userInfo);
                        startActivity(new Intent(MyFansActivity.this, ChatActivity.class)
                                .putExtra("MESSAGE_CHAT_USER_BUNDLE", mBundle));
                        VCLogGlobal.getInstance().setActionLog("ZF2|"+ userInfo.getUser_id());
                    }

                }
            }
        });
        findContentLayout();
    }

    private void findContentLayout() {
        // The progress dialog is shown only for a first-page load; load-more uses the refresh
        // layout's own indicator.
        if (page == 0) {
            showProgressDialog(this);
        }
        // Requests the current page of 30 followers for the id in COMMENT_USER_ID, 0 when the
        // extra is absent.
        RequestManager.get_user_fan_list(getIntent().getIntExtra("COMMENT_USER_ID", 0), page, 30, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                handleFansList((FansListResult) entity);
            }

            public void handleFansList(FansListResult entity) {
                dismissProgressDialog();
                // On page 0 a non-empty result replaces the data and shows the list, otherwise the
                // empty state; the no-more flag is reset so load-more works again after a refresh.
                if (page == 0) {
                    if (entity != null && entity.getContent() != null && entity.getContent().size() > 0) {
                        stateView.showContent();
                        fansAdapter.setNewData(entity.getContent());
                    } else {
                        stateView.showEmpty();
                    }
                    refresh_layout.setNoMoreData(false);
                    refresh_layout.finishRefresh();
                } else {
                    // For later pages a missing or empty result marks that no more data exists,
                    // ending further load-more.
                    if (entity != null && entity.getContent() != null&& entity.getContent().size()>0) {
                        fansAdapter.addData(entity.getContent());
                    }else{
                        refresh_layout.setNoMoreData(true);
                    }
                    refresh_layout.finishLoadMore();
                }
                // page advances after every success, empty or not; e.g. the first load uses 0 and
                // leaves 1, and the next load-more uses 1 and leaves 2.
                page++;
            }

            @Override
            public void onFailed(String errorMsg) {
                // On failure both indicators stop and page is not advanced, so the next attempt
                // asks for the same page.
                dismissProgressDialog();
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onNetError(String errorMsg) {
                super.onNetError(errorMsg);
                // With nothing loaded the retry view is shown; with rows already present they stay
                // and a toast reports no network.
                if (fansAdapter.getData().size() == 0) {
                    stateView.showRetry();
                }else {
                    ToastUtil.showToast(R.string.text_no_network,Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Image and tip text for the empty state when the user has no followers.
     */
    @Override
    protected int getEmptyViewRes() {
        return R.drawable.img_default_fans_bg;
    }

    @Override
    protected int getEmptyViewTip() {
        return R.string.no_fans_text;
    }

}
