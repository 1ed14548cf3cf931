/*
 * Shows a paged three-column grid of movies for one category, loaded from the classify presenter
 * or, when opened from "X8", from the search-all presenter. Pull-to-refresh, load-more and retry
 * listeners request pages of 30, and the presenter callbacks store each page in pendingList and
 * post a message. MovieClassifyHandler then applies that page on the main looper, updating the
 * adapter, the refresh spinner and the footer state. pageIndex, loadedCount, refreshing and
 * retrying are shared by the listeners, callbacks and handler, and loadedCount decides whether
 * another page may exist. A bottom sort dialog changes loadType and starts a fresh refresh, and
 * tapping a tile opens the detail screen with an action log chosen by where this screen was opened
 * from.
 */
package com.galderen.movie.activity.classify;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.view.library.precyclerview.HeaderSpanSizeLookup;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.interfaces.OnItemClickListener;
import com.common.view.library.precyclerview.interfaces.OnItemLongClickListener;
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.classify.presenter.MovieClassifyPresenter;
import com.galderen.movie.activity.classify.presenter.MovieClassifyPresenterImpl;
import com.galderen.movie.activity.classify.view.MovieClassifyView;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.search.SearchActivity2;
import com.galderen.movie.activity.search.presenter.SearchPresenter;
import com.galderen.movie.activity.search.presenter.SearchPresenterImpl;
import com.galderen.movie.activity.search.view.SearchView;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.search.EntrySearchEntity;
import com.galderen.movie.entity.search.HotSearchEntity;
import com.galderen.movie.entity.search.SearchAllResult;
import com.galderen.movie.entity.search.SearchResult;
import com.galderen.movie.entity.search.WordsSearchResult;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view interfaces so that both presenters report back to this screen. Only
 * getMovieClassifyData, loadError and getSearchAllMovieSuccess act on what they receive; the other
 * callbacks have empty bodies.
 */
public class MovieClassifyActivity extends PumpkinBaseActivity implements MovieClassifyView, SearchView {

    private final String TAG = MovieClassifyActivity.class.getName();

    /**
     * Sort mode passed to loadClassifyRankList. It starts from the CATEGORY_TYPE extra (0 when
     * absent), and the sort dialog sets it to 1 or 2; updateSortColors can also highlight 3 and 4.
     */
    private int loadType = 0;
    /**
     * Comes from IS_CLICK_BUTTON_ALL and is read in one place: it picks the shorter C8 log format
     * when the screen came from "X4".
     */
    private boolean clickAllButton;

    /**
     * Set by the failure button while its reload is in flight, so repeat taps are ignored.
     * MSG_FIRST_PAGE reads it to replace the list instead of appending, then clears it.
     */
    private boolean retrying = false;

    private TextView rightTextView;
    private ImageView rightImage;
    private MovieClassifyActivity selfActivity;

    private LRecyclerView recyclerView = null;
    private View emptyView = null;

    private Button netFailView;
    /**
     * Zero-based index of the last requested page. It is reset to 0 on refresh and on retry, and
     * raised just before each next-page request. The callbacks read it to tell a first page from a
     * later one.
     */
    private int pageIndex = 0;
    /**
     * Hand-off between the presenter callbacks and the handler: a callback stores the received
     * list here and posts a message, and the handler adds the rows and empties the list.
     */
    private List<Favorite> pendingList = new ArrayList<>();
    private MovieRankAdapter rankAdapter = null;

    /**
     * 模块常量
     */
    private static final int MSG_FIRST_PAGE = 5000;
    private static final int MSG_NEXT_PAGE = 5001;
    private static final int MSG_LOAD_FAILED = 5002;
    private static final int MSG_NETWORK_ERROR = 5003;
    private static final int MSG_EMPTY = 5004;
    private static final int MSG_FILTER_CHANGED = 5005;
    /**
     * Rows per request; it is also the unit of the loadedCount check that decides whether more
     * pages can exist.
     */
    private static final int PAGE_SIZE = 30;
    /**
     * Rows appended since the last refresh; being static, it is shared by every instance of this
     * activity. onLoadMore asks for more only when it equals (pageIndex + 1) * PAGE_SIZE, that is
     * when every page so far came back full. After pages 0 and 1 that means 60; a count of 45
     * means the last page was short, so the footer shows the end.
     */
    private static int loadedCount;
    /**
     * Created on the main thread with the activity, so every message it handles runs on the main
     * looper.
     */
    private MovieClassifyHandler handler = new MovieClassifyHandler(this);
    /**
     * Posted 30 seconds after each refresh starts. If no response has ended the refresh by then,
     * it stops the spinner and redraws the list as it stands. onDestroy removes it.
     */
    private final Runnable refreshTimeout = new Runnable() {
        @Override
        public void run() {
            if (refreshing) {
                refreshing = false;
                recyclerView.refreshComplete();
                refreshAdapter();
            }
        }
    };
    private LRecyclerViewAdapter headerAdapter = null;
    private String categoryId;
    private String categoryPageType;
    private String categoryName;
    private TextView titleText;
    private boolean refreshing = false;
    private String categoryOutsideIdExtra;
    private ImageView leftButton;

    private String toPageCode, fromPageCode;
    private String outsideCategoryId;
    private boolean fromSplash;

    private SearchPresenter searchPresenter;
    private MovieClassifyPresenter classifyPresenter;
    private int searchType; // 搜索类型  0：普通  1：白名单


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenters are created before initView because the listeners set up there call them,
        // and the initial refresh fires from initView.
        setContentView(R.layout.activity_movie_classify);
        selfActivity = this;
        this.classifyPresenter = new MovieClassifyPresenterImpl(this);
        searchPresenter = new SearchPresenterImpl(this);
        // readIntentData may call finish(), but onCreate still continues into initView, so the
        // views and listeners are set up in either case.
        readIntentData();
        initView();
    }

    private void readIntentData() {
        try {
            // The white-list mode is read from preferences rather than the intent. A value of 1
            // makes every classify request send "white_list_type"; any other value sends an empty
            // string.
            searchType = SPUtils.getInstance().getInt("SEARCH_TYPE_STATUS");
            categoryId = getIntent().getStringExtra("CATEGORY_ID");
            categoryPageType = getIntent().getStringExtra("CATEGORY_PAGE_TYPE");
            categoryName = getIntent().getStringExtra("CATEGORY_NAME");
            categoryOutsideIdExtra = getIntent().getStringExtra("CATEGORY_OUTSIDE_ID");
            toPageCode = getIntent().getStringExtra("TO_PAGE_CODE");
            fromPageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
            // Reads the same CATEGORY_OUTSIDE_ID extra as categoryOutsideIdExtra. This field is
            // the one the item click forwards to the detail screen and writes into the X4 log.
            outsideCategoryId = getIntent().getStringExtra("CATEGORY_OUTSIDE_ID");
            PkLog.d(TAG, "CATEGORY_OUTSIDE_ID = " + outsideCategoryId);
            loadType = getIntent().getIntExtra("CATEGORY_TYPE", 0);
            fromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);
            clickAllButton = getIntent().getBooleanExtra("IS_CLICK_BUTTON_ALL", false);
        } catch (Exception e) {
            e.printStackTrace();
            PkLog.e(TAG, "cannot get the data from last activity");
            categoryName = null;
        }
        PkLog.d(TAG, "mCategoryId mCategoryzdName " + categoryId + " " + categoryName);
        // Requires both an id and a name unless the source is "X8", which loads by name and page
        // type instead of by id. When fromPageCode is null the check is skipped entirely and the
        // screen stays open.
        if (fromPageCode != null
                && !fromPageCode.equals("X8")
                && (categoryId == null
                || categoryName == null)) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            finish();

        }
    }

    private void initView() {
        leftButton = (ImageView) findViewById(R.id.left_button);
        this.titleText = (TextView) findViewById(R.id.top_title_content);
        rightTextView = (TextView) findViewById(R.id.txt_right);
        rightImage = (ImageView) findViewById(R.id.img_right);
        leftButton.setVisibility(View.VISIBLE);
        titleText.setText(categoryName);
        this.recyclerView = (LRecyclerView) findViewById(R.id.list);
        this.emptyView = findViewById(R.id.empty_view);
        netFailView = (Button) findViewById(R.id.btn_refresh);
        // The search icon opens the search screen tagged with "X5" as its source and logs F1.
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(selfActivity, SearchActivity2.class)
                        .putExtra("FROM_PAGE_CODE", "X5"));
                VCLogGlobal.getInstance().setActionLog("F1");
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand text opens the sort dialog, and picking a sort there reloads the grid.
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VCLogGlobal.getInstance().setActionLog("C5");
                showSortDialog();
            }
        });
        // The failure button starts out visible and is the manual retry used before any page has
        // loaded.
        netFailView.setVisibility(View.VISIBLE);
        netFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only when no retry is already pending and the network is up. Without a
                // network it only shows a toast, and retrying stays false.
                if (!retrying) {
                    if (NetworkUtil.isNetworkValidate(MovieClassifyActivity.this)) {
                        retrying = true;
                        // A retry restarts from page 0, so the response comes back as
                        // MSG_FIRST_PAGE while retrying is still set.
                        pageIndex = 0;
                        if (fromPageCode != null && fromPageCode.equals("X8")) {
                            //全国榜全部按钮
                            searchPresenter.getSearchAllMovie(categoryName, categoryPageType, pageIndex, PAGE_SIZE);
                        } else {
                            classifyPresenter.loadClassifyRankList(categoryId, pageIndex, PAGE_SIZE, loadType, searchType == 1 ? "white_list_type" : "");
                        }
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }

            }
        });
        rankAdapter = new MovieRankAdapter(this);
        headerAdapter = new LRecyclerViewAdapter(rankAdapter);
        recyclerView.setAdapter(headerAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // The span lookup is built from the wrapping adapter and the grid's three-column span
        // count, so it works on the positions of the wrapper rather than those of rankAdapter.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // A refresh that starts while a page is loading or another refresh is pending is
                // ended at once. This keeps two first-page requests from overlapping.
                if (state == LoadingFooter.State.Loading || refreshing) {
                    recyclerView.refreshComplete();
                    return;
                }
                // Resets the footer, the row count and the page index before the request, so that
                // the first-page response replaces the list and the paging check starts again from
                // zero.
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                loadedCount = 0;
                refreshing = true;
                pageIndex = 0;
                if (NetworkUtil.isNetworkValidate(MovieClassifyActivity.this)) {
                    if (fromPageCode != null && fromPageCode.equals("X8")) {
                        //全国榜全部按钮
                        searchPresenter.getSearchAllMovie(categoryName, categoryPageType, pageIndex, PAGE_SIZE);
                    } else {
                        classifyPresenter.loadClassifyRankList(categoryId, pageIndex, PAGE_SIZE, loadType, searchType == 1 ? "white_list_type" : "");
                    }
                } else {
                    // With no network, refreshing is already true here, so the handler ends the
                    // spinner and shows a toast instead of changing the footer.
                    handler.sendEmptyMessage(MSG_NETWORK_ERROR);
                }
                //30s超时 处理
                handler.removeCallbacks(refreshTimeout);
                // Any earlier timeout is removed first, so only the newest refresh is timed.
                handler.postDelayed(refreshTimeout, 30000);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // Ignored while a page or a refresh is already in flight, so pageIndex is never
                // raised twice for one response.
                if (state == LoadingFooter.State.Loading || refreshing) {
                    Log.d("DDDD", "the state is Loading, just wait..");
                    return;
                }
                // Example: pageIndex 0 with 30 rows loaded asks for page 1, but 22 rows loaded
                // sets TheEnd and sends no request.
                if (loadedCount != (pageIndex + 1) * PAGE_SIZE) {
                    RecyclerViewStateUtils.setFooterViewState(MovieClassifyActivity.this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                    return;
                }
                // loading more
                RecyclerViewStateUtils.setFooterViewState(MovieClassifyActivity.this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.Loading, null);
                // pageIndex is raised only when a request is actually sent. With no network it
                // stays at the last loaded page, and the error footer's retryListener raises it
                // when the user retries.
                if (NetworkUtil.isNetworkValidate(MovieClassifyActivity.this)) {
                    pageIndex++;
                    if (fromPageCode != null && fromPageCode.equals("X8")) {
                        //全国榜全部按钮
                        searchPresenter.getSearchAllMovie(categoryName, categoryPageType, pageIndex, PAGE_SIZE);
                    } else {
                        classifyPresenter.loadClassifyRankList(categoryId, pageIndex, PAGE_SIZE, loadType, searchType == 1 ? "white_list_type" : "");
                    }
                } else {
                    handler.sendEmptyMessage(MSG_NETWORK_ERROR);
                }
            }
        });
        // No other code starts a request when the screen opens, so the first page comes from this
        // refresh.
        recyclerView.setRefreshing(true); // 主动刷新
        headerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Taps that come too quickly after the previous one are dropped, so one burst
                // cannot open several detail screens.
                if (!NoFastClickUtils.noFastClick()) {
                    return;
                }
                Intent intent = new Intent(MovieClassifyActivity.this, MovieDetailAndCommentActivity.class);
                // The click position is used directly as an index into rankAdapter's data list.
                intent.putExtra("MOVIE_ID", rankAdapter.getDataList().get(position).movie_id);
                intent.putExtra("MOVIE_TYPE", rankAdapter.getDataList().get(position).movie_type);
                intent.putExtra("CATEGORY_ID", categoryId);
                intent.putExtra("CATEGORY_PAGE_TYPE", categoryPageType);
                // Concatenation turns a null categoryId into the text "null" rather than failing.
                String categoryPageNo = "" + categoryId;
                if(outsideCategoryId != null){
                    intent.putExtra("CATEGORY_OUTSIDE_ID",outsideCategoryId);
                }

                intent.putExtra("FROM_PAGE_CODE", "X5");
                intent.putExtra("MOVIE_POSITION", rankAdapter.getDataList().get(position).movie_index);
                // The log is chosen by checking the source in order: splash first, then "X4"
                // (where clickAllButton decides whether outsideCategoryId is included), then "X8",
                // which also sets IS_FROM_COUNTRY_ALL_SEARCH on the intent. Any other source falls
                // to the preference check.
                if (fromSplash) {
                    VCLogGlobal.getInstance().setActionLog("C8", categoryPageNo + "|" + rankAdapter.getDataList().get(position).movie_id, rankAdapter.getDataList().get(position).movie_index);
                    intent.putExtra("IS_FROM_SPLASH", true);
                } else if (fromPageCode != null && fromPageCode.equals("X4")) {
                    if (clickAllButton) {
                        VCLogGlobal.getInstance().setActionLog("C8", categoryPageType + "|" + categoryPageNo + "|" + rankAdapter.getDataList().get(position).movie_id, rankAdapter.getDataList().get(position).movie_index);
                    } else {
                        VCLogGlobal.getInstance().setActionLog("C8", categoryPageType + "|" + outsideCategoryId + "|" + categoryPageNo + "|" + rankAdapter.getDataList().get(position).movie_id, rankAdapter.getDataList().get(position).movie_index);
                    }
                } else if (fromPageCode != null && fromPageCode.equals("X8")) {
                    VCLogGlobal.getInstance().setActionLog("Q18", rankAdapter.getDataList().get(position).movie_id + "");
                    intent.putExtra("IS_FROM_COUNTRY_ALL_SEARCH", true);
                } else {
                    // Reads SEARCH_TYPE_STATUS from preferences again at click time instead of
                    // using searchType, and writes C22 joined with the movie id for value 1.
                    if (SPUtils.getInstance().getInt("SEARCH_TYPE_STATUS") == 1) {
                        VCLogGlobal.getInstance().setActionLog("C22|" + rankAdapter.getDataList().get(position).movie_id);
                    } else {
                        VCLogGlobal.getInstance().setActionLog("C8", categoryPageType + "|" + categoryPageNo + "|" + rankAdapter.getDataList().get(position).movie_id, rankAdapter.getDataList().get(position).movie_index);
                    }
                }
                startActivity(intent);
            }
        });
        headerAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }

            // Glide requests are paused while the list moves and resumed once it is idle, so
            // posters load only after scrolling stops. Calls are skipped once the activity is
            // finishing.
            @Override
            public void onScrollStateChanged(int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!selfActivity.isFinishing())
                        Glide.with(selfActivity).resumeRequests();
                } else {
                    if (!selfActivity.isFinishing())
                        Glide.with(selfActivity).pauseRequests();
                }
            }
        });
    }

    /**
     * Notifies the wrapping adapter, not rankAdapter, so the wrapper's own rows are redrawn too.
     */
    private void refreshAdapter() {
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps loadedCount in step with the rows added, which the load-more check depends on. The
     * retry path in the handler uses setDataList instead and does not count its rows.
     */
    private void appendItems(List<Favorite> itemList) {
        rankAdapter.addAll(itemList);
        loadedCount += itemList.size();
    }


    /**
     * Routes a classify result to the handler. A null result sends MSG_LOAD_FAILED, and null or
     * empty content sends MSG_EMPTY on any page. Non-empty content sends MSG_FIRST_PAGE when
     * pageIndex is 0 and MSG_NEXT_PAGE otherwise. pageIndex is read when the callback runs, so a
     * refresh started in the meantime turns a late response into a first page.
     */
    @Override
    public void getMovieClassifyData(MoviesResult result) {
        if (result != null) {
            PkLog.e("MovieClassifyActivity ", "1");
            List<Favorite> content;
            if (result.content != null && result.content.size() > 0) {
                PkLog.e("MovieClassifyActivity ", "2");
                content = result.content;
                if (pageIndex == 0) {
                    // The previous pending list is emptied before the new page takes its place.
                    if (pendingList != null) {
                        pendingList.clear();
                    }
                    pendingList = content;
                    handler.sendEmptyMessage(MSG_FIRST_PAGE);
                    PkLog.e("MovieClassifyActivity ", "6");
                } else {
                    PkLog.e("MovieClassifyActivity ", "7");
                    if (content != null && content.size() > 0) {
                        pendingList = content;
                        handler.sendEmptyMessage(MSG_NEXT_PAGE);
                    }
                }
            } else {
                PkLog.e("MovieClassifyActivity ", "3");
                handler.sendEmptyMessage(MSG_EMPTY);
            }
        } else {
            PkLog.e("MovieClassifyActivity ", "4");
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }

    }

    @Override
    public void loadingError() {

    }

    /**
     * Steps pageIndex back so it again names the last loaded page, then opens
     * ClassifyErrorActivity and finishes. The handler drops the MSG_NETWORK_ERROR sent afterwards
     * because the activity is already finishing.
     */
    @Override
    public void loadError() {
        PkLog.e("MovieClassifyActivity ", "5");
        if (pageIndex > 0) {
            pageIndex--;
        }
        startActivity(new Intent(MovieClassifyActivity.this, ClassifyErrorActivity.class));
        finish();
        handler.sendEmptyMessage(MSG_NETWORK_ERROR);
    }

    @Override
    public void getHotMoviesData(MoviesResult result) {

    }

    @Override
    public void getRecommendMovies(MoviesResult result) {

    }

    @Override
    public void getSearchMovies(MoviesResult result) {

    }

    @Override
    public void getEntryData(EntrySearchEntity result) {

    }

    @Override
    public void getHotSearchData(HotSearchEntity data) {

    }

    @Override
    public void submitWishMovieSuccess(ResponseEntity result) {

    }

    @Override
    public void getNewMovieSearchSuccess(SearchResult result) {
    }

    @Override
    public void getNewMovieSearchWordsSuccess(WordsSearchResult result) {

    }

    /**
     * Applies the same routing as getMovieClassifyData to the search-all source, reading
     * movie_list inside content. A null result sends MSG_LOAD_FAILED and null content sends
     * MSG_EMPTY.
     */
    @Override
    public void getSearchAllMovieSuccess(SearchAllResult result) {
        if (result != null) {
            List<Favorite> content;
            // Unlike the classify callback, a non-null content with a null or empty movie_list on
            // page 0 still sends MSG_FIRST_PAGE, which then adds nothing. On later pages an empty
            // list sends MSG_EMPTY.
            if (result.content != null) {
                content = result.content.movie_list;
                if (pageIndex == 0) {
                    if (pendingList != null) {
                        pendingList.clear();
                    }
                    pendingList = content;
                    handler.sendEmptyMessage(MSG_FIRST_PAGE);
                } else {
                    if (content != null && content.size() > 0) {
                        pendingList = content;
                        handler.sendEmptyMessage(MSG_NEXT_PAGE);
                    } else {
                        handler.sendEmptyMessage(MSG_EMPTY);
                    }
                }
            } else {
                handler.sendEmptyMessage(MSG_EMPTY);
            }
        } else {
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }

    }

    /**
     * Grid adapter for Favorite rows. mDataList and mContext come from ListBaseAdapter, and
     * LRecyclerViewAdapter wraps this adapter for display.
     */
    private class MovieRankAdapter extends ListBaseAdapter<Favorite> {

        private LayoutInflater inflater;

        public MovieRankAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Empties the rows without a notify call; the handler calls refreshAdapter afterwards to
         * redraw.
         */
        public void clearData() {
            mDataList.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(inflater.inflate(R.layout.item_rank, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            Favorite temp = mDataList.get(position);
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            // Each tile gets a space_7 left margin and a space_1 right margin, and both values
            // also enter reduceWidth below.
            RecyclerView.LayoutParams params_size = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_size.leftMargin = (int) getResources().getDimension(R.dimen.space_7);
            params_size.rightMargin = (int) getResources().getDimension(R.dimen.space_1);
            mHolder.itemLayout.setLayoutParams(params_size);
            // Horizontal space taken by margins: four space_7 plus two space_1, subtracted once
            // from the short side before dividing it among three columns.
            int reduceWidth = (int) getResources().getDimension(R.dimen.space_7) * 4 + (int) (getResources().getDimension(R.dimen.space_1) * 2.0F);
            int screenWidth = ScreenUtils.getScreenWidth(selfActivity);
            // Uses the shorter screen side, so tiles keep the same size in portrait and landscape.
            int shortScreenSide = screenWidth > ScreenUtils.getScreenHeight(selfActivity) ? ScreenUtils.getScreenHeight(selfActivity) : screenWidth;
            int widthLayout = (shortScreenSide - reduceWidth) / 3;
            // Poster height keeps a 82:119 width-to-height ratio. Example: short side 1080 and
            // reduceWidth 60 give width (1080 - 60) / 3 = 340 and height 340 * 119 / 82 = 493
            // after integer division.
            int hightLayout = widthLayout * 119 / 82;
            LinearLayout.LayoutParams rl_content = new LinearLayout.LayoutParams(widthLayout, hightLayout);
            rl_content.topMargin = (int) getResources().getDimension(R.dimen.space_7);
            rl_content.bottomMargin = (int) getResources().getDimension(R.dimen.space_7);
            mHolder.imageContainer.setLayoutParams(rl_content);
            mHolder.nameText.setText(mDataList.get(position).movie_name);
            mHolder.reminderText.setVisibility(View.GONE);
            String url_temp = temp.movie_image_url;
            if (url_temp != null) {
                // The image URL is a template, and its "<width>" and "<height>" markers are
                // replaced with the tile's pixel size before Glide loads it.
                url_temp = url_temp.replace("<width>", String.valueOf(widthLayout));
                url_temp = url_temp.replace("<height>", String.valueOf(hightLayout));

                RequestOptions requestOptions = new RequestOptions();
                // The same default drawable is shown while the poster loads and when the load
                // fails.
                requestOptions.placeholder(R.drawable.pic_big_default);
                requestOptions.error(R.drawable.pic_big_default);

                Glide.with(selfActivity)
                        .load(url_temp)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .apply(requestOptions)
                        .into(mHolder.posterImage);
            }
            try {
                // Only seed_movie_status_int 1 shows the flag, with need_seed_desc_str as its
                // text; any exception while doing so hides the flag instead.
                if (temp.seed_movie_status_int == 1) {
                    mHolder.vodFlagText.setVisibility(View.VISIBLE);
                    mHolder.vodFlagText.setText(String.valueOf(temp.need_seed_desc_str));
                } else {
                    mHolder.vodFlagText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                mHolder.vodFlagText.setVisibility(View.GONE);
            }
            // The score label is shown only for a non-empty score, and an empty or null score
            // hides it.
            if (!TextUtils.isEmpty(temp.movie_score)) {
                mHolder.scoreText.setText(temp.movie_score);
                mHolder.scoreText.setVisibility(View.VISIBLE);
            } else {
                mHolder.scoreText.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }


        /**
         * Holds the tile views looked up once per inflated row, so binding does no view lookups.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout itemLayout;

            private FrameLayout imageContainer;
            private ImageView posterImage;
            private TextView nameText;
            private TextView reminderText;
            private TextView vodFlagText;
            private TextView scoreText;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
                imageContainer = (FrameLayout) itemView.findViewById(R.id.fl_content);
                posterImage = (ImageView) itemView.findViewById(R.id.movie_bg);
                nameText = (TextView) itemView.findViewById(R.id.movie_name);
                reminderText = (TextView) itemView.findViewById(R.id.txt_teleplay_reminder);
                vodFlagText = (TextView) itemView.findViewById(R.id.tv_pumpkin_vod_flag);
                scoreText = (TextView) itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
            }
        }

    }

    /**
     * Applies presenter results and filter changes on the main looper. It reaches the activity
     * through a WeakReference and drops every message once the activity is gone or finishing. Some
     * fields are read through masterActivity and others straight from the enclosing activity, and
     * both refer to the same instance.
     */
    private class MovieClassifyHandler extends Handler {
        private WeakReference<MovieClassifyActivity> activity;

        MovieClassifyHandler(MovieClassifyActivity activity) {
            this.activity = new WeakReference<MovieClassifyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MovieClassifyActivity masterActivity = activity.get();
            if (masterActivity == null || masterActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {

                case MSG_FILTER_CHANGED: {
                    // Each case first removes any queued copies of its own message, so a burst of
                    // identical messages is applied once.
                    handler.removeMessages(MSG_FILTER_CHANGED);
                    // Clears the grid and starts a refresh, which reloads page 0 with the loadType
                    // just chosen in the sort dialog.
                    masterActivity.rankAdapter.clear();
                    recyclerView.setRefreshing(true);
                }
                break;
                case MSG_FIRST_PAGE: {
                    handler.removeMessages(MSG_FIRST_PAGE);
                    // On a refresh, or when it arrives after the refresh timed out, the first page
                    // replaces the list: old rows and the item count are dropped before appending.
                    if (masterActivity.refreshing || !retrying) {
                        masterActivity.rankAdapter.clearData();
                        loadedCount = 0;
                    }
                    // With retrying set, the page is swapped in with setDataList, which does not
                    // pass through appendItems and leaves loadedCount as it was; otherwise the
                    // rows are appended and counted.
                    if (pendingList != null && pendingList.size() > 0) {
                        if (retrying) {
                            masterActivity.rankAdapter.clear();
                            rankAdapter.setDataList(pendingList);
                        } else {
                            masterActivity.appendItems(pendingList);
                        }
                        pendingList.clear();
                    }
                    // A refresh ends with its spinner stopped. A first page that is not part of a
                    // refresh instead resets the footer to Normal so load-more works again.
                    if (masterActivity.refreshing) {
                        masterActivity.refreshing = false;
                        masterActivity.recyclerView.refreshComplete();
                        masterActivity.refreshAdapter();
                    } else {
                        masterActivity.refreshAdapter();
                        RecyclerViewStateUtils.setFooterViewState(masterActivity.recyclerView, LoadingFooter.State.Normal);
                    }
                    // After a retry, a pull-to-refresh is started so the list loads again through
                    // the normal path, which counts rows for paging.
                    if (retrying) {
                        retrying = false;
                        recyclerView.setRefreshing(true);
                    }
                }
                break;
                case MSG_NEXT_PAGE: {
                    handler.removeMessages(MSG_NEXT_PAGE);
                    // If a refresh is under way when a later page arrives, that page replaces the
                    // list instead of extending it, and the count restarts from zero.
                    if (masterActivity.refreshing) {
                        masterActivity.rankAdapter.clear();
                        loadedCount = 0;
                    }
                    if (pendingList != null) {
                        masterActivity.appendItems(pendingList);
                        pendingList.clear();
                    }
                    if (masterActivity.refreshing) {
                        masterActivity.refreshing = false;
                        masterActivity.recyclerView.refreshComplete();
                    }

                    // Resets the footer to Normal so the next scroll to the bottom can trigger
                    // onLoadMore again.
                    RecyclerViewStateUtils.setFooterViewState(masterActivity.recyclerView, LoadingFooter.State.Normal);
                }
                break;
                case MSG_LOAD_FAILED: {
                    handler.removeMessages(MSG_LOAD_FAILED);
                    // A failed load only ends the spinner or resets the footer; the rows already
                    // shown stay as they are.
                    if (masterActivity.refreshing) {
                        masterActivity.refreshing = false;
                        masterActivity.recyclerView.refreshComplete();
                        masterActivity.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(masterActivity.recyclerView, LoadingFooter.State.Normal);
                    }
                }
                break;
                case MSG_NETWORK_ERROR: {
                    handler.removeMessages(MSG_NETWORK_ERROR);
                    // The empty view is attached only when no page is waiting in pendingList.
                    if (pendingList == null || pendingList.size() == 0) {
                        recyclerView.setEmptyView(emptyView);
                    }
                    if (masterActivity.refreshing) {
                        masterActivity.refreshing = false;
                        masterActivity.recyclerView.refreshComplete();
                        masterActivity.refreshAdapter();
                        ToastUtil.showToast(R.string.net_error_check_net, 3000);
                    } else {
                        // During paging the footer switches to NetWorkError with retryListener
                        // attached, so tapping it asks for the page that failed.
                        RecyclerViewStateUtils.setFooterViewState(masterActivity, masterActivity.recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.NetWorkError, masterActivity.retryListener);
                    }
                }
                break;
                case MSG_EMPTY: {
                    handler.removeMessages(MSG_EMPTY);
                    // An empty result ends the refresh, or marks the footer TheEnd during paging
                    // so load-more stops.
                    if (masterActivity.refreshing) {
                        masterActivity.refreshing = false;
                        masterActivity.recyclerView.refreshComplete();
                        masterActivity.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(MovieClassifyActivity.this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                    }

                    // When the screen was opened with source "JPUSH", an empty result also
                    // replaces it with ClassifyErrorActivity.
                    if (fromPageCode != null && fromPageCode.equals("JPUSH")) {
                        Intent intent = new Intent(masterActivity, ClassifyErrorActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Retries the failed next page. The failed onLoadMore left pageIndex at the last loaded page,
     * so raising it here requests the missing one. Example: pages 0 and 1 loaded and pageIndex 1,
     * so the retry requests page 2.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (NetworkUtil.isNetworkValidate(MovieClassifyActivity.this)) {
                RecyclerViewStateUtils.setFooterViewState(MovieClassifyActivity.this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.Loading, null);
                pageIndex++;
                if (fromPageCode != null && fromPageCode.equals("X8")) {
                    //全国榜全部按钮
                    searchPresenter.getSearchAllMovie(categoryName, categoryPageType, pageIndex, PAGE_SIZE);
                } else {
                    classifyPresenter.loadClassifyRankList(categoryId, pageIndex, PAGE_SIZE, loadType, searchType == 1 ? "white_list_type" : "");
                }
            } else {
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
            }
        }
    };


    /**
     * Builds a bottom sheet of sort choices. Only the newest and popular options have listeners:
     * they set loadType to 1 or 2 and post MSG_FILTER_CHANGED, which clears the grid and refreshes
     * from page 0. The grade option has no listener, and the fourth option is hidden.
     */
    private void showSortDialog() {
        final Dialog dialog = new Dialog(MovieClassifyActivity.this, R.style.dialog_style);
        View view = LayoutInflater.from(MovieClassifyActivity.this).inflate(R.layout.item_classify_condition_dialog, null);
        TextView txt_newest = view.findViewById(R.id.txt_newest);
        TextView txt_popular = view.findViewById(R.id.txt_popular);
        TextView txt_grade = view.findViewById(R.id.txt_grade);
        TextView txt_diablo_index = view.findViewById(R.id.txt_diablo_index);
        // Highlights the current choice when the sheet opens. While loadType is still 0 the colors
        // stay as the layout sets them.
        updateSortColors(txt_newest, txt_popular, txt_grade, txt_diablo_index);
        /* 按最新 */
        txt_newest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VCLogGlobal.getInstance().setActionLog("C6", categoryId);
                loadType = 1;
                updateSortColors(txt_newest, txt_popular, txt_grade, txt_diablo_index);
                handler.sendEmptyMessage(MSG_FILTER_CHANGED);
                dialog.dismiss();
            }
        });

        /* 按最热 */
        txt_popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VCLogGlobal.getInstance().setActionLog("C7", categoryId);
                loadType = 2;
                updateSortColors(txt_newest, txt_popular, txt_grade, txt_diablo_index);
                handler.sendEmptyMessage(MSG_FILTER_CHANGED);
                dialog.dismiss();
            }
        });

        txt_diablo_index.setVisibility(View.GONE);
        dialog.setContentView(view);
        // The dialog window is stretched to full width, sized to its content and pinned to the
        // bottom edge before it is shown.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Gives the option matching loadType 1 to 4 the color_FE4284 color and the other three
     * license_dark. Any other value leaves all four colors unchanged.
     */
    private void updateSortColors(TextView txt_newest, TextView txt_popular,
                                  TextView txt_grade, TextView txt_rank) {
        if (loadType == 1) {
            txt_newest.setTextColor(getResources().getColor(R.color.color_FE4284));
            txt_popular.setTextColor(getResources().getColor(R.color.license_dark));
            txt_grade.setTextColor(getResources().getColor(R.color.license_dark));
            txt_rank.setTextColor(getResources().getColor(R.color.license_dark));
        } else if (loadType == 2) {
            txt_newest.setTextColor(getResources().getColor(R.color.license_dark));
            txt_popular.setTextColor(getResources().getColor(R.color.color_FE4284));
            txt_grade.setTextColor(getResources().getColor(R.color.license_dark));
            txt_rank.setTextColor(getResources().getColor(R.color.license_dark));
        } else if (loadType == 3) {
            txt_newest.setTextColor(getResources().getColor(R.color.license_dark));
            txt_popular.setTextColor(getResources().getColor(R.color.license_dark));
            txt_grade.setTextColor(getResources().getColor(R.color.color_FE4284));
            txt_rank.setTextColor(getResources().getColor(R.color.license_dark));
        } else if (loadType == 4) {
            txt_newest.setTextColor(getResources().getColor(R.color.license_dark));
            txt_popular.setTextColor(getResources().getColor(R.color.license_dark));
            txt_grade.setTextColor(getResources().getColor(R.color.license_dark));
            txt_rank.setTextColor(getResources().getColor(R.color.color_FE4284));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Removes the pending refresh timeout so it cannot run after the views are gone, and clears
     * Glide's memory cache.
     */
    @Override
    protected void onDestroy() {
        Glide.get(selfActivity).clearMemory();
        handler.removeCallbacks(refreshTimeout);
        super.onDestroy();
    }

}
