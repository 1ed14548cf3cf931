/*
 * Shows a paged list of the user's pumpkin seed records, with the logged-in user's current seed
 * count above it. findContentLayout fetches pages of 30 using the page counter from the base
 * class. Pull-to-refresh and retry reset the counter to 0, load-more uses its current value, and
 * every successful response advances it by one. Page 0 replaces the adapter data, and other pages
 * are appended. Tapping a record's comment text opens the comment detail with
 * REQUEST_COMMENT_DETAIL, and a result of 5 from it clears that record's comment text in place.
 */
package com.galderen.movie.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;
import com.galderen.movie.activity.commentdetail.CommentDetailActivity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.user.adapter.PumpkinSeedDetailAdapter;
import com.galderen.movie.user.bean.MyPumpkinSeedDetailBean;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.view.dividerliner.RecyclerViewItemDecoration;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

public class PumpkinSpeedDetailActivity extends BaseTitleRecyclerViewActivity {

    private TextView pumpkinNumberText;//南瓜籽数量

    /**
     * Set on every child click and -1 until the first one; onActivityResult reads it to find the
     * row that opened the comment detail.
     */
    private int clickedPosition  = -1;//表示点击的位置
    private static final int REQUEST_COMMENT_DETAIL             = 0;//评论详情

    private PumpkinSeedDetailAdapter seedDetailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pumpkin_speed_detail;
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    protected void retry() {
        // Resetting page to 0 makes the next response replace the list instead of appending to it.
        page = 0;
        findContentLayout();
    }

    @Override
    public void initView(){
        super.initView();
        setTitle(getResources().getString(R.string.pumpkin_seed_detail));
        setTitleBackgroundColor(R.color.white);


        pumpkinNumberText = findViewById(R.id.tv_pumpkin_number);//南瓜籽数量

        // Draws a 1 dp divider, converted to pixels, between rows.
        RecyclerViewItemDecoration itemDecoration = new RecyclerViewItemDecoration(
                AppUtil.dp2px(this, 1.0F),
                ContextCompat.getColor(this, R.color.color_f3f3f3));
        recyclerView.addItemDecoration(itemDecoration);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more asks for the page counter as the last success left it; for example, after
            // pages 0 and 1 have loaded it requests page 2.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //去拿下一页的数据
                findContentLayout();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //重新请求
                page = 0;
                findContentLayout();
            }
        });
    }

    @Override
    public void initData(){
        super.initData();
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();//获取用户信息
        if (userInfo != null) {
            // The count comes from the cached logged-in user and is read once here; list loads
            // never update it.
            pumpkinNumberText.setText(String.valueOf(getResources().getString(R.string.now_pumpkin_seed) + userInfo.getUser_seed_int()));
        }

        // The adapter is set up before the first request so the callbacks and click handlers can
        // read its data.
        seedDetailAdapter = new PumpkinSeedDetailAdapter(R.layout.item_pumpkin_seed_detail);
        recyclerView.setAdapter(seedDetailAdapter);

        seedDetailAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored for every child view, including tv_mb, though only the comment detail
                // result uses it.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.tv_comment_description:
                        //进入评论详情
                        Intent intent = new Intent(PumpkinSpeedDetailActivity.this, CommentDetailActivity.class);
                        // The movie id, user id and comment id all come from the row's business
                        // detail, and both FROM_ flags are set to true.
                        intent.putExtra("MOVIE_ID", seedDetailAdapter.getData().get(position).getBusinessDetail().getMovieId());
                        intent.putExtra("FROM_LOBBY_JUMP", true);
                        intent.putExtra("FROM_PUMPKIN_SPEED_DETAIL_JUMP", true);
                        intent.putExtra("FROM_PUMPKIN_SPEED_USER_ID", seedDetailAdapter.getData().get(position).getBusinessDetail().getUserId());
                        intent.putExtra("FROM_PUMPKIN_SPEED_DETAIL_JUMP_COMMENT_ID", seedDetailAdapter.getData().get(position).getBusinessDetail().get_id());
                        startActivityForResult(intent, REQUEST_COMMENT_DETAIL);
                        break;
                    case R.id.tv_mb:
                        //已被删除
                        ToastUtil.showToast(getResources().getString(R.string.the_movie_comment_is_delete), 2000);
                        break;
                }
            }
        });

        seedDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        findContentLayout();
    }

    //查找具体的列表
    private void findContentLayout(){
        // The progress dialog appears only for page 0, so load-more requests show no dialog.
        if (page == 0) {
            showProgressDialog(PumpkinSpeedDetailActivity.this);
        }

        // The user id is taken from UserInfoGlobal, and each request asks for 30 records of the
        // current page.
        RequestManager.get_user_seed_list(UserInfoGlobal.getInstance().getUserId(),page, 30, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                handleSeedList((MyPumpkinSeedDetailBean) entity);
            }

            @Override
            public void onFailed(String message) {
                // Both indicators are finished because the callback does not know which gesture
                // started the request; page is not advanced, so the next load-more asks for the
                // same page.
                dismissProgressDialog();

                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();

            }

            @Override
            public void onNetError(String message) {
                super.onNetError(message);
                // With no rows loaded yet the retry state is shown; otherwise the loaded rows stay
                // and only a toast appears.
                if (seedDetailAdapter.getData().size() == 0) {
                    stateView.showRetry();
                } else {
                    ToastUtil.showToast(R.string.text_no_network, 0);
                }
            }

            private void handleSeedList(final MyPumpkinSeedDetailBean pumpkinSeedDetailBean){
                dismissProgressDialog();
                // On page 0, non-empty content replaces the data and the no-more flag is cleared
                // so load-more works again; an empty page 0 leaves the adapter and the state view
                // as they were.
                if (page == 0) {
                    if (pumpkinSeedDetailBean != null && pumpkinSeedDetailBean.getContent()!= null && pumpkinSeedDetailBean.getContent().size() > 0){
                        stateView.showContent();
                        seedDetailAdapter.setNewData(pumpkinSeedDetailBean.getContent());
                    }

                    refresh_layout.setNoMoreData(false);
                    refresh_layout.finishRefresh();
                } else {
                    if (pumpkinSeedDetailBean != null && pumpkinSeedDetailBean.getContent() != null &&
                            pumpkinSeedDetailBean.getContent().size() > 0) {
                        seedDetailAdapter.addData(pumpkinSeedDetailBean.getContent());
                    } else {
                        // An empty later page marks the end, so load-more stays off until a
                        // refresh clears the flag.
                        refresh_layout.setNoMoreData(true);
                    }

                    refresh_layout.finishLoadMore();
                }

                // The counter advances after every success, empty or not; for example, an empty
                // page 3 still moves page to 4.
                page++;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT_DETAIL) {
            if (resultCode == 5) {
                // The row that opened the comment detail has its comment content set to an empty
                // string, and only that row is redrawn.
                if (clickedPosition != -1) {

                    if (seedDetailAdapter.getData().get(clickedPosition).getBusinessDetail() != null) {
                        seedDetailAdapter.getData().get(clickedPosition).getBusinessDetail().setCommentContent("");
                        seedDetailAdapter.notifyItemChanged(clickedPosition);
                    }
                }
            }
        }

    }
}
