/*
 * Shows hot-search movies in a three-column grid. The data arrives as a "list" argument when the
 * view is created, or later through setHotSearchMovie, and both paths go through setHotTitles.
 * Each cell sizes its poster from the screen's shorter side and loads it with Glide. Tapping a
 * cell logs an action code chosen by hotPosition and opens the movie detail screen. State messages
 * are posted by getMovieClassifyData, the MovieClassifyView callback, and handled by
 * MessageHandler, which reaches the fragment through a weak reference and drops queued duplicates
 * of each code before acting.
 */
package com.galderen.movie.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseFragment;
import com.galderen.movie.activity.classify.presenter.MovieClassifyPresenter;
import com.galderen.movie.activity.classify.view.MovieClassifyView;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.search.HotSearch;
import com.galderen.movie.entity.search.HotTitleValue;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索
 */
@Deprecated
public class HotFragment extends PumpkinBaseFragment implements MovieClassifyView {

    private final String logTag = HotFragment.class.getName();
    /**
     * Distinct Message.what codes; each case in MessageHandler first removes pending messages of
     * its own code.
     */
    private static final int MSG_REFRESH = 5000;
    private static final int MSG_APPEND = 5001;
    private static final int MSG_REQUEST_FAILED = 5002;
    private static final int MSG_LOAD_FAILED = 5003;
    private static final int MSG_LOAD_END = 5004;
    private static final int MSG_CLEAR = 5005;
    // 默认页大小。
    private static final int PAGE_SIZE = 30;
    private int offset = 0;
    /**
     * 0 means the first page: getMovieClassifyData replaces the data and posts MSG_REFRESH, while
     * any later page posts MSG_APPEND.
     */
    private int currentPage = 0;
    // 已加载条目总数。
    private static int totalCount = 0;
    private RecyclerView recyclerView;
    private Activity activity;
    private List<Favorite> favorites = new ArrayList<Favorite>();
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Decides in MessageHandler whether an end or failure resets loading and refreshes the
     * adapter, or updates the list footer.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;
    private MessageHandler handler;
    private MovieClassifyPresenter presenter;
    private View rootView = null;
    private String searchKeyword;
    private HotTitleAdapter adapter;
    private String searchUrl;
    private String searchTitle;
    private String searchLabel;
    private String searchTag;
    private TextView titleView,subtitleView;
    private ImageView placeholderImage;
    private Button retryButton;

    /**
     * Read from the arguments: 0 logs action Q15 on click, 1 logs Q16, and any other value logs
     * nothing.
     */
    private int hotPosition;

    public HotFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The handler is created before the view exists, so the first MSG_REFRESH is queued early;
        // when handled, it only removes further pending refresh messages.
        handler = new MessageHandler(this);
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        initRecyclerView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        // Keeps the grid out of nested scrolling with any scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new HotTitleAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The span count of 3 matches the divisor used for the cell width in onBindViewHolder.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The arguments must be set and hold "list"; a missing list reaches setHotTitles as null
        // and its size() call throws.
        ArrayList<HotTitleValue> hotSearches = getArguments().getParcelableArrayList("list");
        hotPosition = getArguments().getInt("hotPosition");
        setHotTitles(hotSearches);
    }

    /**
     * Binds HotTitleValue rows from ListBaseAdapter's mDataList into poster cells.
     */
    private class HotTitleAdapter extends ListBaseAdapter<HotTitleValue> {

        private LayoutInflater inflater;

        public HotTitleAdapter(Context mContext) {
            this.mContext = mContext;
            inflater = LayoutInflater.from(mContext);
        }

        public void clearData() {
            // Empties the data without notifying the RecyclerView.
            mDataList.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HotTitleViewHolder(inflater.inflate(R.layout.item_rank, parent,
                                    false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final HotTitleValue value = mDataList.get(position);
            HotTitleViewHolder viewHolder = (HotTitleViewHolder) holder;

            // Total horizontal spacing. Each space_14 is truncated to int before being multiplied
            // by 4, whereas space_1 is doubled before truncation. With 14 and 1 pixels this gives
            // 56 + 2 = 58.
            int leftRightSpace = (int) getResources().getDimension(R.dimen.space_14) * 4 + (int) (getResources().getDimension(R.dimen.space_1) * 2);
            int width = ScreenUtils.getScreenWidth(activity);
            int height = ScreenUtils.getScreenHeight(activity);
            // Using the shorter screen side keeps cells the same size in landscape.
            width = width > height ? height : width;
            // Example: a shorter side of 1080 with 58 spacing gives (1080 - 58) / 3 = 340, and the
            // height is 340 * 119 / 82 = 493 after integer division.
            width = (width - leftRightSpace) / 3;
            int movieWidth = width;
            int movieHeight = width * 119 / 82;
            RecyclerView.LayoutParams flParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // Each cell gets a space_14 left margin and a space_1 right margin.
            flParams.leftMargin = (int) getResources().getDimension(R.dimen.space_14);
            flParams.rightMargin = (int) getResources().getDimension(R.dimen.space_1);
            viewHolder.itemLayout.setLayoutParams(flParams);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(movieWidth, movieHeight);
            params.topMargin = (int) getResources().getDimension(R.dimen.space_17);
            viewHolder.contentLayout.setLayoutParams(params);
            viewHolder.nameText.setText(value.movie_name);
            viewHolder.reminderText.setVisibility(View.GONE);
            // With a null URL, no image load is started and the default poster is shown.
            if (value.movie_image_url != null) {
                String urlStr = value.movie_image_url;
                // The "<width>" and "<height>" markers in the URL template are replaced with the
                // cell's pixel size, such as 340 and 493. A URL without these markers is loaded
                // unchanged.
                String replaceUrlWidthStr = urlStr.replace("<width>", String.valueOf(movieWidth));
                String replaceUrlStr = replaceUrlWidthStr.replace("<height>", String.valueOf(movieHeight));
                RequestOptions options = new RequestOptions();
                // The same default drawable is used while loading and on error.
                options.placeholder(R.drawable.pic_big_default);
                options.error(R.drawable.pic_big_default);
                Glide.with(activity).load(replaceUrlStr)
                                .transition((new DrawableTransitionOptions().crossFade())).apply(options)
                                .into(viewHolder.posterImage);
            } else {
                // Clearing cancels any pending Glide load on this recycled holder, so an earlier
                // movie's poster cannot replace the default.
                Glide.with(activity).clear(viewHolder.posterImage);
                viewHolder.posterImage.setImageResource(R.drawable.pic_big_default);
            }
            // The listener is set again on every bind so that it captures this position's value.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoFastClickUtils.noFastClick()) {
                        if (hotPosition == 0) {
                            VCLogGlobal.getInstance().setActionLog("Q15", value.movie_id + "");
                        } else if (hotPosition == 1) {
                            VCLogGlobal.getInstance().setActionLog("Q16", value.movie_id + "");
                        }
                        Intent intent = new Intent(activity, MovieDetailAndCommentActivity.class);
                        intent.putExtra("MOVIE_ID", value.movie_id);
                        intent.putExtra("FROM_PAGE_CODE", "X8");
                        intent.putExtra("IS_FROM_HOT_SEARCH", true);
                        startActivity(intent);
                    }
                }
            });
            // Only status 1 shows the on-demand flag with its description; any exception while
            // reading or setting it hides the flag.
            try {
                if (value.seed_movie_status_int == 1) {
                    viewHolder.vodFlagText.setVisibility(View.VISIBLE);
                    viewHolder.vodFlagText.setText(String.valueOf(value.need_seed_desc_str));
                } else {
                    viewHolder.vodFlagText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                viewHolder.vodFlagText.setVisibility(View.GONE);
            }
            // A null or empty score hides the badge.
            if (TextUtils.isEmpty(value.movie_score)) {
                viewHolder.scoreText.setVisibility(View.GONE);
            } else {
                viewHolder.scoreText.setText(value.movie_score);
                viewHolder.scoreText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        private class HotTitleViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout itemLayout;
            private FrameLayout contentLayout;
            private ImageView posterImage;
            private TextView nameText;
            private TextView reminderText;
            private TextView vodFlagText;

            TextView scoreText;

            public HotTitleViewHolder(View itemView) {
                super(itemView);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
                contentLayout = (FrameLayout) itemView.findViewById(R.id.fl_content);
                posterImage = (ImageView) itemView.findViewById(R.id.movie_bg);
                nameText = (TextView) itemView.findViewById(R.id.movie_name);
                reminderText = (TextView) itemView.findViewById(R.id.txt_teleplay_reminder);
                vodFlagText = (TextView) itemView.findViewById(R.id.tv_pumpkin_vod_flag);
                scoreText = (TextView) itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
            }
        }
    }

    /**
     * Notifies wrapperAdapter, not the grid adapter set in initRecyclerView.
     */
    private void refreshAdapter() {
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Each call hands the list to the adapter and adds its size to totalCount. Two calls with 10
     * and 12 items leave totalCount at 22, whatever the adapter currently holds.
     */
    private void setHotTitles(List<HotTitleValue> hotTitleRights) {
        adapter.setDataList(hotTitleRights);
        totalCount += hotTitleRights.size();
    }

    @Override
    public void getMovieClassifyData(MoviesResult result) {
        // A null result counts as a request failure, while a non-null result with empty content
        // counts as the end of the data.
        if (result == null) {
            handler.sendEmptyMessage(MSG_REQUEST_FAILED);
            return;
        }
        if (result.content == null || result.content.size() <= 0) {
            handler.sendEmptyMessage(MSG_LOAD_END);
            return;
        }
        List<Favorite> favoriteList = result.content;
        if (currentPage == 0) {
            if (favorites != null) {
                // The old list object is cleared before being dropped; any other reference to it
                // sees it empty.
                favorites.clear();
            }
            favorites = favoriteList;
            //有数据，状态信号刷新界面显示。
            handler.sendEmptyMessage(MSG_REFRESH);
        } else {
            if (favoriteList == null || favoriteList.size() <= 0) {
                return;
            }
            // A later page replaces favorites with the new page's items instead of adding to them.
            favorites = favoriteList;
            handler.sendEmptyMessage(MSG_APPEND);
        }
    }

    @Override
    public void loadError() {

    }

    /**
     * hotSearch must be non-null; its title_value goes through the same path as the initial
     * argument list.
     */
    public void setHotSearchMovie(HotSearch hotSearch) {
        setHotTitles(hotSearch.title_value);
    }

    private class MessageHandler extends Handler {
        private WeakReference<HotFragment> weakReference;

        MessageHandler(HotFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has been collected, every message is dropped.
            final HotFragment base = weakReference.get();
            if (base == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH:
                    // Only removes queued duplicates; nothing is redrawn.
                    handler.removeMessages(MSG_REFRESH);
                    break;
                case MSG_LOAD_END:
                    handler.removeMessages(MSG_LOAD_END);
                    // While loading more, the flag is reset and the adapter refreshed. Otherwise
                    // the footer is set to TheEnd with (currentPage + 1) * PAGE_SIZE items, which
                    // is 30 on page 0.
                    if (base.loadingMore) {
                        base.loadingMore = false;
                        base.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(getActivity(),
                                recyclerView, (currentPage + 1) * PAGE_SIZE,
                                LoadingFooter.State.TheEnd, null);
                    }
                    break;
                case MSG_LOAD_FAILED:
                    handler.removeMessages(MSG_LOAD_FAILED);
                    // An empty or missing list is only logged.
                    if (favorites == null || favorites.size() == 0) {
                        PkLog.i(logTag, "How TO DO!!!");
                    }
                    // Only a failure during load-more resets the flag and shows a 3-second network
                    // toast; any other failure is just logged.
                    if (base.loadingMore) {
                        base.loadingMore = false;
                        base.refreshAdapter();
                        ToastUtil.showToast(R.string.net_error_check_net, 3000);
                    } else {
                        PkLog.i(logTag, "How TO DO!!!");
                    }
                    break;
                case MSG_CLEAR:
                    handler.removeMessages(MSG_CLEAR);
                    base.adapter.clear();
                    break;
                case MSG_REQUEST_FAILED:
                    handler.removeMessages(MSG_REQUEST_FAILED);
                    // Outside load-more, the footer goes back to Normal instead of showing an end
                    // state.
                    if (base.loadingMore) {
                        base.loadingMore = false;
                        base.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(base.recyclerView,
                                LoadingFooter.State.Normal);
                    }
                    break;
                // Codes without a case, such as MSG_APPEND, do nothing here.
                default:
                    break;
            }
        }
    }
}
