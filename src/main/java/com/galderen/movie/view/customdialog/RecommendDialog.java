/*
 * Presents one recommended movie in a full-width bottom dialog that hides the system bars and
 * offers play, favorite and detail actions. The constructor stores the host activity and movie.
 * onCreate hides the navigation and status bars, then initView fills the poster, tag, score, name
 * and brief and wires the three actions. Play dismisses and hands the movie to the listener. The
 * favorite tap flips the movie's is_user_favorite, saves or deletes the local LitePal Favorite row
 * and publishes the new state over MQTT. Detail dismisses, opens the detail screen and finishes
 * the activity. Every dismissal writes an RE13 action log through the overridden dismiss.
 */
package com.galderen.movie.view.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.favorite.UserFavorite;
import com.galderen.movie.entity.favorite.UserFavoriteEntity;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.litepal.LitePal;

/**
 * 推荐影片弹框
 */

public class RecommendDialog extends Dialog {

    /**
     * Optional; without it, a play tap only dismisses and logs.
     */
    private OnRecommendMovieListener listener;

    public void setClicklistener(OnRecommendMovieListener listener) {
        this.listener = listener;
    }

    /**
     * Used for inflation, resources, starting the detail screen and finish(), so it has to be the
     * activity hosting this dialog.
     */
    private Activity activity;
    /**
     * May be null: the favorite icon then shows the unselected state, and no content or click
     * handlers are set.
     */
    private MovieDetailEntity movie;
    private LinearLayout collectLayout;
    private LinearLayout detailLayout;
    private ImageView collectIcon;
    private TextView vodFlagView;
    private TextView scoreFlagView;

    public RecommendDialog(@NonNull Activity activity, MovieDetailEntity movie) {
        super(activity, R.style.recommend_dialog_style);
        this.activity = activity;
        this.movie = movie;
    }

    protected void hideBottomUIMenu() {
        // API levels above Honeycomb and below KitKat get hide-navigation and fullscreen only;
        // KitKat and later also get IMMERSIVE_STICKY, so a swipe shows the bars briefly and they
        // hide again. At Honeycomb or below nothing is set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_recommend_movie_layout, null);
        setContentView(view);
        //业务控件初始化
        ImageView moviePoster = view.findViewById(R.id.movie_poster);
        ImageView moviePlayIcon = view.findViewById(R.id.movie_play_icon);
        TextView movieName = view.findViewById(R.id.movie_name);
        TextView movieBrief = view.findViewById(R.id.movie_brief);
        collectLayout = view.findViewById(R.id.movie_collect);
        collectIcon = view.findViewById(R.id.img_movie_collect);
        detailLayout = view.findViewById(R.id.movie_detail);
        vodFlagView = view.findViewById(R.id.tv_pumpkin_vod_flag);
        scoreFlagView = view.findViewById(R.id.tv_pumpkin_movie_score_flag);
        //收藏状态赋值
        if (movie == null || movie.is_user_favorite == 0) {
            collectIcon.setImageResource(R.drawable.icon_video_detail_collect);
        } else {
            collectIcon.setImageResource(R.drawable.icon_video_detail_collect_success);
        }
        if (movie != null) {
            // 设置封面图
            if (movie.movie_cover_image_url != null && !"".equals(movie.movie_cover_image_url)) {
                // The URL is a template whose <width> and <height> markers are replaced with the
                // pixel sizes of base_dimen_383 and base_dimen_256, e.g. sizes of 383 and 256 px
                // put 383 and 256 into the URL.
                String url = movie.movie_cover_image_url.replace("<width>", String.valueOf(activity.getResources().getDimensionPixelSize(R.dimen.base_dimen_383)))
                        .replace("<height>", String.valueOf(activity.getResources().getDimensionPixelSize(R.dimen.base_dimen_256)));
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.img_small_video_default);
                options.error(R.drawable.img_small_video_default);
                // Decoding is sized to match what the URL asks for; the placeholder and error
                // images are the same default.
                options.override(activity.getResources().getDimensionPixelSize(R.dimen.base_dimen_383), activity.getResources().getDimensionPixelSize(R.dimen.base_dimen_256));
                // The load is bound to the context stored in PumpkinGlobal rather than to the
                // activity, so its lifecycle follows that context.
                Glide.with(PumpkinGlobal.getInstance().mContext)
                        .load(url)
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .apply(options)
                        .into(moviePoster);
            }
            // 设置影片标签
            try {
            // Only status 1 shows the tag with the description text; any other value, or an
            // exception while setting it, hides the tag.
            if (movie.seed_movie_status_int == 1) {
                vodFlagView.setVisibility(View.VISIBLE);
                vodFlagView.setText(String.valueOf(movie.need_seed_desc_str));
            } else {
                vodFlagView.setVisibility(View.GONE);
            }
            } catch (Exception e) {
                vodFlagView.setVisibility(View.GONE);
            }
            // 设置电影评分
            if (!TextUtils.isEmpty(movie.movie_score)) {
                scoreFlagView.setText(movie.movie_score);
                scoreFlagView.setVisibility(View.VISIBLE);
            } else {
                scoreFlagView.setVisibility(View.GONE);
            }
            // 影片名称
            movieName.setText(movie.movie_name);
            // 影片简介
            movieBrief.setText(movie.movie_desc);
            //点击播放按钮
            moviePlayIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Offline taps keep the dialog open and show a network toast; the RE8 log is
                    // written whether or not the network check passed.
                    if (NetworkUtil.isNetworkAvailable(PumpkinGlobal.getInstance().mContext)) {
                        // Dismiss runs before playMovie, so the RE13 log from dismiss comes before
                        // anything the listener does.
                        dismiss();
                        if (listener != null) {
                            listener.playMovie(movie);
                        }

                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                    VCLogGlobal.getInstance().setActionLog("RE8", movie.movie_id + "");

                }
            });
            //点击收藏按钮
            collectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtil.isNetworkAvailable(PumpkinGlobal.getInstance().mContext)) {
                        if (movie == null) {
                            ToastUtil.showToast(R.string.text_wrong_data, 2000);
                            return;
                        }
                        // Set on every online tap, before the toggle, even if a later step throws.
                        PumpkinGlobal.getInstance().isClickCollect = true;
                        try {
                            // Toggles the in-memory flag: 0 becomes 1 and any other value becomes
                            // 0. The icon, the local table and the MQTT message all follow the new
                            // value.
                            if (movie.is_user_favorite == 0) {
                                // 设置收藏选中图标
                                collectIcon.setImageResource(R.drawable.icon_video_detail_collect_success);
                                // 弹出收藏成功toast
                                ToastUtil.showToast(activity.getResources().getString(R.string.video_detail_collect_tip), 2000);
                                // 修改收藏标识状态
                                movie.is_user_favorite = 1;
                                // 收藏到本地数据库
                                Favorite favorite = DataUtils.getFavorite(movie);

                                // Asynchronously inserts or updates the Favorite row matched by
                                // movie_id, so favoriting the same movie again keeps one row for
                                // it.
                                favorite.saveOrUpdateAsync("movie_id = ?", String.valueOf(favorite.movie_id));
                                VCLogGlobal.getInstance().setActionLog("RE6", movie.movie_id + "");

                            } else {
                                // 设置收藏未选中图标
                                collectIcon.setImageResource(R.drawable.icon_video_detail_collect);
                                // 弹出取消收藏成功toast
                                ToastUtil.showToast(activity.getResources().getString(R.string.video_detail_collect_delete_tip), 2000);
                                // 修改收藏标识状态
                                movie.is_user_favorite = 0;
                                // 清除本地收藏信息
                                LitePal.deleteAllAsync(Favorite.class, "movie_id = ?", String.valueOf(movie.movie_id));
                                // RE7 logs the removal; the asynchronous delete above removes
                                // every Favorite row with this movie_id.
                                VCLogGlobal.getInstance().setActionLog("RE7", movie.movie_id + "");
                            }
                            // 通过MQTT同步收藏状态
                            UserFavoriteEntity response = new UserFavoriteEntity();
                            // These objects gather the new state, user id and device id; their
                            // fields are then read back as strings to build the MQTT payload.
                            UserFavorite favorite = new UserFavorite();
                            favorite.movie_id = movie.movie_id;
                            favorite.state = movie.is_user_favorite;
                            favorite.user_id = UserInfoGlobal.getInstance().getUserId();
                            response.content = favorite;
                            response.device_id = UserInfoGlobal.getInstance().getmDeviceId();
                            response.msg_type = "collection_movie";
                            // 包装Mqtt请求数据格式:user_id,device_id,movie_id,favorite_status
                            String mMessage = MqttMessageFormat.collectionMovie(String.valueOf(favorite.user_id),
                                    String.valueOf(response.device_id),
                                    String.valueOf(favorite.movie_id),
                                    String.valueOf(favorite.state));
                            // Sent as an OPERATE message with no callback; the local change is
                            // already applied, and the UI neither waits for the send nor reacts to
                            // its outcome.
                            PumpkinGlobal.getInstance().mMQTT.sendMqttMessage(mMessage, MQTT.message_type.OPERATE, null);

                        } catch (Exception e) {
                            // Any exception in the toggle is only printed; steps already done,
                            // such as the icon change or the flag flip, are not undone.
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }

                }
            });

            //点击详情按钮
            detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (movie == null) {
                        ToastUtil.showToast(R.string.text_wrong_data, 2000);
                        return;
                    }
                    // Dismiss happens before the network check, so an offline tap also closes the
                    // dialog and then shows the toast.
                    dismiss();
                    if (NetworkUtil.isNetworkAvailable(PumpkinGlobal.getInstance().mContext)) {
                        Intent intentVideoDetail = new Intent(activity, MovieDetailAndCommentActivity.class);
                        intentVideoDetail.putExtra("MOVIE_ID", movie.movie_id);
                        intentVideoDetail.putExtra("MOVIE_TYPE", movie.movie_type);
                        PkLog.i("MovieDetailActivity2", "movieType:" + movie.movie_type);
                        // CATEGORY_ID and FROM_PAGE_CODE are the same constants for every launch
                        // from this dialog.
                        intentVideoDetail.putExtra("CATEGORY_ID", "-18");
                        //页面位置编码
                        intentVideoDetail.putExtra("FROM_PAGE_CODE", "X27");

                        activity.startActivity(intentVideoDetail);
                        // Finishing the host activity removes it from the back stack, so pressing
                        // back on the detail screen does not return here.
                        activity.finish();
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                    // RE12 is logged whether or not the detail screen was started.
                    VCLogGlobal.getInstance().setActionLog("RE12", movie.movie_id + "");

                }
            });
        }

        // Outside taps cancel the dialog, and cancel ends in dismiss, so they are logged as RE13
        // too.
        setCanceledOnTouchOutside(true);//外部点击取消

        this.setCancelable(true);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses directly and consumes the key, bypassing cancel; no listener is
                // notified.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        //Dialog弹框控制
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Logs after super.dismiss on every dismissal path: play, detail, back key, outside tap
        // and direct calls.
        super.dismiss();
        VCLogGlobal.getInstance().setActionLog("RE13");
    }

    /**
     * Only play is reported out; the favorite and detail actions are handled inside the dialog.
     */
    public interface OnRecommendMovieListener {
        public void playMovie(MovieDetailEntity movie);

    }

}
