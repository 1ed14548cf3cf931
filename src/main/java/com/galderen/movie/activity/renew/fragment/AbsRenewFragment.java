/*
 * An abstract fragment that hosts a snapping vertical list of video cards; subclasses create the
 * adapter in initRenewAdapter. It ties the single current player from PumpkinVideoViewManager to
 * the fragment lifecycle: the player is paused in onPause, resumed or reset in onResume, and
 * released in stopLoad. Snap selection feeds the adapter's top position. A detach listener
 * releases the player when the playing row scrolls away, and Glide requests pause while the list
 * scrolls. jumpPayWeb stores the movie in a global and opens the pay activity.
 */
package com.galderen.movie.activity.renew.fragment;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.vd.PumpkinMediaManager;
import com.welrafen.vd.PumpkinVideoViewManager;
import com.welrafen.view.DispatchTouchLayoutManager;
import com.welrafen.view.PumpkinSmallVideoView;
import com.welrafen.view.ScrollViewPager;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseRecyclerViewFragment;
import com.galderen.movie.activity.overseas.GooglePlayActivity;
import com.galderen.movie.activity.renew.adapter.BaseRenewAdapter;
import com.galderen.movie.activity.renew.adapter.BaseRenewServiceAdapter;
import com.galderen.movie.pumpkinplayer.service.PlayerActionLogger;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.view.snaphelper.CustomSnapHelper;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;

abstract public class AbsRenewFragment extends BaseRecyclerViewFragment {
    protected BaseRenewAdapter renewAdapter;
    protected CustomSnapHelper snapHelper;
    protected ScrollViewPager viewPager;
    private static final String TAG = "AbsRenewFragment";

    /**
     * Call this before initView, which passes the pager to the adapter only if it is already
     * non-null at that point.
     */
    public void bindTouchControlViewPager(ScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPause() {
        super.onPause();
        PkLog.d(TAG, "onPause...");
        // When no player is current there is nothing to pause.
        if (PumpkinVideoViewManager.getCurrentJzvd() == null) {
            return;
        }

        PumpkinVideoViewManager.getCurrentJzvd().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerActionLogger.getInstance().log_type = "5";
        PkLog.d(TAG, "onResume ");

        if (renewAdapter != null) {
            // A current small-video player is resumed and re-tagged with this list's source.
            // Otherwise (no player, or another player type) all videos are released, play buttons
            // are reset with -100 (which matches no adapter position), and the playing row's UI is
            // cleared to -1.
            if (PumpkinVideoViewManager.getCurrentJzvd() != null && PumpkinVideoViewManager.getCurrentJzvd() instanceof PumpkinSmallVideoView) {
                PumpkinVideoViewManager.getCurrentJzvd().onResume();
                PumpkinVideoViewManager.getCurrentJzvd().fromSource = renewAdapter.getViewSource();
            } else {
                BaseVideoView.releaseAllVideos();
                renewAdapter.resetImageViewPlayBtn(-100);
                renewAdapter.resetPlayerUI(renewAdapter.getNowPlayPosition(), false);
                renewAdapter.setNowPlayPosition(-1);
            }
            PkLog.d(TAG, "onResume bindViewSource " + renewAdapter.getViewSource());
            PlayerActionLogger.getInstance().bindViewSource(renewAdapter.getViewSource());
        }
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new DispatchTouchLayoutManager(getActivity());
    }

    /**
     * Returns the player view in the currently playing row, or null when there is no adapter or
     * nothing is playing (-1).
     */
    private PumpkinSmallVideoView initStateView() {
        PumpkinSmallVideoView pumpkinSmallVideoView = null;
        if (renewAdapter != null && renewAdapter.getNowPlayPosition() != -1) {
            View viewByPosition = renewAdapter.getViewByPosition(renewAdapter.getNowPlayPosition(), R.id.pumpkinSmallVideoView);
            pumpkinSmallVideoView = (PumpkinSmallVideoView) viewByPosition;
        }
        return pumpkinSmallVideoView;

    }

    @Override
    protected int getItemDecorationHeightDp() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_renew;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        snapHelper = new CustomSnapHelper();
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setEnableOverScrollDrag(false);          //刷新回弹效果
        // initRenewAdapter must assign renewAdapter, because the following lines use it without a
        // null check.
        initRenewAdapter();

        if (viewPager != null) {
            renewAdapter.bindTouchControlViewPager(viewPager);
        }
        recyclerView.setAdapter(renewAdapter);
        snapHelper.attachToRecyclerView(recyclerView);
        // The cast requires that subclasses create a BaseRenewServiceAdapter. A full
        // notifyDataSetChanged rebinds every row, so each row re-evaluates its play-button
        // visibility against the new top position.
        snapHelper.setOnPageSelectListener(new CustomSnapHelper.OnPageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                PkLog.d(TAG, "onPageSelected = " + position);
                ((BaseRenewServiceAdapter) renewAdapter).setTopPosition(position);
                renewAdapter.resetPlayerUI(position, true);
                renewAdapter.notifyDataSetChanged();
            }
        });

        //recyclerView滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused during drag and fling and resumed once the list is idle,
                // so decoding does not compete with scrolling.
                boolean isIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
                if (isIdle) {
                    Glide.with(AbsRenewFragment.this).resumeRequests();
                } else {
                    Glide.with(AbsRenewFragment.this).pauseRequests();
                }
            }
        });

        //找到播放控件，当不可见时将其关闭播放，显示封面图片，显示播放按钮
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

                int nowPlayPosition = renewAdapter.getNowPlayPosition();// 当前播放的位置
                int position = recyclerView.getChildViewHolder(view).getAdapterPosition();
                // The player is released only when the detached row is the playing row and is not
                // the last item. With 10 items and row 9 playing, detaching row 9 leaves the
                // player running.
                if (position == nowPlayPosition && position != renewAdapter.getData().size() - 1) {
                    PkLog.d(TAG, "释放播放器，子类对象 ");
                    PumpkinSmallVideoView pumpkinSmallVideoView = view.findViewById(R.id.pumpkinSmallVideoView);
                    PkLog.d(TAG, "resetPlayerUI current_state = " + pumpkinSmallVideoView.currentState);

                    // When the player is actually playing, its scroll-away close is logged with
                    // the media's current position and duration before release.
                    if (pumpkinSmallVideoView.isPlaying()) {
                        PlayerActionLogger.getInstance().onSmallVideoScrollClose(0,
                                0,
                                PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(),
                                PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
                    }

                    pumpkinSmallVideoView.release();
                    ImageView playBtn = view.findViewById(R.id.img_short_play);
                    playBtn.setVisibility(View.VISIBLE);

                    ImageView gsBgView = view.findViewById(R.id.img_gs_bg);
                    ImageView smallThumb = view.findViewById(R.id.img_small_thumb);
                    TextView tvEndTips = view.findViewById(R.id.tv_re_play);
                    TextView tv_right_action = view.findViewById(R.id.tv_right_action);
                    gsBgView.setVisibility(View.GONE);
                    smallThumb.setVisibility(View.GONE);
                    tvEndTips.setVisibility(View.GONE);
                    tv_right_action.setVisibility(View.GONE);

                    // Clearing the play position stops later binds from treating this row as
                    // playing.
                    renewAdapter.setNowPlayPosition(RecyclerView.NO_POSITION);
                }
            }
        });
    }

    abstract protected void initRenewAdapter();

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        ((BaseRenewServiceAdapter) renewAdapter).refreshViewSource();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        PkLog.d(TAG, "stopLoad:: " + renewAdapter.getNowPlayPosition());
        // Leaving the page tears down playback in the same order as onResume's fallback: release
        // all videos, reset play buttons, clear the playing row, then forget its position.
        BaseVideoView.releaseAllVideos();
        renewAdapter.resetImageViewPlayBtn(-100);
        renewAdapter.resetPlayerUI(renewAdapter.getNowPlayPosition(), false);
        renewAdapter.setNowPlayPosition(-1);
    }

    protected void jumpPayWeb(String payWebMovieId, String payWebMovieImageUrl) {
        PkLog.d(TAG, "movieId = " + payWebMovieId + " &imageUrl = " + payWebMovieImageUrl);
        // The movie id and image are stored in the global singleton rather than the Intent. The
        // pay activity gets the H5 URL stored under H5_ANDROID_NEW_PAY_URL and the page code X20.
        PumpkinAppGlobal.getInstance().payWebMovieId = payWebMovieId;
        PumpkinAppGlobal.getInstance().payWebMovieImageUrl = payWebMovieImageUrl;
        Intent intent = new Intent(getActivity(), GooglePlayActivity.class);
        String string = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");
        intent.putExtra("PAY_H5_URL", string);
        intent.putExtra("FROM_PAGE_CODE", "X20");
        startActivity(intent);
    }
}
