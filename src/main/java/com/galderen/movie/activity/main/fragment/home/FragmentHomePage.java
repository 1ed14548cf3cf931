/*
 * Runs the home tab: it loads rows of movies, a daily-recommendation and preview header, watch
 * history, favorites and user data, and turns them into one scrolling list. Two presenters do the
 * requests. Their callbacks (the HomeView and SelfPageView methods) store results in fields and
 * post a message code to HomeHandler, which changes the adapter on the looper thread that built
 * the fragment. History and favorites are not server rows: the handler adds them as extra
 * HomeEntity rows with category ids "-14" and "-15" at the head of the list. Setup depends on
 * lifecycle order: onAttach checks the host, onCreate builds the presenters, onCreateView finds
 * the root views, and onActivityCreated wires the header and list, which uses those views.
 */
package com.galderen.movie.activity.main.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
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
import com.galderen.movie.activity.main.fragment.home.adapter.HomeDailyRecommendAdapter;
import com.galderen.movie.activity.main.fragment.home.adapter.HomeProductsRecyclerAdapter;
import com.galderen.movie.activity.main.fragment.home.adapter.WheelPagerAdapter;
import com.galderen.movie.activity.main.fragment.home.presenter.HomePresenter;
import com.galderen.movie.activity.main.fragment.home.presenter.HomePresenterImpl;
import com.galderen.movie.activity.main.fragment.home.view.HomeView;
import com.galderen.movie.activity.main.fragment.self.OnChangeTabSelfInfoListener;
import com.galderen.movie.activity.main.fragment.self.presenter.SelfPresenter;
import com.galderen.movie.activity.main.fragment.self.presenter.SelfPresenterImpl;
import com.galderen.movie.activity.main.fragment.self.view.SelfPageView;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.prevuemovie.PrevueActivity;
import com.galderen.movie.activity.splendidpreview.SplendidPreviewActivity;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.activity.web.PayWebActivity;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.entity.banner.BannerEntity;
import com.galderen.movie.entity.banner.BannerResult;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.favorite.UserFavorite;
import com.galderen.movie.entity.favorite.UserFavoriteEntity;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.home.HomeDailyAndPrevueEntity;
import com.galderen.movie.entity.home.HomeDailyAndPrevueResult;
import com.galderen.movie.entity.home.HomeDailyRecommendEntity;
import com.galderen.movie.entity.home.HomeEntity;
import com.galderen.movie.entity.home.HomeListResult;
import com.galderen.movie.entity.home.HomeResult;
import com.galderen.movie.entity.home.OrderEntity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.listener.OnCinemavideoListener;
import com.galderen.movie.listener.PrevueObservable;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.utils.DateTools;
import com.galderen.vcinemalibrary.utils.DipUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * Implements the presenter view interfaces, the click callbacks of the nested row adapters
 * (OnCinemavideoListener) and java.util.Observer, so reservation changes from PrevueObservable
 * come in through update().
 */
public class FragmentHomePage extends PumpkinBaseFragment implements View.OnClickListener, HomeView, SelfPageView, OnCinemavideoListener, Observer {
    private static final String TAG = "FragmentHomePage";
    /**
     * Page size for the main list and for paging inside each row. Footer thresholds are
     * REQUEST_COUNT * (pageIndex + 1), so page index 2 gives 60.
     */
    private static final int REQUEST_COUNT = 20;
    /**
     * Always requested as page 0, so a single call fetches up to 100 favorites for the favorites
     * row.
     */
    private static final int COLLECT_COUNT = 100; //100条收藏
    private static final int HISTORY_COUNT = 50;
    /**
     * Set in onCreateView and read by getInstance(); it holds the most recently created view's
     * fragment.
     */
    private static FragmentHomePage instance; // HomePage单例对象
    private static final int TIMEOUT_MS = 8000;

    /**
     * 600000 ms. Favorites or history are fetched again on resume or show once this much time has
     * passed since the last fetch, even if no flag in PumpkinGlobal asks for it.
     */
    private final static int REFRESH_INTERVAL_MS = 1000 * 60 * 10;//10分钟才可以刷新一次

    /**
     * Every HomeHandler case first removes queued messages with its own code, so a burst of the
     * same code collapses into one run.
     */
    private static final int MSG_HOME_FIRST_PAGE = 1000; // 首页首次请求到数据
    private static final int MSG_HOME_NEXT_PAGE = 1001; // 首页加载下页数据
    private static final int MSG_HOME_NULL = 1002 ; // 首页数据为null
    private static final int MSG_HOME_ERROR = 1003; // 首页加载出错
    private static final int MSG_HOME_END = 1004; // 首页加载到最后一页
    private static final int MSG_BANNER_DATA = 1005; // banner请求到数据
    private static final int MSG_HISTORY_DATA = 1006; // 历史记录请求到数据
    private static final int MSG_COLLECT_DATA = 1007; // 收藏请求到数据
    private static final int MSG_NOTIFY_ITEM = 1008;// 发送消息 刷新adapter 里面的某一项
    private static final int MSG_SET_STICK = 1009;// 回到首页 顶部

    private static final int MSG_RESERVATION = 1010;// 预约

    private static final int MSG_USER_DATA = 1011; // 获取用户信息

    /**
     * Posted by update() when PrevueObservable reports a reservation change.
     */
    private static final int MSG_PREVUE_UPDATE = 1012;

    /**
     * Posted by toggleCollect after the user favorites or unfavorites the daily recommendation.
     */
    private static final int MSG_COLLECT_CHANGED = 1013; // 用户手动 关注或者取消关注 通知刷新收藏列表

    //UI 元素
    private static MainActivity mainActivity;
    private View emptyView = null;
    private View headView = null;
    private LRecyclerView recyclerView = null;
    private LayoutInflater inflater = null;

    private HomePageAdapter homeAdapter = null;
    /**
     * Built during field initialisation, so the no-argument Handler constructor binds it to the
     * looper of the thread that creates the fragment. That is where every presenter result ends up
     * being applied.
     */
    private HomeHandler homeHandler = new HomeHandler(this);
    private LRecyclerViewAdapter wrapAdapter = null;

    /**
     * Running total of rows appended through appendHomeData. refreshData and the handler reset it
     * to 0 when the list is rebuilt.
     */
    private static int currentCounter = 0;
    /**
     * Zero-based page of the main list. Load-more increments it before requesting, getError steps
     * it back, and refreshData and the refresh button reset it to 0.
     */
    private int pageIndex = 0;
    /**
     * Holds only the page most recently delivered by the presenter, not the whole list. The
     * handler appends or sets it into homeAdapter.
     */
    private List<HomeEntity> homeList = new ArrayList<>(); // 首页界面影片数据

    private List<BannerEntity> bannerList = new ArrayList<>(); //Banner 界面 轮播图 数据
    private List<HomeDailyAndPrevueEntity> dailyAndPrevueList = new ArrayList<>();

    private List<History> historyList = new ArrayList<>(); // 播放记录
    private List<Favorite> favoriteList = new ArrayList<>(); // 关注
    /**
     * True from refreshData until a handler case finishes the load. While it is set,
     * pull-to-refresh and load-more requests are ignored, and the first page replaces the adapter
     * contents instead of being appended.
     */
    private boolean isRefreshing = false;
    /**
     * Set by the refresh button. MSG_HOME_FIRST_PAGE then swaps the adapter data for the new page,
     * and clicks on the button are ignored until that happens.
     */
    private boolean isManualRefresh = false; // 用户手动点击刷新

    //视频预览组件
    private ImageView searchTitleImage, searchHomeBtn;
    private RelativeLayout bottomVipLayout;
    private TextView bottomVipMsg;
    private TextView bottomVipContinue;
    private ImageView bottomVipClose;
    private WheelPagerAdapter wheelAdapter;
    private RelativeLayout dailyRecommendLayout;
    private ImageView dailyRecommendImage;
    private ImageView dailyRecommendCollect;
    private LinearLayout dailyRecommendPlay;
    private ImageView dailyRecommendDetail;
    private TextView previewTitleText;
    private RecyclerView previewRecycler;
    private TextView suitText;
    private TextView classifyOneText;
    private TextView classifyTwoText;
    private TextView classifyThreeText;
    private TextView classifyFourText;

    private View dotOne, dotTwo, dotThree, dotFour;
    /**
     * 1 when the daily recommendation is favorited, otherwise 0. It is seeded from
     * is_user_favorite in bindDailyAndPrevue and flipped by toggleCollect.
     */
    private int collectState;
    private ImageView searchBtn;
    private HomePresenter homePresenter;
    private SelfPresenter selfPresenter;
    /**
     * Height of the top area in pixels, computed in initViews. The scroll listener fades the
     * search bar over previewHeight minus 53dp.
     */
    private int previewHeight;
    private RelativeLayout searchLayout;
    private OrderEntity orderEntity;
    //视频预览
    private List<HomeDailyRecommendEntity> dailyRecommendList, previewList;
    private HomeDailyRecommendEntity dailyRecommendEntity;
    private HomeDailyAndPrevueEntity dailyEntity, previewEntity;
    private UserInfo userInfo;

    /**
     * Sent as the CATEGORY_ID extra when the daily recommendation is played.
     */
    private final String dailyCategoryId = "-24";

    /**
     * One flag shared by every row's paging listener, so only one row fetches more items at a
     * time. A callback clears it, or a 5-second timer posted on homeHandler does.
     */
    private boolean isLoadingPreview = false; // 是否正在加载更多影片数据
    private int recommendCount = 0;
    private boolean isLastPage = false;
    private int prevueCount = 0;
    private int bannerCount = 0;
    private int loadedCount = 0;
    /**
     * Times of the last favorites and history fetches, compared with REFRESH_INTERVAL_MS in
     * onResume, onHiddenChanged and MSG_COLLECT_CHANGED.
     */
    private long lastCollectTime = 0L;
    private long lastHistoryTime = 0L;
    private long currentTime = 0L;
    /**
     * Last value pushed by PrevueObservable, read by MSG_PREVUE_UPDATE.
     */
    private PrevueObservable.PrevueMessageInfo prevueMessageInfo;
    private Button refreshButton;
    private OnChangeTabSelfInfoListener tabSelfInfoListener;

    //唯一构造函数
    public FragmentHomePage() {}

    /**
     * Both presenters get this fragment as their view, so every network result comes back through
     * the callback methods below. The observer registration is undone in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homePresenter = new HomePresenterImpl(this);
        selfPresenter = new SelfPresenterImpl(this);
        PrevueObservable.getInstance().addObserver(this);
        PumpkinAppGlobal.getInstance().getConfig();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The receiver is registered with the host activity and unregistered in onDestroy.
        registerActionReceiver();//首页注册相关action广播接受者
        View rootView = inflater.inflate(R.layout.fragment_home_other, container, false);
        searchLayout = rootView.findViewById(R.id.rl_search);
        searchHomeBtn = rootView.findViewById(R.id.search_home_btn);
        recyclerView = rootView.findViewById(R.id.list);
        homeTitle = rootView.findViewById(R.id.home_title);
        emptyView = rootView.findViewById(R.id.empty_view);
        refreshButton = rootView.findViewById(R.id.btn_refresh);
        bottomVipLayout = rootView.findViewById(R.id.bottom_vip_rl);
        // Overseas users never see the VIP renewal bar.
        if (PumpkinGlobal.getInstance().isOverseas) {
            bottomVipLayout.setVisibility(View.GONE);
        }
        bottomVipMsg = rootView.findViewById(R.id.bottom_vip_rl_msg);
        // If the layout uses marquee ellipsizing, the text only scrolls while the view is
        // selected.
        bottomVipMsg.setSelected(true);
        bottomVipContinue = rootView.findViewById(R.id.bottom_vip_rl_continue);
        bottomVipClose = rootView.findViewById(R.id.bottom_vip_rl_close);
        // Throws ClassCastException if the host is not MainActivity. Many later calls depend on
        // this field being set, including network checks and the handler's guard.
        mainActivity = (MainActivity) getActivity();
        instance = this;
        return rootView;
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement
     * OnChangeTabSelfInfoListener. getUserData and getInternationalUserDataSuccess use the
     * listener to refresh the self tab.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChangeTabSelfInfoListener) {
            PkLog.e(TAG, "homeFragment onattach");
            tabSelfInfoListener = (OnChangeTabSelfInfoListener) context;
        } else {
            PkLog.e(TAG, "homeFragment mOnChangeTabSelfInfoListener is null");
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Both timestamps start at now, so the first onResume fetches favorites or history only if a
     * PumpkinGlobal flag is set. For example, currentTime minus lastCollectTime is a few
     * milliseconds, far below 600000.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化UI
        lastCollectTime = System.currentTimeMillis();
        lastHistoryTime = System.currentTimeMillis();
        // initViews reads refreshButton, searchLayout and recyclerView, which onCreateView set, so
        // it has to run after the view exists.
        initViews();

    }

    /**
     * Runs when a hide/show transaction shows the tab again. It applies the same flag-or-interval
     * rule as onResume. Only isClickCollect and isEnterPlay are cleared here; isDeleteCollect and
     * isDeletePlay stay set until onResume or MSG_COLLECT_CHANGED clears them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            currentTime = System.currentTimeMillis();
            if (PumpkinGlobal.getInstance().isClickCollect || PumpkinGlobal.getInstance().isDeleteCollect || currentTime - lastCollectTime >= REFRESH_INTERVAL_MS) {
                PumpkinGlobal.getInstance().isClickCollect = false;
                homePresenter.getCollectMovies(0, COLLECT_COUNT);
                lastCollectTime = currentTime;
            }
            if (PumpkinGlobal.getInstance().isEnterPlay || PumpkinGlobal.getInstance().isDeletePlay || currentTime - lastHistoryTime >= REFRESH_INTERVAL_MS) {
                PumpkinGlobal.getInstance().isEnterPlay = false;
                homePresenter.getHistoryMoives(0, HISTORY_COUNT);
                lastHistoryTime = currentTime;
            }
        }
    }

    /**
     * With no network nothing is fetched and the refresh indicator is left as it is. Otherwise
     * favorites and history are fetched only when a flag is set or 10 minutes have passed, and
     * user data is fetched on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        PkLog.i(TAG, "onResume");
        if (NetworkUtil.isNetworkAvailable(mainActivity)) {
            PkLog.i(TAG, "onResume1");
            currentTime = System.currentTimeMillis();
            if (PumpkinGlobal.getInstance().isClickCollect || PumpkinGlobal.getInstance().isDeleteCollect || currentTime - lastCollectTime >= REFRESH_INTERVAL_MS) {
                PumpkinGlobal.getInstance().isClickCollect = false;
                PumpkinGlobal.getInstance().isDeleteCollect = false;
                PkLog.i(TAG, "presenter getCollectMovies ");
                homePresenter.getCollectMovies(0, COLLECT_COUNT);
                lastCollectTime = currentTime;
            }
            if (PumpkinGlobal.getInstance().isEnterPlay || PumpkinGlobal.getInstance().isDeletePlay || currentTime - lastHistoryTime >= REFRESH_INTERVAL_MS) {
                PumpkinGlobal.getInstance().isEnterPlay = false;
                PumpkinGlobal.getInstance().isDeletePlay = false;
                PkLog.i(TAG, "presenter getHistoryMoives ");
                homePresenter.getHistoryMoives(0, HISTORY_COUNT);
                lastHistoryTime = currentTime;
            }
            // Overseas accounts use a separate user endpoint whose result is normalised in
            // getInternationalUserDataSuccess.
            if (PumpkinGlobal.getInstance().isOverseas) {
                selfPresenter.getInternationalUserData();
            } else {
                selfPresenter.getUserData();
            }
            // Ends any pull-to-refresh animation still running when the page comes back.
            recyclerView.refreshComplete();
        }
    }
    /**
     *  下拉刷新数据
     */
    public void refreshData() {
        // A refresh while load-more is running or another refresh is pending would mix pages, so
        // the call only closes the indicator and returns.
        if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading || isRefreshing) {
            PkLog.d(TAG, "the state is Loading, just wait..");
            recyclerView.refreshComplete();
            return;
        }
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        // Offline, the refresh animation is stopped and the existing list is kept.
        if (!NetworkUtil.isNetworkValidate(mainActivity)) {
            recyclerView.refreshComplete();
        } else {
            // isLastPage is cleared so load-more works again after the list is rebuilt.
            // isRefreshing makes MSG_HOME_FIRST_PAGE clear the old rows before adding new ones.
            isLastPage = false;
            wrapAdapter.notifyDataSetChanged();
            currentCounter = 0;
            isRefreshing = true;
            pageIndex = 0;
            recommendCount = 0;
            loadedCount = 0;
            homePresenter.getDailyAndPrevueData();
            homePresenter.getHomeData(pageIndex, REQUEST_COUNT);
            // pageIndex is 0 at this point, so favorites and history are requested from their
            // first page.
            homePresenter.getCollectMovies(pageIndex, COLLECT_COUNT);//获取关注排行
            homePresenter.getHistoryMoives(pageIndex, HISTORY_COUNT);//获取历史排行
        }
    }

    private ImageView homeTitle;

    /**
     * Same request path as the online branch of onLoadMore: set the footer to Loading, advance the
     * page, then request it.
     */
    private View.OnClickListener loadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (NetworkUtil.isNetworkValidate(mainActivity)) {
                // The footer count is computed before the increment. From page 0 it is 20 * 1 =
                // 20, and the request then asks for page 1.
                RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView, REQUEST_COUNT * (pageIndex + 1), LoadingFooter.State.Loading, null);
                pageIndex++;
                homePresenter.getHomeData(pageIndex, REQUEST_COUNT);
            } else {
                ToastUtil.showToast(R.string.net_error_check_net, 3 * 1000);
            }
        }
    };

    /**
     * 往head view 注册控件
     * 初始化 UI
     */
    private void initViews() {
        inflater = LayoutInflater.from(mainActivity);
        // Inflated without a parent, because the header becomes a list item through
        // wrapAdapter.addHeaderView below.
        headView = inflater.inflate(R.layout.fragment_homepage_head_new, null);
        dailyRecommendLayout = headView.findViewById(R.id.layout_home_daily_recommend);
        dailyRecommendImage = headView.findViewById(R.id.image_top_daily_recommend);
        // Keeps the recommendation image at a 328:476 width-to-height ratio. Multiplying first
        // keeps precision: width 1080 gives 1080 * 476 / 328 = 1567 pixels.
        int height = (ScreenUtils.getScreenWidth(getActivity()) * 476) / 328;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), height);
        dailyRecommendImage.setLayoutParams(layoutParams);
        dailyRecommendCollect = headView.findViewById(R.id.home_daily_recommend_collect);
        dailyRecommendCollect.setOnClickListener(this);
        dailyRecommendPlay = headView.findViewById(R.id.home_daily_recommend_play);
        dailyRecommendPlay.setOnClickListener(this);
        dailyRecommendDetail = headView.findViewById(R.id.home_daily_recommend_detail);
        dailyRecommendDetail.setOnClickListener(this);
        previewTitleText = headView.findViewById(R.id.home_text_preview);
        previewRecycler = headView.findViewById(R.id.home_recycler_preview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewRecycler.setLayoutManager(linearLayoutManager);
        suitText = headView.findViewById(R.id.text_suit);
        classifyOneText = headView.findViewById(R.id.text_classify_one);
        classifyTwoText = headView.findViewById(R.id.text_classify_two);
        classifyThreeText = headView.findViewById(R.id.text_classify_three);
        classifyFourText = headView.findViewById(R.id.text_classify_forth);
        dotOne = headView.findViewById(R.id.home_dot_one);
        dotTwo = headView.findViewById(R.id.home_dot_two);
        dotThree = headView.findViewById(R.id.home_dot_three);
        dotFour = headView.findViewById(R.id.home_dot_four);
        // 取屏幕宽高中较小者的 5/9 作为顶部区域高度
        int screenWidth = ScreenUtils.getScreenWidth(mainActivity);
        previewHeight = (ScreenUtils.getScreenWidth(mainActivity) > ScreenUtils.getScreenHeight(mainActivity)
                ? ScreenUtils.getScreenHeight(mainActivity) : screenWidth) / 9 * 5;
        PkLog.i(TAG + " - OOOO", "height:" + previewHeight);
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, previewHeight);
        searchBtn = headView.findViewById(R.id.search_btn);
        searchTitleImage = headView.findViewById(R.id.image_home_title);
        refreshButton.setVisibility(View.VISIBLE);
        bottomVipLayout.setOnClickListener(this);
        bottomVipMsg.setOnClickListener(this);
        bottomVipContinue.setOnClickListener(this);
        bottomVipClose.setOnClickListener(this);
        searchHomeBtn.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        // Setting a listener makes the bar clickable, so taps on it are consumed and do not fall
        // through to the list underneath.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        homeAdapter = new HomePageAdapter(mainActivity);
        // LRecyclerViewAdapter adds header and footer positions around homeAdapter. Data indices
        // must go through getAdapterPosition(false, index) before notifying it.
        wrapAdapter = new LRecyclerViewAdapter(homeAdapter);
        recyclerView.setAdapter(wrapAdapter);
        final WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mainActivity);
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        recyclerView.setRefreshProgressStyle(0); //设置下拉刷新loading样式
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        wrapAdapter.addHeaderView(headView);
        // Checks the same guard that refreshData checks before delegating to it, so an overlapping
        // pull only closes the indicator.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading || isRefreshing) {
                    PkLog.d(TAG, "the state is Loading, just wait..");
                    recyclerView.refreshComplete();
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                refreshData();
            }
        });
        // Loads the next page of the main list. It does nothing while a page or refresh is in
        // flight, shows TheEnd once an empty page has been received, and removes the footer with a
        // toast when offline.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading || isRefreshing) {
                    PkLog.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                PkLog.d(TAG, "mCurrentCounter is " + currentCounter + "  (REQUEST_PAGE +1) * REQUEST_COUNT is " + (REQUEST_COUNT * (pageIndex + 1)));
                if (isLastPage) {
                    RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView,
                            REQUEST_COUNT * (pageIndex + 1), LoadingFooter.State.TheEnd, null);
                } else if (!NetworkUtil.isNetworkValidate(mainActivity)) {
                    if (state == LoadingFooter.State.Loading || isRefreshing) {
                        isRefreshing = false;
                        recyclerView.refreshComplete();
                        refreshAdapter();
                    }
                    recyclerView.removeFooter();
                    PkLog.e(TAG, "11111=========111111111");
                    ToastUtil.showToast(R.string.net_error_check_net, 3 * 1000);
                } else {
                    // The footer goes to Loading before the increment. From page 1 the count is 20
                    // * 2 = 40, and page 2 is requested next.
                    RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView,
                            REQUEST_COUNT * (pageIndex + 1), LoadingFooter.State.Loading, null);
                    pageIndex++;
                    homePresenter.getHomeData(pageIndex, REQUEST_COUNT);
                }
            }
        });
        // Puts the list into refreshing state before any data arrives. Every handler path that
        // finishes a load calls refreshComplete to end it.
        recyclerView.setRefreshing(true);
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {}

            @Override
            public void onScrollDown() {}

            // distanceY drives a fade of the search bar between 0 and previewHeight minus 53dp.
            // Past that range the bar is fully opaque, and at or above the top it is hidden.
            @Override
            public void onScrolled(int distanceX, int distanceY) {
                PkLog.i(TAG, "distanceY：" + distanceY);
                if (distanceY > 0 && distanceY < previewHeight - DipUtil.dip2px(mainActivity, 53)) {
                    searchLayout.setVisibility(View.VISIBLE);
                    searchHomeBtn.setVisibility(View.VISIBLE);
                    homeTitle.setVisibility(View.VISIBLE);
                    searchBtn.setVisibility(View.GONE);
                    searchTitleImage.setVisibility(View.GONE);
                    // Integer math, multiplied first. If previewHeight is 600 and 53dp converts to
                    // 159px, the range is 441, and distanceY 220 gives 255 * 220 / 441 = 127, or
                    // about half opacity.
                    int alpha = (255 * distanceY) / (previewHeight - DipUtil.dip2px(mainActivity, 53));
                    searchLayout.getBackground().setAlpha(alpha);
                    float otherAlpha = (float) distanceY / (previewHeight - DipUtil.dip2px(mainActivity, 53));
                    homeTitle.setAlpha(otherAlpha);
                    // While the header is still fully visible, the faded bar is hidden again and
                    // the header's own title image is shown instead.
                    if (wrapContentLinearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        searchLayout.setVisibility(View.GONE);
                        searchHomeBtn.setVisibility(View.GONE);
                        homeTitle.setVisibility(View.GONE);
                        searchTitleImage.setVisibility(View.VISIBLE);
                    }
                } else if (distanceY <= 0){
                    searchLayout.setVisibility(View.GONE);
                    searchHomeBtn.setVisibility(View.GONE);
                    homeTitle.setVisibility(View.GONE);
                    searchTitleImage.setVisibility(View.GONE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                    searchHomeBtn.setVisibility(View.VISIBLE);
                    homeTitle.setVisibility(View.VISIBLE);
                    searchBtn.setVisibility(View.GONE);
                    searchTitleImage.setVisibility(View.GONE);
                    searchLayout.getBackground().setAlpha(255);
                }
            }

            // Glide requests are paused during flings and drags and resumed when idle.
            // canScrollVertically(-1) is false only at the very top, which is when the header
            // title image shows.
            @Override
            public void onScrollStateChanged(int state) {
                PkLog.i(TAG + " - SCORLL", "state" + state);
                if (state == RecyclerView.SCROLL_STATE_IDLE) Glide.with(PumpkinApplication.getContext()).resumeRequests();
                else Glide.with(PumpkinApplication.getContext()).pauseRequests();
                if (recyclerView.canScrollVertically(-1)) {
                    searchTitleImage.setVisibility(View.GONE);
                } else {
                    searchTitleImage.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 主要绑定顶部数据
     */
    private void bindDailyAndPrevue(List<HomeDailyAndPrevueEntity> dailyAndPrevueList) {
        // A null or empty list leaves the header as it was.
        if (dailyAndPrevueList == null || dailyAndPrevueList.size() == 0) return;
        for (int i = 0; i < dailyAndPrevueList.size(); i++) {
            int categoryType = dailyAndPrevueList.get(i).category_type;
            if (categoryType == 6) {
                dailyEntity = dailyAndPrevueList.get(i);
                dailyRecommendList = dailyEntity.contents;
            }
            if (categoryType == 7) {
                previewEntity = dailyAndPrevueList.get(i);
                if (previewEntity != null) {
                    previewTitleText.setText(previewEntity.category_name);
                }
                previewList = previewEntity.contents;
            }
        }
        if (dailyRecommendList != null && dailyRecommendList.size() > 0) {
            dailyRecommendEntity = dailyRecommendList.get(0);
            //设置图片
            String recommendUrl = dailyRecommendEntity.movie_image_url;
            if(!TextUtils.isEmpty(recommendUrl)){
                // Fills the <width> and <height> placeholders in the image URL with the same
                // 328:476 size given to the ImageView, so the server returns an image of exactly
                // that size.
                int height = ScreenUtils.getScreenWidth(getActivity()) * 476 / 328;
                recommendUrl = recommendUrl.replace("<width>", String.valueOf(ScreenUtils.getScreenWidth(getActivity())))
                        .replace("<height>", String.valueOf(height));
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.defult_home_daily);
                options.error(R.drawable.defult_home_daily);
                Glide.with(PumpkinApplication.getContext()).load(recommendUrl).
                        apply(options).transition(new DrawableTransitionOptions().crossFade()).into(dailyRecommendImage);
            }
            // The labels and dots below are only ever made visible here. A later bind with an
            // empty value leaves them as they were.
            if (!TextUtils.isEmpty(dailyRecommendEntity.movie_degree)) {
                suitText.setVisibility(View.VISIBLE);
                dotOne.setVisibility(View.VISIBLE);
                suitText.setText(dailyRecommendEntity.movie_degree);
            }
            // Stored so toggleCollect knows which way to switch.
            collectState = dailyRecommendEntity.is_user_favorite;
            //是否已关注
            if (collectState == 1) {
                dailyRecommendCollect.setImageResource(R.drawable.icon_video_detail_collect_success);
            } else {
                dailyRecommendCollect.setImageResource(R.drawable.icon_home_daily_collect);
            }
            //类型
            String[] movieCategory = dailyRecommendEntity.movie_category.split("/");
            if (movieCategory != null && movieCategory.length > 0) {
                if (movieCategory.length == 1) {
                    classifyOneText.setVisibility(View.VISIBLE);
                    classifyOneText.setText(movieCategory[0]);
                    dotTwo.setVisibility(View.VISIBLE);
                }
                if (movieCategory.length >= 2) {
                    classifyOneText.setVisibility(View.VISIBLE);
                    classifyTwoText.setVisibility(View.VISIBLE);
                    classifyOneText.setText(movieCategory[0]);
                    classifyTwoText.setText(movieCategory[1]);
                    dotThree.setVisibility(View.VISIBLE);
                    dotTwo.setVisibility(View.VISIBLE);
                }
            }
            //地区
            String movieCountry = dailyRecommendEntity.movie_country;
            if (!TextUtils.isEmpty(movieCountry)) {
                classifyThreeText.setVisibility(View.VISIBLE);
                classifyThreeText.setText(movieCountry);
                dotFour.setVisibility(View.VISIBLE);
            }
            //年份
            String movieYear = dailyRecommendEntity.movie_year;
            if (!TextUtils.isEmpty(movieYear)) {
                classifyFourText.setVisibility(View.VISIBLE);
                classifyFourText.setText(movieYear);
            }
        }
        // A new preview adapter is built on every bind. previewList may still be null if no type 7
        // entry has ever arrived.
        HomeDailyRecommendAdapter previewAdapter = new HomeDailyRecommendAdapter(getActivity(), previewList);
        previewRecycler.setAdapter(previewAdapter);
        previewAdapter.setOnHomePreviewItemClick(new HomeDailyRecommendAdapter.OnHomePreviewItemClick() {
            @Override
            public void onItemClick(int position) {
                VCLogGlobal.getInstance().setActionLog("H38", previewList.get(position).trailler_movieId + "", position +"");
                if (previewList != null) {
                    Intent intent = new Intent(getActivity(), SplendidPreviewActivity.class);
                    intent.putExtra("MOVIE_ID", previewList.get(position).trailler_movieId);
                    intent.putExtra("MOVIE_TYPE", previewList.get(position).movie_type);
                    intent.putExtra("CATEGORY_ID", previewEntity.category_id);
                    intent.putExtra("MOVIE_POSITION", position);
                    intent.putExtra("FROM_PAGE_CODE", "X3");
                    intent.putExtra("IS_FROM_HOME_PREVIEW", true);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 往 上拉刷新 的recyclerView 注册数据 并且刷新
     */
    private void refreshAdapter() {
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * 添加首页数据 往adapter添加数据
     *
     * @param dataList ：首页数据
     */
    private void appendHomeData(List<HomeEntity> dataList) {
        homeAdapter.addAll(dataList);
        currentCounter += dataList.size();
    }

    //  homeHandler 处理异步返回结果
    @Override
    public void getHomeData(final HomeResult result) {
        if (result == null) {
            homeHandler.sendEmptyMessage(MSG_HOME_NULL);
        } else {
            if (result.content != null && result.content.size() > 0) {
                if (pageIndex == 0) {
                    //第一页，缓存
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SPUtils.getInstance().saveObject("HOME_LISTVIEW_DATE", result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // A copy is used, so the history and favorites rows the handler inserts at
                    // index 0 go into this list and not into result.content, which the cache
                    // thread is writing.
                    homeList = new ArrayList<>(result.content);
                    PkLog.d(TAG, "homelist.size--->" + homeList.size());
                    homeHandler.sendEmptyMessage(MSG_HOME_FIRST_PAGE);
                } else {
                    if (result.content != null && result.content.size() > 0) {
                        homeList = result.content;
                        homeHandler.sendEmptyMessage(MSG_HOME_NEXT_PAGE);
                    }
                }
            } else {
                // After this, onLoadMore only shows the TheEnd footer until refreshData clears
                // isLastPage.
                isLastPage = true;
                homeHandler.sendEmptyMessage(MSG_HOME_END);
            }
        }
    }
    //将要上档的 影片数据 未使用
    @Override
    public void getUpcomingMovies(final HomeResult result) {
    }
    //Banner
    @Override
    public void getBannerDate(BannerResult result) {
        if (result != null && result.content != null) {
            bannerList = result.content;
            PkLog.i(TAG, "result.content.size():" + result.content.size());
            homeHandler.sendEmptyMessage(MSG_BANNER_DATA);
            PkLog.i(TAG, "getBannerDate:" + (bannerList == null ? 0 : 1));
            try {
                SPUtils.getInstance().saveObject("HOME_BANNER_DATA_KEY", result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getHistoryMovies(final HistoryEntity entity) {
        //播放记录
        PkLog.i(TAG, "getHistoryMovies");
        if (entity != null) {
            if (entity.content != null && entity.content.size() > 0) {
                for (History history : entity.content) {
                    // Every row received here is marked with isNeedUpload set to 1 before it is
                    // saved.
                    history.isNeedUpload = 1;
                }
                // 保存或者更新 播放记录 排行
                LitePal.deleteAllAsync(History.class).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        LitePal.saveAllAsync(entity.content).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean success) {

                            }
                        });
                    }
                });
                historyList = entity.content;
            } else {
                if (historyList != null) {
                    historyList.clear();
                }
                LitePal.deleteAllAsync(History.class);
            }
            //通知homeHandler
            homeHandler.sendEmptyMessage(MSG_HISTORY_DATA);
        }
    }

    @Override
    public void getCollectMovies(final FavoriteEntity entity) {
        if (entity != null && entity.content != null) {
            if (entity.content.size() > 0) {
                LitePal.saveAllAsync(entity.content).listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {

                    }
                });
                favoriteList = entity.content;
            } else {
                if (favoriteList != null) {
                    favoriteList.clear();
                }
                LitePal.deleteAllAsync(Favorite.class).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {

                    }
                });
            }
            //通知下homeHandler
            homeHandler.sendEmptyMessage(MSG_COLLECT_DATA);
        }
    }

    @Override
    public void getAddOrDelReservationMovies(OrderEntity entity) {
        if (entity != null && entity.content != null) {
            orderEntity = entity;
            homeHandler.sendEmptyMessage(MSG_RESERVATION);
        }
    }

    @Override
    public void getError() {
        if (pageIndex > 0) {
            pageIndex--;
        }
        homeHandler.sendEmptyMessage(MSG_HOME_ERROR);
        PkLog.e(TAG, "222222===-======2222222");
    }

    @Override
    public void getDailyAndPrevueData(HomeDailyAndPrevueResult result) {
        if (result != null && result.content != null) {
            dailyAndPrevueList = result.content;
            homeHandler.sendEmptyMessage(MSG_BANNER_DATA);
        }
    }

    @Override
    public void getUserData(final UserResult result) {
        if (result != null && result.content != null) {
            final UserInfo user = result.content;
            PkLog.i(TAG, "userInfo.user_date_of_birth:" + (user.user_date_of_birth == null ? 0 : user.user_date_of_birth));
            PkLog.i(TAG, "userInfo.user_photo:" + (user.user_photo == null ? 0 : user.user_photo));

            // LitePal's saveOrUpdateAsync updates the row whose user_id matches, or inserts a new
            // one.
            user.saveOrUpdateAsync("user_id = ?", String.valueOf(user.user_id));
            // The user type is written to preferences off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SPUtils.getInstance().saveInt("USER_TYPE_INT", user.user_type_int);
                }
            }).start();

            LoginUserManager.getInstance().setUserInfo(user);
            UserInfoGlobal.getInstance().setUserId(user.user_id);
            UserInfoGlobal.getInstance().setPhone(user.user_phone);
            UserInfoGlobal.getInstance().setPumpkinSeedNum(user.getUser_seed_int());
            PkLog.e(TAG, "1111111111------>configEntity.user_type_int:" + user.user_type_int);
            if (tabSelfInfoListener != null) {
                PkLog.e(TAG, "homeFragment 刷新tab:");
                tabSelfInfoListener.refreshTabSelfInfo();
            }
            homeHandler.sendEmptyMessage(MSG_USER_DATA);
        } else {
            bottomVipLayout.setVisibility(View.GONE);
            PkLog.i(TAG, "userResult:" + (result == null ? 0 : 1));
        }
    }

    @Override
    public void getInternationalUserDataSuccess(UserResult result) {
        if (result.content != null) {
            bottomVipLayout.setVisibility(View.GONE);
            final UserInfo user = result.content;
            user.user_vip_start_date = user.international_user_start_date;
            user.user_vip_end_date = user.international_user_end_date;
            if ("NEW_USER".equals(user.international_user_type)) {
                user.user_type_int = 0;
                user.user_vip_state = 3;
            } else if ("VIP".equals(user.international_user_type)) {
                user.user_type_int = 1;
                user.user_vip_state = 2;
            } else if ("PAST_DUE".equals(user.international_user_type)) {
                user.user_vip_state = 3;
            }
            user.saveOrUpdateAsync("user_id = ?",String.valueOf(user.user_id));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SPUtils.getInstance().saveInt("USER_TYPE_INT", user.user_type_int);
                }
            }).start();

            LoginUserManager.getInstance().setUserInfo(user);
            UserInfoGlobal.getInstance().setUserId(user.user_id);
            UserInfoGlobal.getInstance().setPhone(user.user_phone);
            UserInfoGlobal.getInstance().setPumpkinSeedNum(user.getUser_seed_int());
            if (tabSelfInfoListener != null) {
                tabSelfInfoListener.refreshTabSelfInfo();
            }
            homeHandler.sendEmptyMessage(MSG_USER_DATA);
        }
    }

    @Override
    public void onNetError(String msg) {

    }

    @Override
    public void loadingError() {

    }

    @Override
    public void submitTvLoginSuccess() {

    }


    /**
     * 缓存读取数据
     */
    private void loadCachedData() {
        HomeResult homeResult = (HomeResult) SPUtils.getInstance().readObject("HOME_LISTVIEW_DATE");
        if (homeResult != null && !homeResult.equals("")) {
            PkLog.i(TAG, "" + (homeResult.content == null ? "1空" : "1有"));
            homeList = homeResult.content;
            PkLog.i(TAG, "homeList is " + homeList.size());
            homeHandler.sendEmptyMessage(MSG_HOME_FIRST_PAGE);
            //保证第一时间 的Banner 有数据
            BannerResult bannerResult = (BannerResult) SPUtils.getInstance().readObject("HOME_BANNER_DATA_KEY");
            if (bannerResult != null && bannerResult.content != null) {
                bannerList = bannerResult.content;
                homeHandler.sendEmptyMessage(MSG_BANNER_DATA);
            }
        } else {
            recyclerView.setEmptyView(emptyView);
        }

    }

    /**
     * One list item per category row. Each item holds a horizontal RecyclerView whose adapter and
     * paging scroll listener are rebuilt on every bind.
     */
    private class HomePageAdapter extends ListBaseAdapter<HomeEntity> {
        private LayoutInflater inflater;
        private Context context;
        public HomePageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeViewHolder holder = new HomeViewHolder(inflater.inflate(R.layout.item_home, parent, false));
            return holder;
        }

        /**
         * Empties the data without notifying; callers follow up with refreshAdapter.
         */
        public void clearItems() {
            mDataList.clear();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
            HomeViewHolder holder = (HomeViewHolder) mHolder;
            // Guards against bind positions beyond the data, for example while rows are being
            // cleared.
            if (position >= mDataList.size()) {
                return;
            }

            final HomeEntity entity = mDataList.get(position);
            if (mDataList.size() <= 0 || entity == null) {
                return;
            }
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.productRecycler.setLayoutManager(linearLayoutManager);
            holder.productRecycler.setHasFixedSize(true);
            holder.productRecycler.setTag(position);
            holder.titleText.setText(entity.category_name);
            if (mDataList != null &&  position >= 0 && position < mDataList.size() && mDataList.size() > 0) {
                // The inner adapter reports item clicks back to this fragment through the
                // OnCinemavideoListener methods.
                final HomeProductsRecyclerAdapter homeProductsAdapter = new HomeProductsRecyclerAdapter(context, entity);
                homeProductsAdapter.setOutCategoryId(entity.category_id);
                homeProductsAdapter.setGoToVideoPlayerListener(FragmentHomePage.this);
                holder.productRecycler.setAdapter(homeProductsAdapter);
                homeProductsAdapter.notifyDataSetChanged();

                // Holders are recycled, so the previous entity's listener is removed first.
                // Otherwise a recycled row would page for both its old and new categories.
                if (holder.scrollListener != null) {
                    holder.productRecycler.removeOnScrollListener(holder.scrollListener);
                }
                holder.scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        PkLog.i(TAG + " - 7777", "recyclerView.getLayoutManager().getItemCount():" + recyclerView.getLayoutManager().getItemCount());
                        PkLog.i(TAG + " - 7777", "entity.pageNum:" + entity.pageNum);
                        // Pages only when the inner item count is an exact multiple of 20 and more
                        // pages have been loaded than pageNum records. With 20 items and pageNum
                        // 0, page 1 is requested and pageNum becomes 1. At 40 items, page 2 is
                        // requested. At 35 items (a short last page) nothing more is requested.
                        // Any scroll state change triggers the check, not only reaching the end.
                        if (recyclerView.getLayoutManager().getItemCount() % 20 == 0 && entity.pageNum < recyclerView.getLayoutManager().getItemCount() / 20) {
                            if (!isLoadingPreview) {
                                int num = recyclerView.getLayoutManager().getItemCount() / 20;
                                entity.pageNum = num;
                                isLoadingPreview = true;
                                // The synthetic history ("-14") and favorites ("-15") rows page
                                // through their own endpoints. Ordinary categories page only when
                                // category_type is 1.
                                if (entity.category_id.equals("-14")) {
                                    //历史纪录更多
                                    loadHistoryMovies(entity.pageNum, homeProductsAdapter);
                                } else if (entity.category_id.equals("-15")) {
                                    //关注影片更多
                                    loadFavoriteMovies(entity.pageNum, homeProductsAdapter);
                                } else if (entity.category_type == 1) {
                                    //类型更多
                                    PkLog.i(TAG + " - 7777", "entity.category_id:" + entity.category_id + "  entity.classification_type:" + entity.classification_type + " entity.category_index:" + entity.category_index);
                                    loadHomeMovies(entity.category_id, entity.pageNum, entity.classification_type, entity.category_index, homeProductsAdapter);
                                }
                                // Clears the shared flag after 5 seconds even if no callback
                                // clears it, so paging cannot stay blocked.
                                homeHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoadingPreview = false;
                                    }
                                }, 5000);
                            }
                        } else {
                            PkLog.i(TAG + " - 7777", "else is ");
                        }
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) Glide.with(PumpkinApplication.getContext()).resumeRequests();
                        else Glide.with(PumpkinApplication.getContext()).pauseRequests();
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                    }
                };
                holder.productRecycler.addOnScrollListener(holder.scrollListener);
            }
            // Types 2, 3 and 8 hide the arrow and the "more" control and show the title only when
            // it is non-empty. Types 10 (history) and 20 (favorites) show the arrow. All other
            // types always show the title.
            if (entity.category_type == 2 || entity.category_type == 3) {
                // 隐藏全部与查看更多控件
                holder.moreLayout.setVisibility(View.GONE);
                holder.rightImage.setVisibility(View.GONE);
                if (entity.category_name == null || "".equals(entity.category_name)) {
                    // 如果标题为空则不显示topLayout
                    holder.topLayout.setVisibility(View.GONE);
                } else
                    holder.topLayout.setVisibility(View.VISIBLE);
            } else if (entity.category_type == 10) {
                holder.moreLayout.setVisibility(View.GONE);
                holder.rightImage.setVisibility(View.VISIBLE);
                holder.moreText.setText(context.getResources().getString(R.string.all_tip));
                holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(context, MovieHistoryActivity2.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (entity.category_type == 20) {
                holder.moreLayout.setVisibility(View.GONE);
                holder.rightImage.setVisibility(View.VISIBLE);
                holder.moreText.setText(context.getResources().getString(R.string.all_tip));
                holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(context, MovieCollectActivity2.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        VCLogGlobal.getInstance().setActionLog("H31");
                    }
                });
            } else if (entity.category_type == 8) {
                holder.moreLayout.setVisibility(View.GONE);
                holder.rightImage.setVisibility(View.GONE);
                if (entity.category_name == null || "".equals(entity.category_name)) {
                    // 如果标题为空则不显示topLayout
                    holder.topLayout.setVisibility(View.GONE);

                } else
                    holder.topLayout.setVisibility(View.VISIBLE);
            } else {
                //其余类型
                holder.moreLayout.setVisibility(View.GONE);
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.moreText.setText(context.getResources().getString(R.string.more));
                holder.rightImage.setVisibility(View.GONE);
                holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MovieClassifyActivity.class);
                        intent.putExtra("CATEGORY_ID", entity.category_id);
                        intent.putExtra("CATEGORY_NAME", entity.category_name);
                        intent.putExtra("FROM_PAGE_CODE", "X3"); // 跳转到电影分类页面 首页-tag点击更多
                        intent.putExtra("TO_PAGE_CODE", "X5"); //跳转到电影分类页面
                        // Type 4 categories are passed to the classify screen as CATEGORY_TYPE 4;
                        // all others as 0.
                        if (entity.category_type == 4) {
                            intent.putExtra("CATEGORY_TYPE", 4);
                        } else {
                            intent.putExtra("CATEGORY_TYPE", 0);
                        }
                        startActivity(intent);
                        VCLogGlobal.getInstance().setActionLog("H18",entity.category_id,"");
                    }
                });
            }
            holder.lineView.setVisibility(View.GONE);
            // Tapping the title opens the full history or favorites screen for types 10 and 20.
            // For other types it does nothing.
            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.category_type == 10) {
                        ////列表点击更多_插入点 ：H40  ================================================================================================
                        VCLogGlobal.getInstance().setActionLog("H40");
                        startActivity(new Intent(mainActivity, MovieHistoryActivity2.class));
                    } else if (entity.category_type == 20) {
                        startActivity(new Intent(mainActivity, MovieCollectActivity2.class));
                    }
                }
            });
        }

        /**
         * Keeps the scroll listener so the next bind of a recycled holder can remove it.
         */
        private class HomeViewHolder extends RecyclerView.ViewHolder {
            FrameLayout topLayout;
            TextView titleText;
            LinearLayout moreLayout;
            TextView moreText;
            RecyclerView productRecycler;
            View lineView;
            ImageView rightImage;
            RecyclerView.OnScrollListener scrollListener;
            public HomeViewHolder(View itemView) {
                super(itemView);
                topLayout = itemView.findViewById(R.id.top_rl);
                titleText = itemView.findViewById(R.id.title);
                moreLayout = itemView.findViewById(R.id.more);
                moreText = itemView.findViewById(R.id.txt_more);
                productRecycler = itemView.findViewById(R.id.viewpager);
                lineView = itemView.findViewById(R.id.lineView);
                rightImage = itemView.findViewById(R.id.his_coll_img_right);
            }
        }
    }

    /**
     * 更多的
     *
     * @param category_id
     * @param pageNum
     * @param adapter
     */
    private void loadHomeMovies(String category_id, final int pageNum, int classification_type, String category_index, final HomeProductsRecyclerAdapter adapter) {
        RequestManager.get_home_movie_list(category_id, pageNum, REQUEST_COUNT, classification_type, category_index, new ObserverCallback() {
                    @Override
                    public void onSuccess(BaseEntity data) {
                        HomeListResult result = (HomeListResult) data;
                        handleHomeList(result);
                    }

                    public void handleHomeList(HomeListResult result) {
                        if (result != null && result.content != null && result.content.size() > 0) {
                            adapter.addHomeDetailEntityAll(result.content);
                            isLoadingPreview = false;
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        isLoadingPreview = false;
                    }

        });
    }

    /**
     * 更多的
     *
     * @param pageNum
     * @param adapter
     */
    private void loadHistoryMovies(final int pageNum, final HomeProductsRecyclerAdapter adapter) {
        RequestManager.user_movie_play_record(pageNum, REQUEST_COUNT, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity data) {
                HistoryEntity entity = (HistoryEntity) data;
                handleHistory(entity);
            }

            public void handleHistory(final HistoryEntity entity) {
                PkLog.d(TAG + " - historyEntity ", entity != null ? entity.toString() : " null");
                if (entity != null && entity.content != null) {
                    // A page loaded from inside the history row is added to the local History
                    // table. Rows are appended to the adapter only after the save finishes.
                    LitePal.saveAllAsync(entity.content).listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            adapter.addHistoryAll(entity.content);
                            }
                    });
                }
                isLoadingPreview = false;
            }

            @Override
            public void onFailed(String errorMsg) {
                isLoadingPreview = false;
            }
        });
    }

    /**
     * 更多的
     *
     * @param pageNum
     * @param adapter
     */
    private void loadFavoriteMovies(final int pageNum, final HomeProductsRecyclerAdapter adapter) {
        RequestManager.user_movie_favorite(pageNum, REQUEST_COUNT, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity data) {
                FavoriteEntity entity = (FavoriteEntity) data;
                handleFavorite(entity);
            }

            public void handleFavorite(FavoriteEntity entity) {
                adapter.addFavoriteAll(entity.content);
                isLoadingPreview = false;
            }

            @Override
            public void onFailed(String errorMsg) {
                isLoadingPreview = false;
            }
        });
    }

    /**
     * 自定义handler，以弱引用持有页面
     */
    private class HomeHandler extends Handler {
        private WeakReference<FragmentHomePage> pageRef;

        HomeHandler(FragmentHomePage page) {
            pageRef = new WeakReference<>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentHomePage page = pageRef.get();
            if (mainActivity == null || mainActivity.isFinishing()) return;

            switch (msg.what) {
                // arg1 is a data index; getAdapterPosition(false, index) shifts it past the header
                // before notifying.
                case MSG_NOTIFY_ITEM: {
                    // 刷新adapter里面 某一项 data数据
                    homeHandler.removeMessages(MSG_NOTIFY_ITEM);
                    int index = msg.arg1;
                    wrapAdapter.notifyItemChanged(wrapAdapter.getAdapterPosition(false,index ));
                }
                break;
                case MSG_RESERVATION: {
                    // 预约影片成功
                    homeHandler.removeMessages(MSG_RESERVATION);
                }
                break;
                // Builds the first page. A refresh clears the old rows first. Favorites are
                // inserted at index 0 and then history at index 0, so [A, B] becomes [history,
                // favorites, A, B]. Synthetic rows are added only while the fragment is attached,
                // because getResources needs that.
                case MSG_HOME_FIRST_PAGE: { // 首页加载到第一页数据
                    homeHandler.removeMessages(MSG_HOME_FIRST_PAGE);

                    if (page.isRefreshing) {
                        page.homeAdapter.clearItems();
                        currentCounter = 0;
                    }
                    //将收藏和播放记录 放到一个列表中显示
                    if (homeList != null && homeList.size() > 0) {
                        //将收藏放到第一项
                        if (favoriteList != null && favoriteList.size() > 0 && page.isAdded()) {
                            HomeEntity entity = new HomeEntity();
                            entity.category_id = "-15";
                            entity.category_type = 20;
                            entity.category_name = getResources().getString(R.string.movie_collect);
                            entity.category_page_code = "X17"; // 跳转的时候会用到
                            entity.favoriteList = favoriteList;
                            homeList.add(0,entity);
                        }
                        if (historyList != null && historyList.size() > 0 && page.isAdded()) {
                            // 历史记录 放到 首项
                            HomeEntity entity = new HomeEntity();
                            entity.category_id = "-14";
                            entity.category_type = 10;
                            entity.category_name = getResources().getString(R.string.movie_history);
                            entity.category_page_code = "X16"; // 跳转的时候会用到
                            entity.historyList = historyList;
                            homeList.add(0,entity);
                        }
                        if (homeList != null){
                            // A manual refresh replaces the adapter data with this page. Any other
                            // first page is appended, which after a pull refresh is onto rows that
                            // were just cleared.
                            if (isManualRefresh) {
                                page.homeAdapter.clear();
                                page.refreshAdapter();
                                homeAdapter.setDataList(homeList);
                            } else {
                                page.appendHomeData(homeList);
                            }
                        }
                    }
                    if (page.isRefreshing) {
                        page.isRefreshing = false;
                        page.recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(page.recyclerView, LoadingFooter.State.Normal);
                    page.refreshAdapter();
                    // After a manual refresh the list is put back into refreshing state, and
                    // isManualRefresh is cleared so the button works again.
                    if (isManualRefresh) {
                        isManualRefresh = false;
                        recyclerView.setRefreshing(true);
                    }
                }
                break;
                // Appends a later page. If a refresh started meanwhile, the old rows are cleared
                // first.
                case MSG_HOME_NEXT_PAGE: { //首页加载下一页
                    homeHandler.removeMessages(MSG_HOME_NEXT_PAGE);
                    if (page.isRefreshing) {
                        page.homeAdapter.clear();
                        currentCounter = 0;
                    }
                    if (homeList != null && homeList.size() > 0) {
                        page.appendHomeData(homeList);
                    }
                    if (page.isRefreshing) {
                        page.isRefreshing = false;
                        page.recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(page.recyclerView, LoadingFooter.State.Normal);
                }
                break;
                // Resets the footer so load-more can try again.
                case MSG_HOME_NULL: { //首页请求数据为null
                    homeHandler.removeMessages(MSG_HOME_NULL);
                    RecyclerViewStateUtils.setFooterViewState(page.recyclerView, LoadingFooter.State.Normal);
                    page.refreshAdapter();
                }
                break;
                // During a refresh, the rows are cleared and, on page 0, the cached first page is
                // loaded. On a first load the pending page is dropped, and the cache is used only
                // if the list is still empty.
                case MSG_HOME_ERROR: {  //首页请求出错
                    homeHandler.removeMessages(MSG_HOME_ERROR);
                    page.recyclerView.refreshComplete();
                    if (page.isRefreshing) {
                        page.isRefreshing = false;
                        page.homeAdapter.clear();
                        if (pageIndex == 0) {
                            //第一页,读取缓存
                            loadCachedData();
                        }
                        ToastUtil.showToast(R.string.net_error_check_net, 3 * 1000);
                    } else {
                        PkLog.i(TAG, "here  2 is ");
                        //第一次加载出错,读取缓存
                        if (homeList != null) {
                            homeList.clear();
                        }
                        if (page.homeAdapter.getItemCount() == 0) {
                            loadCachedData();
                        }
                        RecyclerViewStateUtils.setFooterViewState(page.recyclerView, LoadingFooter.State.Normal);
                    }
                    page.refreshAdapter();
                }
                break;
                // After a refresh the list is only redrawn. During load-more the footer changes to
                // TheEnd.
                case MSG_HOME_END:   //首页加载到最后一页
                    homeHandler.removeMessages(MSG_HOME_END);
                    page.recyclerView.refreshComplete();
                    if (page.isRefreshing) {
                        page.isRefreshing = false;
                        page.refreshAdapter();
                    } else {
                        page.refreshAdapter();
                        RecyclerViewStateUtils.setFooterViewState(mainActivity, recyclerView, REQUEST_COUNT * (pageIndex + 1), LoadingFooter.State.TheEnd, null);
                    }
                    break;
                // Used for both banner and daily/preview results. Either one rebinds the header
                // from dailyAndPrevueList.
                case MSG_BANNER_DATA:  //Banner 数据
                    homeHandler.removeMessages(MSG_BANNER_DATA);
                    PkLog.i(TAG, "bannerEntityList:" + bannerList.size());
                    bindDailyAndPrevue(dailyAndPrevueList);
                    break;
                // Applies new history to an existing list, since MSG_HOME_FIRST_PAGE handles the
                // empty case. An existing "-14" row gets the new list and its paging resets. If
                // there is none, one is inserted at index 0. Empty history removes the row.
                case MSG_HISTORY_DATA:  //最近播放
                    homeHandler.removeMessages(MSG_HISTORY_DATA);
                    //更新homeList 当前是第一项，已经处理
                    if (homeList != null && homeList.size() >= 0 && homeAdapter != null && homeAdapter.getDataList() != null && homeAdapter.getDataList().size() > 0) {
                        if (historyList != null && historyList.size() > 0) {
                            boolean hasHistory = false;
                            for (HomeEntity item : homeAdapter.getDataList()) {
                                if (item.category_id.equals("-14")) {
                                    item.pageNum = 0;
                                    item.historyList = historyList;
                                    // The history row is always kept at data index 0, so that is
                                    // the item notified.
                                    wrapAdapter.notifyItemChanged(wrapAdapter.getAdapterPosition(false,0));
                                    hasHistory = true;
                                }
                            }
                            if (!hasHistory){
                                HomeEntity entity = new HomeEntity();
                                entity.category_id = "-14";
                                entity.category_type = 10;
                                entity.category_name = getResources().getString(R.string.movie_history);
                                entity.category_page_code = "X16"; // 跳转的时候会用到
                                entity.historyList = historyList;
                                entity.pageNum = 0;
                                homeAdapter.getDataList().add(0,entity);
                                page.refreshAdapter();
                            }
                        } else {
                            HomeEntity entity = null;
                            if (homeAdapter.getDataList() != null) {
                                for (HomeEntity item : homeAdapter.getDataList()) {
                                    if (item.category_id.equals("-14")) {
                                        if (item.historyList != null) {
                                            item.historyList.clear();
                                            item.historyList = null;
                                        }
                                        entity = item;
                                    }
                                }
                            }
                            if (entity != null)
                                homeAdapter.getDataList().remove(entity);
                            page.refreshAdapter();
                        }
                    }
                    break;
                // Applies new favorites to an existing list. The "-15" row sits at index 1 when a
                // history row exists and at 0 otherwise. For example, [history, A] becomes
                // [history, favorites, A]. Empty favorites remove the row.
                case MSG_COLLECT_DATA:  //收藏
                    homeHandler.removeMessages(MSG_COLLECT_DATA);
                    //更新homeList
                    if (homeList == null || homeList.size() < 0 || homeAdapter == null || homeAdapter.getDataList() == null || homeAdapter.getDataList().size() <= 0) {
                        // With no rows yet, MSG_HOME_FIRST_PAGE will insert the favorites row when
                        // the first page arrives.
                        return;
                    }
                    if (favoriteList != null && favoriteList.size() > 0) {
                        //添加 之前判断是否存在了
                        boolean hasFavorite = false;
                        boolean hasHistory = false;
                        for (HomeEntity item : homeAdapter.getDataList()) {
                            if (item.category_id.equals("-15")) {
                                item.favoriteList = favoriteList;
                                item.pageNum = 0;
                                hasFavorite = true;
                            }
                            if (item.category_id.equals("-14")) {
                                hasHistory = true;
                            }
                        }
                        if (!hasFavorite) {
                            HomeEntity entity = new HomeEntity();
                            entity.category_id = "-15";
                            entity.category_type = 20;
                            entity.category_name = getResources().getString(R.string.movie_collect);
                            entity.category_page_code = "X17"; // 跳转的时候会用到
                            entity.favoriteList = favoriteList;
                            entity.pageNum = 0;
                            if (!hasHistory) {
                                homeAdapter.getDataList().add(0, entity);
                            } else
                                homeAdapter.getDataList().add(1, entity);
                            page.refreshAdapter();
                        } else {
                            if (!hasHistory)
                                wrapAdapter.notifyItemChanged(wrapAdapter.getAdapterPosition(false,0));
                            else
                                wrapAdapter.notifyItemChanged(wrapAdapter.getAdapterPosition(false,1));
                        }
                    } else {
                        HomeEntity entity = null;
                        if (homeAdapter.getDataList() != null) {
                            for (HomeEntity item : homeAdapter.getDataList()) {
                                if (item.category_id.equals("-15")) {
                                    if (item.favoriteList != null) {
                                        item.favoriteList.clear();
                                        item.favoriteList = null;
                                    }
                                    entity = item;
                                }
                            }
                        }

                        if (entity != null)
                            homeAdapter.getDataList().remove(entity);
                        page.refreshAdapter();

                    }
                    break;
                // toggleCollect sets isClickCollect just before posting this, so the condition
                // holds and favorites are fetched again right away.
                case MSG_COLLECT_CHANGED:  //手动 添加或者取消关注
                    if (NetworkUtil.isNetworkAvailable(mainActivity)) { // 要网络
                        currentTime = System.currentTimeMillis();
                        if (PumpkinGlobal.getInstance().isClickCollect || PumpkinGlobal.getInstance().isDeleteCollect || currentTime - lastCollectTime >= REFRESH_INTERVAL_MS) {
                            // 1、手动点了下关注 2、手动取消过关注 3、距上次请求已达10分钟
                            PumpkinGlobal.getInstance().isClickCollect = false;
                            PumpkinGlobal.getInstance().isDeleteCollect = false;

                            homePresenter.getCollectMovies(0, COLLECT_COUNT);
                            lastCollectTime = currentTime;
                        }
                        recyclerView.refreshComplete();
                    }
                    break;
                // setStick posts this 100 ms after scrolling to position 0, then triggers a
                // refresh and hides the floating search bar.
                case MSG_SET_STICK: // 粘住顶部 就是滚动到首页最顶部
                    homeHandler.removeMessages(MSG_SET_STICK);
                    recyclerView.setRefreshing(true);
                    searchLayout.setVisibility(View.GONE);
                    searchHomeBtn.setVisibility(View.GONE);
                    homeTitle.setVisibility(View.GONE);
                    break;
                // Decides whether to show the renewal bar. It shows only when the renewal window
                // in USER_VIP_RENEW_DAYS is non-zero, the user is not overseas, auto status is
                // non-zero, and 0 < leftDays <= renew. With renew 7 and leftDays 3, "%s" in the
                // left-days text becomes 3. PAY_OK is reset to false after each check.
                case MSG_USER_DATA: //用户信息
                    homeHandler.removeMessages(MSG_USER_DATA);
                    userInfo = LoginUserManager.getInstance().getUserInfo();
                    int renew = SPUtils.getInstance().getInt("USER_VIP_RENEW_DAYS");
                    String userId = String.valueOf(userInfo.user_id);
                    SPUtils.getInstance().saveInt("USER_VIP_RENEW_STATUS", userInfo.user_auto_status);
                    //用户完成支付
                    boolean payOk = SPUtils.getInstance().getBoolean("PAY_OK");
                    if (renew != 0) {
                        if (userInfo != null) {
                            String endDate = userInfo.user_vip_end_date;
                            int leftDays;
                            // Right after a payment, the days left are counted directly from the
                            // end date.
                            if (payOk) {
                                leftDays = DateTools.getDataDayDiffCount(endDate) + 1;
                            } else {
                                if (userId != null && !TextUtils.isEmpty(userId) && !userId.equals(String.valueOf(userInfo.user_id))) {
                                    //当前账号和本地账号不同，清除本地数据。
                                    SPUtils.getInstance().deleteData("HOMEPAGE_VIP_SURPLUS_ISSHOW");
                                }
                                leftDays = PumpkinGlobal.getDueDate("HOMEPAGE_VIP_SURPLUS_ISSHOW", endDate) + 1;
                            }
                            SPUtils.getInstance().saveBoolean("PAY_OK", false);
                            if (!PumpkinGlobal.getInstance().isOverseas && leftDays <= renew && leftDays > 0) {
                                //小于可提示充值天数并大于0时提示
                                int autoStatus = userInfo.user_auto_status;
                                if (autoStatus == 0) {
                                    bottomVipLayout.setVisibility(View.GONE);
                                } else {
                                    bottomVipLayout.setVisibility(View.VISIBLE);
                                    String vipMsg = "";
                                    String leftMsg;
                                    vipMsg = SPUtils.getInstance().getString("VIP_SURPLUS_MSG");
                                    leftMsg = SPUtils.getInstance().getString("VIP_SURPLUS_MSGLEFT");
                                    SPUtils.getInstance().saveLong("VIP_SURPLUS_DATE", leftDays);
                                    leftMsg = leftMsg.replace("%s", "" + leftDays);
                                    String fullMsg = leftMsg + "," + vipMsg;
                                    bottomVipMsg.setText(fullMsg);
                                }
                            } else {
                                //大于提示天数不提示
                                bottomVipLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        bottomVipLayout.setVisibility(View.GONE);
                    }
                    break;
                // Updates the reservation status of the matching prevue in every category_type 5
                // row. Status 0 sets movie_reservation_status to 1, and 666 sets it to 0. The row
                // is then notified with an "update" payload.
                case MSG_PREVUE_UPDATE:
                    for (int i = 0; i < homeAdapter.getDataList().size(); i++) {
                        if (homeAdapter.getDataList().get(i).category_type == 5) {
                            List<HomeEntity.HomeDetailEntity> contentList = homeAdapter.getDataList().get(i).contents;
                            for (int j = 0; j < contentList.size(); j++) {
                                if (prevueMessageInfo != null && !prevueMessageInfo.getMovieID().equals("")) {
                                    if (contentList.get(j).prevue_id.equals(prevueMessageInfo.getMovieID())) {
                                        if (prevueMessageInfo.getStatus() == 0) { //预约
                                            contentList.get(j).movie_reservation_status = 1;
                                        } else if (prevueMessageInfo.getStatus() == 666) { //取消
                                            contentList.get(j).movie_reservation_status = 0;
                                        }
                                        homeAdapter.notifyItemChanged(i, "update"); //更新
                                    }
                                }

                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * NoFastClickUtils drops clicks that arrive too close together, so double taps do not open a
     * screen twice.
     */
    @Override
    public void onClick(View v) {
        // 防快速点击
        if (!NoFastClickUtils.noFastClick()) return;
        switch (v.getId()) {
            case R.id.search_home_btn:
            // Both search buttons switch MainActivity to fragment index 1.
            case R.id.search_btn:
                VCLogGlobal.getInstance().setActionLog("H1");
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).switchFragment(1);
                }
                break;
            // Requests page 0 with isManualRefresh set, so MSG_HOME_FIRST_PAGE replaces the list.
            // Clicks are ignored until that page has been applied.
            case R.id.btn_refresh:
                PkLog.i(TAG, "homeList is " + homeList.size());
                if (!isManualRefresh) {
                    if (NetworkUtil.isNetworkValidate(mainActivity)) {
                        isManualRefresh = true;
                        pageIndex = 0;
                        homePresenter.getHomeData(pageIndex, REQUEST_COUNT);
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
                break;
            case R.id.bottom_vip_rl_close:
                VCLogGlobal.getInstance().setActionLog("H29");
                bottomVipLayout.setVisibility(View.GONE);
                break;
            // Opens the payment web page from the URL stored in preferences. If it is missing, the
            // app config is fetched again.
            case R.id.bottom_vip_rl_continue:
                bottomVipLayout.setVisibility(View.GONE);
                if (SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL") != null) {
                    //获取新支付页面地址 跳转到webview
                    Intent intent = new Intent(getActivity(), PayWebActivity.class);
                    //H5_ANDROID_NEW_PAY_URL: 安卓的支付H5页。
                    String url = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");
                    if (url != null) {
                        intent.putExtra("PAY_H5_URL", url);
                        intent.putExtra("FROM_PAGE_CODE", "X11");  //菜单进入充值页
                        startActivity(intent);
                        SPUtils.getInstance().saveString("PAY_FROM_CODE", "X3");
                        VCLogGlobal.getInstance().setActionLog("U1");//菜单进入充值页
                    } else {
                        PumpkinAppGlobal.getInstance().getConfig();
                    }
                }
                break;
            // Needs the network and a bound daily recommendation before toggling the favorite.
            case R.id.home_daily_recommend_collect:  // 关注/取关
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    // 网络不可用
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                // 数据获取错误
                if (dailyEntity == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2 * 1000);
                    return;
                }
                // 数据获取错误
                if (dailyRecommendEntity == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2 * 1000);
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("H36",dailyRecommendEntity.movie_id+"");
                toggleCollect(); // 处理 添加/取消 关注
                break;
            case R.id.home_daily_recommend_play:  // 播放每日推荐
                if (NetworkUtil.isNetworkAvailable(mainActivity)) {
                    if (dailyEntity == null || dailyRecommendEntity == null) {
                        ToastUtil.showToast(R.string.text_wrong_data, 2 * 1000);
                        return;
                    }
                    VCLogGlobal.getInstance().setActionLog("H35", dailyRecommendEntity.movie_id+"");

                    // Builds the player parameters from the daily movie id and passes them with
                    // the daily category id.
                    InitParams initParams = new InitParams(dailyRecommendEntity.movie_id, 0, 0, -1, 0, 0);

                    Bundle bundle = new Bundle();
                    bundle.putString("CATEGORY_ID", dailyCategoryId);
                    bundle.putString("FROM_PAGE_CODE", "X34"); // 每日推荐到播放页
                    bundle.putSerializable("PLAYER_PARAMS", initParams);

                    startActivity(new Intent(mainActivity, HorizontalActivity.class).putExtra("PLAYER_BUNDLE_PARAMS", bundle));
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2 * 1000);
                }
                break;
            case R.id.home_daily_recommend_detail:
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    // 网络不可用
                    ToastUtil.showToast(R.string.net_error_check_net, 2 * 1000);
                    return;
                }
                // 数据获取错误
                if (dailyRecommendEntity == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2 * 1000);
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("H37", dailyRecommendEntity.movie_id + "");
                Intent videoDetailIntent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
                videoDetailIntent.putExtra("MOVIE_ID", Integer.valueOf(dailyRecommendEntity.movie_id));
                videoDetailIntent.putExtra("MOVIE_TYPE", dailyRecommendEntity.movie_type);
                videoDetailIntent.putExtra("CATEGORY_ID", dailyEntity.category_id);
                videoDetailIntent.putExtra("MOVIE_POSITION", 0);
                videoDetailIntent.putExtra("FROM_PAGE_CODE", "X3");
                startActivity(videoDetailIntent);
                break;
            default:
                break;
        }

    }
    /**
     * 收藏 每日推荐
     */
    private void toggleCollect() {
        // Makes MSG_COLLECT_CHANGED and the next onResume fetch favorites again.
        PumpkinGlobal.getInstance().isClickCollect = true;
        try {
            if (collectState == 0) {
                ToastUtil.showToast(getResources().getString(R.string.video_detail_collect_tip),2000);
                dailyRecommendCollect.setImageResource(R.drawable.icon_video_detail_collect_success);
                collectState = 1;
                Favorite favorite = DataUtils.getHomeDailyRecommendFavorite(dailyRecommendEntity);
                favorite.saveOrUpdateAsync("movie_id = ?", String.valueOf(favorite.movie_id));
            } else {
                ToastUtil.showToast(getResources().getString(R.string.video_detail_collect_delete_tip),2000);
                dailyRecommendCollect.setImageResource(R.drawable.icon_home_daily_collect);
                collectState = 0;
                LitePal.deleteAllAsync(Favorite.class, "movie_id = ?", String.valueOf(dailyRecommendEntity.movie_id));
            }
            homeHandler.sendEmptyMessage(MSG_COLLECT_CHANGED);
            UserFavoriteEntity favoriteEntity = new UserFavoriteEntity();
            UserFavorite userFavorite = new UserFavorite();
            userFavorite.movie_id = dailyRecommendEntity.movie_id;
            userFavorite.state = collectState;
            userFavorite.user_id = UserInfoGlobal.getInstance().getUserId();
            favoriteEntity.content = userFavorite;
            favoriteEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
            favoriteEntity.msg_type = "collection_movie";
            // The JSON form is only logged; the MQTT payload comes from MqttMessageFormat.
            String favoriteMessage = JSON.toJSONString(favoriteEntity);
            PumpkinGlobal.mMQTT.sendMqttMessage(MqttMessageFormat.collectionMovie(String.valueOf(userFavorite.user_id), String.valueOf(favoriteEntity.device_id), String.valueOf(userFavorite.movie_id), String.valueOf(userFavorite.state)), MQTT.message_type.OPERATE, mqttListener);
            PkLog.i(TAG, "favoriteMessage:" + favoriteMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs successful sends; incoming messages are ignored.
     */
    private MQTTClient.MQTTReceiveListener mqttListener = new MQTTClient.MQTTReceiveListener() {
        @Override
        public void sendMessageSuccess(int messageId, MQTT.message_type type) {
            PkLog.i(TAG, "sendMessageSuccess");
        }

        @Override
        public void receiveMessage(String data, MqttMessage message) { }
    };

    /**
     * banner 点击事件
     **/
    @Override
    public void bannerOnClickListener(String savePath, String movieId, int movieType, String position) {

        if (!NoFastClickUtils.noFastClick()) {
            return;
        }

        PkLog.d(TAG, "bannerOnClickListener movieType = " + movieType);
        if (movieType < 3) {
            //跳转到 详情页
            Intent videoDetailIntent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
            videoDetailIntent.putExtra("MOVIE_ID", Integer.valueOf(movieId));
            videoDetailIntent.putExtra("MOVIE_TYPE", movieType);
            videoDetailIntent.putExtra("CATEGORY_ID", "-16");
            videoDetailIntent.putExtra("MOVIE_POSITION", position);
            videoDetailIntent.putExtra("FROM_PAGE_CODE", "X3"); // 首页Banner - 跳转到详情
            startActivity(videoDetailIntent);
        } else if (movieType == 3 || movieType == 4){
            //跳转到分类页
            Intent intent = new Intent(getActivity(), MovieClassifyActivity.class);
            intent.putExtra("CATEGORY_ID", movieId);
            intent.putExtra("CATEGORY_NAME", savePath); // 分类名称
            intent.putExtra("FROM_PAGE_CODE", "X3"); // banner后跳转到分类影片
            intent.putExtra("TO_PAGE_CODE", "X5"); //分类影片TO页面
            intent.putExtra("CATEGORY_OUTSIDE_ID", "-16");
            startActivity(intent);
        }
        //首页轮播图播放_插入点 H17 -------------------------------------------
        VCLogGlobal.getInstance().setActionLog("H17", movieId + "", position);
    }

    @Override
    public void gotoCinemaVideoListener(View view, int itemViewType, String outCategoryName, String outCategoryId, int movieId, int movieType, String movedPosition) {
        if (!NoFastClickUtils.noFastClick()) {
            return;
        }
        PkLog.d(TAG, "gotoCinemaVideoListener movieType = " + itemViewType);
        //跳转到详情
        Intent intent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        intent.putExtra("CATEGORY_ID", outCategoryId);
        intent.putExtra("MOVIE_POSITION", movedPosition);
        intent.putExtra("FROM_PAGE_CODE", "X3");  // 首页 视频点击
        startActivity(intent);
        VCLogGlobal.getInstance().setActionLog("H7", outCategoryId + "|" + movieId, movedPosition);
    }

    @Override
    public void gotoUpComingCinemaVideoListener(View view, int itemType, String outCategoryId, String movieId, int movieType, String movedPosition) {
        if (!NoFastClickUtils.noFastClick()) {
            return;
        }
        // 只处理预告类型
        if (itemType != 5) {
            return;
        }
        Intent intent = new Intent(getActivity(), PrevueActivity.class);
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        PkLog.i(TAG + " - MovieDetailActivity2","movieType:" + movieType);
        intent.putExtra("CATEGORY_ID", outCategoryId);
        intent.putExtra("MOVIE_POSITION", movedPosition);
        intent.putExtra("FROM_PAGE_CODE", "X3");  // 首页预告 视频点击
        VCLogGlobal.getInstance().setActionLog("H7", outCategoryId + "|" + movieId, movedPosition);
        if (view != null) {
            PkLog.e(TAG + " - PPPPPP", "view not null");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth()/2, view.getHeight()/2,0,0);
            ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
        } else {
            PkLog.e(TAG + " - PPPPPP", "view is null");
            startActivity(intent);
        }
    }
    @Override
    public void historyAndCollectToCinemaListener(String outCategoryId, int movieId, int movieType, String movedPosition) {
        if (!NoFastClickUtils.noFastClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        PkLog.i(TAG + " - MovieDetailActivity2", "movieType:" + movieType);
        intent.putExtra("CATEGORY_ID", outCategoryId);
        intent.putExtra("MOVIE_POSITION", movedPosition);
        intent.putExtra("FROM_PAGE_CODE", "X3");  //首页 历史 视频点击
        startActivity(intent);
        PkLog.i(TAG + " - CCCC", "row1111:" + movedPosition);
        PkLog.i(TAG + " - CCCC", "categoryId:" + outCategoryId);
        if (outCategoryId.equals("-15")) {
            ///列表收藏影片_插入点 ：H9  ================================================================================================
            VCLogGlobal.getInstance().setActionLog("H9", movieId + "", movedPosition);
        } else if (outCategoryId.equals("-14")) {
            ///列表历史影片 点击_插入点 ：H8  ================================================================================================
            VCLogGlobal.getInstance().setActionLog("H8", movieId + "", movedPosition);
        }
    }

    @Override
    public void orderbuttonclick(String seriesId, int movieId, int toStatus, String position, int movieType) {
        homePresenter.getAddOrDelReservation(movieId, movieType);
    }

    /**
     *  可通过 getInstance() 获取对应实例
     */
    public static FragmentHomePage getInstance() {

        if (instance == null) {
            synchronized (FragmentHomePage.class) {
                if (instance == null) {
                    instance = new FragmentHomePage();
                    return instance;
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing before the view exists.
     */
    public void setStick() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            homeHandler.sendEmptyMessageDelayed(MSG_SET_STICK, 100);
        }
    }

    /**
     * Undoes the receiver and observer registrations made in onCreateView and onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null)
            getActivity().unregisterReceiver(actionReceiver);
        PrevueObservable.getInstance().deleteObserver(this);
    }

    /**
     * Reloads the daily header when favorites change elsewhere, but only when
     * PumpkinGlobal.vipStatus is 2. A removal reloads only if it concerns the movie currently
     * recommended.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionName = intent.getAction();
            if (TextUtils.isEmpty(actionName)){
                return;
            }
            if (PumpkinGlobal.getInstance().vipStatus != 2) {
                return;
            }
            if (actionName.equals("DELETE_COLLECTION")) {
                int movieId = intent.getIntExtra("MOVIE_ID", 0);
                if (movieId == 0) {
                    return;
                }
                if (dailyRecommendEntity == null) {
                    return;
                }
                if (dailyRecommendEntity.movie_id == movieId) {
                    //如果删除推荐
                    homePresenter.getDailyAndPrevueData();
                }
            } else if (actionName.equals("delete_all_collection_movie")) {
                homePresenter.getDailyAndPrevueData();
            } else if (actionName.equals("ADD_COLLECTION")) {
                homePresenter.getDailyAndPrevueData();
            }
        }
    };
    /**
     * May be called from any thread, so it only stores the value and leaves the adapter changes to
     * HomeHandler.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg != null) {
            prevueMessageInfo = (PrevueObservable.PrevueMessageInfo) arg;
            PkLog.i(TAG, "update   getMovieID:" + prevueMessageInfo.getMovieID() + "  getStatus:" + prevueMessageInfo.getStatus());
            homeHandler.sendEmptyMessage(MSG_PREVUE_UPDATE);
        }
    }

    /**
     * Listens for the three favorite-change actions. Nothing is registered if the fragment is not
     * attached.
     */
    private void registerActionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DELETE_COLLECTION");
        intentFilter.addAction("ADD_COLLECTION");
        intentFilter.addAction("delete_all_collection_movie");
        if (getActivity() != null)
            getActivity().registerReceiver(actionReceiver, intentFilter);
    }
}
