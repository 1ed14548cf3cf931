/*
 * Plays a movie's short trailer in a small inline player at the top of a collapsing app bar, with
 * favorite, like, share, comment and open-detail controls below it. Startup reads intent extras. A
 * "state" other than -1 or 0 resumes a player handed over with its data source; otherwise a
 * trailer URL is fetched through DataManager. A nonzero MOVIE_ID starts a chain of requests, movie
 * detail then comments then recommendations, and only the last step builds the tab pager.
 * Scrolling the app bar fades the toolbar and can call playVideo again. Leaving by back or close
 * reports the player state through setResult. Favorite and like changes go out as MQTT messages
 * from worker threads, while the buttons are redrawn on the UI thread.
 */
package com.galderen.movie.activity.main.fragment.find;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.welrafen.entity.PumpkinDataInterface;
import com.welrafen.service.IActionLog;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.vd.PumpkinDataSource;
import com.welrafen.vd.PumpkinMediaManager;
import com.welrafen.vd.PumpkinVideoViewManager;
import com.welrafen.view.PumpkinSmallVideoView;
import com.galderen.movie.R;
import com.galderen.movie.activity.BaseMovieActivity;
import com.galderen.movie.activity.commentdetail.CommentDetailActivity;
import com.galderen.movie.activity.commentfilm.IssueCommentActivity;
import com.galderen.movie.activity.main.fragment.find.adapter.FindListDetailFragmentPagerAdapter;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.moviedetail.fragment.DetailCommentFragment;
import com.galderen.movie.activity.moviedetail.fragment.DetailSimilarFragment;
import com.galderen.movie.entity.addordelreview.AddOrDelReviewResult;
import com.galderen.movie.entity.addordelreview.CommitAddOrDelReviewBody;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.videodetail.DetailCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.entity.videodetail.MovieDetailResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.pumpkinplayer.service.DataManager;
import com.galderen.movie.pumpkinplayer.service.PlayerActionLogger;
import com.galderen.movie.pumpkinplayer.service.UserActionLog;
import com.galderen.movie.pumpkinplayer.service.pcdn.PumpkinPcdnManager;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.MediaHeadersUtil;
import com.galderen.movie.utils.NetworkUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.UMShareUtils;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.customdialog.MovieDetailCommentDialog;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.DipUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that listens to the app bar offset, to its own view clicks, to player completion and
 * status, to comment taps from the comment fragment and to the send button of the reply dialog, so
 * every callback lands on one shared set of fields.
 */
public class FindListTinyPlayActivity extends BaseMovieActivity implements AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener, BaseVideoView.OnCompleteListener, BaseVideoView.OnPlayerStatusChangedListener, DetailCommentFragment.OnClickCommentContentListener, MovieDetailCommentDialog.OnSendCommentClickListener {

    private Toolbar toolBar;
    private LinearLayout toolBarContent;
    private PumpkinSmallVideoView smallVideoView;
    //返回按钮
    private ImageView closeImage;
    private RelativeLayout backLayout;
    private LinearLayout completeLayout;
    /**
     * blurBgImage is shown together with completeLayout when playback completes, covering the
     * released player. shortPlayImage is shown in onResume when the player state is 0, and tapping
     * it fetches the trailer again.
     */
    private ImageView blurBgImage, smallThumbImage, shortPlayImage;
    private TextView replayText;
    //收藏
    private TextView collectText;
    // 赞
    private TextView praiseText;
    //分享
    private TextView shareText;
    private TextView movieNameText, playVideoText, descriptionText, titleText, titlePlayVideoText;
    /**
     * Created in initData with the page code and attached to the player as its action log;
     * onDestroy and finish reach it again through getActionLog().
     */
    protected IActionLog userAction;

    private TabLayout detailTabLayout;
    private ViewPager detailViewPager;
    private LinearLayout recommendLayout;
    private CollapsingToolbarLayout collapsingLayout;
    private AppBarLayout appBarLayout;
    /**
     * Inflated from the ViewStub the first time the appraise popup opens and null until then,
     * which is why onResume checks it before hiding coverLayout.
     */
    private View coverView = null;
    private LinearLayout coverLayout;
    /**
     * Rebuilt together in setupTabs. Titles hold the recommend entry first, when present, then the
     * comment entry, and fragments are added in the same order by matching those titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    private LinearLayout issueCommentLayout;
    private MovieDetailCommentDialog commentDialog;
    private CircleImageView commentUserHead, seeDotImage;

    private int movieId, movieType;
    private String categoryId, categoryPageType, categoryOutsideId, moviePosition;

    private MovieDetailEntity movieDetail;
    private String movieName;
    /**
     * Both fragments are created with the activity, so bindListeners can register the comment
     * listener before any tab or adapter exists.
     */
    private DetailSimilarFragment similarFragment = new DetailSimilarFragment();
    private DetailCommentFragment commentFragment = new DetailCommentFragment();
    /**
     * Both stay null until their request succeeds; getCommentData and getSimilarData return them
     * to the fragments, and setupTabs reads them to choose the tabs.
     */
    DetailCommentResult commentResult;
    MoviesResult recommendResult;
    /**
     * favoriteState is 1 when collected and 0 when not, as drawn by updateFavoriteState. likeState
     * is 1 for like, -1 for tread and 0 for none, as drawn by updateLikeState.
     */
    private int favoriteState;
    private int likeState;
    /**
     * Starts at -1 so the usual first callback, offset 0 with the bar fully expanded, is not
     * dropped by the repeat check in onOffsetChanged.
     */
    private int lastVerticalOffset = -1;
    /**
     * setupTabs does nothing until commentsLoaded is set; recommendLoaded is set once the
     * recommend request completes, whether or not it returned items.
     */
    private boolean commentsLoaded;
    private boolean recommendLoaded;
    /**
     * Holds the id of the comment last opened in CommentDetailActivity; stays "none" until
     * onClickMessage runs.
     */
    private String selectedCommentId = "none";

    /**
     * Set when a comment's content is tapped; onSendCommentClick sends a reply only while this is
     * non-null.
     */
    private DetailCommentSplendidAndNormalEntity selectedComment;
    /**
     * Sent as page_count in the comment request, together with pageNumber, which keeps its default
     * of 0 in this class.
     */
    private int pageSize = 10;
    private int pageNumber;
    private int totalCount;
    /**
     * Page code passed in every outgoing intent as FROM_PAGE_CODE, returned by getmFromPageCode
     * and logged by clickPhoneBack.
     */
    private String fromPageCodeValue = "X84";
    /**
     * Copied from the "state" extra. The values -1 and 0 mean this activity fetches and owns its
     * own trailer; any other value means a running player was handed over, and onPause, onDestroy,
     * finish and finishPlayback all branch on this.
     */
    private int playState;
    /**
     * Set only by resumePlayback, so onBackPressed calls finishPlayback only when a player was
     * handed over.
     */
    private boolean isPlayerActive;
    // 从返回键点击动作回退
    private boolean isBackPressed;
    // 是否需要从详情回来刷新界面
    private boolean returningFromDetail;
    /**
     * Set by the player's left-back action; finishPlayback then clears the first-floor
     * registration in PumpkinVideoViewManager.
     */
    boolean isFullScreenBack;
    private static final String TAG = "FindListTinyPlayActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run before initData, because initData uses the views and player that
        // bindViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_list_tiny_play);
        bindViews();
        initData();
    }

    /**
     * Attaches the PCDN handler, action logger and listeners to the player, fills the header from
     * the "object" extra, then either resumes a handed-over player or fetches the trailer, starts
     * the detail request when MOVIE_ID is set and shows the user's avatar beside the comment bar.
     */
    private void initData() {
        userAction = new UserActionLog().setPageCode("X10");
        smallVideoView.addPcdnHandler(PumpkinPcdnManager.getInstance());
        //异常事件监听，也可以是实现此接口的视频的子类，如PlayerActionLogger
        smallVideoView.addPlayerActionManager(PlayerActionLogger.getInstance());
        smallVideoView.addActionLog(userAction);
        smallVideoView.unUseFullScreen();

        smallVideoView.setOnAlreadyFullScreenListener(new BaseVideoView.OnAlreadyFullScreenListener() {

            @Override
            public void willStartFullScreen() {
                PkLog.d(TAG, "willStartFullScreen ");
            }
        });
        // The only action hook used is the left back button, which marks isFullScreenBack for
        // finishPlayback.
        smallVideoView.setOnActionListener(new BaseVideoView.OnActionListener() {

            @Override
            public void onLeftBack() {
                isFullScreenBack = true;
            }

        });

        // Both extras default to 0 when missing, so a caller that passes no state gets a fresh
        // trailer request instead of a resume.
        playState = getIntent().getIntExtra("state", 0);
        int position = getIntent().getIntExtra("progress", 0);
        String traillerId = getIntent().getStringExtra("TRAILLER_ID");
        RenewCategoryDetail serializableExtra = (RenewCategoryDetail) getIntent().getSerializableExtra("object");
        if (serializableExtra != null) {
            titleText.setText(serializableExtra.movie_name);
            movieNameText.setText(serializableExtra.movie_name);
            // When either the intro text or the intro picture is empty, the movie title is shown
            // instead. The same test is repeated below, where it also decides whether seeDotImage
            // is shown, so the description ends up set twice with the same value.
            if (TextUtils.isEmpty(serializableExtra.movie_introduce_str) || TextUtils.isEmpty(serializableExtra.movie_introduce_pic_str)) {
                descriptionText.setText(String.valueOf(serializableExtra.movie_title));
            } else
                descriptionText.setText(String.valueOf(serializableExtra.movie_introduce_str));

            // One horizontal poster URL, sized to 1280x720 by getHandleWHUrl, feeds both the
            // blurred background and the fitted thumbnail.
            GlideUtils.loadBlurImage(this, GlideUtils.getHandleWHUrl(serializableExtra.movie_horizontal_pic_str,1280, 720), blurBgImage);
            GlideUtils.loadImageViewLoadingFitCenter(this, GlideUtils.getHandleWHUrl(serializableExtra.movie_horizontal_pic_str, 1280, 720),  smallThumbImage, 0, 0);
            if (TextUtils.isEmpty(serializableExtra.movie_introduce_str) || TextUtils.isEmpty(serializableExtra.movie_introduce_pic_str)) {
                seeDotImage.setVisibility(View.GONE);
                descriptionText.setText(String.valueOf(serializableExtra.movie_title));
            } else {
                seeDotImage.setVisibility(View.VISIBLE);
                descriptionText.setText(String.valueOf(serializableExtra.movie_introduce_str));
                // The intro picture is requested at 36 dp converted to pixels in both directions,
                // for the round image.
                GlideUtils.loadCircleImageView(this, GlideUtils.getHandleWHUrl(serializableExtra.movie_introduce_pic_str, AppUtil.dp2px(this, 36f), AppUtil.dp2px(this, 36f)), seeDotImage, 0, 0);
            }
        }
        // Example: an intent with state 3 and progress 4200 resumes the handed-over data source
        // and restores 4200 as buffered progress, while state 0 or -1 fetches the trailer named by
        // TRAILLER_ID.
        if (playState != -1 && playState != 0) {
            PumpkinDataSource dataSource = (PumpkinDataSource) getIntent().getSerializableExtra("datasource");
            resumePlayback(position, playState, dataSource);
        } else {
            loadTrailer(traillerId, serializableExtra); // 请求播放资源数据
        }


        // With MOVIE_ID 0 no detail request is made, so movieDetail stays null and
        // checkPreconditions blocks collect, praise, share and open-detail with a wrong-data
        // toast.
        int move_id = getIntent().getIntExtra("MOVIE_ID", 0);
        if (move_id != 0)
            loadMovie(move_id);

        //处理评论对话框需要的用户头像
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        // The avatar and gender badge are set only when a logged-in user's info is available;
        // otherwise the view keeps its layout default.
        if (null != userInfo) {
            GlideUtils.loadCircleImageView(this, userInfo.user_photo, commentUserHead, R.drawable.logo_about, R.drawable.logo_about);
            commentUserHead.handleGender(userInfo.user_gender);
        }

    }

    /**
     * Left empty; back handling lives in onBackPressed and in the back and close cases of onClick.
     */
    @Override
    public void onBackClick() {

    }

    /**
     * Rebinds a player that another screen was already playing: the data source is set up, its
     * state is forced to the value the caller passed, the texture view is attached, the view is
     * registered as first floor in PumpkinVideoViewManager and the progress timer restarts.
     * Setting isPlayerActive here makes back press report the state via finishPlayback.
     */
    private void resumePlayback(int position, int playState, PumpkinDataSource dataSource) {
        isPlayerActive = true;
        smallVideoView.setUp(dataSource, 1);
        smallVideoView.setState(playState);
        smallVideoView.addTextureView();
        PumpkinVideoViewManager.setFirstFloor(smallVideoView);
        // The progress extra goes to the secondary bar, the one the player uses for buffered
        // progress.
        smallVideoView.progressBar.setSecondaryProgress(position);
        smallVideoView.startProgressTimer();
    }

    /**
     * Sends result code 1 with a "state" extra to the caller. For a trailer this activity fetched
     * itself (-1 or 0) the original value is returned; for a handed-over player its current state
     * is returned, so the caller learns how playback ended here.
     */
    private void finishPlayback() {
        isPlayerActive = false;
        int fromState = -1;
        if (playState == -1 || playState == 0) {
            fromState = playState;
        } else {
            fromState = smallVideoView.currentState;
        }
        setResult(1, new Intent().putExtra("state", fromState));
        // The shared texture view from PumpkinMediaManager is detached from this container; an
        // Android View can have only one parent, so it must be removed before another container
        // can attach it.
        if (smallVideoView.textureViewContainer != null)
            smallVideoView.textureViewContainer.removeView(PumpkinMediaManager.textureView);
        if (isFullScreenBack) {
            PkLog.d(TAG, "isFullScreenBack");
            PumpkinVideoViewManager.setFirstFloor(null);
        }
    }

    @Override
    public void nowStatusIs(int status) {


    }

    private void logCanDrag(boolean b) {
        PkLog.d(TAG, "canDrag receive : " + b);
    }

    /**
     * Looks up every view, turns on the player's network observer, which onDestroy and finish turn
     * off, and calls bindListeners last so every listener target already exists.
     */
    private void bindViews() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        toolBarContent = (LinearLayout) findViewById(R.id.layout_tool_bar_content);
        smallVideoView = (PumpkinSmallVideoView) findViewById(R.id.pumpkinSmallVideoView);
        smallVideoView.openNetObserver(true);
        completeLayout = (LinearLayout) findViewById(R.id.layout_complete);
        blurBgImage = (ImageView) findViewById(R.id.img_gs_bg);
        smallThumbImage = (ImageView) findViewById(R.id.img_small_thumb);
        shortPlayImage = (ImageView) findViewById(R.id.img_short_play);

        issueCommentLayout = (LinearLayout) findViewById(R.id.issue_comment);
        commentUserHead = (CircleImageView) findViewById(R.id.comment_user_head);
        seeDotImage = (CircleImageView) findViewById(R.id.img_see_dot);
        movieNameText = (TextView) findViewById(R.id.tv_movie_name);
        playVideoText = (TextView) findViewById(R.id.tv_play_video);
        descriptionText = (TextView) findViewById(R.id.tv_movie_description);
        titleText = (TextView) findViewById(R.id.tv_title);
        titlePlayVideoText = (TextView) findViewById(R.id.tv_title_play_video);
        replayText = (TextView) findViewById(R.id.tv_re_play);
        closeImage = (ImageView) findViewById(R.id.img_close);
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);

        detailTabLayout = (TabLayout) findViewById(R.id.detail_tablayout);
        detailTabLayout.setTabTextColors(R.color.color_222222, R.color.color_222222);
        detailViewPager = (ViewPager) findViewById(R.id.viewPager);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend);
        collapsingLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingLayout);

        // The collapsing layout draws no title of its own; the title text lives in the toolbar
        // content whose alpha onOffsetChanged controls.
        collapsingLayout.setTitleEnabled(false);
        collapsingLayout.setExpandedTitleGravity(Gravity.CENTER);
        collapsingLayout.setCollapsedTitleGravity(Gravity.CENTER);
        collapsingLayout.setExpandedTitleColor(ContextCompat.getColor(this, R.color.color_efefef));
        collapsingLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.color_efefef));
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        collectText = (TextView) findViewById(R.id.tv_collect);
        praiseText = (TextView) findViewById(R.id.tv_praize);
        shareText = (TextView) findViewById(R.id.tv_share);
        bindListeners();

    }

    /**
     * The activity is the single click listener for every control and dispatches by view id in
     * onClick; it also registers for app bar offsets, player completion and comment taps.
     */
    private void bindListeners() {
        appBarLayout.addOnOffsetChangedListener(this);
        closeImage.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        collectText.setOnClickListener(this);
        praiseText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        playVideoText.setOnClickListener(this);
        titlePlayVideoText.setOnClickListener(this);
        issueCommentLayout.setOnClickListener(this);

        commentFragment.setOnClickCommentContentListener(this);
        smallVideoView.setOnCompleteListener(this);
        replayText.setOnClickListener(this);
        shortPlayImage.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        long s = System.currentTimeMillis();
        PkLog.d(TAG, "onPause");
        // Cases: a normal pause (isBackPressed false) pauses and clears the flag; back or close
        // with an own trailer (playState 0) pauses too; back or close with a handed-over player
        // (playState 3, say) skips the pause, leaving the player untouched after finishPlayback
        // has reported its state.
        if (!isBackPressed || playState == -1 || playState == 0) {
            pausePlayer();
            isBackPressed = false;
        }
        PkLog.d(TAG, "onPause end " + (System.currentTimeMillis() - s));

    }

    private void pausePlayer() {
        if (smallVideoView != null) {
            smallVideoView.onPause();
        }
    }

    /**
     * Hides the dim cover left by the appraise popup, then picks by player state: 0 shows the play
     * button; after returning from the detail screen the bottom controls are hidden and the cover
     * reloaded; any other case resumes the player.
     */
    @Override
    protected void onResume() {

        super.onResume();
        PkLog.d(TAG, "onResume  ");
        if (coverView != null)
            coverLayout.setVisibility(View.GONE);
        if (smallVideoView != null) {
            PkLog.d(TAG, "onResume   " + smallVideoView.currentState);
            if (smallVideoView.currentState == 0) {
                shortPlayImage.setVisibility(View.VISIBLE);
            } else {
                if (returningFromDetail) {
                    // The Handler is created on the main thread here, so the hide runs on the UI
                    // thread 500 ms after resume.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            smallVideoView.bottomContainer.hide();
                        }
                    }, 500);

                    // Cleared at once, so only the first resume after openMovieDetail takes this
                    // branch; later resumes call onResume on the player again.
                    returningFromDetail = false;
                    // 回来后强制更新封面
                    RenewCategoryDetail serializableExtra = (RenewCategoryDetail) getIntent().getSerializableExtra("object");
                    // This reads the "object" extra again; without it the cover stays as it is.
                    if (serializableExtra != null)
                        GlideUtils.loadImageViewLoadingFitCenter(this, GlideUtils.getHandleWHUrl(serializableExtra.movie_horizontal_pic_str, 1280, 720),  smallVideoView.thumbImageView, R.drawable.ic_default_image, R.drawable.ic_default_image);
                } else {
                    smallVideoView.onResume();
                }
            }
        }

    }

    @Override
    protected void onStop() {
        PkLog.d(TAG, "onStop  start ");
        super.onStop();
        PkLog.d(TAG, "onStop  end ");
    }

    /**
     * Turns off the network observer and, only when this activity fetched its own trailer (-1 or
     * 0), logs the phone-back action with the page code.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        long s = System.currentTimeMillis();
        PkLog.d(TAG, "onDestroy  ");
        smallVideoView.openNetObserver(false);
        if (playState == -1 || playState == 0) {
            PkLog.d(TAG, "onDestroy fromState = " + playState);
            if (smallVideoView != null) {
                PkLog.d(TAG, "baseVideoView != null");
                if (smallVideoView.getActionLog() != null) {
                    smallVideoView.getActionLog().clickPhoneBack(fromPageCodeValue);
                }
            }
        }
        PkLog.d(TAG, "onDestroy  end " + (System.currentTimeMillis() - s));
    }


    /**
     * Runs when the activity is asked to close, before it is destroyed. For an own trailer (-1 or
     * 0) the player is released and the phone-back action logged; a handed-over player is neither
     * released nor logged here.
     */
    @Override
    public void finish() {
        super.finish();
        long s = System.currentTimeMillis();
        PkLog.d(TAG, "finish  ");
        smallVideoView.openNetObserver(false);
        if (playState == -1 || playState == 0) {
            PkLog.d(TAG, "finish fromState = " + playState);
            if (smallVideoView != null) {
                PkLog.d(TAG, "baseVideoView != null");
                smallVideoView.release();
                if (smallVideoView.getActionLog() != null) {
                    smallVideoView.getActionLog().clickPhoneBack(fromPageCodeValue);
                }
            }
        }
        PkLog.d(TAG, "finish  end " + (System.currentTimeMillis() - s));
    }


    private void loadMovie(int movieId) {
        requestMovieDetail(movieId);
    }

    /**
     * 按比例设置颜色的透明度，RGB 固定为 0x1c。
     */
    private int alphaBlend(int color, float alpha) {
        // Keeps only the alpha of the input color, scaled by the factor; for a fully opaque color
        // and factor 0.5 the result is alpha 127 with RGB 0x1c each.
        return Color.argb((int) (Color.alpha(color) * alpha), 0x1c, 0x1c, 0x1c);
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and grows negative while collapsing, so T
     * is the distance scrolled. The toolbar background alpha follows T divided by the scroll
     * range; past half the range the toolbar fades in, at exactly half it is fully opaque, and at
     * T 0 it is hidden.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Repeated offsets return early, so playVideo is not asked again for a position already
        // handled.
        if (lastVerticalOffset == verticalOffset) {
            return;
        }
        lastVerticalOffset = verticalOffset;

        int T = Math.abs(verticalOffset);
        toolBar.setBackgroundColor(alphaBlend(ContextCompat.getColor(this, R.color.color_1c1c1c), Math.abs(1f * T) / appBarLayout.getTotalScrollRange()));

        final float height = appBarLayout.getTotalScrollRange();
        if (T > height / 2f) {
            // Reduces to T / height. Example: range 400 and T 300 is over half of 400, giving
            // alpha 0.75; T 100 is under half, so this block is skipped and the alphas keep their
            // last values.
            float alphaTransition = (height - (height - T)) * 1.0f / height;
            PkLog.d(TAG, "verticalOffset < height = " + T + ", " + height + ", " + alphaTransition);
            toolBar.setAlpha(alphaTransition);
            toolBarContent.setAlpha(alphaTransition);
            PkLog.d(TAG, "currentstate = " + smallVideoView.currentState);
            // Past the half-way point, a player in state 3 is asked to play.
            if (smallVideoView.currentState == 3) {
                smallVideoView.playVideo();
            }
        } else if (T < height / 2f) {

        } else {
            toolBar.setAlpha(1.0f);
            toolBarContent.setAlpha(1.0f);
        }
        // At full expansion the toolbar is transparent and its content removed from layout, and a
        // player in state 5 is asked to play.
        if (T == 0) {
            toolBar.setAlpha(0f);
            PkLog.d(TAG, "T == 0");

            toolBarContent.setVisibility(View.GONE);
            PkLog.d(TAG, "currentstate = " + smallVideoView.currentState);
            if (smallVideoView.currentState == 5) {
                smallVideoView.playVideo();
            }
        } else {
            toolBarContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last step of the detail chain. A null or empty list is not stored, leaving recommendResult
     * null, so setupTabs builds only the comment tab. onComplete marks the step done, builds the
     * tabs and dismisses the progress dialog that requestMovieDetail opened.
     */
    private void loadRecommend(final int movieID) {
        RequestManager.get_movie_recommend(movieID, new ObserverCallback(this) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleRecommendResult((MoviesResult) baseEntity);
            }

            public void handleRecommendResult(MoviesResult recommendResult) {
                if (recommendResult == null || recommendResult.content == null ||
                        recommendResult.content.size() == 0) {
                    return;
                }
                FindListTinyPlayActivity.this.recommendResult = recommendResult;
            }

            @Override
            public void onFailed(String reason) {
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                recommendLoaded = true;
                setupTabs();
                dismissProgressDialog();
            }

            @Override
            public void onNetError(String reason) {
                super.onNetError(reason);
                dismissProgressDialog();
            }

        });
    }

    /**
     * Second step of the chain. It asks for the first page of the movie's comments for the current
     * user, with movie id sent as a string, and on a non-null result stores it, marks comments
     * loaded, reveals the recommend area and starts loadRecommend, so tabs are built only after
     * both requests.
     */
    private void loadComments(final int movieID) {
        GetDetailCommentBody userIdAndPage = new GetDetailCommentBody();
        userIdAndPage.user_id = UserInfoGlobal.getInstance().getUserId();
        userIdAndPage.movie_id = movieID + "";
        userIdAndPage.page_count = pageSize;
        userIdAndPage.page_number = pageNumber;

        RequestManager.get_criticism_by_movie(userIdAndPage, new ObserverCallback(this) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleCommentResult((DetailCommentResult) baseEntity);
            }

            public void handleCommentResult(DetailCommentResult detailCommentResult) {
                if (detailCommentResult == null) {
                    return;
                }
                commentsLoaded = true;
                FindListTinyPlayActivity.this.commentResult = detailCommentResult;
                recommendLayout.setVisibility(View.VISIBLE);
                loadRecommend(movieID);
            }

            @Override
            public void onFailed(String reason) {
                dismissProgressDialog();
            }

            @Override
            public void onNetError(String reason) {
                super.onNetError(reason);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds the pager from what has loaded. With recommendations there are two tabs, recommend
     * then comment, and the comment page is shown first; without them there is one comment tab.
     * The comment title gets two spaces and the count appended, as in "comments  12". Fragments
     * are matched to titles by string equality.
     */
    private void setupTabs() {
        if (tabTitles != null) {
            tabTitles.clear();
        }
        // tabTitles is cleared above this return, so a call before comments load leaves the list
        // empty.
        String commentText = getResources().getString(R.string.video_detail_search_comment_reminder);
        if (!commentsLoaded) {
            return;
        }
        if (recommendLoaded && recommendResult != null) {
            tabTitles.add(getResources().getString(R.string.video_detail_search_recommend_reminder));
        }

        if (commentResult != null) {
            if (commentResult.content != null && !TextUtils.isEmpty(commentResult.content.criticism_number_str)) {
                commentText += "  " + commentResult.content.criticism_number_str;
            }
        }
        tabTitles.add(commentText);

        if (fragments != null) {
            fragments.clear();
        }
        String[] titleArray = new String[tabTitles.size()];
        for (int i = 0; i < tabTitles.size(); i++) {
            // setupWithViewPager below refills the tabs from the adapter's titles, which is why
            // the custom views are applied only after it.
            detailTabLayout.addTab(detailTabLayout.newTab().setText(tabTitles.get(i)));
            if (tabTitles.get(i).equals(getResources().getString(R.string.video_detail_search_recommend_reminder))) {
                fragments.add(similarFragment);
            }
            if (tabTitles.get(i).equals(commentText)) {
                fragments.add(commentFragment);
            }
            titleArray[i] = tabTitles.get(i);
        }
        FindListDetailFragmentPagerAdapter fragmentPagerAdapter = new FindListDetailFragmentPagerAdapter(getSupportFragmentManager(), fragments, titleArray);
        detailViewPager.setAdapter(fragmentPagerAdapter);
        detailTabLayout.setupWithViewPager(detailViewPager);

        int count = fragmentPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tabAt = detailTabLayout.getTabAt(i);
            TextView titleView = null;
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.layout_detail_tab_item);
                View customView = tabAt.getCustomView();
                if (customView != null) {
                    titleView = (TextView) customView.findViewById(R.id.detail_tab_text);
                }
                // The highlighted tab is the only tab when there is one and index 1 when there are
                // two, matching the setCurrentItem(1) at the end.
                if ((count == 1 && i == 0) || (count == 2 && i == 1)) {
                    if (customView != null) {
                        titleView.setSelected(true);
                        titleView.setTextColor(getResources().getColor(R.color.color_222222));
                        titleView.getPaint().setFakeBoldText(true);
                        customView.findViewById(R.id.detail_tab_line).setVisibility(View.VISIBLE);
                    }
                }
                if (titleView != null) {
                    titleView.setText(tabTitles.get(i));
                }
            }
        }
        detailTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView title = null;
                if (customView != null) {
                    title = (TextView) customView.findViewById(R.id.detail_tab_text);
                    title.setSelected(true);
                    title.setTextColor(getResources().getColor(R.color.color_222222));
                    title.getPaint().setFakeBoldText(true);
                    tab.getCustomView().findViewById(R.id.detail_tab_line).setVisibility(View.VISIBLE);

                    // Logging and showing the issue-comment bar happen only with two tabs, where
                    // position 1 is the comment page; unselecting any tab hides the bar again.
                    if (tabTitles.size() > 1) {
                        int position = tab.getPosition();
                        if (position == 0) {
                            VCLogGlobal.getInstance().setActionLog("F37");
                        }
                        if (position == 1) {
                            VCLogGlobal.getInstance().setActionLog("F36");
                            issueCommentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.detail_tab_text).setSelected(false);
                }
                TextView titleUn = null;
                titleUn = (TextView) tab.getCustomView().findViewById(R.id.detail_tab_text);
                titleUn.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                titleUn.getPaint().setFakeBoldText(false);
                tab.getCustomView().findViewById(R.id.detail_tab_line).setVisibility(View.INVISIBLE);
                issueCommentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (tabTitles.size() == 2) {
            detailViewPager.setCurrentItem(1);
        }
    }

    /**
     * First step of the chain. It opens the progress dialog that a later step dismisses; on
     * success it copies the detail into fields, redraws the collect and praise buttons and starts
     * loadComments. movieId is assigned only here, so it stays 0 until this succeeds, and the F24
     * logging in onClick is skipped until then.
     */
    private void requestMovieDetail(final int movieID) {
        showProgressDialog(this);
        RequestManager.get_movie(movieID, 0, new ObserverCallback(FindListTinyPlayActivity.this) {
            @Override
            public void onSuccess(BaseEntity data) {
                handleMovieDetail((MovieDetailResult) data);
            }

            public void handleMovieDetail(MovieDetailResult movieDetailResult) {
                movieDetail = movieDetailResult.content;
                movieName = movieDetail.movie_name;
                movieId = movieID;
                movieType = movieDetail.movie_type;
                categoryId = movieDetail.movie_category;
                favoriteState = movieDetail.is_user_favorite;
                updateFavoriteState(favoriteState);
                likeState = movieDetail.user_movie_like;
                updateLikeState(likeState);
                loadComments(movieID);
            }

            @Override
            public void onFailed(String reason) {
                dismissProgressDialog();
            }

            @Override
            public void onNetError(String reason) {
                super.onNetError(reason);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shows the player's spinner and asks DataManager for the trailer's play source, passing the
     * "object" extra with its class. When ready, request headers are set before setUp and playback
     * starts; on error only the spinner is hidden. initData and the short-play button both call
     * this.
     */
    private void loadTrailer(String traillerId, RenewCategoryDetail serializableExtra) {
        smallVideoView.loadingProgressBar.show();
        DataManager.VideoDataContent content = new DataManager.VideoDataContent();
        content.setCla(RenewCategoryDetail.class);
        content.setObj(serializableExtra);
        PkLog.d(TAG, "request flag = " + traillerId);
        DataManager.getInstance().getTrailerPlayUrl(traillerId, this, content, new DataManager.AbstractGetPlaySourceCallback() {
            @Override
            public void onPlayDataReady(PumpkinDataInterface data) {
                smallVideoView.loadingProgressBar.hide();
                smallVideoView.setHeaders(MediaHeadersUtil.createMediaHeaders());
                smallVideoView.setUp(data.getPumpkinDataSource(), 1);
                smallVideoView.playVideo();
            }

            @Override
            public void onPlayError(int errorCode, String message, int flag) {
                smallVideoView.loadingProgressBar.hide();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press itself, the activity stays open.
        if (BaseVideoView.backPress()) {
            return;
        }
        // Set before finish so onPause skips pausing a handed-over player; finishPlayback runs
        // only when resumePlayback handed one over.
        isBackPressed = true;
        if (isPlayerActive) { // 如果有播放器在播放
            finishPlayback();
        }
        finish();
        overridePendingTransition(R.anim.player_bottom_in, R.anim.player_top_out);
    }

    /**
     * These overrides give the base activity the movie's values; the detail-backed ones return
     * null or an empty string until requestMovieDetail succeeds.
     */
    @Override
    public String getMoviePosterUrl() {
        if (movieDetail != null)
            return movieDetail.movie_image_url;
        return null;
    }

    @Override
    public String getmFromSplendidMovieId() {
        if (movieDetail != null)
            return movieDetail.trailler_id;
        return "";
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
        return fromPageCodeValue;
    }

    @Override
    public String getmMoviePosition() {
        return moviePosition;
    }

    @Override
    public String getMovieName() {
        return movieName;
    }

    /**
     * Always false here, and each is sent as an IS_FROM_* extra to the comment, issue and detail
     * screens.
     */
    @Override
    public boolean getisFromSplash() {
        return false;
    }

    @Override
    public boolean getisFromHotSearch() {
        return false;
    }

    @Override
    public boolean getisFromCountryAllSearch() {
        return false;
    }

    @Override
    public List<Favorite> getSimilarData() {
        if (recommendResult != null)
            return recommendResult.content;
        return null;
    }

    @Override
    public DetailCommentResult getCommentData() {
        if (commentResult != null)
            return commentResult;
        return null;
    }

    /**
     * Updates the comment tab's count only when there are two tabs, where the comment tab is index
     * 1. With a single comment tab the call returns without changing the title.
     */
    @Override
    public void updateMovieCommentCount(String count) {
        PkLog.d(TAG, "updateMovieCommentCount " + count);
        if (detailTabLayout.getTabCount() != 2) {
            return;
        }
        String commentText = getResources().getString(R.string.video_detail_search_comment_reminder) + "  " + count;

        PkLog.d(TAG, "updateMovieCommentCount " + commentText);
        TabLayout.Tab tab = detailTabLayout.getTabAt(1);
        if (tab != null && tab.getCustomView() != null) {
            PkLog.d(TAG, "updateMovieCommentCount setText " + commentText);
            ((TextView) tab.getCustomView().findViewById(R.id.detail_tab_text)).setText(commentText);
        }
        return;
    }

    /**
     * Opens a new reply dialog for each tap, hinting the commenter's name, and remembers the
     * comment for onSendCommentClick. The issue-comment bar is hidden while the dialog is up and
     * shown again on dismiss.
     */
    @Override
    public void onClickCommentContent(int movieId, DetailCommentSplendidAndNormalEntity detailComment) {
        if (detailComment == null) {
            return;
        }
        selectedComment = detailComment;
        commentDialog = new MovieDetailCommentDialog(this);
        // 评论对话框点击发送回复按钮
        commentDialog.setOnSendCommentClickListener(this);
        commentDialog.setHintText(detailComment.userNameStr);
        commentDialog.show();
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (issueCommentLayout != null) {
                    issueCommentLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        issueCommentLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the comment thread screen with the same movie extras as openIssueComment, plus the
     * comment itself and IS_FROM_MOVIE_DETAIL true.
     */
    @Override
    public void onClickMessage(DetailCommentSplendidAndNormalEntity detailComment) {
        if (detailComment == null) {
            return;
        }
        selectedCommentId = detailComment._id;
        Intent intent = new Intent(FindListTinyPlayActivity.this, CommentDetailActivity.class);
        intent.putExtra("JUMP_COMMENT_DETAIL_PAGE", detailComment);
        intent.putExtra("FROM_SPLENDID_MOVIE_ID", getmFromSplendidMovieId());
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("CATEGORY_PAGE_TYPE", categoryPageType);
        intent.putExtra("CATEGORY_OUTSIDE_ID", categoryOutsideId);
        intent.putExtra("FROM_PAGE_CODE", fromPageCodeValue);
        intent.putExtra("MOVIE_POSITION", moviePosition);
        intent.putExtra("IS_FROM_SPLASH", getisFromSplash());
        intent.putExtra("IS_FROM_HOT_SEARCH", getisFromHotSearch());
        intent.putExtra("IS_FROM_COUNTRY_ALL_SEARCH", getisFromCountryAllSearch());
        intent.putExtra("IS_FROM_MOVIE_DETAIL", true);
        startActivity(intent);
    }

    /**
     * Validates the reply before sending. A blank text after trim is rejected; otherwise the
     * untrimmed length must be 5 to 2000. Example: "   ab" has trimmed text "ab" and length 5, so
     * it passes. Nothing is sent while no comment is selected.
     */
    @Override
    public void onSendCommentClick(String s) {
        //检查网络
        if (!NetworkUtil.isConnectNetwork(this)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        //检查匹配字数
        if (!TextUtils.isEmpty(s.trim())) {
            if (s.length() < 5) {
                ToastUtil.showToast(R.string.comment_response_no_content, 2000);
                return;
            } else if (s.length() > 2000) {
                ToastUtil.showToast(R.string.comment_response_exceed_content, 2000);
                return;
            }
        } else {
            ToastUtil.showToast(R.string.comment_response_no_content, 2000);
            return;
        }
        //发送评论
        if (null != selectedComment) {
            CommitAddOrDelReviewBody commitAddOrDelReviewBody = new CommitAddOrDelReviewBody();
            // The selected comment's id fills both _id and comment_id, and type 1 marks the
            // request as a reply.
            commitAddOrDelReviewBody._id = selectedComment._id;
            commitAddOrDelReviewBody.comment_user_id = selectedComment.userId;
            commitAddOrDelReviewBody.comment_id = selectedComment._id;
            commitAddOrDelReviewBody.response_content = s;
            commitAddOrDelReviewBody.type = 1;//类型为评论
            commitAddOrDelReviewBody.user_id = UserInfoGlobal.getInstance().getUserId();
            submitReview(commitAddOrDelReviewBody);

        }

    }

    /**
     * Code 3000 means success: a toast, the detail-and-comment screen opened with CATEGORY_ID
     * "-55", and this activity finished. Any other result shows the server's message when it has
     * one, else a generic failure; onFailed shows nothing.
     */
    private void submitReview(CommitAddOrDelReviewBody commitAddOrDelReviewBody) {
        RequestManager.add_or_del_review(commitAddOrDelReviewBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleReviewResult((AddOrDelReviewResult) baseEntity);
            }

            public void handleReviewResult(AddOrDelReviewResult result) {
                if (result != null && result.content != null) {
                    if (result.content.code == 3000) {
                        ToastUtil.showToast(R.string.comment_success, 2000);
                        //刷新页面
                        Intent intent = new Intent(FindListTinyPlayActivity.this, MovieDetailAndCommentActivity.class);
                        intent.putExtra("FROM_SPLENDID_MOVIE_ID", getmFromSplendidMovieId());
                        intent.putExtra("MOVIE_ID", movieId);
                        intent.putExtra("MOVIE_TYPE", movieType);
                        intent.putExtra("CATEGORY_ID", "-55");
                        intent.putExtra("CATEGORY_PAGE_TYPE", categoryPageType);
                        intent.putExtra("CATEGORY_OUTSIDE_ID", categoryOutsideId);
                        intent.putExtra("FROM_PAGE_CODE", fromPageCodeValue);
                        intent.putExtra("MOVIE_POSITION", moviePosition);
                        intent.putExtra("IS_FROM_SPLASH", getisFromSplash());
                        intent.putExtra("IS_FROM_HOT_SEARCH", getisFromHotSearch());
                        intent.putExtra("IS_FROM_COUNTRY_ALL_SEARCH", getisFromCountryAllSearch());
                        startActivity(intent);
                        finish();
                        return;//设置return防止在刷新回复列表后还继续显示回复失败
                    }
                }

                if (null != (result) && null != (result.content) && !TextUtils.isEmpty((result.content.message))) {
                    ToastUtil.showToast(result.content.message, 2000);
                } else {
                    ToastUtil.showToast(R.string.comment_fail, 2000);
                }
            }

            @Override
            public void onFailed(String reason) {

            }
        });
    }

    /**
     * Single dispatch point for every registered click. The play and replay buttons need a network
     * connection first. Replay hides the completion overlay and plays again after onComplete
     * released the player.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_short_play:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                shortPlayImage.setVisibility(View.GONE);
                loadTrailer(getIntent().getStringExtra("TRAILLER_ID"), (RenewCategoryDetail) getIntent().getSerializableExtra("object"));
                break;
            case R.id.tv_re_play:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                blurBgImage.setVisibility(View.GONE);
                completeLayout.setVisibility(View.GONE);
                smallVideoView.playVideo();
                break;
            case R.id.tv_play_video:
                // The F24 action is logged only once the detail request has set movieId; the
                // detail screen is opened in either case, subject to checkPreconditions.
                if (movieId != 0) {
                    PkLog.d(TAG, "F24|" + movieId);
                    VCLogGlobal.getInstance().setActionLog("F24|" + movieId);
                }
                openMovieDetail();
                break;
            case R.id.tv_collect:
                toggleCollect();
                break;
            case R.id.tv_praize:
                togglePraise();
                break;
            case R.id.tv_share:
                VCLogGlobal.getInstance().setActionLog("F5|" + String.valueOf(movieId) + "|X84");
                shareMovie();
                break;
            case R.id.layout_back:
                // Unlike onBackPressed, the back and close buttons call finishPlayback whether or
                // not a player was handed over, so the caller gets a result either way.
                isBackPressed = true;
                finishPlayback();
                finish();
                overridePendingTransition(R.anim.player_bottom_in, R.anim.player_top_out);
                break;
            case R.id.tv_title_play_video:
                if (movieId != 0) {
                    PkLog.d(TAG, "F24|" + movieId);
                    VCLogGlobal.getInstance().setActionLog("F24|" + movieId);
                }
                openMovieDetail();
                break;
            case R.id.img_close:
                VCLogGlobal.getInstance().setActionLog("F23");
                isBackPressed = true;
                finishPlayback();
                finish();
                overridePendingTransition(R.anim.player_bottom_in, R.anim.player_top_out);
                break;

            case R.id.issue_comment:
                openIssueComment();
                break;
        }
    }

    /**
     * Logs A29 with the movie id and opens the issue-comment screen, passing movieDetail and the
     * same movie extras as the other screens.
     */
    private void openIssueComment() {
        VCLogGlobal.getInstance().setActionLog("A29", "" + movieId);
        Intent intent = new Intent(FindListTinyPlayActivity.this, IssueCommentActivity.class);
        intent.putExtra("JUMP_ISSUE_DETAIL_DATA", movieDetail);
        intent.putExtra("FROM_SPLENDID_MOVIE_ID", getmFromSplendidMovieId());
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("CATEGORY_PAGE_TYPE", categoryPageType);
        intent.putExtra("CATEGORY_OUTSIDE_ID", categoryOutsideId);
        intent.putExtra("FROM_PAGE_CODE", fromPageCodeValue);
        intent.putExtra("MOVIE_POSITION", moviePosition);
        intent.putExtra("IS_FROM_SPLASH", getisFromSplash());
        intent.putExtra("IS_FROM_HOT_SEARCH", getisFromHotSearch());
        intent.putExtra("IS_FROM_COUNTRY_ALL_SEARCH", getisFromCountryAllSearch());
        startActivity(intent);
    }

    /**
     * Toggles the favorite on a worker thread. State 0 becomes 1: a Favorite built from
     * movieDetail is saved or updated where movie_id matches, F25 is logged and ADD_COLLECTION is
     * broadcast. State 1 becomes 0: the record is deleted and DELETE_COLLECTION is broadcast.
     * Either way the new state goes out by MQTT and the button is redrawn.
     */
    private void toggleCollect() {
        if (!checkPreconditions()) {
            return;
        }
        // Sets the global flag marking that collect was clicked; it is set before the worker
        // thread starts.
        PumpkinGlobal.getInstance().isClickCollect = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (favoriteState == 0) {
                        ToastUtil.showToast(getResources().getString(R.string.video_detail_collect_tip), 2000);
                        favoriteState = 1;
                        Favorite favorite = DataUtils.getFavorite(movieDetail);
                        favorite.saveOrUpdateAsync("movie_id = ?", String.valueOf(favorite.movie_id));
                        VCLogGlobal.getInstance().setActionLog("F25", String.valueOf(movieId));
                        sendBroadcast(new Intent("ADD_COLLECTION").putExtra("FAVORITE_OBJECT", favorite));
                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.video_detail_collect_delete_tip), 2000);
                        favoriteState = 0;
                        Favorite favorite = DataUtils.getFavorite(movieDetail);
                        favorite.deleteAsync();
                        sendBroadcast(new Intent("DELETE_COLLECTION").putExtra("MOVIE_ID", favorite.movie_id));
                        VCLogGlobal.getInstance().setActionLog("F26", String.valueOf(movieId));
                    }
                    String message = MqttMessageFormat.collectionMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                            UserInfoGlobal.getInstance().getmDeviceId(), String.valueOf(movieDetail.movie_id), String.valueOf(favoriteState));
                    PumpkinGlobal.mMQTT.sendMessage(message, MQTT.message_type.OPERATE);
                    updateFavoriteState(favoriteState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Writes the state into movieDetail and posts the redraw to the UI thread, because
     * toggleCollect calls this from a worker thread. Both branches set the same text; only the
     * icon differs between collected and not.
     */
    private void updateFavoriteState(final int state) {
        movieDetail.is_user_favorite = state;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state == 1) {
                    collectText.setCompoundDrawables(null,
                            loadIconDrawable(R.drawable.icon_movie_detail_already_collect), null, null);
                    collectText.setText(getResources().getString(R.string.video_detail_collect));
                } else {
                    collectText.setCompoundDrawables(null,
                            loadIconDrawable(R.drawable.icon_movie_detail_collect), null, null);
                    collectText.setText(getResources().getString(R.string.video_detail_collect));
                }
            }
        });
    }

    /**
     * With no rating yet, the popup offers like or tread. An existing like or tread is cleared to
     * 0 and sent right away, with F30 logged. Example: likeState -1, tap: state 0 and the default
     * icon.
     */
    private void togglePraise() {
        if (!checkPreconditions()) {
            return;
        }
        if (likeState == 0) {
            showAppraisePopup(praiseText);
            VCLogGlobal.getInstance().setActionLog("F27", String.valueOf(movieId));
        } else {
            likeState = 0;
            sendLikeMessage();
            VCLogGlobal.getInstance().setActionLog("F30", String.valueOf(movieId));
        }
    }

    /**
     * Shows the like and tread popup above the praise button, dimming the screen with a cover
     * layout that is inflated once and hidden again when the popup is dismissed.
     */
    private void showAppraisePopup(View rootView) {
        if (coverView == null) {
            coverView = ((ViewStub) findViewById(R.id.viewstub)).inflate();
            coverLayout = (LinearLayout) coverView.findViewById(R.id.ll_cover);
        }
        View appraiseView = LayoutInflater.from(this).inflate(R.layout.video_detail_appraise_pop_item, null);
        ImageView appraiseImage = (ImageView) appraiseView.findViewById(R.id.image_like);
        ImageView treadImage = (ImageView) appraiseView.findViewById(R.id.image_tread);
        ImageView closeImage = (ImageView) appraiseView.findViewById(R.id.image_close);
        // The view is measured unconstrained before showing, so its width and height can be used
        // to place the popup.
        appraiseView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        int popHeight = appraiseView.getMeasuredHeight();
        int popWidth = appraiseView.getMeasuredWidth();
        final PopupWindow appraisePopupWindow = new PopupWindow(appraiseView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        appraisePopupWindow.setOutsideTouchable(true);
        // A background drawable is set so outside touches and back dismiss the popup, which the
        // PopupWindow of older Android versions needs.
        appraisePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        appraisePopupWindow.setFocusable(true);
        coverLayout.setVisibility(View.VISIBLE);
        coverLayout.setBackgroundColor(getResources().getColor(R.color.result_view));
        int[] pos = new int[2];
        rootView.getLocationOnScreen(pos);
        // Example: anchor at (500, 1600), 80 px tall, popup 300 by 120: x = 500 - 150 + 40 = 390
        // and y = 1600 - 120 + 40 + 20 = 1540.
        appraisePopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, pos[0] - popWidth / 2 + 40, pos[1] - popHeight + rootView.getHeight() / 2 + 20);
        appraisePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                coverLayout.setVisibility(View.GONE);
            }
        });
        appraiseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appraisePopupWindow.dismiss();
                // Like stores 1 and sends it only when the state is not already 1; the F28 action
                // is logged either way.
                if (likeState != 1) {
                    likeState = 1;
                    sendLikeMessage();
                }
                VCLogGlobal.getInstance().setActionLog("F28", String.valueOf(movieId));
            }
        });
        treadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appraisePopupWindow.dismiss();
                // Tread stores -1 and sends it whenever likeState is not 2; the F29 action is
                // logged either way.
                if (likeState != 2) {
                    likeState = -1;
                    sendLikeMessage();
                }
                VCLogGlobal.getInstance().setActionLog("F29", String.valueOf(movieId));
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appraisePopupWindow.dismiss();
            }
        });
    }

    /**
     * The MQTT message is built and sent on a worker thread, which reads likeState when it runs,
     * while the button is redrawn at once on the calling thread.
     */
    private void sendLikeMessage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String appraiseMessage = MqttMessageFormat.likeMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()), String.valueOf(UserInfoGlobal.getInstance().getmDeviceId()), String.valueOf(movieDetail.movie_id), String.valueOf(likeState));
                    PumpkinGlobal.mMQTT.sendMessage(appraiseMessage, MQTT.message_type.OPERATE);
                    PkLog.i(TAG, "appraiseMessage:" + appraiseMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        updateLikeState(likeState);
    }

    /**
     * Writes the state into movieDetail and redraws the praise button: 1 like, -1 tread, 0 the
     * default. Any other value leaves the button unchanged.
     */
    private void updateLikeState(final int state) {
        movieDetail.user_movie_like = state;
        PkLog.i(TAG, "mAppraiseState:" + likeState);
        if (state == 1) {
            praiseText.setCompoundDrawables(null,
                    loadIconDrawable(R.drawable.icon_video_detail_like), null, null);
            praiseText.setText(R.string.video_detail_appraise_like);
        } else if (state == -1) {
            praiseText.setCompoundDrawables(null,
                    loadIconDrawable(R.drawable.icon_video_detail_tread), null, null);
            praiseText.setText(R.string.video_detail_appraise_tread);
        } else if (state == 0) {
            praiseText.setCompoundDrawables(null,
                    loadIconDrawable(R.drawable.icon_video_detail_appraise), null, null);
            praiseText.setText(R.string.video_detail_appraise);
        }
    }

    private Drawable loadIconDrawable(int resID) {
        Drawable drawable = getResources().getDrawable(resID);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is given a 22 dp
        // square here; without bounds it would not be drawn at its size.
        drawable.setBounds(0, 0, DipUtil.dip2px(this, 22), DipUtil.dip2px(this, 22));
        return drawable;
    }

    /**
     * Builds the share link from a stored template, replacing "<id>" with the movie id; a missing
     * or empty template means nothing happens. The image is a third of the screen wide at 16:9,
     * e.g. 1080 px gives 360 by 202. The horizontal picture is preferred, else the cover image
     * URL.
     */
    private void shareMovie() {
        if (!checkPreconditions()) {
            return;
        }
        String shareUrl = SPUtils.getInstance().getString("DETAIL_MOVIE_URL_KEY");
        if (shareUrl != null && !"".equals(shareUrl)) {
            shareUrl = shareUrl.replace("<id>", movieDetail.movie_id + "");
            int width = ScreenUtils.getScreenWidth(this) / 3;
            int height = width * 9 / 16;
            String imageUrl = "";
            if (movieDetail.movie_horizontal_pic_str != null) {
                imageUrl = movieDetail.movie_horizontal_pic_str.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
            } else {
                imageUrl = movieDetail.movie_cover_image_url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
            }
            PkLog.d(TAG, "SHARE IMAGE_URL = " + imageUrl);
            UMShareUtils.showShareDiaolog(this, shareUrl, imageUrl, movieDetail.movie_name, movieDetail.movie_desc, String.valueOf(0), movieId, "|X84");
            // Both this share-result listener and the WeChat completion callback call
            // addShareRecord to record the share.
            UMShareUtils.setOnUMShareResultListener(new UMShareUtils.OnUMShareResultListener() {
                @Override
                public void onUMResult() {
                    addShareRecord();
                }
            });
        }
    }

    @Override
    protected void wxShareCompleteCallBack() {
        super.wxShareCompleteCallBack();
        addShareRecord();
    }

    /**
     * Records the share, with the movie id placed in comment_id. The response is ignored and a
     * failure is not reported.
     */
    private void addShareRecord() {
        CommitCommentShareBody body = new CommitCommentShareBody();
        body.comment_id = movieDetail.movie_id + "";
        body.user_id = UserInfoGlobal.getInstance().getUserId();
        body.type = 2;  //2 影片
        RequestManager.add_share_record(body, new ObserverCallback() {

            @Override
            public void onSuccess(BaseEntity entity) {
                handleShareResult((CommentShareResult) entity);
            }

            public void handleShareResult(CommentShareResult result) {

            }

            @Override
            public void onFailed(String reason) {

            }
        });
    }

    /**
     * Opens the full detail screen in a new task with CATEGORY_ID "-55", then sets
     * returningFromDetail so the next onResume hides the controls and reloads the cover instead of
     * resuming the player.
     */
    private void openMovieDetail() {
        if (!checkPreconditions()) {
            return;
        }
        Intent intent = new Intent(this, MovieDetailAndCommentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("CATEGORY_ID", "-55");
        startActivity(intent);
        returningFromDetail = true;
    }

    /**
     * Shared guard for collect, praise, share and open-detail: the movie detail must be loaded and
     * the network available, each failure showing its own toast.
     */
    private boolean checkPreconditions() {
        if (movieDetail == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return false;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return false;
        }
        return true;
    }

    /**
     * Configuration hooks read by the base activity, each returning a constant for this screen.
     */
    @Override
    protected boolean isNeedListenerQuickClick() {
        return true;
    }

    @Override
    protected boolean loadingStyleIsDialog() {
        return false;
    }

    /**
     * On completion the player is released and the blurred cover and completion layout are shown;
     * tapping replay in that layout plays the video again.
     */
    @Override
    public void onComplete() {
        PkLog.d("Look Video Tiny ", " onComplete");
        smallVideoView.release();
        // A click listener makes the cover clickable, so it consumes taps instead of letting them
        // reach the player beneath.
        blurBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 屏蔽顶层view点击事件
            }
        });
        blurBgImage.setVisibility(View.VISIBLE);
        completeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isNeedObserveWxCallBackResult() {
        return true;
    }

    @Override
    protected boolean openListener() {
        return true;
    }

    @Override
    protected String getLogType() {
        return "5";
    }

}
