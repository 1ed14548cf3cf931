/*
 * Shows the profile page of the user whose id comes in the COMMENT_USER_ID intent extra, above the
 * comment list that the base class manages. Each onResume calls unregisterJumpReceiver, which
 * fetches the profile. Its success path then starts the block-status request, binds the header,
 * loads the grouped movie lists and requests comments. initView inflates the header and initData
 * attaches it to commentsAdapter, so initView must run first. Follow and unblock actions refetch
 * the profile so the header is rebuilt from server data. Whether the profile is the viewer's own
 * decides the log codes, which header taps open pages, and whether the action row shows.
 */
package com.galderen.movie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.galderen.movie.R;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.entity.attention.AttentionResult;
import com.galderen.movie.entity.attention.GetAttentionBody;
import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieEntity;
import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieInfo;
import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieResult;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.notice.activity.ChatActivity;
import com.galderen.movie.user.activity.BaseMovieCommentsActivity;
import com.galderen.movie.user.activity.MyModalActivity;
import com.galderen.movie.user.adapter.FriendInfoMovieAdapter;
import com.galderen.movie.user.adapter.FriendInfoMovieHorizontalAdapter;
import com.galderen.movie.user.adapter.MedalAdapter;
import com.galderen.movie.user.bean.AddBlackListBean;
import com.galderen.movie.user.bean.GetUserBlackStatusBean;
import com.galderen.movie.user.bean.MyMovieCommentBean;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.SeeTimeView;
import com.galderen.movie.view.dividerliner.RecyclerItemHorizontalDecoration;
import com.galderen.movie.view.dividerliner.RecyclerViewItemDecoration;
import com.galderen.movie.view.photoview.PhotoView;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.StringUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 另一个用户的影评主页
 */
public class FriendsInfoActivity extends BaseMovieCommentsActivity implements View.OnClickListener {

    private static final String LOG_TAG = FriendsInfoActivity.class.getSimpleName();

    private RecyclerView recyclerViewComments;
    private RecyclerView recyclerViewModal;
    private CircleImageView imgUserHeader;

    private RelativeLayout rlAttention;
    private RelativeLayout rlFans;
    private RelativeLayout rlCommentText;
    private LinearLayout llAttention;
    private SendMsgClickListener sendMsgListener;
    /**
     * Holds -1 until bindUserInfo copies be_followed_status. SendMsgClickListener opens chat when
     * either this value or the listener's own follow status equals 1.
     */
    private int beFollowedStatus = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_info;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recyclerViewComments;
    }

    private TextView tvUserName, tvMedalName, tvCommentNumber, tvCommentTextNumber;
    private ImageView ivGoldRightArrow;
    private TextView tvAttention;
    private ImageView ivAttentionLeft;

    private LinearLayout layoutMedal;
    private LinearLayout llUserName;
    private LinearLayout layoutAction;
    private TextView tvSendMessage;
    private View headerView;
    private TextView tvAttentionNumber;
    private TextView tvFansNumber;
    private FriendInfoMovieAdapter movieAdapter;

    private MedalAdapter medalAdapter;
    private RecyclerView recyclerView;
    private TextView tvWatchMovieTime;
    private SeeTimeView seeTimeView;

    /**
     * Latest profile response, or null until the first success. SendMsgClickListener checks it for
     * null before building the chat user from its content.
     */
    private UserResult userResult;

    @Override
    protected void updateAllCount(int count) {
        // A count of 0 blanks both counters instead of showing "0". Both views are always written
        // together, so the comment-text counter mirrors tvCommentNumber.
        if (count == 0) {
            tvCommentNumber.setText("");
            tvCommentTextNumber.setText("");
        } else {
            // -1 means one comment was removed
            if (count != -1) {
                tvCommentNumber.setText(String.valueOf(count));
                tvCommentTextNumber.setText(String.valueOf(count));
            } else if (StringUtils.isNum(tvCommentNumber.getText().toString().trim())) {
                int tempNumber = Integer.parseInt(tvCommentNumber.getText().toString().trim());
                if (tempNumber > 0) {
                    if (tempNumber == 1) {
                        tvCommentNumber.setText("");
                        tvCommentTextNumber.setText("");
                    } else {
                        tvCommentNumber.setText(String.valueOf(tempNumber - 1));
                        tvCommentTextNumber.setText(String.valueOf(tempNumber - 1));
                    }
                }
            }
        }
    }

    @Override
    protected String getVCLogPageClickShare() {
        // The own-profile test passes the COMMENT_USER_ID extra, defaulting to 0, to
        // UserInfoGlobal.isSelf. For another user's profile this returns null, so that case has no
        // share code.
        if (UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
            return "WQ1";
        } else {
            return null;
        }
    }

    @Override
    protected String getVCLogPageClickText() {
        if (UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
            PkLog.d(LOG_TAG, "发送日志 WQ2");
            return "WQ2";
        } else {
            PkLog.d(LOG_TAG, "发送日志 QT4");
            return "QT4";
        }
    }

    @Override
    protected String getVCLogPageClickComment() {
        if (UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
            PkLog.d(LOG_TAG, "发送日志 WQ3");
            return "WQ3";
        } else {
            PkLog.d(LOG_TAG, "发送日志 QT5");
            return "QT5";
        }
    }

    @Override
    protected String getVCLogPageClickPhoto() {
        if (UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
            PkLog.d(LOG_TAG, "发送日志 WQ4");
            return "WQ4";
        } else {
            return "QT6";
        }
    }

    @Override
    protected String getVCLogPageClickMovieDetail(int position) {
        if (UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
            // position indexes commentsAdapter.getData() directly, so it must lie within that
            // list. The movie id is appended after a bar to the WQ5 or QT7 code.
            PkLog.d(LOG_TAG, "发送日志 WQ5|" + commentsAdapter.getData().get(position).getMovieId());
            return "WQ5|" + commentsAdapter.getData().get(position).getMovieId();
        } else {
            PkLog.d(LOG_TAG, "发送日志 QT7|" + commentsAdapter.getData().get(position).getMovieId());
            return "QT7|" + commentsAdapter.getData().get(position).getMovieId();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Inflated with no parent. It holds every profile widget found below and is handed to
        // commentsAdapter as its header in initData.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_friends_info_recyclerview_header_view, null);
        setTitleBackgroundColor(R.color.white);

        // Pull-to-refresh is off, so the layout only drives load-more. Fresh profile data arrives
        // through the onResume refetch.
        refresh_layout.setEnableRefresh(false);
        ivAttentionLeft = headerView.findViewById(R.id.iv_attention_left);
        tvAttention = headerView.findViewById(R.id.tv_attention);
        tvAttentionNumber = headerView.findViewById(R.id.tv_attention_number);
        tvFansNumber = headerView.findViewById(R.id.tv_fans_number);
        tvCommentTextNumber = headerView.findViewById(R.id.tv_comment_text_number);
        rlAttention = headerView.findViewById(R.id.rl_attention);
        rlFans = headerView.findViewById(R.id.rl_fans);
        rlCommentText = headerView.findViewById(R.id.rl_comment_text);
        tvWatchMovieTime = headerView.findViewById(R.id.txt_watch_movie_time);
        seeTimeView = headerView.findViewById(R.id.friends_see_time_view);
        llAttention = headerView.findViewById(R.id.ll_attention);
        tvSendMessage = headerView.findViewById(R.id.tv_send_message);

        tvUserName = headerView.findViewById(R.id.txt_name);
        tvMedalName = headerView.findViewById(R.id.tv_medal_name);
        tvCommentNumber = headerView.findViewById(R.id.tv_comment_number);
        imgUserHeader = headerView.findViewById(R.id.img_user_header);
        ivGoldRightArrow = headerView.findViewById(R.id.img_gold_right_arrow);
        layoutMedal = headerView.findViewById(R.id.layout_medal);
        llUserName = headerView.findViewById(R.id.ll_user_name);
        layoutAction = headerView.findViewById(R.id.layout_action);

        imgUserHeader.setOnClickListener(this);
        rlAttention.setOnClickListener(this);
        layoutMedal.setOnClickListener(this);
        rlFans.setOnClickListener(this);
        rlCommentText.setOnClickListener(this);
        llAttention.setOnClickListener(this);
        tvSendMessage.setOnClickListener(this);
        llUserName.setOnClickListener(this);

        recyclerViewModal = headerView.findViewById(R.id.recyclerViewModal);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewModal.setLayoutManager(linearLayoutManager2);
        // Transparent divider, so the horizontal medal row gets spacing but no visible line.
        RecyclerItemHorizontalDecoration divider = new RecyclerItemHorizontalDecoration(this, 3, ContextCompat.getColor(this, R.color.transparent));
        recyclerViewModal.addItemDecoration(divider);

        recyclerViewComments = findViewById(R.id.recyclerViewComments);
        // Comment rows are separated by a 1dp line in color_f3f3f3.
        recyclerViewComments.addItemDecoration(new RecyclerViewItemDecoration(AppUtil.dp2px(this, 1), ContextCompat.getColor(this, R.color.color_f3f3f3)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewComments.setLayoutManager(linearLayoutManager);

        // This vertical list of movie categories sits inside the header. Nested scrolling is off
        // so the outer comment list does all the scrolling.
        recyclerView = headerView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager1 = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager1);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // The header must be attached before any request fills its views, since all header widgets
        // live inside headerView.
        commentsAdapter.setHeaderView(headerView);
        // For another user the arrow is hidden. This matches the medal and name taps, which do
        // nothing unless the profile is the viewer's own.
        if (!UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
            ivGoldRightArrow.setVisibility(View.GONE);
        }

        // Each item is a category that owns a horizontal adapter. Item taps and load-more in those
        // rows reach this activity through the two sub-listeners.
        movieAdapter = new FriendInfoMovieAdapter(R.layout.item_other_user_choose_movie_vertical);
        recyclerView.setAdapter(movieAdapter);
        movieAdapter.setOnSubItemClickListener(new FriendInfoMovieAdapter.OnSubItemClickListener() {
            @Override
            public void onSubItemClick(FriendInfoMovieHorizontalAdapter adapter, CommentChooseMovieInfo item, CommentChooseMovieEntity categoryItem) {
                Intent intent = new Intent(FriendsInfoActivity.this, MovieDetailAndCommentActivity.class);
                intent.putExtra("MOVIE_ID", item.movie_id);
                intent.putExtra("MOVIE_TYPE", item.movie_type);
                // The extras map category_type to CATEGORY_ID, category_name to CATEGORY_PAGE_TYPE
                // and category_id to CATEGORY_OUTSIDE_ID.
                intent.putExtra("CATEGORY_ID", categoryItem.category_type);
                intent.putExtra("CATEGORY_PAGE_TYPE", categoryItem.category_name);
                intent.putExtra("CATEGORY_OUTSIDE_ID", categoryItem.category_id);
                intent.putExtra("FROM_PAGE_CODE", "JPUSH");
                // 记录位置
                intent.putExtra("MOVIE_POSITION", item.movie_index);
                startActivity(intent);
                // A null category_id becomes "" so the string switch cannot throw. Only the three
                // listed ids write an action log, and they do so after the detail page has been
                // started.
                switch (categoryItem.category_id == null ? "" : categoryItem.category_id) {
                    case "collection":
                        VCLogGlobal.getInstance().setActionLog("QT1|" + item.movie_id);
                        break;
                    case "like":
                        VCLogGlobal.getInstance().setActionLog("QT2|" + item.movie_id);
                        break;
                    case "play_record":
                        VCLogGlobal.getInstance().setActionLog("QT3|" + item.movie_id);
                        break;
                    default:
                        break;
                }
            }
        });
        movieAdapter.setOnSubLoadMoreListener(new FriendInfoMovieAdapter.OnSubLoadMoreListener() {
            @Override
            public void onSubLoadMore(String category_id, FriendInfoMovieHorizontalAdapter adapter) {
                // The category id is passed as the request type together with the row's own
                // adapter, so results append to that row. 30 items are requested per page.
                loadMovieList(getIntent().getIntExtra("COMMENT_USER_ID", 0), category_id, adapter, 30);
            }
        });

        medalAdapter = new MedalAdapter(R.layout.item_modal);
        recyclerViewModal.setAdapter(medalAdapter);
        medalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same guard as the layout_medal click: only the viewer's own profile opens the
                // medal page, using the logged-in user's name and photo.
                if (!UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
                    return;
                }
                startActivity(new Intent(FriendsInfoActivity.this, MyModalActivity.class)
                        .putExtra("COMMENT_USER_ID", getIntent().getIntExtra("COMMENT_USER_ID", 0))
                        .putExtra("user_name", LoginUserManager.getInstance().getUserInfo().user_nickname)
                        .putExtra("user_avatar", LoginUserManager.getInstance().getUserInfo().user_photo));
            }
        });
    }

    /**
     * openCustomerService creates the preview popup and its view lazily. registerJumpReceiver
     * nulls both, so the next preview inflates again and loads the current userPhotoUrl.
     */
    private PopupWindow picPreviewPopup;
    private View picPreviewView;
    private String userPhotoUrl;

    @Override
    protected void onResume() {
        // Every resume, including the first, reissues the profile request before super.onResume.
        // Its success path reloads the movie lists and requests comments with the current page
        // value.
        unregisterJumpReceiver();
        super.onResume();
    }

    /**
     * Shows the avatar full screen. The image is loaded at 300x300 from userPhotoUrl, and
     * logo_about is shown when the URL is empty or while loading fails. Tapping the image closes
     * the preview.
     */
    private void openCustomerService() {
        if (picPreviewView == null) {
            picPreviewView = LayoutInflater.from(this).inflate(R.layout.popup_window_pic_preview, null);
            PhotoView photoView = picPreviewView.findViewById(R.id.scale_view);
            if (TextUtils.isEmpty(userPhotoUrl)) {
                photoView.setImageResource(R.drawable.logo_about);
            } else {
                GlideUtils.loadImageViewLoading(this,
                        GlideUtils.getHandleWHUrl
                                (userPhotoUrl, 300, 300), photoView,
                        R.drawable.logo_about,
                        R.drawable.logo_about
                );
            }
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    registerJumpReceiver();
                }
            });
        }
        // Both sizes are MATCH_PARENT, so the popup covers the window. It is anchored to
        // imgUserHeader only to supply a window token, with NO_GRAVITY at 0,0.
        if (picPreviewPopup == null) {
            picPreviewPopup = new PopupWindow();
            picPreviewPopup.setContentView(picPreviewView);
            picPreviewPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            picPreviewPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            picPreviewPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.corners_2dp_222222_bg));
        }
        picPreviewPopup.showAtLocation(imgUserHeader, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Dismisses only while the popup is showing. It then drops both the popup and its view so they
     * are rebuilt on the next avatar tap.
     */
    private void registerJumpReceiver() {
        if (picPreviewPopup != null && picPreviewPopup.isShowing()) {
            picPreviewPopup.dismiss();
            picPreviewPopup = null;
            picPreviewView = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The medal and name cases return early for another user's profile. ll_attention and
        // tv_send_message register this listener but have no case here, so taps on them do nothing
        // until openMovieDetail installs their own listeners.
        switch (v.getId()) {
            case R.id.layout_medal:
                if (!UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
                    return;
                }
                startActivity(new Intent(this, MyModalActivity.class)
                        .putExtra("COMMENT_USER_ID", getIntent().getIntExtra("COMMENT_USER_ID", 0))
                        .putExtra("user_name", LoginUserManager.getInstance().getUserInfo().user_nickname)
                        .putExtra("user_avatar", LoginUserManager.getInstance().getUserInfo().user_photo)
                );
                break;
            case R.id.img_user_header:
                openCustomerService();
                break;
            case R.id.ll_user_name:
                if (!UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
                    return;
                }
                // Passes the logged-in user's id rather than the extra. The guard above ensures
                // both ids belong to the same user.
                startActivity(new Intent(this, MyLevelActivity.class).putExtra("COMMENT_USER_ID",
                        UserInfoGlobal.getInstance().getUserId()));
                break;
            case R.id.rl_attention:
                startActivity(new Intent(this, MyFollowActivity.class).
                        putExtra("COMMENT_USER_ID", getIntent().getIntExtra("COMMENT_USER_ID", 0)));
                break;
            case R.id.rl_fans:
                startActivity(new Intent(this, MyFansActivity.class).
                        putExtra("COMMENT_USER_ID", getIntent().getIntExtra("COMMENT_USER_ID", 0)));
                break;
            case R.id.rl_comment_text:
                startActivity(new Intent(this, MyMovieCommentsActivity.class).
                        putExtra("COMMENT_USER_ID", getIntent().getIntExtra("COMMENT_USER_ID", 0))
                        .putExtra("comment_num", tvCommentTextNumber.getText().toString())
                );
                break;
        }
    }

    private void unregisterJumpReceiver() {
        // Requests the profile as seen by the logged-in user. onFailed is empty, so a failed fetch
        // leaves the header showing its previous values. onComplete also closes the progress
        // dialog opened by commitFollow.
        RequestManager.get_other_user_info(UserInfoGlobal.getInstance().getUserId(), getIntent().getIntExtra("COMMENT_USER_ID", 0), new ObserverCallback(this) {
            @Override
            public void onSuccess(BaseEntity result) {
                handleUserInfo((UserResult) result);
            }

            public void handleUserInfo(UserResult result) {
                userResult = result;
                // result.content must be non-null here, since its follow status is read before
                // bindUserInfo's null check. The block-status request starts first, but its
                // asynchronous reply arrives after bindUserInfo has already set beFollowedStatus.
                openMovieDetail(result.content.getFollow_status());
                bindUserInfo(result);
                // Type "user" with a null adapter requests page 0 and replaces every category in
                // movieAdapter.
                loadMovieList(getIntent().getIntExtra("COMMENT_USER_ID", 0), "user", null, 30);
                getMovieComments();
            }

            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onNetError(String message) {
                super.onNetError(message);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissProgressDialog();
            }
        });
    }

    private void bindUserInfo(UserResult result) {
        UserInfo data = result.content;
        if (data != null) {
            beFollowedStatus = data.getBe_followed_status();
            PumpkinGlobal.getInstance().vipStatus = data.user_vip_state;

            PkLog.e("New_SelfPageFragment 头像", data.user_photo);
            setTitle(data.user_nickname);
            // On the viewer's own profile the name row is centred vertically and the action row
            // with follow and message is hidden.
            if (data.user_id == UserInfoGlobal.getInstance().getUserId()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llUserName.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                llUserName.setLayoutParams(layoutParams);
                layoutAction.setVisibility(View.GONE);
            } else {
                layoutAction.setVisibility(View.VISIBLE);
            }
            // The header image URL is sized to base_dimen_108 on both sides, while the unsized URL
            // is kept in userPhotoUrl for the full-screen preview.
            String photoUrl = GlideUtils.getHandleWHUrl(data.user_photo, (int) getResources().getDimension(R.dimen.base_dimen_108), (int) getResources().getDimension(R.dimen.base_dimen_108));
            userPhotoUrl = data.user_photo;
            GlideUtils.loadCircleImageView(this, photoUrl, imgUserHeader, R.drawable.logo_about, R.drawable.logo_about);
            imgUserHeader.handleGender(data.user_gender);
            // A null or whitespace-only nickname shows the nick_reminder placeholder instead.
            if (data.user_nickname == null || "".equals(data.user_nickname.trim())) {
                tvUserName.setText(R.string.nick_reminder);
            } else {
                tvUserName.setText(data.user_nickname);
            }
            medalAdapter.setNewData(data.getModalBeanList());
            tvFansNumber.setText(data.getUser_fun_count_str());
            tvAttentionNumber.setText(data.getUser_follow_count_str());
            // Both counters take the same string, so updateAllCount's decrement starts from this
            // text.
            tvCommentTextNumber.setText(data.getUser_comment_count_str());
            tvCommentNumber.setText(data.getUser_comment_count_str());

            tvMedalName.setText(data.getUser_level_str());
            seeTimeView.setData(data.getSeeTimeEntity());
            tvWatchMovieTime.setText(data.getUser_movie_total_str());
        }
    }

    /**
     * pageNum is the page size and page comes from the row adapter, or 0 for the first full load.
     * For example, a row whose adapter is on page 2 requests page 2 and, if items come back, moves
     * to page 3.
     */
    private void loadMovieList(int userId, String type, final FriendInfoMovieHorizontalAdapter adapter, int pageNum) {
        final int page = adapter == null ? 0 : adapter.getPage();
        PkLog.d(LOG_TAG, " type : " + type + " ***  page : " + page);
        RequestManager.get_movie_list_by_movie_comment(userId, type, page, pageNum, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                handleMovieList((CommentChooseMovieResult) result);
            }

            public void handleMovieList(CommentChooseMovieResult result) {
                // A "user" response replaces the whole category list. Any other type appends only
                // the first returned category's contents to the given row. An empty list ends that
                // row's load-more. A null result, null content or failure leaves the load-more
                // state unchanged.
                if (type.equals("user")) {
                    if (result != null && result.content != null) {
                        movieAdapter.setNewData(result.content);
                    }
                } else if (adapter != null) {
                    if (result != null && result.content != null) {
                        PkLog.d(LOG_TAG, " list.size " + result.content.size());
                        if (result.content.size() > 0) {
                            adapter.addData(result.content.get(0).contents);
                            adapter.setPage(page + 1);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /**
     * Uses the base class's page field. Page 0 replaces the list and shows content only when it is
     * non-empty, so an empty first page leaves stateView as it was. page is incremented after
     * every successful response, even an empty one. For example, an empty reply on page 1 marks no
     * more data and moves page to 2.
     */
    @Override
    protected void getMovieComments() {
        RequestManager.get_comment_by_user_id(getIntent().getIntExtra("COMMENT_USER_ID", 0), page, 30, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                handleComments((MyMovieCommentBean) result);
            }

            public void handleComments(MyMovieCommentBean result) {
                if (page == 0) {
                    if (result != null && result.getContent() != null && result.getContent().size() > 0) {
                        stateView.showContent();
                        commentsAdapter.setNewData(result.getContent());
                    }
                    refresh_layout.setNoMoreData(false);
                } else {
                    if (result != null && result.getContent() != null && result.getContent().size() > 0) {
                        commentsAdapter.addData(result.getContent());
                    } else {
                        refresh_layout.setNoMoreData(true);
                    }
                    refresh_layout.finishLoadMore();
                }
                page++;
            }

            @Override
            public void onFailed(String message) {
                // A failure only ends the load-more spinner. page is not advanced, so the next
                // load-more retries the same page.
                refresh_layout.finishLoadMore();
            }
        });
    }

    /**
     * Asks whether the profile user is blocked and sets up the follow and message controls. When
     * blocked, follow is hidden and the button becomes remove-black-list. Otherwise follow shows
     * and praiseComment sets its state. Null content returns early and keeps the current controls.
     */
    private void openMovieDetail(int followStatus) {
        RequestManager.get_black_user_status(UserInfoGlobal.getInstance().getUserId(), getIntent().getIntExtra("COMMENT_USER_ID", 0), new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                handleBlackStatus((GetUserBlackStatusBean) result);
            }

            public void handleBlackStatus(GetUserBlackStatusBean result) {
                if (result.getContent() == null) {
                    return;
                }
                boolean isContent = result.getContent().isContent();
                if (isContent) {
                    llAttention.setVisibility(View.GONE);
                    tvSendMessage.setText(R.string.remove_black_list);
                    sendMsgListener = new SendMsgClickListener();
                    tvSendMessage.setOnClickListener(sendMsgListener);
                } else {
                    llAttention.setVisibility(View.VISIBLE);
                    tvSendMessage.setText(R.string.send_msg);
                    // The listener must exist before praiseComment, which writes the follow status
                    // into sendMsgListener.
                    sendMsgListener = new SendMsgClickListener().setFollowStatus(followStatus);
                    tvSendMessage.setOnClickListener(sendMsgListener);
                    praiseComment(followStatus);
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /**
     * Decides by the button's current text rather than a flag, so the text and this listener are
     * always set together in openMovieDetail. In the blocked case followStatus stays 0.
     */
    class SendMsgClickListener implements View.OnClickListener {
        private int followStatus;

        private SendMsgClickListener setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
            return this;
        }

        @Override
        public void onClick(View v) {
            String btnName = ((TextView) v).getText().toString();
            PkLog.d(LOG_TAG, btnName + "  " + followStatus);
            if (btnName.equals(getResources().getString(R.string.send_msg))) {
                if (userResult == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                // Chat opens when either side follows the other, meaning the viewer's follow
                // status or beFollowedStatus equals 1. Otherwise a please-follow toast is shown.
                if (followStatus == 1 || beFollowedStatus == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MESSAGE_CHAT_USER", userResult.content.createChatUser());
                    startActivity(new Intent(FriendsInfoActivity.this, ChatActivity.class).putExtra("MESSAGE_CHAT_USER_BUNDLE", bundle));
                } else {
                    ToastUtil.showToast(R.string.please_follow, 2000);
                }
            } else if (btnName.equals(getResources().getString(R.string.remove_black_list))) {
                // Sends the black-list request for this user and, on success, refetches the whole
                // profile.
                addToBlackList();
            }
        }
    }

    /**
     * followStatus here holds the request type that praiseComment computed (1 or 2), not the
     * current follow state.
     */
    class FollowClickListener implements View.OnClickListener {
        private int followStatus;

        private FollowClickListener setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
            return this;
        }

        @Override
        public void onClick(View v) {
            commitFollow(getIntent().getIntExtra("COMMENT_USER_ID", 0), followStatus);
        }
    }

    /**
     * Status 1 shows already-followed and hides the left icon. Any other value shows follow. A tap
     * then sends type 1 only when the status is 0, so status 0 sends 1, status 1 sends 2, and any
     * other status also sends 2.
     */
    private void praiseComment(int follow_status) {
        sendMsgListener.setFollowStatus(follow_status);
        if (follow_status == 1) {
            tvAttention.setText(R.string.already_follow);
            ivAttentionLeft.setVisibility(View.GONE);
        } else {
            tvAttention.setText(R.string.follow);
            ivAttentionLeft.setVisibility(View.VISIBLE);
        }
        // not followed: request a follow (1); otherwise request a cancel (2)
        llAttention.setOnClickListener(new FollowClickListener()
                .setFollowStatus(follow_status == 0 ? 1 : 2));
    }

    private void commitFollow(int followUserId, final int type) {
        // This dialog is dismissed when the follow request fails, or in onComplete of the profile
        // refetch, which starts only after a successful follow response.
        showProgressDialog(this);
        GetAttentionBody body = new GetAttentionBody();
        body.type = type;
        body.be_followed_user_id = followUserId;
        // The logged-in user is the follower and the profile user is the one being followed.
        body.follow_user_id = UserInfoGlobal.getInstance().getUserId();
        RequestManager.commit_or_cancel_follow(body, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                // The result intent is set once the request succeeds, so the caller gets true for
                // type 1 (follow) and false otherwise.
                setResult(Activity.RESULT_OK, new Intent().putExtra("COMMENT_ATTENTION_STATUS", type == 1));
                handleAttention((AttentionResult) result);
            }

            public void handleAttention(AttentionResult result) {
                // Refetches the profile so follow text, counts and the message listener reflect
                // the new state.
                unregisterJumpReceiver();
            }

            @Override
            public void onFailed(String message) {
                dismissProgressDialog();
                ToastUtil.showToast(message, 2000);
            }

            @Override
            public void onNetError(String message) {
                // A network error closes the dialog but, unlike onFailed, shows no toast.
                dismissProgressDialog();
            }
        });
    }

    private void addToBlackList() {
        // No progress dialog is shown. Success refetches the profile, which switches the button
        // back to send-message when the user is no longer blocked, and failure shows the server
        // message.
        RequestManager.add_or_del_black_user(UserInfoGlobal.getInstance().getUserId(),
                getIntent().getIntExtra("COMMENT_USER_ID", 0), "2", new ObserverCallback() {
                    @Override
                    public void onSuccess(BaseEntity result) {
                        handleBlackList((AddBlackListBean) result);
                    }

                    public void handleBlackList(AddBlackListBean result) {
                        unregisterJumpReceiver();
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtil.showToast(message, 2000);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open avatar preview and consumes the event. The popup is not nulled
        // here, so the next avatar tap reuses the same popup and view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (picPreviewPopup != null && picPreviewPopup.isShowing()) {
                picPreviewPopup.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
