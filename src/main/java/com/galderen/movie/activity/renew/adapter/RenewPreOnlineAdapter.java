/*
 * Binds each card of a list of upcoming titles: name, description, a "即将在…上映" release-date line, a
 * tag row, cover images and an inline PumpkinSmallVideoView that plays a trailer. Tapping the play
 * button or the thumbnail resets the previously playing row, loads the cover images and calls
 * playTrailer. playTrailer asks DataManager for a preview source and starts playback only if the
 * row and the request are still current. The inherited playPosition, topPosition and
 * requestPosition fields decide which row shows its play button and which reply may play. When a
 * trailer finishes, the player is released and a replay overlay appears.
 */
package com.galderen.movie.activity.renew.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrafen.entity.PumpkinDataInterface;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.view.DispatchTouchRecyclerView;
import com.welrafen.view.PumpkinSmallVideoView;
import com.galderen.movie.R;
import com.galderen.movie.entity.home.HomeEntity;
import com.galderen.movie.entity.renew.BaseRenewVideoEntity;
import com.galderen.movie.pumpkinplayer.service.DataManager;
import com.galderen.movie.pumpkinplayer.service.PlayerActionLogger;
import com.galderen.movie.pumpkinplayer.service.pcdn.PumpkinPcdnManager;
import com.galderen.movie.utils.MediaHeadersUtil;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.BaseRenewItemMovieTypeView;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RenewPreOnlineAdapter extends BaseRenewServiceAdapter {

    public RenewPreOnlineAdapter(int type) {
        super(type);
    }

    @Override
    public String getViewSource() {
        // Passed to the player as fromSource and, through AbsRenewFragment.onResume, bound to the
        // action logger, so playback events from this list carry "-39".
        return "-39";
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseRenewVideoEntity entity) {
        handleMb(holder);

        TextView tv_right_action = holder.getView(R.id.tv_right_action);
        TextView tv_action = holder.getView(R.id.tv_action);
        ImageView img_gs_bg = holder.getView(R.id.img_gs_bg);
        ImageView img_small_thumb = holder.getView(R.id.img_small_thumb);
        PumpkinSmallVideoView pumpkinSmallVideoView = holder.getView(R.id.pumpkinSmallVideoView);
        // Holders are recycled, so the PCDN handler, the action logger, the adapter's userAction
        // log and the source tag are attached again on every bind.
        pumpkinSmallVideoView.addPcdnHandler(PumpkinPcdnManager.getInstance());
        pumpkinSmallVideoView.addPlayerActionManager(PlayerActionLogger.getInstance());
        pumpkinSmallVideoView.addActionLog(userAction);
        pumpkinSmallVideoView.fromSource = getViewSource();

        // A recycled view may still show a spinner from an earlier row; only a view that is
        // actually playing keeps it.
        if (!pumpkinSmallVideoView.isPlaying()) {
            pumpkinSmallVideoView.dismissProgressBar();
        }

        ImageView playBtn = holder.getView(R.id.img_short_play);
        View.OnClickListener onClickListener;
        // Logs the play code, clears the play button and the player UI of whichever row was
        // playing, and shows a 640x360 blurred background and a 1280x720 thumbnail behind the
        // player before requesting the trailer.
        playBtn.setOnClickListener(onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pumpkinSmallVideoView.openNetObserver(true);
                VCLogGlobal.getInstance().setActionLog("P26|" + entity.getTrailler_id());
                resetImageViewPlayBtn(holder.getAdapterPosition());
                resetPlayerUI(playPosition, false);
                GlideUtils.loadBlurImage(pumpkinSmallVideoView.getContext(), GlideUtils.getHandleWHUrl(entity.getMovie_image_url(), 640, 360), img_gs_bg);

                GlideUtils.loadImageViewLoadingFitCenter(pumpkinSmallVideoView.getContext(), GlideUtils.getHandleWHUrl(entity.getMovie_image_url(), 1280, 720), img_small_thumb, 0, 0);
                playTrailer(entity.getTrailler_id(), entity, holder);
            }
        });

        // Only the row recorded as playing hides its play button; every other row shows it and
        // hides the player's bottom control bar.
        if (playPosition == holder.getAdapterPosition()) {
            playBtn.setVisibility(View.GONE);
        } else {
            playBtn.setVisibility(View.VISIBLE);
            pumpkinSmallVideoView.bottomContainer.hide();
        }

        // The snapped top row always shows its play button, even when it is also playPosition;
        // with playPosition 3 and topPosition 3, the button is hidden and then shown again here.
        if (topPosition == holder.getAdapterPosition()) {
            playBtn.setVisibility(View.VISIBLE);
        }
        // A tap on the thumbnail takes the same path as the play button, but it writes no P26 log
        // and uses a 1280x720 blurred background.
        pumpkinSmallVideoView.setOnClickThumbListener(new PumpkinSmallVideoView.OnClickThumbListener() {
            @Override
            public void clickThumb() {
                pumpkinSmallVideoView.openNetObserver(true);
                resetImageViewPlayBtn(holder.getAdapterPosition());
                resetPlayerUI(playPosition, false);

                GlideUtils.loadBlurImage(pumpkinSmallVideoView.getContext(), GlideUtils.getHandleWHUrl(entity.getMovie_image_url(), 1280, 720), img_gs_bg);
                GlideUtils.loadImageViewLoadingFitCenter(pumpkinSmallVideoView.getContext(), GlideUtils.getHandleWHUrl(entity.getMovie_image_url(), 1280, 720), img_small_thumb, 0, 0);
                playTrailer(entity.getTrailler_id(), entity, holder);
            }
        });

        // The player is bound to the list only when the list is a DispatchTouchRecyclerView, and
        // to the view pager only when the fragment supplied one.
        RecyclerView rv = getRecyclerViewOrNull();
        if (rv != null && rv instanceof DispatchTouchRecyclerView) {
            pumpkinSmallVideoView.bindTouchingControlRecyclerView((DispatchTouchRecyclerView) rv);
        }
        if (viewPager != null) {
            pumpkinSmallVideoView.bindTouchingControlViewPager(viewPager);
        }
        TextView tv_re_play = holder.getView(R.id.tv_re_play);
        // Replay clears the end overlay and replays the source that is already set up, with no new
        // URL request, and marks this row as the playing one.
        tv_re_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VCLogGlobal.getInstance().setActionLog(getReplayBtnLogCode() + "|" + entity.getTrailler_id());
                img_gs_bg.setVisibility(View.GONE);
                img_small_thumb.setVisibility(View.GONE);
                tv_re_play.setVisibility(View.GONE);
                tv_right_action.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);

                playPosition = holder.getAdapterPosition();
                pumpkinSmallVideoView.playVideo();
            }
        });
        // The default small-video drawable is passed for both image arguments here, where the
        // click paths pass 0.
        GlideUtils.loadImageViewLoadingFitCenter(getContext(), GlideUtils.getHandleWHUrl(entity.getMovie_image_url(), 640, 360), pumpkinSmallVideoView.thumbImageView, R.drawable.img_small_video_default, R.drawable.img_small_video_default);

        holder.setText(R.id.tv_movie_name, String.valueOf(entity.getMovie_name()));
        tv_right_action.setText(String.valueOf(entity.getNeed_seed_desc_str()));

        TextView tv_movie_online_time = holder.getView(R.id.tv_movie_online_time);
        // Only HomeDetailEntity carries a reservation date, so for other entity types the recycled
        // TextView keeps its previous text.
        if (entity instanceof HomeEntity.HomeDetailEntity) {
            tv_movie_online_time.setText(String.valueOf("即将在" + ((HomeEntity.HomeDetailEntity) entity).movie_reservation_date_desc + "上映"));
        }

        tv_action.setText(String.valueOf(entity.getNeed_seed_desc_str()));

        holder.setText(R.id.tv_movie_description, String.valueOf(entity.getMovie_desc()));

        BaseRenewItemMovieTypeView itemMovieTypeView = holder.getView(R.id.item_movie_type_view);
        // The tag row is built in a fixed order: degree, then genres split on commas, then
        // country, then year if it is non-empty. For example, a category of "Drama,Crime" gives
        // [degree, Drama, Crime, country, year]. An empty category adds no genre.
        String genre_arr = entity.getMovie_category();
        List<String> list = new ArrayList<>();

        list.add(String.valueOf(entity.getMovie_degree()));

        if (!TextUtils.isEmpty(genre_arr)) {
            if (genre_arr.contains(",")) {
                list.addAll(Arrays.asList(genre_arr.split(",")));
            } else {
                list.add(genre_arr);
            }
        }

        list.add(String.valueOf(entity.getMovie_country()));
        if (!TextUtils.isEmpty(entity.getMovie_year())) {
            list.add(entity.getMovie_year());
        }

        itemMovieTypeView.setData(list);
        // On completion the player is released and the end overlay (blurred background, thumbnail,
        // replay and action label) is shown with the play button hidden. The empty click listener
        // makes the background clickable, so taps on it are consumed.
        pumpkinSmallVideoView.setOnCompleteListener(new BaseVideoView.OnCompleteListener() {
            @Override
            public void onComplete() {
                pumpkinSmallVideoView.release();
                img_gs_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                img_gs_bg.setVisibility(View.VISIBLE);
                img_small_thumb.setVisibility(View.VISIBLE);
                tv_re_play.setVisibility(View.VISIBLE);
                tv_right_action.setVisibility(View.VISIBLE);
                playBtn.setVisibility(View.GONE);
                PkLog.d(TAG, "onComplete().... position = " + holder.getAdapterPosition());
            }
        });
    }

    /**
     * Requires that the adapter's context is an Activity, because of the cast in the request.
     * requestPosition records the latest request, so only the most recent tap can start playback.
     */
    private void playTrailer(String movieId, final BaseRenewVideoEntity entity, final BaseViewHolder holder) {
        final PumpkinSmallVideoView pumpkinSmallVideoView = holder.getView(R.id.pumpkinSmallVideoView);
        pumpkinSmallVideoView.loadingProgressBar.show();

        final ImageView playBtn = holder.getView(R.id.img_short_play);
        playBtn.setVisibility(View.GONE);

        DataManager.VideoDataContent content = new DataManager.VideoDataContent();
        content.setCla(BaseRenewVideoEntity.class);
        content.setObj(entity);
        final int position = holder.getAdapterPosition();
        requestPosition = position;
        DataManager.getInstance().getPreviewPlayUrl(movieId, (Activity) getContext(), content, new DataManager.AbstractGetPlaySourceCallback() {
            @Override
            public void onPlayDataReady(PumpkinDataInterface pdi) {
                // If the holder has been rebound to another row while the request was pending, the
                // reply is dropped without touching these views.
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                // A newer request replaced this one. For example, tap row 2 and then row 5:
                // requestPosition becomes 5, so row 2's late reply only restores its play button.
                if (requestPosition != position) {
                    pumpkinSmallVideoView.loadingProgressBar.hide();
                    playBtn.setVisibility(View.VISIBLE);
                    return;
                }
                pumpkinSmallVideoView.loadingProgressBar.hide();
                pumpkinSmallVideoView.setHeaders(MediaHeadersUtil.createMediaHeaders());
                pumpkinSmallVideoView.setUp(pdi.getPumpkinDataSource(), 1);
                pumpkinSmallVideoView.playVideo();
                // playPosition is set only after playback starts, so the bind logic keeps this
                // row's play button hidden on later rebinds.
                playPosition = holder.getAdapterPosition();
                PkLog.d(TAG, "playPosition = " + playPosition);
            }

            @Override
            public void onPlayError(int code, String reason, int errorStatus) {
                pumpkinSmallVideoView.loadingProgressBar.hide();
                playBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected String getPlayBtnLogCode() {
        // Matches the literal "P26" that the play-button listener logs.
        return "P26";
    }

    @Override
    protected String getReplayBtnLogCode() {
        return "P28";
    }
}
