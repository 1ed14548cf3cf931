/*
 * Shows a vertically paged feed of short-video items for one category, loaded page by page from
 * the server. Each page the server returns replaces the category's rows in the LitePal cache, and
 * the cache is shown instead when the first page fails or comes back empty. A snap helper turns
 * scrolling into page selection, which resets the player UI around the selected row. A detached
 * row releases its player if it is the one marked as playing. Tapping comments hands the shared
 * texture view to FindListTinyPlayActivity, and onActivityResult puts it back into the same row.
 * setType must be called before any load, because categoryType supplies the category id for
 * requests, the cache and sharing.
 */
package com.galderen.movie.activity.main.fragment.find;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.vd.PumpkinMediaManager;
import com.welrafen.vd.PumpkinVideoViewManager;
import com.welrafen.view.DispatchTouchLayoutManager;
import com.welrafen.view.PumpkinSmallVideoView;
import com.welrafen.view.ScrollViewPager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseRecyclerViewFragment;
import com.galderen.movie.activity.main.fragment.find.adapter.BaseFindListAdapter;
import com.galderen.movie.activity.main.fragment.find.adapter.BaseFindListServiceAdapter;
import com.galderen.movie.activity.main.fragment.find.adapter.FindListContentAdapter;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
import com.galderen.movie.entity.renew.RenewCategoryDetailEntity;
import com.galderen.movie.entity.renew.RenewCategoryType;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.pumpkinplayer.service.PlayerActionLogger;
import com.galderen.movie.utils.NetworkUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.UMShareUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.snaphelper.CustomSnapHelper;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * Fragment whose recycler view, refresh layout, state view and page counter come from
 * BaseRecyclerViewFragment; the adapter tracks which row is playing through getNowPlayPosition,
 * with -1 meaning none.
 */
public class FindListContentFragment extends BaseRecyclerViewFragment {

    private static final String TAG = FindListContentFragment.class.getSimpleName();

    protected RelativeLayout layout_sub_parent;
    protected RenewCategoryType categoryType;
    protected BaseFindListAdapter findListAdapter;
    protected CustomSnapHelper snapHelper;
    protected ScrollViewPager viewPager;

    /**
     * Index of the last page chosen by the snap helper, starting at 0; onPageSelected compares
     * each new selection with it to pick the direction log and to ignore a repeated selection.
     */
    private int scrollPosition;

    /**
     * Player view of the row whose comment button was last tapped, kept so onActivityResult can
     * restore playback into that same view.
     */
    private PumpkinSmallVideoView currentSmallVideoView;

    /**
     * Takes effect only if called before initView, because initView hands the pager to the adapter
     * once, right after creating it.
     */
    public void bindTouchControlViewPager(ScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Returns this so it can be chained when the fragment is built; without a type the first load
     * and pull-to-refresh do nothing.
     */
    public FindListContentFragment setType(RenewCategoryType categoryType) {
        this.categoryType = categoryType;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_find_list_content;
    }

    @Override
    public void onPause() {
        super.onPause();
        PkLog.d(TAG, "onPause...");
        // Only the fragment the user is looking at pauses the global current player, so a hidden
        // sibling fragment in the pager cannot pause a video playing elsewhere.
        if (getUserVisibleHint()) {
            if (findListAdapter != null && PumpkinVideoViewManager.getCurrentJzvd() != null) {
                PumpkinVideoViewManager.getCurrentJzvd().onPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PkLog.d(TAG, "onStop...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // log_type is set on every resume, even when the fragment is hidden.
        PlayerActionLogger.getInstance().log_type = "5";
        long currentTimeMillis = System.currentTimeMillis();
        PkLog.d(TAG, "onResume " + currentTimeMillis);
        if (getUserVisibleHint()) {
            if (findListAdapter != null) {
                // If the global current player is still a small video view, playback is resumed in
                // place and its source tag restored; otherwise a different player took over, so
                // every video is released and the row that was playing is reset.
                if (PumpkinVideoViewManager.getCurrentJzvd() != null && PumpkinVideoViewManager.getCurrentJzvd() instanceof PumpkinSmallVideoView) {
                    PkLog.d(TAG, "onResume onResume ");
                    PumpkinVideoViewManager.getCurrentJzvd().onResume();
                    PumpkinVideoViewManager.getCurrentJzvd().fromSource = findListAdapter.getViewSource();
                } else {
                    PkLog.d(TAG, "onResume releaseAllVideos ");
                    BaseVideoView.releaseAllVideos();
                    findListAdapter.resetImageViewPlayBtn(-100);
                    // The old play position is read for resetPlayerUI and notifyItemChanged before
                    // it is cleared to -1; in the other order both calls would get -1.
                    findListAdapter.resetPlayerUI(findListAdapter.getNowPlayPosition(), false);
                    findListAdapter.notifyItemChanged(findListAdapter.getNowPlayPosition());
                    findListAdapter.setNowPlayPosition(-1);
                }
                PkLog.d(TAG, "onResume bindViewSource " + findListAdapter.getViewSource());
                PlayerActionLogger.getInstance().bindViewSource(findListAdapter.getViewSource());
            }
        }
        PkLog.d(TAG, "onResume end" + (System.currentTimeMillis() - currentTimeMillis));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new DispatchTouchLayoutManager(getActivity());
    }

    @Override
    protected int getItemDecorationHeightDp() {
        // No gap between rows, so each snapped page sits flush against the next.
        return 0;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        snapHelper = new CustomSnapHelper();
        layout_sub_parent = rootView.findViewById(R.id.layout_sub_parent);

        // Content is disabled while refreshing so taps cannot reach rows that are about to be
        // replaced.
        refresh_layout.setEnableOverScrollDrag(false);
        refresh_layout.setDisableContentWhenRefresh(true);

        // The adapter exists only from here on, so the lifecycle methods and loaders that can run
        // earlier check findListAdapter for null.
        findListAdapter = new FindListContentAdapter(R.layout.item_find_list_base);
        if (viewPager != null) {
            findListAdapter.bindTouchControlViewPager(viewPager);
        }

        recyclerView.setAdapter(findListAdapter);
        findListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter item is a RenewCategoryDetail; the position comes
                // from the click and indexes the adapter's data list.
                RenewCategoryDetail renewCategoryDetail = (RenewCategoryDetail) findListAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_comments:
                        if (getActivity() == null || !NetworkUtil.isConnectNetwork(getActivity())) {
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                            return;
                        }

                        // getViewByPosition returns null when the row is not currently bound, and
                        // then the tap does nothing beyond the network check.
                        currentSmallVideoView = (PumpkinSmallVideoView) findListAdapter.getViewByPosition(position, R.id.pumpkinSmallVideoView);
                        if (currentSmallVideoView != null) {
                            VCLogGlobal.getInstance().setActionLog("F15");

                            Intent intent = new Intent(getActivity(), FindListTinyPlayActivity.class);
                            intent.putExtra("MOVIE_ID", renewCategoryDetail.movie_id);
                            intent.putExtra("TRAILLER_ID", renewCategoryDetail.trailler_id);
                            intent.putExtra("object", renewCategoryDetail);
                            // The value passed as progress is the progress bar's secondary
                            // (buffered) value, along with the player state and data source, so
                            // the new screen can carry on from there.
                            intent.putExtra("progress", currentSmallVideoView.progressBar.getSecondaryProgress());
                            intent.putExtra("state", currentSmallVideoView.currentState);
                            intent.putExtra("datasource", currentSmallVideoView.pumpkinDataSource);
                            // Request code 1 has no matching check; onActivityResult handles every
                            // result the same way.
                            startActivityForResult(intent, 1);

                            if (getActivity() != null) {
                                getActivity().overridePendingTransition(R.anim.player_bottom_in, R.anim.player_top_out);
                            }

                            // For any state other than -1 and 0, the last frame is frozen as the
                            // thumbnail and the shared texture view is taken out of this row, so
                            // the opened activity can host it; onStateNormal then resets the row's
                            // controls.
                            if (currentSmallVideoView.currentState != -1 && currentSmallVideoView.currentState != 0) {
                                currentSmallVideoView.thumbImageView.setImageBitmap(PumpkinMediaManager.textureBitmap);
                                currentSmallVideoView.textureViewContainer.removeView(PumpkinMediaManager.textureView);

                                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.player_bottom_in);
                                animation.setFillAfter(true);

                                PumpkinMediaManager.textureView.startAnimation(animation);

                                currentSmallVideoView.onStateNormal();
                            }

                            PkLog.d(TAG, "now_play_state = " + (currentSmallVideoView.currentState));
                        }
                        break;
                    case R.id.tv_share:
                        shareMovie(renewCategoryDetail);
                        break;
                    case R.id.tv_action:
                        VCLogGlobal.getInstance().setActionLog("F19");
                        // The tv_action and tv_right_action buttons do the same thing: log F19 and
                        // open the movie detail screen with a fixed category id.
                        Intent intent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
                        intent.putExtra("MOVIE_ID", renewCategoryDetail.movie_id);
                        intent.putExtra("CATEGORY_ID", "-55");
                        startActivity(intent);
                        break;
                    case R.id.tv_right_action:
                        VCLogGlobal.getInstance().setActionLog("F19");
                        Intent intent1 = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
                        intent1.putExtra("MOVIE_ID", renewCategoryDetail.movie_id);
                        intent1.putExtra("CATEGORY_ID", "-55");
                        startActivity(intent1);
                        break;
                }
            }
        });

        snapHelper.attachToRecyclerView(recyclerView);
        snapHelper.setOnPageSelectListener(new CustomSnapHelper.OnPageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                PkLog.d(TAG, "onPageSelected position = " + position + ", scrollPosition = " + scrollPosition);
                // The direction log is written before the equality check, so reselecting the
                // current page still logs F17. For example, with scrollPosition 3, selecting 2
                // logs F16 and sets scrollPosition to 2, and selecting 3 again then logs F17.
                if (position < scrollPosition) {
                    VCLogGlobal.getInstance().setActionLog("F16");
                } else {
                    VCLogGlobal.getInstance().setActionLog("F17");
                }
                if (position == scrollPosition) {
                    return;
                }
                scrollPosition = position;
                ((BaseFindListServiceAdapter)findListAdapter).setTopPosition(position);

                // resetPlayerUI is given the new position, and notifyDataSetChanged then rebinds
                // every row against it.
                findListAdapter.resetPlayerUI(position, true);
                findListAdapter.notifyDataSetChanged();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image requests are paused while the list moves and resumed once it
                // settles, so flinging through pages does not start loads for rows that only pass
                // by.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(FindListContentFragment.this).resumeRequests();
                } else {
                    Glide.with(FindListContentFragment.this).pauseRequests();
                }
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Scrolling the playing row off screen stops its player; releaseViewPlayer ignores
                // every other row.
                releaseViewPlayer(view);
            }
        });

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (categoryType == null) {
                    refresh_layout.finishLoadMore();
                    return;
                }
                // The page number is raised before the request; every failure path and an empty
                // result lower it again, so the next load-more asks for the same page.
                page++;
                loadPage(categoryType.category_id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (categoryType == null) {
                    refresh_layout.finishRefresh();
                    return;
                }
                // Page 0 makes handleCategoryData replace the list instead of appending to it.
                page = 0;
                loadPage(categoryType.category_id);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Without a type set, nothing loads until a later refresh or setStick.
        if (categoryType != null) {
            loadPage(categoryType.category_id);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        ((BaseFindListServiceAdapter)findListAdapter).refreshViewSource();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        PkLog.d(TAG, "stopLoad:: " + findListAdapter.getNowPlayPosition());
        // Called when the base class stops loading this fragment, for example when it is no longer
        // the visible page, so its video does not keep playing.
        stopVideo();
    }

    public void stopVideo()
    {
        if (findListAdapter == null) {
            return;
        }
        BaseVideoView.releaseAllVideos();
        // The stop log is sent only when a row is marked as playing, using the media interface's
        // current position and duration.
        if(findListAdapter.getNowPlayPosition() != -1){
            PkLog.d(TAG, "send stop player log " + PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition()+","+PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
            PlayerActionLogger.getInstance().onBack(0, 0, PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(), PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
        }
        findListAdapter.resetImageViewPlayBtn(-100);
        // Like onResume, the UI is reset with the old play position before it is cleared to -1.
        findListAdapter.resetPlayerUI(findListAdapter.getNowPlayPosition(), false);

        findListAdapter.setNowPlayPosition(-1);
    }

    private void handleCategoryData(RenewCategoryDetailEntity renewCategoryDetailEntity) {
        // Any playing video is released before the list changes, so no player stays attached to a
        // row that is about to be rebound.
        BaseVideoView.releaseAllVideos();
        stateView.showContent();

        // Page 0 means a first load or refresh. An empty result shows the retry view and keeps
        // whatever rows the adapter already holds.
        if (page == 0) {
            if (renewCategoryDetailEntity == null || renewCategoryDetailEntity.content == null || renewCategoryDetailEntity.content.size() == 0) {
                stateView.showRetry();
                if (getActivity() != null) {
                    NetworkUtils.isNetworkConnected(getActivity());
                }
                PkLog.d(TAG, "renewCategoryDetailEntity == null || renewCategoryDetailEntity.content == null || renewCategoryDetailEntity.content.size() == 0");
                refresh_layout.finishRefresh();
                return;
            }

            // The adapter data is replaced only when there is no activity, the device reports no
            // network, or the response carries extended_content. In every case the refresh is
            // finished and the list jumps back to the top.
            if (getActivity() == null || !NetworkUtils.isNetworkConnected(getActivity()) || renewCategoryDetailEntity.extended_content != null) {
                findListAdapter.setNewData(renewCategoryDetailEntity.content);
            }

            refresh_layout.finishRefresh();
            recyclerView.scrollToPosition(0);
        } else {
            // On a later page, an empty result marks the end of the feed and moves the page number
            // back. For example, if page 2 comes back empty, page returns to 1, and a load-more
            // after setStick or a refresh clears the flag asks for 2 again.
            if (renewCategoryDetailEntity == null || renewCategoryDetailEntity.content == null
                    || renewCategoryDetailEntity.content.size() == 0) {
                refresh_layout.setNoMoreData(true);
                page--;
            } else {
                findListAdapter.addData(renewCategoryDetailEntity.content);
            }

            refresh_layout.finishLoadMore();
        }
    }

    //从本地数据库读取内容
    private void loadLocalData() {
        // All cached rows of every category are read and then filtered in memory by categoryId.
        // Each call comes from a page-0 path, so the result always goes through the first-page
        // branch of handleCategoryData, and an empty cache ends on the retry view.
        PkLog.d(TAG, "showLocalDbData");
        LitePal.findAllAsync(RenewCategoryDetail.class).listen(new FindMultiCallback<RenewCategoryDetail>() {
            @Override
            public void onFinish(List<RenewCategoryDetail> list) {
                PkLog.d(TAG, "showLocalDbData " + list.size());
                RenewCategoryDetailEntity result = new RenewCategoryDetailEntity();
                result.content = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    String categoryid = list.get(i).categoryId;
                    if (!TextUtils.isEmpty(categoryid) && categoryid.equals(categoryType.category_id)) {
                        result.content.add(list.get(i));
                    }
                }

                PkLog.d(TAG, "showLocalDbData screen end " + result.content.size());
                handleCategoryData(result);
            }
        });
    }

    //在线内容保存到本地
    private void saveOnlineData(final RenewCategoryDetailEntity renewCategoryDetailEntity) {
        PkLog.d(TAG, "showOnlineData");
        // The category's cached rows are deleted first, and the new rows are tagged and saved only
        // in the delete callback, so the save cannot be wiped by its own delete. Because each call
        // deletes the whole category, a load-more leaves the cache holding that page rather than
        // the full feed.
        LitePal.deleteAllAsync(RenewCategoryDetail.class, "categoryid=?", categoryType.category_id).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                for (int i = 0; i < renewCategoryDetailEntity.content.size(); i++) {
                    renewCategoryDetailEntity.content.get(i).categoryId = categoryType.category_id;
                }
                LitePal.saveAllAsync(renewCategoryDetailEntity.content).listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        PkLog.d(TAG, "showOnlineData saveAllAsync onFinish " + renewCategoryDetailEntity.content.size());
                    }
                });
            }
        });
        // The list is updated right away; it does not wait for the asynchronous delete or save to
        // finish.
        handleCategoryData(renewCategoryDetailEntity);
    }

    private void loadPage(String categoryID) {
        // The playing row's player is released before any request, so a refresh or load-more never
        // leaves a video running in a row that is about to change.
        if (findListAdapter != null && findListAdapter.getNowPlayPosition() != -1) {
            releaseViewPlayer(findListAdapter.getViewByPosition(findListAdapter.getNowPlayPosition(), R.id.layout_parent));
        }
        // The flag stays true until onComplete, onFailed or onNetError clears it.
        pageDataIsLoading = true;
        // The progress dialog appears only for a first page over an empty list, so a
        // pull-to-refresh over existing rows relies on the refresh header instead.
        if (page == 0 && findListAdapter != null && findListAdapter.getData().size() == 0) {
            showProgressDialog(getContext());
        }
        RequestManager.get_category_value_by_id("RECOMMEND_PAGE", categoryID, page,
                30, 0, new ObserverCallback() {

                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        handleCategoryResult((RenewCategoryDetailEntity) baseEntity);
                    }

                    public void handleCategoryResult(RenewCategoryDetailEntity renewCategoryDetailEntity) {
                        // The cache is used only when the very first load, with nothing on screen,
                        // gets an empty response; every other response goes through
                        // saveOnlineData, including an empty later page, which handleCategoryData
                        // treats as the end of the feed.
                        if (page == 0 && findListAdapter.getData().size() == 0 && (renewCategoryDetailEntity == null ||
                                renewCategoryDetailEntity.content == null || renewCategoryDetailEntity.content.size() == 0)) {
                            loadLocalData();
                        } else {
                            saveOnlineData(renewCategoryDetailEntity);
                        }
                    }

                    @Override
                    public void onFailed(String errorCode) {
                        PkLog.d(TAG, "onFailed... " + errorCode);
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                        // On failure, a load-more steps the page back, and a first-page load falls
                        // back to cached rows for the category.
                        dismissProgressDialog();
                        pageDataIsLoading = false;
                        if (page != 0) {
                            page--;
                            return;
                        }
                        loadLocalData();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissProgressDialog();
                        pageDataIsLoading = false;
                    }

                    @Override
                    public void onNetError(String message) {
                        super.onNetError(message);
                        // A network error shows a toast every time. On a later page it finishes
                        // load-more and moves the page number back; on the first page the cache
                        // takes over, and handleCategoryData then finishes the refresh.
                        ToastUtil.showToast(R.string.net_error_check_net, 0);
                        dismissProgressDialog();
                        pageDataIsLoading = false;
                        if (page != 0) {
                            refresh_layout.finishLoadMore();
                            page--;
                            return;
                        }
                        //网络异常
                        loadLocalData();
                    }
                });
    }

    private void releaseViewPlayer(View view) {
        if (findListAdapter == null) {
            return;
        }
        // Despite its name, this holds the adapter's playing position, not a visible index.
        int firstVisibleItemPosition = findListAdapter.getNowPlayPosition();
        if (null != view && null != recyclerView.getChildViewHolder(view)) {
            int position = recyclerView.getChildViewHolder(view).getAdapterPosition();
            // The detached row is released only if it is the playing row and not the last item in
            // the data. For example, with 10 items and row 4 playing, detaching row 4 releases it,
            // while a playing row 9 is left alone.
            if (position == firstVisibleItemPosition) {

                if (position != findListAdapter.getData().size() - 1) {

                    PkLog.d(TAG, "释放播放器，子类对象 ");

                    PumpkinSmallVideoView jzvdStd = view.findViewById(R.id.pumpkinSmallVideoView);

                    PkLog.d(TAG, "resetPlayerUI current_state = " + jzvdStd.currentState);

                    // The scroll-close log is sent only if the video was actually playing, not
                    // merely prepared or paused.
                    if (jzvdStd.isPlaying()) {
                        PlayerActionLogger.getInstance().onSmallVideoScrollClose(0, 0,
                                PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(),
                                PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
                    }
                    jzvdStd.release();
                    // After release, the row goes back to its idle look: play button shown,
                    // blurred background and completion panel hidden.
                    view.findViewById(R.id.img_short_play).setVisibility(View.VISIBLE);

                    ImageView img_gs_bg = view.findViewById(R.id.img_gs_bg);
                    LinearLayout layout_complete = view.findViewById(R.id.layout_complete);
                    img_gs_bg.setVisibility(View.GONE);
                    layout_complete.setVisibility(View.GONE);

                    findListAdapter.setNowPlayPosition(-1);
                }
            }

        } else {
            // A null view clears the play position without touching any player.
            findListAdapter.setNowPlayPosition(-1);
        }
    }

    @Override
    protected View getStateViewRetryView() {
        // The state view's retry UI is attached to the inner parent layout instead of the whole
        // root.
        return layout_sub_parent;
    }

    @Override
    protected void retry() {
        // While offline, retry keeps the retry view and shows a toast instead of making a request
        // that would fail.
        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
            stateView.showRetry();
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }

        page = 0;
        loadPage(categoryType.category_id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        PkLog.d(TAG, "Look Video onActivityResult");

        try {
            if (currentSmallVideoView != null && data != null) {
                PkLog.d(TAG, "Look Video onActivityResult video state : " + data.getIntExtra("state", 0));
                int temp = data.getIntExtra("state", 0);
                // For a returned state of -1, 0 or 6 the rows are only rebound; any other state is
                // copied into the saved view, which gets the shared texture view back and becomes
                // the manager's first-floor player.
                if (temp == -1 || temp == 0 || temp == 6) {
                    findListAdapter.notifyDataSetChanged();
                    return;
                }

                currentSmallVideoView.currentState = temp;
                currentSmallVideoView.setState(currentSmallVideoView.currentState);
                currentSmallVideoView.addTextureView();

                PumpkinVideoViewManager.setFirstFloor(currentSmallVideoView);
            } else {
                // When there is no saved view or no result data, all players are released and the
                // list is rebound from scratch.
                BaseVideoView.releaseAllVideos();
                findListAdapter.notifyDataSetChanged();
            }
        } catch (IllegalStateException ex) {
            PkLog.d(TAG, "The specified child already has a parent. You must call removeView() on the child's parent first.");
        }
    }

    //置顶更新数据方法
    public void setStick() {
        // The no-more-data flag is cleared so that load-more works again after the feed had
        // reached its end.
        if(refresh_layout != null) {
            refresh_layout.setEnableFooterFollowWhenNoMoreData(false);
            refresh_layout.setNoMoreData(false);
            refresh_layout.finishLoadMore();
        }

        // The null check keeps this a no-op before initView; after it, the list reloads from page
        // 0 and the top position is reset to the first item.
        if(recyclerView != null) {
            page = 0;
            ((BaseFindListServiceAdapter)findListAdapter).setTopPosition(0);
            loadPage(categoryType.category_id);
        }
    }

    private void shareMovie(final RenewCategoryDetail splendidEntity) {
        // A null item or an unavailable network ends with a toast and no share dialog.
        if (splendidEntity == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }

        if (getActivity() == null || !NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }

        VCLogGlobal.getInstance().setActionLog("F5", splendidEntity.trailler_id);
        String shareUrl = SPUtils.getInstance().getString("SHORT_MOVIE_URL_KEY");
        // The share dialog opens only when a share URL template is stored; with none stored, the
        // tap does nothing after the F5 log.
        if (shareUrl != null && !"".equals(shareUrl)) {
            // The link is built by putting the trailer id in place of the template's <id>
            // placeholder and appending the platform, channel, category and page type as query
            // parameters.
            String linkUrl = shareUrl.replace("<id>", "" + splendidEntity.trailler_id) + "&platform=1&channels=" + LoginUserManager.getInstance().channel + "&category_id=" + categoryType.category_id + "&type=RECOMMEND_PAGE";

            PkLog.i("ssss", "splendidEntity.short_video_image:" + splendidEntity.movie_horizontal_pic_str);

            // The share image is a third of the screen width at 16:9. For example, a 1080-pixel
            // screen gives 360 by 202 after integer division, and these values fill the <width>
            // and <height> placeholders.
            int width = ScreenUtils.getScreenWidth(getActivity()) / 3;
            int height = width * 9 / 16;

            String mShortImageUrl = splendidEntity.movie_horizontal_pic_str.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
            String mShortMovieVideoUrl = splendidEntity.movie_name;
            String mShortMovieVideoTitle = splendidEntity.movie_title;
            String mShortMovieVideoDuration = String.valueOf(splendidEntity.movie_duration);

            int course = 0;
            UMShareUtils.showShareDiaolog(getActivity(), linkUrl, mShortImageUrl, mShortMovieVideoUrl, mShortMovieVideoTitle, mShortMovieVideoDuration, course, "|X9");
            // The result listener is set after the dialog is shown; each share result then records
            // the share for this item's trailer id.
            UMShareUtils.setOnUMShareResultListener(new UMShareUtils.OnUMShareResultListener() {

                @Override
                public void onUMResult() {
                    recordShare(splendidEntity.trailler_id);
                }
            });
        }
    }

    private void recordShare(String movieId) {
        // The trailer id goes into comment_id with type 3. The response is passed to an empty
        // handler and failures are ignored, so recording a share never affects the UI.
        CommitCommentShareBody commitCommentShareBody = new CommitCommentShareBody();
        commitCommentShareBody.comment_id = "" + movieId;
        commitCommentShareBody.user_id = UserInfoGlobal.getInstance().getUserId();
        commitCommentShareBody.type = 3;
        RequestManager.add_share_record(commitCommentShareBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleShareResult((CommentShareResult) baseEntity);
            }

            public void handleShareResult(CommentShareResult commentShareResult) {
            }

            @Override
            public void onFailed(String errorCode) {

            }
        });
    }

}
