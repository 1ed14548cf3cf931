/*
 * Drives a movie search tab with a keyword box, a list of suggested words, a locally stored search
 * history, a filter panel and a paged three-column result grid. Every keyword search, whether from
 * the Enter key, a history item or a suggested word, goes through doSearch, which saves the term
 * to history and calls requestScreenResult for page 0. Filter selections go through
 * applyScreenSelection, and load-more bumps pageNum; both end in requestScreenResult. The
 * callbacks share pageNum, searchFromInput, suppressTextWatcher and the two wish flags, and they
 * switch views on and off by reading each other's visibility. When a keyword search returns
 * nothing, askForMovie decides whether to show a "want to watch" button or a not-supported card.
 * initView must run before initData, because initData and every listener use the views bound
 * there.
 */
package com.galderen.movie.activity.search.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseFragment2;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.search.adapter.MovieScreenData;
import com.galderen.movie.activity.search.adapter.ScreenConditionMovieListAdapter;
import com.galderen.movie.activity.search.adapter.SearchHistoryAdapter;
import com.galderen.movie.activity.search.adapter.SearchMoviesAdapter2;
import com.galderen.movie.activity.search.adapter.SearchWordsAdapter;
import com.galderen.movie.activity.search.widget.MovieScreenView;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.search.ScreenConditionListResult;
import com.galderen.movie.entity.search.ScreenDataResponseBody;
import com.galderen.movie.entity.search.WishListEntity;
import com.galderen.movie.entity.search.WishMovieResult;
import com.galderen.movie.entity.search.WordsSearchEntity;
import com.galderen.movie.entity.search.WordsSearchResult;
import com.galderen.movie.entity.searchhistory.SearchHistory;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.NetworkUtils;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.vclog.VCLogGlobal;
import com.k.widget.view.ClearEditText;
import com.galderen.movie.view.MovieScreenTitleView;
import com.galderen.movie.view.customdialog.ConfirmDialog;
import com.galderen.movie.view.dividerliner.RecyclerItemGridColumn_3_BorderDecoration;
import com.galderen.movie.view.dividerliner.RecyclerItemHorizontalDecoration;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.EnvChangeUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.SoftInputUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 搜索页
 */
public class SearchFragment extends BaseFragment2 implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * Spacing handed to both grid item decorations and both grid adapters, so the result grid and
     * the recommendation grid keep the same gaps.
     */
    private int itemSpacing = 14;
    private static final String logTag = SearchFragment.class.getSimpleName();
    /**
     * Absolute app bar offset last seen by onOffsetChanged. Any change from it counts as user
     * scrolling and closes the popup filter and the keyboard.
     */
    int lastOffset = 0;
    // 标题view最大透明度
    float maxTitleAlpha = 0.9f;
    /**
     * Holds the withWord flag of the latest result request, so it is true when the list on screen
     * came from a keyword. The clear icon on the search box re-queries only while this is true.
     * resetSearch always leaves it false.
     */
    private boolean searchFromInput;
    /**
     * Mirrors the search box focus state, as the focus listener writes it.
     */
    private boolean editFocused;
    /**
     * One-shot flag set just before the history and suggestion handlers change the box text. The
     * next onTextChanged consumes it and skips the suggestion request, so picking a word does not
     * bring the suggestion list back.
     */
    private boolean suppressTextWatcher;
    private boolean searchPending;
    /**
     * True once a wish for the current keyword has been accepted. requestScreenResult clears it,
     * so each new search can be wished for again.
     */
    private boolean wishSubmitted;
    /**
     * Guards against a second wish submission while one request is still in flight. Every exit
     * path of submitWishMovie and requestWish clears it.
     */
    private boolean wishSubmitting;
    /**
     * Zero-based page of the result grid. Page 0 replaces the list and shows the progress dialog,
     * and a higher page appends. Load-more increments it, and a failed load-more rolls it back.
     */
    private int pageNum;
    /**
     * Set when the collapsed filter title is tapped, so that the next onOffsetChanged skips the
     * title fade once.
     */
    private boolean titleClicked;
    /**
     * Time of the latest key event on the search box, compared with lastSearchTime to debounce the
     * Enter key.
     */
    private long lastKeyTime = 0;
    private long lastSearchTime = 0;

    private ClearEditText searchEditText;
    private AppBarLayout appBarLayout;
    private MovieScreenView screenView;
    private MovieScreenView screenWindowView;
    private MovieScreenTitleView screenTitleView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView screenResultRecycler;
    private RecyclerView wordsRecycler;
    private RecyclerView historyRecycler;
    private RecyclerView serviceRecycler;
    private LinearLayout noResultLayout;
    private LinearLayout serviceLayout;
    private LinearLayout wishMovieLayout;
    private LinearLayout wordsLayout;
    private LinearLayout notSupportMovieLayout;
    private RelativeLayout screenResultLayout;
    private View historyContainer;
    private TextView cancelButton;
    private TextView guessYouLikeText;
    private TextView suggestSearchText;
    private ImageView clearHistoryButton;
    private ImageView heartImage;
    private TextView submitText;
    private TextView resultText;
    private TextView searchResultStatus;
    private TextView cannotOnlineText;
    private ImageView notSupportMovieImage;
    private TextView notSupportMovieText;
    private ScreenConditionMovieListAdapter screenResultAdapter;
    private SearchMoviesAdapter2 serviceAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * History shown in the horizontal list, newest first. loadSearchHistory builds it by reversing
     * historyCache.
     */
    private List<SearchHistory> historyList;
    /**
     * History in the order the database query returns it, with the newest entry appended last. It
     * stays null until the first load finishes, and saveSearchHistory saves nothing while it is
     * null.
     */
    private List<SearchHistory> historyCache;
    private SearchWordsAdapter wordsAdapter;
    /**
     * onKey runs for both the press and the release of Enter. The 2000 ms gate lets only the first
     * of them search. Example: a press at t=10000 with lastSearchTime 0 searches and sets
     * lastSearchTime to 10000, and the release at t=10050 differs by 50 and is ignored. The
     * listener always returns false, so the box still gets the key.
     */
    private View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            lastKeyTime = System.currentTimeMillis();
            if (keyCode == KeyEvent.KEYCODE_ENTER && (lastKeyTime - lastSearchTime) > 2000) {
                lastSearchTime = lastKeyTime;
                String movieName = searchEditText.getText().toString().trim();
                //设置环境切换，监控功能
                EnvChangeUtil.setCurEnvState(movieName);
                EnvChangeUtil.setCurLogState(movieName);
                EnvChangeUtil.setHostDevBranchNum(movieName);
                EnvChangeUtil.showNowHostDevBranchNum(movieName);
                hideKeyboard();
                // Closes the suggestion list before the network check, so it is hidden even when
                // the search is refused.
                wordsLayout.setVisibility(View.GONE);
                //vc log
                VCLogGlobal.getInstance().setActionLog("Q9|" + movieName);
                PkLog.d(logTag, "VCLogGlobal Q9");

                if (getActivity() == null || !NetworkUtil.isNetworkValidate(getActivity())) {
                    ToastUtil.showToast(R.string.text_no_network, 2000);
                    return false;
                }
                // A blank box shows a toast instead of searching. A non-blank term searches with
                // an empty type, which saveSearchHistory stores as is.
                if (!TextUtils.isEmpty(movieName)) {
                    doSearch(movieName, "");
                } else {
                    ToastUtil.showToast(R.string.search_notnull, 2000);
                }
            }
            return false;


        }
    };

    @Override
    public void initView(View view) {
        // Binds every view used elsewhere. The text watcher and Enter listener are attached here,
        // and initStateView wires the remaining listeners.
        screenResultLayout = view.findViewById(R.id.layout_search_screen_result);
        searchResultStatus = view.findViewById(R.id.tv_search_result_status);
        cannotOnlineText = view.findViewById(R.id.tv_can_not_online);
        notSupportMovieLayout = view.findViewById(R.id.layout_search_not_support_movie);
        notSupportMovieText = view.findViewById(R.id.tv_search_not_support_movie);
        notSupportMovieImage = view.findViewById(R.id.img_search_not_support_movie);
        serviceLayout = view.findViewById(R.id.layout_search_service);
        wordsLayout = view.findViewById(R.id.layout_search_words);
        wishMovieLayout = view.findViewById(R.id.layout_wish_movie);
        guessYouLikeText = view.findViewById(R.id.tv_guess_you_like);
        suggestSearchText = view.findViewById(R.id.tv_suggest_search);
        cancelButton = view.findViewById(R.id.cancel_btn);
        submitText = view.findViewById(R.id.tv_submit);
        resultText = view.findViewById(R.id.tv_search_result);
        searchEditText = view.findViewById(R.id.edit_search);
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        searchEditText.setOnKeyListener(enterKeyListener);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        screenView = view.findViewById(R.id.movie_screen_view);
        screenWindowView = view.findViewById(R.id.movie_screen_view_window);
        screenTitleView = view.findViewById(R.id.movie_screen_title_view);
        historyContainer = view.findViewById(R.id.include_layout_search_history);
        historyRecycler = view.findViewById(R.id.rv_search_history);
        clearHistoryButton = view.findViewById(R.id.img_clear_search_history);
        heartImage = view.findViewById(R.id.img_heart);
        noResultLayout = view.findViewById(R.id.layout_screen_no_result);
        screenResultRecycler = view.findViewById(R.id.rv_screen_result);
        serviceRecycler = view.findViewById(R.id.rv_search_service);
        wordsRecycler = view.findViewById(R.id.rv_search_words);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        initStateView();
    }

    /**
     * Wires the clicks, focus, the clear icon, load-more and scroll listeners. It is called only
     * from initView, after all views are bound.
     */
    private void initStateView() {

        cancelButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        wishMovieLayout.setOnClickListener(this);
        screenTitleView.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(this);

        // Gaining focus shows the cancel button. If the first filter-condition request has not yet
        // filled screenView, it fetches the conditions again, so a failed load gets retried the
        // next time the user taps the box.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editFocused = hasFocus;
                if (hasFocus) {
                    cancelButton.setVisibility(View.VISIBLE);
                    //vc log
                    VCLogGlobal.getInstance().setActionLog("C17");
                    PkLog.d(logTag, "VCLogGlobal C17");
                    if (!screenView.isAlreadyInit()) {
                        loadScreenConditions();
                    }
                } else {
                    cancelButton.setVisibility(View.GONE);
                }
            }
        });


        // Clearing the text also fires the text watcher, which requests suggestions for an empty
        // string and then hides them. The result list is re-queried only when it shows a keyword
        // search.
        searchEditText.setOnRightDrawableClickListener(new ClearEditText.OnRightDrawableClickListener() {
            @Override
            public void onRightDrawableClick() {
                VCLogGlobal.getInstance().setActionLog("Q8|" + searchEditText.getText().toString().trim());
                PkLog.d(logTag, "VCLogGlobal Q8|" + searchEditText.getText().toString().trim());
                searchEditText.setText("");
                if (searchFromInput) {
                    resetSearch();
                }
            }
        });

        // Only load-more is used. Pull-to-refresh is off, and load-more does not trigger while the
        // grid is shorter than the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is asked for with the current box text and the current filter
                // selection, at the same fixed page size of 30. Because withWord is false,
                // searchFromInput becomes false after any load-more.
                pageNum++;
                JSONObject json = buildSearchParams(searchEditText.getText().toString().trim(), String.valueOf(pageNum), String.valueOf(30), screenView.getScreenSingleConditionArray());
                requestScreenResult(json, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // Any scroll state change, such as starting a drag, settling or going idle, closes the
        // popup filter, the cancel button, the focus and the keyboard.
        screenResultRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                screenWindowView.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                searchEditText.clearFocus();
                hideKeyboard();
            }
        });
    }

    @Override
    protected void initData() {
        initHistory();
        initScreenViews();
        initResultList();
        initServiceList();
        initWordsList();
        initPlaceholder();
    }


    /**
     * 获取筛选条件
     */
    private void loadScreenConditions() {
        // Fetches the filter categories and gives the cleaned result to both the inline and the
        // popup filter view, so the two show the same options.
        RequestManager.get_filtrate(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity considerBody) {
                handleScreenConditions((ScreenConditionListResult) considerBody);
            }

            @Override
            public void onFailed(String errorMsg) {
                PkLog.d(logTag, String.valueOf(errorMsg));
            }

            public void handleScreenConditions(ScreenConditionListResult result) {
                // A null body or content leaves both filter views unfilled, so the focus listener
                // will try again later.
                if (null == result || null == result.getContent()) {
                    return;
                }
                // Removes categories whose option list is null or empty. The i-- keeps the index
                // on the element that shifted into the removed slot. Example: content [A(empty),
                // B(2 options)] removes A at i=0, steps back to i=-1, and then checks B at i=0.
                for (int i = 0; i < result.getContent().size(); i++) {
                    List<ScreenConditionListResult.ContentBean.FiltrateCatgObjBean> filtrateCatg_obj =
                            result.getContent().get(i).getFiltrate_catg_obj();
                    if ((null != filtrateCatg_obj && 0 == filtrateCatg_obj.size()) || null == filtrateCatg_obj) {
                        result.getContent().remove(i);
                        i--;
                    }
                }
                // Stamps each option with its category type and its index within that category as
                // screenId. Index 0 is the first option of each category, which
                // applyScreenSelection leaves out of the title.
                for (int i = 0; i < result.getContent().size(); i++) {
                    List<ScreenConditionListResult.ContentBean.FiltrateCatgObjBean> filtratecatgObj =
                            result.getContent().get(i).getFiltrate_catg_obj();
                    if (null == filtratecatgObj) {
                        continue;
                    }
                    for (int j = 0; j < filtratecatgObj.size(); j++) {
                        if (null != filtratecatgObj.get(j)) {
                            filtratecatgObj.get(j).setFiltrate_catg_type(result.getContent().get(i).getFiltrate_catg_type());
                            filtratecatgObj.get(j).setScreenId(j);
                        }
                    }
                }
                screenView.setData(result);
                screenWindowView.setData(result);
            }
        });
    }

    /**
     * 用户选择的筛选类型之后。
     *
     * @param data   筛选项
     * @param values 筛选值
     */
    private void applyScreenSelection(SparseArray<? extends MovieScreenData.ScreenSingleCondition> data, List<String> values) {
        // Drops from values the text of every selected condition whose screenId is 0, meaning the
        // first option of its category. The list passed in is changed in place, and that same list
        // becomes the title data.
        for (int i = 0; i < data.size(); i++) {
            MovieScreenData.ScreenSingleCondition item = data.get(data.keyAt(i));
            if (item.getScreenId() == 0) {
                for (int j = 0; j < values.size(); j++) {
                    if (!TextUtils.isEmpty(item.getScreenText()) && item.getScreenText().equals(values.get(j))) {
                        values.remove(j);
                    }
                }
            }
        }
        // Logs action C15 followed by each remaining value separated by "|". For example, values
        // [x, y] log "C15|x|y".
        StringBuilder filtrateBuilder = new StringBuilder();
        filtrateBuilder.append("C15");
        for (int i = 0; i < values.size(); i++) {
            filtrateBuilder.append("|").append(values.get(i));
        }
        VCLogGlobal.getInstance().setActionLog(filtrateBuilder.toString());
        PkLog.d(logTag, "VCLogGlobal " + filtrateBuilder.toString());
        // With nothing left to show, the title falls back to the "筛选条件" placeholder used
        // everywhere else.
        if (values.size() == 0) {
            values.add("筛选条件");
        }
        screenTitleView.setData(values);
        pageNum = 0;
        // A visible wish button means the last keyword found nothing, so the keyword is dropped.
        // resetSearch then sees the wish button and requests the full catalogue with the current
        // filter. Otherwise the filter is applied together with the current box text.
        if (wishMovieLayout.getVisibility() == View.VISIBLE) {
            searchEditText.setText("");
            resetSearch();
        } else {
            requestScreenResult(buildSearchParams(searchEditText.getText().toString().trim(), String.valueOf(pageNum),
                    String.valueOf(30), data), false);
        }
    }

    /**
     * Shows the placeholder title and starts the first condition load.
     */
    private void initScreenViews() {
        List<String> screenTitles = new ArrayList<>();
        screenTitles.add("筛选条件");
        screenTitleView.setData(screenTitles);
        loadScreenConditions();
        // The inline and popup filter views stay in sync: each one copies its new selection into
        // the other before the shared selection logic runs.
        screenView.setOnTabSelectChangedListener(new MovieScreenView.OnTabSelectChangedListener() {
            @Override
            public void onSelected(SparseArray<? extends MovieScreenData.ScreenSingleCondition> data, List<String> values) {
                screenWindowView.setSelectData((SparseArray) data);
                applyScreenSelection(data, values);
            }
        });

        screenWindowView.setOnTabSelectChangedListener(new MovieScreenView.OnTabSelectChangedListener() {
            @Override
            public void onSelected(SparseArray<? extends MovieScreenData.ScreenSingleCondition> data, List<String> values) {
                screenView.setSelectData((SparseArray) data);
                applyScreenSelection(data, values);
            }
        });
    }


    /**
     * Sets up the three-column result grid and its click handling, then starts the unfiltered
     * first page. setAppBarDraggable later replaces this layout manager.
     */
    private void initResultList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        screenResultRecycler.setLayoutManager(layoutManager);
        RecyclerItemGridColumn_3_BorderDecoration recyclerItemDecoration = new RecyclerItemGridColumn_3_BorderDecoration(getActivity(),
                itemSpacing, ContextCompat.getColor(getActivity(), com.galderen.movie.R.color.transparent));
        screenResultRecycler.addItemDecoration(recyclerItemDecoration);
        screenResultAdapter = new ScreenConditionMovieListAdapter(R.layout.item_screen_result, itemSpacing);
        screenResultRecycler.setAdapter(screenResultAdapter);
        screenResultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // NoFastClickUtils rejects rapid repeat taps, so a double tap opens a single
                // detail page.
                if (!NoFastClickUtils.noFastClick()) {
                    return;
                }
                ScreenDataResponseBody.ContentBean bean = screenResultAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
                intent.putExtra("MOVIE_ID", bean.getMovie_id());
                intent.putExtra("MOVIE_POSITION", bean.getMovie_index());//设置 MovieIndex位置
                intent.putExtra("FROM_PAGE_CODE", "X8");
                // CATEGORY_ID and the log code depend on how the list was produced. An empty box
                // sends "-53" with C19. A keyword with no filter selection sends "0" with Q4. A
                // keyword with a filter selection sends "-54" with C20.
                if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    intent.putExtra("CATEGORY_ID", "-53");
                    //vc log
                    VCLogGlobal.getInstance().setActionLog("C19|" + bean.getMovie_id());
                    PkLog.d(logTag, "VCLogGlobal C19");
                } else {
                    if (null == screenView.getScreenSingleConditionArray() || 0 == screenView.getScreenSingleConditionArray().size()) {
                        intent.putExtra("CATEGORY_ID", "0");
                        //vc log
                        VCLogGlobal.getInstance().setActionLog("Q4|" + bean.getMovie_id());
                        PkLog.d(logTag, "VCLogGlobal Q4");
                    } else {
                        intent.putExtra("CATEGORY_ID", "-54");
                        //vc log
                        VCLogGlobal.getInstance().setActionLog("C20|" + bean.getMovie_id());
                        PkLog.d(logTag, "VCLogGlobal C20");
                    }
                }
                startActivity(intent);
            }
        });

        pageNum = 0;
        // Initial request: empty key, page 0, size 30 and no conditions.
        JSONObject json = buildSearchParams("", String.valueOf(pageNum), String.valueOf(30), null);
        requestScreenResult(json, false);
    }

    /**
     * Builds the request body with every value sent as a string. Each selected condition adds its
     * parent type as the key and its screen type as the value, so a second condition with the same
     * parent type overwrites the first. Example: key "k", page 0 and one condition of type t with
     * value v give {search_key:"k", page_num:"0", page_size:"30", t:"v"}.
     */
    private JSONObject buildSearchParams(String key, String page, String size, SparseArray<? extends MovieScreenData.ScreenSingleCondition> conditions) {
        JSONObject json = new JSONObject();
        try {
            json.put("search_key", key);
            json.put("page_num", page);
            json.put("page_size", size);
            if (null != conditions) {
                for (int i = 0; i < conditions.size(); i++) {
                    MovieScreenData.ScreenSingleCondition item = conditions.get(conditions.keyAt(i));
                    String type = item.getParentType();
                    String value = item.getScreenType();
                    PkLog.d(logTag, "SparseArray json " + type + ":" + value);
                    json.put(type, value);
                }
            }
        } catch (Exception e) {
            // A failure while building is only logged, and the partly filled object is still
            // returned and sent.
            PkLog.d(logTag, String.valueOf("组装json 异常" + e));
        }
        PkLog.d(logTag, "JSON = " + json.toString());
        return json;
    }

    /**
     * 更新过滤条件tab数据
     */
    private void resetScreenTitle() {
        // Resets only the collapsed title text. The selected options are cleared separately
        // through resetSelectData.
        List<String> screenTitles = new ArrayList<>();
        screenTitles.add("筛选条件");
        screenTitleView.setData(screenTitles);
    }

    /**
     * Expands the app bar fully by setting the behavior offset to 0. It does nothing if the bar
     * already sits at 0 or has no AppBarLayout.Behavior.
     */
    private void resetAppBarOffset() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Locks or unlocks the app bar drag and the grid's vertical scrolling together. This keeps a
     * short result list from collapsing the header. The grid gets a new layout manager on each
     * call, because the scroll flag is fixed when the manager is created.
     */
    private void setAppBarDraggable(final boolean draggable) {
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior == null) {
            return;
        }
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return draggable;
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return draggable;
            }
        };
        screenResultRecycler.setLayoutManager(layoutManager);
    }

    /**
     * 更新 筛选结果数据。
     *
     * @param json 请求参数
     */
    private void requestScreenResult(JSONObject json, boolean withWord) {

        // Resets the shared result UI before every request: the filter is shown, the wish button
        // returns to its unsubmitted look, the header reads "筛选影视", and both wish flags are
        // cleared.
        screenView.setVisibility(View.VISIBLE);
        searchFromInput = withWord;
        suggestSearchText.setVisibility(View.GONE);
        heartImage.setImageResource(R.drawable.wish_list_nor);
        submitText.setText(getResources().getString(R.string.want_watch_movie));
        submitText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FE4284));
        resultText.setText("筛选影视");
        wishSubmitted = false;
        wishSubmitting = false;
        // Only the first page shows the blocking progress dialog, and each success or failure path
        // dismisses it.
        if (pageNum == 0) {
            showProgressDialog(getActivity());
        }
        // Keeps the page this request asked for. A failure rolls pageNum back only if no later
        // request has changed it. Example: load-more moves pageNum from 0 to 1 and fails, so
        // pageNum returns to 0 and the next load-more asks for page 1 again. If a new search has
        // already reset pageNum to 0, it is left alone.
        final int requestPage = pageNum;
        RequestManager.get_filtrate_result(json, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity considerBody) {
                handleScreenResult((ScreenDataResponseBody) considerBody);
            }

            @Override
            public void onFailed(String error) {
                // onFailed stops the load-more spinner without a toast, while onNetError below
                // also shows a network toast.
                if (requestPage > 0 && pageNum == requestPage) pageNum = requestPage - 1;
                refreshLayout.finishLoadMore();
                dismissProgressDialog();
            }

            @Override
            public void onNetError(String error) {
                super.onNetError(error);
                if (requestPage > 0 && pageNum == requestPage) pageNum = requestPage - 1;
                refreshLayout.finishLoadMore();
                dismissProgressDialog();
                ToastUtil.showToast(R.string.net_error_check_net, 0);
            }

            public void handleScreenResult(ScreenDataResponseBody result) {

                // The not-supported card and its note are hidden on every response, and the result
                // section copies the visibility of the history section.
                notSupportMovieLayout.setVisibility(View.GONE);
                cannotOnlineText.setVisibility(View.GONE);
                screenResultLayout.setVisibility(historyContainer.getVisibility());

                // Empty response. The layout switches to the no-result state only for page 0,
                // judged by pageNum at callback time. An empty later page just marks the end of
                // data.
                if (null == result || null == result.getContent() || result.getContent().size() == 0) {
                    if (pageNum == 0) {
                        // Whether the header can be dragged depends on the recommendation grid. It
                        // stays draggable only when that grid has items, together with its "guess
                        // you like" label.
                        if (serviceAdapter.getData().size() > 0) {  // 猜你喜欢影片个数大于0
                            guessYouLikeText.setVisibility(View.VISIBLE);
                            // 根据猜你喜欢影片个数设置能否拖动
                            setAppBarDraggable(true);
                        } else {
                            // 根据猜你喜欢影片个数设置能否拖动
                            setAppBarDraggable(false);
                            guessYouLikeText.setVisibility(View.GONE);
                        }
                        noResultLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        // An empty keyword search asks the server about the term and clears the
                        // filter selection in both views. An empty filter-only search hides the
                        // wish button and shows the hint to change filters instead.
                        if (withWord) {
                            askForMovie(searchEditText.getText().toString().trim());
                            suggestSearchText.setVisibility(View.GONE);
                            screenView.resetSelectData();
                            screenWindowView.resetSelectData();
                            resetScreenTitle();
                        } else {
                            wishMovieLayout.setVisibility(View.GONE);
                            suggestSearchText.setVisibility(View.VISIBLE);
                        }
                    }
                    refreshLayout.setNoMoreData(true);
                } else {
                    // A page shorter than the page size of 30 is treated as the last, so load-more
                    // stops. For example, 29 items end paging and 30 allow another request.
                    refreshLayout.setNoMoreData(result.getContent().size() < 30);
                    if (pageNum == 0) {
                        // With 0 to 3 items on the first page, the header and grid are locked;
                        // with 4 or more, they can scroll.
                        if (result.getContent().size() < 4) {
                            setAppBarDraggable(false);
                        } else {
                            setAppBarDraggable(true);
                        }
                        resetAppBarOffset();
                        // 如果是默认筛选结果页(即全部结果)则需要显示 筛选器；如果搜索关键字(即搜索结果页)，并且结果小于15条则不需要显示筛选器
                        if (withWord && result.getContent().size() <= 15) {
                            screenView.setVisibility(View.GONE);
                            resultText.setText("搜索结果");
                        } else {
                            screenView.setVisibility(View.VISIBLE);
                        }
                        //加载数据
                        screenResultAdapter.setNewData(result.getContent());

                        serviceLayout.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        searchResultStatus.setText(getResources().getString(R.string.screen_movie_no_result));
                        // Keyword results clear any filter selection, so the filters no longer
                        // show choices that this list does not reflect.
                        if (withWord) {
                            //筛选条件更新成"筛选条件"
                            screenView.resetSelectData();
                            screenWindowView.resetSelectData();
                            resetScreenTitle();
                        }
                        screenTitleView.setVisibility(View.GONE);
                        // A new first page scrolls back to the top and closes the popup filter if
                        // it is open.
                        screenResultRecycler.scrollToPosition(0);
                        if (View.VISIBLE == screenWindowView.getVisibility()) {
                            screenWindowView.setVisibility(View.GONE);
                        }
                    } else {
                        // Stops any fling before appending the next page, then ends the load-more
                        // spinner.
                        screenResultRecycler.stopScroll();
                        //分页加载新数据
                        screenResultAdapter.addData(result.getContent());
                        refreshLayout.finishLoadMore();
                    }
                    guessYouLikeText.setVisibility(View.GONE);
                    wishMovieLayout.setVisibility(View.GONE);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * 询问用户是否 需要点播剧目
     *
     * @param value 搜索的内容
     */
    private void askForMovie(String value) {
        // Called only after an empty keyword search. It asks the server about the term and
        // switches between the wish button and the not-supported card.
        RequestManager.ask_for_movie(value, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity considerBody) {
                handleWishMovie((WishMovieResult) considerBody);
            }

            @Override
            public void onFailed(String errorMsg) {
                // If the request fails, the wish button is shown so the user can still ask for the
                // title.
                wishMovieLayout.setVisibility(View.VISIBLE);
                notSupportMovieLayout.setVisibility(View.GONE);
                cannotOnlineText.setVisibility(View.GONE);
            }

            public void handleWishMovie(WishMovieResult result) {
                // Without a description, the server has nothing to say about the term, so the
                // filter, the no-result status and the wish button are shown.
                if (null == result || null == result.getContent() || TextUtils.isEmpty(result.getContent().getDesc())) {
                    screenView.setVisibility(View.VISIBLE);
                    searchResultStatus.setText(getResources().getString(R.string.screen_movie_no_result));
                    wishMovieLayout.setVisibility(View.VISIBLE);
                    notSupportMovieLayout.setVisibility(View.GONE);
                    cannotOnlineText.setVisibility(View.GONE);
                } else {
                    // With a description, the result section and the filter are hidden and the
                    // card shows the server's text. The image slot appears only when an image URL
                    // is present, loaded at 840×474 through GlideUtils with the default image as
                    // placeholder and error image.
                    screenResultLayout.setVisibility(View.GONE);
                    screenView.setVisibility(View.GONE);
                    searchResultStatus.setText("查到以下内容");
                    wishMovieLayout.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(result.getContent().getMovie_image())) {
                        notSupportMovieLayout.setVisibility(View.VISIBLE);
                        notSupportMovieImage.setVisibility(View.GONE);
                        notSupportMovieText.setText(String.valueOf(result.getContent().getDesc()));
                    } else {
                        notSupportMovieLayout.setVisibility(View.VISIBLE);
                        notSupportMovieImage.setVisibility(View.VISIBLE);
                        cannotOnlineText.setVisibility(View.GONE);
                        GlideUtils.loadImageViewLoadingCenterCrop(getActivity(),
                                GlideUtils.getHandleWHUrl(result.getContent().getMovie_image(), 840, 474),
                                notSupportMovieImage, R.drawable.img_small_video_default, R.drawable.img_small_video_default);
                        notSupportMovieText.setText(String.valueOf(result.getContent().getDesc()));
                    }
                }
            }
        });
    }

    /**
     * 初始化搜索历史记录
     */
    private void initHistory() {
        //初始化空白间隔
        RecyclerItemHorizontalDecoration recyclerItemHorizontalDecoration = new RecyclerItemHorizontalDecoration(getActivity(), 12,
                ContextCompat.getColor(getActivity(), R.color.transparent));
        // Horizontal history chips with a spacing of 12. The adapter is created only once, but its
        // click listener is assigned again on every call.
        historyRecycler.addItemDecoration(recyclerItemHorizontalDecoration);

        //初始化布局方向
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        historyRecycler.setLayoutManager(manager);

        //initAdapter
        if (null == historyAdapter) {
            historyAdapter = new SearchHistoryAdapter(R.layout.item_search_history);
        }
        //添加点击监听
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stops the text watcher before the chip text is placed in the box, puts the
                // cursor at the end, and searches with the type stored for that entry.
                suppressTextWatcher = true;
                hideKeyboard();
                String text = historyAdapter.getData().get(position).searchText;
                searchEditText.setText(text);
                searchEditText.setSelection(text.length());
                String search_type = historyAdapter.getData().get(position).searchType;
                doSearch(text, search_type);
                //vc log  行为
                VCLogGlobal.getInstance().setActionLog("Q11|" + text);
                PkLog.d(logTag, "VCLogGlobal Q11");
            }
        });
        historyRecycler.setAdapter(historyAdapter);
        //异步查询 全部历史记录
        loadSearchHistory();
    }

    /**
     * 查询历史检索记录，初始化
     */
    private void loadSearchHistory() {
        // Reads all saved history in the background, trims it to 10 entries, and rebuilds the
        // reversed display list.
        PkLog.d(logTag, "updateSearchHistory START");
        if (null == historyList) {
            historyList = new ArrayList<>();
        }
        LitePal.findAllAsync(SearchHistory.class).listen(new FindMultiCallback<SearchHistory>() {
            @Override
            public void onFinish(List<SearchHistory> list) {
                PkLog.d(logTag, "updateSearchHistory findAllAsync FINISH  " + String.valueOf(list != null ? list.size() : 0));
                // A null result leaves the history UI as it was.
                if (null == list) {
                    return;
                } else {
                    // 超过10条时删除最早的记录
                    for (int i = list.size() - 1; i > 0; i--) {
                        if (i >= 10) {
                            list.get(i - 10).deleteAsync();//删除
                            list.remove(i - 10);//删除
                        }
                    }
                    historyCache = list;
                }

                // An empty result keeps the old historyList, so the container's visibility below
                // follows the previous contents.
                if (historyCache.size() > 0) {
                    historyList.clear();
                    // Inserting at index 0 reverses the cache, so the entry added last appears
                    // first in the chips.
                    for (int i = 0; i < historyCache.size(); i++) {
                        historyList.add(0, historyCache.get(i));
                    }
                }
                if (null != historyList && historyList.size() > 0) {
                    historyAdapter.setNewData(historyList);

                    historyContainer.setVisibility(View.VISIBLE);
                } else {
                    historyContainer.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * 追加搜索记录
     *
     * @param searchText 搜索关键字
     */
    private void saveSearchHistory(final String searchType, final String searchText) {
        // Moves the term to the newest position, keeps at most 10 entries and writes them. If the
        // first history load has not finished, historyCache is null and nothing is saved.
        PkLog.d(logTag, "addSearchHistoryToDB START");
        if (null != historyCache) {
            // Walks backwards so that removing a duplicate does not shift entries that have not
            // yet been checked.
            for (int i = historyCache.size() - 1; i >= 0; i--) {
                if (searchText.equals(historyCache.get(i).searchText)) {
                    PkLog.d(logTag, "addSearchHistoryToDB 找到相同的关键字" + searchText + " 进行删除");
                    historyCache.remove(i);
                }
            }
        }
        SearchHistory newHistory = new SearchHistory();
        newHistory.searchText = searchText;
        // A null type or "search_null" is stored as an empty string.
        if (searchType != null && !searchType.equals("search_null")) {
            newHistory.searchType = searchType;
        } else {
            newHistory.searchType = "";
        }
        if (null == historyCache) {
            return;
        }
        historyCache.add(newHistory);
        PkLog.d(logTag, "addSearchHistoryToDB 向集合中增加 关键字 " + newHistory.searchText);
        // Trims from the front, so the oldest entries go. Example: 11 entries give i=10, which
        // removes index 0 and leaves 10.
        if (historyCache.size() > 10) {
            // 超过10条时删除最早的记录
            for (int i = historyCache.size() - 1; i >= 0; i--) {
                if (i >= 10) {
                    historyCache.remove(i - 10);
                }
            }
        }
        PkLog.d(logTag, "addSearchHistoryToDB 处理完成 准备保存到数据库 " + historyCache.size());
        // The duplicate removed from the cache may still exist as a database row. The first
        // matching row found from the end is deleted, and saving waits for that delete. This way
        // the term is not left twice in the database.
        LitePal.findAllAsync(SearchHistory.class).listen(new FindMultiCallback<SearchHistory>() {
            @Override
            public void onFinish(List<SearchHistory> list) {
                if (null == list || list.size() == 0) {
                    saveHistoryToDb();
                } else {
                    boolean hasSameRecord = false;
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).searchText.equals(searchText)) {
                            list.get(i).deleteAsync().listen(new UpdateOrDeleteCallback() {
                                @Override
                                public void onFinish(int rowsAffected) {
                                    saveHistoryToDb();
                                }
                            });
                            hasSameRecord = true;
                            break;
                        }
                    }
                    if (!hasSameRecord) {
                        saveHistoryToDb();
                    }
                }
            }
        });
    }

    /**
     * Saves every cached record, then clears the cache and reloads. The reload rebuilds
     * historyCache and the chips, and trims the database to 10 rows.
     */
    private void saveHistoryToDb() {
        LitePal.saveAllAsync(historyCache).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
                PkLog.d(logTag, "saveSearchHistoryDb saveAllAsync FINISH");
                if (historyCache != null) historyCache.clear();
                loadSearchHistory();
            }
        });
    }


    /**
     * 清除历史搜索记录
     */
    private void confirmClearHistory() {
        // Logs Q12 when the dialog opens. Confirm logs Q13 and cancel logs Q14.
        PkLog.d(logTag, "clearSearchHistory START");
        //vc log
        VCLogGlobal.getInstance().setActionLog("Q12");
        final ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.string.clear_search_history_tip, R.string.affirm, R.string.cancel);
        dialog.show();
        dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void onBack() {
                dialog.dismiss();
            }

            @Override
            public void doConfirm() {
                //vc log
                VCLogGlobal.getInstance().setActionLog("Q13");
                // Clears the visible chips at once and deletes all stored rows in the background.
                // Both in-memory lists are emptied, so a later save starts from nothing.
                historyAdapter.getData().clear();
                historyAdapter.notifyDataSetChanged();
                LitePal.deleteAllAsync(SearchHistory.class).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        PkLog.d(logTag, "clearSearchHistory deleteAllAsync FINISH");
                    }
                });

                historyContainer.setVisibility(View.GONE);
                if (null != historyList) {
                    historyList.clear();
                }
                if (null != historyCache) {
                    historyCache.clear();
                }
            }

            @Override
            public void doCancel() {
                //vc log
                VCLogGlobal.getInstance().setActionLog("Q14");
            }
        });
    }

    /**
     * 提交想看影视点播
     */
    private void submitWishMovie() {
        // Checks are done in this order: connectivity (only when attached), a request in flight,
        // already submitted, then a second validity check. Each return after wishSubmitting is set
        // clears it again, so a rejected attempt never blocks the button.
        if (getActivity() != null) {
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
                return;
            }
        }

        if (wishSubmitting) return;

        if (wishSubmitted) {
            ToastUtil.showToast(R.string.already_submit, 3000);
            return;
        }
        wishSubmitting = true;

        if (getActivity() == null || !NetworkUtil.isNetworkValidate(getActivity())) {
            wishSubmitting = false;
            ToastUtil.showToast(R.string.text_abnormal_network, 2000);
            return;
        }
        WishListEntity entity = new WishListEntity();
        String movieName = searchEditText.getText().toString().trim();
        PkLog.i(logTag, ("clearEditText.getText().toString().trim():" + movieName));
        // A blank box sends nothing.
        if (TextUtils.isEmpty(movieName) || movieName.length() <= 0) {
            wishSubmitting = false;
            return;
        }
        // The request carries the trimmed box text and the user, app and platform details read
        // from the shared singletons.
        String phoneNum = LoginUserManager.getInstance().getUserInfo().user_phone;
        entity.movie_name = movieName;
        entity.user_phone = phoneNum;
        entity.app_version = AppUtil.getVersion(getActivity());
        entity.channel = LoginUserManager.getInstance().channel;
        entity.platform = PumpkinParameters.platform;
        entity.user_id = UserInfoGlobal.getInstance().getUserId();

        requestWish(entity);
    }

    /**
     * 提交想看影视请求
     *
     * @param entity 提交影视名称
     */
    private void requestWish(WishListEntity entity) {
        // Sends the wish, and every outcome clears wishSubmitting.
        RequestManager.add_movie_wish(entity, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity considerBody) {
                handleWishResult((ResponseEntity) considerBody);
            }

            @Override
            public void onFailed(String errorMsg) {
                wishSubmitting = false;
                ToastUtil.showToast(R.string.submit_fail, 2000);
            }

            @Override
            public void onNetError(String error) {
                super.onNetError(error);
                wishSubmitting = false;
            }

            // A non-null response marks the wish as submitted and switches the heart and text to
            // their submitted look, so later taps show the already-submitted toast. A null
            // response shows the failure toast.
            public void handleWishResult(ResponseEntity result) {
                wishSubmitting = false;
                if (null != result) {
                    wishSubmitted = true;
                    submitText.setText(getResources().getString(R.string.want_watch_movie_pre));
                    submitText.setTextColor(getResources().getColor(R.color.color_FE4284));
                    heartImage.setImageResource(R.drawable.wish_list_pre);
                } else {
                    ToastUtil.showToast(R.string.submit_fail, 2000);
                }
            }
        });
    }

    /**
     * Three-column recommendation grid that uses the same spacing and decoration as the result
     * grid.
     */
    private void initServiceList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        serviceRecycler.setLayoutManager(layoutManager);
        RecyclerItemGridColumn_3_BorderDecoration recyclerItemDecoration = new RecyclerItemGridColumn_3_BorderDecoration(getActivity(), itemSpacing,
                ContextCompat.getColor(getActivity(), R.color.transparent));
        serviceRecycler.addItemDecoration(recyclerItemDecoration);
        serviceAdapter = new SearchMoviesAdapter2(R.layout.item_search_result, itemSpacing);
        serviceRecycler.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounced like the result grid. Detail pages opened from here always get
                // CATEGORY_ID "0" and page type "country", and log Q3.
                if (!NoFastClickUtils.noFastClick()) {
                    return;
                }
                Favorite item = serviceAdapter.getData().get(position);
                //跳转到详情页
                Intent intent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
                intent.putExtra("MOVIE_ID", item.movie_id);
                intent.putExtra("MOVIE_TYPE", item.movie_type);
                intent.putExtra("CATEGORY_ID", "0");
                intent.putExtra("CATEGORY_PAGE_TYPE", "country");
                intent.putExtra("MOVIE_POSITION", item.movie_index);
                intent.putExtra("FROM_PAGE_CODE", "X8");
                startActivity(intent);
                //vc log
                VCLogGlobal.getInstance().setActionLog("Q3|" + item.movie_id);
                PkLog.d(logTag, "VCLogGlobal Q3");
            }
        });
    }

    /**
     * Vertical list of suggested words. Only a click on the row view ll_hot starts a search.
     */
    private void initWordsList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        wordsRecycler.setLayoutManager(manager);
        wordsAdapter = new SearchWordsAdapter(R.layout.search_hot_item);
        wordsRecycler.setAdapter(wordsAdapter);
        wordsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_hot) {
                    // Returns only when position is past the list size.
                    if (wordsAdapter == null || wordsAdapter.getData().size() < position) {
                        return;
                    }
                    suppressTextWatcher = true;
                    // The search term is taken from the row's displayed TextView. If that view
                    // cannot be found, the term is an empty string.
                    TextView textView = (TextView) wordsAdapter.getViewByPosition(position, R.id.textView);
                    String text = "";
                    if (textView != null) {
                        text = textView.getText().toString().trim();
                    }
                    searchEditText.setText(text);
                    // The cursor is moved to the end only for terms shorter than 7 characters.
                    if (text.length() < 7) {
                        searchEditText.setSelection(searchEditText.getText().toString().trim().length());
                    }

                    //vc log
                    VCLogGlobal.getInstance().setActionLog("Q10", text);

                    // The type has to be read before the list is cleared on the next line, because
                    // clearing empties the data that getData returns.
                    String type = wordsAdapter.getData().get(position).type_str;
                    //清空数据
                    wordsAdapter.getData().clear();
                    wordsAdapter.notifyDataSetChanged();
                    wordsLayout.setVisibility(View.GONE);
                    PkLog.d(logTag, "layout_search_words GONE1");
                    hideKeyboard();
                    doSearch(text, type);
                    //vc log
                    VCLogGlobal.getInstance().setActionLog("Q10|" + text);
                    PkLog.d(logTag, "VCLogGlobal Q10");
                }
            }
        });
    }

    /**
     * 根据搜索关键字 检索 已有影视
     *
     * @param searchText 关键字
     * @param searchType 搜索类型
     */
    private void doSearch(String searchText, String searchType) {
        // Every keyword search ends here. It saves the term to history and requests page 0 with no
        // filter conditions, so any current filter selection is ignored for keyword searches.
        PkLog.d(logTag, "getSearchData " + searchText + "  " + searchType);
        cancelButton.setVisibility(View.VISIBLE);
        saveSearchHistory(searchType, searchText);
        pageNum = 0;
        JSONObject json = buildSearchParams(searchText, String.valueOf(pageNum), String.valueOf(30), null);
        requestScreenResult(json, true);
    }

    /**
     * Requests suggestions for the current box text. The type argument is "white_list_type" when
     * the stored SEARCH_TYPE_STATUS equals 1, and empty otherwise.
     */
    private void requestSearchWords() {
        RequestManager.get_new_movie_search_words(
                searchEditText.getText().toString().trim(),
                SPUtils.getInstance().getInt("SEARCH_TYPE_STATUS") == 1
                        ? "white_list_type" : "",
                new ObserverCallback() {
                    @Override
                    public void onSuccess(BaseEntity considerBody) {
                        handleSearchWords((WordsSearchResult) considerBody);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        wordsAdapter.getData().clear();
                        wordsAdapter.notifyDataSetChanged();
                        wordsLayout.setVisibility(View.GONE);
                        PkLog.d(logTag, "layout_search_words GONE4");
                    }

                    //数据的处理方法
                    public void handleSearchWords(WordsSearchResult result) {
                        // Shows the list only when it has items and the box is still non-blank
                        // when the response arrives. Clearing the box while a request is pending
                        // therefore hides the late suggestions.
                        wordsAdapter.setNewData(result.content);
                        if (wordsAdapter.getData().size() != 0) {
                            wordsLayout.setVisibility(View.VISIBLE);
                            wordsRecycler.scrollToPosition(0);
                            PkLog.d(logTag, "layout_search_words VISIBLE1");
                        } else {
                            wordsLayout.setVisibility(View.GONE);
                            PkLog.d(logTag, "layout_search_words GONE2");
                        }
                        String keyword = searchEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(keyword)) {
                            wordsLayout.setVisibility(View.GONE);
                            PkLog.d(logTag, "layout_search_words GONE3");
                        }
                    }
                });
    }

    public void setStick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_tab;
    }

    @Override
    protected View getStateViewRetryView() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // Handles the cancel button, the clear-history icon, the wish button and the collapsed
        // filter title.
        switch (v.getId()) {
            // Cancel closes the keyboard and suggestions, clears the box and restores the list
            // through resetSearch. The text watcher also fires a suggestion request for the empty
            // text, and that request hides itself because the box is empty.
            case R.id.cancel_btn:
                //搜索界面应该收起键盘
                hideKeyboard();
                //vc log
                VCLogGlobal.getInstance().setActionLog("C18");
                PkLog.d(logTag, "VCLogGlobal C18");
                wordsLayout.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                searchEditText.setText("");
                resetSearch();
                searchEditText.clearFocus();
                break;
            case R.id.img_clear_search_history:
                confirmClearHistory();
                break;
            case R.id.layout_wish_movie:
                submitWishMovie();
                break;
            // The collapsed title swaps itself for the popup filter. titleClicked makes the next
            // offset change skip the title fade.
            case R.id.movie_screen_title_view:
                titleClicked = true;
                screenTitleView.setVisibility(View.GONE);
                screenWindowView.setVisibility(View.VISIBLE);
                //vc log
                VCLogGlobal.getInstance().setActionLog("C16");
                break;
            default:
                break;
        }
    }

    /**
     * 用于对滑动偏移量进行处理。
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        //AppBarLayout抽屉改变的时候，如果筛选详情界面还显示着，则要隐藏
        int verticalOffsetAbs = Math.abs(verticalOffset);
        // Any change of the app bar offset closes the popup filter, the cancel button, the focus
        // and the keyboard.
        if (lastOffset != verticalOffsetAbs) {
            screenWindowView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            searchEditText.clearFocus();
            hideKeyboard();
            lastOffset = verticalOffsetAbs;
        }
        //无筛选内容的时候，不执行标题view显示与Alpha渐变操作
        if (screenView.getVisibility() == View.GONE) {
            return;
        }
        //处理标题显示的透明度
        if (titleClicked) {
            titleClicked = false;
            return;
        }

        // Title fade by offset, where the range is the bar's total scroll range. At 0 it is
        // transparent, below half it is hidden, strictly between half and full its alpha is
        // offset/range, and otherwise it uses maxTitleAlpha. Example: with a range of 400, an
        // offset of 300 gives 0.75, 380 gives 0.95 capped to 0.9, and exactly 200 or 400 go
        // straight to 0.9.
        if (verticalOffsetAbs == 0) {// 上滑的时候从总距离一半之后渐渐变白出标题，等完全出来后一直显示；
            screenTitleView.setAlpha(0);
            screenTitleView.updateTextAlpha(0);

        } else if (verticalOffsetAbs < appBarLayout.getTotalScrollRange() / 2f) {
            screenTitleView.setVisibility(View.GONE);
            screenTitleView.updateTextAlpha(0);
        } else if (verticalOffsetAbs > appBarLayout.getTotalScrollRange() / 2f && verticalOffsetAbs < appBarLayout.getTotalScrollRange()) {
            float alpha = Math.abs((float) verticalOffsetAbs / (float) appBarLayout.getTotalScrollRange() * 1);
            if (alpha > maxTitleAlpha) {
                alpha = maxTitleAlpha;
            }
            PkLog.d(logTag, "else if setAlpha " + alpha);
            // While the popup filter is open, the collapsed title stays hidden.
            if (screenWindowView.getVisibility() == View.VISIBLE) {//VISIBLE时不处理
                return;
            }
            screenTitleView.setAlpha(alpha);
            screenTitleView.updateTextAlpha(alpha);
            screenTitleView.setVisibility(View.VISIBLE);
        } else {
            PkLog.d(logTag, "else setAlpha " + maxTitleAlpha);
            if (screenWindowView.getVisibility() == View.VISIBLE) {//VISIBLE时不处理
                PkLog.d(logTag, "else setAlpha VISIBLE" + maxTitleAlpha);
                return;
            }
            screenTitleView.setAlpha(maxTitleAlpha);
            screenTitleView.updateTextAlpha(maxTitleAlpha);
            screenTitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the suggestions and re-queries page 0. A visible wish button means the last keyword
     * found nothing, so the full list is requested with the current filter; otherwise the current
     * box text is searched without filters. searchFromInput is set to false after
     * requestScreenResult, which overrides the withWord value that call stored.
     */
    private void resetSearch() {
        PkLog.d(logTag, "searchByEditTextChanged ");
        wordsAdapter.getData().clear();
        wordsAdapter.notifyDataSetChanged();
        wordsLayout.setVisibility(View.GONE);
        pageNum = 0;
        if (wishMovieLayout.getVisibility() == View.VISIBLE) {
            JSONObject json = buildSearchParams("", String.valueOf(pageNum), String.valueOf(30), screenView.getScreenSingleConditionArray());
            requestScreenResult(json, false);
        } else {
            JSONObject json = buildSearchParams(searchEditText.getText().toString().trim(), String.valueOf(pageNum), String.valueOf(30), null);
            requestScreenResult(json, true);
        }
        searchFromInput = false;
    }

    @Override
    protected void retry() {

    }

    private void initPlaceholder() {

    }

    /**
     * Needs an attached activity with a focused view, because the keyboard is hidden through that
     * view's window token.
     */
    private void hideKeyboard() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            SoftInputUtil.hideSoftInput(getActivity(), getActivity().getCurrentFocus().getWindowToken());
        }
    }

    /**
     * 搜索框 监听
     */
    class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            PkLog.d(logTag, (s.toString() + " start = " + start + " before = " + before + " count = " + count));
            // Puts the cursor right after the inserted text. It runs for programmatic changes too,
            // before the suppress check.
            searchEditText.setSelection(start + count);
            screenView.setVisibility(View.VISIBLE);
            // Consumes the one-shot flag set by the history and suggestion clicks, so their
            // setText does not request suggestions again.
            if (suppressTextWatcher) {
                suppressTextWatcher = false;
                return;
            }
            //网络判断
            if (getActivity() == null || !NetworkUtil.isNetworkValidate(getActivity())) {
                ToastUtil.showToast(R.string.text_no_network, 2000);
                return;
            }

            // There is no debounce here, so each change of the text sends a suggestion request.
            requestSearchWords();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
