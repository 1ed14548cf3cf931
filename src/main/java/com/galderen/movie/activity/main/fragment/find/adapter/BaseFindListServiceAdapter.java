/*
 * Binds each discovery-list row (RenewCategoryDetail) to an inline small video player, with its
 * thumbnail, watch count, duration, description, type tags, comment and share counts, and a panel
 * shown when playback ends. Tapping the play button or the thumbnail first restores and releases
 * the row in playPosition, then loadTrailer requests a play source through DataManager. When that
 * source arrives, the row becomes playPosition, the video starts, and onPlayStart bumps the count,
 * reports the play, refreshes the favorite label and fetches the play-end comment. Rows share
 * topPosition, loadingPosition, playPosition and the single playEndComment. Toggling a favorite
 * writes to the local LitePal store and sends an MQTT message.
 */
package com.galderen.movie.activity.main.fragment.find.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrafen.entity.PumpkinDataInterface;
import com.welrafen.service.IActionLog;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.view.DispatchTouchRecyclerView;
import com.welrafen.view.PumpkinSmallVideoView;
import com.galderen.movie.R;
import com.galderen.movie.activity.FriendsInfoActivity;
import com.galderen.movie.activity.commentdetail.CommentDetailActivity;
import com.galderen.movie.activity.commentfilm.IssueCommentActivity;
import com.galderen.movie.entity.commentdetail.FindListPlayEndComment;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.favorite.UserFavorite;
import com.galderen.movie.entity.favorite.UserFavoriteEntity;
import com.galderen.movie.entity.renew.AddPlayCountEntity;
import com.galderen.movie.entity.renew.AddPlayCountRequestBody;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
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
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.BaseRenewItemMovieTypeView;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.request.RequestQueue;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.TimeUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * Abstract row binder. playPosition, viewPager, getRecyclerView and getViewSource are not declared
 * here, so they come from BaseFindListAdapter, and the concrete subclass supplies the layout id.
 */
public abstract class BaseFindListServiceAdapter extends BaseFindListAdapter<RenewCategoryDetail, BaseViewHolder> {
    private static final String TAG = "BaseFindListServiceAdapter";
    /**
     * Adapter position of the row treated as the top one. In convert, that row never gets the mask
     * overlay and always shows its play button, count and duration. The default is 0.
     */
    protected int topPosition = 0;
    /**
     * Shared by every row. It is cleared when a row starts playing and then holds that row's
     * comment once it loads; a response with null content leaves it empty.
     */
    FindListPlayEndComment playEndComment;
    /**
     * One logger per adapter, tagged with page code "X9" and attached to every row's player in
     * convert.
     */
    protected IActionLog userAction;
    // Row whose trailer source was requested last, or -1.
    private int loadingPosition = -1;

    /**
     * Only stores the value. Rows read it in convert and handleMb, so the change shows only after
     * they are bound again.
     */
    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
    }

    public BaseFindListServiceAdapter(int layoutResId) {
        super(layoutResId);
        // Registers these four views with the quick-adapter library's item-child click mechanism.
        // Their actions belong to whoever sets the child click listener, not to this class.
        addChildClickViewIds(R.id.tv_right_action, R.id.tv_comments, R.id.tv_share, R.id.tv_action);
        initUserAction();
    }

    private void initUserAction() {
        userAction = new UserActionLog()
                .setPageCode("X9");
    }

    /**
     * Rebinds the shared logger to the current view source, then rebinds every row so convert
     * reassigns fromSource on each visible player.
     */
    public void refreshViewSource() {
        PlayerActionLogger.getInstance().bindViewSource(getViewSource());
        notifyDataSetChanged();
    }

    /**
     * Shows the mask layout_mb on every row except the top row and the last one. With 5 rows and
     * topPosition 0, rows 1 to 3 are masked and rows 0 and 4 are not.
     */
    protected void handleMb(BaseViewHolder helper) {
        PkLog.d(TAG, "topPosition = " + topPosition + "POSITION = " + helper.getAdapterPosition());
        LinearLayout ll_mb = helper.getView(R.id.layout_mb);
        if (topPosition == helper.getAdapterPosition() || helper.getAdapterPosition() == getData().size() - 1) {
            ll_mb.setVisibility(View.GONE);
        } else {
            ll_mb.setVisibility(View.VISIBLE);
            // The empty listener makes the overlay clickable, so Android delivers taps on a masked
            // row to the overlay instead of to the player under it.
            ll_mb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            //普通页面时候
            PumpkinSmallVideoView videoView = helper.getView(R.id.pumpkinSmallVideoView);
            // A masked row also hides the player's mobile-data warning and bottom controls so they
            // do not show through the mask.
            if ((videoView).getDefaultMobileWarningView() != null) {
                videoView.getDefaultMobileWarningView().hide();
            }
            videoView.bottomContainer.hide();

        }
    }

    /**
     * Runs on every bind, including recycled views. Each listener set below is replaced on rebind
     * and captures this holder, item and views. The mask is handled first, and the visibility
     * rules for the playing row and the top row come after it.
     */
    @Override
    protected void convert(BaseViewHolder holder, RenewCategoryDetail item) {
        //蒙层显示与隐藏
        handleMb(holder);

        ImageView imgGsBg = holder.getView(R.id.img_gs_bg);
        ImageView imgSmallThumb = holder.getView(R.id.img_small_thumb);
        PumpkinSmallVideoView videoView = holder.getView(R.id.pumpkinSmallVideoView);
        // The player is wired to the shared singleton managers and to this adapter's logger on
        // every bind.
        videoView.addPcdnHandler(PumpkinPcdnManager.getInstance());//pcdn相关
        videoView.addPlayerActionManager(PlayerActionLogger.getInstance());//播放记录上报
        videoView.addActionLog(userAction);//用户行为日志打点
        videoView.fromSource = getViewSource();//播放来源统计
        // A recycled view that is not playing must not keep the progress spinner from an earlier
        // row.
        if (!videoView.isPlaying()) {
            videoView.dismissProgressBar();
        }
        TextView tvWatchCount = holder.getView(R.id.tv_watch_count);
        // An empty count is written back into the item as "0", so parseInt here and the increment
        // in onPlayStart both see a number.
        if (TextUtils.isEmpty(item.clip_watch_count)) {
            item.clip_watch_count = "0";
        }
        tvWatchCount.setText(formatWatchCount(Integer.parseInt(item.clip_watch_count)));

        TextView tvVideoDuration = holder.getView(R.id.tv_video_duration);
        // movie_duration is multiplied by 1000 before formatting, so 95 becomes 95000. A zero
        // duration clears the text instead.
        if (item.movie_duration != 0 && !TextUtils.isEmpty(valueOrZero(String.valueOf(item.movie_duration))) && !valueOrZero(String.valueOf(item.movie_duration)).equals("00:00")) {
            tvVideoDuration.setText(TimeUtil.formatTimeToColonMs(item.movie_duration * 1000));
        } else {
            tvVideoDuration.setText("");
        }

        TextView tvMovieDescription = holder.getView(R.id.tv_movie_description);
        CircleImageView imgSeeDot = holder.getView(R.id.img_see_dot);
        // The marketing text and dot appear only when both the intro text and the intro picture
        // are present. Otherwise the row falls back to the movie title and hides the dot.
        if (TextUtils.isEmpty(item.movie_introduce_str) || TextUtils.isEmpty(item.movie_introduce_pic_str)) {
            imgSeeDot.setVisibility(View.GONE);
            tvMovieDescription.setText(String.valueOf(item.movie_title));
        } else {
            imgSeeDot.setVisibility(View.VISIBLE);
            tvMovieDescription.setText(String.valueOf(item.movie_introduce_str));

            // The picture URL is sized to 36dp by 36dp, converted to pixels for this device, to
            // match the round dot.
            String marketing_info_url = GlideUtils.getHandleWHUrl(item.movie_introduce_pic_str, AppUtil.dp2px(getContext(), 36.0F), AppUtil.dp2px(getContext(), 36.0F));
            GlideUtils.loadCircleImageView(getContext(), marketing_info_url, imgSeeDot, 0, 0);
        }

        //播放按钮
        ImageView imgShortPlay = holder.getView(R.id.img_short_play);
        // The order matters. The old row's play button is restored, then resetPlayerUI releases
        // the player at the old playPosition and cancels its request, and only then is the new
        // source requested. playPosition changes later, in onPlayDataReady.
        imgShortPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.openNetObserver(true);

                resetImageViewPlayBtn(holder.getAdapterPosition());
                // playPosition still points at the previously playing row, and -1 makes
                // resetPlayerUI return at once. Tapping the row that is already playing releases
                // its own player before it reloads.
                resetPlayerUI(playPosition, false);

                // The same 1280x720 image URL feeds both the blurred background and the fit-center
                // thumbnail.
                GlideUtils.loadBlurImage(videoView.getContext(), GlideUtils.getHandleWHUrl(item.movie_horizontal_pic_str, 1280, 720), imgGsBg);
                GlideUtils.loadImageViewLoadingFitCenter(videoView.getContext(), GlideUtils.getHandleWHUrl(item.movie_horizontal_pic_str, 1280, 720), imgSmallThumb, 0, 0);
                loadTrailer(item.trailler_id, item, holder);
            }
        });

        //playPosition 所在的位置，点击播放的位置
        //判断是否要隐藏
        if (playPosition == holder.getAdapterPosition()) {
            //隐藏
            imgShortPlay.setVisibility(View.GONE);
            // On the playing row these stay hidden, so a rebind during playback does not lay the
            // play button or counts over the video.
            tvWatchCount.setVisibility(View.GONE);//隐藏播放数量
            tvVideoDuration.setVisibility(View.GONE);
        } else {
            // Every row other than the playing one shows its play button, count and duration again
            // and hides the player's bottom controls.
            imgShortPlay.setVisibility(View.VISIBLE);
            tvWatchCount.setVisibility(View.VISIBLE);//显示播放数量
            tvVideoDuration.setVisibility(View.VISIBLE);
            videoView.bottomContainer.hide();
        }

        // This check runs after the playing-row check, so it wins. With playPosition 0 and
        // topPosition 0, row 0 still shows its play button, count and duration.
        if (topPosition == holder.getAdapterPosition()) {
            imgShortPlay.setVisibility(View.VISIBLE);
            tvWatchCount.setVisibility(View.VISIBLE);//显示播放数量
            tvVideoDuration.setVisibility(View.VISIBLE);
        }

        //开始播放了，控制管控效果
        videoView.setOnStartListener(new BaseVideoView.OnStartListener() {
            @Override
            public void onStart() {
                // Runs when playback actually starts, which includes the replay path. The duration
                // label is left as it is here.
                imgShortPlay.setVisibility(View.GONE);
                tvWatchCount.setVisibility(View.GONE);//隐藏播放数量
            }
        });

        //点击一键播放
        videoView.setOnClickThumbListener(new PumpkinSmallVideoView.OnClickThumbListener() {

            @Override
            public void clickThumb() {
                // Tapping the thumbnail takes the same path as the play button: reset the old row,
                // load the images, then request the trailer source.
                videoView.openNetObserver(true);

                resetImageViewPlayBtn(holder.getAdapterPosition());
                resetPlayerUI(playPosition, false);

                GlideUtils.loadBlurImage(videoView.getContext(), GlideUtils.getHandleWHUrl(item.movie_horizontal_pic_str, 1280, 720), imgGsBg);
                GlideUtils.loadImageViewLoadingFitCenter(videoView.getContext(), GlideUtils.getHandleWHUrl(item.movie_horizontal_pic_str, 1280, 720), imgSmallThumb, 0, 0);
                loadTrailer(item.trailler_id, item, holder);
            }

        });

        // Gesture control on the player is bound only when the list is a
        // DispatchTouchRecyclerView. Any other RecyclerView, or a null one, is skipped.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            if (recyclerView instanceof DispatchTouchRecyclerView) {
                PkLog.d(TAG, "onFirstStart... bindTouchingControlRecyclerView");
                videoView.bindTouchingControlRecyclerView((DispatchTouchRecyclerView) recyclerView);//手指触摸RecyclerView，手势控制有效
            }
        }

        // viewPager is inherited and may be null, in which case no pager gesture binding happens.
        if (viewPager != null) {
            videoView.bindTouchingControlViewPager(viewPager);//手指触摸viewpager，手势控制有效
        }

        LinearLayout layoutComplete = holder.getView(R.id.layout_complete);

        //右下角
        TextView tvRightAction = holder.getView(R.id.tv_right_action);

        //播放完后，加入或移出片单
        TextView tvRePlay = holder.getView(R.id.tv_re_play);
        // The label decides the direction: "移出片单" (remove from list) means the movie is already
        // saved, giving state 1. toggleCollect and refreshCollectState set this label from string
        // resources, so state 1 is chosen only when that resource text equals this literal.
        tvRePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int collectState;
                if (tvRePlay.getText().toString().equals("移出片单")) {
                    collectState = 1;
                } else {
                    collectState = 0;
                }

                toggleCollect(collectState, holder, item);
            }
        });

        //重播
        ImageView imgReplay = holder.getView(R.id.img_replay);
        // Replay logs "F20|" with the trailer id and refuses without a network. It then hides the
        // end-of-play overlays and takes playPosition at once, unlike loadTrailer, which waits for
        // the source. It plays whatever the player was last set up with, without requesting a new
        // source.
        imgReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VCLogGlobal.getInstance().setActionLog("F20|" + item.trailler_id);

                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                imgGsBg.setVisibility(View.GONE);
                layoutComplete.setVisibility(View.GONE);
                imgShortPlay.setVisibility(View.GONE);
                tvWatchCount.setVisibility(View.GONE);//隐藏播放数量
                tvVideoDuration.setVisibility(View.GONE);
                playPosition = holder.getAdapterPosition();
                videoView.playVideo();
            }
        });

        // The default drawable serves both as the placeholder and as the error image for the
        // player thumbnail.
        GlideUtils.loadImageViewLoadingFitCenter(getContext(), GlideUtils.getHandleWHUrl(item.movie_horizontal_pic_str, 1280, 720), videoView.thumbImageView, R.drawable.img_small_video_default, R.drawable.img_small_video_default);
        holder.setText(R.id.tv_movie_name, String.valueOf(item.movie_name));
        TextView tvAction = holder.getView(R.id.tv_action);
        tvAction.setText(String.valueOf(item.movie_name));

        //分级，地区，年份
        BaseRenewItemMovieTypeView typeView =  holder.getView(R.id.item_movie_type_view);
        String movieType = item.movie_category;//类型
        // The tag order is rating, region, then year. The year is added only when it is not empty,
        // so the list holds two or three entries.
        List<String> typeCountryEntityList = new ArrayList<>();
        typeCountryEntityList.add(String.valueOf(item.movie_degree));//分级
        typeCountryEntityList.add(String.valueOf(item.movie_country));//地区

        if(!TextUtils.isEmpty(item.movie_year)) typeCountryEntityList.add(item.movie_year);
        typeView.setData(typeCountryEntityList);

        // A null, empty or "0" count shows the word label "评论" (comment) or "分享" (share) instead
        // of a number.
        holder.setText(R.id.tv_comments, (valueOrZero(item.clip_comment_count).equals("0") ? "评论" : String.valueOf(item.clip_comment_count)));
        holder.setText(R.id.tv_share, (valueOrZero(item.clip_share_count).equals("0") ? "分享" : String.valueOf(item.clip_share_count)));

        // The play-end handler is set on each bind and does not change playPosition, so the
        // finished row stays the playing row until another row is started.
        videoView.setOnCompleteListener(new BaseVideoView.OnCompleteListener() {
            @Override
            public void onComplete() {
                PkLog.d(TAG + " List ", "onComplete().... position = " + holder.getAdapterPosition());
                // Zeroing the stored seek point makes the next play, such as a replay, start from
                // the beginning.
                videoView.seekToInAdvance = 0L;
                videoView.release();
                // The empty listener makes the blurred background absorb taps while the completion
                // panel is shown.
                imgGsBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                videoView.thumbImageView.setVisibility(View.VISIBLE);
                imgGsBg.setVisibility(View.VISIBLE);
                layoutComplete.setVisibility(View.VISIBLE);
                imgShortPlay.setVisibility(View.GONE);
                tvWatchCount.setVisibility(View.GONE);//隐藏播放数量
                tvVideoDuration.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps null, "" and "0" to "0" and returns any other string unchanged. Callers use it to
     * choose between a word label and a number.
     */
    private String valueOrZero(String str) {
        if (TextUtils.isEmpty(str) || str.equals("0")) {
            return "0";
        }
        return str;
    }

    /**
     * flag is the trailer id used for the source request. Cancelling elsewhere goes by
     * trailler_id, the same value. Only one row is tracked as loading at a time.
     */
    private void loadTrailer(String flag, RenewCategoryDetail item, BaseViewHolder holder) {
        // The row still loading its source is stopped and gets its play button back.
        if (loadingPosition >= 0 && loadingPosition != playPosition && loadingPosition < getData().size()) {
            RequestQueue.getInstance().cancelRequest(getData().get(loadingPosition).trailler_id);
            PumpkinSmallVideoView loadingView = (PumpkinSmallVideoView) getViewByPosition(loadingPosition, R.id.pumpkinSmallVideoView);
            // getViewByPosition returns null for a row that is off screen. In that case only the
            // request is cancelled, and the row's views are rebuilt on its next bind.
            if (loadingView != null) {
                loadingView.loadingProgressBar.hide();
                getViewByPosition(loadingPosition, R.id.img_short_play).setVisibility(View.VISIBLE);
                getViewByPosition(loadingPosition, R.id.tv_watch_count).setVisibility(View.VISIBLE);
                getViewByPosition(loadingPosition, R.id.tv_video_duration).setVisibility(View.VISIBLE);
            }
        }
        // Recorded before the request goes out, so a tap on another row during loading can find
        // and cancel it.
        loadingPosition = holder.getAdapterPosition();
        PumpkinSmallVideoView videoView = holder.getView(R.id.pumpkinSmallVideoView);
        TextView tvWatchCount = holder.getView(R.id.tv_watch_count);
        TextView tvVideoDuration = holder.getView(R.id.tv_video_duration);
        videoView.loadingProgressBar.show();
        ImageView imgShortPlay = holder.getView(R.id.img_short_play);
        imgShortPlay.setVisibility(View.GONE);
        tvWatchCount.setVisibility(View.GONE);
        tvVideoDuration.setVisibility(View.GONE);
        // The source request carries the row item together with its class.
        DataManager.VideoDataContent videoDataContent = new DataManager.VideoDataContent();
        videoDataContent.setCla(RenewCategoryDetail.class);
        videoDataContent.setObj(item);
        PkLog.d(TAG, "request flag = " + flag);
        // getContext() must be an Activity, otherwise this cast throws.
        DataManager.getInstance().getTrailerPlayUrl(flag, (Activity) getContext(), videoDataContent, new DataManager.AbstractGetPlaySourceCallback() {

            @Override
            public void onPlayDataReady(PumpkinDataInterface pdi) {
                // The row becomes playPosition only once its source is ready. It uses the holder's
                // position at callback time, not the position when the row was tapped.
                playPosition = holder.getAdapterPosition();
                videoView.loadingProgressBar.hide();

                // Headers must be set before setUp so the player's media requests carry them.
                videoView.setHeaders(MediaHeadersUtil.createMediaHeaders());
                videoView.setUp(pdi.getPumpkinDataSource(), 1);
                videoView.playVideo();
                onPlayStart(holder, item);
                PkLog.d(TAG, "playPosition = " + playPosition);
            }

            @Override
            public void onPlayError(int code, String msg, int responseCode) {
                // Only responseCode 2 shows the network toast. Every error restores the spinner,
                // play button, count and duration so the row can be tapped again.
                if (responseCode == 2) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                videoView.loadingProgressBar.hide();
                imgShortPlay.setVisibility(View.VISIBLE);
                tvWatchCount.setVisibility(View.VISIBLE);//显示播放数量
                tvVideoDuration.setVisibility(View.VISIBLE);
            }
        });

        TextView tvCommentText = holder.getView(R.id.tv_comment_text);
        // Reset on every load. Html.fromHtml drops the font tag, so the placeholder set in
        // bindPlayEndComment reads back as exactly "还没有影评哦，快去发一个吧~", and that sends the tap to the
        // new-comment screen.
        tvCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView commentText = (TextView) v;

                if (commentText.getText().toString().equals("还没有影评哦，快去发一个吧~")) {
                    //跳转途径1，发表影评
                    Intent intent = new Intent(getContext(), IssueCommentActivity.class);
                    intent.putExtra("FROM_LOBBY_JUMP", true);
                    intent.putExtra("FROM_LOBBY_JUMP_MOVIE_ID", item.movie_id);
                    PkLog.d(TAG, "item.movie_id = " + item.movie_id);
                    getContext().startActivity(intent);
                } else {
                    //跳转途径2，影评详情页
                    if (playEndComment == null) return;
                    // playEndComment is shared, so this opens the comment of the row whose
                    // playback started most recently, not necessarily the tapped row.
                    VCLogGlobal.getInstance().setActionLog("F21", playEndComment.getContent().getComment_id() + "");
                    Intent intent = new Intent(getContext(), CommentDetailActivity.class);
                    intent.putExtra("FROM_PUMPKIN_SPEED_DETAIL_JUMP_COMMENT_ID", playEndComment.getContent().getComment_id());
                    intent.putExtra("FROM_LOBBY_JUMP", true);
                    intent.putExtra("FROM_PUMPKIN_SPEED_DETAIL_JUMP", true);
                    intent.putExtra("FROM_PAGE_CODE", "X9");
                    getContext().startActivity(intent);

                }
            }
        });
    }

    /**
     * Runs once the source is ready and playback has begun. The count is raised in the item only
     * ("12" becomes "13"), and the label shows the new value on the row's next bind.
     */
    private void onPlayStart(BaseViewHolder holder, RenewCategoryDetail item) {
        item.clip_watch_count = String.valueOf(Integer.parseInt(item.clip_watch_count) + 1);//+1播放数量
        addPlayCount(item.trailler_id, String.valueOf(item.movie_id));
        PkLog.d(TAG, "onStart " + item.clip_watch_count);
        //刷新移出片单
        refreshCollectState(holder, item.movie_id);
        //获取播放结束后展示的评论
        loadPlayEndComment(holder, item.trailler_id, String.valueOf(item.movie_id));
    }

    /**
     * Counts above 10000 and below 100000000 are shown in units of ten thousand, and larger ones
     * in units of a hundred million, with two decimals. 123456 gives 12.3456, formatted as
     * "12.35", and 15000 gives "1.50". Exactly 10000, exactly 100000000, and anything smaller fall
     * to the plain string. It uses the global context, not the adapter's.
     */
    private String formatWatchCount(int count) {
        if (count > 10000 && count < 100000000) {
            DecimalFormat decimalFormat = new DecimalFormat("###.00");
            return PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.already_saw_people_wan, decimalFormat.format(count / 10000.0) + "");
        } else if (count > 100000000) {
            DecimalFormat decimalFormat = new DecimalFormat("###.00");
            return PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.already_saw_people_yi, decimalFormat.format(count / 100000000.0) + "");
        }
        return PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.already_saw_people, count + "");
    }

    /**
     * The shared comment is cleared before the request, so the detail link does nothing until the
     * response arrives. The response is bound to this holder's views even if another row has
     * started playing since.
     */
    private void loadPlayEndComment(BaseViewHolder holder, String traillerId, String movieId) {
        int position = holder.getAdapterPosition();
        playEndComment = null;
        RequestManager.get_play_end_comment(traillerId, movieId, new ObserverCallback(position) {
            @Override
            public void onSuccess(BaseEntity response) {
                bindPlayEndComment((FindListPlayEndComment) response);
            }

            @Override
            public void onFailed(String string) {
            }

            // Content that is null returns early and leaves playEndComment null, so the
            // detail-page tap does nothing.
            public void bindPlayEndComment(FindListPlayEndComment comment) {
                if (comment == null || comment.getContent() == null) {
                    return;
                }
                playEndComment = comment;

                CircleImageView imgUserHeader = holder.getView(R.id.img_user_header);
                imgUserHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The author's profile opens only for a non-empty user id that is not the
                        // current user. Tapping one's own avatar does nothing.
                        if (!TextUtils.isEmpty(comment.getContent().getUser_id())) {
                            if (!UserInfoGlobal.getInstance().isSelf(Integer.parseInt(comment.getContent().getUser_id()))) {
                                VCLogGlobal.getInstance().setActionLog("F22", comment.getContent().getUser_id() + "");
                                getContext().startActivity(
                                        new Intent(getContext(), FriendsInfoActivity.class)
                                                .putExtra("COMMENT_USER_ID", Integer.parseInt(comment.getContent().getUser_id()))
                                );
                            }
                        }
                    }
                });

                //评论内容
                TextView tvCommentText = holder.getView(R.id.tv_comment_text);
                String commentDesc = comment.getContent().getComment_desc();
                // An empty description shows the placeholder, with "发一个" (post one) in #FF4C2C,
                // and the logged-in user's avatar and gender. Otherwise the comment text and its
                // author's avatar are shown. logo_about is the placeholder and error image in both
                // cases.
                if (TextUtils.isEmpty(commentDesc)) {
                    tvCommentText.setText(Html.fromHtml("还没有影评哦，快去" + "<font color=\"#FF4C2C\">发一个</font>" + "吧~"));
                    //显示头像，为当前用户注册的头像
                    GlideUtils.loadCircleImageView(getContext(), LoginUserManager.getInstance().getUserInfo().user_photo, imgUserHeader, R.drawable.logo_about, R.drawable.logo_about);
                    imgUserHeader.handleGender(LoginUserManager.getInstance().getUserInfo().user_gender);
                } else {
                    tvCommentText.setText(commentDesc);
                    //真实人评论
                    GlideUtils.loadCircleImageView(getContext(), comment.getContent().getUser_photo(), imgUserHeader, R.drawable.logo_about, R.drawable.logo_about);
                    imgUserHeader.handleGender(comment.getContent().getUser_gender());
                }
            }
        });
    }

    @Override
    public void resetImageViewPlayBtn(int position) {//重置播放按钮为图片
        PkLog.d(TAG, "resetImageViewPlayBtn");
        if (position != playPosition && playPosition != -1) {
            ImageView imgShortPlay = (ImageView) getViewByPosition(playPosition, R.id.img_short_play);//当前播放中的View
            if (imgShortPlay != null) {
                imgShortPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetPlayerUI(int position, boolean onlyStop) {
        PkLog.d(TAG, "resetPlayerUI");
        if (position < 0) return;

        PumpkinSmallVideoView videoView = (PumpkinSmallVideoView) getViewByPosition(position, R.id.pumpkinSmallVideoView);
        if (videoView != null) {
            videoView.removeNetListener();
            videoView.release();
        }
        RequestQueue.getInstance().cancelRequest(getData().get(position).trailler_id);
        ImageView gsBg = (ImageView) getViewByPosition(position, R.id.img_gs_bg);//高斯背景图
        if (gsBg != null) {
            gsBg.setVisibility(View.GONE);
        }
        // complete布局
        LinearLayout layoutComplete = (LinearLayout) getViewByPosition(position, R.id.layout_complete);
        if (layoutComplete != null) {
            layoutComplete.setVisibility(View.GONE);
        }
    }

    /**
     * The label and the new state change at once. The database write is asynchronous and is not
     * awaited before the MQTT message goes out. A state of 0 adds the movie and leaves state 1,
     * and a state of 1 removes it and leaves state 0. The message carries that new state.
     */
    private void toggleCollect(int mCollectState, BaseViewHolder helper, RenewCategoryDetail item) {

        //检验网络状况
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }

        TextView tvRePlay = helper.getView(R.id.tv_re_play);
        PkLog.d(TAG, "mCollectState = " + mCollectState);

        // Raises a global flag that is not read anywhere in this class.
        PumpkinGlobal.getInstance().isClickCollect = true;
        // Any exception is only printed. The label changed above stays as set.
        try {
            if (mCollectState == 0) {//未加入片单状态
                PkLog.d(TAG, "准备加入片单");
                tvRePlay.setText(getContext().getResources().getString(R.string.collect_deleted));
                DataUtils.getFavorite(item).saveAsync().listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        PkLog.d(TAG, "已经加入片单");
                    }
                });
                mCollectState = 1;
            } else {//已经在片单状态
                PkLog.d(TAG, "准备移出片单");
                tvRePlay.setText(getContext().getResources().getString(R.string.collect_added));
                //将影片从数据库中删除
                LitePal.findAllAsync(Favorite.class).listen(new FindMultiCallback<Favorite>() {
                    @Override
                    public void onFinish(List<Favorite> list) {
                        // Every stored favorite with this movie_id is deleted, duplicates
                        // included.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).movie_id == item.movie_id) {
                                list.get(i).deleteAsync().listen(new UpdateOrDeleteCallback() {
                                    @Override
                                    public void onFinish(int rowsAffected) {
                                        PkLog.d(TAG, "已经移出片单");
                                    }
                                });
                            }
                        }
                    }
                });
                mCollectState = 0;

                // Only removal is logged, as "F18|" followed by the movie id.
                VCLogGlobal.getInstance().setActionLog("F18|" + item.movie_id);
            }

            UserFavoriteEntity userFavoriteEntity = new UserFavoriteEntity();
            UserFavorite userFavorite = new UserFavorite();
            userFavorite.movie_id = item.movie_id;
            userFavorite.state = mCollectState;
            userFavorite.user_id = UserInfoGlobal.getInstance().getUserId();
            userFavoriteEntity.content = userFavorite;
            userFavoriteEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
            userFavoriteEntity.msg_type = "collection_movie";

            // The state sent is the value after the flip, so removing a movie sends "0" and adding
            // one sends "1".
            String favoriteMessage = MqttMessageFormat.collectionMovie(
                    String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                    UserInfoGlobal.getInstance().getmDeviceId(),
                    String.valueOf(userFavorite.movie_id),
                    String.valueOf(userFavorite.state));

            PumpkinGlobal.mMQTT.sendMessage(favoriteMessage, MQTT.message_type.OPERATE);
            PkLog.i(TAG, "favoriteMessage:" + favoriteMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every stored favorite asynchronously and sets the label when the read finishes. It
     * stops at the first matching movie_id. A match shows the collect_deleted text and no match
     * shows collect_added.
     */
    private void refreshCollectState(BaseViewHolder helper, int movieId) {
        PkLog.d(TAG, "movie_id = " + movieId);
        TextView tvRePlay = helper.getView(R.id.tv_re_play);
        LitePal.findAllAsync(Favorite.class).listen(new FindMultiCallback<Favorite>() {
            @Override
            public void onFinish(List<Favorite> list) {
                boolean isAddedCollect = false;
                for (int i = 0; i < list.size(); i++) {
                    PkLog.d(TAG, "list.get(i).movie_id = " + list.get(i).movie_id);

                    if (list.get(i).movie_id == movieId) {
                        isAddedCollect = true;
                        break;
                    }
                }
                tvRePlay.setText(isAddedCollect ? getContext().getResources().getString(R.string.collect_deleted) : getContext().getResources().getString(R.string.collect_added));
            }
        });
    }

    //上报播放次数
    public void addPlayCount(String trailler_id, String movie_id) {
        // Reports the play with type "1". The response is cast and handed to a handler that does
        // nothing, and failures are ignored.
        AddPlayCountRequestBody body = new AddPlayCountRequestBody();
        body.setClip_id(trailler_id);
        body.setMovie_id(movie_id);
        body.setType("1");//传1就行
        body.setUser_id(String.valueOf(UserInfoGlobal.getInstance().getUserId()));
        RequestManager.add_play_record(body, new ObserverCallback() {

            @Override
            public void onSuccess(BaseEntity response) {
                handleAddPlayCount((AddPlayCountEntity) response);
            }

            @Override
            public void onFailed(String string) {
            }

            public void handleAddPlayCount(AddPlayCountEntity response) {
            }
        });
    }
}
