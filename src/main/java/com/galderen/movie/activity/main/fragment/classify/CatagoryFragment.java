/*
 * Shows a pull-to-refresh list of category rows, each with a horizontal strip of videos, and one
 * extra button row after the data. A pull or the refresh button asks the presenter for page 0 with
 * REQUEST_COUNT items. The CategoryView callbacks keep the returned page in classifyList and post
 * a message to CategoryHandler. The handler fills CategoryListAdapter, closes the refresh header
 * and sets the footer; when a request fails it falls back to the first page saved in SPUtils under
 * a key built from categoryPageType. pageIndex and the flags refreshing, reloading and noMoreData
 * are shared by the listeners, callbacks and handler, so setCategory must run before the first
 * request.
 */
package com.galderen.movie.activity.main.fragment.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseFragment;
import com.galderen.movie.activity.classify.MovieClassifyActivity;
import com.galderen.movie.activity.collect.MovieCollectActivity2;
import com.galderen.movie.activity.history.MovieHistoryActivity2;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.main.fragment.classify.adapter.CategoryProductsRecyclerAdapter;
import com.galderen.movie.activity.main.fragment.classify.entity.CategoryEntity;
import com.galderen.movie.activity.main.fragment.classify.entity.CategoryResult;
import com.galderen.movie.activity.main.fragment.classify.presenter.CategoryPresenterImpl;
import com.galderen.movie.activity.main.fragment.classify.view.CategoryView;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.listener.OnCinemavideoListener;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.CustomClassifyRecyclerView;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is also the presenter's view and the video-click listener for every row strip; the
 * static instance field lets getInstance hand out one shared fragment.
 */
public class CatagoryFragment extends PumpkinBaseFragment implements View.OnClickListener, CategoryView, OnCinemavideoListener {
    private static final String TAG = "CategoryFragment";

    private View emptyView = null;
    private LRecyclerView recyclerView = null;
    /**
     * Holds the category rows. wrapAdapter wraps it for the LRecyclerView, so a listAdapter
     * position must go through wrapAdapter.getAdapterPosition before it is notified, as
     * MSG_NOTIFY_ITEM does.
     */
    private CategoryListAdapter listAdapter = null;
    /**
     * Every list update from the callbacks, the network checks and the delayed tasks goes through
     * this handler, so rows only change while it handles a message.
     */
    private CategoryHandler handler = new CategoryHandler(this);
    private LRecyclerViewAdapter wrapAdapter = null;

    /**
     * Both statics are set in onCreateView. The handler drops every message while mainActivity is
     * null or finishing.
     */
    private static MainActivity mainActivity;
    private static CatagoryFragment instance;
    /**
     * Zero-based page most recently requested. A refresh resets it to 0, load-more raises it, and
     * loadingError lowers it again when it is above 0.
     */
    private int pageIndex = 0;
    /**
     * Page size. A first page shorter than this sets noMoreData, and the row strips treat an item
     * count that is a multiple of it as a page boundary.
     */
    private static final int REQUEST_COUNT = 20;
    /**
     * Message codes that CategoryHandler switches on; each case first removes queued copies of its
     * own code.
     */
    private static final int MSG_REFRESH_DATA = 1000;
    private static final int MSG_APPEND_DATA = 1001;
    private static final int MSG_NO_RESULT = 1002;
    private static final int MSG_LOAD_ERROR = 1003;
    private static final int MSG_LOAD_END = 1004;
    private static final int MSG_NOTIFY_ITEM = 1005;
    private static final int MSG_SCROLL_TOP = 1006;

    /**
     * Only the latest page received, or the cached page, not the whole list. The handler copies it
     * into listAdapter, and the bottom row checks that it is not empty.
     */
    private List<CategoryEntity> classifyList = new ArrayList<CategoryEntity>();

    private CategoryPresenterImpl presenter;

    /**
     * refreshing is set by a pull or the refresh button and cleared when a response, an error or
     * the 10 s timeout arrives. reloading is set only by the button. noMoreData is set once a page
     * comes back short or empty.
     */
    private boolean refreshing = false;
    private boolean reloading = false;
    private boolean noMoreData = false;
    /**
     * Rows appended since the last reset. It is only logged.
     */
    private static int currentCounter;
    private String categoryParam1;//分类参数1
    private String categoryParam2;//分类参数2
    private String categoryPageType;//分类页面类型
    private String categoryId;//要跳转的分类ID
    private String categoryName;//分类名称
    private String categoryOutsideId;//外部分类ID

    /**
     * Text of the bottom button row. setName fills it only while it is still empty.
     */
    private String title = "";
    /**
     * One flag for all row strips: once a strip reaches a new page boundary, further boundaries
     * are ignored for 5 s.
     */
    private boolean pageCheckBlocked = false;
    private Button refreshButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here with this fragment as its view, before onActivityCreated
        // wires up the list.
        presenter = new CategoryPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PkLog.d(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_common, container, false);
        recyclerView = (LRecyclerView) rootView.findViewById(R.id.list);
        ((RelativeLayout) rootView.findViewById(R.id.rl_rank_top)).setVisibility(View.GONE);
        emptyView = rootView.findViewById(R.id.empty_view);
        refreshButton = (Button) rootView.findViewById(R.id.btn_refresh);
        // The cast assumes the host is a MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
        instance = this;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        PkLog.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        PkLog.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        PkLog.d(TAG, "onStop");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so refreshButton, recyclerView and mainActivity are already
        // assigned.
        initRecyclerView();
    }

    /**
     * Builds the adapter chain and layout manager and registers the refresh, load-more and scroll
     * listeners, then puts the list into its refreshing state. No request is sent here directly;
     * requests start from the refresh listener, the load-more listener or the refresh button.
     */
    private void initRecyclerView(){
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
        listAdapter = new CategoryListAdapter(mainActivity);
        wrapAdapter = new LRecyclerViewAdapter(listAdapter);
        recyclerView.setAdapter(wrapAdapter);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mainActivity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Footer paging is switched off here, but the load-more listener below is still
        // registered.
        recyclerView.setLoadMoreEnabled(false);//上拉加载
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The footer state is read once. The timeout below reuses this captured value, not
                // the state at the moment it fires.
                final LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // A pull while a load-more or another refresh is pending only closes the header,
                // so it never starts a second request from this path.
                if (state == LoadingFooter.State.Loading || refreshing) {
                    PkLog.d(TAG, "the state is Loading, just wait..");
                    recyclerView.refreshComplete();
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                if(NetworkUtil.isNetworkValidate(mainActivity)) {
                    wrapAdapter.notifyDataSetChanged();
                    // Counter and page go back to 0 before the page-0 request. refreshing tells
                    // the handler to clear old rows and close the header when the answer arrives.
                    currentCounter = 0;
                    refreshing = true;
                    pageIndex = 0;
                    presenter.loadClassifyList(categoryPageType,pageIndex,REQUEST_COUNT);

                }else {
                // With no network refreshing stays false, so the handler keeps any rows already
                // shown and loads the cache only when the list is empty.
                handler.sendEmptyMessage(MSG_LOAD_ERROR);

                }
                // 超时后结束刷新状态
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (state == LoadingFooter.State.Loading || refreshing) {
                            refreshing = false;
                            recyclerView.refreshComplete();
                            notifyDataChanged();
                        }
                    }
                }, 10 * 1000);
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // This uses the same guard as the refresh listener, so load-more waits while any
                // request is pending.
                if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading || refreshing) {
                    PkLog.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                PkLog.d(TAG, "mCurrentCounter is " + currentCounter + "  (REQUEST_PAGE +1) * REQUEST_COUNT is " + (pageIndex + 1) * REQUEST_COUNT);
                if (!noMoreData) {
                    if(NetworkUtil.isNetworkValidate(mainActivity)) {
                    // The footer count is (pageIndex + 1) * REQUEST_COUNT before the increment.
                    // For example pageIndex 0 gives 20, then page 1 is requested; if that fails,
                    // loadingError lowers pageIndex back to 0.
                    RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView, (pageIndex + 1) * REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    pageIndex++;
                    presenter.loadClassifyList(categoryPageType,pageIndex,REQUEST_COUNT);
                   } else {
                    // The footer is set to Loading before the error message. The handler resets it
                    // to Normal only when the list is still empty.
                    RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView, (pageIndex + 1) * REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    handler.sendEmptyMessage(MSG_LOAD_ERROR);
                    }
                } else {
                    // After a short or empty page, load-more shows the end footer and sends no
                    // request.
                    RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView, (pageIndex + 1) * REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                }
            }
        });
        recyclerView.setRefreshing(true);
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrolled(int distanceX, int distanceY) {
                PkLog.i(TAG, "distanceY：" + distanceY);
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollStateChanged(int state) {
                PkLog.i(TAG, "state" + state);
                // RecyclerView滚动时停止加载图片
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mainActivity).resumeRequests();//恢复加载图片
                } else {
                    Glide.with(mainActivity).pauseRequests();//暂停加载图片
                }


            }
        });
    }

    /**
     * Notifies the wrapper, the adapter the RecyclerView observes, rather than listAdapter itself.
     */
    private void notifyDataChanged() {
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a page to the rows and counts it; for example appending 20 rows after 20 gives
     * currentCounter 40.
     */
    private void appendData(List<CategoryEntity> list){
        listAdapter.addAll(list);
        currentCounter += list.size();
    }

    @Override
    public void addClassifyData(CategoryResult result) {
        // The list is shown before the result is checked, so even a null result hides the empty
        // view.
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (result != null) {
            if (result.content != null && result.content.size() > 0) {
                if(pageIndex==0) {
                    try {
                        // Only page 0 is cached, under the same key loadCachedData reads. A save
                        // failure is printed and the page is still shown.
                        SPUtils.getInstance().saveObject("CLASSIFY_MOVIE_DATA_IN" + categoryPageType, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    classifyList = result.content;

                    if (classifyList != null && classifyList.size() < REQUEST_COUNT){
                        noMoreData = true;
                    }
                    handler.sendEmptyMessage(MSG_REFRESH_DATA);

                }else {
                    if (result.content != null && result.content.size() > 0) {
                        classifyList = result.content;
                        handler.sendEmptyMessage(MSG_APPEND_DATA);
                    }
                }

            } else {
                noMoreData = true;
                handler.sendEmptyMessage(MSG_LOAD_END);
            }
        } else {
            handler.sendEmptyMessage(MSG_NO_RESULT);
        }
    }

    @Override
    public void loadingError() {
        if(pageIndex>0){
            pageIndex--;
        }
        handler.sendEmptyMessage(MSG_LOAD_ERROR);
    }

    /**
     * Reads the page-0 result saved by addClassifyData for this categoryPageType. If it exists, it
     * is shown through MSG_REFRESH_DATA, which runs after the current error message finishes;
     * otherwise the empty view replaces the list.
     */
    private void  loadCachedData(){
        CategoryResult mdatas = (CategoryResult) SPUtils.getInstance().readObject("CLASSIFY_MOVIE_DATA_IN" + categoryPageType);
        if (mdatas != null && !mdatas.equals("")) {
            PkLog.i(TAG, "" + (mdatas.content == null ? "1空" : "1有"));
            // The handler has already cleared refreshing and reloading, so MSG_REFRESH_DATA
            // appends these cached rows to an emptied adapter.
            classifyList = mdatas.content;
            PkLog.i(TAG, "classifyList is " + classifyList.size());
            handler.sendEmptyMessage(MSG_REFRESH_DATA);
        } else {
            PkLog.i(TAG, "空");
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // The search button id falls through to the refresh case, so both ids do the same thing.
        switch (v.getId()) {
            case R.id.search_home_btn://搜索按钮
            case R.id.btn_refresh: {
                PkLog.i(TAG, "homeList is " + classifyList.size());

                // reloading blocks a second request until the handler clears the flag on data, an
                // error or an empty result.
                // Because refreshing is also set, an error clears the rows and falls back to the
                // cache.
                if (!reloading) {
                    // Without a network only a toast is shown; the flags and pageIndex stay as
                    // they were.
                    if (NetworkUtil.isNetworkValidate(mainActivity)) {
                        refreshing = true;
                        reloading = true;
                        pageIndex = 0;
                        presenter.loadClassifyList(categoryPageType,pageIndex,REQUEST_COUNT);
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }

                break;
            }
        }
    }

    @Override
    public void bannerOnClickListener(String title, String categoryId, int type, String moviePosition) {
        // 类型小于3进入影片详情，3和4进入分类列表
        if (type < 3) {
            Intent intent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
            intent.putExtra("MOVIE_ID", Integer.valueOf(categoryId));
            intent.putExtra("MOVIE_TYPE", type);
            PkLog.i(TAG, "movieType:" + type);
            intent.putExtra("CATEGORY_ID", "-16");
            intent.putExtra("MOVIE_POSITION", moviePosition);
            intent.putExtra("FROM_PAGE_CODE", "X4");
            startActivity(intent);
        } else if (type == 3 || type == 4) {
            Intent intent = new Intent(getActivity(), MovieClassifyActivity.class);
            intent.putExtra("CATEGORY_ID", categoryId);
            intent.putExtra("CATEGORY_PAGE_TYPE", categoryPageType);
            intent.putExtra("CATEGORY_NAME", title);
            intent.putExtra("CATEGORY_OUTSIDE_ID", "-16");
            intent.putExtra("FROM_PAGE_CODE", "X4");
            intent.putExtra("TO_PAGE_CODE", "X5");
            startActivity(intent);
        }
        VCLogGlobal.getInstance().setActionLog("H17", "" + categoryId, moviePosition);
    }

    @Override
    public void gotoCinemaVideoListener(View rv, int videoType, String title, String categoryId, int videoId, int videoUrlType, String moviePosition) {
        if (NoFastClickUtils.noFastClick()) {
            Intent intent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
            intent.putExtra("MOVIE_ID", videoId);
            intent.putExtra("MOVIE_TYPE", videoUrlType);
            PkLog.i(TAG, "movieType:" + videoUrlType);
            intent.putExtra("CATEGORY_ID", categoryId);
            intent.putExtra("CATEGORY_PAGE_TYPE", categoryPageType);

            intent.putExtra("MOVIE_POSITION", moviePosition);

            intent.putExtra("FROM_PAGE_CODE", "X4");
            startActivity(intent);
            VCLogGlobal.getInstance().setActionLog("M20", categoryPageType + "|" + categoryId + "|" + videoId, moviePosition);
        }
    }

    @Override
    public void gotoUpComingCinemaVideoListener(View rv, int videoType, String title, String categoryId, int categoryUrlType, String moviePosition) {

    }

    @Override
    public void orderbuttonclick(String title, int column, int position, String moviePosition, int recyclerViewPosition) {

    }


    @Override
    public void historyAndCollectToCinemaListener(String categoryId, int videoId, int videoUrlType, String moviePosition) {
        Intent intent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
        intent.putExtra("MOVIE_ID", videoId);
        intent.putExtra("MOVIE_TYPE", videoUrlType);
        PkLog.i(TAG, "movieType:" + videoUrlType);
        intent.putExtra("CATEGORY_ID", categoryId);

        intent.putExtra("MOVIE_POSITION", moviePosition);

        intent.putExtra("FROM_PAGE_CODE", "X4");
        startActivity(intent);
        PkLog.i(TAG, "row1111:" + moviePosition);
        PkLog.i(TAG, "categoryId:" + categoryId);

        if (categoryId.equals("-15")) {
            VCLogGlobal.getInstance().setActionLog("H9", "" + videoId, moviePosition);
        } else if (categoryId.equals("-14")) {
            VCLogGlobal.getInstance().setActionLog("H8", "" + videoId, moviePosition);
        }
    }

    /**
     * 主线程的Handler
     */
    private class CategoryHandler extends Handler {

        /**
         * Handlers for most messages read the adapter through this reference but read pageIndex,
         * classifyList and reloading straight from the enclosing fragment.
         */
        private WeakReference<CatagoryFragment> fragmentRef = null;

        CategoryHandler(CatagoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }


        @Override
        public void handleMessage(Message msg) {
            CatagoryFragment fragment = fragmentRef.get();
            if (mainActivity == null || mainActivity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_REFRESH_DATA: {
                    // Removing queued copies of the same code collapses a burst of identical
                    // messages into this one update.
                    handler.removeMessages(MSG_REFRESH_DATA);
                    // The rows are emptied first. A button reload replaces the data with
                    // classifyList, and any other refresh appends it. For example, a cached page
                    // of 8 rows leaves 8 rows and currentCounter 8.
                    fragment.listAdapter.clearData();
                    currentCounter = 0;
                    if (classifyList != null && classifyList.size() > 0 && classifyList != null) {
                        if (reloading) {
                            fragment.listAdapter.clear();
                            listAdapter.setDataList(classifyList);
                        } else {
                            fragment.appendData(classifyList);
                        }
                    }
                    // The header is closed only if a refresh is pending; MSG_REFRESH_DATA also
                    // arrives from the cache path with nothing pending.
                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        fragment.recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataChanged();
                    // reloading is cleared here, and also on an error or an empty result, so the
                    // next refresh-button press is accepted.
                    if (reloading) {
                        reloading = false;
                        recyclerView.setRefreshing(true);
                    }

                    break;
                }
                // Adds a later page after the rows already shown. A refresh that is still pending
                // empties the rows and counter first.
                case MSG_APPEND_DATA: {
                    handler.removeMessages(MSG_APPEND_DATA);
                    if (fragment.refreshing) {
                        fragment.listAdapter.clear();
                        currentCounter = 0;
                    }
                    if (classifyList != null && classifyList.size() > 0) {
                        fragment.appendData(classifyList);
                    }
                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        fragment.recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
                    break;
                }
                // A null result keeps the current rows and clears reloading so the button can be
                // pressed again.
                case MSG_NO_RESULT: {
                    handler.removeMessages(MSG_NO_RESULT);
                    reloading = false;
                    RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataChanged();
                    break;
                }
                case MSG_LOAD_ERROR: {
                    handler.removeMessages(MSG_LOAD_ERROR);
                    reloading = false;
                    fragment.recyclerView.refreshComplete();
                    // A failed refresh drops the shown rows. A first page then falls back to the
                    // cache or the empty view, and a toast reports the network error.
                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        fragment.listAdapter.clear();

                        if (pageIndex == 0) {
                            loadCachedData();
                        }

                        ToastUtil.showToast(R.string.net_error_check_net, 3000);
                    } else {
                        // With no refresh pending, existing rows stay and only a toast appears. An
                        // empty list at page 0 instead tries the cache and resets the footer.
                        if (listAdapter.getDataList() != null && listAdapter.getDataList().size() > 0) {
                            PkLog.i(TAG, "here is ");
                            ToastUtil.showToast(R.string.net_error_check_net, 3000);
                        }else {
                            PkLog.i(TAG, "here  2 is ");
                            if (pageIndex == 0) {
                                loadCachedData();
                            }
                            RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
                        }


                    }
                    fragment.notifyDataChanged();
                    break;
                }
                // An empty page ends paging. After a refresh only the header closes; after a
                // load-more the footer switches to the end state, with count (pageIndex + 1) *
                // REQUEST_COUNT.
                case MSG_LOAD_END: {
                    handler.removeMessages(MSG_LOAD_END);
                    reloading = false;
                    fragment.recyclerView.refreshComplete();
                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        fragment.notifyDataChanged();
                    } else {
                        fragment.notifyDataChanged();
                        RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView, (pageIndex + 1) * REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                    break;
                }
                case MSG_NOTIFY_ITEM: {
                    handler.removeMessages(MSG_NOTIFY_ITEM);
                    // arg1 is a position in listAdapter; getAdapterPosition turns it into the
                    // wrapper's position before the row is redrawn.
                    int position = msg.arg1;
                    wrapAdapter.notifyItemChanged(wrapAdapter.getAdapterPosition(false, position));
                    break;
                }
                // Posted by setStick 100 ms after jumping to the top, so the refreshing state
                // starts from the first row.
                case MSG_SCROLL_TOP: {
                    recyclerView.setRefreshing(true);
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Creates the fragment lazily. onCreateView also overwrites instance, so after that this
     * returns the fragment that last built its view.
     */
    public static CatagoryFragment getInstance() {
        if (instance == null) {
            instance = new CatagoryFragment();
        }
        return instance;
    }

    /**
     * Does nothing before onCreateView has assigned recyclerView.
     */
    public void setStick() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            handler.sendEmptyMessageDelayed(MSG_SCROLL_TOP, 100);
        }
    }


    /**
     * Reports one item more than the data holds: the last position is the bottom button row. For
     * example 5 categories give 6 items, and position 5 maps to TYPE_BUTTON; an empty list still
     * has the button row.
     */
    private class CategoryListAdapter extends ListBaseAdapter<CategoryEntity> {
        int TYPE_CONTENT = 1;//内容
        int TYPE_BUTTON = 2;
        private LayoutInflater inflater;
        private Context context;

        public CategoryListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            if(position == mDataList.size()){
                return TYPE_BUTTON;
            } else {
                return TYPE_CONTENT;
            }
        }
        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_CONTENT) {
                return new HomeItemHolder(inflater.inflate(R.layout.item_home, parent, false));
            } else if(viewType == TYPE_BUTTON){
                return new BottomButtonHolder(inflater.inflate(R.layout.item_classify_bottombtn, parent, false));
            }
            return null;
        }

        /**
         * Empties the list without notifying anyone; the handler calls notifyDataChanged
         * afterwards.
         */
        public void clearData(){
            mDataList.clear();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof HomeItemHolder) {
                HomeItemHolder itemHolder = (HomeItemHolder) viewHolder;
                if (position < mDataList.size()) {
                    final CategoryEntity entity = mDataList.get(position);
                    if (mDataList.size() > 0 && entity != null) {

                        WrapContentLinearLayoutManager wcGridLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        itemHolder.contentRecyclerView.setLayoutManager(wcGridLayoutManager);
                        itemHolder.contentRecyclerView.setHasFixedSize(true);

                        if ("-14".equals(entity.category_id)) {
                            itemHolder.titleView.setText(getResources().getString(R.string.movie_history));
                        } else if ("-15".equals(entity.category_id)) {
                            itemHolder.titleView.setText(getResources().getString(R.string.movie_collect));
                        } else {
                            itemHolder.titleView.setText(entity.category_name);
                        }
                        //分类下最新的
                        if (mDataList != null && position >= 0 && position < mDataList.size() && mDataList.size() > 0) {
                            final CategoryProductsRecyclerAdapter recyclerAdapter = new CategoryProductsRecyclerAdapter(context, entity, categoryPageType);
                            recyclerAdapter.setGoToVideoPlayerListener(CatagoryFragment.this);
                            itemHolder.contentRecyclerView.setAdapter(recyclerAdapter);
                            recyclerAdapter.notifyDataSetChanged();
                            // A recycled holder still carries the listener for its previous
                            // entity, so that listener is removed before one for this entity is
                            // added.
                            if (itemHolder.scrollListener != null) {
                                itemHolder.contentRecyclerView.removeOnScrollListener(itemHolder.scrollListener);
                            }
                            itemHolder.contentRecyclerView.addOnScrollListener(itemHolder.scrollListener = new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    PkLog.i(TAG, "recyclerView.getLayoutManager().getItemCount():" + recyclerView.getLayoutManager().getItemCount());
                                    PkLog.i(TAG, "entity.pageNum:" + entity.pageNum);
                                    // A boundary is a strip item count that is a multiple of 20
                                    // and above pageNum pages. For example, 40 items with pageNum
                                    // 1 gives 40 % 20 == 0 and 1 < 2, so pageNum becomes 2 and the
                                    // flag blocks every strip for 5 s. With 30 items nothing
                                    // happens.
                                    if (recyclerView.getLayoutManager().getItemCount() % REQUEST_COUNT == 0 && entity.pageNum < recyclerView.getLayoutManager().getItemCount() / REQUEST_COUNT) {
                                        if (!pageCheckBlocked) {
                                            entity.pageNum = recyclerView.getLayoutManager().getItemCount() / REQUEST_COUNT;
                                            pageCheckBlocked = true;
                                            if (!"-14".equals(entity.category_id) && !"-15".equals(entity.category_id)) {
                                                if (entity.category_type==1) {
                                                    PkLog.i(TAG, "entity.category_id:" + entity.category_id + "  entity.classification_type:" + entity.classification_type + " entity.category_index:" + entity.category_index);


                                                }

                                            }
                                            // The outer fragment's handler clears the shared block
                                            // after 5 s.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    pageCheckBlocked = false;
                                                }
                                            }, 5000);
                                        }
                                    } else {
                                        PkLog.i(TAG, "else is ");
                                    }
                                    // RecyclerView滚动时停止加载图片
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        Glide.with(context).resumeRequests();//恢复加载图片
                                    } else {
                                        Glide.with(context).pauseRequests();//暂停加载图片
                                    }
                                }

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                }
                            });
                        }
                        // Types 2 and 3 show the header only when category_name is non-empty.
                        if (entity.category_type == 2 || entity.category_type ==3) {
                            itemHolder.moreLayout.setVisibility(View.GONE);
                            //排行取消标题
                            if(entity.category_name!=null && !"".equals(entity.category_name)){
                                itemHolder.topLayout.setVisibility(View.VISIBLE);
                            }else {
                                itemHolder.topLayout.setVisibility(View.GONE);
                            }

                        }
                        else {
                        // Type 10 links to the history screen and type 20 to the collect screen,
                        // each with an empty bundle and its own action log.
                        if (entity.category_type==10) {
                            itemHolder.moreLayout.setVisibility(View.GONE);
                            itemHolder.topLayout.setVisibility(View.VISIBLE);
                            itemHolder.moreTextView.setText(context.getResources().getString(R.string.all_tip));
                            itemHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Bundle bundle = new Bundle();
                                    context.startActivity(new Intent(context, MovieHistoryActivity2.class).putExtras(bundle));
                                    VCLogGlobal.getInstance().setActionLog("H24");
                                }

                            });
                        }
                        else if (entity.category_type==20) {
                            itemHolder.moreLayout.setVisibility(View.GONE);
                            itemHolder.topLayout.setVisibility(View.VISIBLE);
                            itemHolder.moreTextView.setText(context.getResources().getString(R.string.all_tip));
                            itemHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Bundle bundle = new Bundle();
                                    context.startActivity(new Intent(context, MovieCollectActivity2.class).putExtras(bundle));
                                    VCLogGlobal.getInstance().setActionLog("H23");

                                }

                            });
                        }
                        else{
                            itemHolder.moreLayout.setVisibility(View.GONE);
                            itemHolder.topLayout.setVisibility(View.VISIBLE);
                            itemHolder.moreTextView.setText(context.getResources().getString(R.string.more));
                            itemHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (NoFastClickUtils.noFastClick()){
                                        Intent intent = new Intent(context, MovieClassifyActivity.class);
                                        intent.putExtra("CATEGORY_ID", entity.category_id);
                                        intent.putExtra("CATEGORY_PAGE_TYPE", categoryPageType);
                                        intent.putExtra("CATEGORY_NAME", entity.category_name);
                                        intent.putExtra("FROM_PAGE_CODE", "X4");
                                        intent.putExtra("TO_PAGE_CODE", "X5");

                                        // The classify screen gets CATEGORY_TYPE 4 only for type-4
                                        // categories and 0 for all others.
                                        if (entity.category_type == 4) {
                                            intent.putExtra("CATEGORY_TYPE", 4);

                                        } else {
                                            intent.putExtra("CATEGORY_TYPE", 0);
                                        }
                                        startActivity(intent);
                                        VCLogGlobal.getInstance().setActionLog("H18", entity.category_id, "");
                                    }
                                }

                            });
                        }
                    }
                    itemHolder.lineView.setVisibility(View.GONE);


                }
                }
            }
            else  if(viewHolder instanceof BottomButtonHolder){
                // The button appears once paging has ended on a non-empty page and no refresh is
                // pending. A tap opens the full classify list for this fragment's category; with
                // no network it only shows a toast.
                if(noMoreData&&classifyList.size()!=0){
                if (!refreshing) {
                    BottomButtonHolder buttonHolder = (BottomButtonHolder) viewHolder;
                    buttonHolder.button.setVisibility(View.VISIBLE);

                    buttonHolder.button.setText(title);
                    buttonHolder.button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (NoFastClickUtils.noFastClick()) {
                                VCLogGlobal.getInstance().setActionLog("C10", categoryPageType);
                                if (NetworkUtil.isNetworkValidate(mainActivity)) {
                                    Intent intent = new Intent(mainActivity, MovieClassifyActivity.class);
                                    intent.putExtra("CATEGORY_ID", categoryId);
                                    intent.putExtra("CATEGORY_NAME", categoryName);
                                    intent.putExtra("CATEGORY_OUTSIDE_ID", categoryOutsideId);
                                    intent.putExtra("CATEGORY_PAGE_TYPE", categoryPageType);


                                    intent.putExtra("FROM_PAGE_CODE", "X4");
                                    intent.putExtra("TO_PAGE_CODE", "X5");

                                    intent.putExtra("CATEGORY_TYPE", 0);

                                    intent.putExtra("IS_CLICK_BUTTON_ALL", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                                }
                            }
                        }
                    });
                }
            }else {
                    ((BottomButtonHolder) viewHolder).button.setVisibility(View.GONE);
                }
            }
        }

        private class HomeItemHolder extends RecyclerView.ViewHolder {
            FrameLayout topLayout;
            TextView titleView;
            LinearLayout moreLayout;
            TextView moreTextView;
            CustomClassifyRecyclerView contentRecyclerView;
            /**
             * The listener added in onBindViewHolder, kept so the next bind can remove it.
             */
            RecyclerView.OnScrollListener scrollListener;

            View lineView;

            public HomeItemHolder(View itemView) {
                super(itemView);
                topLayout = (FrameLayout) itemView.findViewById(R.id.top_rl);
                titleView = (TextView) itemView.findViewById(R.id.title);
                moreLayout = (LinearLayout) itemView.findViewById(R.id.more);
                moreTextView = (TextView) itemView.findViewById(R.id.txt_more);
                contentRecyclerView = (CustomClassifyRecyclerView) itemView.findViewById(R.id.viewpager);

                lineView = itemView.findViewById(R.id.lineView);
            }
        }

        private class BottomButtonHolder extends RecyclerView.ViewHolder {
            Button button;
            public BottomButtonHolder(View itemView) {
                super(itemView);
                button = (Button) itemView.findViewById(R.id.btn_all);
            }
        }
    }


    /**
     * Only the first non-empty name sticks: setName("A") then setName("B") leaves "A".
     */
    public void setName(String title){
        if(this.title.equals("")){
            this.title = title;
        }
    }

    /**
     * categoryPageType goes into every request, the cache key and the launched intents.
     * categoryId, categoryName and categoryOutsideId are used by the bottom button row.
     */
    public void setCategory(String categoryPageType,String categoryParam1, String categoryParam2, String categoryId, String categoryName, String categoryOutsideId){
        this.categoryPageType =  categoryPageType;
        this.categoryParam1 = categoryParam1;
        this.categoryParam2 = categoryParam2;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryOutsideId = categoryOutsideId;
    }


}
