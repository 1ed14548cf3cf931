/*
 * Shows a paged list of the movie comments written by the user whose id arrives in the
 * COMMENT_USER_ID intent extra, and handles the actions on each row: opening comment, picture or
 * movie detail, liking, sharing, deleting or reporting, and collecting the movie. getData loads
 * pages of 30 through RequestManager, and handleCommentPage either replaces or appends rows, then
 * advances the inherited page counter. Most row actions store their row index in actionPosition.
 * When the activity resumes, findContentLayout refetches that one comment and either removes it or
 * copies its fresh counts into the row. Subclasses supply updateAllCount and the log codes sent on
 * clicks.
 */
package com.galderen.movie.user.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;
import com.galderen.movie.activity.commentdetail.CommentDetailActivity;
import com.galderen.movie.activity.commentfilm.adapter.MyCommentsAdapter;
import com.galderen.movie.activity.commentimagepreview.CommentImagePreviewActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.report.ReportActivity;
import com.galderen.movie.entity.commentdetail.CommentDetailHeadResult;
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
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.user.bean.MyMovieCommentBean;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.UMShareUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.CommentPopupWindow;
import com.galderen.movie.view.MovieAnimationImageView;
import com.galderen.movie.view.dividerliner.RecyclerViewItemDecoration;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.DeviceUtils;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.StringUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Subclasses decide what a change in the comment total means for their own views, and which
 * action-log codes each click sends.
 */
public abstract class BaseMovieCommentsActivity extends BaseTitleRecyclerViewActivity {
    private static final String TAG3 = "BaseMovieCommentsActivity";
    /**
     * The picture preview and the comment detail are both launched with this code, so a returned
     * result cannot tell the two apart by code.
     */
    private static final int REQUEST_CODE = 0;

    protected MyCommentsAdapter commentsAdapter;
    /**
     * Index into the adapter's data list, not counting header rows; -1 means no row yet.
     * findContentLayout ignores any value outside the current data range.
     */
    protected int actionPosition = -1;// 需要数据更新的条目

    @Override
    protected void wxShareCompleteCallBack() {
        super.wxShareCompleteCallBack();
        // Share clicks set actionPosition in onItemChildClick before share() runs, so this records
        // the share against the row that opened the share dialog.
        recordShare(actionPosition);
    }

    @Override
    protected void retry() {
        // Resetting page to 0 makes handleCommentPage replace the list instead of appending to it.
        page = 0;
        getData();
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    protected boolean isNeedObserveWxCallBackResult() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setHasFixedSize(true);
        // The one-dp divider height is converted to pixels for the current screen density.
        int height = AppUtil.dp2px(this, 1.0F);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(height, ContextCompat.getColor(this, R.color.color_f3f3f3)));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current page number, which handleCommentPage already
                // advanced after the previous successful load.
                getData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page, so the next response replaces all
                // rows.
                page = 0;
                getData();
            }
        });
        commentsAdapter = new MyCommentsAdapter(R.layout.item_my_movie_comment);

        recyclerView.setAdapter(commentsAdapter);

        commentsAdapter.setOnCommentPicItemClickListener(new MyCommentsAdapter.OnCommentItemClickListener() {
            @Override
            public void onPicItemClick(MyMovieCommentBean.ContentBean commentBean, int position, int parent_position) {
                // parent_position is the row index and position is the picture index inside that
                // row. The row is marked even when the device is offline, because this assignment
                // comes before the network check.
                actionPosition = parent_position;
                if (NetworkUtil.isConnectNetwork(BaseMovieCommentsActivity.this)) {
                    String share_count = "";
                    String response_count = "";
                    String praise_count = "";
                    boolean isPraise = false;
                    // The row's counts and like state are passed to the preview. If the list is
                    // empty or the row is null, empty strings and false are sent instead.
                    if (commentsAdapter != null && commentsAdapter.getData() != null
                            && commentsAdapter.getData().size() > 0 && commentsAdapter.getData().get(parent_position) != null) {
                        share_count = commentsAdapter.getData().get(parent_position).getShareCount();
                        response_count = commentsAdapter.getData().get(parent_position).getResponseCount();
                        praise_count = commentsAdapter.getData().get(parent_position).getPraiseCount();
                        isPraise = commentsAdapter.getData().get(parent_position).isPraise();
                    }

                    Intent intent = new Intent(BaseMovieCommentsActivity.this, CommentImagePreviewActivity.class);
                    intent.putExtra("JUMP_COMMENT_PIC_PREVIEW_PAGE", toDetailEntity(commentBean));
                    intent.putExtra("COMMENT_PIC_PREVIEW_POSITION", position);
                    intent.putExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION", parent_position);
                    intent.putExtra("COMMENT_SHARE_COUNT", share_count);
                    intent.putExtra("COMMENT_RESPONSE_COUNT", response_count);
                    intent.putExtra("COMMENT_PRAISE_COUNT", praise_count);
                    intent.putExtra("COMMENT_PRAISE_STATUS", isPraise);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                // The photo-click log is sent whether or not the network check passed.
                if (getVCLogPageClickPhoto() != null) {
                    VCLogGlobal.getInstance().setActionLog(getVCLogPageClickPhoto());
                }
            }

            @Override
            public void onCollectMovie(MyMovieCommentBean.ContentBean bean, MovieAnimationImageView collectIv) {
                // Collecting leaves actionPosition unchanged, so onResume does not refresh this
                // row because of it.
                collectMovie(bean, collectIv);
            }

            @Override
            public void onClickOpen(MyMovieCommentBean.ContentBean commentBean, int position) {
                // Unlike the picture click, this path checks the network before marking the row,
                // so an offline tap leaves actionPosition as it was.
                if (!NetworkUtil.isConnectNetwork(BaseMovieCommentsActivity.this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                actionPosition = position;
                if (getVCLogPageClickText() != null) {
                    PkLog.d("Friend", "发送日志 次数检测 ");
                    VCLogGlobal.getInstance().setActionLog(getVCLogPageClickText());
                }
                PkLog.d(TAG3, "onClickOpen position = " + position);
                openCommentDetail(commentBean);
            }
        });

        commentsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtil.isConnectNetwork(BaseMovieCommentsActivity.this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                actionPosition = position;
                PkLog.d(TAG3, "onItemClick position = " + position);
                openCommentDetail(commentsAdapter.getData().get(position));
                if (getVCLogPageClickText() != null) {
                    VCLogGlobal.getInstance().setActionLog(getVCLogPageClickText());
                }
            }
        });

        commentsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This handler has no network check of its own. share() checks by itself, while
                // the other branches go straight to their request or screen.
                actionPosition = position;
                PkLog.d(TAG3, "onItemChildClick position = " + position);
                MyMovieCommentBean.ContentBean bean = commentsAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.text_comment_recomment_content://点击跳转评论详情
                        openCommentDetail(bean);
                        break;
                    case R.id.layout_comment_movie_detail://点击跳转影片详情
                        openMovieDetail(position);
                        break;
                    case R.id.image_comment_recomment_more://点击评论设置
                        showCommentOptions(bean, position);
                        break;
                    case R.id.ll_recommend_support:
                        // praiseComment ignores the tap with a toast if the row is already liked.
                        praiseComment(position);
                        break;
                    case R.id.ll_recommend_message://点击跳转到评论详情
                        openCommentDetail(bean);
                        if (getVCLogPageClickComment() != null) {
                            VCLogGlobal.getInstance().setActionLog(getVCLogPageClickComment());
                        }
                        break;
                    case R.id.ll_recommend_share:
                        share(position);
                        if (getVCLogPageClickShare() != null) {
                            VCLogGlobal.getInstance().setActionLog(getVCLogPageClickShare());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first load happens only after the base class has set up the views, because
        // handleCommentPage uses recyclerView, stateView and refresh_layout.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first. It does nothing while the list is empty,
        // so the first resume is a no-op.
        findContentLayout();
    }

    /**
     * Called with the server's total_size after a first page arrives, and with -1 after a row is
     * removed. The subclass decides how each value is applied.
     */
    protected abstract void updateAllCount(int type);

    protected void getData() {
        getMovieComments();
    }

    private List<MyMovieCommentBean.ContentBean> comments = new ArrayList<>();

    protected void getMovieComments() {
        // Only the first page shows the blocking progress dialog. Later pages rely on the refresh
        // layout's load-more footer.
        if (page == 0) {
            showProgressDialog(this);
        }
        // A missing COMMENT_USER_ID extra falls back to 0. Each request asks for 30 comments
        // starting at the current page.
        RequestManager.get_comment_by_user_id(getIntent().getIntExtra("COMMENT_USER_ID", 0), page, 30, new ObserverCallback() {
            @Override
            public void onNetError(String message) {
                super.onNetError(message);
                // The retry view replaces the screen only when no rows are shown. Otherwise a
                // toast keeps the rows already loaded visible.
                if (commentsAdapter.getData().size() == 0) {
                    stateView.showRetry();
                } else {
                    ToastUtil.showToast(R.string.text_no_network, 0);
                }
            }

            @Override
            public void onSuccess(BaseEntity entity) {
                MyMovieCommentBean bean = (MyMovieCommentBean) entity;
                handleCommentPage(bean);
            }

            @Override
            public void onFailed(String msg) {
                // Both refresh states are closed, but page is not advanced, so the next load-more
                // asks for the same page again.
                dismissProgressDialog();
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }
        });
    }

    private void handleCommentPage(MyMovieCommentBean bean) {
        dismissProgressDialog();
        if (page == 0) {
            // A non-empty first page replaces all adapter data. The total is only pushed to the
            // subclass when extended_content is present.
            if (bean != null && bean.getContent() != null && bean.getContent().size() > 0) {
                comments = bean.getContent();
                stateView.showContent();
                commentsAdapter.setNewData(bean.getContent());
                MyMovieCommentBean.ExtendsContentBean extended_content = bean.getExtended_content();
                if (extended_content != null) {
                    int totalSize = extended_content.getTotal_size();
                    updateAllCount(totalSize);
                }
            } else {
                // An empty first page shows the empty state and leaves the adapter's data as it
                // was.
                stateView.showEmpty();
            }
            // Clearing the no-more-data flag re-enables load-more after an earlier load reached
            // the end.
            refresh_layout.setNoMoreData(false);
            refresh_layout.finishRefresh();
        } else {
            if (bean != null && bean.getContent() != null && bean.getContent().size() > 0) {
                commentsAdapter.addData(bean.getContent());
            } else {
                // An empty later page marks the end of the list, so load-more stops until the next
                // refresh.
                refresh_layout.setNoMoreData(true);
            }
            refresh_layout.finishLoadMore();
        }
        // The page advances after every successful response, including an empty one. For example,
        // after the first page page becomes 1, and the next load-more requests page 1.
        page++;
    }

    private void findContentLayout() {
        if (commentsAdapter.getData().size() == 0) {
            return;
        }
        // The range check protects against an index left stale by rows removed since the tap.
        if (actionPosition >= 0 && actionPosition < commentsAdapter.getData().size()) {
            PkLog.d(TAG3, "notify item position = " + actionPosition);
            GetCommentDetailHeadBody body = new GetCommentDetailHeadBody();
            body.comment_id = commentsAdapter.getData().get(actionPosition).get_id();
            body.user_id = getIntent().getIntExtra("COMMENT_USER_ID", 0);
            body.page_number = page;
            body.page_number = 30;
            // Fetches the single comment the user last acted on, so counts changed on the detail
            // or preview screen show up in this list.
            RequestManager.get_comment_by_comment_id(body, new ObserverCallback() {
                @Override
                public void onSuccess(BaseEntity entity) {
                    CommentDetailHeadResult result = (CommentDetailHeadResult) entity;
                    applyDetailUpdate(result);
                }

                public void applyDetailUpdate(CommentDetailHeadResult result) {
                    // Removal mirrors deleteComment: the row goes, the total receives -1, and an
                    // emptied list triggers a reload from page 0.
                    if (result.content._id == null) {// 该评论为被删除
                        commentsAdapter.remove(actionPosition);
                        updateAllCount(-1);
                        if (commentsAdapter.getData().size() == 0) {
                            page = 0;
                            getMovieComments();
                        }
                    } else {// 更新实时数
                        // The fresh counts are copied into the existing row object, so the row's
                        // other fields stay as loaded.
                        MyMovieCommentBean.ContentBean bean = commentsAdapter.getData().get(actionPosition);
                        bean.setShareCount(result.content.shareCount);
                        bean.setResponseCount(result.content.responseCount);
                        bean.setPraiseCount(result.content.praiseCount);
                        bean.setPraise(result.content.praise);

                        // Adapter positions include header rows, so with a header, data index i is
                        // adapter row i + 1. For example, actionPosition 2 notifies row 3. The
                        // same shift is used by the like and share updates.
                        if (commentsAdapter.getHeaderLayoutCount() != 0) {
                            commentsAdapter.notifyItemChanged(actionPosition + 1);
                        } else {
                            commentsAdapter.notifyItemChanged(actionPosition);
                        }
                    }
                }

                // A failed refresh is ignored and the row keeps its previous counts.
                @Override
                public void onFailed(String msg) {

                }
            });
        }
    }

    /**
     * The detail screen gets a fresh copy of the row built by toDetailEntity. FROM_PAGE_CODE takes
     * one of two codes, depending on whether the listed user is the signed-in user.
     */
    private void openCommentDetail(MyMovieCommentBean.ContentBean bean) {
        Intent intent = new Intent(this, CommentDetailActivity.class);
        intent.putExtra("JUMP_COMMENT_DETAIL_PAGE", toDetailEntity(bean));
        intent.putExtra("FROM_LOBBY_JUMP", true);
        if (UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
            intent.putExtra("FROM_PAGE_CODE", "X70");
        } else {
            intent.putExtra("FROM_PAGE_CODE", "X69");
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * CATEGORY_ID carries the row's contentIndex. The movie-detail click is logged with the row
     * position before the screen starts.
     */
    private void openMovieDetail(int position) {
        MyMovieCommentBean.ContentBean bean = commentsAdapter.getData().get(position);
        Intent intent = new Intent(this, MovieDetailAndCommentActivity.class);
        intent.putExtra("MOVIE_ID", bean.getMovieId());
        intent.putExtra("MOVIE_TYPE", bean.getMovieType());
        intent.putExtra("CATEGORY_ID", bean.getContentIndex());
        if (UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
            intent.putExtra("FROM_PAGE_CODE", "X70");
        } else {
            intent.putExtra("FROM_PAGE_CODE", "X69");
        }
        VCLogGlobal.getInstance().setActionLog(getVCLogPageClickMovieDetail(position));
        startActivity(intent);
    }

    private void praiseComment(final int position) {
        final MyMovieCommentBean.ContentBean bean = commentsAdapter.getData().get(position);
        // Returning early means a second tap on an already-liked comment never sends a request.
        if (bean.isPraise()) {//已经点过赞
            ToastUtil.showToast(R.string.already_like_comment, 2000);
            return;
        }
        GetCommentLikeBody body = new GetCommentLikeBody();
        body.movie_comment_id = bean.get_id();
        body.type = 1;
        body.movie_comment_user_id = bean.getUserId();
        body.praise_user_id = UserInfoGlobal.getInstance().getUserId();
        RequestManager.like_criticism(body, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                CommentLikeResult result = (CommentLikeResult) entity;
                applyLikeResult(result);
            }

            // The like is applied locally without refetching. The captured bean object and
            // tap-time position are updated even if the list changed while the request was in
            // flight.
            public void applyLikeResult(CommentLikeResult result) {
                bean.setPraise(true);
                bean.setPraiseCount(StringUtils.handleContainsW(bean.getPraiseCount()));

                if (commentsAdapter.getHeaderLayoutCount() != 0) {
                    commentsAdapter.notifyItemChanged(position + 1);
                } else {
                    commentsAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailed(String msg) {
                // The server's failure message is shown as the toast text.
                ToastUtil.showToast(msg, 2000);
            }
        });
    }

    private void showCommentOptions(final MyMovieCommentBean.ContentBean bean, final int position) {
        final int selfStatus = bean.getSelfStatus();
        // A non-zero selfStatus offers deletion and zero offers reporting. Both branches pass
        // selfStatus to the popup.
        if (selfStatus != 0) {// 自己的评论 ：删除
            CommentPopupWindow.choiceItem(this, selfStatus, R.string.delete, R.string.cacel, new CommentPopupWindow.OnItemClickListener() {
                @Override
                public void onConfirmClick() {
                    GetAddOrDelCommentBody body = new GetAddOrDelCommentBody();
                    body._id = bean.get_id();
                    body.type = 2;
                    deleteComment(body, position);
                }

                @Override
                public void onCancleClick() {
                }
            });
        } else {// 他人的评论：举报
            CommentPopupWindow.choiceItem(this, selfStatus, R.string.report_title, R.string.cacel, new CommentPopupWindow.OnItemClickListener() {
                @Override
                public void onConfirmClick() {
                    Intent intent = new Intent(BaseMovieCommentsActivity.this, ReportActivity.class);
                    intent.putExtra("COMMENT_REPORT_ID", bean.get_id());
                    intent.putExtra("COMMENT_REPORT_USER_NAME", bean.getUserNameStr());
                    startActivity(intent);
                }

                @Override
                public void onCancleClick() {
                }
            });
        }
    }

    /**
     * On success the row at the position captured when the menu opened is removed. The total
     * receives -1, and an emptied list reloads the first page.
     */
    private void deleteComment(GetAddOrDelCommentBody body, final int position) {
        RequestManager.add_or_del_content(body, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                AddOrDelCommentResult result = (AddOrDelCommentResult) entity;
                applyDeleteResult(result);
            }

            public void applyDeleteResult(AddOrDelCommentResult result) {
                commentsAdapter.remove(position);
                updateAllCount(-1);
                if (commentsAdapter.getData().size() == 0) {
                    page = 0;
                    getMovieComments();
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.showToast(msg, 2000);
            }
        });
    }

    protected void share(final int position) {
        // Sharing needs both a network and a URL template stored under SHARE_COMMENT_URL_STR_KEY.
        // Without the template the method returns silently, with no toast.
        if (NetworkUtil.isNetworkAvailable(BaseMovieCommentsActivity.this)) {
            String commentShareUrlStr = SPUtils.getInstance().getString("SHARE_COMMENT_URL_STR_KEY");
            if (TextUtils.isEmpty(commentShareUrlStr)) {
                return;
            }
            final MyMovieCommentBean.ContentBean bean = commentsAdapter.getData().get(position);
            String channelNo = AppUtil.getChannelNo(PumpkinManager.mContext);
            String deviceId = UserInfoGlobal.getInstance().getmDeviceId();
            String deviceInfo = DeviceUtils.getDeviceInfo();
            String appVersion = AppUtil.getVersion(PumpkinManager.mContext);
            // Each angle-bracket placeholder in the stored template is replaced with a value from
            // this row, the signed-in user or the device. platform_name is always the same fixed
            // text.
            String shareUrl = commentShareUrlStr.replace("<user_id>", UserInfoGlobal.getInstance().getUserId() + "")
                    .replace("<movie_id>", bean.getMovieId() + "").replace("<comment_id>", bean.get_id())
                    .replace("<channel>", channelNo).replace("<device_id>", deviceId).replace("<device_info>", deviceInfo)
                    .replace("<app_version>", appVersion).replace("<platform>", String.valueOf(PumpkinParameters.platform))
                    .replace("<platform_name>", "STRAWBERRY_APH");

            // The poster size is a third of the screen width at 16:9. For example, a 1080 px wide
            // screen gives width 360 and height 360 * 9 / 16 = 202 after integer division.
            int width = ScreenUtils.getScreenWidth(BaseMovieCommentsActivity.this) / 3;
            int height = width * 9 / 16;
            String imageBigUrl = bean.getMoviePicStr().replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
            UMShareUtils.showCommentShareDiaolog(this, shareUrl,
                    TextUtils.isEmpty(imageBigUrl) ? bean.getMoviePicStr().replace("<width>", String.valueOf(80)).replace("<height>", String.valueOf(80)) : imageBigUrl,
                    bean.getUserNameStr(), bean.getMovieNameStr(), bean.getCommentContent(), String.valueOf(0), 0);
            // After this, a completed share can reach recordShare in two ways: through the
            // listener below with this position, and through wxShareCompleteCallBack with
            // actionPosition.
            startObserveWxShare();
            UMShareUtils.setOnUMShareResultListener(new UMShareUtils.OnUMShareResultListener() {
                @Override
                public void onUMResult() {
                    recordShare(position);
                }
            });

        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    /**
     * 记录分享
     */
    private void recordShare(final int position) {
        // The bean is read again at call time, so the position must still be valid for the current
        // data list.
        final MyMovieCommentBean.ContentBean bean = commentsAdapter.getData().get(position);
        CommitCommentShareBody body = new CommitCommentShareBody();
        body.comment_id = bean.get_id();
        body.user_id = UserInfoGlobal.getInstance().getUserId();
        body.type = 1;
        RequestManager.add_share_record(body, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                CommentShareResult result = (CommentShareResult) entity;
                applyShareResult(result);
            }

            public void applyShareResult(CommentShareResult result) {
                PkLog.d("BaseMovieCommentsActivity", "分享数量 ： " + bean.getShareCount());
                // The share count is updated locally only after the server accepts the record. The
                // previous count is logged first.
                bean.setShareCount(StringUtils.handleContainsW(bean.getShareCount()));
                if (commentsAdapter.getHeaderLayoutCount() != 0) {
                    commentsAdapter.notifyItemChanged(position + 1);
                } else {
                    commentsAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Builds a new detail entity on every call by copying the row's fields. moviePicStr goes into
     * moviePosterUrl and movieNameStr into movieName.
     */
    private DetailCommentSplendidAndNormalEntity toDetailEntity(MyMovieCommentBean.ContentBean bean) {
        DetailCommentSplendidAndNormalEntity detailCommentSplendidAndNormalEntity = new DetailCommentSplendidAndNormalEntity();
        detailCommentSplendidAndNormalEntity.movieId = bean.getMovieId();
        detailCommentSplendidAndNormalEntity.userId = bean.getUserId();
        detailCommentSplendidAndNormalEntity.commentContent = bean.getCommentContent();
        detailCommentSplendidAndNormalEntity.auditType = bean.getAuditType();
        detailCommentSplendidAndNormalEntity.createDate = bean.getCreateDate();
        detailCommentSplendidAndNormalEntity.createDateStr = bean.getCreateDateStr();
        detailCommentSplendidAndNormalEntity.auditStatus = bean.getAuditStatus();
        detailCommentSplendidAndNormalEntity.informStatus = bean.getInformStatus();
        detailCommentSplendidAndNormalEntity.responseCount = bean.getResponseCount();
        detailCommentSplendidAndNormalEntity.auditDate = bean.getAuditDate();
        detailCommentSplendidAndNormalEntity.commentStatus = bean.getCommentStatus();
        detailCommentSplendidAndNormalEntity.praiseCount = bean.getPraiseCount();
        detailCommentSplendidAndNormalEntity.selfStatus = bean.getSelfStatus();
        detailCommentSplendidAndNormalEntity.userPic = bean.getUserPic();
        detailCommentSplendidAndNormalEntity.userGender = bean.getUserGender();
        detailCommentSplendidAndNormalEntity.contentIndex = bean.getContentIndex();
        detailCommentSplendidAndNormalEntity.praise = bean.isPraise();
        detailCommentSplendidAndNormalEntity.follow = bean.isFollow();
        detailCommentSplendidAndNormalEntity._id = bean.get_id();
        detailCommentSplendidAndNormalEntity.userNameStr = bean.getUserNameStr();
        detailCommentSplendidAndNormalEntity.shareCount = bean.getShareCount();
        detailCommentSplendidAndNormalEntity.imagesUrl = bean.getImagesUrl();
        detailCommentSplendidAndNormalEntity.moviePosterUrl = bean.getMoviePicStr();
        detailCommentSplendidAndNormalEntity.movieName = bean.getMovieNameStr();
        return detailCommentSplendidAndNormalEntity;
    }

    private void collectMovie(MyMovieCommentBean.ContentBean bean, MovieAnimationImageView collectIv) {
        if (!NetworkUtil.isNetworkAvailable(BaseMovieCommentsActivity.this)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        try {
            Favorite favorite = DataUtils.getCommentFavorite(bean);
            // The local favorite is saved asynchronously and keyed on movie_id, so collecting the
            // same movie again targets the same record.
            favorite.saveOrUpdateAsync("movie_id = ?", String.valueOf(favorite.movie_id));
            UserFavoriteEntity entity = new UserFavoriteEntity();
            UserFavorite userFavorite = new UserFavorite();
            userFavorite.movie_id = bean.getMovieId();
            userFavorite.state = 1;
            userFavorite.user_id = UserInfoGlobal.getInstance().getUserId();
            entity.content = userFavorite;
            entity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
            entity.msg_type = "collection_movie";
            // The MQTT payload carries the user id, device id, movie id and state 1, each as a
            // string.
            String colletionMovie = MqttMessageFormat.collectionMovie(String.valueOf(userFavorite.user_id), String.valueOf(entity.device_id),
                    String.valueOf(userFavorite.movie_id), String.valueOf(userFavorite.state));
            // Both listener callbacks are empty, so no delivery confirmation or reply affects the
            // UI.
            PumpkinGlobal.mMQTT.sendMqttMessage(colletionMovie, MQTT.message_type.OPERATE, new MQTTClient.MQTTReceiveListener() {
                @Override
                public void receiveMessage(String topic, MqttMessage message) {

                }

                @Override
                public void sendMessageSuccess(int msgId, MQTT.message_type messageType) {

                }
            });
            // The collect animation plays right after the send call without waiting for any reply.
            // If any earlier step throws, the catch prints the stack trace and the animation is
            // skipped.
            collectIv.collectSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null return from this or the next three methods skips the matching click log.
     */
    protected abstract String getVCLogPageClickComment();

    protected abstract String getVCLogPageClickShare();

    protected abstract String getVCLogPageClickPhoto();

    protected abstract String getVCLogPageClickText();

    /**
     * Unlike the other four codes, this result is passed to the logger without a null check.
     */
    protected abstract String getVCLogPageClickMovieDetail(int position);
}
