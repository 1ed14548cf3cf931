/*
 * Runs a movie search screen with four lists. Typing fetches suggestion words. Picking a
 * suggestion or pressing Enter runs a paged search whose pages fill a three-column grid, and an
 * empty first page shows a wish panel that submits the typed title. When no search is shown, a
 * paged category list links to the classify screen. The setup methods in initData use views bound
 * in initView, so initView has to run first. The load-more listeners and the response callbacks
 * share pageIndex and categoryPageIndex, and the flags wishSubmitting, wishAdded and
 * ignoreTextChange coordinate the search box, the suggestion list and the wish request.
 */
package com.galderen.movie.activity.search.fragment;

import android.content.Intent;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseFragment2;
import com.galderen.movie.activity.classify.MovieClassifyActivity;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.search.adapter.MovieScreenData;
import com.galderen.movie.activity.search.adapter.ScreenConditionMovieListAdapter;
import com.galderen.movie.activity.search.adapter.SearchMoviesAdapter2;
import com.galderen.movie.activity.search.adapter.SearchOctober1Adapter;
import com.galderen.movie.activity.search.adapter.SearchWordsAdapter;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.search.ScreenDataResponseBody;
import com.galderen.movie.entity.search.WishListEntity;
import com.galderen.movie.entity.search.WordsSearchResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.NetworkUtils;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.vclog.VCLogGlobal;
import com.k.widget.view.ClearEditText;
import com.galderen.movie.view.dividerliner.RecyclerItemGridColumn_3_BorderDecoration;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.EnvChangeUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.SoftInputUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class October1SearchFragment extends BaseFragment2 implements View.OnClickListener{
    private static final String TAG = "October1SearchFragment";
    /**
     * The search result grid pages through this counter. The category list uses its own counter.
     */
    private int pageIndex;
    /**
     * Zero-based page of the category list. Pull-to-refresh resets it to 0 and load-more
     * increments it. A failed load steps it back by one, so the next load-more asks for the same
     * page again.
     */
    private int categoryPageIndex;
    private ClearEditText searchEditText;
    /**
     * Spacing passed both to the grid border decorations and to the grid adapters, so decoration
     * and item sizing use the same value of 14.
     */
    private int itemSpacing = 14;
    private TextView cancelButton;
    /**
     * Holds the search box's current focus state, written by the focus listener.
     */
    private boolean searchFocused;
    /**
     * Set only by a click on the view with id movie_screen_title_view, which also logs C16.
     */
    private boolean screenTitleClicked;
    private RecyclerView serviceRecycler;
    private RecyclerView wordsRecycler;
    private RecyclerView categoryRecycler;
    /**
     * Holds the fromSubmit argument of the latest searchMovies call: true for Enter or a picked
     * suggestion, false for load-more pages. refreshSearchOnTextChange clears it after starting
     * its search.
     */
    private boolean searchActive;
    private LinearLayout searchWordsLayout;
    private LinearLayout serviceLayout;
    private LinearLayout wishMovieLayout;
    private LinearLayout searchResultLayout;
    private ImageView wishIcon;
    private TextView submitButton;
    private RecyclerView screenResultView;
    /**
     * Whether the wish for the current text was accepted. Every searchMovies call resets it, and a
     * non-null wish response sets it.
     */
    private boolean wishAdded;
    private SearchWordsAdapter wordsAdapter;
    private SearchMoviesAdapter2 moviesAdapter;
    /**
     * Blocks overlapping wish requests. It is set before posting and cleared on each response path
     * and on each early exit after it was set.
     */
    private boolean wishSubmitting;
    /**
     * One-shot flag. It is set before a suggestion's text is written into the box, so the next
     * onTextChanged skips the suggestion fetch, and the watcher clears it on that call.
     */
    private boolean ignoreTextChange;
    private SearchOctober1Adapter categoryAdapter;
    private ScreenConditionMovieListAdapter screenAdapter;
    private LinearLayout screenNoResultLayout;
    private boolean unusedFlag;
    private SmartRefreshLayout movieRefreshLayout;
    private SmartRefreshLayout categoryRefreshLayout;
    /**
     * Time in milliseconds of the most recent key event on the search box. The Enter debounce
     * compares it with lastEnterTime.
     */
    private long lastKeyTime = 0;

    /**
     * Time of the last Enter that was acted on. Any Enter within 2000 ms of it is ignored. It
     * starts at 0, so the first Enter always passes the time check.
     */
    private long lastEnterTime = 0;

    @Override
    public void initView(View view) {
        serviceLayout = (LinearLayout) view.findViewById(R.id.layout_search_service);
        searchWordsLayout = (LinearLayout) view.findViewById(R.id.layout_search_words);
        wishMovieLayout = (LinearLayout) view.findViewById(R.id.layout_wish_movie);
        searchResultLayout = (LinearLayout) view.findViewById(R.id.layout_search_result);
        cancelButton =  view.findViewById(R.id.cancel_btn);
        submitButton = view.findViewById(R.id.tv_submit);
        searchEditText =  view.findViewById(R.id.edit_search);
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        searchEditText.setOnKeyListener(enterKeyListener);
        wishIcon = (ImageView) view.findViewById(R.id.img_heart);
        screenNoResultLayout = (LinearLayout) view.findViewById(R.id.layout_screen_no_result);
        screenResultView = (RecyclerView) view.findViewById(R.id.rv_screen_result);
        serviceRecycler = (RecyclerView) view.findViewById(R.id.rv_search_service);
        wordsRecycler = (RecyclerView) view.findViewById(R.id.rv_search_words);
        categoryRecycler = view.findViewById(R.id.rv_category_list);
        movieRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        categoryRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout_category);
        initStateView();
    }
    /**
     * Attaches the click, focus and clear-icon handlers and configures both refresh layouts. The
     * movie layout only loads more, while the category layout supports both refresh and load-more.
     */
    private void initStateView() {
        cancelButton.setOnClickListener(this);
        wishMovieLayout.setOnClickListener(this);
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the cancel button and logs C17. Losing focus hides the
                // cancel button and logs nothing.
                October1SearchFragment.this.searchFocused = hasFocus;
                if (hasFocus) {
                    October1SearchFragment.this.cancelButton.setVisibility(View.VISIBLE);
                    VCLogGlobal.getInstance().setActionLog("C17");
                    PkLog.d(TAG, "VCLogGlobal C17");
                    return;
                }
                October1SearchFragment.this.cancelButton.setVisibility(View.GONE);
            }
        });
        searchEditText.setOnRightDrawableClickListener(new ClearEditText.OnRightDrawableClickListener() {
            @Override
            public void onRightDrawableClick() {
                // The Q8 log reads the text before it is cleared, so it has to come before
                // setText("").
                VCLogGlobal.getInstance().setActionLog("Q8|" + October1SearchFragment.this.searchEditText.getText().toString().trim());
                PkLog.d(TAG, "VCLogGlobal Q8|" + October1SearchFragment.this.searchEditText.getText().toString().trim());
                // Clearing the text fires the watcher, which requests suggestions for the empty
                // string unless the network check fails. The suggestion callback then keeps the
                // words list hidden because the box is empty.
                October1SearchFragment.this.searchEditText.setText("");
                October1SearchFragment.this.cancelButton.setVisibility(View.VISIBLE);
            }
        });
        movieRefreshLayout.setEnableRefresh(false); // 下拉刷新
        // When the content is shorter than the screen, load-more cannot trigger, so a first page
        // that fits on one screen ends paging.
        movieRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        movieRefreshLayout.setEnableOverScrollDrag(false);
        movieRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the params are built. After page 0 the request
                // asks for page_num 1 with page_size 30, and if it fails the callback steps
                // pageIndex back to 0. Because pageIndex is no longer 0, searchMovies shows no
                // progress dialog for these pages.
                October1SearchFragment.this.pageIndex++;
                October1SearchFragment.this.searchMovies(October1SearchFragment.this.buildSearchParams(October1SearchFragment.this.searchEditText.getText().toString().trim(), String.valueOf(October1SearchFragment.this.pageIndex), String.valueOf(30), null), false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        // Any scroll state change in the result grid, including the start of a drag, hides the
        // cancel button, drops the box's focus and closes the keyboard.
        screenResultView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                October1SearchFragment.this.cancelButton.setVisibility(View.GONE);
                October1SearchFragment.this.searchEditText.clearFocus();
                October1SearchFragment.this.hideKeyboard();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        categoryRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        categoryRefreshLayout.setEnableOverScrollDrag(false);
        categoryRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                categoryPageIndex++;
                loadCategories();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 0, so showCategories replaces the list instead of
                // appending to it.
                categoryPageIndex = 0;
                loadCategories();
            }
        });
    }

    @Override
    protected void initData() {
        // setupCategoryList ends by starting the first category request. Its adapter is created
        // just before that call, so the response always finds an adapter to fill.
        setupScreenList();
        setupCategoryList();
        setupMovieList();
        setupWordsList();
    }

    private void setupScreenList() {
        // Result grid of three columns with a transparent border decoration sized by itemSpacing.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        screenResultView.setLayoutManager(layoutManager);
        RecyclerItemGridColumn_3_BorderDecoration decoration = new RecyclerItemGridColumn_3_BorderDecoration(getActivity(), itemSpacing, ContextCompat.getColor(getActivity(), R.color.transparent));
        screenResultView.addItemDecoration(decoration);
        screenAdapter = new ScreenConditionMovieListAdapter(R.layout.item_screen_result, itemSpacing);
        screenResultView.setAdapter(screenAdapter);
        screenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // When NoFastClickUtils.noFastClick() returns false, the tap is dropped and no
                // screen opens.
                if (!NoFastClickUtils.noFastClick()) {
                    return;
                }
                // Opens the detail screen for the tapped result with its id and index, page code
                // X8 and category "0".
                ScreenDataResponseBody.ContentBean movie = October1SearchFragment.this.screenAdapter.getData().get(i);
                Intent intent = new Intent(October1SearchFragment.this.getActivity(), MovieDetailAndCommentActivity.class);
                intent.putExtra("MOVIE_ID", movie.getMovie_id());
                intent.putExtra("MOVIE_POSITION", movie.getMovie_index());
                intent.putExtra("FROM_PAGE_CODE", "X8");
                intent.putExtra("CATEGORY_ID", "0");
                October1SearchFragment.this.startActivity(intent);
            }
        });
        // Load-more stays off until a search returns a non-empty page, which clears this flag in
        // showMovies.
        movieRefreshLayout.setNoMoreData(true);
    }

    private void setupCategoryList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        categoryRecycler.setLayoutManager(layoutManager);
        // Divider of 10 in a transparent colour. The override returns a four-element array with
        // only index 1 true, so each item gets an offset on that one side only.
        Y_DividerItemDecoration itemDecoration = new Y_DividerItemDecoration(getActivity(), 10, ContextCompat.getColor(getActivity(), R.color.transparency)) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                boolean[] itemModel = new boolean[4];
                itemModel[1] = true;
                return itemModel;
            }
        };
        categoryRecycler.addItemDecoration(itemDecoration);
        categoryAdapter = new SearchOctober1Adapter(R.layout.item_search_category_october1);
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logs C21 with the tapped category id, then opens the classify screen with that
                // id and the category name.
                VCLogGlobal.getInstance().setActionLog("C21" + "|" + categoryAdapter.getData().get(position).category_id);
                startActivity(new Intent(getActivity(), MovieClassifyActivity.class)
                        .putExtra("CATEGORY_ID", categoryAdapter.getData().get(position).category_id)
                        .putExtra("CATEGORY_NAME", categoryAdapter.getData().get(position).category_name));
            }
        });
        // The first load runs with categoryPageIndex at 0, so its response replaces the adapter
        // data.
        loadCategories();
    }

    private void loadCategories() {
        // The progress dialog shows only while the list is empty, so refresh and load-more on a
        // filled list run without it.
        if (categoryAdapter.getData().size() == 0) {
            showProgressDialog(getActivity());
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonSingle = new JSONObject();
        jsonSingle.put("category_id", 0);
        jsonSingle.put("category_name", "string");
        jsonSingle.put("category_image_url", "string");
        jsonSingle.put("category_page_code", "string");
        jsonSingle.put("movie_update_count", 0);
        jsonSingle.put("movie_count", 0);
        jsonSingle.put("category_index", "0");
        jsonSingle.put("category_type", "0");
        jsonArray.add(jsonSingle);
        // The request carries a one-entry array with fixed sample values. Only the page index
        // varies, and the page size is always 30.
        RequestManager.get_category(categoryPageIndex, 30, jsonArray, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                showCategories((ClassifyEntityResult) baseEntity);
            }

            // Ends any refresh or load-more animation. A non-empty page replaces the data on page
            // 0 and is appended on later pages. An empty or null later page marks no more data
            // without stepping the index back, so if page 2 comes back empty the index stays 2
            // until a refresh resets it. An empty page 0 leaves the old list in place.
            public void showCategories(ClassifyEntityResult result) {
                October1SearchFragment.this.dismissProgressDialog();
                October1SearchFragment.this.categoryRefreshLayout.finishRefresh();
                October1SearchFragment.this.categoryRefreshLayout.finishLoadMore();
                // The no-more flag is cleared first and set again below only for an empty later
                // page.
                October1SearchFragment.this.categoryRefreshLayout.setNoMoreData(false);
                if (result != null && result.content != null && result.content.size() > 0) {
                    if (October1SearchFragment.this.categoryPageIndex == 0) {
                        October1SearchFragment.this.categoryAdapter.setNewData(result.content);
                        return;
                    } else {
                        October1SearchFragment.this.categoryAdapter.addData(result.content);
                        return;
                    }
                }
                if (October1SearchFragment.this.categoryPageIndex != 0) {
                    October1SearchFragment.this.categoryRefreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // Steps the page back so the next load-more asks for the failed page again. Page 0
                // stays 0.
                if (categoryPageIndex > 0) {
                    categoryPageIndex--;
                }
                October1SearchFragment.this.categoryRefreshLayout.finishRefresh();
                October1SearchFragment.this.categoryRefreshLayout.finishLoadMore();
                October1SearchFragment.this.dismissProgressDialog();
            }

            @Override
            public void onNetError(String error) {
                super.onNetError(error);
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                // Same recovery as onFailed, plus a network-error toast shown for 2000.
                if (categoryPageIndex > 0) {
                    categoryPageIndex--;
                }
                October1SearchFragment.this.categoryRefreshLayout.finishRefresh();
                October1SearchFragment.this.categoryRefreshLayout.finishLoadMore();
                October1SearchFragment.this.dismissProgressDialog();
            }
        });
    }

    /**
     * Builds the search body with the key, page number and page size as strings and a fixed
     * search_type. Each screen condition then adds an entry keyed by its parent type with its
     * screen type as the value. Conditions sharing a parent type overwrite each other, and the
     * later index wins. For example, ("abc", "0", "30", null) gives search_key abc, page_num 0,
     * page_size 30 and search_type white_list_type. An exception is only logged, and the partly
     * filled object is still returned.
     */
    private JSONObject buildSearchParams(String searchKey, String pageNum, String pageSize, SparseArray<? extends MovieScreenData.ScreenSingleCondition> conditions) {
        JSONObject params = new JSONObject();
        try {
            params.put("search_key", searchKey);
            params.put("page_num", pageNum);
            params.put("page_size", pageSize);
            params.put("search_type", "white_list_type");
            if (conditions != null) {
                int size = conditions.size();
                for (int i = 0; i < size; i++) {
                    int key = conditions.keyAt(i);
                    MovieScreenData.ScreenSingleCondition condition = conditions.get(key);
                    String parentType = condition.getParentType();
                    String screenType = condition.getScreenType();
                    PkLog.d(TAG, "SparseArray json " + parentType + ":" + screenType);
                    params.put(parentType, screenType);
                }
            }
        } catch (Exception e) {
            PkLog.d(TAG, "组装json 异常" + e);
        }
        PkLog.d(TAG, "JSON = " + params.toString());
        return params;
    }

    /**
     * Runs one page of the filtered search. Each call first resets the wish panel to its not-added
     * look and clears both wish flags, so a wish accepted for earlier text does not carry over.
     * fromSubmit is stored before the request goes out, so searchActive reflects the latest call
     * even while older responses are pending.
     */
    private void searchMovies(JSONObject paramsJson, boolean fromSubmit) {
        searchActive = fromSubmit;
        wishIcon.setImageResource(R.drawable.wish_list_nor);
        submitButton.setText(getResources().getString(R.string.want_watch_movie));
        submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_efefef));
        wishAdded = false;
        wishSubmitting = false;
        // The dialog shows only for page 0. Load-more pages rely on the refresh layout, which
        // finishLoadMore ends.
        if (pageIndex == 0) {
            showProgressDialog(getActivity());
        }
        RequestManager.get_filtrate_result(paramsJson, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                showMovies((ScreenDataResponseBody) baseEntity);
            }

            // An empty or null result on page 0 shows the no-result view and the wish panel and
            // hides the result grid and the category list. An empty result on any page marks no
            // more data. A non-empty first page hides the service list, replaces the grid data and
            // scrolls to the top, while a later page is appended. The wish panel is hidden
            // whenever a page has content.
            public void showMovies(ScreenDataResponseBody result) {
                if (result == null || result.getContent() == null || result.getContent().size() == 0) {
                    if (pageIndex == 0) {
                        screenNoResultLayout.setVisibility(View.VISIBLE);
                        searchResultLayout.setVisibility(View.GONE);
                        categoryRefreshLayout.setVisibility(View.GONE);
                        wishMovieLayout.setVisibility(View.VISIBLE);
                    }
                    movieRefreshLayout.setNoMoreData(true);
                } else {
                    movieRefreshLayout.setNoMoreData(false);
                    if (pageIndex == 0) {
                        serviceLayout.setVisibility(View.GONE);
                        screenNoResultLayout.setVisibility(View.GONE);
                        searchResultLayout.setVisibility(View.VISIBLE);
                        categoryRefreshLayout.setVisibility(View.GONE);
                        screenAdapter.setNewData(result.getContent());
                        screenResultView.scrollToPosition(0);
                    } else {
                        // Halts any running scroll in the grid before the new items are appended.
                        screenResultView.stopScroll();
                        screenAdapter.addData(result.getContent());
                        movieRefreshLayout.finishLoadMore();
                    }
                    wishMovieLayout.setVisibility(View.GONE);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed later page steps pageIndex back, for example from 3 to 2, so the next
                // load-more asks for page 3 again.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                movieRefreshLayout.finishLoadMore();
                dismissProgressDialog();
            }

            @Override
            public void onNetError(String error) {
                super.onNetError(error);
                if (pageIndex > 0) {
                    pageIndex--;
                }
                movieRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                ToastUtil.showToast(R.string.net_error_check_net, 0);
            }
        });
    }

    /**
     * Sends the trimmed search text as a wish. Connectivity is checked with NetworkUtils before
     * anything else. The already_submit toast comes before the duplicate guard, so a repeated tap
     * still shows it but sends nothing while a request is pending. A second check with NetworkUtil
     * follows, and both that failure and empty text clear the guard without sending a request.
     */
    private void submitWish() {
        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtil.showToast(R.string.net_error_check_net, 3000);
            return;
        }
        ToastUtil.showToast(R.string.already_submit, 3000);
        if (wishSubmitting) {
            return;
        }
        wishSubmitting = true;
        if (getActivity() == null || !NetworkUtil.isNetworkValidate(getActivity())) {
            wishSubmitting = false;
            ToastUtil.showToast(R.string.text_abnormal_network, 2000);
            return;
        }
        WishListEntity wishEntity = new WishListEntity();
        String movieName = searchEditText.getText().toString().trim();
        PkLog.i(TAG, "clearEditText.getText().toString().trim():" + movieName);
        // The wish carries the trimmed text plus the user's phone, the app version, the channel,
        // the platform and the user id, read from the login and user singletons.
        if (!TextUtils.isEmpty(movieName) && movieName.length() > 0) {
            wishEntity.movie_name = movieName;
            wishEntity.user_phone = LoginUserManager.getInstance().getUserInfo().user_phone;
            wishEntity.app_version = AppUtil.getVersion(getActivity());
            wishEntity.channel = LoginUserManager.getInstance().channel;
            wishEntity.platform = PumpkinParameters.platform;
            wishEntity.user_id = UserInfoGlobal.getInstance().getUserId();
            postWish(wishEntity);
        } else {
            wishSubmitting = false;
        }
    }

    /**
     * A non-null response switches the wish panel to its added look: the _pre text, the FE4284
     * colour and the wish_list_pre icon. A null response or onFailed shows submit_fail. All three
     * callback paths clear wishSubmitting, so another submit can go out afterwards.
     */
    private void postWish(WishListEntity wishEntity) {
        RequestManager.add_movie_wish(wishEntity, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                showWishResult((ResponseEntity) baseEntity);
            }

            public void showWishResult(ResponseEntity result) {
                wishSubmitting = false;
                if (result != null) {
                    wishAdded = true;
                    submitButton.setText(getResources().getString(R.string.want_watch_movie_pre));
                    submitButton.setTextColor(getResources().getColor(R.color.color_FE4284));
                    wishIcon.setImageResource(R.drawable.wish_list_pre);
                } else {
                    ToastUtil.showToast(R.string.submit_fail, 2000);
                }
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
        });
    }

    /**
     * Three-column grid of Favorite items with the same spacing decoration as the result grid. A
     * tap opens the detail screen with the movie's type, page type "country" and page code X8, and
     * logs Q3 with the movie id.
     */
    private void setupMovieList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        serviceRecycler.setLayoutManager(layoutManager);
        RecyclerItemGridColumn_3_BorderDecoration decoration = new RecyclerItemGridColumn_3_BorderDecoration(getActivity(), itemSpacing, ContextCompat.getColor(getActivity(), R.color.transparent));
        serviceRecycler.addItemDecoration(decoration);
        moviesAdapter = new SearchMoviesAdapter2(R.layout.item_search_result, itemSpacing);
        serviceRecycler.setAdapter(moviesAdapter);
        moviesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (!NoFastClickUtils.noFastClick()) {
                    return;
                }
                Favorite movie = October1SearchFragment.this.moviesAdapter.getData().get(i);
                Intent intent = new Intent(October1SearchFragment.this.getActivity(), MovieDetailAndCommentActivity.class);
                intent.putExtra("MOVIE_ID", movie.movie_id);
                intent.putExtra("MOVIE_TYPE", movie.movie_type);
                intent.putExtra("CATEGORY_ID", "0");
                intent.putExtra("CATEGORY_PAGE_TYPE", "country");
                intent.putExtra("MOVIE_POSITION", movie.movie_index);
                intent.putExtra("FROM_PAGE_CODE", "X8");
                October1SearchFragment.this.startActivity(intent);
                VCLogGlobal.getInstance().setActionLog("Q3|" + movie.movie_id);
                PkLog.d(TAG, "VCLogGlobal Q3");
            }
        });
    }

    private void setupWordsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        wordsRecycler.setLayoutManager(layoutManager);
        wordsAdapter = new SearchWordsAdapter(R.layout.search_hot_item);
        wordsRecycler.setAdapter(wordsAdapter);
        wordsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only taps on the ll_hot child view act. Any other child is ignored.
                if (view.getId() != R.id.ll_hot) {
                    return;
                }
                // Set before setText so the watcher skips the suggestion fetch for this change,
                // which would otherwise reopen the list that is hidden below.
                ignoreTextChange = true;
                // getViewByPosition can return null, and in that case the search runs with an
                // empty key.
                TextView textView = (TextView) wordsAdapter.getViewByPosition(i, R.id.textView);
                String wordsTrim = "";
                if (textView != null) {
                    wordsTrim = textView.getText().toString().trim();
                }
                searchEditText.setText(wordsTrim);
                // The caret is moved to the end only for words shorter than 7 characters. For
                // example, a 6-character word puts the caret at 6.
                if (wordsTrim.length() < 7) {
                    searchEditText.setSelection(searchEditText.getText().toString().trim().length());
                }
                VCLogGlobal.getInstance().setActionLog("Q10", wordsTrim);
                // type_str is read before the list is cleared below, since index i would no longer
                // exist afterwards.
                String search_type = wordsAdapter.getData().get(i).type_str;
                wordsAdapter.getData().clear();
                wordsAdapter.notifyDataSetChanged();
                searchWordsLayout.setVisibility(View.GONE);
                PkLog.d(TAG, "layout_search_words GONE1");
                hideKeyboard();
                searchByKeyword(wordsTrim, search_type);
                VCLogGlobal.getInstance().setActionLog("Q10|" + wordsTrim);
                PkLog.d(TAG, "VCLogGlobal Q10");
            }
        });
    }

    /**
     * Starts a fresh submitted search on page 0 with 30 per page. search_type reaches only the
     * log, because buildSearchParams always sends white_list_type.
     */
    private void searchByKeyword(String key, String search_type) {
        PkLog.d(TAG, "getSearchData " + key + "  " + search_type);
        cancelButton.setVisibility(View.VISIBLE);
        pageIndex = 0;
        searchMovies(buildSearchParams(key, String.valueOf(pageIndex), String.valueOf(30), null), true);
    }

    /**
     * Requests suggestions for the trimmed text. The type is white_list_type only when the stored
     * SEARCH_TYPE_STATUS is 1, and an empty string otherwise.
     */
    private void loadSearchWords() {
        RequestManager.get_new_movie_search_words(searchEditText.getText().toString().trim(), SPUtils.getInstance().getInt("SEARCH_TYPE_STATUS") == 1 ? "white_list_type" : "", new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                showWords((WordsSearchResult) baseEntity);
            }

            // Shows the list and scrolls it to the top when it is non-empty. It then hides the
            // list anyway if the box is empty by the time the reply arrives, so a reply for text
            // that has since been cleared does not reopen it.
            public void showWords(WordsSearchResult result) {
                wordsAdapter.setNewData(result.content);
                if (wordsAdapter.getData().size() != 0) {
                    searchWordsLayout.setVisibility(View.VISIBLE);
                    wordsRecycler.scrollToPosition(0);
                    PkLog.d(TAG, "layout_search_words VISIBLE1");
                } else {
                    searchWordsLayout.setVisibility(View.GONE);
                    PkLog.d(TAG, "layout_search_words GONE2");
                }
                if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    searchWordsLayout.setVisibility(View.GONE);
                    PkLog.d(TAG, "layout_search_words GONE3");
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed request empties the suggestion data and hides the list, so stale words
                // from an earlier query do not stay on screen.
                wordsAdapter.getData().clear();
                wordsAdapter.notifyDataSetChanged();
                searchWordsLayout.setVisibility(View.GONE);
                PkLog.d(TAG, "layout_search_words GONE4");
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_october1;
    }

    @Override
    protected View getStateViewRetryView() {
        return null;
    }

    public void setStick() {

    }

    @Override
    protected void retry() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps by view id. Cancel resets the screen to the category list, the wish
        // panel submits the current text, and the screen title only sets a flag and logs.
        switch (v.getId()) {
            case R.id.cancel_btn:
                hideKeyboard();
                VCLogGlobal.getInstance().setActionLog("C18");
                PkLog.d(TAG, "VCLogGlobal C18");
                searchWordsLayout.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                // Clearing the text fires the watcher, so a suggestion request for the empty text
                // still goes out. Its response keeps the words list hidden because the box is
                // empty.
                searchEditText.setText("");
                searchResultLayout.setVisibility(View.GONE);
                // Brings back the category list in place of the result grid and the no-result
                // view.
                categoryRefreshLayout.setVisibility(View.VISIBLE);
                screenNoResultLayout.setVisibility(View.GONE);
                searchEditText.clearFocus();
                return;
            case R.id.layout_wish_movie:
                submitWish();
                return;
            case R.id.movie_screen_title_view:
                screenTitleClicked = true;
                VCLogGlobal.getInstance().setActionLog("C16");
                return;
            default:
                return;
        }
    }

    /**
     * Each text change, typed or set in code, fetches suggestions unless ignoreTextChange is set
     * or the network check fails.
     */
    class SearchTextWatcher implements TextWatcher {
        SearchTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            PkLog.d(October1SearchFragment.TAG, s.toString() + " start = " + start + " before = " + before + " count = " + count);
            // Puts the caret at the end of the changed span, before the ignore check, so it also
            // applies to text set in code. For example, typing one character at position 3 gives
            // start 3 and count 1, which puts the caret at 4.
            searchEditText.setSelection(start + count);
            if (October1SearchFragment.this.ignoreTextChange) {
                October1SearchFragment.this.ignoreTextChange = false;
                return;
            }
            // Without an activity or a valid network, a no-network toast is shown instead of the
            // fetch.
            if (October1SearchFragment.this.getActivity() == null || !NetworkUtil.isNetworkValidate(October1SearchFragment.this.getActivity())) {
                ToastUtil.showToast(R.string.text_no_network, 2000);
                return;
            }
            loadSearchWords();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Clears the suggestions and reruns page 0. While the wish panel is visible, the search goes
     * out with an empty key and not as a submit. Otherwise it goes out with the trimmed text as a
     * submit. searchActive is set to false after either call, overriding the value that
     * searchMovies stored.
     */
    private void refreshSearchOnTextChange() {
        PkLog.d(TAG, "searchByEditTextChanged ");
        wordsAdapter.getData().clear();
        wordsAdapter.notifyDataSetChanged();
        searchWordsLayout.setVisibility(View.GONE);
        pageIndex = 0;
        if (wishMovieLayout.getVisibility() == View.VISIBLE) {
            searchMovies(buildSearchParams("", String.valueOf(pageIndex), String.valueOf(30), null), false);
        } else {
            searchMovies(buildSearchParams(searchEditText.getText().toString().trim(), String.valueOf(pageIndex), String.valueOf(30), null), true);
        }
        searchActive = false;
    }

    /**
     * Uses the window token of whichever view has focus. Nothing happens without an activity or a
     * focused view.
     */
    private void hideKeyboard() {
        if (getActivity() != null) {
            if (getActivity().getCurrentFocus() != null) {
                SoftInputUtil.hideSoftInput(getActivity(), getActivity().getCurrentFocus().getWindowToken());
            }
        }
    }

    /**
     * Handles Enter on the search box with a 2000 ms debounce measured from the last accepted
     * Enter. lastKeyTime is updated for every key event, including key-up. For example, an Enter
     * down at 10000 is accepted, and its key-up at 10050 is dropped because 50 is not over 2000.
     * It returns false for every key, so the box still receives the key itself.
     */
    private View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            lastKeyTime = System.currentTimeMillis();
            //条件为    keyCode=66 为enter键的Code码和间隔时间超过2秒可点击
            if(keyCode == KeyEvent.KEYCODE_ENTER && (lastKeyTime - lastEnterTime) > 2000){
                lastEnterTime = lastKeyTime;
                final String key = searchEditText.getText().toString().trim();
                // 判断当前切换环境命令输入情况
                EnvChangeUtil.setCurEnvState(key);
                EnvChangeUtil.setCurLogState(key);
                EnvChangeUtil.setHostDevBranchNum(key);
                EnvChangeUtil.showNowHostDevBranchNum(key);
                hideKeyboard();
                searchWordsLayout.setVisibility(View.GONE);
                VCLogGlobal.getInstance().setActionLog("Q9|" + key);
                PkLog.d(TAG, "VCLogGlobal Q9");
                // With a valid network, non-empty text starts a page-0 submitted search, and empty
                // text shows the search_notnull toast. Without a network, a no-network toast is
                // shown instead.
                if (getActivity() != null && NetworkUtil.isNetworkValidate(getActivity())) {
                    if (!TextUtils.isEmpty(key)) {
                        searchByKeyword(key, "");
                    } else {
                        ToastUtil.showToast(R.string.search_notnull, 2000);
                    }
                } else {
                    ToastUtil.showToast(R.string.text_no_network, 2000);
                }
            }
            return false;
        }
    };

}
