/*
 * Shows a full-screen recommendation page built from a RecommendMovieList passed as a serialized
 * Intent extra. With exactly one entry it fills a single-movie panel with a poster, description,
 * favorite and detail buttons; with more it fills a horizontal list. In the list, a first tap on
 * an item selects it and refreshes the background and text, and a tap on the already selected item
 * starts playback. onCreate reads the extra, looks up the views and then binds, because binding
 * writes into those views. Favorite toggles update the icon, store or delete a LitePal Favorite
 * row and send an MQTT message through the client held by PumpkinGlobal, while play and detail
 * actions start another activity and finish this one.
 */
package com.galderen.movie.activity.recommend;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinNoSwipBaseActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.recommend.adapter.RecommendAdapter;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.favorite.UserFavorite;
import com.galderen.movie.entity.favorite.UserFavoriteEntity;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.entity.videodetail.RecommendMovieList;
import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.dividerliner.RecyclerItemHorizontalDecoration;
import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.litepal.LitePal;

/**
 * Fields here are shared by bindData, the list click callback, onClick and toggleCollect:
 * currentMovie tracks the selected list entry, and singleMovie is set only in single-movie mode.
 */
public class RecommendActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener {
    private static final String TAG = "RecommendActivity";
    /**
     * Taken from the RECOMMEND_MOVIE_DETAIL extra; when it is null, bindData returns at once and
     * no view gets data.
     */
    private RecommendMovieList recommendMovies;
    private List<MovieDetailEntity> movieList;
    /**
     * Set to the first entry in bindData and replaced on every list tap; the multi-movie favorite
     * button acts on whatever entry this holds at click time.
     */
    private MovieDetailEntity currentMovie;
    /**
     * Assigned only when the list has exactly one entry; the poster, single favorite and detail
     * branches of onClick read it.
     */
    private MovieDetailEntity singleMovie;
    private ImageView recommendBg;
    private RelativeLayout moreLayout;
    private RecyclerView recyclerView;
    private TextView moreName;
    private TextView moreIntroduction;
    private ImageView collectIcon;
    private TextView collectText;
    private LinearLayout collectLayout;
    private LinearLayout singleLayout;
    private RecommendAdapter adapter;
    private ImageView poster;
    private TextView movieName;
    private TextView movieBrief;
    private LinearLayout movieCollectLayout;
    private ImageView movieCollectIcon;
    private LinearLayout movieDetailLayout;
    /**
     * Larger of the screen height and width, computed once in bindData and reused by the click
     * callback for background sizes.
     */
    private int screenLongSide;
    /**
     * Two thirds of screenLongSide, used as the background height.
     */
    private int imageHeight;
    private ImageView leftArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置当前布局
        setContentView(R.layout.activity_recommend);
        // The extra must be read before findContentLayout and bindData run, since bindData reads
        // recommendMovies and writes into the views found by findContentLayout.
        PkLog.e(TAG, "onCreate");
        //获取传递过来的参数
        recommendMovies = (RecommendMovieList) getIntent().getSerializableExtra("RECOMMEND_MOVIE_DETAIL");
        //找到内容布局
        findContentLayout();
        //绑定数据
        bindData();
    }


    /**
     * 找到内容布局
     */
    private void findContentLayout() {
        //背景图片
        recommendBg = findViewById(R.id.recommend_bg);
        //左箭头
        leftArrow = findViewById(R.id.recommend_left_arrow);
        // The back arrow is routed to onClick, which writes an action log and finishes.
        leftArrow.setOnClickListener(this);
        //多影片布局
        moreLayout = findViewById(R.id.layout_recommend_more);
        //影片列表
        recyclerView = findViewById(R.id.rv_recommend);
        // Horizontal, non-reversed list so the recommended titles scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(RecommendActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The decoration uses a spacing of 20 with a transparent color, so it only adds a gap
        // between items.
        RecyclerItemHorizontalDecoration decoration = new RecyclerItemHorizontalDecoration(this, 20, ContextCompat.getColor(this, R.color.transparent));//设置两列之间的间隔大小
        recyclerView.addItemDecoration(decoration);
        //影片名称
        moreName = findViewById(R.id.txt_recommend_more_name);
        //影片简介
        moreIntroduction = findViewById(R.id.txt_recommend_more_introduction);
        //更多影片的收藏
        collectIcon = findViewById(R.id.icon_recommend_collect);
        collectText = findViewById(R.id.txt_recommend_collect);
        collectLayout = findViewById(R.id.layout_recommend_collect);
        // Toggles the favorite of currentMovie in the multi-movie layout.
        collectLayout.setOnClickListener(this);
        //单影片布局
        singleLayout = findViewById(R.id.layout_single_recommend);
        singleLayout.setBackgroundResource(R.drawable.recommend_dialog_bg);
        // Hidden until bindData finds exactly one movie, so an empty or missing list never shows
        // this panel.
        singleLayout.setVisibility(View.GONE);
        //影片海报
        poster = findViewById(R.id.movie_poster);
        // Tapping the poster plays singleMovie, or its first season that has episodes when it is a
        // series.
        poster.setOnClickListener(this);
        //影片名称
        movieName = findViewById(R.id.movie_name);
        //影片简介
        movieBrief = findViewById(R.id.movie_brief);
        //影片收藏
        movieCollectLayout = findViewById(R.id.movie_collect);
        // Toggles the favorite of singleMovie and updates movieCollectIcon instead of collectIcon.
        movieCollectLayout.setOnClickListener(this);
        //影片详情
        movieDetailLayout = findViewById(R.id.movie_detail);
        // Opens the detail and comment screen for singleMovie.
        movieDetailLayout.setOnClickListener(this);
        //影片收藏的图标
        movieCollectIcon = findViewById(R.id.img_movie_collect);
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // With no extra the screen stays unbound; no toast is shown.
        if (recommendMovies == null) {
            return;
        }
        movieList = recommendMovies.content;
        // A null or empty content list also returns silently, before either layout is made
        // visible.
        if (movieList == null || movieList.size() == 0) {
            return;
        }

        // The first entry is selected by default.
        currentMovie = movieList.get(0);//默认展示第一个影片详情
        if (currentMovie == null) {
            return;
        }
        // Marking it as showing the play icon makes the adapter draw it as playable, so the first
        // tap on it plays at once instead of selecting it.
        currentMovie.isShowPlayIcon = true;
        //获取屏幕的长边
        screenLongSide = ScreenUtils.getScreenHeight(this);
        // Picks the long side whatever the orientation, e.g. 1080 by 1920 gives 1920 either way.
        if (ScreenUtils.getScreenHeight(this) < ScreenUtils.getScreenWidth(this)) {
            screenLongSide = ScreenUtils.getScreenWidth(this);
        }
        // Integer math multiplies first to keep precision: 2 * 1920 / 3 = 1280.
        imageHeight = 2 * screenLongSide / 3;
        PkLog.e(TAG, "mMovieDetailEntityList.size():" + movieList.size());
        // Exactly one entry selects the single-movie panel; two or more select the list.
        if (movieList.size() == 1) {
            singleLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);
            //如果是单影片处理
            singleMovie = movieList.get(0);
            if (singleMovie == null) {
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
                return;
            }
            //单影片背景
            String imageUrl = singleMovie.movie_cover_image_url.replace("<width>", String.valueOf(screenLongSide / 2));
            // The cover URL holds <width> and <height> placeholders that are filled with half the
            // target size, e.g. 960 and 640 for a 1920 long side.
            imageUrl = imageUrl.replace("<height>", String.valueOf(imageHeight / 2));
            PkLog.i(TAG, "imageUrl:" + imageUrl);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_small_video_default);
            requestOptions.error(R.drawable.img_small_video_default);
            // Glide decodes the image at the full target size, 1920 by 1280 in that example, even
            // though the half size was requested.
            requestOptions.override(screenLongSide, imageHeight);
            requestOptions.priority(Priority.HIGH);
            // The background request goes through the context held by PumpkinGlobal, not this
            // activity, while the poster below uses this activity.
            Glide.with(PumpkinGlobal.getInstance().mContext)
                    .load(imageUrl)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(requestOptions)
                    .into(recommendBg);
            //影片名称
            movieName.setText(singleMovie.movie_name);
            //影片简介
            movieBrief.setText(singleMovie.movie_desc);
            //影片是否收藏
            if (0 == singleMovie.is_user_favorite) {
                // is_user_favorite values other than 0 and 1 leave the icon from the layout
                // unchanged.
                movieCollectIcon.setImageResource(R.drawable.icon_video_detail_collect);
            }
            if (1 == singleMovie.is_user_favorite) {
                movieCollectIcon.setImageResource(R.drawable.icon_video_detail_collect_success);
            }
            //影片海报
            String photoUrl = singleMovie.movie_cover_image_url.replace("<width>", String.valueOf((int)getResources().getDimension(R.dimen.base_dimen_383)));
            // The poster size comes from two dimension resources truncated to int pixels, and the
            // same numbers go to override so the requested and decoded sizes match.
            photoUrl = photoUrl.replace("<height>", String.valueOf((int)getResources().getDimension(R.dimen.base_dimen_256)));
            RequestOptions photoOptions = new RequestOptions();
            photoOptions.placeholder(R.drawable.img_small_video_default);
            photoOptions.error(R.drawable.img_small_video_default);
            photoOptions.override((int) getResources().getDimension(R.dimen.base_dimen_383), (int) getResources().getDimension(R.dimen.base_dimen_256));
            Glide.with(this)
                    .load(photoUrl)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(photoOptions)
                    .into(poster);
        } else {
            // Multi-movie mode shows the list and binds the selected first entry into the shared
            // text and icon views.
            singleLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.VISIBLE);
            if (currentMovie == null) {
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
                return;
            }
            //多影片
            //背景
            String imageUrl = currentMovie.movie_cover_image_url.replace("<width>", String.valueOf(screenLongSide / 2));
            // Same placeholder filling as the single branch: half of the long side and half of
            // imageHeight.
            imageUrl = imageUrl.replace("<height>", String.valueOf(imageHeight / 2));
            PkLog.i(TAG, "imageUrl:" + imageUrl);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_small_video_default);
            requestOptions.error(R.drawable.img_small_video_default);
            requestOptions.override(screenLongSide, imageHeight);
            requestOptions.priority(Priority.HIGH);
            Glide.with(PumpkinGlobal.getInstance().mContext)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(recommendBg);
            //影片名称
            moreName.setText(currentMovie.movie_name);
            //影片简介
            moreIntroduction.setText(currentMovie.movie_desc);
            //影片是否收藏
            if (0 == currentMovie.is_user_favorite) {
                collectIcon.setImageResource(R.drawable.icon_video_detail_collect);
            }
            if (1 == currentMovie.is_user_favorite) {
                // Only 0 and 1 change the icon; the list items draw their own state through
                // RecommendAdapter.
                collectIcon.setImageResource(R.drawable.icon_video_detail_collect_success);
            }

            //绑定数据
            adapter = new RecommendAdapter(this, movieList);
            //设置适配器
            recyclerView.setAdapter(adapter);
            //设置点击影片的回调
            adapter.setItemClickListener(new RecommendAdapter.OnItemClickListener() {
                //影片的点击事件
                @Override
                public void onMovieItemClick(View mView, int position) {
                    // position indexes the same movieList that was handed to the adapter, so list
                    // order and item order match.
                    currentMovie = movieList.get(position);
                    if (currentMovie == null) {
                        ToastUtil.showToast(R.string.text_wrong_data, 2000);
                        return;
                    }
                    PkLog.e(TAG, "准备播放 （推荐影片的）movie_id:" + currentMovie.movie_id);
                    // isShowPlayIcon marks the already selected entry, so a tap on it plays, and a
                    // tap on any other entry only selects it.
                    if (currentMovie.isShowPlayIcon) {
                        if (NetworkUtil.isNetworkAvailable(RecommendActivity.this)) {
                            // A movie launch passes its id and movie_type, with every other player
                            // argument set to 0.
                            InitParams mInitParams = new InitParams(currentMovie.movie_id, 0, 0, currentMovie.movie_type, 0, 0);
                            Bundle mBundle = new Bundle();
                            // Every launch in this class sends the same fixed CATEGORY_ID and
                            // FROM_PAGE_CODE strings inside the PLAYER_PARAMS bundle.
                            mBundle.putString("CATEGORY_ID", "-18");
                            mBundle.putString("FROM_PAGE_CODE", "X34");
                            mBundle.putSerializable("PLAYER_PARAMS", mInitParams);
                            Intent intent = new Intent(RecommendActivity.this, HorizontalActivity.class).putExtra("PLAYER_BUNDLE_PARAMS", mBundle);
                            startActivity(intent);
                            // Finishing here removes this screen from the back stack once the
                            // player is started.
                            finish();
                        } else {
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        }
                        // The play action log is written after the network check, so it is also
                        // recorded when the toast is shown offline.
                        VCLogGlobal.getInstance().setActionLog("RE9", currentMovie.movie_id + "");
                    } else {
                        //海报
                        String imageUrl = currentMovie.movie_cover_image_url.replace("<width>", String.valueOf(screenLongSide / 2));
                        imageUrl = imageUrl.replace("<height>", String.valueOf(imageHeight / 2));
                        PkLog.i(TAG, "imageUrl:" + imageUrl);
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.img_small_video_default);
                        requestOptions.error(R.drawable.img_small_video_default);
                        requestOptions.override(screenLongSide, imageHeight);
                        requestOptions.priority(Priority.HIGH);
                        Glide.with(PumpkinGlobal.getInstance().mContext)
                                .load(imageUrl)
                                .apply(requestOptions)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .into(recommendBg);
                        //影片名称
                        moreName.setText(currentMovie.movie_name);
                        //影片简介
                        moreIntroduction.setText(currentMovie.movie_desc);
                        //影片是否收藏
                        if (0 == currentMovie.is_user_favorite) {
                            collectIcon.setImageResource(R.drawable.icon_video_detail_collect);
                        }
                        if (1 == currentMovie.is_user_favorite) {
                            collectIcon.setImageResource(R.drawable.icon_video_detail_collect_success);
                        }

                        // Leaves exactly one flag true: tapping index 2 of four entries gives
                        // false, false, true, false, so the next tap on index 2 plays.
                        for (int i = 0; i < movieList.size(); i++) {
                            if (i == position) {
                                movieList.get(i).isShowPlayIcon = true;
                            } else {
                                movieList.get(i).isShowPlayIcon = false;
                            }
                        }
                        // A full refresh is needed because the flag changed on both the old and
                        // the new selection.
                        adapter.notifyDataSetChanged();
                    }
                }

                //电视剧集的点击事件
                @Override
                public void onTeleplayItemClick(MovieDetailEntity mEntity, MovieDetailEntity.MovieSeasonEntity mMovieSeries, int position) {
                    // currentMovie is updated from the list position before mEntity is checked, so
                    // it changes even when the tap is rejected.
                    currentMovie = movieList.get(position);
                    if (mEntity == null) {
                        ToastUtil.showToast(R.string.text_wrong_data, 2000);
                        return;
                    }
                    PkLog.e(TAG, "mEntity.isShowPlayIcon------->:" + currentMovie.isShowPlayIcon);
                    // The play-or-select decision reads the flag on mEntity, the entity passed by
                    // the adapter, not on currentMovie.
                    if (mEntity.isShowPlayIcon) {
                        // A selected series with no episode passed in does nothing, with no toast.
                        if (mMovieSeries == null) {
                            return;
                        }
                        if (NetworkUtil.isNetworkAvailable(RecommendActivity.this)) {
                            // A series launch passes the series id together with the tapped season
                            // or episode id, with movie_type left at 0.
                            InitParams mInitParams = new InitParams(currentMovie.movie_id, mMovieSeries.movie_id, 0, 0, 0, 0);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("CATEGORY_ID", "-18");
                            mBundle.putString("FROM_PAGE_CODE", "X34");
                            mBundle.putSerializable("PLAYER_PARAMS", mInitParams);
                            Intent intent = new Intent(RecommendActivity.this, HorizontalActivity.class).putExtra("PLAYER_BUNDLE_PARAMS", mBundle);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        }
                        // Logs the season or episode id rather than the series id.
                        VCLogGlobal.getInstance().setActionLog("RE9", mMovieSeries.movie_id + "");
                    } else {
                        //海报
                        String imageUrl = mEntity.movie_cover_image_url.replace("<width>", String.valueOf(screenLongSide / 2));
                        imageUrl = imageUrl.replace("<height>", String.valueOf(imageHeight / 2));
                        PkLog.i(TAG, "imageUrl:" + imageUrl);
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.img_small_video_default);
                        requestOptions.error(R.drawable.img_small_video_default);
                        requestOptions.override(screenLongSide, imageHeight);
                        requestOptions.priority(Priority.HIGH);
                        Glide.with(PumpkinGlobal.getInstance().mContext)
                                .load(imageUrl)
                                .apply(requestOptions)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .into(recommendBg);
                        //影片名称
                        moreName.setText(mEntity.movie_name);
                        //影片简介
                        moreIntroduction.setText(mEntity.movie_desc);
                        //影片是否收藏
                        if (0 == mEntity.is_user_favorite) {
                            collectIcon.setImageResource(R.drawable.icon_video_detail_collect);
                        }
                        if (1 == mEntity.is_user_favorite) {
                            collectIcon.setImageResource(R.drawable.icon_video_detail_collect_success);
                        }

                        // Same single-selection update as for movies, so the flag carries over
                        // between movie and series items.
                        for (int i = 0; i < movieList.size(); i++) {
                            if (i == position) {
                                movieList.get(i).isShowPlayIcon = true;
                            } else {
                                movieList.get(i).isShowPlayIcon = false;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back arrow, both favorite buttons, the poster and the detail
        // button.
        switch (v.getId()) {
            case R.id.recommend_left_arrow://返回
                // Back through the arrow and through the system back key write the same action
                // log.
                VCLogGlobal.getInstance().setActionLog("RE14");
                finish();
                break;
            case R.id.layout_recommend_collect://多影片布局下的收藏
                // Favorite changes need a network connection because they are also sent over MQTT.
                if (NetworkUtil.isNetworkAvailable(RecommendActivity.this)) {
                    toggleCollect(currentMovie, false);
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
            case R.id.movie_poster://播放影片：如果是电影就单影片播放，如果是电视剧就从在第一季第一集播放
                // movie_type 2 is handled as a series: seasons are scanned in order, and the first
                // one whose episode list is not empty starts playback.
                if (singleMovie.movie_type == 2) {
                    for (MovieDetailEntity.MovieSeasonEntity mSeason : singleMovie.movie_season_list) {
                        // Seasons without episodes are skipped, e.g. seasons [empty, 3 episodes]
                        // launch the second one.
                        if (mSeason.movie_series_list == null || mSeason.movie_series_list.size() <= 0) {
                            continue;
                        }
                        if (NetworkUtil.isNetworkAvailable(RecommendActivity.this)) {
                            // In single-movie mode currentMovie is the same first entry as
                            // singleMovie, so its id is the series id here.
                            InitParams mInitParams = new InitParams(currentMovie.movie_id, mSeason.movie_id, 0, 0, 0, 0);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("CATEGORY_ID", "-18");
                            mBundle.putString("FROM_PAGE_CODE", "X34");
                            mBundle.putSerializable("PLAYER_PARAMS", mInitParams);
                            Intent intent = new Intent(RecommendActivity.this, HorizontalActivity.class).putExtra("PLAYER_BUNDLE_PARAMS", mBundle);
                            startActivity(intent);
                            // The log records the first episode of the chosen season, while the
                            // player gets the season id.
                            VCLogGlobal.getInstance().setActionLog("RE9", mSeason.movie_series_list.get(0).movie_id + "");
                            finish();
                            // This break only leaves the season loop; offline, the loop goes on
                            // and shows the network toast once per season with episodes.
                            break;
                        } else {
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        }

                    }
                } else {
                    if (NetworkUtil.isNetworkAvailable(RecommendActivity.this)) {
                        // A plain movie launch passes only its id, with movie_type and every other
                        // argument left at 0.
                        InitParams mInitParams = new InitParams(currentMovie.movie_id, 0, 0, 0, 0, 0);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("CATEGORY_ID", "-18");
                        mBundle.putString("FROM_PAGE_CODE", "X34");
                        mBundle.putSerializable("PLAYER_PARAMS", mInitParams);
                        Intent intent = new Intent(RecommendActivity.this, HorizontalActivity.class).putExtra("PLAYER_BUNDLE_PARAMS", mBundle);
                        startActivity(intent);
                        VCLogGlobal.getInstance().setActionLog("RE9", singleMovie.movie_id + "");
                        finish();
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
                break;
            case R.id.movie_collect://单影片布局下的收藏
                // This check uses the context held by PumpkinGlobal, while the multi-movie
                // favorite check uses this activity.
                if (NetworkUtil.isNetworkAvailable(PumpkinGlobal.getInstance().mContext)) {
                    toggleCollect(singleMovie, true);
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
            // Opens details with the movie id and type and the same fixed category and page codes,
            // then logs and finishes.
            case R.id.movie_detail://影片详情
                Intent intent = new Intent(RecommendActivity.this, MovieDetailAndCommentActivity.class);

                intent.putExtra("MOVIE_ID", singleMovie.movie_id);
                intent.putExtra("MOVIE_TYPE", singleMovie.movie_type);
                Log.i("MovieDetailActivity2", "movieType:" + singleMovie.movie_type);
                intent.putExtra("CATEGORY_ID", "-18");
                intent.putExtra("FROM_PAGE_CODE", "X34");
                startActivity(intent);
                VCLogGlobal.getInstance().setActionLog("RE5", singleMovie.movie_id + "");
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the same RE14 action log as the arrow is written and
        // the activity is finished.
        super.onBackPressed();
        VCLogGlobal.getInstance().setActionLog("RE14");
        finish();
    }

    /**
     * 收藏/取消收藏
     */
    private void toggleCollect(MovieDetailEntity entity, boolean isMovieCollect) {
        // A null entity shows the wrong-data toast and changes nothing.
        if (entity == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        // Flags on the shared PumpkinGlobal instance that a favorite button was used.
        PumpkinGlobal.getInstance().isClickCollect = true;
        PkLog.e(TAG, "on click isCollect:" + currentMovie.is_user_favorite + "+++++" + currentMovie.movie_name);
        try {
            // State 0 becomes a favorite; any other value, including 1, is treated as a favorite
            // and removed.
            if (0 == entity.is_user_favorite) {
                //影片收藏状态
                if (isMovieCollect) {
                    // isMovieCollect picks which icon to update: the single panel's
                    // movieCollectIcon or the list layout's collectIcon.
                    movieCollectIcon.setImageResource(R.drawable.icon_video_detail_collect_success);
                } else {
                    collectIcon.setImageResource(R.drawable.icon_video_detail_collect_success);
                }

                ToastUtil.showToast(getResources().getString(R.string.video_detail_collect_tip), 2000);
                //数据库存储
                entity.is_user_favorite = 1;
                Favorite favorite = DataUtils.getFavorite(entity);
                // Keyed on movie_id, so favoriting the same movie again updates the matching row
                // instead of adding a duplicate.
                favorite.saveOrUpdateAsync("movie_id = ?", String.valueOf(favorite.movie_id));
                VCLogGlobal.getInstance().setActionLog("RE10", entity.movie_id + "");
            } else {
                //影片收藏状态
                if (isMovieCollect) {
                    movieCollectIcon.setImageResource(R.drawable.icon_video_detail_collect);
                } else {
                    collectIcon.setImageResource(R.drawable.icon_video_detail_collect);
                }

                ToastUtil.showToast(getResources().getString(R.string.video_detail_collect_delete_tip), 2000);
                //数据库清除
                entity.is_user_favorite = 0;
                // Removes every stored Favorite row with this movie_id, asynchronously.
                LitePal.deleteAllAsync(Favorite.class, "movie_id = ?", String.valueOf(entity.movie_id));
                VCLogGlobal.getInstance().setActionLog("RE11", entity.movie_id + "");
            }

            // The MQTT payload is built after the flip, so state is 1 after favoriting and 0 after
            // removing.
            UserFavoriteEntity mFavorite = new UserFavoriteEntity();
            UserFavorite content = new UserFavorite();
            content.movie_id = entity.movie_id;
            content.state = entity.is_user_favorite;
            content.user_id = UserInfoGlobal.getInstance().getUserId();
            mFavorite.content = content;
            // The device id comes from UserInfoGlobal, the same source as the user id.
            mFavorite.device_id = UserInfoGlobal.getInstance().getmDeviceId();
            mFavorite.msg_type = "collection_movie";
            // Every field is converted with String.valueOf before formatting, so user id, device
            // id, movie id and state all travel as text.
            String favoriteMessage = MqttMessageFormat.collectionMovie(String.valueOf(content.user_id), String.valueOf(mFavorite.device_id), String.valueOf(content.movie_id), String.valueOf(content.state));
            // Sent as an OPERATE message through the shared MQTT client, with mqttReceiveListener
            // as the callback.
            PumpkinGlobal.getInstance().mMQTT.sendMqttMessage(favoriteMessage, MQTT.message_type.OPERATE, mqttReceiveListener);
            PkLog.i(TAG, "favoriteMessage:" + favoriteMessage);
        } catch (Exception e) {
            // An exception is only printed; any icon change, toast or local save done before it
            // stays in place.
            e.printStackTrace();
        }
    }

    /**
     * Both callbacks are empty, so the send result and any reply are ignored and the icon is never
     * reverted.
     */
    private MQTTClient.MQTTReceiveListener mqttReceiveListener = new MQTTClient.MQTTReceiveListener() {
        @Override
        public void sendMessageSuccess(int code, MQTT.message_type message_type) {

        }

        @Override
        public void receiveMessage(final String topic, final MqttMessage message) {

        }
    };
}
