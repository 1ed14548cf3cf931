/*
 * Runs the detail screen for one movie or one TV series. It reads launch extras, then asks
 * MovieDetailPresenter for the detail, similar movies and the first comment page, and renders the
 * answers when the presenter calls back through the MovieDetailView methods. Each callback stores
 * its result in a field and posts a message code to DetailHandler, which does the UI work on the
 * main thread; TabSetupTask builds the similar/comment tabs once comments have arrived. Favorite
 * and rating actions change local state before sending an MQTT message, and downloads go through
 * DownloadManager. The fields movieDetail, currentSeason, seasonId, episodeIndex and cacheState
 * are shared by rendering, playback launch and downloading; actions that need them first check
 * that movieDetail has loaded.
 */
package com.galderen.movie.activity.moviedetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galderen.movie.R;
import com.galderen.movie.activity.BaseMovieActivity;
import com.galderen.movie.activity.classify.ClassifyErrorActivity;
import com.galderen.movie.activity.commentdetail.CommentDetailActivity;
import com.galderen.movie.activity.commentfilm.IssueCommentActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.moviecache.CacheMoviesActivity;
import com.galderen.movie.activity.moviedetail.adapter.FragmentAdapter;
import com.galderen.movie.activity.moviedetail.adapter.TeleplayEpisodeAdapter;
import com.galderen.movie.activity.moviedetail.adapter.TeleplaySeasonAdapter;
import com.galderen.movie.activity.moviedetail.fragment.DetailCommentFragment;
import com.galderen.movie.activity.moviedetail.fragment.DetailSimilarFragment;
import com.galderen.movie.activity.moviedetail.presenter.MovieDetailPresenter;
import com.galderen.movie.activity.moviedetail.presenter.MovieDetailPresenterImpl;
import com.galderen.movie.activity.moviedetail.view.MovieDetailView;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.entity.addordelreview.AddOrDelReviewResult;
import com.galderen.movie.entity.addordelreview.CommitAddOrDelReviewBody;
import com.galderen.movie.entity.appraise.UserAppraise;
import com.galderen.movie.entity.appraise.UserAppraiseEntity;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.favorite.UserFavorite;
import com.galderen.movie.entity.favorite.UserFavoriteEntity;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.videodetail.DetailCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.entity.videodetail.MovieDetailResult;
import com.galderen.movie.entity.videodetail.MovieDownloadUrlEntity;
import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.DownloadManager;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.MovieDetailFastBlurUtil;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.UMShareUtils;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.CacheConfirmDialog;
import com.galderen.movie.view.NestingViewPager;
import com.galderen.movie.view.customdialog.MovieDetailCommentDialog;
import com.galderen.movie.view.customdialog.ReminderDialog;
import com.galderen.movie.view.customdialog.TeleplayEpisodeDialog;
import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.utils.AppInitializer;
import com.galderen.vcinemalibrary.utils.DipUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.TimeUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.litepal.LitePal;

/**
 * Acts as the MovieDetailView for the presenter, as click handler for its own views, and as
 * listener for the season and episode adapters, the comment fragment and the reply dialog, so user
 * input and presenter results land in methods of this class.
 */
public class MovieDetailAndCommentActivity extends BaseMovieActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
        TeleplayEpisodeAdapter.OnRecyclerItemListener, TeleplaySeasonAdapter.OnRecyclerItemListener, DetailCommentFragment.OnClickCommentContentListener,
        MovieDetailView, MovieDetailCommentDialog.OnSendCommentClickListener {
    /**
     * Holds this activity for use as a Context inside anonymous listeners and runnables; onCreate
     * sets it before any view or presenter work.
     */
    private MovieDetailAndCommentActivity activity = null;
    private MovieDetailPresenter presenter = null;
    private static final String TAG = MovieDetailAndCommentActivity.class.getSimpleName();
    /**
     * Page size sent with each comment request; onCreate and the refresh button both ask for
     * PAGE_COUNT comments starting at pageNumber.
     */
    private static final int PAGE_COUNT = 10;
    /**
     * Message codes for DetailHandler. Each value selects one case in handleMessage, and that case
     * first removes other pending messages with the same code, so repeated sends before the
     * handler runs collapse into one. The values only need to differ from each other.
     */
    private static final int MSG_MOVIE_DETAIL = 90000; // 获取影片详情
    private static final int MSG_DETAIL_COMMENT = 90001; // 获取评论成功
    private static final int MSG_FAVORITE = 90002; // 添加或取消收藏
    private static final int MSG_APPRAISE = 90003; // 影片评价
    private static final int MSG_APPRAISE_DONE = 90004; // 影片评价成功
    private static final int MSG_DOWNLOAD_MOVIE = 90005; // 下载影片
    private static final int MSG_DOWNLOAD_TELEPLAY = 90006; // 下载电视剧
    private static final int MSG_DOWNLOAD_STARTED = 90007; // 开始下载
    private static final int MSG_SHOW_COVER = 90008; // 播放视频
    private static final int MSG_SHOW_APPRAISE_POPUP = 90009; // 显示影片评价对话框
    /**
     * Sent only with a delay, from onConfigurationChanged, to take the landscape cover away again.
     */
    private static final int MSG_HIDE_COVER = 90011; // 隐藏CoverView
    private ImageView downloadIcon; // 下载图标
    private TextView collectText, appraiseText; // 收藏，评价
    private LinearLayout seasonLayout; // 电视剧集数
    private RecyclerView seasonRecycler; // 电视剧集数列表
    private LinearLayout episodeLayout; // 电视剧剧集布局
    private TextView episodeTitle; // 剧集
    private TextView episodeReminder; // 更新数
    private RecyclerView episodeRecycler; // 电视剧剧集列表
    private LinearLayout recommendLayout;
    private TabLayout tabLayout;
    private NestingViewPager viewPager;
    private View emptyView;
    private Button refreshButton;
    private LinearLayout coverLayout;
    private TextView vodFlagText;
    private LinearLayoutManager seasonLayoutManager, episodeLayoutManager;
    /**
     * Replaced in readIntentExtras by the FROM_PAGE_CODE extra; getStringExtra yields null when
     * that extra is absent, so after launch this may be null rather than the default.
     */
    private String fromPageCode = "XX";
    private boolean fromSplash;
    private boolean fromHotSearch;
    private boolean fromCountryAllSearch;
    private MovieDetailCommentDialog commentDialog;
    private View coverView = null;
    private TeleplaySeasonAdapter seasonAdapter = null;
    private TeleplayEpisodeAdapter episodeAdapter = null;
    /**
     * Filled by TabSetupTask in the same order, so index i of tabTitles and index i of fragments
     * belong to the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Both fragments are created once with the activity and handed to the FragmentAdapter by
     * TabSetupTask; the broadcast receiver and the reply callbacks call commentFragment directly.
     */
    private DetailSimilarFragment similarFragment = new DetailSimilarFragment();
    private DetailCommentFragment commentFragment = new DetailCommentFragment();
    /**
     * Rebuilt from the download store on every call to getMovieDownloadState or
     * getEpisodeDownloadState, so the empty list is replaced before it is read.
     */
    private List<VideoDownloadInfo> downloadInfoList = new ArrayList<>();
    private CircleImageView userHeadView;
    @Override
    protected String getLogType() {
        return null;
    }

    /**
     * Swipe-back is turned off only when the category id is exactly "-41"; a null or empty
     * category id allows it.
     */
    @Override
    protected boolean isSupportSwipeBack() {
        if (!TextUtils.isEmpty(categoryId)) {
            if (categoryId.equals("-41")) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean openListener() {
        return false;
    }

    @Override
    public void onBackClick() {

    }


    /**
     * selectedIndex is the tab to open from the launch intent; episodeIndex is zero-based within
     * currentSeason's episode list; currentSeriesId is that episode's id as passed to the player.
     * cacheState drives the download icon: 0 cannot download, 1 can download, 2 in progress, 3
     * finished. noFinishedCount mirrors the size of the unfinished-task list.
     */
    private int selectedIndex, noFinishedCount, currentSeriesId, cacheState, episodeIndex;
    private boolean isPaused,autoLighting;
    /**
     * Created during field initialisation, which runs on the main thread while the activity is
     * constructed, so the no-argument Handler is bound to the main looper and every handled
     * message runs on the UI thread.
     */
    private DetailHandler handler = new DetailHandler(this);
    /**
     * Posted by MSG_DETAIL_COMMENT, and it reposts itself while comments are not yet loaded;
     * onDestroy removes it from the handler so it cannot touch views after the screen is gone.
     */
    private TabSetupTask tabSetupTask = new TabSetupTask();
    /**
     * episodeDialog picks an episode to play; downloadEpisodeDialog picks episodes to download
     * together with a resolution list. A new instance is created each time either is opened.
     */
    private TeleplayEpisodeDialog episodeDialog = null, downloadEpisodeDialog = null;
    /**
     * 0 means no season chosen yet. readIntentExtras may fill it from watch history; otherwise
     * showMovieDetail takes the first season's id, and the season onItemView replaces it when the
     * user switches seasons.
     */
    private int seasonId = 0;
    /**
     * Set to the download record whose file still exists when a movie or episode is found
     * finished; a later lookup that finds nothing leaves the previous value in place.
     */
    private VideoDownloadInfo cachedDownloadInfo = null;
    private MovieDetailEntity movieDetail = null; // 影片详情
    private MovieDetailEntity.MovieSeasonEntity currentSeason = null;
    private MoviesResult similarMovies = null; // 相似影片
    /**
     * favoriteState is 1 when favourited and 0 otherwise. appraiseState is 1 for like, -1 for
     * dislike and 0 for no rating, matching the branches in updateAppraiseState.
     */
    private int favoriteState = 0, appraiseState = 0;
    private DetailCommentSplendidAndNormalEntity selectedComment;
    private int commentPosition, userId;
    private int pageNumber;
    /**
     * Defaults to "none" and is replaced with the comment _id each time a reply thread is opened
     * in onClickMessage.
     */
    private String lastCommentId = "none";
    /**
     * Callback passed with the favorite and like MQTT messages; it only logs a successful send and
     * ignores incoming messages.
     */
    private MQTTClient.MQTTReceiveListener mqttReceiveListener = new MQTTClient.MQTTReceiveListener() {

        @Override
        public void sendMessageSuccess(int messageId, MQTT.message_type type) {
            PkLog.i(TAG, "sendMessageSuccess");
        }

        @Override
        public void receiveMessage(String topic, MqttMessage mqttMessage) {

        }
    };
    /**
     * commentLoaded gates TabSetupTask, which keeps rescheduling itself until it is true.
     * recommendLoaded, together with a non-null similarMovies, decides whether the similar tab is
     * added.
     */
    private boolean commentLoaded, recommendLoaded;
    private String seasonNumberText;
    /**
     * Latest comment response. It is kept so the fragment can read it back through getCommentData
     * and so TabSetupTask can put the comment count into the tab title.
     */
    private DetailCommentResult commentResult;
    private MovieDownloadUrlEntity downloadUrlEntity;
    private LinearLayout issueCommentLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingLayout;
    private RelativeLayout backdropLayout;
    private String movieName;
    private String splendidMovieId;
    private TextView R_score_flag;//评分
    private TextView titleText;//标题，影片名字

    private String infoLine;
    private int movieId;
    private int movieType;
    private String categoryId;
    private String categoryPageType;
    private String categoryOutsideId;
    private String moviePosition = "";
    private ImageView leftButton;
    private ImageView backdropImage;
    private AppBarLayout appBarLayout;
    private RelativeLayout stickyLayout;
    private LinearLayout playVideoLayout;
    private ImageView playVideoImage;
    private TextView playVideoText;
    private LinearLayout posterBlurLayout;
    private LinearLayout topLayout;
    private TextView informationText;
    private TextView synopsisText;
    private TextView directorText;
    private TextView actorText;
    private TextView horrorTipText;
    private LinearLayout collectLayout;
    private LinearLayout appraiseLayout;
    private LinearLayout downloadLayout;
    private LinearLayout shareLayout;
    private ImageView collectImage;
    private ImageView appraiseImage;



    /**
     * Registered in onCreate and unregistered in onDestroy. A reload broadcast only changes the
     * episode id that the play button will send; the two comment actions forward the comment id to
     * commentFragment.
     */
    private BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case "reload_movie_detail_data":
                    // An extra of 0, or an absent extra, leaves currentSeriesId unchanged, so only
                    // a real episode id overrides the one chosen from history.
                    int castSeriesId = intent.getIntExtra("castSeriesId", 0);
                    if (castSeriesId != 0) {
                        currentSeriesId = castSeriesId;
                    }
                    break;
                case "DELETE_COMMENT":
                    String commentsId = intent.getStringExtra("COMMENT_ID");
                    // A delete without a comment id is dropped, while the refresh case below
                    // passes its id on even when it is null.
                    if (TextUtils.isEmpty(commentsId)) return;
                    commentFragment.deleteMovieComment(commentsId);
                    break;
                case "REFRESH_SINGLE_COMMENT":
                    String refreshCommentsId = intent.getStringExtra("COMMENT_ID");
                    PkLog.d(TAG, "REFRESH_SINGLE_COMMENT commentsId = " + refreshCommentsId);
                    commentFragment.updateMovieComment(refreshCommentsId);
                    break;
            }
        }
    };

    /**
     * Order matters here: the layout must be set before findViewById runs in initViews, activity
     * must be assigned before initViews uses it as a Context, and the presenter must exist before
     * the requests below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_movie_detail_with_comment);
        registerReceivers();
        activity = this;
        showProgressDialog(activity);
        // The auto-lighting setting is read once here and written back on every onResume, so the
        // value from creation time is restored each time the screen returns.
        autoLighting = PumpkinGlobal.getInstance().getIsAutoLightingSetting();
        presenter = new MovieDetailPresenterImpl(this);
        readIntentExtras();
        initViews();
        initListeners();

        // 通过网络获取数据
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // The three requests are sent together and answer independently. With no network none
            // are sent and the empty view is shown instead; the refresh button repeats the same
            // three calls.
            presenter.getMovieDetail(movieId, seasonId);
            presenter.getRecommendMovies(movieId);
            userId = UserInfoGlobal.getInstance().getUserId();
            GetDetailCommentBody body = new GetDetailCommentBody();
            body.user_id = userId;
            body.movie_id = movieId + "";
            body.page_count = PAGE_COUNT;
            body.page_number = pageNumber;
            presenter.getDetailCommentData(body);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            dismissProgressDialog();
        }
        /** 海报高度的 1/3 加上顶部间距 */
        float titleSize = getResources().getDimension(R.dimen.base_dimen_388);
        float titleHeight = getResources().getDimension(R.dimen.base_dimen_70);
        // The threshold is a third of the poster height plus its top margin; for example, a 390 px
        // poster dimension and a 70 px margin give 130 + 70 = 200 px.
        scrollThreshold = titleSize / 3.0f + titleHeight;
    }
    private float scrollThreshold;

    /**
     * Reconciles download states with the download store when the screen comes back. An episode or
     * movie still marked 2 (downloading) or 3 (finished) without a matching record is set back to
     * 1, so it can be downloaded again. Episodes are checked only when the season has at least one
     * record; the movie branch also resets cacheState and the icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        PumpkinGlobal.getInstance().setAutoLighting(autoLighting);
        // The black cover is shown just before the player is launched; hiding it here clears it
        // when the user returns. It exists only after the ViewStub has been inflated.
        if (coverView != null) coverLayout.setVisibility(View.GONE);
        if (movieDetail != null && movieDetail.movie_type == 2) {
            if (currentSeason != null && seasonId != 0) {
                List<VideoDownloadInfo> infos = PumpkinGlobal.getInstance().mloadOperator.getTeleplayList(seasonId);
                boolean noExists = true;
                for (MovieDetailEntity.MovieSeriesEntity series : currentSeason.movie_series_list) {
                    // Reset for each episode so that a match found for one episode does not carry
                    // over to the next; an episode matches when its movie_id equals a record's
                    // teleplay_episode_id.
                    noExists = true;
                    if (infos != null && infos.size() != 0) {
                        for (VideoDownloadInfo info : infos) {
                            if (series.movie_id == info.teleplay_episode_id) {
                                noExists = false;
                            }
                        }
                        if (noExists) {
                            if (series.movie_download_state == 3 ||
                                    series.movie_download_state == 2) {
                                series.movie_download_state = 1;
                            }
                        }
                    }
                }
            }

        } else if (movieDetail != null && movieDetail.movie_type == 1) {
            if (PumpkinGlobal.getInstance().mloadOperator.getVideoDownloadInfo(movieDetail.movie_id) == null) {
                if (movieDetail.movie_download_state == 3 ||
                        movieDetail.movie_download_state == 2) {
                    movieDetail.movie_download_state = 1;
                    cacheState = 1;
                    downloadIcon.setImageResource(R.drawable.icon_video_detail_download);
                }
            }
        }
    }

    /** 获取参数 */
    private void readIntentExtras() {
        // Copies launch extras into fields: absent int extras become 0, absent booleans false and
        // absent strings null. For a series, the first History row saved for this movie supplies
        // the season to open.
        selectedIndex = getIntent().getIntExtra("MOVIE_DETAIL_DEFAULT_TAB", 0);
        splendidMovieId = getIntent().getStringExtra("FROM_SPLENDID_MOVIE_ID");
        userId = UserInfoGlobal.getInstance().getUserId();
        movieId = getIntent().getIntExtra("MOVIE_ID", 0);
        movieType = getIntent().getIntExtra("MOVIE_TYPE", 0);
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        PkLog.d(TAG, "mCategoryId = " + categoryId);
        categoryPageType = getIntent().getStringExtra("CATEGORY_PAGE_TYPE");
        categoryOutsideId = getIntent().getStringExtra("CATEGORY_OUTSIDE_ID");
        fromPageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
        moviePosition = getIntent().getStringExtra("MOVIE_POSITION");
        fromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);
        fromHotSearch = getIntent().getBooleanExtra("IS_FROM_HOT_SEARCH", false);
        fromCountryAllSearch = getIntent().getBooleanExtra("IS_FROM_COUNTRY_ALL_SEARCH", false);
        if (movieType == 2) {
            List<History> listHistory = LitePal.select().where("movie_id = ?", String.valueOf(movieId)).find(History.class);
            if (listHistory != null && listHistory.size() != 0) {
                seasonId = listHistory.get(0).movie_season_id;
            }
        }
        AppInitializer.init();
        // A MOVIE_ID of 0, or none at all, shows a toast and calls finish().
        if (movieId == 0) {
            ToastUtil.showToast(R.string.movie_id_no_data, 2000);
            finish();
        }
    }

    /** 初始化控件 包括修改标题文字颜色 */
    private void initViews() {
        // Looks up every view and configures the collapsing toolbar and both horizontal lists. The
        // lists get their adapters here but their layout managers only in showMovieDetail, so they
        // lay out nothing until detail data arrives.
        userHeadView = (CircleImageView)findViewById(R.id.comment_user_head);
        backdropLayout = (RelativeLayout) findViewById(R.id.layout_backdrop);
        vodFlagText = (TextView)findViewById(R.id.tv_pumpkin_vod_flag);
        R_score_flag = (TextView)findViewById(R.id.tv_pumpkin_movie_score_flag);
        titleText = (TextView)findViewById(R.id.txt_title);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_efefef));
        collapsingLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingLayout);
        // The collapsing layout's own title stays off; titleText is used instead, and
        // onOffsetChanged shows or hides it as the app bar moves.
        collapsingLayout.setTitleEnabled(false); //初始化不显示标题
        collapsingLayout.setExpandedTitleGravity(Gravity.CENTER); //展开时title的gravity
        collapsingLayout.setCollapsedTitleGravity(Gravity.CENTER); //折叠后title的gravity
        collapsingLayout.setExpandedTitleColor(ContextCompat.getColor(this, R.color.color_222222)); //toolbar展开后的字体颜色
        collapsingLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.color_222222)); //折叠后字体颜色

        leftButton = (ImageView) findViewById(R.id.left_button);
        backdropImage = (ImageView) findViewById(R.id.image_backdrop);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        stickyLayout = (RelativeLayout) findViewById(R.id.layout_sticky_content);
        playVideoLayout = (LinearLayout) findViewById(R.id.layout_play_video);
        playVideoImage = (ImageView) findViewById(R.id.image_play_video);
        playVideoText = (TextView) findViewById(R.id.txt_play_video);
        posterBlurLayout = (LinearLayout) findViewById(R.id.image_poster_blur);
        topLayout = (LinearLayout) findViewById(R.id.layout_movie_detail_top);
        informationText = (TextView) findViewById(R.id.txt_information);
        synopsisText = (TextView) findViewById(R.id.txt_synopsis);
        directorText = (TextView) findViewById(R.id.txt_director);
        actorText = (TextView) findViewById(R.id.txt_actor);
        horrorTipText = (TextView) findViewById(R.id.txt_tip_horror);
        collectLayout = (LinearLayout) findViewById(R.id.ll_collect);
        appraiseLayout = (LinearLayout) findViewById(R.id.ll_appraise);
        downloadLayout = (LinearLayout) findViewById(R.id.ll_download);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        collectImage = (ImageView) findViewById(R.id.img_collect);
        appraiseImage = (ImageView) findViewById(R.id.img_appraise);
        downloadIcon = (ImageView) findViewById(R.id.img_download);
        collectText = (TextView) findViewById(R.id.txt_collect);
        appraiseText = (TextView) findViewById(R.id.txt_appraise);
        seasonLayout = (LinearLayout) findViewById(R.id.ll_season);
        seasonRecycler = (RecyclerView) findViewById(R.id.teleplay_season_recyclerview);
        episodeLayout = (LinearLayout) findViewById(R.id.ll_teleplay_episode);
        episodeTitle = (TextView) findViewById(R.id.txt_teleplay_episode_title);
        episodeReminder = (TextView) findViewById(R.id.txt_episode_reminder);
        episodeRecycler = (RecyclerView) findViewById(R.id.teleplay_recyclerview);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend);
        // Hidden until MSG_DETAIL_COMMENT makes the tab area visible.
        recommendLayout.setVisibility(View.GONE);
        tabLayout = (TabLayout) findViewById(R.id.detail_tablayout);
        tabLayout.setTabTextColors(R.color.color_222222,R.color.color_222222);
        viewPager = (NestingViewPager) findViewById(R.id.detail_viewpager);
        emptyView = findViewById(R.id.empty_view);
        refreshButton = (Button)findViewById(R.id.btn_refresh);
        refreshButton.setVisibility(View.VISIBLE);
        //seasonRecycler集数
        seasonLayoutManager = new LinearLayoutManager(activity);
        // The season chips scroll horizontally. Nested scrolling is switched off so that flinging
        // this list does not drive the collapsing app bar.
        seasonLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        seasonLayoutManager.setSmoothScrollbarEnabled(true);
        seasonLayoutManager.setAutoMeasureEnabled(true);
        seasonRecycler.setHasFixedSize(true);
        seasonRecycler.setNestedScrollingEnabled(false);

        seasonAdapter = new TeleplaySeasonAdapter(activity);
        seasonRecycler.setAdapter(seasonAdapter);
        seasonAdapter.notifyDataSetChanged();
        //episodeRecycler
        episodeLayoutManager = new LinearLayoutManager(activity);
        // Same set-up for the episode strip, except that nested scrolling stays enabled.
        episodeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        episodeLayoutManager.setSmoothScrollbarEnabled(true);
        episodeLayoutManager.setAutoMeasureEnabled(true);
        episodeRecycler.setHasFixedSize(true);

        episodeAdapter = new TeleplayEpisodeAdapter(activity);
        episodeRecycler.setAdapter(episodeAdapter);
        episodeAdapter.notifyDataSetChanged();
        issueCommentLayout = (LinearLayout) findViewById(R.id.issue_comment);
        // Gives press feedback on the play button by swapping the icon and text colour on down,
        // and restoring them on up or cancel. Returning false leaves the event unconsumed, so the
        // click listener still fires.
        playVideoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    playVideoImage.setImageResource(R.drawable.icon_play_video_selected);
                    playVideoText.setTextColor(getResources().getColor(R.color.color_9aefefef));

                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    playVideoImage.setImageResource(R.drawable.icon_play_movie);
                    playVideoText.setTextColor(getResources().getColor(R.color.color_efefef));

                }
                return false;
            }
        });
        //设置发起评论头像
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        // Only a logged-in user has profile data; otherwise the reply avatar keeps its layout
        // default.
        if(userInfo!=null){
            GlideUtils.loadCircleImageView(MovieDetailAndCommentActivity.this,userInfo.user_photo,userHeadView,R.drawable.logo_about,R.drawable.logo_about);
            userHeadView.handleGender(userInfo.user_gender);
        }
    }

    /** 注册监听 */
    private void initListeners() {
        // Must run after initViews, since it uses the views and adapters created there. Season and
        // episode adapter clicks arrive at the two onItemView overloads, and comment taps at
        // onClickCommentContent and onClickMessage.
        appBarLayout.addOnOffsetChangedListener(this);
        playVideoLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        appraiseLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        episodeTitle.setOnClickListener(this);
        episodeReminder.setOnClickListener(this);
        seasonAdapter.setOnItemClickListener(this);
        episodeAdapter.setOnItemClickListener(this);
        issueCommentLayout.setOnClickListener(this);
        commentFragment.setOnClickCommentContentListener(this);
    }

    /** 显示电影详情 */
    private void showMovieDetail(MovieDetailEntity movieDetailEntity) {
        // Renders one detail response into the header, the season and episode lists, the info line
        // and the action buttons. It also sets currentSeason, seasonId, episodeIndex,
        // currentSeriesId and cacheState, which play and download use later. It runs again after a
        // season switch with that season's data. A null entity skips everything except hiding the
        // vod flag and the score.
        if (movieDetailEntity != null) {
            ScreenUtils.getScreenWidth(activity);
            String url = "";
            RequestOptions options = new RequestOptions().placeholder(R.drawable.pic_big_default)
                    .error(R.drawable.pic_big_default).priority(Priority.HIGH);
            // Width and height are pixel sizes from dimension resources; they size the poster box
            // and also fill the image URL template.
            int width = this.getResources().getDimensionPixelSize(R.dimen.base_dimen_268);
            int height = this.getResources().getDimensionPixelSize(R.dimen.base_dimen_388);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(width, height);
            linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayoutParams.topMargin = this.getResources().getDimensionPixelSize(R.dimen.base_dimen_70);
            backdropLayout.setLayoutParams(linearLayoutParams);
            if (movieDetailEntity.movie_image_url != null && !"".equals(movieDetailEntity.movie_image_url)) {
                // The image URL is a template. With a 268×388 px poster size, a template ending in
                // "<width>x<height>" becomes "268x388". An empty URL shows the default picture and
                // also skips the blurred background below, because url stays empty.
                url = movieDetailEntity.movie_image_url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
                Glide.with(PumpkinGlobal.getInstance().mContext).load(url).apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(backdropImage);
            } else {
                backdropImage.setImageResource(R.drawable.pic_big_default);
            }
            movieName = movieDetailEntity.movie_name;
            titleText.setText(movieName);

            if (movieDetailEntity.movie_type == 1) {//电影
                seasonLayout.setVisibility(View.GONE);
                episodeLayout.setVisibility(View.GONE);
                // For a movie, cacheState comes from the download store and the info line ends
                // with the formatted running time.
                cacheState = getMovieDownloadState(movieId);
                seasonNumberText = TimeUtil.formatTimeToString(movieDetailEntity.movie_duration);
            } else { //电视剧
                if (movieDetailEntity.movie_season_is_show == 1) {
                    seasonLayout.setVisibility(View.VISIBLE);
                } else {
                    seasonLayout.setVisibility(View.GONE);
                }
                seasonNumberText = movieDetailEntity.movie_season_number_str;
                // The season list is replaced wholesale. In the loop, the season whose id equals
                // seasonId is highlighted and scrolled to, while currentSeason becomes the last
                // season that carries a non-empty episode list. For seasons [A empty, B with 8
                // episodes, C empty], currentSeason is B whatever seasonId is.
                if (movieDetailEntity.movie_season_list != null) {
                    seasonRecycler.setLayoutManager(seasonLayoutManager);
                    if (seasonAdapter.getDataList() != null) {
                        seasonAdapter.getDataList().clear();
                    }
                    seasonAdapter.addAll(movieDetailEntity.movie_season_list);
                    seasonAdapter.notifyDataSetChanged();
                    for (int i = 0; i < movieDetailEntity.movie_season_list.size(); i++) {
                        if (seasonId == movieDetailEntity.movie_season_list.get(i).movie_id) {
                            seasonAdapter.setChoiceSeason(i);
                            seasonLayoutManager.scrollToPosition(i);
                        }
                        if (movieDetailEntity.movie_season_list.get(i).movie_series_list != null &&
                                movieDetailEntity.movie_season_list.get(i).movie_series_list.size() > 0) {
                            currentSeason = movieDetailEntity.movie_season_list.get(i);
                        }
                    }
                    // When no season was saved or chosen, the first listed season becomes
                    // seasonId; this needs the season list to be non-empty.
                    if (seasonId == 0) {
                        seasonId = movieDetailEntity.movie_season_list.get(0).movie_id;
                    }
                    if (currentSeason != null && currentSeason.movie_series_list != null &&
                            currentSeason.movie_series_list.size() > 0) {
                        // With 8 of 12 episodes released, the reminder is built from "8" and "12";
                        // once all are out, the server's total text is shown.
                        if (currentSeason.movie_series_list.size() < currentSeason.movie_total_number) {
                            episodeReminder.setText(getResources().getString(R.string.teleplay_episode_update_count,
                                    currentSeason.movie_series_list.size() + "", currentSeason.movie_total_number +""));
                        } else {
                            episodeReminder.setText(currentSeason.movie_total_number_str);
                        }
                        List<History> histories = LitePal.select()
                                .where("movie_season_id = ?", String.valueOf(seasonId)).find(History.class);
                        if (histories != null && histories.size() != 0) {
                            // History stores a 1-based episode index, so a stored 3 selects
                            // episodeIndex 2.
                            episodeIndex = histories.get(0).movie_season_series_index - 1;
                        }
                        // An index outside the episode list falls back to the first episode. In
                        // that case the episode's download state is not looked up here, and only
                        // the 0-to-1 step below applies.
                        if (episodeIndex < currentSeason.movie_series_list.size() && episodeIndex >= 0) {
                            cacheState = getEpisodeDownloadState(seasonId,
                                    currentSeason.movie_series_list.get(episodeIndex).movie_id);
                        } else {
                            episodeIndex = 0;
                        }
                        currentSeriesId = currentSeason.movie_series_list.get(episodeIndex).movie_id;
                        // In the series branch the download button is not shown as disabled: a
                        // cacheState of 0 is raised to 1.
                        if (cacheState == 0) {
                            cacheState = 1;
                        }
                        episodeLayout.setVisibility(View.VISIBLE);
                        episodeRecycler.setLayoutManager(episodeLayoutManager);
                        if (episodeAdapter.getDataList() != null) {
                            episodeAdapter.getDataList().clear();
                        }
                        episodeAdapter.addAll(currentSeason.movie_series_list);
                        episodeAdapter.notifyDataSetChanged();
                        episodeLayoutManager.scrollToPosition(episodeIndex);
                        // noFinishedCount is refreshed here and after each queued episode; the
                        // download dialog shows it as its badge count.
                        List<VideoDownloadInfo> infosNoFinished = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();
                        if (infosNoFinished != null) {
                            noFinishedCount = infosNoFinished.size();
                        }
                        // Syncs each episode's download state from the store, looked up by season
                        // id and 1-based episode number. A record not yet finished sets state 2, a
                        // finished record sets 3, and no record keeps the server's value.
                        for (int i = 0; i < currentSeason.movie_series_list.size(); i++) {
                            VideoDownloadInfo seasonVideoDownloadInfo = PumpkinGlobal.getInstance().mloadOperator.getTeleplayDownloadInfo(
                                    currentSeason.movie_id + "", (i + 1) + "");
                            if (seasonVideoDownloadInfo == null) {
                                currentSeason.movie_series_list.get(i).movie_download_state =
                                        currentSeason.movie_series_list.get(i).movie_download_state;
                            } else {
                                if (seasonVideoDownloadInfo.getState() != DownloadConstant.DOWNLOAD_FINISH) {//未下载完成，判定为下载中
                                    currentSeason.movie_series_list.get(i).movie_download_state = 2;
                                } else if (seasonVideoDownloadInfo.getState() == DownloadConstant.DOWNLOAD_FINISH) {//下载完成
                                    currentSeason.movie_series_list.get(i).movie_download_state = 3;
                                }
                            }
                        }
                    }
                }
                // When seasons are hidden, no season text is added to the info line.
                if (movieDetailEntity.movie_season_is_show == 0) {
                    seasonNumberText = "";
                }
            } //else end.
            String movie_degree = movieDetailEntity.movie_degree;
            // The info line is degree, year, country and season or duration text, separated by
            // three spaces. If the degree is "PG", characters 0 to 2 get the green span and the
            // rest keep the default style. updateAppraiseState rebuilds this same line later.
            infoLine = movie_degree + "   " + movieDetailEntity.movie_year + "   " + movieDetailEntity.movie_country + "   " + seasonNumberText;
            if (!TextUtils.isEmpty(movie_degree)) {
                ColorStateList colorStateList = ColorStateList.valueOf(0xff48e670);
                SpannableString spannableString = new SpannableString(infoLine);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                spannableString.setSpan(span, 0, movie_degree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                informationText.setText(spannableString);
            } else {
                informationText.setText(infoLine);
            }

            String movie_category = movieDetailEntity.movie_category;
            // The horror tip is shown only when the category string contains the localized horror
            // word.
            if (!TextUtils.isEmpty(movie_category) && movie_category.contains(getResources().getString(R.string.movie_horror))) {
                horrorTipText.setVisibility(View.VISIBLE);
            } else {
                horrorTipText.setVisibility(View.GONE);
            }
            synopsisText.setText(movieDetailEntity.movie_desc);
            directorText.setText(getResources().getString(R.string.video_detail_director, movieDetailEntity.movie_director));
            actorText.setText(getResources().getString(R.string.video_detail_actor, movieDetailEntity.movie_actor));
            if (TextUtils.isEmpty(movieDetailEntity.movie_director)){
                directorText.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(movieDetailEntity.movie_actor)){
                actorText.setVisibility(View.GONE);
            }
            // 初始化收藏状态
            favoriteState = movieDetailEntity.is_user_favorite;
            // updateFavoriteState and updateAppraiseState write the state back into movieDetail,
            // so they rely on movieDetail being non-null when this runs.
            updateFavoriteState(favoriteState);
            // 初始化评价状态
            appraiseState = movieDetailEntity.user_movie_like;
            updateAppraiseState(appraiseState);

            // Icon mapping for cacheState: 0 gives the disabled icon, 1 the download icon, and 2
            // or 3 the success icon.
            if (cacheState == 0) {
                downloadIcon.setImageResource(R.drawable.icon_video_detail_download_cannot);
            } else if (cacheState == 1) {
                downloadIcon.setImageResource(R.drawable.icon_video_detail_download);
            } else {
                downloadIcon.setImageResource(R.drawable.icon_video_detail_download_success);
            }

            informationText.setFocusable(true);
            informationText.setFocusableInTouchMode(true);
            informationText.requestFocus();

            // Loads the same poster URL a second time to get a Drawable, blurs it on a new thread
            // with radius 50, and posts the result to the UI thread, because views may only be
            // changed there. Blur errors go to the error collector and leave the background
            // unchanged.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(PumpkinGlobal.getInstance().mContext).load(url).apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, Transition transition) {
                                setBlurredBackground((Drawable) resource, transition);
                            }

                            public void setBlurredBackground(Drawable resource, Transition<? super Drawable> transition) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The Glide resource is treated as a BitmapDrawable; a
                                        // null bitmap skips the blur.
                                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                        if (bitmap != null) {
                                            try {
                                                Bitmap scaledImage = MovieDetailFastBlurUtil.doBlur(bitmap, 50, true);
                                                final Drawable drawable = new BitmapDrawable(scaledImage);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        posterBlurLayout.setBackground(drawable);
                                                    }
                                                });
                                            } catch (Exception e) {
                                                ExceptionErrorCollectManager.getInstance().collectError(e);
                                            }
                                        }
                                    }
                                }).start();
                            }
                        });
            }
        }
        try {
            // Shows the vod flag with the server text only when seed_movie_status_int is 1; any
            // exception while doing so hides the flag.
            if (movieDetailEntity != null && movieDetailEntity.seed_movie_status_int == 1) {
                vodFlagText.setVisibility(View.VISIBLE);
                vodFlagText.setText(movieDetailEntity.need_seed_desc_str + "");
            } else {
                vodFlagText.setVisibility(View.GONE);
            }
        }catch (Exception e){
            vodFlagText.setVisibility(View.GONE);
        }
        // The score badge is shown only for a non-empty score string.
        if (movieDetailEntity!=null && !TextUtils.isEmpty(movieDetailEntity.movie_score)){
            R_score_flag.setText(movieDetailEntity.movie_score);
            R_score_flag.setVisibility(View.VISIBLE);
        }else {
            R_score_flag.setVisibility(View.GONE);
        }
    }

    /** 获取影片详情成功 */
    @Override
    public void getMovieDetailSuccess(MovieDetailResult movieDetailResult) {
        // Dismisses the loading dialog and hands the result to MSG_MOVIE_DETAIL even when content
        // is null, in which case the handler opens the error page and closes this screen. The
        // empty view is hidden only when there is real content.
        dismissProgressDialog();
        movieDetail = movieDetailResult.content;
        handler.sendEmptyMessage(MSG_MOVIE_DETAIL);
        if (movieDetail != null) {
            hideEmptyView();
        }
    }

    /** 获取相似影片成功 */
    @Override
    public void getRecommendMoviesSuccess(MoviesResult moviesResult) {
        // recommendLoaded is set even for an empty result. similarMovies is kept only when it
        // holds at least one movie, so a null similarMovies means no similar tab.
        recommendLoaded = true;
        if (moviesResult != null && moviesResult.content != null && moviesResult.content.size() > 0) {
            similarMovies = moviesResult;
        }
    }

    /**
     * 处理 评价 请求成功
     *
     * @param message
     */
    @Override
    public void submitAppraiseSuccess(String message, int userMovieLike) {
        // Stores the server's rating and lets MSG_APPRAISE_DONE redraw the rating button and the
        // info line.
        ToastUtil.showToast(message, 2000);
        appraiseState = userMovieLike;
        handler.sendEmptyMessage(MSG_APPRAISE_DONE);
    }

    /**
     * 处理 添加/删除收藏 请求成功
     *
     * @param message
     */
    @Override
    public void submitOrDeleteFavoriteSuccess(String message, int favoriteState) {
        // Stores the server's favourite state and lets MSG_FAVORITE redraw the button.
        ToastUtil.showToast(message, 2000);
        this.favoriteState = favoriteState;
        handler.sendEmptyMessage(MSG_FAVORITE);
    }

    /** 获取评论成功 */
    @Override
    public void getDetailCommentDataSuccess(DetailCommentResult response) {
        // Marks comments as loaded, which unblocks TabSetupTask, and triggers MSG_DETAIL_COMMENT
        // to show the tab area and schedule the tab build.
        commentLoaded = true;
        commentResult = response;
        handler.sendEmptyMessage(MSG_DETAIL_COMMENT);
    }

    /** 添加或删除评论成功 */
    @Override
    public void getAddOrDelReviewSuccess(AddOrDelReviewResult addOrDelReviewResult) {
        // A content code of 3000 counts as success and refreshes just the affected comment in
        // commentFragment. Any other result shows the server message, or a generic failure text
        // when there is none.
        if (addOrDelReviewResult != null && addOrDelReviewResult.content != null && addOrDelReviewResult.content.code == 3000) {
            ToastUtil.showToast(R.string.comment_success, 2000);
            String commentsId = addOrDelReviewResult.content.data.comment_id;
            PkLog.d(TAG, "REFRESH_SINGLE_COMMENT commentsId = " + commentsId);
            commentFragment.updateMovieComment(commentsId);
        } else {
            if (addOrDelReviewResult != null && addOrDelReviewResult.content != null &&
                    !TextUtils.isEmpty(addOrDelReviewResult.content.message)) {
                ToastUtil.showToast(addOrDelReviewResult.content.message, 2000);
            } else {
                ToastUtil.showToast(R.string.comment_fail, 2000);
            }
        }
    }

    /** 请求失败 */
    @Override
    public void onFailed(String message, int method) {
        // With no connection, only the dialog is dismissed and a toast is shown. Otherwise a
        // failed detail request still posts MSG_MOVIE_DETAIL: that shows the error page if no
        // detail was ever loaded, or re-renders the detail already held after a failed season
        // switch. Other failures toast the server message.
        if (!NetworkUtil.isConnectNetwork(activity)) {
            dismissProgressDialog();
            ToastUtil.showToast(R.string.text_no_network, 2000);
        } else {//这里走服务器错误方向
            if (method == DetailContants.GET_MOVIE_DETAIL_TAG) {
                handler.sendEmptyMessage(MSG_MOVIE_DETAIL);
            } else if (method == DetailContants.GET_DOWNLOAD_URL) {
                PkLog.i(TAG, "How TO DO!!!");
            } else if (method == DetailContants.GET_DETAIL_COMMENT_REVIEW) {
                ToastUtil.showToast(message, 2000);
            } else {
                ToastUtil.showToast(message, 2000);
            }
        }
    }

    /** 设置toolbar透明渐变动画 */
    private int blendColorAlpha(int color, float alpha) {
        // Keeps only the alpha of the given colour, scaled by the fraction, and returns white with
        // that alpha; alpha 255 with a fraction of 0.5 gives 127, because the cast truncates.
        int a = (int) (Color.alpha(color) * alpha);
        return Color.argb(a, 255, 255, 255);
    }

    /** appbar 折叠展开监听 */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is the app bar offset: 0 when fully expanded and negative while collapsing. The
        // toolbar background fades to white in proportion to t over the total range, and the
        // toolbar itself fades in over the first half. With a range of 600 and t = 150, the
        // background alpha is 255 × 0.25 = 63 and the toolbar alpha is (300 − 150) / 300 = 0.5. At
        // t = 0 the toolbar is transparent and the title hidden.
        int t = Math.abs(i);
        toolbar.setBackgroundColor(blendColorAlpha(ContextCompat.getColor(this, R.color.c_ffffff), Math.abs((t * 1.0f)) / appBarLayout.getTotalScrollRange()));
        float totalFloat = appBarLayout.getTotalScrollRange() / 2;
        if (t<totalFloat){
            toolbar.setAlpha(((totalFloat - t) * 1.0f) / totalFloat); }else {
            toolbar.setAlpha(1f);
        }

        if (t == 0) {
            toolbar.setAlpha(0);
            PkLog.d(TAG,"T == 0");
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 单击事件处理集中区
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Single dispatch point for the views registered in initListeners. Most actions first
        // require movieDetail and show a wrong-data toast when the detail has not loaded.
        switch (v.getId()) {
            case R.id.left_button: //退出播放页
                exitDetail();
                break;
            case R.id.issue_comment://评论影片
                VCLogGlobal.getInstance().setActionLog("A29", movieId+"");
                Intent intent = new Intent(this, IssueCommentActivity.class);
                // Forwards the detail object and every launch extra, so the comment screen gets
                // the same context as this one.
                intent.putExtra("JUMP_ISSUE_DETAIL_DATA", movieDetail);
                intent.putExtra("FROM_SPLENDID_MOVIE_ID", splendidMovieId);
                intent.putExtra("MOVIE_ID", movieId);
                intent.putExtra("MOVIE_TYPE", movieType);
                intent.putExtra("CATEGORY_ID", categoryId);
                intent.putExtra("CATEGORY_PAGE_TYPE", categoryPageType);
                intent.putExtra("CATEGORY_OUTSIDE_ID", categoryOutsideId);
                intent.putExtra("FROM_PAGE_CODE", fromPageCode);
                intent.putExtra("MOVIE_POSITION", moviePosition);
                intent.putExtra("IS_FROM_SPLASH", fromSplash);
                intent.putExtra("IS_FROM_HOT_SEARCH", fromHotSearch);
                intent.putExtra("IS_FROM_COUNTRY_ALL_SEARCH", fromCountryAllSearch);
                startActivity(intent);
                break;
            case R.id.layout_play_video: // 播放按钮
                if (movieDetail == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                // Builds the category path used by the player and by logging. categoryId is turned
                // into text even when null. An outside id that is empty or "true" is ignored;
                // otherwise outside id 7 and category 12 give "7|12".
                String categoryId_s = categoryId + "";
                if (categoryOutsideId != null && !categoryOutsideId.equals("") &&
                        !categoryOutsideId.equals("true")) {
                    categoryId_s = categoryOutsideId + "|" + categoryId;
                }
                PkLog.d(TAG, "CATEGORY_OUTSIDE_ID = " + categoryOutsideId);
                PkLog.d(TAG, "mCategoryPageType = " + categoryPageType);
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    // The player receives the current season, the episode id chosen by
                    // showMovieDetail or the reload broadcast, and the zero-based episodeIndex;
                    // FROM_PAGE_CODE is fixed to X25, while the launch code stays in fromPageCode.
                    InitParams params = new InitParams(movieDetail.trailler_id,
                            movieDetail.need_seed_number_str,//需要的资源数量
                            movieDetail.seed_movie_status_int,
                            movieId, seasonId, currentSeriesId, movieDetail.movie_type,
                            episodeIndex, movieDetail.movie_download_state);
                    Bundle bundle = new Bundle();
                    bundle.putString("CATEGORY_ID", categoryId_s);
                    bundle.putString("FROM_PAGE_CODE", "X25");
                    bundle.putString("MOVIE_POSITION", moviePosition);
                    if (fromSplash) {
                        bundle.putBoolean("IS_FROM_SPLASH", true);
                    }
                    if (fromHotSearch) {
                        bundle.putBoolean("IS_FROM_HOT_SEARCH", true);
                    }
                    if (fromCountryAllSearch) {
                        bundle.putBoolean("IS_FROM_COUNTRY_ALL_SEARCH", true);
                    }
                    bundle.putSerializable("PLAYER_PARAMS", params);
                    startActivity(new Intent(this, HorizontalActivity.class).putExtra
                            ("PLAYER_BUNDLE_PARAMS", bundle));
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                //用于埋点上报，来自引导页时为-21
                if (movieType == 1) {
                    // After launching, the path is extended for the A1 log. A movie appends its
                    // id, giving "7|12|345". A series appends the movie id and then the current
                    // episode id, or the first episode's id when episodeIndex is past the end,
                    // giving "7|12|345|678".
                    categoryId_s += "|" + movieId;
                } else {
                    if (currentSeason != null) {
                        categoryId_s += "|" + movieId;
                        if (episodeIndex < currentSeason.movie_series_list.size()) {
                            categoryId_s += "|" + currentSeason.movie_series_list.get(episodeIndex).movie_id;
                        } else {
                            if (currentSeason.movie_series_list.size() > 0) {
                                categoryId_s += "|" + currentSeason.movie_series_list.get(0).movie_id;
                            }
                        }
                    }else {
                        PkLog.d(TAG,"空--->");
                    }
                }
                // There are three log forms. When fromSplash is set, the value is prefixed with
                // -21, using only the movie id when the launch code is X3. When
                // fromCountryAllSearch is set, it is the page type, 0 and the movie id. Otherwise
                // it is the path built above. Without a page type, the country-search form is not
                // used.
                if ( categoryPageType != null && !categoryPageType.equals("")){
                    if (fromSplash){//来自引导页
                        if (fromPageCode.equals("X3")){
                            VCLogGlobal.getInstance().setActionLog("A1",  "-21|" + movieId);
                        }else {
                            VCLogGlobal.getInstance().setActionLog("A1", "-21|" + categoryId_s);
                        }
                    }else if (fromCountryAllSearch){
                        VCLogGlobal.getInstance().setActionLog("A1",categoryPageType + "|0|" + movieId);
                    }else {
                        VCLogGlobal.getInstance().setActionLog("A1", categoryId_s);
                    }
                }else {
                    if (fromSplash){//来自引导页
                        if (fromPageCode.equals("X3")){
                            VCLogGlobal.getInstance().setActionLog("A1",  "-21|" + movieId);
                        }else {
                            VCLogGlobal.getInstance().setActionLog("A1", "-21|" + categoryId_s);
                        }
                    }else {
                        VCLogGlobal.getInstance().setActionLog("A1", categoryId_s);
                    }
                }
                PkLog.d(TAG, "最终 mCategoryId = " + categoryId_s);
                break;
            case R.id.ll_collect:  // 取消/添加收藏
                if (movieDetail == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                // Favourite toggling is local first. The state flips at once, the Favorite row is
                // saved to or deleted from LitePal asynchronously, a broadcast tells other
                // screens, and MSG_FAVORITE redraws the button. An MQTT message then carries the
                // user id, device id, movie id and new state. Any exception is only printed, and
                // the steps that already ran stay done.
                PumpkinGlobal.getInstance().isClickCollect = true;
                try {
                    if (favoriteState == 0) {
                        ToastUtil.showToast(getResources().getString(R.string.video_detail_collect_tip), 2000);
                        favoriteState = 1;
                        Favorite favorite = DataUtils.getFavorite(movieDetail);
                        // saveOrUpdateAsync matches on movie_id, so favouriting a movie that
                        // already has a row updates that row instead of adding another.
                        favorite.saveOrUpdateAsync("movie_id = ?", String.valueOf(favorite.movie_id));
                        VCLogGlobal.getInstance().setActionLog("A3",movieId+"");
                        // 发送收藏变更广播
                        Intent intent1 = new Intent("ADD_COLLECTION").putExtra("FAVORITE_OBJECT", favorite);
                        sendBroadcast(intent1);
                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.video_detail_collect_delete_tip), 2000);
                        favoriteState = 0;
                        Favorite favorite = DataUtils.getFavorite(movieDetail);
                        favorite.deleteAsync();
                        // 发送收藏变更广播
                        Intent intent2 = new Intent("DELETE_COLLECTION").putExtra("MOVIE_ID", favorite.movie_id);
                        sendBroadcast(intent2);
                        VCLogGlobal.getInstance().setActionLog("A4",movieId+"");
                    }
                    handler.sendEmptyMessage(MSG_FAVORITE);

                    UserFavoriteEntity userFavoriteEntity = new UserFavoriteEntity();
                    UserFavorite useFavorite = new UserFavorite();
                    useFavorite.movie_id = movieDetail.movie_id;
                    useFavorite.state = favoriteState;
                    useFavorite.user_id = UserInfoGlobal.getInstance().getUserId();
                    userFavoriteEntity.content = useFavorite;
                    userFavoriteEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
                    userFavoriteEntity.msg_type = "collection_movie";
                    String favoriteMessage = MqttMessageFormat.collectionMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                            UserInfoGlobal.getInstance().getmDeviceId(), String.valueOf(useFavorite.movie_id), String.valueOf(useFavorite.state));
                    PumpkinGlobal.mMQTT.sendMqttMessage(favoriteMessage, MQTT.message_type.OPERATE, mqttReceiveListener);
                    PkLog.i(TAG, "favoriteMessage:" + favoriteMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_appraise: // 评价
                if (movieDetail == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                // An unrated movie opens the like/dislike popup; tapping the button on a rated
                // movie clears the rating to 0 and sends it straight away.
                if (appraiseState == 0) {
                    handler.sendEmptyMessage(MSG_SHOW_APPRAISE_POPUP);
                    VCLogGlobal.getInstance().setActionLog("A13",movieId+"");
                } else {
                    appraiseState = 0;
                    handler.sendEmptyMessage(MSG_APPRAISE);
                    VCLogGlobal.getInstance().setActionLog("A14",movieId+"");
                }
                break;
            case R.id.ll_share: // 分享
                VCLogGlobal.getInstance().setActionLog("A12",movieId+"");
                if (movieDetail == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    // The share link comes from a stored template with "<id>" replaced by the
                    // movie id. The preview image is a third of the screen width at 16:9, so a
                    // 1080 px screen gives 360 × 202 (360 × 9 / 16, truncated). The horizontal
                    // picture is preferred over the cover image. Nothing happens when no template
                    // is stored.
                    String shareUrl = SPUtils.getInstance().getString("DETAIL_MOVIE_URL_KEY");
                    if (shareUrl != null && !"".equals(shareUrl)) {
                        String url = shareUrl.replace("<id>", movieDetail.movie_id + "");
                        int width = ScreenUtils.getScreenWidth(activity) / 3;
                        int height = width * 9 / 16;
                        String image_url;
                        if (movieDetail.movie_horizontal_pic_str != null) {
                            image_url = movieDetail.movie_horizontal_pic_str.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
                        } else {
                            image_url = movieDetail.movie_cover_image_url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
                        }
                        PkLog.d(TAG, "SHARE IMAGE_URL = " + image_url);
                        UMShareUtils.showShareDiaolog(activity, url, image_url, movieDetail.movie_name, movieDetail.movie_desc, String.valueOf(0), movieId, "X25");
                        // After a share completes, it is reported with type 2 and the movie id in
                        // the comment_id field.
                        UMShareUtils.setOnUMShareResultListener(new UMShareUtils.OnUMShareResultListener() {
                            @Override
                            public void onUMResult() {
                                CommitCommentShareBody body = new CommitCommentShareBody();
                                body.comment_id = movieDetail.movie_id + "";
                                body.user_id = UserInfoGlobal.getInstance().getUserId();
                                body.type = 2;
                                presenter.commitCommentShare(body);
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }

                break;
            /** 缓存：检查网络和缓存数量上限后弹出清晰度/剧集选择 */
            case R.id.ll_download: // 点击后需要判断能否下载
                if (movieDetail == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("A8");
                if (!NetworkUtil.isConnectNetwork(activity)) {
                    ToastUtil.showToast(R.string.text_no_network, 2000);
                    return;
                }
                // Counts cached titles before allowing a new download. is_type 1 counts as a movie
                // and any other value as a series. Unfinished series that also appear among
                // finished ones are subtracted, so a partly downloaded series counts once.
                // Example: finished {series 10, movie 20} and unfinished {series 10, series 11}
                // give 1 + 0 = 1 movie and 1 + (2 − 1) = 2 series.
                int downloadMovieNum = 0, downloadTeleplayNum = 0, noFinishDownloadCacheMovieNum = 0, noFinishDownloadCacheTeleplayNum = 0, totalDownloadMovieNum, totalDownloadTeleplayNum;
                int equlVideoId = 0, equlCacheId = 0;

                // Either list may be null, in which case its counts stay 0.
                List<VideoDownloadInfo> differentFinishedVideoIdInfos = PumpkinGlobal.getInstance().mloadOperator.getDifferentFinishedVideoIdList();
                List<VideoDownloadInfo> differentCacheIdInfos = PumpkinGlobal.getInstance().mloadOperator.getDifferentNoFinishedTaskList();
                //已完成的缓存数，电影/电视剧
                if (differentFinishedVideoIdInfos != null) {
                    for (int i = 0; i < differentFinishedVideoIdInfos.size(); i++) {
                        if (differentFinishedVideoIdInfos.get(i).is_type == 1) {
                            downloadMovieNum++;
                        }
                    }
                    downloadTeleplayNum = differentFinishedVideoIdInfos.size() - downloadMovieNum;
                }
                //未完成的缓存数，电影/电视剧
                if (differentCacheIdInfos != null) {
                    for (int i = 0; i < differentCacheIdInfos.size(); i++) {
                        if (differentCacheIdInfos.get(i).is_type == 1) {
                            noFinishDownloadCacheMovieNum++;
                        }
                    }
                    noFinishDownloadCacheTeleplayNum = differentCacheIdInfos.size() - noFinishDownloadCacheMovieNum;
                    //排除当前电视剧中已下载完成的数量
                    for (int i = 0; i < differentCacheIdInfos.size(); i++) {
                        if (differentCacheIdInfos.get(i).is_type == 2 && differentFinishedVideoIdInfos != null) {
                            for (int j = 0; j < differentFinishedVideoIdInfos.size(); j++) {

                                if (differentCacheIdInfos.get(i).video_id == (differentFinishedVideoIdInfos.get(j).video_id)) {
                                    noFinishDownloadCacheTeleplayNum--;
                                }
                            }
                        }
                    }
                    PkLog.e(TAG,"noFinishDownloadCacheMovieNum:"+ noFinishDownloadCacheMovieNum+";noFinishDownloadCacheTeleplayNum："+ noFinishDownloadCacheTeleplayNum );
                }
                totalDownloadMovieNum = downloadMovieNum + noFinishDownloadCacheMovieNum;
                totalDownloadTeleplayNum = downloadTeleplayNum + noFinishDownloadCacheTeleplayNum;
                PkLog.e(TAG,"totalDownloadMovieNum:"+totalDownloadMovieNum+";totalDownloadTeleplayNum:"+totalDownloadTeleplayNum);
                //---------------------------
                if (movieDetail.movie_type == 1) {//电影
                    // cacheState is re-read from the store. States 3 and 2 only show a toast.
                    // State 1 needs at least one download URL and fewer than 30 cached movies;
                    // with 30 or more, a dialog offers to open the cache screen instead. Any other
                    // value means the movie cannot be downloaded.
                    cacheState = getMovieDownloadState(movieId);
                    PkLog.e(TAG,"mCacheState:"+cacheState);
                    if (cacheState == 3) {
                        ToastUtil.cancelToast();
                        ToastUtil.showToast(R.string.video_detail_cache_finished, 2000);
                    } else if (cacheState == 2) {
                        ToastUtil.cancelToast();
                        ToastUtil.showToast(R.string.video_detail_movie_downloading, 2000);
                    } else if (cacheState == 1) {
                        if (movieDetail.movie_download_url_list == null || movieDetail.movie_download_url_list.size() == 0) {
                            ToastUtil.cancelToast();
                            ToastUtil.showToast(R.string.video_detail_movie_unable_download, 2000);
                        } else {
                            if (totalDownloadMovieNum >= 30) {
                                final CacheConfirmDialog cacheDialog = new CacheConfirmDialog(activity,
                                        R.string.download_num_tip, R.string.delete_cache_movie_tip, R.string.cacel);
                                cacheDialog.show();
                                cacheDialog.setClicklistener(new CacheConfirmDialog.ClickListenerInterface() {
                                    @Override
                                    public void doCancel() {
                                        VCLogGlobal.getInstance().setActionLog("M23");
                                        cacheDialog.dismiss();
                                    }

                                    @Override
                                    public void doConfirm() {
                                        VCLogGlobal.getInstance().setActionLog("M24");
                                        Intent intent = new Intent(MovieDetailAndCommentActivity.this, CacheMoviesActivity.class);
                                        intent.putExtra("FROM_PAGE_CODE", "X25");
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onBack() {
                                        cacheDialog.dismiss();
                                    }
                                });
                            } else {
                                handler.sendEmptyMessage(MSG_DOWNLOAD_MOVIE);
                            }
                        }
                    } else {
                        ToastUtil.cancelToast();
                        ToastUtil.showToast(R.string.video_detail_movie_unable_download, 2000);
                    }
                } else {//电视剧
                    // The series limit is 4. Below 4 the download dialog opens directly. At
                    // exactly 4 it opens only if this series is already among the cached or
                    // caching ones. Above 4 the limit dialog is shown, and the match flags stay 0,
                    // so the download dialog does not open.
                    if (totalDownloadTeleplayNum >= 4) {
                        if (totalDownloadTeleplayNum == 4){
                            if (differentFinishedVideoIdInfos != null && differentFinishedVideoIdInfos.size() > 0){
                                //先找下载完成， 是否匹配；

                                for (int i = 0; i < differentFinishedVideoIdInfos.size(); i++) {
                                    // Compares this series' movie id with each record's video id;
                                    // the first match sets the flag and stops the scan.
                                    if (movieDetail.movie_id == (differentFinishedVideoIdInfos.get(i).video_id)) {
                                        equlVideoId = 1;
                                        break;
                                    }
                                }
                            }
                            if (differentCacheIdInfos != null && differentCacheIdInfos.size() > 0){

                                for (int i = 0; i < differentCacheIdInfos.size(); i++) {
                                    if (movieDetail.movie_id == (differentCacheIdInfos.get(i).video_id)) {
                                        equlCacheId = 1;
                                        break;
                                    }
                                }
                            }

                        }
                        // Because && binds tighter than ||, the limit dialog shows when neither
                        // flag is set or when the total exceeds 4. So a total of 4 with no match
                        // shows it, and so does a total of 5.
                        if (equlVideoId == 0 && equlCacheId ==0 || totalDownloadTeleplayNum > 4){
                            final CacheConfirmDialog cacheDialog = new CacheConfirmDialog(activity,
                                    R.string.download_num_tip, R.string.delete_cache_movie_tip, R.string.cacel);
                            cacheDialog.show();
                            cacheDialog.setClicklistener(new CacheConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void doCancel() {
                                    VCLogGlobal.getInstance().setActionLog("M23");
                                    cacheDialog.dismiss();
                                }

                                @Override
                                public void doConfirm() {
                                    VCLogGlobal.getInstance().setActionLog("M24");
                                    Intent intent = new Intent(MovieDetailAndCommentActivity.this, CacheMoviesActivity.class);
                                    intent.putExtra("FROM_PAGE_CODE", "X25");
                                    startActivity(intent);
                                }

                                @Override
                                public void onBack() {
                                    cacheDialog.dismiss();
                                }
                            });
                        }
                        if (equlVideoId == 1 || equlCacheId == 1){
                            handler.sendEmptyMessage(MSG_DOWNLOAD_TELEPLAY);
                        }
                    } else {
                        handler.sendEmptyMessage(MSG_DOWNLOAD_TELEPLAY);
                    }
                }

                break;
            case R.id.txt_teleplay_episode_title: // 电视剧选集1
            case R.id.txt_episode_reminder: // 电视剧选集2
                VCLogGlobal.getInstance().setActionLog("A22");
                // Opens the episode picker. Picking an episode shows the black cover, starts the
                // player for that episode and logs A21 with the category path and episode id. The
                // picker's confirm and download-all callbacks do nothing here.
                if (movieDetail != null && currentSeason != null && currentSeason.movie_series_list != null) {
                    int moviePosterY = 0;
                    if (synopsisText != null) {
                        moviePosterY = synopsisText.getTop();
                    }
                    // The dialog is positioned from the synopsis view's top edge, or 0 when that
                    // view is null.
                    episodeDialog = new TeleplayEpisodeDialog(activity, R.string.video_detail_choice_teleplay_episode,
                            moviePosterY, currentSeason.movie_series_list, false, null);
                    episodeDialog.show();
                    episodeDialog.setClicklistener(new TeleplayEpisodeDialog.ClickListenerInterface() {
                        @Override
                        public void doDownloadAllVideo(List<MovieDetailEntity.MovieSeriesEntity> episodeList, String resolution, TextView tvNeedDownLoadNumber) {

                        }

                        @Override
                        public void doConfirm() {
                        }

                        @Override
                        public void doOnItemClick(final MovieDetailEntity.MovieSeriesEntity movieSeriesEntity, final String resolution, final TextView textView) {
                            String logCategoryId = categoryId + "";
                            if (categoryOutsideId != null && !categoryOutsideId.equals("")) {
                                logCategoryId = categoryOutsideId + "|" + categoryId;
                            }
                            if (NetworkUtil.isNetworkAvailable(activity)) {//当前网络为真；
                                // Same launch as the strip tap in onItemView, but the log value
                                // uses the category path instead of the season id.
                                handler.sendEmptyMessage(MSG_SHOW_COVER);
                                // 开始播放
                                InitParams params = new InitParams(movieDetail.trailler_id,
                                        movieDetail.need_seed_number_str,//需要的资源数量
                                        movieDetail.seed_movie_status_int,
                                        movieId, seasonId, movieSeriesEntity.movie_id, movieDetail.movie_type,
                                        movieSeriesEntity.movie_number, movieSeriesEntity.movie_download_state);
                                Bundle bundle = new Bundle();
                                bundle.putString("CATEGORY_ID", categoryId);
                                bundle.putString("FROM_PAGE_CODE", "X25");
                                bundle.putString("MOVIE_POSITION", moviePosition);
                                if (fromSplash) {
                                    bundle.putBoolean("IS_FROM_SPLASH", true);
                                }
                                if (fromHotSearch) {
                                    bundle.putBoolean("IS_FROM_HOT_SEARCH", true);
                                }
                                if (fromCountryAllSearch) {
                                    bundle.putBoolean("IS_FROM_COUNTRY_ALL_SEARCH", true);
                                }
                                bundle.putSerializable("PLAYER_PARAMS", params);
                                startActivity(new Intent(activity, HorizontalActivity.class).putExtra
                                        ("PLAYER_BUNDLE_PARAMS", bundle));

                            } else {
                                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                            }
                            VCLogGlobal.getInstance().setActionLog("A21", logCategoryId + "|" + movieSeriesEntity.movie_id);//埋点消息发送
                        }
                    });
                } else {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                break;
            case R.id.btn_refresh: //刷新
                // NoFastClickUtils drops rapid repeat taps. The refresh then repeats the three
                // startup requests, and the empty view is hidden when the detail arrives.
                if (NoFastClickUtils.noFastClick()) {
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        presenter.getMovieDetail(movieId, seasonId);
                        presenter.getRecommendMovies(movieId);
                        userId = UserInfoGlobal.getInstance().getUserId();
                        GetDetailCommentBody body = new GetDetailCommentBody();
                        body.user_id = userId;
                        body.movie_id = movieId+"" ;
                        body.page_count = PAGE_COUNT;
                        body.page_number = pageNumber;
                        presenter.getDetailCommentData(body);

                    }else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }

                }
                break;
        }
    }


    /**
     * 监听选集处理集中区
     */
    @Override
    public void onItemView(final MovieDetailEntity.MovieSeriesEntity movieSeriesEntity, int position) {
        // Tapping an episode in the strip plays it directly: the player gets the tapped episode's
        // id, number and download state instead of currentSeriesId and episodeIndex. The cover is
        // shown first. The A21 log here uses seasonId and the episode id, for example "55|678".
        String categoryId_s = categoryId + "";
        if (categoryOutsideId != null && !categoryOutsideId.equals("")) {
            categoryId_s = categoryOutsideId + "|" + categoryId;
        }
        if (NetworkUtil.isNetworkAvailable(activity)) {
            handler.sendEmptyMessage(MSG_SHOW_COVER);
            // 开始播放
            InitParams params = new InitParams(movieDetail.trailler_id,
                    movieDetail.need_seed_number_str,//需要的资源数量
                    movieDetail.seed_movie_status_int,
                    movieId, seasonId, movieSeriesEntity.movie_id, movieDetail.movie_type,
                    movieSeriesEntity.movie_number, movieSeriesEntity.movie_download_state);
            Bundle bundle = new Bundle();
            bundle.putString("CATEGORY_ID", categoryId);
            bundle.putString("FROM_PAGE_CODE", "X25");
            bundle.putString("MOVIE_POSITION", moviePosition);
            if (fromSplash) {
                bundle.putBoolean("IS_FROM_SPLASH", true);
            }
            if (fromHotSearch) {
                bundle.putBoolean("IS_FROM_HOT_SEARCH", true);
            }
            if (fromCountryAllSearch) {
                bundle.putBoolean("IS_FROM_COUNTRY_ALL_SEARCH", true);
            }
            bundle.putSerializable("PLAYER_PARAMS", params);
            startActivity(new Intent(this, HorizontalActivity.class).putExtra
                    ("PLAYER_BUNDLE_PARAMS", bundle));
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
        String categoryid = seasonId + "" + "|" + movieSeriesEntity.movie_id;
        PkLog.d(TAG, "send log categoryId = " + categoryid);
        VCLogGlobal.getInstance().setActionLog("A21", categoryid);
    }

    /** 电视剧季变化 */
    @Override
    public void onItemView(final MovieDetailEntity.MovieSeasonEntity moviesSeasons, int position) {
        // Switching seasons re-requests the whole detail for the new seasonId; the answer goes
        // through getMovieDetailSuccess and showMovieDetail again, which refill both lists.
        // Tapping the season already shown does nothing, and episodeIndex restarts at 0 before the
        // history lookup.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (currentSeason != null && currentSeason.movie_id == moviesSeasons.movie_id) return;
            seasonSwitched = true;
            episodeIndex = 0;
            seasonId = moviesSeasons.movie_id;
            presenter.getMovieDetail(movieId, seasonId);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
        VCLogGlobal.getInstance().setActionLog("A15", moviesSeasons.movie_id + "");
    }

    private boolean seasonSwitched;

    /** 评论中的 “回复” 功能，弹出对话框 */
    @Override
    public void onClickCommentContent(int position, DetailCommentSplendidAndNormalEntity entity) {
        // Remembers which comment is being answered, for onSendCommentClick, and opens the reply
        // dialog with the author's name as hint. The floating comment button is hidden while the
        // dialog is open and shown again on dismiss or back press.
        if (entity != null) {
            commentPosition = position;
            selectedComment = entity;
            commentDialog = new MovieDetailCommentDialog(activity);
            commentDialog.setOnSendCommentClickListener(this);
            commentDialog.setHintText(entity.userNameStr);
            commentDialog.show();
            commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (issueCommentLayout != null) {
                        issueCommentLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            issueCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 对评论的二级回复进入回复详情页面
     */
    @Override
    public void onClickMessage(DetailCommentSplendidAndNormalEntity entity) {
        // Opens the reply thread with the comment and all launch extras, plus IS_FROM_MOVIE_DETAIL
        // set to true.
        if (entity != null) {
            lastCommentId = entity._id; // 记录评论_id
            Intent intent = new Intent(this, CommentDetailActivity.class);
            intent.putExtra("JUMP_COMMENT_DETAIL_PAGE", entity);
            intent.putExtra("FROM_SPLENDID_MOVIE_ID", splendidMovieId);
            intent.putExtra("MOVIE_ID", movieId);
            intent.putExtra("MOVIE_TYPE", movieType);
            intent.putExtra("CATEGORY_ID", categoryId);
            intent.putExtra("CATEGORY_PAGE_TYPE", categoryPageType);
            intent.putExtra("CATEGORY_OUTSIDE_ID", categoryOutsideId);
            intent.putExtra("FROM_PAGE_CODE", fromPageCode);
            intent.putExtra("MOVIE_POSITION", moviePosition);
            intent.putExtra("IS_FROM_SPLASH", fromSplash);
            intent.putExtra("IS_FROM_HOT_SEARCH", fromHotSearch);
            intent.putExtra("IS_FROM_COUNTRY_ALL_SEARCH", fromCountryAllSearch);
            intent.putExtra("IS_FROM_MOVIE_DETAIL",true);
            startActivity(intent);
        }
    }

    /**
     * Validates the reply. Blank text is rejected; then the untrimmed length must be from 5 to
     * 2000 characters inclusive, so "abcd" fails and "abcde" passes. Only with a selected comment
     * is the dialog closed and a type 1 request sent; its result arrives in
     * getAddOrDelReviewSuccess.
     */
    @Override
    public void onSendCommentClick(String content) {
        if (NetworkUtil.isConnectNetwork(this)) {
            if (!TextUtils.isEmpty(content.trim())) { // 判空，全为空白也视为空
                if (content.length() < 5) {
                    ToastUtil.showToast(R.string.comment_response_no_content, 2000);
                    return;
                } else if (content.length() > 2000) {
                    ToastUtil.showToast(R.string.comment_response_exceed_content, 2000);
                    return;
                }
                // Without a selected comment, nothing is sent and the dialog stays open.
                if (selectedComment != null) { // 回复评论
                    commentDialog.dismiss();
                    issueCommentLayout.setVisibility(View.VISIBLE);
                    CommitAddOrDelReviewBody body = new CommitAddOrDelReviewBody();
                    body._id = selectedComment._id;
                    body.comment_user_id = selectedComment.userId;
                    // The selected comment's _id fills both _id and comment_id, and its author
                    // goes into comment_user_id.
                    body.comment_id = selectedComment._id;
                    body.response_content = content;
                    body.type = 1;
                    body.user_id = userId;
                    presenter.commitAddOrDelReview(body);
                }
            } else {
                ToastUtil.showToast(R.string.comment_response_no_content, 2000);
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    /**
     * 回掉数据 -> Activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /** ---------------------------------------- 其他刷新 ------------------------------------------------*/

    /** 刷新收藏状态 */
    private void updateFavoriteState(int favoriteState) {
        // Writes the state back into movieDetail and swaps the icon; the label text is the same
        // for both states.
        this.movieDetail.is_user_favorite = favoriteState;
        if (favoriteState == 1) {
            collectImage.setImageResource(R.drawable.icon_movie_detail_already_collect);
            collectText.setText(getResources().getString(R.string.video_detail_collect));
        } else {
            collectImage.setImageResource(R.drawable.icon_movie_detail_collect);
            collectText.setText(getResources().getString(R.string.video_detail_collect));
        }
    }

    /** 刷新评价状态 */
    private void updateAppraiseState(int appraiseState) {
        // Redraws the info line and the rating button. With a rating, the degree is dropped and
        // the line starts with three spaces, next to a 12 dp like or dislike icon drawn to the
        // left of the text. With no rating, the green degree span from showMovieDetail is rebuilt
        // and the icon removed. The text branch reads the field and the icon branch the parameter;
        // callers pass the field, so both agree.
        movieDetail.user_movie_like = appraiseState;
        PkLog.i(TAG, "mAppraiseState:" + this.appraiseState);
        //LEFT
        if (this.appraiseState != 0) {
            infoLine = "   " + movieDetail.movie_year + "   " +
                    movieDetail.movie_country + "   " + seasonNumberText;
            informationText.setText(infoLine);
        }else {
            String movie_degree = movieDetail.movie_degree;
            infoLine = movie_degree + "   " + movieDetail.movie_year + "   " +
                    movieDetail.movie_country + "   " + seasonNumberText;
            if (!TextUtils.isEmpty(movie_degree)) {
                ColorStateList colorStateList = ColorStateList.valueOf(0xff48e670);
                SpannableString spannableString = new SpannableString(infoLine);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                spannableString.setSpan(span, 0, movie_degree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                informationText.setText(spannableString);
            } else {
                informationText.setText(infoLine);
            }
        }

        if (appraiseState == 1) { //喜欢
            appraiseImage.setImageResource(R.drawable.icon_video_detail_like);
            appraiseText.setText(activity.getResources().getString(R.string.video_detail_appraise_like));
            //LEFT like
            Drawable drawable = getResources().getDrawable(R.drawable.icon_video_detail_like);
            // Bounds must be set by hand because setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, draws with the drawable's current bounds; 12 dp is
            // converted to pixels for the screen density.
            drawable.setBounds(0, 0, DipUtil.dip2px(activity, 12), DipUtil.dip2px(activity, 12));
            informationText.setCompoundDrawables(drawable, null, null, null);
        } else if (appraiseState == -1) { //不喜欢
            appraiseImage.setImageResource(R.drawable.icon_video_detail_tread);
            appraiseText.setText(activity.getResources().getString(R.string.video_detail_appraise_tread));
            //LEFT tread
            Drawable drawable = getResources().getDrawable(R.drawable.icon_video_detail_tread);
            drawable.setBounds(0, 0, DipUtil.dip2px(activity, 12), DipUtil.dip2px(activity, 12));
            informationText.setCompoundDrawables(drawable, null, null, null);
        } else if (appraiseState == 0) { //未评价/取消
            appraiseImage.setImageResource(R.drawable.icon_video_detail_appraise);
            appraiseText.setText(activity.getResources().getString(R.string.video_detail_appraise));
            //LEFT
            informationText.setCompoundDrawables(null, null, null, null);
        }
    }

    /** 隐藏加载 */
    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public List<Favorite> getSimilarData() {
        // Returns null rather than an empty list when there are no similar movies.
        if (similarMovies == null || similarMovies.content == null ||similarMovies.content.size()<=0){
            return null;
        }
        return similarMovies.content;
    }

    @Override
    public DetailCommentResult getCommentData() {
        if (commentResult == null) return null;
        return commentResult;
    }

    @Override
    public String getMoviePosterUrl() {
        if (movieDetail == null) return null;
        return movieDetail.movie_image_url;
    }

    @Override
    public String getmFromSplendidMovieId() {
        return splendidMovieId;
    }

    @Override
    public int getmMovieId() {
        return movieId;
    }

    @Override
    public int getmMovieType() {
        return movieType;
    }

    @Override
    public String getmCategoryId() {
        return categoryId;
    }

    @Override
    public String getmCategoryPageType() {
        return categoryPageType;
    }

    @Override
    public String getmCategoryOutsideId() {
        return categoryOutsideId;
    }

    @Override
    public String getmFromPageCode() {
        return fromPageCode;
    }

    @Override
    public String getmMoviePosition() {
        return moviePosition;
    }

    @Override
    public boolean getisFromSplash() {
        return fromSplash;
    }

    @Override
    public boolean getisFromHotSearch() {
        return fromHotSearch;
    }

    @Override
    public boolean getisFromCountryAllSearch() {
        return fromCountryAllSearch;
    }

    @Override
    public String getMovieName() {
        return movieName;
    }

    /**
     * Updates only when both tabs exist, because the comment tab is then at index 1; with a single
     * comment tab, its title keeps its current count.
     */
    @Override
    public void updateMovieCommentCount(String count) {
        PkLog.d(TAG,"updateMovieCommentCount " + count);
        if (tabLayout.getTabCount()==2) {
            String commentCount = getResources().getString(R.string.video_detail_search_comment_reminder) + "  " + count;
            PkLog.d(TAG,"updateMovieCommentCount "+ commentCount);
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab!=null){
                if (tab.getCustomView()!=null) {
                    PkLog.d(TAG, "updateMovieCommentCount setText " + commentCount);
                    ((TextView) tab.getCustomView().findViewById(R.id.detail_tab_text)).setText(commentCount);
                }
            }
        }
    }

    private void showAppraisePopup(View view) {
        // Shows the like/dislike/close popup above the rating icon. A like or dislike sends the
        // new rating through MSG_APPRAISE, and every choice closes the popup and logs it.
        View popupContent = LayoutInflater.from(activity).inflate(R.layout.video_detail_appraise_pop_item, null);
        ImageView likeImage = (ImageView) popupContent.findViewById(R.id.image_like);
        ImageView treadImage = (ImageView) popupContent.findViewById(R.id.image_tread);
        ImageView closeImage = (ImageView) popupContent.findViewById(R.id.image_close);
        // Measures the content with unspecified specs to learn its size before it is shown.
        popupContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupHeight = popupContent.getMeasuredHeight();
        int popupWidth = popupContent.getMeasuredWidth();
        final PopupWindow popupWindow = new PopupWindow(popupContent, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // The cover dims the screen behind the popup and is hidden again by the popup's dismiss
        // listener; it needs coverLayout, which MSG_SHOW_APPRAISE_POPUP inflates before calling
        // here.
        coverLayout.setVisibility(View.VISIBLE);
        coverLayout.setBackgroundColor(getResources().getColor(R.color.result_view));
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Placement is x = anchor left − width/2 + 14 and y = anchor top − height + anchor height
        // + 20. For an anchor at (500, 1200) that is 60 px tall and a 300 × 100 popup, it appears
        // at (364, 1180).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWidth / 2 + 14, location[1] - popupHeight + view.getHeight() + 20);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                coverLayout.setVisibility(View.GONE);
            }
        });
        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Choosing the rating that is already set only closes the popup and logs the tap.
                if (appraiseState != 1) {
                    appraiseState = 1;
                    handler.sendEmptyMessage(MSG_APPRAISE);
                }
                VCLogGlobal.getInstance().setActionLog("A5", movieId+"");
            }
        });
        treadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (appraiseState != -1) {
                    appraiseState = -1;
                    handler.sendEmptyMessage(MSG_APPRAISE);
                }
                VCLogGlobal.getInstance().setActionLog("A6", movieId+"");
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                VCLogGlobal.getInstance().setActionLog("A7", movieId+"");
            }
        });
    }

    /** 获取影片的缓存状态 */
    private int getMovieDownloadState(int movieId) {
        // Starts from the server's state and overrides it from the first download record for this
        // movie: finished with its file still on disk gives 3 and remembers the record, anything
        // else gives 2. An empty store returns the server's state. Needs movieDetail to be set.
        downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
        if (downloadInfoList == null || downloadInfoList.size() == 0) {
            return movieDetail.movie_download_state;
        }
        int state = movieDetail.movie_download_state;
        for (VideoDownloadInfo info : downloadInfoList) {
            if (info.video_id == movieId) {
                if (info.state == DownloadConstant.DOWNLOAD_FINISH && info.saveFile != null && info.saveFile.exists()) {
                    cachedDownloadInfo = info;
                    state = 3;
                } else {
                    state = 2;
                }
                break;
            }
        }
        return state;
    }

    /** 获取剧集的缓存状态 */
    private int getEpisodeDownloadState(int seasonId, int episodeId) {
        // Defaults to 1, downloadable. A matching unfinished record gives 2; a finished one gives
        // 3 only while its file exists. A finished record whose file is gone is passed over, so a
        // later record can still match.
        int state = 1;
        downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
        if (downloadInfoList == null || downloadInfoList.size() == 0) {
            return state;
        }
        for (VideoDownloadInfo info : downloadInfoList) {
            // A record matches only when both its season id and its episode id match.
            if (info.season_id == seasonId && info.teleplay_episode_id == episodeId) {
                if (info.state == DownloadConstant.DOWNLOAD_FINISH) {
                    if (info.saveFile != null && info.saveFile.exists()) {
                        cachedDownloadInfo = info;
                        state = 3;
                        break;
                    }
                } else {
                    state = 2;
                    break;
                }
            }
        }
        return state;
    }

    @Override
    protected void onPause() {
        // isPaused stops MSG_HIDE_COVER from hiding the cover while another screen is in front; on
        // one device brand a broadcast also asks for the bottom bar to be shown.
        super.onPause();
        isPaused = true;
        if (Build.BRAND.equalsIgnoreCase("Meizu")) {
            sendBroadcast(new Intent("SHOW_BOTTOM_BAR"));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            if (coverView == null) {
                ViewStub viewStub = (ViewStub) this.findViewById(R.id.viewstub);
                coverView = viewStub.inflate();
                coverLayout = (LinearLayout) coverView.findViewById(R.id.ll_cover);
            }
            coverLayout.setVisibility(View.VISIBLE);
            coverLayout.setBackgroundColor(getResources().getColor(R.color.black));
            // The hide goes through the handler 2000 ms later, so it is skipped if the activity is
            // finishing by then.
            handler.sendEmptyMessageDelayed(MSG_HIDE_COVER, 2000);
        }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            if (seasonAdapter != null && seasonAdapter.getDataList() != null &&
                seasonAdapter.getDataList().size() > 0 && currentSeason != null){
                seasonLayoutManager.scrollToPosition(currentSeason.movie_season_now_number - 1);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes an open reply dialog first; otherwise it runs exitDetail and then the normal
        // back handling.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
            issueCommentLayout.setVisibility(View.VISIBLE);
        } else {
            exitDetail();
            super.onBackPressed();
        }
    }
    private void exitDetail() {
        // With tmpVipStatus 3 the main screen is started instead of finishing this one.
        if(PumpkinGlobal.tmpVipStatus == 3 ){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate and cancels a pending tab build; Glide's
        // memory cache is cleared after the activity is torn down.
        unregisterReceiver(commentReceiver);
        handler.removeCallbacks(tabSetupTask);
        VCLogGlobal.getInstance().setActionLog("A0", fromPageCode);
        super.onDestroy();
        Glide.get(this).clearMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Relaunches with the new intent and closes this instance, so a new movie gets a fresh
        // screen instead of reusing this one's state.
        super.onNewIntent(intent);
        startActivity(intent);
        finish();
    }

    /** 注册广播 */
    private void registerReceivers() {
        // These actions must match the strings in commentReceiver's switch.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("reload_movie_detail_data");
        intentFilter.addAction("DELETE_COMMENT"); // 删除评论
        intentFilter.addAction("REFRESH_SINGLE_COMMENT");
        registerReceiver(commentReceiver, intentFilter);
    }

    /* 持有 Activity 弱引用的 Handler */
    private class DetailHandler extends Handler {
        /**
         * Reads the activity from its weak reference and skips every message once that is null or
         * finishing. Each case removes further queued messages of its own code before acting.
         */
        private WeakReference<MovieDetailAndCommentActivity> activityWeakReference;

        public DetailHandler(MovieDetailAndCommentActivity activity) {
            activityWeakReference = new WeakReference<MovieDetailAndCommentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final MovieDetailAndCommentActivity activity = activityWeakReference.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case MSG_MOVIE_DETAIL: //主要数据
                        MovieDetailAndCommentActivity.this.handler.removeMessages(MSG_MOVIE_DETAIL);
                        // A null detail means the request failed or returned nothing, so the error
                        // page is opened and this screen closed.
                        if (movieDetail != null) {
                            showMovieDetail(movieDetail);
                        } else {
                            Intent intentClassifyError = new Intent(activity, ClassifyErrorActivity.class);
                            activity.startActivity(intentClassifyError);// 跳转到错误页面
                            activity.finish(); // 结束当前界面
                        }
                        break;
                    case MSG_DETAIL_COMMENT: // 评论信息
                        MovieDetailAndCommentActivity.this.handler.removeMessages(MSG_DETAIL_COMMENT);
                        recommendLayout.setVisibility(View.VISIBLE);
                        // The tab build waits one second and then retries every second until
                        // comments are loaded.
                        handler.postDelayed(tabSetupTask, 1000); // 对fragment实例化
                        break;
                    case MSG_FAVORITE: // 收藏
                        MovieDetailAndCommentActivity.this.handler.removeMessages(MSG_FAVORITE);
                        updateFavoriteState(activity.favoriteState);
                        break;
                    case MSG_APPRAISE: // 评价
                        MovieDetailAndCommentActivity.this.handler.removeMessages(MSG_APPRAISE);
                        // Sends the new rating as an MQTT like message, then triggers
                        // MSG_APPRAISE_DONE to redraw locally without waiting for a reply; errors
                        // are only printed.
                        try {
                            UserAppraiseEntity userAppraiseEntity = new UserAppraiseEntity();
                            UserAppraise userAppraise = new UserAppraise();
                            userAppraise.movie_id = activity.movieDetail.movie_id;
                            userAppraise.state = appraiseState;
                            userAppraise.user_id = UserInfoGlobal.getInstance().getUserId();
                            userAppraiseEntity.content = userAppraise;
                            userAppraiseEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
                            userAppraiseEntity.msg_type = "like_movie";
                            String likeMovieMessage = MqttMessageFormat.likeMovie(String.valueOf(userAppraise.user_id),
                                    String.valueOf(userAppraiseEntity.device_id), String.valueOf(userAppraise.movie_id),
                                    String.valueOf(userAppraise.state));
                            PumpkinGlobal.getInstance();
                            PumpkinGlobal.mMQTT.sendMqttMessage(likeMovieMessage, MQTT.message_type.OPERATE, mqttReceiveListener);
                            MovieDetailAndCommentActivity.this.handler.sendEmptyMessage(MSG_APPRAISE_DONE);
                            PkLog.i(TAG, "appraiseMessage:" + likeMovieMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_APPRAISE_DONE: // 评价完成
                        MovieDetailAndCommentActivity.this.handler.removeMessages(MSG_APPRAISE_DONE);
                        updateAppraiseState(appraiseState);
                        break;
                    case MSG_DOWNLOAD_MOVIE: //下载影片
                        MovieDetailAndCommentActivity.this.handler.removeMessages(MSG_DOWNLOAD_MOVIE);
                        // Copies the download URLs in reverse order, since each is inserted at
                        // index 0: [a, b, c] becomes [c, b, a].
                        final List<MovieDetailEntity.MovieDownloadEntity> list = new ArrayList<>();
                        for (MovieDetailEntity.MovieDownloadEntity downloadUrlEntity1 : movieDetail.movie_download_url_list) {
                            list.add(0, downloadUrlEntity1);
                        }
                        ReminderDialog.showAdmissibilityDialog(activity, list
                                , new ReminderDialog.DialogInterface() {
                                    @Override
                                    public void OnAffirmClick() {
                                        VCLogGlobal.getInstance().setActionLog("A11");
                                        Intent intent = new Intent(activity, CacheMoviesActivity.class);
                                        intent.putExtra("FROM_PAGE_CODE", "X25");
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void OnRateClick(MovieDetailEntity.MovieDownloadEntity downloadUrlEntity1,
                                                            boolean isAll) {
                                        // A null choice or an empty resolution only shows a toast.
                                        // Otherwise the task is queued, the movie state and
                                        // cacheState become 2, a toast reflects the connection
                                        // type, and MSG_DOWNLOAD_STARTED switches the icon.
                                        if (downloadUrlEntity1 == null) {
                                            ToastUtil.showToast(R.string.text_wrong_data, 2000);
                                            return;
                                        }
                                        // Choosing all resolutions logs A20 without a value; a
                                        // single resolution logs A20 with that resolution.
                                        if (isAll) {
                                            VCLogGlobal.getInstance().setActionLog("A20");
                                        } else {
                                            VCLogGlobal.getInstance().setActionLog("A20", downloadUrlEntity1.media_resolution);
                                        }
                                        if (downloadUrlEntity1.media_resolution != null && !"".equals(downloadUrlEntity1.media_resolution)) {
                                            if (!NetworkUtil.isConnectNetwork(activity)) {
                                                ToastUtil.cancelToast();
                                                ToastUtil.showToast(R.string.text_no_network, 2000);
                                                return;
                                            }
                                            // 具体操作
                                            VideoDownloadInfo videoInfo = DataUtils.getVideoDownloadInfo(movieDetail, null, null, downloadUrlEntity1,movieDetail.movie_url_dot);
                                            DownloadManager.getInstance().addDownloadTask(videoInfo);
                                            movieDetail.movie_download_state = 2;
                                            cacheState = 2;
                                            // The toast depends on the connection type; when
                                            // neither Wi-Fi nor mobile-only is reported, no toast
                                            // appears.
                                            if (NetworkUtil.isWifiDataEnable(activity)) {
                                                ToastUtil.cancelToast();
                                                ToastUtil.showToast(R.string.video_add_cache, 2000);
                                            } else if (NetworkUtil.isOnlyMobileType(activity)) {
                                                ToastUtil.cancelToast();
                                                ToastUtil.showToast(R.string.mobile_net_downloading, 2000);
                                            }
                                            handler.sendEmptyMessage(MSG_DOWNLOAD_STARTED);
                                        } else {
                                            ToastUtil.showToast(R.string.text_wrong_data, 2000);
                                        }
                                    }
                                }, handler);
                        break;
                    case MSG_DOWNLOAD_TELEPLAY: //缓存电视剧
                        MovieDetailAndCommentActivity.this.handler.removeMessages(MSG_DOWNLOAD_TELEPLAY);
                        // Needs a current season with episodes. The download resolutions are
                        // reversed the same way as for movies before the picker opens.
                        if (currentSeason == null || currentSeason.movie_series_list == null
                                || currentSeason.movie_series_list.size() == 0) {
                            ToastUtil.showToast(R.string.text_no_data, 2000);
                            return;
                        }
                        final List<MovieDetailEntity.MovieDownloadRate> rateList = new ArrayList<>();
                        for (MovieDetailEntity.MovieDownloadRate movieDownloadRate : currentSeason.movie_download_resolution_list) {
                            rateList.add(0, movieDownloadRate);
                        }
                        int moviePosterY = 0;
                        if (synopsisText != null) {
                            moviePosterY = synopsisText.getTop();
                        }
                        downloadEpisodeDialog = new TeleplayEpisodeDialog(activity, R.string.video_detail_choice_teleplay_episode_download, moviePosterY,
                                currentSeason.movie_series_list, true, rateList);
                        downloadEpisodeDialog.show();
                        downloadEpisodeDialog.setClicklistener(new TeleplayEpisodeDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                VCLogGlobal.getInstance().setActionLog("A11");
                                Intent intent = new Intent(activity, CacheMoviesActivity.class);
                                intent.putExtra("FROM_PAGE_CODE", "X25");
                                startActivity(intent);
                            }

                            @Override
                            public void doOnItemClick(MovieDetailEntity.MovieSeriesEntity movieSeriesEntity,
                                                      String resolution, TextView textView) {
                                VCLogGlobal.getInstance().setActionLog("A9");
                                if (NetworkUtil.isNetworkValidate(activity)) {
                                    // Only state 1 episodes with at least one URL are queued;
                                    // states 2 and 3 just show a toast.
                                    if (movieSeriesEntity.movie_download_state == 3) {
                                        ToastUtil.cancelToast();
                                        ToastUtil.showToast(R.string.video_detail_cache_finished, 2000);
                                    } else if (movieSeriesEntity.movie_download_state == 2) {
                                        ToastUtil.cancelToast();
                                        ToastUtil.showToast(R.string.video_detail_movie_downloading, 2000);
                                    } else if (movieSeriesEntity.movie_download_state == 1) {
                                        if (movieSeriesEntity.movie_download_url_list == null
                                                || movieSeriesEntity.movie_download_url_list.size() <= 0) {
                                            ToastUtil.cancelToast();
                                            ToastUtil.showToast(R.string.video_detail_movie_unable_download, 2000);
                                        } else {
                                            // 添加到下载缓存队列, 并更改状态
                                            if (NetworkUtil.isOnlyMobileType(activity)) {
                                                ToastUtil.cancelToast();
                                                ToastUtil.showToast(R.string.mobile_net_downloading, 2000);
                                            }
                                            MovieDetailEntity.MovieDownloadEntity myDownloadUrlEntity = null;
                                            // The last URL whose resolution equals the chosen one
                                            // wins; with no match, the first URL is used.
                                            for (MovieDetailEntity.MovieDownloadEntity downloadUrlEntity : movieSeriesEntity.movie_download_url_list) {
                                                if (downloadUrlEntity.media_resolution.equals(resolution)) {
                                                    myDownloadUrlEntity = downloadUrlEntity;
                                                }
                                            }
                                            if (myDownloadUrlEntity == null) {
                                                myDownloadUrlEntity = movieSeriesEntity.movie_download_url_list.get(0);
                                            }
                                            VideoDownloadInfo videoDownloadInfo = DataUtils.getVideoDownloadInfo(movieDetail, currentSeason,
                                                    movieSeriesEntity, myDownloadUrlEntity, movieSeriesEntity.movie_url_dot);
                                            // The state and the count badge change only when
                                            // DownloadManager accepts the task, but the badge
                                            // becomes visible either way.
                                            if (DownloadManager.getInstance().addDownloadTask(videoDownloadInfo)) {//判断是否正常下载
                                                //添加成功，更新状态
                                                movieSeriesEntity.movie_download_state = 2;
                                                //计算正在下载的数量
                                                List<VideoDownloadInfo> noFinishedTaskList = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();
                                                if (noFinishedTaskList != null) {
                                                    noFinishedCount = noFinishedTaskList.size();
                                                }
                                                textView.setText(noFinishedCount + "");
                                            }
                                            textView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    ToastUtil.cancelToast();
                                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                                }
                            }

                            @Override
                            public void doDownloadAllVideo(List<MovieDetailEntity.MovieSeriesEntity> episodeList, String resolution, TextView tvNeedDownLoadNumber) {
                                // Queues every state 1 episode that has URLs, using the same
                                // resolution matching as a single pick. isMobile makes the
                                // mobile-data toast appear once for the whole batch, while each
                                // episode without URLs shows its own toast.
                                if (NetworkUtil.isNetworkValidate(activity)) {
                                    boolean isMobile = false;
                                    for (MovieDetailEntity.MovieSeriesEntity movieSeriesEntity : episodeList) {
                                        if (movieSeriesEntity.movie_download_state == 1) {
                                            if (movieSeriesEntity.movie_download_url_list == null
                                                    || movieSeriesEntity.movie_download_url_list.size() <= 0) {
                                                ToastUtil.cancelToast();
                                                ToastUtil.showToast(R.string.video_detail_movie_unable_download, 2000);
                                            } else {
                                                // 添加到下载缓存队列, 并更改状态
                                                if (NetworkUtil.isOnlyMobileType(activity)&&!isMobile) {
                                                    isMobile = true;
                                                    ToastUtil.cancelToast();
                                                    ToastUtil.showToast(R.string.mobile_net_downloading, 2000);
                                                }
                                                MovieDetailEntity.MovieDownloadEntity myDownloadUrlEntity = null;
                                                for (MovieDetailEntity.MovieDownloadEntity downloadUrlEntity : movieSeriesEntity.movie_download_url_list) {
                                                    if (downloadUrlEntity.media_resolution.equals(resolution)) {
                                                        myDownloadUrlEntity = downloadUrlEntity;
                                                    }
                                                }
                                                if (myDownloadUrlEntity == null) {
                                                    myDownloadUrlEntity = movieSeriesEntity.movie_download_url_list.get(0);
                                                }
                                                VideoDownloadInfo videoDownloadInfo = DataUtils.getVideoDownloadInfo(movieDetail, currentSeason,
                                                        movieSeriesEntity, myDownloadUrlEntity, movieSeriesEntity.movie_url_dot);
                                                if (DownloadManager.getInstance().addDownloadTask(videoDownloadInfo)) {//判断是否正常下载
                                                    //添加成功，更新状态
                                                    movieSeriesEntity.movie_download_state = 2;
                                                    //计算正在下载的数量
                                                    List<VideoDownloadInfo> noFinishedTaskList = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();
                                                    if (noFinishedTaskList != null) {
                                                        noFinishedCount = noFinishedTaskList.size();
                                                    }
                                                    tvNeedDownLoadNumber.setText(noFinishedCount + "");
                                                }
                                                tvNeedDownLoadNumber.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } // for end.
                                } else {
                                    ToastUtil.cancelToast();
                                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                                }
                            }
                        });
                        break;
                    case MSG_DOWNLOAD_STARTED: // 开始下载
                        MovieDetailAndCommentActivity.this.handler.removeMessages(MSG_DOWNLOAD_STARTED);
                        downloadIcon.setImageResource(R.drawable.icon_video_detail_download_success);
                        break;
                    case MSG_SHOW_COVER:
                        MovieDetailAndCommentActivity.this.handler.removeMessages(MSG_SHOW_COVER);
                        // A ViewStub can be inflated only once, so the cover is inflated the first
                        // time it is needed and coverView records that it exists.
                        if (coverView == null) {
                            ViewStub viewStub = (ViewStub) MovieDetailAndCommentActivity.this.findViewById(R.id.viewstub);
                            coverView = viewStub.inflate();
                            coverLayout = (LinearLayout) coverView.findViewById(R.id.ll_cover);
                        }
                        coverLayout.setVisibility(View.VISIBLE);
                        coverLayout.setBackgroundColor(getResources().getColor(R.color.black));
                        break;
                    case MSG_SHOW_APPRAISE_POPUP:
                        MovieDetailAndCommentActivity.this.handler.removeMessages(MSG_SHOW_APPRAISE_POPUP);
                        if (coverView == null) {
                            ViewStub viewStub = (ViewStub) MovieDetailAndCommentActivity.this.findViewById(R.id.viewstub);
                            coverView = viewStub.inflate();
                            coverLayout = (LinearLayout) coverView.findViewById(R.id.ll_cover);
                        }
                        // The popup is anchored to the rating icon.
                        showAppraisePopup(appraiseImage);
                        break;
                    case MSG_HIDE_COVER:
                        MovieDetailAndCommentActivity.this.handler.removeMessages(MSG_HIDE_COVER);
                        // Hides the landscape cover two seconds after rotation unless the screen
                        // is paused; in that case onResume hides it.
                        if (!isPaused){
                            coverLayout.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Builds the tabs on the main thread once comments are loaded. With similar movies and a count
     * of 128, the titles are [similar, comment 128], so the comment tab is index 1. Without
     * similar movies there is only the comment tab, at index 0, and the floating comment button is
     * shown at once.
     */
    class TabSetupTask implements Runnable {

        @Override
        public void run() {
            String Comment = getResources().getString(R.string.video_detail_search_comment_reminder);
            String Similar = getResources().getString(R.string.video_detail_search_recommend_reminder);
            if (commentLoaded) {
                if (recommendLoaded && similarMovies != null) {
                    tabTitles.add(Similar);
                }else {
                    issueCommentLayout.setVisibility(View.VISIBLE);
                }
                if (commentResult != null &&
                        commentResult.content != null &&
                        !TextUtils.isEmpty(commentResult.content.criticism_number_str) ) {
                    // The server's count text is appended after two spaces; with no count the
                    // plain title is used.
                    Comment = Comment + "  " + commentResult.content.criticism_number_str;
                }
                tabTitles.add(Comment);
                if (fragments != null) {
                    fragments.clear();
                }
                for (int i = 0; i < tabTitles.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
                    // Fragments are matched to titles by their text, so the similar and comment
                    // titles must differ for each page to get the right fragment.
                    if (tabTitles.get(i).equals(Similar)) {
                        fragments.add(similarFragment);
                    }
                    if (tabTitles.get(i).equals(Comment)) {
                        fragments.add(commentFragment);
                    }
                }
                final FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
                // Every tab gets a custom view, and only the first is drawn as selected at the
                // start.
                for (int i = 0; i < adapter.getCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.setCustomView(R.layout.layout_detail_tab_item);
                        if (tab.getCustomView() != null) {
                            TextView tabItem = (TextView) tab.getCustomView().findViewById(R.id.detail_tab_text);
                            if (i == 0) {
                                tab.getCustomView().findViewById(R.id.detail_tab_text).setSelected(true);
                                tabItem.setTextColor(getResources().getColor(R.color.color_222222));
                                tabItem.getPaint().setFakeBoldText(true);
                                tab.getCustomView().findViewById(R.id.detail_tab_line).setVisibility(View.VISIBLE);
                            }
                            tabItem.setText(tabTitles.get(i));
                        }
                    }
                }
                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        if (tab.getCustomView() != null) {
                            tab.getCustomView().findViewById(R.id.detail_tab_text).setSelected(true);
                            TextView tabItem = (TextView) tab.getCustomView().findViewById(R.id.detail_tab_text);
                            tabItem.setTextColor(getResources().getColor(R.color.color_222222));
                            tabItem.getPaint().setFakeBoldText(true);
                            tab.getCustomView().findViewById(R.id.detail_tab_line).setVisibility(View.VISIBLE);
                            //设置点评论时才显示浮动按钮
                            if (tabTitles.size()>1 && tab.getPosition() == 1){
                                VCLogGlobal.getInstance().setActionLog("A30");
                                issueCommentLayout.setVisibility(View.VISIBLE);}
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        if (tab.getCustomView() != null) {
                            tab.getCustomView().findViewById(R.id.detail_tab_text).setSelected(false);
                            TextView tabItem = (TextView) tab.getCustomView().findViewById(R.id.detail_tab_text);
                            tabItem.setTextColor(getResources().getColor(R.color.color_222222));
                            tabItem.getPaint().setFakeBoldText(false);
                            tab.getCustomView().findViewById(R.id.detail_tab_line).setVisibility(View.INVISIBLE);
                            //不选中评论时不显示浮动按钮
                            issueCommentLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // The launch tab index is applied only when there is more than one tab.
                if (tabTitles.size()>1){
                viewPager.setCurrentItem(selectedIndex);}
            } else {
                // Comments are not loaded yet, so the task tries again one second later through
                // the same handler.
                handler.postDelayed(this, 1000);
            }
        }
    }

    @Override
    public void commitCommentShareSuccess(CommentShareResult response) {

    }
}
