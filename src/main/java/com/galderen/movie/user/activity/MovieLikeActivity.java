/*
 * Lists the movies the user has liked, 30 per request, with pull-to-refresh, load-more and a retry
 * view. It counts pages from 0: refresh and retry reset the inherited page counter to 0, and every
 * successful response advances it. Page 0 replaces or clears the rows, while later pages append or
 * end paging. A tap inside a row first closes that row's swipe menu. It then opens either the
 * movie's detail page with its id, type and index, or the comment editor for that movie while
 * logging the movie id.
 */
package com.galderen.movie.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;
import com.galderen.movie.activity.commentfilm.IssueCommentActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.user.adapter.MovieLikeAdapter;
import com.galderen.movie.user.bean.MyMovieLikeBean;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * 我喜欢的电影列表
 */
public class MovieLikeActivity extends BaseTitleRecyclerViewActivity {

    private MovieLikeAdapter adapter;
    /**
     * Forwarded as FROM_PAGE_CODE to the detail page; nothing in this class assigns it after
     * construction.
     */
    private String fromPageCode = "";

    @Override
    public void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.like_movie));
        setTitleBackgroundColor(R.color.white);
        //刷新与加载更多
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the page that the last success already advanced to.
                findContentLayout();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Zero-based paging, unlike the blacklist screen's page 1; page 0 means a fresh
                // first load.
                page = 0;
                findContentLayout();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new MovieLikeAdapter(R.layout.item_movie_like);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                // Closes the swipe menu before navigating so the row is not left open. The lookup
                // can return null when the row's view isn't found, hence the check.
                SwipeMenuView view1 = (SwipeMenuView) MovieLikeActivity.this.adapter.getViewByPosition(position, R.id.swipe_menu_view);
                if (view1 != null) {
                    view1.quickClose();
                }
                switch (view.getId()) {
                    case R.id.ll_content:
                        Intent intent = new Intent(MovieLikeActivity.this, MovieDetailAndCommentActivity.class);
                        intent.putExtra("MOVIE_ID", MovieLikeActivity.this.adapter.getData()
                                .get(position).getMovie_id());
                        intent.putExtra("MOVIE_TYPE", MovieLikeActivity.this.adapter.getData()
                                .get(position).getMovie_type());
                        intent.putExtra("CATEGORY_ID", "-29");
                        intent.putExtra("FROM_PAGE_CODE", fromPageCode);
                        // The item's own index goes to the detail page as MOVIE_POSITION, not the
                        // adapter position.
                        intent.putExtra("MOVIE_POSITION", MovieLikeActivity.this.adapter
                                .getData().get(position).getMovie_index());
                        startActivity(intent);
                        break;
                    case R.id.txt_write_comment:
                        Intent intent_comment = new Intent(MovieLikeActivity.this, IssueCommentActivity.class);
                        // The editor gets a jump flag and the movie id; the id is also logged as a
                        // string after the editor starts.
                        intent_comment.putExtra("FROM_LOBBY_JUMP", true);
                        intent_comment.putExtra("FROM_LOBBY_JUMP_MOVIE_ID", MovieLikeActivity.this.adapter
                                .getData().get(position).getMovie_id());
                        startActivity(intent_comment);
                        VCLogGlobal.getInstance().setActionLog(MovieLikeActivity.this.adapter.getData()
                                .get(position).getMovie_id() + "");
                        break;
                }
            }
        });
        findContentLayout();
    }

    private void findContentLayout() {
        if (page == 0) {
            // Only a first-page load shows the blocking dialog.
            showProgressDialog(this);
        }
        RequestManager.get_like_movie_list(page, 30, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                handleLikeResult((MyMovieLikeBean) response);
            }

            private void handleLikeResult(MyMovieLikeBean response) {
                dismissProgressDialog();
                if (page == 0) {
                    if (response != null && response.getContent() != null && response.getContent().size() > 0) {
                        stateView.showContent();
                        adapter.setNewData(response.getContent());
                    } else {
                        // An empty first page also clears the old rows, so a refresh that returns
                        // nothing leaves no stale rows behind the empty view.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        stateView.showEmpty();
                    }
                    // Re-enables load-more that an earlier empty page may have switched off.
                    refresh_layout.setNoMoreData(false);
                    refresh_layout.finishRefresh();
                } else {
                    if (response != null && response.getContent() != null && response.getContent().size() > 0) {
                        adapter.addData(response.getContent());
                    } else {
                        // An empty later page marks the end of the list.
                        refresh_layout.setNoMoreData(true);
                    }
                    refresh_layout.finishLoadMore();
                }
                // Runs after every success, empty or not: a refresh that loads page 0 leaves page
                // at 1 for the next load-more.
                page++;
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                dismissProgressDialog();
                // page stays as it was, so the next attempt repeats the same page.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();

            }

            @Override
            public void onNetError(String msg) {
                super.onNetError(msg);
                // Unlike onFailed, a network error also chooses between the retry view when there
                // are no rows and a toast when rows are already shown.
                dismissProgressDialog();
                if (adapter.getData().size() == 0) {
                    stateView.showRetry();
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, Toast.LENGTH_SHORT);
                }
            }
        });

    }


    /**
     * Image and text for the base class's empty state.
     */
    @Override
    protected int getEmptyViewRes() {
        return R.drawable.img_default_movie_like_bg;
    }

    @Override
    protected int getEmptyViewTip() {
        return R.string.no_movie_like_text;
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    protected void retry() {
        // Retry starts over from page 0.
        page = 0;
        findContentLayout();
    }
}
