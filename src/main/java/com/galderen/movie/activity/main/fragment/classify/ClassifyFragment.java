/*
 * Shows the category list in a paged, pull-to-refresh LRecyclerView and hands the network loading
 * to a ClassifyPresenter. Results and failures are funnelled into FragmentHandler messages, which
 * update the adapter, the footer and the empty view on the main thread. Pull-to-refresh, the
 * refresh button and the footer's retry listener each reset or advance pageIndex. Each then reads
 * the cached page stored under "CLASSIFY_MOVIE_DATA" plus that index and calls
 * presenter.loadClassifyList(). The refreshing and reloading flags, pageIndex and the static
 * loadedCount are shared by these listeners and the handler, and loadedCount decides whether a
 * further page may be requested.
 */
package com.galderen.movie.activity.main.fragment.classify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.interfaces.OnItemClickListener;
import com.common.view.library.precyclerview.interfaces.OnItemLongClickListener;
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseFragment;
import com.galderen.movie.activity.classify.MovieClassifyActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.main.fragment.classify.adapter.ClassifyApapter;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntity;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult_New;
import com.galderen.movie.activity.main.fragment.classify.presenter.ClassifyPresenter;
import com.galderen.movie.activity.main.fragment.classify.presenter.ClassifyPresenterImpl;
import com.galderen.movie.activity.main.fragment.classify.view.ClassifyView;
import com.galderen.movie.activity.search.SearchActivity2;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>description:   分类 </>
 */


public class ClassifyFragment extends PumpkinBaseFragment implements View.OnClickListener, ClassifyApapter.onItemClickListener , ClassifyView{

    private static final String TAG = ClassifyFragment.class.getName();

    private RelativeLayout topLayout;
    private TextView titleText;
    private ImageView rightImage;
    private LRecyclerView recyclerView = null;
    /**
     * Attached to the list by showEmptyState when no cached page exists after a failed load.
     */
    private View emptyView = null;

    /**
     * Zero-based index of the last page requested. Refresh and the reload button set it to 0,
     * load-more and retry increment it, and loadingError steps it back once so a retry asks for
     * the same page again.
     */
    private int pageIndex = 0;
    /**
     * Count of items appended through appendData since the last refresh. Being static, it is
     * shared by every instance of this fragment. Load-more requests another page only while it
     * equals (pageIndex + 1) * PAGE_SIZE, meaning every page so far came back full.
     */
    private static int loadedCount = 0;

    /**
     * True from the start of a pull-to-refresh until a handler message or the 30-second timeout
     * ends it. While it is set, load-more and further refreshes are ignored.
     */
    private boolean refreshing = false;
    /**
     * Set by the refresh button while its load runs and cleared by MSG_SHOW_DATA or
     * MSG_LOAD_ERROR. While it is set, MSG_SHOW_DATA replaces the adapter contents instead of
     * appending to them.
     */
    private boolean reloading = false;

    /**
     * Buffer that the handler reads when MSG_SHOW_DATA or MSG_APPEND_DATA arrives. showEmptyState
     * fills it from the cache, and the handler clears it after use.
     */
    private ArrayList<ClassifyEntity> classifyList = new ArrayList<>();

    //Adapter
    private ClassifyApapter adapter = null;


    /**
     * Expected items per page; a page shorter than this ends the list in the load-more check.
     */
    private final static int PAGE_SIZE = 20;

    /**
     * what codes for FragmentHandler. Each case first removes other queued messages with the same
     * code, so a burst of them is handled once.
     */
    private final static int MSG_SHOW_DATA = 2000;
    private final static int MSG_APPEND_DATA = 2001;
    private final static int MSG_FOOTER_DONE = 2002;
    private final static int MSG_LOAD_ERROR = 2003;
    private final static int MSG_NO_MORE = 2004;

    private final FragmentHandler handler = new FragmentHandler(this);
    /**
     * Token attached to the refresh timeout runnable, so removeCallbacksAndMessages can cancel
     * just that runnable without dropping queued MSG_* messages.
     */
    private final Object refreshTimeoutToken = new Object();

    //Reload UI
    private Button refreshButton;

    /**
     * Static, so it is shared across instances. It is set in onCreateView and used as the Context
     * for the adapter, network checks and Intents, and the handler checks it before touching
     * views.
     */
    private static MainActivity mainActivity;


    //Presenter
    private ClassifyPresenter presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its ClassifyView so it can call back
        // loadingError. It must exist before setupViews wires up the listeners that call it.
        presenter = new ClassifyPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common, container, false);
        topLayout = view.findViewById(R.id.rl_rank_top);
        titleText = view.findViewById(R.id.top_title_content);
        rightImage = view.findViewById(R.id.img_right);
        recyclerView = view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.empty_view);
        refreshButton = view.findViewById(R.id.btn_refresh);
        // Captured here, before onActivityCreated runs setupViews, which builds the adapter and
        // the layout manager from it.
        mainActivity = (MainActivity) getActivity();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }


    /**
     * Wraps adapter so that LRecyclerView can manage its header and loading footer. notifyAdapter
     * notifies this wrapper, because it is the adapter attached to the list.
     */
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Wires the list, pull-to-refresh, load-more, scroll and click listeners, then turns the
     * refresh indicator on. It needs the views from onCreateView and mainActivity to be set
     * already.
     */
    private void setupViews() {
        titleText.setText(R.string.classify);
        rightImage.setVisibility(View.VISIBLE);
        adapter = new ClassifyApapter(mainActivity);
        adapter.setOnItemClickListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The footer state is sampled once here and is also captured by the timeout
                // runnable below.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);

                // If a refresh is already running or the footer is loading, this gesture ends at
                // once, so two loads never overlap.
                if (state == LoadingFooter.State.Loading || refreshing) {
                    recyclerView.refreshComplete();
                    return;
                } else {
                    // Starting over: the count and page return to zero, so the next load-more
                    // compares loadedCount against 20.
                    loadedCount = 0;
                    refreshing = true;
                    pageIndex = 0;
                }
                if (NetworkUtil.isNetworkValidate(mainActivity)) {
                    List<ClassifyEntity> objectList = new ArrayList();
                    // Cached data for the current page. When it is missing or empty, a single
                    // entity with category_id "0" and zero counts is built in its place.
                    ClassifyEntityResult entityResult = (ClassifyEntityResult) SPUtils.getInstance().readObject("CLASSIFY_MOVIE_DATA" + pageIndex);
                    if (entityResult != null && entityResult.content != null && entityResult.content.size() != 0) {
                        objectList = entityResult.content;
                    } else {
                        //自动添加空数据
                        ClassifyEntity classifyEntity = new ClassifyEntity();
                        classifyEntity.category_id = "0";
                        classifyEntity.category_image_url = "string";
                        classifyEntity.category_index = "string";
                        classifyEntity.category_name = "string";
                        classifyEntity.category_page_code = "string";
                        classifyEntity.category_type = 0;
                        classifyEntity.movie_count = 0;
                        classifyEntity.movie_update_count = 0;
                        objectList.add(classifyEntity);
                    }
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.addAll(objectList);

                    // Results come back through the ClassifyView callbacks; a failure arrives in
                    // loadingError.
                    presenter.loadClassifyList();
                } else {
                    // Offline: the request is skipped and the error handling runs directly, which
                    // ends the refresh and falls back to the cached page 0.
                    handler.sendEmptyMessage(MSG_LOAD_ERROR);
                }


                // Cancels any timeout left from an earlier refresh, so only one is pending.
                handler.removeCallbacksAndMessages(refreshTimeoutToken);
                // If refreshing is still true 30 seconds after this refresh started, the spinner
                // stops and the flag is cleared, so later refreshes and load-more are not blocked
                // indefinitely.
                handler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        if (state == LoadingFooter.State.Loading || refreshing) {
                            refreshing = false;
                            recyclerView.refreshComplete();
                            notifyAdapter();
                        }
                    }
                }, refreshTimeoutToken, SystemClock.uptimeMillis() + 30000);
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // Load-more is skipped while the footer already shows Loading or a pull-to-refresh
                // is running.
                if (state != LoadingFooter.State.Loading && !refreshing) {
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);

                    // Asks for a further page only when every page so far was full. Example:
                    // pageIndex 0 and loadedCount 20 gives 20 == 1 * 20, so page 1 is requested;
                    // loadedCount 13 fails the test and the footer shows TheEnd instead.
                    if (loadedCount == (pageIndex + 1) * PAGE_SIZE) {
                        RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.Loading, null);
                        if (NetworkUtil.isNetworkValidate(mainActivity)) {
                            // Advanced before the request is made; loadingError undoes this on
                            // failure.
                            pageIndex++;
                            List<ClassifyEntity> objectList = new ArrayList();
                            ClassifyEntityResult entityResult = (ClassifyEntityResult) SPUtils.getInstance().readObject("CLASSIFY_MOVIE_DATA" + pageIndex);
                            if (entityResult != null && entityResult.content != null && entityResult.content.size() != 0) {
                                objectList = entityResult.content;
                            } else {
                                //自动添加空数据
                                ClassifyEntity classifyEntity = new ClassifyEntity();
                                classifyEntity.category_id = "0";
                                classifyEntity.category_image_url = "string";
                                classifyEntity.category_index = "string";
                                classifyEntity.category_name = "string";
                                classifyEntity.category_page_code = "string";
                                classifyEntity.category_type = 0;
                                classifyEntity.movie_count = 0;
                                classifyEntity.movie_update_count = 0;
                                objectList.add(classifyEntity);
                            }
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.addAll(objectList);
                            presenter.loadClassifyList();
                        } else {
                            // Offline: if rows are already listed, the handler shows a
                            // network-error footer wired to retryListener.
                            handler.sendEmptyMessage(MSG_LOAD_ERROR);
                        }
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    // the state is Loading, just wait..
                    PkLog.d("DDDD","the state is Loading, just wait..");
                }
            }
        });

        // Puts the list into its refreshing state on first display.
        recyclerView.setRefreshing(true);

        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        wrapperAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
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

            @Override
            public void onScrollStateChanged(int state) {
                // 0 is RecyclerView's idle scroll state. Glide resumes image requests once
                // scrolling stops and pauses them while the list moves.
                if (state == 0) {
                    Glide.with(mainActivity).resumeRequests();
                } else {
                    Glide.with(mainActivity).pauseRequests();
                }
            }
        });

        refreshButton.setVisibility(View.VISIBLE);

        rightImage.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The refresh button reloads from page 0, and the right-hand image opens search.
        switch (v.getId()) {
            case R.id.btn_refresh:
                // Ignores taps while a reload is in flight; reloading is cleared when
                // MSG_SHOW_DATA or MSG_LOAD_ERROR is handled.
                if (reloading) return;
                if (NetworkUtil.isNetworkValidate(mainActivity)) {
                    // Marks the reload so that MSG_SHOW_DATA replaces the whole list. pageIndex
                    // returns to 0, but loadedCount is left as it is.
                    reloading = true;
                    pageIndex = 0;
                    List<ClassifyEntity> objectList = new ArrayList();
                    ClassifyEntityResult entityResult = (ClassifyEntityResult) SPUtils.getInstance().readObject("CLASSIFY_MOVIE_DATA" + pageIndex);
                    if (entityResult != null && entityResult.content != null && entityResult.content.size() != 0) {
                        objectList = entityResult.content;
                    } else {
                        //自动添加空数据
                        ClassifyEntity classifyEntity = new ClassifyEntity();
                        classifyEntity.category_id = "0";
                        classifyEntity.category_image_url = "string";
                        classifyEntity.category_index = "string";
                        classifyEntity.category_name = "string";
                        classifyEntity.category_page_code = "string";
                        classifyEntity.category_type = 0;
                        classifyEntity.movie_count = 0;
                        classifyEntity.movie_update_count = 0;
                        objectList.add(classifyEntity);
                    }
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.addAll(objectList);
                    presenter.loadClassifyList();
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;


            case R.id.img_right:
                // Opens search tagged with this page's code "X4", then records action "C4".
                startActivity(new Intent(mainActivity, SearchActivity2.class).putExtra("FROM_PAGE_CODE", "X4"));
                VCLogGlobal.getInstance().setActionLog("C4");
                break;
        }
    }

    /**
     * Item tap from ClassifyApapter. With a network, the item's update count is zeroed and
     * redrawn, then MovieClassifyActivity opens with that category's id and name and fixed page
     * codes. Offline, only a toast is shown. The action log is written in both cases.
     */
    @Override
    public void onItemView(int position) {
        if (NetworkUtil.isNetworkValidate(mainActivity)) {
            // Zeroed in the adapter's own list, and notifyAdapter redraws it straight away.
            adapter.getDataList().get(position).movie_update_count = 0;
            notifyAdapter();
            Intent intent = new Intent(mainActivity, MovieClassifyActivity.class);
            intent.putExtra("CATEGORY_ID", adapter.getDataList().get(position).category_id);
            intent.putExtra("CATEGORY_NAME", adapter.getDataList().get(position).category_name);

            intent.putExtra("FROM_PAGE_CODE", "X4");
            intent.putExtra("TO_PAGE_CODE", "X5");

            intent.putExtra("CATEGORY_TYPE", 0);
            startActivity(intent);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
        VCLogGlobal.getInstance().setActionLog("C2", adapter.getDataList().get(position).category_id + "", adapter.getDataList().get(position).category_index);
    }

    /**
     * loadedCount grows by the batch size, which is the value the load-more full-page test reads.
     * An empty batch leaves both the adapter and the count unchanged.
     */
    private void appendData(ArrayList<ClassifyEntity> categoryEntityData) {
        adapter.addAll(categoryEntityData);

        loadedCount += categoryEntityData.size();
    }


    /**
     * Presenter failure callback. It undoes the pageIndex++ from load-more or retry so that a
     * retry requests the same page; at 0 the index stays 0. The rest of the handling is posted as
     * MSG_LOAD_ERROR.
     */
    @Override
    public void loadingError() {
        if (pageIndex > 0) {
            pageIndex--;
        }
        handler.sendEmptyMessage(MSG_LOAD_ERROR);
    }


    private void notifyAdapter() {
        wrapperAdapter.notifyDataSetChanged();
    }


    /**
     * Fallback after a failed load. When a cached result exists for the current page, its content
     * becomes classifyList and MSG_SHOW_DATA displays it. With no cache, the top bar is hidden and
     * the empty view is attached to the list. Callers invoke it only when pageIndex is 0.
     */
    private void showEmptyState() {
        ClassifyEntityResult entityResult = (ClassifyEntityResult) SPUtils.getInstance().readObject("CLASSIFY_MOVIE_DATA" + pageIndex);
        if (entityResult != null && !entityResult.equals("")) {
            classifyList = (ArrayList) entityResult.content;
            PkLog.i(TAG, "rankMovieList is " + classifyList.size());
            handler.sendEmptyMessage(MSG_SHOW_DATA);
        } else {
            topLayout.setVisibility(View.GONE);
            recyclerView.setEmptyView(emptyView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes with a connection, the list is put back into its
        // refreshing state.
        if (NetworkUtil.isNetworkAvailable(mainActivity)) {
            PkLog.i(TAG, "onResume:");
            recyclerView.setRefreshing(true);
        }
    }

    /**
     * Only logs; both branches write the same message along with the current hidden flag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            PkLog.i(TAG, "hidden:" + hidden + "onClassify");
        } else {
            PkLog.i(TAG, "hidden:" + hidden + "onClassify");
        }
    }

    /**
     * Main-thread dispatcher for the MSG_* codes. It holds the fragment through a weak reference
     * and drops messages once the activity is null or finishing. As an inner class it also reads
     * the outer fields directly.
     */
    private class FragmentHandler extends Handler {
        private WeakReference<ClassifyFragment> fragmentRef;

        FragmentHandler(ClassifyFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ClassifyFragment fragment = fragmentRef.get();
            if (mainActivity == null || mainActivity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_SHOW_DATA:
                    handler.removeMessages(MSG_SHOW_DATA);
                    // A refresh replaces the list, so the old rows and the count are cleared
                    // before new data is added.
                    if (fragment.refreshing) {
                        fragment.adapter.cleanData();
                        loadedCount = 0;
                    }

                    topLayout.setVisibility(View.VISIBLE);

                    if (classifyList != null && classifyList.size() > 0) {
                        // A button reload swaps in classifyList as the whole data set; otherwise
                        // the rows are appended and counted.
                        if (reloading) {
                            fragment.adapter.clear();
                            adapter.setDataList(classifyList);
                        } else {
                            fragment.appendData(classifyList);
                        }
                    }
                    // Emptied after use so that a later message does not add the same rows twice.
                    classifyList.clear();
                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        fragment.recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
                    fragment.notifyAdapter();

                    // After a button reload, the flag is cleared and the refresh indicator is
                    // turned on again.
                    if (reloading) {
                        reloading = false;
                        recyclerView.setRefreshing(true);
                    }
                    break;


                // Like MSG_SHOW_DATA, but it always appends and does not notify the adapter.
                case MSG_APPEND_DATA:
                    handler.removeMessages(MSG_APPEND_DATA);
                    if (fragment.refreshing) {
                        fragment.adapter.clear();
                        loadedCount = 0;
                    }

                    topLayout.setVisibility(View.VISIBLE);

                    if (classifyList != null && classifyList.size() > 0) {
                        fragment.appendData(classifyList);
                    }
                    classifyList.clear();

                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        fragment.recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
                    break;


                case MSG_FOOTER_DONE:
                    handler.removeMessages(MSG_FOOTER_DONE);
                    // Returns the footer to Normal after a page load and redraws the list.
                    RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
                    fragment.notifyAdapter();
                    break;


                // Clears reloading so the refresh button works again. During a pull-to-refresh,
                // the list is emptied and, on page 0, the cached page is shown. Otherwise, if rows
                // are already listed, the footer offers a retry through retryListener; with
                // nothing listed, page 0 falls back to the cache.
                case MSG_LOAD_ERROR:
                    handler.removeMessages(MSG_LOAD_ERROR);
                    reloading = false;
                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        fragment.adapter.clear();
                        fragment.recyclerView.refreshComplete();
                        if (pageIndex == 0) {
                            showEmptyState();
                        }
                        ToastUtil.showToast(R.string.net_error_check_net, 3000);
                    } else {
                        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
                            RecyclerViewStateUtils.setFooterViewState(mainActivity, fragment.recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.NetWorkError, fragment.retryListener);
                        } else {
                            if (pageIndex == 0) {
                                showEmptyState();
                            }
                            RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
                        }
                    }
                    fragment.notifyAdapter();
                    break;


                case MSG_NO_MORE:
                    handler.removeMessages(MSG_NO_MORE);
                    // Ends a running refresh; otherwise the footer is marked TheEnd so that
                    // load-more stops.
                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        fragment.recyclerView.refreshComplete();
                        fragment.notifyAdapter();
                    } else {
                        int totalItemCount = pageIndex;
                        fragment.notifyAdapter();
                        RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                    }
                    break;
            }
        }
    }

    /**
     * Footer retry after a load-more failure. It increments pageIndex again, since loadingError
     * had stepped it back, and requests that page through the presenter.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (NetworkUtil.isNetworkValidate(mainActivity)) {
                RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.Loading, null);
                pageIndex++;
                List<ClassifyEntity> objectList = new ArrayList();
                ClassifyEntityResult entityResult = (ClassifyEntityResult) SPUtils.getInstance().readObject("CLASSIFY_MOVIE_DATA" + pageIndex);
                if (entityResult != null && entityResult.content != null && entityResult.content.size() != 0) {
                    objectList = entityResult.content;
                } else {
                    //自动添加空数据
                    ClassifyEntity classifyEntity = new ClassifyEntity();
                    classifyEntity.category_id = "0";
                    classifyEntity.category_image_url = "string";
                    classifyEntity.category_index = "string";
                    classifyEntity.category_name = "string";
                    classifyEntity.category_page_code = "string";
                    classifyEntity.category_type = 0;
                    classifyEntity.movie_count = 0;
                    classifyEntity.movie_update_count = 0;
                    objectList.add(classifyEntity);
                }
                JSONArray jsonArray = new JSONArray();
                jsonArray.addAll(objectList);
                presenter.loadClassifyList();
            } else {
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
            }
        }
    };

    /**
     * ClassifyView callback for the newer result type; its body is empty.
     */
    @Override
    public void addClassifyData(ClassifyEntityResult_New classifyEntityResult) {

    }


}
