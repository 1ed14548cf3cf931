/*
 * Binds trailer rows, each with a small video view, play button, blurred background, thumbnail,
 * text and a tag strip. Tapping play or the thumbnail first resets the row that was playing, then
 * fetches a play URL through DataManager and starts playback. playPosition marks the playing row
 * and requestPosition the row of the latest URL request, so a late reply for an older request only
 * restores its play button. Every row except topPosition and the last one is covered by a
 * click-swallowing overlay. On completion the player is released and replay and right-action views
 * appear; replay restarts in place.
 */
package com.galderen.movie.activity.renew.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrafen.entity.PumpkinDataInterface;
import com.welrafen.service.IActionLog;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.view.DispatchTouchRecyclerView;
import com.welrafen.view.PumpkinSmallVideoView;
import com.galderen.movie.R;
import com.galderen.movie.entity.renew.BaseRenewVideoEntity;
import com.galderen.movie.pumpkinplayer.service.DataManager;
import com.galderen.movie.pumpkinplayer.service.PlayerActionLogger;
import com.galderen.movie.pumpkinplayer.service.UserActionLog;
import com.galderen.movie.pumpkinplayer.service.pcdn.PumpkinPcdnManager;
import com.galderen.movie.utils.MediaHeadersUtil;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.BaseRenewItemMovieTypeView;
import com.galderen.vcinemalibrary.request.RequestQueue;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseRenewServiceAdapter extends BaseRenewAdapter<BaseRenewVideoEntity,BaseViewHolder> {

    /**
     * The row at this position keeps its overlay hidden in handleMb and its play button visible in
     * convert, even while it is the playing row.
     */
    protected int topPosition = 0;

    /**
     * One logger per adapter, created with page code "X20" and handed to every row's video view on
     * each bind.
     */
    protected IActionLog userAction;

    /**
     * Adapter position of the most recent playTrailer call, -1 before the first one. The URL
     * callback compares against it so only the newest request starts playback.
     */
    protected int requestPosition = -1;

    public BaseRenewServiceAdapter(int layoutResId) {
        super(layoutResId);
        // Both action texts are delivered through the item child click listener, not handled here.
        addChildClickViewIds(R.id.tv_right_action, R.id.tv_action);
        initUserAction();
    }

    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
    }

    private void initUserAction() {
        userAction = new UserActionLog().setPageCode("X20");
    }

    /**
     * Pushes this adapter's view source to the shared PlayerActionLogger and rebinds every row, so
     * convert writes the source into each video view's fromSource again.
     */
    public void refreshViewSource(){
        PlayerActionLogger.getInstance().bindViewSource(getViewSource());
        notifyDataSetChanged();
    }

    protected abstract String getPlayBtnLogCode();

    protected abstract String getReplayBtnLogCode();

    /**
     * Covers a row with layout_mb unless it is topPosition or the last row, and hides the covered
     * view's mobile warning and bottom controls. Example: with 5 rows and topPosition 1, rows 0, 2
     * and 3 are covered and rows 1 and 4 are not. Because holders are reused, the GONE branch
     * clears an overlay left from an earlier row.
     */
    protected void handleMb(final BaseViewHolder holder) {
        PkLog.d(TAG,"topPosition = " + topPosition + "POSITION = " + holder.getAdapterPosition());
        final LinearLayout mb = holder.getView(R.id.layout_mb);
        if (topPosition != holder.getAdapterPosition() && holder.getAdapterPosition() != getData().size() - 1) {
            mb.setVisibility(View.VISIBLE);
            // consume clicks so they don't reach the views underneath
            mb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            PumpkinSmallVideoView viewById = holder.getView(R.id.pumpkinSmallVideoView);
            if (viewById.getDefaultMobileWarningView() != null) {
                viewById.getDefaultMobileWarningView().hide();
            }
            viewById.bottomContainer.hide();
        } else {
            mb.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BaseRenewVideoEntity entity) {
        handleMb(holder);
        final ImageView bgImageView = holder.getView(R.id.img_gs_bg);
        final ImageView thumbImageView = holder.getView(R.id.img_small_thumb);
        final PumpkinSmallVideoView videoView = holder.getView(R.id.pumpkinSmallVideoView);
        // These are attached on every bind: the shared PCDN manager, the shared action logger and
        // this adapter's user logger.
        videoView.addPcdnHandler(PumpkinPcdnManager.getInstance());
        videoView.addPlayerActionManager(PlayerActionLogger.getInstance());
        videoView.addActionLog(userAction);

        // Tags this view's logs with the adapter's source. refreshViewSource depends on this
        // assignment being repeated on rebind.
        videoView.fromSource = getViewSource();

        // A reused view that is not playing drops any progress bar left over from its previous
        // row.
        if (!videoView.isPlaying()){
            videoView.dismissProgressBar();
        }

        final ImageView playButton = holder.getView(R.id.img_short_play);
        // Order matters here. First network observation starts and the previous row's play button
        // is restored. Next, resetPlayerUI tears down the row at the old playPosition before
        // playTrailer's callback overwrites it. Then the background and thumbnail load at a
        // 1280x720 size request, and the URL is fetched.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.openNetObserver(true);
                resetImageViewPlayBtn(holder.getAdapterPosition());
                resetPlayerUI(playPosition, false);//把上次视频的界面重置
                GlideUtils.loadBlurImage(videoView.getContext(),
                        GlideUtils.getHandleWHUrl( entity.getMovie_image_url(),1280,720), bgImageView);
                GlideUtils.loadImageViewLoadingFitCenter(videoView.getContext(),
                        GlideUtils.getHandleWHUrl( entity.getMovie_image_url(),1280,720), thumbImageView,0,0);
                playTrailer(entity.getTrailler_id(), entity, holder);
            }
        });

        // Only the playing row hides its play button. Other rows show it and hide the video's
        // bottom controls.
        if (playPosition == holder.getAdapterPosition()) {
            playButton.setVisibility(View.GONE);
        }else {
            playButton.setVisibility(View.VISIBLE);
            videoView.bottomContainer.hide();
        }
        // Runs after the branch above, so the top row shows its play button even when it is the
        // playing row.
        if (topPosition == holder.getAdapterPosition()) {
            playButton.setVisibility(View.VISIBLE);
        }
        // Tapping the video's thumbnail runs the same sequence as the play button.
        videoView.setOnClickThumbListener(new PumpkinSmallVideoView.OnClickThumbListener() {
            @Override
            public void clickThumb() {
                videoView.openNetObserver(true);
                resetImageViewPlayBtn(holder.getAdapterPosition());
                resetPlayerUI(playPosition,false);//把上次视频的界面重置

                GlideUtils.loadBlurImage(videoView.getContext(),
                        GlideUtils.getHandleWHUrl( entity.getMovie_image_url(),1280,720), bgImageView);

                GlideUtils.loadImageViewLoadingFitCenter(videoView.getContext(),
                        GlideUtils.getHandleWHUrl( entity.getMovie_image_url(),1280,720), thumbImageView,0,0);
                playTrailer(entity.getTrailler_id(), entity, holder);
            }
        });

        // The video view is given the containing RecyclerView only when it is a
        // DispatchTouchRecyclerView, and the pager only if bindTouchControlViewPager was called.
        RecyclerView mRecyclerView = getRecyclerViewOrNull();
        if (mRecyclerView != null && mRecyclerView instanceof DispatchTouchRecyclerView) {
            PkLog.d(TAG, "onFirstStart... bindTouchingControlRecyclerView");
            videoView.bindTouchingControlRecyclerView((DispatchTouchRecyclerView) mRecyclerView);
        }
        if (viewPager != null) {
            videoView.bindTouchingControlViewPager(viewPager);
        }
        final TextView rightActionView = holder.getView(R.id.tv_right_action);
        final TextView replayView = holder.getView(R.id.tv_re_play);
        // Replay logs the replay code and trailer id joined by "|". It hides the end-of-video
        // views and the play button, marks this row as playing, and restarts the already set-up
        // video without a new URL request.
        replayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VCLogGlobal.getInstance().setActionLog(getReplayBtnLogCode() + "|" + entity.getTrailler_id());
                bgImageView.setVisibility(View.GONE);
                thumbImageView.setVisibility(View.GONE);
                replayView.setVisibility(View.GONE);
                rightActionView.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                playPosition = holder.getAdapterPosition();
                videoView.playVideo();
            }
        });
        // The video view's own thumbnail shows the movie image, using the default drawable both
        // while loading and on failure.
        GlideUtils.loadImageViewLoadingFitCenter(getContext(),
                GlideUtils.getHandleWHUrl( entity.getMovie_image_url(),1280,720),
                videoView.thumbImageView, R.drawable.img_small_video_default, R.drawable.img_small_video_default);
        TextView titleTextView = holder.getView(R.id.tv_movie_name);
        titleTextView.setText(String.valueOf(entity.getMovie_name()));
        TextView needDescTextView = holder.getView(R.id.tv_action);
        needDescTextView.setText(String.valueOf(entity.getNeed_seed_desc_str()));
        TextView descTextView = holder.getView(R.id.tv_movie_description);
        descTextView.setText(String.valueOf(entity.getMovie_desc()));
        // Tags run in this order: degree, categories split on commas, country, then the year if it
        // is non-empty. Example: degree "7.5", category "Drama,Crime", country "US", year "2001"
        // gives [7.5, Drama, Crime, US, 2001]. An empty category adds no tag. Degree and country
        // pass through String.valueOf, so a null shows as "null".
        BaseRenewItemMovieTypeView typeView = holder.getView(R.id.item_movie_type_view);
        String type = entity.getMovie_category();
        List<String> types = new ArrayList<>();
        types.add(String.valueOf(entity.getMovie_degree()));
        if (!TextUtils.isEmpty(type)) {
            if (type.contains(",")) {
                String[] strings = type.split(",");
                types.addAll(Arrays.asList(strings));
            }else {
                types.add(type);
            }
        }
        types.add(String.valueOf(entity.getMovie_country()));
        if (!TextUtils.isEmpty(entity.getMovie_year())) {
            types.add(entity.getMovie_year());
        }
        typeView.setData(types);
        // Resets the resume offset to 0 and releases the player, then shows background, thumbnail,
        // replay and right-action. The play button stays hidden, so replay is the only way back,
        // and playPosition keeps this row.
        videoView.setOnCompleteListener(new BaseVideoView.OnCompleteListener() {
            @Override
            public void onComplete() {
                videoView.seekToInAdvance = 0;
                videoView.release();
                // consume clicks on the background image
                bgImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                bgImageView.setVisibility(View.VISIBLE);
                thumbImageView.setVisibility(View.VISIBLE);
                replayView.setVisibility(View.VISIBLE);
                rightActionView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                PkLog.d(TAG, "onComplete().... position = " + holder.getAdapterPosition());
            }
        });
    }

    /**
     * Shows loading, hides the play button, records the row as requestPosition and asks
     * DataManager for the URL with the entity wrapped in a VideoDataContent. getContext() is cast
     * to Activity, so the adapter must be attached under an Activity context.
     */
    private void playTrailer(String trailerId, final BaseRenewVideoEntity entity, final BaseViewHolder holder) {
        PkLog.d(TAG, "getMoviePlayUrlAndPlayMovie trailerId = " + trailerId);
        final PumpkinSmallVideoView videoView = holder.getView(R.id.pumpkinSmallVideoView);
        videoView.loadingProgressBar.show();
        final ImageView playButton = holder.getView(R.id.img_short_play);
        playButton.setVisibility(View.GONE);
        // Position at request time, checked in the callback against both the holder's current
        // position and requestPosition.
        final int position = holder.getAdapterPosition();
        requestPosition = position;

        DataManager.VideoDataContent content = new DataManager.VideoDataContent();
        content.setCla(BaseRenewVideoEntity.class);
        content.setObj(entity);
        PkLog.d(TAG, "request flag = " + trailerId);
        DataManager.getInstance().getTrailerPlayUrl(trailerId, (Activity) getContext(),
                content, new DataManager.AbstractGetPlaySourceCallback() {
                    @Override
                    public void onPlayDataReady(PumpkinDataInterface pumpkinDataInterface) {
                        // If the holder now shows another row, the reply is dropped without
                        // touching any views.
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        // A newer request went to another row: stop loading here and restore the
                        // play button. Example: tap row 2, then row 4 before row 2 replies;
                        // requestPosition is 4, so row 2's reply only resets its own views.
                        if (requestPosition != position) {
                            videoView.loadingProgressBar.hide();
                            playButton.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Only a reply for the newest request makes this row playPosition. Headers
                        // are set before setUp, and playback starts after it.
                        playPosition = holder.getAdapterPosition();
                        videoView.loadingProgressBar.hide();
                        videoView.setHeaders(MediaHeadersUtil.createMediaHeaders());
                        videoView.setUp(pumpkinDataInterface.getPumpkinDataSource(), 1);
                        videoView.playVideo();
                        PkLog.d(TAG, "getMoviePlayUrlAndPlayMovie playPosition = " + playPosition);
                    }
                    @Override
                    public void onPlayError(int errCode, String errMsg, int type) {
                        // On error the row returns to its idle look, and playPosition is left
                        // unchanged.
                        videoView.loadingProgressBar.hide();
                        playButton.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void resetImageViewPlayBtn(int currentPosition) {
        PkLog.d(TAG, "resetImageViewPlayBtn");
        if (currentPosition != playPosition) {
            if (playPosition != -1) {
                ImageView playBtnView = (ImageView) getViewByPosition(playPosition, R.id.img_short_play);
                if (playBtnView != null) {
                    playBtnView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void resetPlayerUI(int playPosition, boolean isOpenNetTip) {
        PkLog.d(TAG, "resetPlayerUI " + playPosition);
        if (playPosition < 0) {
            return;
        }
        PumpkinSmallVideoView videoView = (PumpkinSmallVideoView) getViewByPosition(playPosition,
                R.id.pumpkinSmallVideoView);
        if (videoView != null) {
            videoView.removeNetListener();
            videoView.release();
        }
        RequestQueue.getInstance().cancelRequest(getData().get(playPosition).getTrailler_id());
        ImageView bgImageView = (ImageView) getViewByPosition(playPosition, R.id.img_gs_bg);
        if (bgImageView != null) {
            bgImageView.setVisibility(View.GONE);
        }
        ImageView thumbImageView = (ImageView) getViewByPosition(playPosition, R.id.img_small_thumb);
        if (thumbImageView != null) {
            thumbImageView.setVisibility(View.GONE);
        }
        TextView replayView = (TextView) getViewByPosition(playPosition, R.id.tv_re_play);
        if (replayView != null) {
            replayView.setVisibility(View.GONE);
        }
        TextView rightActionView = (TextView) getViewByPosition(playPosition, R.id.tv_right_action);
        if (rightActionView != null) {
            rightActionView.setVisibility(View.GONE);
        }
    }
}
