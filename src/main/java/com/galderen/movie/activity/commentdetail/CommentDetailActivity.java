/*
 * Shows one comment with its header (author, follow button, text, pictures, movie card) above a
 * paged list of replies, with a box at the bottom for posting a reply. onCreate reads the intent
 * extras, builds the views and creates the presenter. When the network is up, each onResume asks
 * that presenter for the header and for reply page 0. The presenter answers through the
 * ICommentDetailView callbacks: the header callback fills the views through bindCommentDetail, and
 * the reply callbacks fill or extend the adapter. The load-more listener, getCommentDetailSuccess,
 * getAddOrDelReviewSuccess and onFail share the paging state in pageNumber, isListEnd and
 * isRefreshing. Leaving the page sends a broadcast, and when the page was opened from the lobby it
 * also returns the reply count and praise state.
 */
package com.galderen.movie.activity.commentdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.galderen.movie.R;
import com.galderen.movie.activity.FriendsInfoActivity;
import com.galderen.movie.activity.commentdetail.adapter.CommentDetailAdapter;
import com.galderen.movie.activity.commentdetail.presenter.CommentDetailPresenterImpl;
import com.galderen.movie.activity.commentdetail.presenter.ICommentDetailPresenter;
import com.galderen.movie.activity.commentdetail.view.ICommentDetailView;
import com.galderen.movie.activity.commentimagepreview.CommentImagePreviewActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.moviedetail.adapter.CommentPicAdapter;
import com.galderen.movie.activity.report.ReportActivity;
import com.galderen.movie.entity.addordelreview.AddOrDelReviewResult;
import com.galderen.movie.entity.addordelreview.CommitAddOrDelReviewBody;
import com.galderen.movie.entity.attention.AttentionResult;
import com.galderen.movie.entity.attention.GetAttentionBody;
import com.galderen.movie.entity.commentdetail.CommentDetailEntity;
import com.galderen.movie.entity.commentdetail.CommentDetailHeadEntity;
import com.galderen.movie.entity.commentdetail.CommentDetailHeadResult;
import com.galderen.movie.entity.commentdetail.CommentDetailResult;
import com.galderen.movie.entity.commentdetail.GetCommentDetailBody;
import com.galderen.movie.entity.commentdetail.GetCommentDetailHeadBody;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.favorite.UserFavorite;
import com.galderen.movie.entity.favorite.UserFavoriteEntity;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.imagecache.GlideCircleTransform;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.StatusBarUtil;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.UMShareUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.CommentPopupWindow;
import com.galderen.movie.view.MaxTextLengthFilter;
import com.galderen.movie.view.MovieAnimationImageView;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.DeviceUtils;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 评论详情页
 */
public class CommentDetailActivity extends Activity implements View.OnClickListener, View.OnLayoutChangeListener, CommentDetailAdapter.OnCommentDetailClickListener, ICommentDetailView {

    private static final String TAG = "CommentDetailActivity";
    private String moviePosition = "";
    private RelativeLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private View rootView;
    /**
     * 左上角返回键
     * 右上顶分享
     * 用户头像
     */
    private ImageView backButton, shareButton, userHeadImage;
    /**
     * 用户性别展示的圆环
     */
    private View userHeadCircle;
    /**
     * 用户关注按钮
     */
    private ImageView attentionImage;
    /**
     * 用户name
     * 时间
     * 内容
     * 电影name
     * 电影导演
     * 电影演员
     */
    private TextView userNameText, dateText, contentText, movieNameText, movieDirectorText, movieActorText;
    /**
     * 更多按钮
     */
    private ImageView moreImage;

    private CommentDetailAdapter adapter;
    /**
     * 照片列表
     */
    private RecyclerView picRecycler;
    /**
     * 下电影minitem布局
     * 电影海报
     */
    private RelativeLayout movieDetailLayout;
    private MovieAnimationImageView moviePoster;

    /**
     * Suffix for the action logs written when the page was not opened from the movie detail page.
     * Those cases log the fixed "X25" instead. The "XX" default stays when the FROM_PAGE_CODE
     * extra is absent.
     */
    private String fromPageCode = "XX";

    /**
     * 响应的评论数量
     * 支持的个数
     */
    private TextView commentNumText, supportText;
    /**
     * 底部的评论输入框
     */
    private EditText responseEdit;
    /**
     * 评论的发送按钮
     */
    private Button sendButton;

    /**
     * Replies per page. It is sent as page_count, and the load-more footer is sized from it as
     * (pageNumber + 1) * PAGE_SIZE. For example, page 1 gives 60.
     */
    private static final int PAGE_SIZE = 30;
    private LinearLayout responseLayout;
    /**
     * Zero-based index of the last reply page requested. onLoadMore raises it before sending the
     * request, and onFail lowers it again if the footer was still loading. onResume and
     * getAddOrDelReviewSuccess reset it to 0. getCommentDetailSuccess reads it to choose between
     * replacing the list and appending to it.
     */
    private int pageNumber;
    /**
     * Holds only the single placeholder row that getCommentDetailSuccess builds when the first
     * page comes back empty.
     */
    private List<CommentDetailEntity> commentList = new ArrayList<>();
    /**
     * Id of the comment on show. It comes from the JUMP_COMMENT_DETAIL_PAGE entity or from the
     * speed-detail extras, and it goes into every header, reply, delete and share request.
     */
    private String commentId;
    /**
     * Author id from the intent. In this class it is only substituted for the <user_id>
     * placeholder of the share URL.
     */
    private int userId;
    private boolean isFromMovieDetail;
    /**
     * Praise state and count of the comment. They are taken from the header and updated by result
     * code 2 from the picture preview. onBackPressed, the back button and the delete path hand
     * them back to a lobby caller.
     */
    private boolean isPraised;
    private String praiseCountStr;
    /**
     * The keyboard threshold is a third of this height. For example, a 1920-pixel display gives
     * 640.
     */
    private int screenHeight = 0; //屏幕高度
    /**
     * onLayoutChange treats a change of the root view's bottom edge larger than this as the
     * keyboard opening or closing.
     */
    private int keyboardThreshold = 0; //键盘高度的阈值
    private LRecyclerView listView;

    private boolean isLoadingMore = false;
    /**
     * Set once a reply page comes back empty. After that, onLoadMore only shows the end footer and
     * sends no request. onResume clears it.
     */
    private boolean isListEnd = false;
    /**
     * Follow state of the comment's author. It is read from the header and from a RESULT_OK
     * returned by FriendsInfoActivity, and it decides whether a tap on the follow icon sends type
     * 1 or type 2.
     */
    private boolean isFollowed;
    /**
     * Stays null until the first header response carrying comment text. Click handlers that can
     * run before that check it for null.
     */
    private CommentDetailHeadEntity commentDetail;
    private ICommentDetailPresenter presenter;
    /**
     * Read in readIntentExtras before initViews runs, because initViews uses it to show the movie
     * card. It also decides whether a result Intent is set on leaving.
     */
    private boolean isFromLobbyJump;
    private boolean isInitialized = false;
    /**
     * Row position in the lobby list. It is echoed back in the result so the caller can update
     * that row.
     */
    private int lobbyCommentPosition;


    private String splendidMovieId;
    /**
     * Sent as the only element of the movie_id list in every header request. It defaults to 0 when
     * the MOVIE_ID extra is absent.
     */
    private int movieId;
    private int movieType;
    private String categoryId;
    private String categoryPageType;
    private String categoryOutsideId;
    private boolean isFromSplash;
    private boolean isFromHotSearch;
    private boolean isFromCountryAllSearch;
    /**
     * Delay in milliseconds between showing the followed icon and hiding it through
     * MSG_HIDE_ATTENTION.
     */
    private static final int HIDE_DELAY_MS = 1000;
    private static final int FLAG_NONE = 0;
    /**
     * Created during field initialisation, so it is tied to the thread that builds the activity.
     * collectSuccessRunnable is posted to it, and it handles the delayed hiding of the follow
     * icon.
     */
    private CommentHandler handler = new CommentHandler(this);
    private static final int MSG_HIDE_ATTENTION = 10000;
    /**
     * Set just before the header and first page are fetched again after a reply is posted or
     * deleted. The next getCommentDetailSuccess then clears the adapter first, scrolls, and resets
     * the flag.
     */
    private boolean isRefreshing = false;

    /**
     * Builds the page. The order matters: readIntentExtras must run before initViews, because
     * initViews reads isFromLobbyJump to decide whether the movie card is visible. Data is not
     * loaded here; onResume loads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        StatusBarUtil.setStatusBarColor(this, R.color.color_FE4284);
        rootView = findViewById(R.id.comment_detail_root_layout);
        WindowManager manager = this.getWindowManager();
        screenHeight = manager.getDefaultDisplay().getHeight();
        // For example, a screen height of 1920 gives a threshold of 640 pixels. Smaller layout
        // changes, such as a toolbar or a suggestion strip, are not taken as the keyboard.
        keyboardThreshold = screenHeight / 3;

        // Created before any view exists, so callbacks from the presenter may only touch views
        // after initViews has run. onResume makes the first requests, after onCreate has finished.
        presenter = new CommentDetailPresenterImpl(this);
        readIntentExtras();
        initViews();
    }

    /**
     * 页面初始化
     */
    private void initViews() {
        //无评论时显示的layout
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        emptyImage = (ImageView) findViewById(R.id.image_empty);
        emptyText = (TextView) findViewById(R.id.text_empty);
        backButton = (ImageView) findViewById(R.id.left_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_btn_selector);
        backButton.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.top_title_content);
        titleText.setText(R.string.comment_detail_title);
        shareButton = (ImageView) findViewById(R.id.img_right);
        shareButton.setVisibility(View.GONE);
        shareButton.setImageResource(R.drawable.icon_comment_detail_share);
        shareButton.setOnClickListener(this);
        if (isFromLobbyJump) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        listView = (LRecyclerView) findViewById(R.id.list);
        responseLayout = (LinearLayout) findViewById(R.id.layout_comment_response);
        // Inflated without a parent and added below as a header view of the list, so the whole
        // comment scrolls together with its replies.
        View view = LayoutInflater.from(this).inflate(R.layout.view_comment_detail_head, null);
        //添加头部布局的内容
        userHeadCircle = view.findViewById(R.id.item_circle_comment_detail_user_head);
        userHeadImage = (ImageView) view.findViewById(R.id.image_comment_detail_user_head);
        userHeadImage.setOnClickListener(this);

        attentionImage = (ImageView) view.findViewById(R.id.image_comment_detail_attention);
        userNameText = (TextView) view.findViewById(R.id.text_comment_detail_user_name);
        dateText = (TextView) view.findViewById(R.id.text_comment_detail_date);
        moreImage = (ImageView) view.findViewById(R.id.image_comment_detail_more);
        contentText = (TextView) view.findViewById(R.id.text_comment_detail_content);
        picRecycler = (RecyclerView) view.findViewById(R.id.comment_detail_pic_recycler);
        movieDetailLayout = (RelativeLayout) view.findViewById(R.id.layout_comment_movie_detail);
        movieNameText = (TextView) view.findViewById(R.id.comment_detail_movie_name);
        movieDirectorText = (TextView) view.findViewById(R.id.comment_detail_movie_doctor);
        movieActorText = (TextView) view.findViewById(R.id.comment_detail_movie_actor);
        moviePoster = (MovieAnimationImageView) view.findViewById(R.id.comment_detail_movie_poster);
        // The movie card is shown only when the page was opened from the lobby. bindCommentDetail
        // fills it and gives it a click listener either way.
        if (isFromLobbyJump) {
            movieDetailLayout.setVisibility(View.VISIBLE);
        } else {
            movieDetailLayout.setVisibility(View.GONE);
        }
        commentNumText = (TextView) view.findViewById(R.id.comment_detail_num);
        supportText = (TextView) view.findViewById(R.id.comment_detail_support);
        adapter = new CommentDetailAdapter(this);
        adapter.setOnCommentDetailClickListener(this);
        // The LRecyclerViewAdapter wrapper adds header and footer support around
        // CommentDetailAdapter. The wrapper is the adapter given to the list, so the loading
        // footer and the header view sit outside the reply rows.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listView.setAdapter(lRecyclerViewAdapter);
        // A grid with one span behaves as a single-column list.
        listView.setLayoutManager(new GridLayoutManager(this, 1));
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(true);
        // Pull-to-refresh is turned off. The list only grows through load-more, and it is reloaded
        // from page 0 in onResume or after a reply is posted or deleted.
        listView.setPullRefreshEnabled(false);
        listView.smoothScrollToPosition(0);
        lRecyclerViewAdapter.addHeaderView(view);

        responseEdit = (EditText) findViewById(R.id.edit_comment_response);
        sendButton = (Button) findViewById(R.id.btn_send_comment_response);
        sendButton.setOnClickListener(this);
        responseEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns when the text passes 2000 characters. The input filter set below is given
                // the same limit of 2000, and the send button checks the length again before
                // posting.
                if (responseEdit.getText().toString().length() > 2000) {
                    ToastUtil.showToast(R.string.exceed_comment_content_text_num, 2000);
                }
            }
        });
        responseEdit.setFilters(new InputFilter[]{new MaxTextLengthFilter(2000, false)});
        //分页
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(listView);
                // A footer already in the Loading state means a page request is still outstanding,
                // so a second one is not sent.
                if (state == LoadingFooter.State.Loading || isLoadingMore) {
                    return;
                }
                if (!isListEnd) {
                    if (NetworkUtil.isNetworkValidate(CommentDetailActivity.this)) {
                        // The footer is set to Loading before the request. onFail later checks
                        // this state to decide whether to take back the page increment.
                        RecyclerViewStateUtils.setFooterViewState(CommentDetailActivity.this, listView, (pageNumber + 1) * PAGE_SIZE,
                                LoadingFooter.State.Loading, null);
                        // Raised before the request, so the response arrives with pageNumber above
                        // 0 and getCommentDetailSuccess appends instead of replacing. For example,
                        // the first scroll to the end requests page 1.
                        pageNumber++;
                        GetCommentDetailBody getCommentDetailBody = new GetCommentDetailBody();
                        getCommentDetailBody.comment_id = commentId;
                        getCommentDetailBody.page_count = PAGE_SIZE;
                        getCommentDetailBody.page_number = pageNumber;
                        getCommentDetailBody.user_id = UserInfoGlobal.getInstance().getUserId();
                        presenter.getCommentDetail(getCommentDetailBody);
                    } else {
                        // Without network, the loading state is wound back, the footer is removed
                        // and a toast is shown. pageNumber is not raised, so the next scroll
                        // retries the same page.
                        if (state == LoadingFooter.State.Loading || isLoadingMore) {
                            isLoadingMore = false;
                            listView.refreshComplete();
                            lRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        listView.removeFooter();
                        ToastUtil.showToast(R.string.net_error_check_net, 3000);
                    }
                } else {
                    // Once isListEnd is set, scrolling to the end only shows the end footer and
                    // sends no request.
                    RecyclerViewStateUtils.setPayRecordFooterViewState(CommentDetailActivity.this, listView, (pageNumber + 1) * PAGE_SIZE,
                            LoadingFooter.State.TheEnd, null);
                }
            }
        });
    }

    /**
     * Reloads the header and reply page 0 each time the page comes to the front, so changes made
     * on other screens (reports, previews, profiles) show on return. It also registers the layout
     * listener that detects the keyboard.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rootView.addOnLayoutChangeListener(this);
        if (NetworkUtil.isConnectNetwork(this)) {
            // Resetting both fields means the first page replaces the list, and a list previously
            // marked as ended can page again.
            pageNumber = 0;
            isListEnd = false;
            List<String> movie_ids = new ArrayList<String>();
            // The movie id goes into the header request as a one-element list of strings. For
            // example, movieId 0 becomes ["0"].
            movie_ids.add("" + movieId);
            GetCommentDetailHeadBody getCommentHeadBody = new GetCommentDetailHeadBody();
            getCommentHeadBody.user_id = UserInfoGlobal.getInstance().getUserId();
            getCommentHeadBody.movie_id = movie_ids;
            getCommentHeadBody.page_number = pageNumber;
            getCommentHeadBody.page_count = PAGE_SIZE;
            getCommentHeadBody.comment_id = commentId;
            GetCommentDetailHeadBody.SortBean sortBean = new GetCommentDetailHeadBody.SortBean();
            // The header request asks for sorting on create_date with the value -1.
            sortBean.create_date = -1;
            getCommentHeadBody.sort = sortBean;
            presenter.getCommentDetailHead(getCommentHeadBody);

            // Asks for reply page 0. Its answer arrives in getCommentDetailSuccess, separately
            // from the header answer.
            GetCommentDetailBody getCommentDetailBody = new GetCommentDetailBody();
            getCommentDetailBody.comment_id = commentId;
            getCommentDetailBody.page_count = PAGE_SIZE;
            getCommentDetailBody.page_number = pageNumber;
            getCommentDetailBody.user_id = UserInfoGlobal.getInstance().getUserId();
            presenter.getCommentDetail(getCommentDetailBody);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    /**
     * 获取页面之间传值的参数
     */
    private void readIntentExtras() {
        DetailCommentSplendidAndNormalEntity normalEntity = (DetailCommentSplendidAndNormalEntity) getIntent().getSerializableExtra("JUMP_COMMENT_DETAIL_PAGE");
        // When the entity extra is missing, commentId stays null unless the speed-detail extras
        // below supply one.
        if (normalEntity != null) {
            userId = normalEntity.userId;
            commentId = normalEntity._id;
        }
        isFromLobbyJump = getIntent().getBooleanExtra("FROM_LOBBY_JUMP", false);
        lobbyCommentPosition = getIntent().getIntExtra("FROM_LOBBY_JUMP_COMMENT_POSITION", 0);
        isFromMovieDetail = getIntent().getBooleanExtra("IS_FROM_MOVIE_DETAIL", false);

        boolean isFromPumpkinSpeedDetailJump = getIntent().getBooleanExtra("FROM_PUMPKIN_SPEED_DETAIL_JUMP", false);
        if (isFromPumpkinSpeedDetailJump) {
            commentId = getIntent().getStringExtra("FROM_PUMPKIN_SPEED_DETAIL_JUMP_COMMENT_ID");
            userId = getIntent().getIntExtra("FROM_PUMPKIN_SPEED_USER_ID", 0);
        }
        splendidMovieId = getIntent().getStringExtra("FROM_SPLENDID_MOVIE_ID");
        movieId = getIntent().getIntExtra("MOVIE_ID", 0);
        movieType = getIntent().getIntExtra("MOVIE_TYPE", 0);
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        categoryPageType = getIntent().getStringExtra("CATEGORY_PAGE_TYPE");
        categoryOutsideId = getIntent().getStringExtra("CATEGORY_OUTSIDE_ID");
        // A missing extra keeps the "XX" default.
        String pageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
        if (pageCode != null) {
            fromPageCode = pageCode;
        }
        moviePosition = getIntent().getStringExtra("MOVIE_POSITION");
        isFromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);
        isFromHotSearch = getIntent().getBooleanExtra("IS_FROM_HOT_SEARCH", false);
        isFromCountryAllSearch = getIntent().getBooleanExtra("IS_FROM_COUNTRY_ALL_SEARCH", false);
    }

    /**
     * 赋值查询的评论数据
     */
    private void bindCommentDetail() {
        // The follow control appears only on other users' comments. Hiding it with GONE on one's
        // own comment frees its space, while INVISIBLE for an already-followed author keeps the
        // layout unchanged.
        if (commentDetail.userId != UserInfoGlobal.getInstance().getUserId()) {
            isFollowed = commentDetail.follow;
            if (isFollowed) {
                attentionImage.setVisibility(View.INVISIBLE);
            } else {
                attentionImage.setImageResource(R.drawable.icon_no_attention);
            }
            attentionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PkLog.d(TAG, "XY1  mFromPageCode " + fromPageCode);
                    if (isFromMovieDetail) {
                        VCLogGlobal.getInstance().setActionLog("XY1", commentDetail.userId + "|X25");
                    } else {
                        VCLogGlobal.getInstance().setActionLog("XY1", commentDetail.userId + "|" + fromPageCode);
                    }
                    if (NetworkUtil.isConnectNetwork(CommentDetailActivity.this)) {
                        GetAttentionBody getAttentionBody = new GetAttentionBody();
                        // A followed author gets type 2 and the not-followed icon. Otherwise type
                        // 1 is sent, the followed icon is shown, and MSG_HIDE_ATTENTION hides the
                        // icon after HIDE_DELAY_MS (1000 ms). isFollowed itself is not changed
                        // here.
                        if (isFollowed) {
                            getAttentionBody.type = 2;
                            attentionImage.setImageResource(R.drawable.icon_no_attention);
                        } else {
                            getAttentionBody.type = 1;
                            attentionImage.setImageResource(R.drawable.icon_already_attention);
                            handler.sendEmptyMessageDelayed(MSG_HIDE_ATTENTION, HIDE_DELAY_MS);
                        }
                        getAttentionBody.be_followed_user_id = commentDetail.userId;
                        getAttentionBody.follow_user_id = UserInfoGlobal.getInstance().getUserId();
                        presenter.attention(getAttentionBody);
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
            });
        } else {
            attentionImage.setVisibility(View.GONE);
        }
        // An empty gender or "0" hides the ring. A gender of "1" gets one stroke colour, and any
        // other value gets the second.
        if (!TextUtils.isEmpty(commentDetail.userGender) && !"0".equals(commentDetail.userGender)) {
            userHeadCircle.setVisibility(View.VISIBLE);
            // mutate() gives this view its own copy of the drawable, so changing the stroke does
            // not alter other views that share the same background resource.
            GradientDrawable drawable = (GradientDrawable) userHeadCircle.getBackground().mutate();
            if (commentDetail.userGender.equals("1")) {
                // The stroke width is 4 pixels for both colours.
                drawable.setStroke(4, Color.parseColor("#7dbeff"));
            } else {
                drawable.setStroke(4, Color.parseColor("#ff64a2"));
            }
        } else {
            userHeadCircle.setVisibility(View.GONE);
        }
        String userIconStr = "";
        if (!TextUtils.isEmpty(commentDetail.userPic)) {
            // The avatar URL is a template. Its <width> and <height> placeholders are both
            // replaced with 80 before loading. An empty userPic leaves the empty string as the
            // load model.
            userIconStr = commentDetail.userPic.replace("<width>", String.valueOf(80))
                    .replace("<height>", String.valueOf(80));
        }
        // The circle transform crops the avatar round. logo_about is used both while loading and
        // on error.
        RequestOptions headOptions = new RequestOptions();
        headOptions.placeholder(R.drawable.logo_about)
                .error(R.drawable.logo_about)
                .priority(Priority.HIGH)
                .transform(new GlideCircleTransform(CommentDetailActivity.this));
        Glide.with(PumpkinGlobal.getInstance().mContext)
                .load(userIconStr)
                .apply(headOptions)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(userHeadImage);

        userNameText.setText(commentDetail.userNameStr);
        dateText.setText(commentDetail.createDateStr);
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromMovieDetail) {
                    VCLogGlobal.getInstance().setActionLog("XY5", "X25");
                } else {
                    VCLogGlobal.getInstance().setActionLog("XY5", fromPageCode);
                }
                // A non-zero selfStatus offers deletion of the whole comment. Zero offers a report
                // instead. In both cases selfStatus is also passed to CommentPopupWindow.
                if (commentDetail.selfStatus != 0) {
                    CommentPopupWindow.choiceItem(CommentDetailActivity.this, commentDetail.selfStatus, R.string.delete, R.string.cacel, new CommentPopupWindow.OnItemClickListener() {
                        @Override
                        public void onConfirmClick() {
                            if (isFromMovieDetail) {
                                VCLogGlobal.getInstance().setActionLog("XY7", "X25");
                            } else {
                                VCLogGlobal.getInstance().setActionLog("XY7", fromPageCode);
                            }
                            if (NetworkUtil.isConnectNetwork(CommentDetailActivity.this)) {
                                // Sends type 2 for the whole comment and closes the page without
                                // waiting for the answer. Other pages learn of the deletion from
                                // the DELETE_COMMENT broadcast carrying the comment id.
                                GetAddOrDelCommentBody addOrDelCommentBody = new GetAddOrDelCommentBody();
                                addOrDelCommentBody._id = commentId;
                                addOrDelCommentBody.type = 2;
                                presenter.addOrDelComment(addOrDelCommentBody);
                                if (isFromLobbyJump) {
                                    Intent data = new Intent();
                                    data.putExtra("comment_num", commentDetail.responseCount);
                                    data.putExtra("FROM_LOBBY_JUMP_COMMENT_POSITION", lobbyCommentPosition);
                                    data.putExtra("COMMENT_APPRAISE_STATUS", isPraised);
                                    data.putExtra("COMMENT_PRAISE_COUNT", praiseCountStr);
                                    setResult(RESULT_OK, data);
                                }
                                sendBroadcast(new Intent("DELETE_COMMENT").putExtra("COMMENT_ID", commentId));
                                // This later setResult replaces the RESULT_OK set above. The
                                // result delivered to the caller is therefore code 5 with an empty
                                // Intent, including for a lobby caller.
                                setResult(5, new Intent());
                                finish();
                            } else {
                                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                            }
                        }

                        @Override
                        public void onCancleClick() {
                            if (isFromMovieDetail) {
                                VCLogGlobal.getInstance().setActionLog("XY8", "X25");
                            } else {
                                VCLogGlobal.getInstance().setActionLog("XY8", fromPageCode);
                            }
                        }
                    });
                } else {
                    CommentPopupWindow.choiceItem(CommentDetailActivity.this, commentDetail.selfStatus, R.string.report_title, R.string.cacel, new CommentPopupWindow.OnItemClickListener() {
                        @Override
                        public void onConfirmClick() {
                            if (isFromMovieDetail) {
                                VCLogGlobal.getInstance().setActionLog("XY6", commentDetail._id + "|X25");
                            } else {
                                VCLogGlobal.getInstance().setActionLog("XY6", commentDetail._id + "|" + fromPageCode);
                            }
                            // Report type 1 marks the whole comment. onClickMore sends type 2 when
                            // a single reply is reported.
                            Intent intent = new Intent(CommentDetailActivity.this, ReportActivity.class);
                            intent.putExtra("COMMENT_REPORT_ID", commentId);
                            intent.putExtra("COMMENT_REPORT_USER_NAME", commentDetail.userNameStr);
                            intent.putExtra("COMMENT_REPORT_TYPE", 1);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancleClick() {
                            if (isFromMovieDetail) {
                                VCLogGlobal.getInstance().setActionLog("XY8", "X25");
                            } else {
                                VCLogGlobal.getInstance().setActionLog("XY8", fromPageCode);
                            }
                        }
                    });
                }
            }
        });
        // Text views are only written when the value is non-empty, so an empty field leaves
        // whatever text the view already held.
        if (!TextUtils.isEmpty(commentDetail.commentContent)) {
            contentText.setText(commentDetail.commentContent);
        }
        if (!TextUtils.isEmpty(commentDetail.movieNameStr)) {
            movieNameText.setText(commentDetail.movieNameStr);
        }
        // Director and actor are formatted into resource strings, so a null value is passed on to
        // the format.
        movieDirectorText.setText(getResources().getString(R.string.video_detail_director, commentDetail.movieDirector));
        movieActorText.setText(getResources().getString(R.string.video_detail_actor, commentDetail.movieActorStr));
        String imageUrl = "";
        if (!TextUtils.isEmpty(commentDetail.moviePicStr)) {
            // The poster template is sized 98 by 136 for the movie card.
            imageUrl = commentDetail.moviePicStr.replace("<width>", String.valueOf(98))
                    .replace("<height>", String.valueOf(136));
        }
        RequestOptions movieOptions = new RequestOptions();
        movieOptions.placeholder(R.drawable.pic_big_default)
                .error(R.drawable.pic_big_default)
                .priority(Priority.HIGH);
        Glide.with(PumpkinGlobal.getInstance().mContext)
                .load(imageUrl)
                .apply(movieOptions)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(moviePoster.getMoviePictureIv());
        if (!TextUtils.isEmpty(commentDetail.responseCount)) {
            commentNumText.setText(commentDetail.responseCount);
        }
        if (!TextUtils.isEmpty(commentDetail.praiseCount)) {
            supportText.setText(commentDetail.praiseCount);
        }
        // These two values are kept so they can be returned to a lobby caller when the page
        // closes.
        isPraised = commentDetail.praise;
        praiseCountStr = commentDetail.praiseCount;
        if (null != commentDetail.imagesUrl && commentDetail.imagesUrl.size() > 0) {
            CommentPicAdapter commentPicAdapter = new CommentPicAdapter(this);
            commentPicAdapter.setData(commentDetail.imagesUrl);
            // The grid columns follow the picture count: 1 picture gets 1 column, 2 or 4 pictures
            // get 2 columns, and any other count gets 3. For example, 4 pictures form a 2×2 grid
            // and 5 pictures form two rows of 3 and 2.
            if (commentDetail.imagesUrl.size() == 1) {
                picRecycler.setLayoutManager(new GridLayoutManager(this, 1));
                picRecycler.setAdapter(commentPicAdapter);
            } else if (commentDetail.imagesUrl.size() == 2 || commentDetail.imagesUrl.size() == 4) {
                picRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                picRecycler.setAdapter(commentPicAdapter);
            } else {
                picRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                picRecycler.setAdapter(commentPicAdapter);
            }
            commentPicAdapter.setOnCommentPicItemClick(new CommentPicAdapter.OnCommentPicItemClick() {
                @Override
                public void onItemClick(int position) {
                    if (isFromMovieDetail) {
                        VCLogGlobal.getInstance().setActionLog("XY3", "X25");
                    } else {
                        VCLogGlobal.getInstance().setActionLog("XY3", fromPageCode);
                    }
                    if (commentDetail != null) {
                        if (NetworkUtil.isConnectNetwork(CommentDetailActivity.this)) {
                            // The header fields are copied into the list-row entity type that
                            // CommentImagePreviewActivity receives. The counts and praise state
                            // are also passed as separate extras.
                            DetailCommentSplendidAndNormalEntity entity = new DetailCommentSplendidAndNormalEntity();
                            entity.movieId = commentDetail.movieId;
                            entity.userId = commentDetail.userId;
                            entity.commentContent = commentDetail.commentContent;
                            entity.auditType = commentDetail.auditType;
                            entity.createDate = commentDetail.createDate;
                            entity.createDateStr = commentDetail.createDateStr;
                            entity.auditStatus = commentDetail.auditStatus;
                            entity.informStatus = commentDetail.informStatus;
                            entity.responseCount = commentDetail.responseCount;
                            entity.auditDate = commentDetail.auditDate;
                            entity.commentStatus = commentDetail.commentStatus;
                            entity.praiseCount = commentDetail.praiseCount;
                            entity.selfStatus = commentDetail.selfStatus;
                            entity.userPic = commentDetail.userPic;
                            entity.userGender = commentDetail.userGender;
                            entity.praise = commentDetail.praise;
                            entity.follow = commentDetail.follow;
                            entity._id = commentDetail._id;
                            entity.userNameStr = commentDetail.userNameStr;
                            entity.shareCount = commentDetail.shareCount;
                            entity.moviePosterUrl = commentDetail.moviePicStr;
                            entity.imagesUrl = commentDetail.imagesUrl;
                            entity.movieName = commentDetail.movieNameStr;
                            Intent intent = new Intent(CommentDetailActivity.this, CommentImagePreviewActivity.class);
                            intent.putExtra("JUMP_COMMENT_PIC_PREVIEW_PAGE", entity);
                            intent.putExtra("COMMENT_PIC_PREVIEW_POSITION", position);
                            intent.putExtra("COMMENT_SHARE_COUNT", commentDetail.shareCount);
                            intent.putExtra("COMMENT_RESPONSE_COUNT", commentDetail.responseCount);
                            intent.putExtra("COMMENT_PRAISE_COUNT", commentDetail.praiseCount);
                            intent.putExtra("COMMENT_PRAISE_STATUS", commentDetail.praise);
                            // Request code 0 is shared with the profile screen opened from the
                            // avatar. onActivityResult tells the two apart by result code: 2 and 4
                            // come from here.
                            startActivityForResult(intent, 0);
                        } else {
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        }
                    }
                }
            });
        }
        movieDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromMovieDetail) {
                    VCLogGlobal.getInstance().setActionLog("XY4", "X25");
                } else {
                    VCLogGlobal.getInstance().setActionLog("XY4", fromPageCode);
                }
                Intent intent = new Intent(CommentDetailActivity.this, MovieDetailAndCommentActivity.class);
                // Opens the movie page for the comment's movie with an empty category id.
                intent.putExtra("MOVIE_ID", commentDetail.movieId);
                intent.putExtra("MOVIE_TYPE", commentDetail.movieType);
                intent.putExtra("CATEGORY_ID", "");
                startActivity(intent);
            }
        });
        moviePoster.setCollectListener(new MovieAnimationImageView.CollectListener() {
            @Override
            public void collectMovie(MovieAnimationImageView imageView) {
                if (commentDetail != null) {
                    if (isFromMovieDetail) {
                        VCLogGlobal.getInstance().setActionLog("XY10", commentDetail.movieId + "|X25");
                    } else {
                        VCLogGlobal.getInstance().setActionLog("XY10", commentDetail.movieId + "|" + fromPageCode);
                    }
                }
                if (commentDetail == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                } else if (!NetworkUtil.isNetworkAvailable(CommentDetailActivity.this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                } else {
                    // Collecting a movie stores the favourite locally, keyed by movie_id, and then
                    // publishes an MQTT "collection_movie" message. The poster changes state only
                    // when the send succeeds. Any exception is printed and the user sees no toast.
                    Favorite favorite = null;
                    try {
                        favorite = DataUtils.getCommentDetailFavorite(commentDetail);
                        favorite.saveOrUpdateAsync("movie_id = ?", String.valueOf(favorite.movie_id));
                        final UserFavoriteEntity userFavoriteEntity = new UserFavoriteEntity();
                        final UserFavorite userFavoriteChild = new UserFavorite();
                        userFavoriteChild.movie_id = commentDetail.movieId;
                        userFavoriteChild.state = 1;
                        userFavoriteChild.user_id = UserInfoGlobal.getInstance().getUserId();
                        userFavoriteEntity.content = userFavoriteChild;
                        userFavoriteEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
                        userFavoriteEntity.msg_type = "collection_movie";
                        String favoriteMovieInfo = MqttMessageFormat.collectionMovie(String.valueOf(userFavoriteChild.user_id), String.valueOf(userFavoriteEntity.device_id), String.valueOf(userFavoriteChild.movie_id), String.valueOf(userFavoriteChild.state));
                        PumpkinGlobal.getInstance().mMQTT.sendMqttMessage(favoriteMovieInfo, MQTT.message_type.OPERATE, new MQTTClient.MQTTReceiveListener() {


                            @Override
                            public void sendMessageSuccess(int messageId, MQTT.message_type messageType) {
                                // The MQTT success callback can arrive off the main thread.
                                // Posting through handler runs collectSuccessRunnable on the
                                // handler's thread, so the poster view is updated from there.
                                new Thread() {
                                    public void run() {
                                        handler.post(collectSuccessRunnable);
                                    }
                                }.start();
                            }

                            @Override
                            public void receiveMessage(String topic, MqttMessage message) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    // 收藏成功后更改状态
    Runnable collectSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            moviePoster.collectSuccess();
        }
    };

    /**
     * Handles a page of replies. An empty first page shows one placeholder row marked isDataEmpty
     * = 1. A non-empty page 0 replaces the rows, and a later page is appended. Any empty page
     * marks the list ended, so a short last page such as 12 rows does not end paging; the next
     * scroll asks for one more page, which comes back empty.
     */
    @Override
    public void getCommentDetailSuccess(CommentDetailResult result) {
        // After a post or delete, the old rows are dropped before the refreshed page 0 is applied.
        if (isRefreshing) {
            adapter.clear();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            listView.refreshComplete();
        }
        // Returning the footer to Normal lets the next scroll to the end trigger onLoadMore again.
        RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
        if (result == null || result.content == null || result.content.size() == 0) {
            if (pageNumber == 0) {
                commentList.clear();
                adapter.cleanData();
                CommentDetailEntity commentDetailEntity = new CommentDetailEntity();
                commentDetailEntity.isDataEmpty = 1;
                commentList.add(commentDetailEntity);
                adapter.addAll(commentList);
                adapter.notifyDataSetChanged();
            }
            isListEnd = true;
        } else {
            if (pageNumber == 0) {
                adapter.setDataList(result.content);
            } else {
                adapter.addAll(result.content);
            }
        }
        if (isRefreshing) {
            // After a refresh the list jumps to position 2 when the adapter reports at least 3
            // items. Otherwise it jumps to the top.
            if (adapter.getItemCount() >= 3) {
                listView.scrollToPosition(2);
            } else {
                listView.scrollToPosition(0);
            }
        }
        isRefreshing = false;
    }

    @Override
    public void getCommentDetailHeadSuccess(CommentDetailHeadResult result) {
        if (result == null || result.content == null || TextUtils.isEmpty(result.content.commentContent)) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_comment_detail);
            emptyText.setText(R.string.no_comment_detail);
            responseLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            responseLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            commentDetail = result.content;
            bindCommentDetail();
        }
    }

    @Override
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult result) {
        // For this callback, only code 3003 counts as a successful deletion. Any other code, or a
        // missing body, shows the failure toast.
        if (result != null && result.content != null && result.content.code == 3003) {
            ToastUtil.showToast(R.string.delete_comment_success, 2000);
        } else {
            ToastUtil.showToast(R.string.delete_comment_fail, 2000);
        }
    }

    @Override
    public void commitCommentShareSuccess(CommentShareResult result) {

    }

    @Override
    public void getCommentLikeSuccess(CommentLikeResult result) {
    }

    /**
     * Only the toast depends on the answer. The icon and the hide timer were already changed when
     * the follow button was tapped.
     */
    @Override
    public void getAttentionSuccess(AttentionResult result) {
        if (result == null || result.getContent() == null) {
            ToastUtil.showToast(R.string.attention_fail, 2000);
        } else {
            ToastUtil.showToast(R.string.attention_success, 2000);
        }
    }

    @Override
    public void getAddOrDelReviewSuccess(AddOrDelReviewResult result, int requestType) {
        // Reset before either branch, so a refetch asks for page 0 and a failure also leaves
        // paging at the first page.
        pageNumber = 0;
        if (requestType == 4) {
            if (result == null || result.content == null || (result.content.code != 3000
                    && result.content.code != 3001)) {
                // The failure toast prefers the message inside content, then the top-level
                // message, and falls back to the generic comment_fail text.
                if (result != null && result.content != null && !TextUtils.isEmpty(result.content.message)) {
                    ToastUtil.showToast(result.content.message, 2000);
                } else if (result != null && result.content != null && !TextUtils.isEmpty(result.message)) {
                    ToastUtil.showToast(result.message, 2000);
                } else {
                    ToastUtil.showToast(R.string.comment_fail, 2000);
                }
            } else {
                // The input is only cleared after the server accepted the reply, so a failed post
                // keeps the typed text.
                responseEdit.getText().clear();
                ToastUtil.showToast(R.string.comment_success, 2000);
                isRefreshing = true;
                List<String> movie_ids = new ArrayList<String>();
                movie_ids.add("" + movieId);
                GetCommentDetailHeadBody getCommentHeadBody = new GetCommentDetailHeadBody();
                getCommentHeadBody.user_id = UserInfoGlobal.getInstance().getUserId();
                getCommentHeadBody.movie_id = movie_ids;
                getCommentHeadBody.page_number = pageNumber;
                getCommentHeadBody.page_count = PAGE_SIZE;
                getCommentHeadBody.comment_id = commentId;
                GetCommentDetailHeadBody.SortBean sortBean = new GetCommentDetailHeadBody.SortBean();
                sortBean.create_date = -1;
                getCommentHeadBody.sort = sortBean;
                presenter.getCommentDetailHead(getCommentHeadBody);
                GetCommentDetailBody getCommentDetailBody = new GetCommentDetailBody();
                getCommentDetailBody.comment_id = commentId;
                getCommentDetailBody.page_count = PAGE_SIZE;
                getCommentDetailBody.page_number = pageNumber;
                getCommentDetailBody.user_id = UserInfoGlobal.getInstance().getUserId();
                presenter.getCommentDetail(getCommentDetailBody);
            }
        } else if (result != null && result.content != null && result.content.code == 3003) {
            ToastUtil.showToast(R.string.delete_comment_success, 2000);
            isRefreshing = true;
            List<String> movie_ids = new ArrayList<String>();
            movie_ids.add("" + movieId);
            GetCommentDetailHeadBody getCommentHeadBody = new GetCommentDetailHeadBody();
            getCommentHeadBody.user_id = UserInfoGlobal.getInstance().getUserId();
            getCommentHeadBody.movie_id = movie_ids;
            getCommentHeadBody.page_number = pageNumber;
            getCommentHeadBody.page_count = PAGE_SIZE;
            getCommentHeadBody.comment_id = commentId;
            GetCommentDetailHeadBody.SortBean sortBean = new GetCommentDetailHeadBody.SortBean();
            sortBean.create_date = -1;
            getCommentHeadBody.sort = sortBean;
            presenter.getCommentDetailHead(getCommentHeadBody);

            GetCommentDetailBody getCommentDetailBody = new GetCommentDetailBody();
            getCommentDetailBody.comment_id = commentId;
            getCommentDetailBody.page_count = PAGE_SIZE;
            getCommentDetailBody.page_number = 0;
            getCommentDetailBody.user_id = UserInfoGlobal.getInstance().getUserId();
            presenter.getCommentDetail(getCommentDetailBody);
        } else {
            ToastUtil.showToast(R.string.delete_comment_fail, 2000);
        }
    }

    @Override
    public void onFail(String failMessage, int requestType) {
        // Request types map to failure toasts: 0 comment, 1 delete, 2 report and 3 attention. Any
        // other type shows the raw message; a pending page of replies (footer in Loading) is
        // then taken back, so the next scroll asks for the same page again.
        if (requestType == 0) {
            if (TextUtils.isEmpty(failMessage)) {
                ToastUtil.showToast(R.string.comment_fail, 2000);
            } else {
                ToastUtil.showToast(failMessage, 2000);
            }
        } else if (requestType == 1) {
            ToastUtil.showToast(R.string.delete_comment_fail, 2000);
        } else if (requestType == 2) {
            ToastUtil.showToast(R.string.report_fail, 2000);
        } else if (requestType == 3) {
            ToastUtil.showToast(R.string.attention_fail, 2000);
        } else {
            if (RecyclerViewStateUtils.getFooterViewState(listView) == LoadingFooter.State.Loading) {
                pageNumber--;
                RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.NetWorkError);
            }
            ToastUtil.showToast(failMessage, 2000);
        }
    }

    @Override
    public void onClickMore(final int commentUserId, final String commentId, final String commentResponseId, final String userName, final int selfStatus, int position) {
        if (isFromMovieDetail) {
            VCLogGlobal.getInstance().setActionLog("XY5", "X25");
        } else {
            VCLogGlobal.getInstance().setActionLog("XY5", fromPageCode);
        }
        if (selfStatus != 0) {
            CommentPopupWindow.choiceItem(CommentDetailActivity.this, selfStatus, R.string.delete, R.string.cacel, new CommentPopupWindow.OnItemClickListener() {
                @Override
                public void onConfirmClick() {
                    if (isFromMovieDetail) {
                        VCLogGlobal.getInstance().setActionLog("XY7", "X25");
                    } else {
                        VCLogGlobal.getInstance().setActionLog("XY7", fromPageCode);
                    }
                    if (NetworkUtil.isConnectNetwork(CommentDetailActivity.this)) {
                        CommitAddOrDelReviewBody commitAddOrDelReviewBody = new CommitAddOrDelReviewBody();
                        // In the delete body the reply id goes into comment_id and the parent
                        // comment id into _id. The comment_user_id is the id received from the
                        // reply row.
                        commitAddOrDelReviewBody.comment_id = commentResponseId;
                        commitAddOrDelReviewBody._id = commentId;
                        commitAddOrDelReviewBody.type = 2;
                        commitAddOrDelReviewBody.user_id = UserInfoGlobal.getInstance().getUserId();
                        commitAddOrDelReviewBody.comment_user_id = commentUserId;
                        presenter.commitAddOrDelReview(commitAddOrDelReviewBody, 5);
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }

                @Override
                public void onCancleClick() {
                    if (isFromMovieDetail) {
                        VCLogGlobal.getInstance().setActionLog("XY8", "X25");
                    } else {
                        VCLogGlobal.getInstance().setActionLog("XY8", fromPageCode);
                    }
                }
            });
        } else {
            CommentPopupWindow.choiceItem(CommentDetailActivity.this, selfStatus, R.string.report_title, R.string.cacel, new CommentPopupWindow.OnItemClickListener() {
                @Override
                public void onConfirmClick() {
                    if (isFromMovieDetail) {
                        VCLogGlobal.getInstance().setActionLog("XY6", commentResponseId + "|X25");
                    } else {
                        VCLogGlobal.getInstance().setActionLog("XY6", commentResponseId + "|" + fromPageCode);
                    }
                    Intent intent = new Intent(CommentDetailActivity.this, ReportActivity.class);
                    // The report carries the parent comment id and type 2, while the log records
                    // the reply id.
                    intent.putExtra("COMMENT_REPORT_ID", commentId);
                    intent.putExtra("COMMENT_REPORT_USER_NAME", userName);
                    intent.putExtra("COMMENT_REPORT_TYPE", 2);
                    startActivity(intent);
                }

                @Override
                public void onCancleClick() {
                    if (isFromMovieDetail) {
                        VCLogGlobal.getInstance().setActionLog("XY8", "X25");
                    } else {
                        VCLogGlobal.getInstance().setActionLog("XY8", fromPageCode);
                    }
                }
            });
        }
    }

    @Override
    public void onClickLike(String comment_response_id, int comment_response_user_id, boolean praise) {
        if (isFromMovieDetail) {
            VCLogGlobal.getInstance().setActionLog("XY12", comment_response_id + "|X25");
        } else {
            VCLogGlobal.getInstance().setActionLog("XY12", comment_response_id + "|" + fromPageCode);
        }
        if (praise) {
            ToastUtil.showToast(R.string.already_like_comment, 2000);
        } else {
            GetCommentLikeBody getCommentLikeBody = new GetCommentLikeBody();
            getCommentLikeBody.comment_response_id = comment_response_id;
            getCommentLikeBody.type = 2;
            getCommentLikeBody.comment_response_user_id = comment_response_user_id;
            getCommentLikeBody.praise_user_id = UserInfoGlobal.getInstance().getUserId();
            presenter.commentLike(getCommentLikeBody);
        }
    }

    @Override
    public void onClickHead(int userId) {
        if (NetworkUtil.isConnectNetwork(this)) {
            Intent intent;
            intent = new Intent(this, FriendsInfoActivity.class);
            intent.putExtra("COMMENT_USER_ID", userId);
            startActivity(intent);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same result and broadcast as onBackPressed. The REFRESH_SINGLE_COMMENT broadcast
            // lets other pages reload this comment by its id.
            case R.id.left_button:
                if (isFromLobbyJump) {
                    Intent data = new Intent();
                    if (commentDetail != null) {
                        data.putExtra("comment_num", commentDetail.responseCount);
                    }
                    data.putExtra("FROM_LOBBY_JUMP_COMMENT_POSITION", lobbyCommentPosition);
                    data.putExtra("COMMENT_APPRAISE_STATUS", isPraised);
                    data.putExtra("COMMENT_PRAISE_COUNT", praiseCountStr);
                    setResult(RESULT_OK, data);
                }
                sendBroadcast(new Intent("REFRESH_SINGLE_COMMENT").putExtra("COMMENT_ID", commentId));
                finish();
                break;
            // The share URL template comes from SPUtils, with its placeholders replaced by ids,
            // channel, device and version data. When no template is stored, nothing happens.
            case R.id.img_right:
                PkLog.d(TAG, "XY2  mFromPageCode " + fromPageCode);
                if (isFromMovieDetail) {
                    VCLogGlobal.getInstance().setActionLog("XY2", commentDetail._id + "|X25");
                } else {
                    VCLogGlobal.getInstance().setActionLog("XY2", commentDetail._id + "|" + fromPageCode);
                }
                if (NetworkUtil.isNetworkAvailable(CommentDetailActivity.this)) {
                    String shareCommentUrlStr = SPUtils.getInstance().getString("SHARE_COMMENT_URL_STR_KEY");
                    if (!TextUtils.isEmpty(shareCommentUrlStr)) {
                        String channelNo = AppUtil.getChannelNo(PumpkinManager.getInstance().mContext);
                        String deviceId = UserInfoGlobal.getInstance().getmDeviceId();
                        String deviceInfo = DeviceUtils.getDeviceInfo();
                        String appVersion = AppUtil.getVersion(PumpkinManager.getInstance().mContext);
                        shareCommentUrlStr = shareCommentUrlStr.replace("<user_id>", "" + userId)
                                .replace("<movie_id>", "" + commentDetail.movieId)
                                .replace("<comment_id>", commentDetail._id)
                                .replace("<channel>", channelNo)
                                .replace("<device_id>", deviceId)
                                .replace("<device_info>", deviceInfo)
                                .replace("<app_version>", appVersion)
                                .replace("<platform>", String.valueOf(PumpkinParameters.platform))
                                .replace("<platform_name>", "STRAWBERRY_APH");
                        // The share image is a third of the screen width, with a 16:9 height. For
                        // example, a width of 1080 gives 360 by 202, since 360 * 9 / 16 = 202.5
                        // and the division truncates.
                        int screenWidth = ScreenUtils.getScreenWidth(this) / 3;
                        int screenHeight = screenWidth * 9 / 16;
                        String shareMovieImageStr = commentDetail.moviePicStr.replace("<width>", String.valueOf(screenWidth))
                                .replace("<height>", String.valueOf(screenHeight));
                        // A non-empty sized URL is replaced by an 80×80 version of the same
                        // poster, so the sized string only serves as an emptiness test. The avatar
                        // is used only when the poster string is empty.
                        if (!TextUtils.isEmpty(shareMovieImageStr)) {
                            shareMovieImageStr = commentDetail.moviePicStr.replace("<width>", String.valueOf(80))
                                    .replace("<height>", String.valueOf(80));
                        } else if (!TextUtils.isEmpty(commentDetail.userPic)) {
                            shareMovieImageStr = commentDetail.userPic.replace("<width>", String.valueOf(80))
                                    .replace("<height>", String.valueOf(80));
                        }
                        UMShareUtils.showCommentShareDiaolog(this, shareCommentUrlStr, shareMovieImageStr,
                                commentDetail.userNameStr, commentDetail.movieNameStr, commentDetail.commentContent, String.valueOf(0), 0);
                        // After the share dialog reports a result, a type 1 share is recorded for
                        // this comment. commitCommentShareSuccess does nothing with the answer.
                        UMShareUtils.setOnUMShareResultListener(new UMShareUtils.OnUMShareResultListener() {
                            @Override
                            public void onUMResult() {
                                CommitCommentShareBody commitCommentShareBody = new CommitCommentShareBody();
                                commitCommentShareBody.comment_id = commentId;
                                commitCommentShareBody.user_id = UserInfoGlobal.getInstance().getUserId();
                                commitCommentShareBody.type = 1;
                                presenter.commitCommentShare(commitCommentShareBody);
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
            case R.id.btn_send_comment_response:
                if (commentDetail != null && isFromMovieDetail) {
                    VCLogGlobal.getInstance().setActionLog("XY9", commentDetail.userId + "|X25");
                } else if (commentDetail != null) {
                    VCLogGlobal.getInstance().setActionLog("XY9", commentDetail.userId + "|" + fromPageCode);
                }
                if (NetworkUtil.isConnectNetwork(CommentDetailActivity.this)) {
                    // Whitespace-only text is rejected first. The length limits are then measured
                    // on the untrimmed text, so "  ab  " (length 6) passes the minimum of 5.
                    // Without a loaded header nothing is sent and no toast is shown.
                    if (responseEdit != null && !TextUtils.isEmpty(responseEdit.getText().toString().trim())) {
                        if (responseEdit.getText().toString().length() < 5) {
                            ToastUtil.showToast(R.string.comment_response_no_content, 2000);
                        } else if (responseEdit.getText().toString().length() > 2000) {
                            ToastUtil.showToast(R.string.exceed_comment_content_text_num, 2000);
                        } else if (commentDetail != null) {
                            // The keyboard is hidden before the request. The resulting layout
                            // change lets onLayoutChange restore the default hint.
                            hideKeyboard(responseEdit);
                            CommitAddOrDelReviewBody commitAddOrDelReviewBody = new CommitAddOrDelReviewBody();
                            commitAddOrDelReviewBody._id = commentDetail._id;
                            commitAddOrDelReviewBody.comment_user_id = commentDetail.userId;
                            commitAddOrDelReviewBody.comment_id = commentDetail._id;
                            commitAddOrDelReviewBody.response_content = responseEdit.getText().toString();
                            commitAddOrDelReviewBody.type = 1;
                            commitAddOrDelReviewBody.user_id = UserInfoGlobal.getInstance().getUserId();
                            // Request type 4 routes the answer to the reply-post branch of
                            // getAddOrDelReviewSuccess. Both the comment id and _id hold the
                            // header comment's id.
                            presenter.commitAddOrDelReview(commitAddOrDelReviewBody, 4);
                        }
                    } else {
                        ToastUtil.showToast(R.string.comment_response_no_content, 2000);
                    }
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
            case R.id.image_comment_detail_user_head: {
                // The header avatar opens the profile only when vipStatus equals 2 and the header
                // has loaded. Otherwise the tap is ignored without a message.
                if (PumpkinGlobal.getInstance().vipStatus != 2 || commentDetail == null) {
                    return;
                }
                if (NetworkUtil.isConnectNetwork(CommentDetailActivity.this)) {
                    if (isFromMovieDetail) {
                        VCLogGlobal.getInstance().setActionLog("XY11", commentDetail.userId + "|X25");
                    } else {
                        VCLogGlobal.getInstance().setActionLog("XY11", commentDetail.userId + "|" + fromPageCode);
                    }
                    Intent intent = new Intent(CommentDetailActivity.this, FriendsInfoActivity.class);
                    intent.putExtra("COMMENT_USER_ID", commentDetail.userId);
                    // Started with request code 0 so that a changed follow state comes back to
                    // onActivityResult as RESULT_OK.
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
            if (commentDetail != null) {
                responseEdit.setHint("@" + commentDetail.userNameStr);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            responseEdit.setHint(R.string.hint_reply_message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                isFollowed = data.getBooleanExtra("COMMENT_ATTENTION_STATUS", false);
                // Reaching the followed state shows the followed icon and hides it after 1000 ms,
                // as a follow tap does. Not following makes the icon visible again.
                if (isFollowed) {
                    attentionImage.setImageResource(R.drawable.icon_already_attention);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_ATTENTION, HIDE_DELAY_MS);
                } else {
                    attentionImage.setVisibility(View.VISIBLE);
                    attentionImage.setImageResource(R.drawable.icon_no_attention);
                }
            } else if (resultCode == 2) {
                praiseCountStr = data.getStringExtra("COMMENT_PRAISE_COUNT");
                supportText.setText(praiseCountStr);
                isPraised = data.getBooleanExtra("COMMENT_APPRAISE_STATUS", false);
            } else if (resultCode == 4) {
                data.getIntExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION", FLAG_NONE);
                String shareCount = data.getStringExtra("COMMENT_SHARE_COUNT");
                // Only the cached share count changes, and no view shows it.
                commentDetail.shareCount = shareCount;
            }
        }
    }

    /**
     * Hides the soft keyboard for the window holding the given view. No flags are passed.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), FLAG_NONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (isFromLobbyJump) {
            Intent data = new Intent();
            if (commentDetail != null) {
                data.putExtra("comment_num", commentDetail.responseCount);
            }
            data.putExtra("FROM_LOBBY_JUMP_COMMENT_POSITION", lobbyCommentPosition);
            data.putExtra("COMMENT_APPRAISE_STATUS", isPraised);
            data.putExtra("COMMENT_PRAISE_COUNT", praiseCountStr);
            setResult(RESULT_OK, data);
        }
        sendBroadcast(new Intent("REFRESH_SINGLE_COMMENT").putExtra("COMMENT_ID", commentId));
        finish();
    }

    /**
     * Holds the activity only weakly and drops messages once the activity is gone or finishing, so
     * a delayed hide does not touch a closing page.
     */
    private class CommentHandler extends Handler {

        private WeakReference<CommentDetailActivity> activityRef;

        public CommentHandler(CommentDetailActivity commentDetailActivity) {
            activityRef = new WeakReference<CommentDetailActivity>(commentDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommentDetailActivity commentDetailActivity = activityRef.get();
            if (commentDetailActivity == null || commentDetailActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_HIDE_ATTENTION:
                    // Clears any further queued hide messages, so several quick follows end in one
                    // hide. INVISIBLE keeps the header layout unchanged.
                    handler.removeMessages(MSG_HIDE_ATTENTION);
                    attentionImage.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
