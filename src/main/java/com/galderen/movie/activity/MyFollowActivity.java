/*
 * Shows a paged list of the users followed by the user whose id arrives in the "COMMENT_USER_ID"
 * extra, fetching 30 per request with pull-to-refresh and load-more. The base class's page counter
 * drives findContentLayout. Retry, refresh and removal of the last row reset it to 0, and each
 * successful response advances it by one, so page 0 replaces the list and later pages append to
 * it. Tapping an avatar opens that user's profile. Tapping the action button sends an unfollow
 * request and removes the row once it succeeds. Tapping a row opens a chat, but only when the list
 * is the signed-in user's own.
 */
package com.galderen.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;
import com.galderen.movie.entity.attention.AttentionResult;
import com.galderen.movie.entity.attention.GetAttentionBody;
import com.galderen.movie.entity.user.FollowListResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.notice.activity.ChatActivity;
import com.galderen.movie.user.adapter.FollowListAdapter;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.dividerliner.RecyclerItemVerticalDecoration;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 我的关注
 */
public class MyFollowActivity extends BaseTitleRecyclerViewActivity {

    private static final String TAG = "MyFollowActivity";
    /**
     * Holds the loaded rows; its data list resolves click positions and is searched to find the
     * row to drop after an unfollow.
     */
    private FollowListAdapter followAdapter;
    //重试
    @Override
    protected void retry() {
        // Resetting to page 0 makes the next response replace the list instead of appending, and
        // shows the progress dialog again.
        page = 0;
        findContentLayout();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.follow));
        setTitleBackgroundColor(R.color.white);
        RecyclerItemVerticalDecoration verticleDecoration = new RecyclerItemVerticalDecoration(this, 1, ContextCompat.getColor(this, R.color.color_f3f3f3));
        //设置添加分割线
        recyclerView.addItemDecoration(verticleDecoration);
        // Load-more reuses the current page value, which already points past the last loaded page
        // because applyFollowList increments it after each success.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                findContentLayout();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                findContentLayout();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // isMine gets true only when the extra equals the signed-in id; a missing extra reads as
        // 0.
        followAdapter = new FollowListAdapter(R.layout.item_my_follow)
                .isMine(UserInfoGlobal.getInstance().getUserId() == getIntent().getIntExtra("COMMENT_USER_ID",0));
        recyclerView.setAdapter(followAdapter);

        followAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item may be null, so each branch checks it before using its user id.
                ChatUser item = followAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_action:
                        if (item != null) {
                            // The position is passed along, but cancelFollow finds the row again
                            // by user id when the reply arrives, so rows that shifted in the
                            // meantime are still matched.
                            cancelFollow(position, followAdapter.getData().get(position).getUser_id());
                            VCLogGlobal.getInstance().setActionLog("ZG3|" + item.getUser_id());
                        }
                        break;
                    case R.id.img_user_header:
                        if (item != null) {
                            startActivity(new Intent(MyFollowActivity.this, FriendsInfoActivity.class).putExtra("COMMENT_USER_ID", item.getUser_id()));
                            VCLogGlobal.getInstance().setActionLog("ZG1|" + item.getUser_id());
                        }
                        break;
                }

            }
        });

        followAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Chat opens only when this list belongs to the signed-in user; tapping rows of
                // someone else's list does nothing.
                if(UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID",0))){
                    ChatUser item = followAdapter.getData().get(position);
                    if(item != null){
                        Bundle bundle = new Bundle();
                        // The ChatUser travels as a Serializable inside a Bundle, which is itself
                        // put in the intent under a separate key.
                        bundle.putSerializable("MESSAGE_CHAT_USER",item);
                        startActivity(new Intent(MyFollowActivity.this, ChatActivity.class).putExtra("MESSAGE_CHAT_USER_BUNDLE", bundle));
                        VCLogGlobal.getInstance().setActionLog("ZG2|" + item.getUser_id());
                    }
                }
            }
        });

        findContentLayout();
    }

    @Override
    protected int getEmptyViewRes() {
        return R.drawable.img_default_follow_bg;
    }

    @Override
    protected int getEmptyViewTip() {
        return R.string.no_follow_text;
    }
    //获取关注列表
    private void findContentLayout() {
        // Only a first-page load shows the progress dialog.
        if (page == 0) {
            showProgressDialog(this);
        }
        // Arguments are the listed user's id, the page index and a page size of 30.
        RequestManager.get_user_follow_list(getIntent().getIntExtra("COMMENT_USER_ID",0), page,30, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity obj) {
                applyFollowList((FollowListResult) obj);
            }

            @Override
            public void onFailed(String errorMsg) {
                // A failure leaves page unchanged, so the next load-more asks for the same page
                // again. Both indicators are closed because either one may have started the
                // request.
                dismissProgressDialog();
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onNetError(String errorMsg) {
                super.onNetError(errorMsg);
                // With nothing on screen the retry view replaces the list; otherwise the loaded
                // rows stay and only a toast appears.
                if (followAdapter.getData().size() == 0) {
                    stateView.showRetry();
                } else {
                    ToastUtil.showToast(R.string.text_no_network, 0);
                }
            }

            public void applyFollowList(FollowListResult result) {
                dismissProgressDialog();
                // Example: the first response brings 30 users, so they replace the list,
                // no-more-data is cleared and page becomes 1. A later load-more that returns an
                // empty list marks no more data, and page still advances to 2.
                if (page == 0) {
                    if (result != null && result.getContent() != null && result.getContent().size() > 0) {
                        stateView.showContent();
                        followAdapter.setNewData(result.getContent());
                    } else {
                        stateView.showEmpty();
                    }
                    // Clearing no-more-data here re-enables load-more after a refresh that follows
                    // an earlier end of list.
                    refresh_layout.setNoMoreData(false);
                    refresh_layout.finishRefresh();
                }else{
                    if (result != null && result.getContent() != null && result.getContent().size() > 0) {
                        followAdapter.addData(result.getContent());
                    } else {
                        refresh_layout.setNoMoreData(true);
                    }
                    refresh_layout.finishLoadMore();
                }
                // Advances after every successful response, including empty ones.
                page += 1;
            }
        });
    }

    private void cancelFollow(final int position, final int userId) {
        GetAttentionBody getAttentionBody = new GetAttentionBody();
        getAttentionBody.type = 2;
        getAttentionBody.be_followed_user_id = userId;
        // The body names the signed-in user as follower and the row's user as the one followed.
        getAttentionBody.follow_user_id = UserInfoGlobal.getInstance().getUserId();

        RequestManager.commit_or_cancel_follow(getAttentionBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity obj) {
                applyAttentionResult((AttentionResult) obj);
            }

            @Override
            public void onFailed(String errorMsg) {
                // The server's message is shown with a duration argument of 2000.
                ToastUtil.showToast(errorMsg, 2000);
            }

            public void applyAttentionResult(AttentionResult result) {
                // Looks up the row by user id at response time. Removing the last row triggers a
                // reload from page 0, which shows the empty view when the server also has none.
                int current = -1;
                // Linear search that skips null rows and stops at the first row with a matching
                // user id.
                for (int i = 0; i < followAdapter.getData().size(); i++) {
                    ChatUser row = followAdapter.getData().get(i);
                    if (row != null && row.getUser_id() == userId) {
                        current = i;
                        break;
                    }
                }
                // If the row is already gone, for example after a reload, nothing is removed.
                if (current >= 0) {
                    followAdapter.remove(current);
                }
                if (followAdapter.getData().size() == 0) {
                    retry();
                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }
}
