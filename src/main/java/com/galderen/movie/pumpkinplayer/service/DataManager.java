/*
 * Resolves what the player should play for a requested title and hands the result to an
 * AbstractGetPlaySourceCallback. asyncInit stores the request, then checkIsCacheFilm scans
 * download records on a worker thread and posts a message to the main-looper handler. The handler
 * either builds data from a finished local file or fetches the title detail and then the play URL,
 * which becomes a PumpkinDataSource with a "name_size" to URL map and a selected index. Detail,
 * URL result, current season and episode, and the recommend list are shared through
 * DataTransferStation, with casting copies in ProjectScreenManager. initParams, activity and
 * playSourceCallback are fields that later steps read, so asyncInit has to run first.
 */
package com.galderen.movie.pumpkinplayer.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.welrafen.entity.BasePumpkinData;
import com.welrafen.entity.PumpkinDataInterface;
import com.welrafen.entity.PumpkinSeason;
import com.welrafen.entity.PumpkinSeries;
import com.welrafen.service.ChipRateManager;
import com.welrafen.vd.PumpkinDataSource;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrl;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrlBean;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrlEntity;
import com.galderen.movie.entity.renew.BaseRenewVideoEntity;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
import com.galderen.movie.entity.renew.TraillerPlayUrl;
import com.galderen.movie.entity.renew.TraillerPlayUrlEntity;
import com.galderen.movie.entity.renew.TraillerPlayUrlInfo;
import com.galderen.movie.entity.user.UserSeedIntEntity;
import com.galderen.movie.entity.videodetail.DemandMovieType;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.entity.videodetail.MovieDetailResult;
import com.galderen.movie.entity.videodetail.MovieUrlResult;
import com.galderen.movie.entity.videodetail.RecommendMovieList;
import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.pumpkincling.ProjectScreenManager;
import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.utils.thumbnail.PreviewCallBack;
import com.galderen.movie.utils.thumbnail.PreviewImageController;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.AppInitializer;
import com.galderen.vcinemalibrary.utils.DateTools;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * 电影数据统一管理，准备各种播放所需资源
 */
public class DataManager {

    /**
     * The log tag joins the player activity's simple name and this class's simple name, so both
     * appear in one filter.
     */
    private static final String TAG = HorizontalActivity.class.getSimpleName() + "-" + DataManager.class.getSimpleName();

    //获取视频详情接口为空
    public static final int ERROR_GET_MOVIE_DETAIL_DATA_IS_NULL = 0;
    //获取视频详情接口异常
    public static final int ERROR_GET_MOVIE_DETAIL_DATA_IS_EXCEPTION = 1;
    //因网络原因获取播放地址错误
    public static final int ERROR_NET_ERROR = 2;
    // 获取播放地址接口数据为空
    public static final int ERROR_GET_MOVIE_PLAY_URL_DATA_IS_NULL = 3;
    //获取播放地址接口数据异常
    public static final int ERROR_GET_MOVIE_PLAY_URL_DATA_IS_EXCEPTION = 4;
    //处理接口返回地址安全链接异常
    public static final int ERROR_HANDLE_SAFETY_CHAIN_URL = 5;
    //播放地址列表为空
    public static final int ERROR_GET_MOVIE_PLAY_URL_DATA_ARRAY_IS_NULL = 6;
    //获取电影详情数据中季数据为空
    public static final int ERROR_GET_MOVIE_PLAY_URL_SEASON_DATA_ARRAY_IS_NULL = 7;
    //获取播放地址接口中vod数据为空
    public static final int ERROR_GET_MOVIE_PLAY_URL_VOD_IS_NULL = 7;

    /**
     * Kept private, but the public AbstractGetPlaySourceCallback implements the nested
     * OnInitListener, so callers receive all three callbacks through it. The trailer and prevue
     * paths report errors with a movieId of 0.
     */
    private interface OnGetPlaySourceListener {

        //播放数据准备就绪
        void onPlayDataReady(PumpkinDataInterface data);

        //播放出错
        void onPlayError(int movieId, String msg, int errorCode);

        /**
         * asyncInit calls projectScreening instead of loading anything when casting is in progress
         * and ProjectScreenManager reports the same title.
         */
        interface OnInitListener extends OnGetPlaySourceListener {
            void projectScreening();
        }
    }

    /**
     * Service监听播放进度，并通过回调抛出相关事件
     */
    public interface OnProgressServiceListener {
        //正在播放推荐数据
        void onPlayingRecommend(RecommendMovieList list);
    }
    /**
     * Held weakly, so getInstance builds a fresh manager once the referent is cleared, and every
     * stored field (initParams, callbacks, activity) starts over. release() also drops this
     * reference.
     */
    private static WeakReference<DataManager> instance;

    /**
     * Set only by asyncInit. The handler, getCacheMoviePlayUrl, the episode-list builders and the
     * URL result handling all read it, so it stays null until a successful asyncInit.
     */
    private InitParams initParams;

    private DataManager() {
    }

    /**
     * A new manager is created when no reference exists yet or the weak referent has been
     * collected. The value returned comes from the same weak reference just checked or filled.
     */
    public static DataManager getInstance() {
        if (instance == null || instance.get() == null) {
            instance = new WeakReference<>(new DataManager());
        }
        return instance.get();
    }

    public InitParams getInitParams() {
        return initParams;
    }

    /**
     * activity and playSourceCallback are overwritten by asyncInit and by every public URL method.
     * handleMovieUrl and handleGetMoviePlayUrlError report through the stored playSourceCallback
     * rather than the callback given to the request, so the most recently stored one receives the
     * result.
     */
    private Activity activity;

    private AbstractGetPlaySourceCallback playSourceCallback;

    /**
     * Runs on the main looper so that worker-thread results reach callbacks on the UI thread. what
     * -99 carries an episode list, with the selected index in arg1. what 3 means a usable local
     * file. Any other what, such as 1, 2 or the caller's download state, starts a server detail
     * fetch with the ids in initParams.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // -99 is posted only by createPumpkinSeriesList. It is checked before the cast below
            // because its obj is a List rather than a HandlerActionObject.
            if (msg.what == -99) {
                if (seriesCallback != null) {
                    seriesCallback.onSeriesDataCallback((List<PumpkinSeries>) msg.obj,msg.arg1);
                }
                return;
            }
            int action = msg.what;
            HandlerActionObject actionObject = (HandlerActionObject) msg.obj;
            if (action == 3) {//缓存文件
                // checkIsCacheFilm attaches a record whenever it posts 3 itself. A null record
                // here happens only when the caller's own download state is 3, and the ternaries
                // then give id 0 to handleMovieUrl, which reuses the stored URL result.
                if (actionObject.downloadInfo == null) {
                    PkLog.d(TAG, " ===== downloadInfo == null ======= " + (actionObject.downloadInfo != null ? actionObject.downloadInfo.video_id : 0));
                    handleMovieUrl(actionObject.downloadInfo != null ? actionObject.downloadInfo.video_id : 0, actionObject.actionFromProjectScreen);
                    return;
                }
                PkLog.d(TAG, " 查看 downloadInfo " + actionObject.downloadInfo.getChipRate() + "_" + actionObject.downloadInfo.getFileSize() + "  " + actionObject.downloadInfo.getFullDir());
                // The cache data becomes the current detail in DataTransferStation before
                // delivery, so later code that reads the detail sees the local file.
                PumpkinCacheData cacheData = buildCacheData(actionObject.downloadInfo);
                PkLog.d(TAG, " ====== setMovieDetail cacheData ====== ");
                DataTransferStation.getInstance().setMovieDetail(cacheData);
                playSourceCallback.onPlayDataReady(cacheData);
                return;
            }
            // Every message that is neither -99 nor 3 falls through to here. For example, a movie
            // whose record exists but is unfinished posts 2 and is then loaded from the server.
            int movie_id = initParams.getMovieId();
            getMovieDetail2(movie_id, initParams.getMovieSeasonId(), initParams.getMovieSeriesId(), activity, playSourceCallback);
        }
    };

    /**
     * Shared preview controller. release() cancels its pending download.
     */
    private PreviewImageController previewImageController = PreviewImageController.getInstance();
    /**
     * Holds the remembered default rate name. The rate-selection loops read it and update it when
     * nothing was remembered.
     */
    private ChipRateManager chipRateManager = new ChipRateManager();

    /**
     * Notified by publishRecommendData2 when the end-credits point is reached. It may be null, and
     * then the recommendation is only marked as sent.
     */
    private OnProgressServiceListener progressServiceListener;

    /**
     * Set by instancePumpkinSeriesList and invoked by the handler for -99 messages, so the list
     * arrives on the main thread.
     */
    private PumpkinSeriesCallback seriesCallback;

    //离线数据中默认选中的集数
    private int selectedSeriesNumber;

    /**
     * getMoviePlayUrl resets this to true, and the preview callback later replaces it with the
     * controller's result.
     */
    public boolean isProcessThumb = true;

    //最近一次成功获取播放地址的视频id
    private int movieUrlResultId;

    /**
     * Payload of the handler's non-list messages: whether the request came from casting, and the
     * matching download record if one was found.
     */
    public static class HandlerActionObject {
        boolean actionFromProjectScreen;
        VideoDownloadInfo downloadInfo;

        @Override
        public String toString() {
            // Gives a short marker instead of dereferencing a missing record.
            if (downloadInfo == null) {
                return "videoDownloadInfo == null";
            }
            return "HandlerActionObject{" +
                    "actionFromProjectScreen=" + actionFromProjectScreen +
                    ", videoDownloadInfo=" + downloadInfo.toString() +
                    '}';
        }
    }

    /**
     * arg1 of the -99 message becomes index. It is the position of the requested episode in the
     * list, or 0 when it was not found.
     */
    public interface PumpkinSeriesCallback {
        void onSeriesDataCallback(List<PumpkinSeries> list,int index);
    }

    /**
     * 初始化数据
     */
    public void asyncInit(InitParams params, Activity activity, AbstractGetPlaySourceCallback playSourceCallback) {
        // A null callback throws before any state is touched. A null params object or a zero movie
        // id only logs and returns, leaving the previous request's fields in place.
        if (playSourceCallback == null) {
            throw new NullPointerException();
        }

        if (params == null) {
            PkLog.d(TAG, "asyncInit方法 不能接受一个空的 initParams");
            return;
        }
        if (params.getMovieId() == 0) {
            PkLog.d(TAG, "asyncInit方法 不能接受一个空的 movieId");
            return;
        }
        PkLog.d(TAG, "初始化数据 参数 %%% " + params.toString());
        // When the same title is already being cast, nothing is loaded and the fields below keep
        // their earlier values.
        if (ProjectScreenManager.getInstance().isProjectScreenDoing() && ProjectScreenManager.getInstance().isSameMovie(params)) {
            playSourceCallback.projectScreening();
            return;
        }

        // Stored before the worker thread starts because the handler reads all three fields when
        // the posted message arrives.
        this.activity = activity;
        this.playSourceCallback = playSourceCallback;
        this.initParams = params;

        // false marks local playback. Casting-related paths pass true elsewhere.
        checkIsCacheFilm(params, false);
    }

    /**
     * 判断视频是否已缓存
     */
    private void checkIsCacheFilm(final InitParams params,final boolean actionFromProjectScreen) {
        // Each call starts one worker thread that posts exactly one message for the handler. The
        // download list and the file checks run off the main thread.
        PkLog.d(TAG, "checkIsCacheFilm #### " + params.toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Type -1 skips the local lookup completely and posts the caller's download state.
                // That usually leads to a server fetch, or to reuse of the stored URL result when
                // the state is 3.
                if (params.getMovieType() == -1) {
                    HandlerActionObject ao = new HandlerActionObject();
                    ao.actionFromProjectScreen = actionFromProjectScreen;
                    handler.obtainMessage(params.getMovieDownloadState(), ao).sendToTarget();
                    return;
                }

                List<VideoDownloadInfo> downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                // For movies only the first record with the same video_id decides. A finished
                // download whose file exists, whose length reaches getFileSize, and whose complete
                // time is still later than now posts 3. Any other matching record posts 2. No
                // match posts the caller's download state.
                if (params.getMovieType() == 1) {//电影
                    int action = params.getMovieDownloadState();
                    if (downloadInfoList != null && downloadInfoList.size() != 0) {
                        boolean hasDownloadFile = false;
                        for (VideoDownloadInfo downloadInfo : downloadInfoList) {
                            if (downloadInfo.video_id == params.getMovieId()) {
                                hasDownloadFile = true;
                                // Example: getFileSize says 100 MB but the file on disk is 99 MB.
                                // The length check fails, 2 is posted, and the title is loaded
                                // from the server.
                                if (downloadInfo.state == DownloadConstant.DOWNLOAD_FINISH &&
                                        downloadInfo.saveFile != null &&
                                        downloadInfo.saveFile.exists() &&
                                        downloadInfo.saveFile.length() >= downloadInfo.getFileSize() &&
                                        downloadInfo.movie_download_complete_time > System.currentTimeMillis()) {//说明是缓存文件
                                    //设置查看观影
                                    HandlerActionObject ao = new HandlerActionObject();
                                    ao.actionFromProjectScreen = actionFromProjectScreen;
                                    ao.downloadInfo = downloadInfo;

                                    // The record is marked as watched before the message is
                                    // posted, so the update happens on this worker thread.
                                    PumpkinGlobal.getInstance().mloadOperator.updateMovieSaw(downloadInfo.video_id);
                                    handler.obtainMessage(3, ao).sendToTarget();
                                } else {
                                    HandlerActionObject ao = new HandlerActionObject();
                                    ao.actionFromProjectScreen = actionFromProjectScreen;
                                    ao.downloadInfo = downloadInfo;
                                    handler.obtainMessage(2, ao).sendToTarget();
                                }
                                break;
                            }
                        }
                        if (!hasDownloadFile) {
                            //说明没有缓存
                            HandlerActionObject ao = new HandlerActionObject();
                            ao.actionFromProjectScreen = actionFromProjectScreen;
                            handler.obtainMessage(action, ao).sendToTarget();
                        }
                    } else {
                        //没有找到缓存电影
                        HandlerActionObject ao = new HandlerActionObject();
                        ao.actionFromProjectScreen = actionFromProjectScreen;
                        handler.obtainMessage(action, ao).sendToTarget();
                    }
                } else {
                    // Any type other than -1 and 1 takes the episode path. Records match by
                    // teleplay_episode_id. Unlike the movie path, a matching record that fails the
                    // checks does not stop the scan, and finding no usable file posts 1.
                    if (downloadInfoList != null && downloadInfoList.size() != 0) {
                        boolean hasDownloadFile = false;
                        for (VideoDownloadInfo downloadInfo : downloadInfoList) {

                            // The nonzero check keeps records with an episode id of 0 from
                            // matching a request that names no episode, so such requests always go
                            // to the server.
                            if (downloadInfo.teleplay_episode_id == params.getMovieSeriesId() && params.getMovieSeriesId() != 0) {
                                PkLog.d(TAG, "for循环对比 id " + downloadInfo.teleplay_episode_id + "&& " + params.getMovieSeriesId());
                                if (downloadInfo.state == DownloadConstant.DOWNLOAD_FINISH) {
                                    PkLog.d(TAG, " 对比缓存文件必要条件  " + (downloadInfo.saveFile != null) + (downloadInfo.saveFile != null && downloadInfo.saveFile.exists()) + (downloadInfo.saveFile != null && downloadInfo.saveFile.length() >= downloadInfo.getFileSize()) + ((downloadInfo.movie_download_complete_time > System.currentTimeMillis())) + " 文件 ... ");
                                    if (downloadInfo.saveFile != null &&
                                            downloadInfo.saveFile.exists() &&
                                            downloadInfo.saveFile.length() >= downloadInfo.getFileSize() &&
                                            downloadInfo.movie_download_complete_time > System.currentTimeMillis()) {//说明是缓存文件
                                        //设置查看观影
                                        HandlerActionObject ao = new HandlerActionObject();
                                        ao.actionFromProjectScreen = actionFromProjectScreen;
                                        ao.downloadInfo = downloadInfo;

                                        PumpkinGlobal.getInstance().mloadOperator.updateTeleplaySaw(downloadInfo.teleplay_episode_id);
                                        handler.obtainMessage(3, ao).sendToTarget();//标志缓存文件
                                        hasDownloadFile = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!hasDownloadFile) {
                            PkLog.d(TAG, "没有找到 " + params.getMovieSeriesId() + " 文件 ... ");
                            //没有缓存视频
                            HandlerActionObject ao = new HandlerActionObject();
                            ao.actionFromProjectScreen = actionFromProjectScreen;
                            handler.obtainMessage(1, ao).sendToTarget();//标志非缓存视频
                        }
                    } else {
                        //没有找到缓存电视剧
                        HandlerActionObject ao = new HandlerActionObject();
                        ao.actionFromProjectScreen = actionFromProjectScreen;
                        handler.obtainMessage(1, ao).sendToTarget();
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches the detail for a title or season, stores it, records the type in initParams, and
     * then picks one of three paths: the trailer, the movie URL, or an episode URL chosen from
     * seasons and history. The URL requests come back through getMoviePlayUrl's callback.
     */
    private void getMovieDetail2(final int movieId, final int season_id, final int series_id, final Activity activity, final AbstractGetPlaySourceCallback callback) {
        PkLog.d(TAG, "getMovieDetail" + movieId);
        RequestManager.get_movie(movieId, season_id, new ObserverCallback(activity) {
            @Override
            public void onSuccess(BaseEntity bean) {
                MovieDetailResult movieDetailResult = (MovieDetailResult) bean;
                onMovieDetailResult(movieDetailResult);
            }

            public void onMovieDetailResult(MovieDetailResult movieDetailResult) {
                if (movieDetailResult == null || (movieDetailResult.content == null && callback != null)) {
                    callback.onPlayError(movieId, null, ERROR_GET_MOVIE_DETAIL_DATA_IS_NULL);
                    return;
                }
                PkLog.d(TAG, "DataTransferStation.getInstance().setMovieDetail(movieDetailResult.content) ");
                // The detail is stored before any URL request because onMovieUrlResult and
                // buildPumpkinData read it from DataTransferStation rather than from this result.
                DataTransferStation.getInstance().setMovieDetail(movieDetailResult.content);
                int movie_type = movieDetailResult.content.getMovieType();
                initParams.setMovieType(movie_type);
                int seedStatus = movieDetailResult.content.seed_movie_status_int;
                int exchangeStatus = movieDetailResult.content.exchange_status_int;

                // A nonzero seed status without exchange status 1 plays the trailer. The
                // VideoDataContent carries only the MovieDetailEntity class, since getUserSeedInt
                // takes the detail from DataTransferStation. The return also skips the
                // recommendation request at the end.
                if (seedStatus != 0 && exchangeStatus != 1) {
                    VideoDataContent dataContent = new VideoDataContent();
                    dataContent.setCla(MovieDetailEntity.class);
                    getTrailerPlayUrl(movieDetailResult.content.trailler_id, activity, dataContent, callback);
                    return;
                }

                if (movie_type == 1) {//电影
                    getMoviePlayUrl(movieId, activity, callback, false);
                } else {
                    List<MovieDetailEntity.MovieSeasonEntity> movieSeasonEntities = movieDetailResult.content.movie_season_list;
                    if (movieSeasonEntities != null && movieSeasonEntities.size() > 0) {//存在季
                        PkLog.d(TAG, "存在季");
                        // With no season given, the first history row for this title decides, but
                        // only when it was saved as type 2. Its season and episode ids are looked
                        // up in the detail. If either is missing from the lists, no URL is
                        // requested.
                        if (season_id <= 0) {
                            //优先找历史记录
                            History history = null;
                            // LitePal query on the History table filtered by movie_id. Only the
                            // first returned row is used.
                            List<History> histories = LitePal.select().where("movie_id = ?", String.valueOf(movieId)).find(History.class);
                            if (histories != null && histories.size() > 0) {
                                history = histories.get(0);
                            }
                            if (history != null && history.movie_type == 2) {
                                for (int i = 0; i < movieSeasonEntities.size(); i++) {
                                    if (movieSeasonEntities.get(i).movie_id == history.movie_season_id) {
                                        DataTransferStation.getInstance().setNowServicePlaySeason(movieSeasonEntities.get(i));
                                        List<MovieDetailEntity.MovieSeriesEntity> movieSeriesEntities = movieSeasonEntities.get(i).movie_series_list;
                                        if (movieSeriesEntities != null && movieSeriesEntities.size() > 0) {
                                            for (int m = 0; m < movieSeriesEntities.size(); m++) {
                                                if (movieSeriesEntities.get(m).movie_id == history.movie_season_series_id) {
                                                    MovieDetailEntity.MovieSeriesEntity series = movieSeriesEntities.get(m);
                                                    DataTransferStation.getInstance().setNowServicePlaySeries(series);
                                                    getMoviePlayUrl(series.movie_id, activity, callback, false);
                                                    return;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            } else {//默认播放第一季第一集
                                // With no usable history, the first season's first episode is
                                // played. An empty episode list requests nothing.
                                DataTransferStation.getInstance().setNowServicePlaySeason(movieSeasonEntities.get(0));
                                List<MovieDetailEntity.MovieSeriesEntity> movieSeriesEntities = movieSeasonEntities.get(0).movie_series_list;
                                if (movieSeriesEntities != null && movieSeriesEntities.size() > 0) {
                                    MovieDetailEntity.MovieSeriesEntity series = movieSeriesEntities.get(0);
                                    DataTransferStation.getInstance().setNowServicePlaySeries(series);
                                    getMoviePlayUrl(series.movie_id, activity, callback, false);
                                }
                            }
                            // This return also skips the recommendation request at the end for
                            // calls that gave no season.
                            return;
                        } else {//指定播放某一季
                            // Finds the requested season, then requests a URL for every episode
                            // whose id equals series_id. The loop does not stop at the first
                            // match. The break ends the season search after the first matching
                            // season that has episodes.
                            for (int i = 0; i < movieSeasonEntities.size(); i++) {
                                if (movieSeasonEntities.get(i) != null && movieSeasonEntities.get(i).movie_id == season_id) {
                                    DataTransferStation.getInstance().setNowServicePlaySeason(movieSeasonEntities.get(i));
                                    List<MovieDetailEntity.MovieSeriesEntity> movieSeriesEntities = movieSeasonEntities.get(i).movie_series_list;
                                    if (movieSeriesEntities != null && movieSeriesEntities.size() > 0) {
                                        PkLog.d(TAG, "存在集 ");
                                        for (int m = 0; m < movieSeriesEntities.size(); m++) {
                                            MovieDetailEntity.MovieSeriesEntity series = movieSeriesEntities.get(m);
                                            if (series != null) {
                                                if (series.movie_id == series_id) {
                                                    DataTransferStation.getInstance().setNowServicePlaySeries(series);
                                                    getMoviePlayUrl(series.movie_id, activity, callback, false);
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        PkLog.d(TAG, "不存在季");
                        // A non-movie title with no seasons ends here with an error, and no URL
                        // request is made.
                        callback.onPlayError(movieId, null, ERROR_GET_MOVIE_PLAY_URL_SEASON_DATA_ARRAY_IS_NULL);
                    }
                }

                // Reached for movies and for calls with an explicit season. The end-of-play
                // recommendations are fetched when the seed status is 0 or the global VIP status
                // is 2.
                if (seedStatus == 0 || PumpkinGlobal.getInstance().vipStatus == 2) {
                    getRecommendMovieData2(movieId);
                }
            }

            @Override
            public void onFailed(String string) {
                // On detail failure the URL is still requested, preferring the episode id when one
                // was given. With no detail stored the error is reported instead, since
                // onMovieUrlResult would request the detail again.
                if (DataTransferStation.getInstance().getMovieDetail() == null) {
                    callback.onPlayError(movieId, null, ERROR_GET_MOVIE_DETAIL_DATA_IS_EXCEPTION);
                    return;
                }
                if (series_id > 0) {
                    getMoviePlayUrl(series_id, activity, callback, false);
                } else {
                    getMoviePlayUrl(movieId, activity, callback, false);
                }
            }

            // Same fallback as onFailed, but an empty detail reports ERROR_NET_ERROR.
            @Override
            public void onNetError(String tag) {
                super.onNetError(tag);
                if (DataTransferStation.getInstance().getMovieDetail() == null) {
                    callback.onPlayError(movieId, null, ERROR_NET_ERROR);
                    return;
                }
                if (series_id > 0) {
                    getMoviePlayUrl(series_id, activity, callback, false);
                } else {
                    getMoviePlayUrl(movieId, activity, callback, false);
                }
            }
        });
    }

    /**
     * 获取预告片播放地址数据
     */
    public void getTrailerPlayUrl(String trailer_id, final Activity activity, final VideoDataContent videoDataContent, final AbstractGetPlaySourceCallback callback) {
        // These fields are stored so that later handler work reports to this caller.
        this.activity = activity;
        this.playSourceCallback = callback;

        RequestManager.get_trailler_play_url(trailer_id, "HORIZONTAL", new ObserverCallback(trailer_id) {
            @Override
            public void onSuccess(BaseEntity bean) {
                TraillerPlayUrlEntity traillerPlayUrlEntity = (TraillerPlayUrlEntity) bean;
                onTrailerResult(traillerPlayUrlEntity);
            }

            public void onTrailerResult(TraillerPlayUrlEntity traillerPlayUrlEntity) {
                // Empty content ends silently: no callback is invoked, unlike the failure paths
                // below.
                if (traillerPlayUrlEntity == null || traillerPlayUrlEntity.content == null || traillerPlayUrlEntity.content.size() == 0) {
                    return;
                }
                // The response timestamp is handed to DateTools.verifyServerTime.
                DateTools.verifyServerTime(String.valueOf(traillerPlayUrlEntity.timestamp));

                List<TraillerPlayUrl> traillerPlayUrlList = traillerPlayUrlEntity.content;
                if (traillerPlayUrlList == null || traillerPlayUrlList.size() == 0) {
                    ExceptionErrorCollectManager.getInstance().collectError(new Exception("traillerPlayUrlList == null || traillerPlayUrlList.size() == 0"));
                    return;
                }
                // Only the first trailer entry's URL list is used.
                List<TraillerPlayUrlInfo> traillerPlayUrlInfos = traillerPlayUrlList.get(0).trailler_play_url;
                // With no remembered rate, the index goes to the last entry flagged default_rate 1
                // and that name becomes the remembered rate. Otherwise it goes to the last entry
                // named like the remembered rate, or to the final index. Example: remembered
                // "1080P" with names 720P, 1080P, 480P gives index 1, and remembered "4K" gives
                // index 2.
                String chipRate = chipRateManager.getDefaultChipRate();

                PumpkinDataSource dataSource = new PumpkinDataSource();
                LinkedHashMap<String, String> map = new LinkedHashMap<>();

                if (TextUtils.isEmpty(chipRate)) {
                    for (int i = 0; i < traillerPlayUrlInfos.size(); i++) {
                        if (traillerPlayUrlInfos.get(i).default_rate == 1) {
                            dataSource.currentUrlIndex = i;
                            chipRateManager.updateDefaultChipRate(traillerPlayUrlInfos.get(i).media_name);
                            PkLog.d(TAG, " 1 source.currentUrlIndex = " + (dataSource.currentUrlIndex));
                        }
                        // Keys are media_name plus "_" plus media_size, kept in list order. A
                        // repeated key keeps its first position but takes the later URL.
                        map.put(traillerPlayUrlInfos.get(i).media_name + "_" + traillerPlayUrlInfos.get(i).media_size, traillerPlayUrlInfos.get(i).media_url);
                    }
                } else {
                    boolean isHasChipRate = false;
                    for (int i = 0; i < traillerPlayUrlInfos.size(); i++) {
                        if (chipRate.equals(traillerPlayUrlInfos.get(i).media_name)) {
                            dataSource.currentUrlIndex = i;
                            PkLog.d(TAG, " 2 source.currentUrlIndex = " + (dataSource.currentUrlIndex));
                            isHasChipRate = true;
                        }
                        map.put(traillerPlayUrlInfos.get(i).media_name + "_" + traillerPlayUrlInfos.get(i).media_size, traillerPlayUrlInfos.get(i).media_url);
                    }
                    if (!isHasChipRate) {
                        dataSource.currentUrlIndex = (traillerPlayUrlInfos.size() - 1);
                    }
                }
                dataSource.setUrlMap(map);
                // idFlag -99 marks the data as a trailer. trailerId keeps the source id.
                dataSource.idFlag = -99;
                dataSource.trailerId = trailer_id;
                // Classes are compared by identity. A MovieDetailEntity first refreshes the seed
                // count. The two renew classes are filled and delivered directly, and any other
                // class delivers nothing.
                if (videoDataContent.getCla() == MovieDetailEntity.class) {
                    getUserSeedInt(dataSource, (BaseRenewVideoEntity) videoDataContent.getObj(), activity, callback);
                } else if (videoDataContent.getCla() == BaseRenewVideoEntity.class) {
                    BaseRenewVideoEntity entity = (BaseRenewVideoEntity) videoDataContent.getObj();
                    if (entity != null && callback != null) {
                        dataSource.title = entity.getMovie_name();
                        dataSource.movieDuration = entity.getMovieDuration();
                        entity.setPumpkinDataSource(dataSource);
                        callback.onPlayDataReady(entity);
                    }
                } else if (videoDataContent.getCla() == RenewCategoryDetail.class) {
                    RenewCategoryDetail entity = (RenewCategoryDetail) videoDataContent.getObj();
                    if (entity != null && callback != null) {
                        dataSource.title = entity.movie_name;
                        dataSource.movieDuration = entity.movie_duration;
                        entity.setPumpkinDataSource(dataSource);
                        callback.onPlayDataReady(entity);
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // Request failures use movie id 0 and the code
                // ERROR_GET_MOVIE_PLAY_URL_VOD_IS_NULL.
                callback.onPlayError(0, null, ERROR_GET_MOVIE_PLAY_URL_VOD_IS_NULL);
            }

            @Override
            public void onNetError(String tag) {
                super.onNetError(tag);
                callback.onPlayError(0, null, ERROR_NET_ERROR);
            }
        });

    }

    /**
     * The entity argument is not read here. Title, duration and the data source are applied to the
     * stored detail from DataTransferStation, and nothing is delivered when no detail is stored.
     */
    private void getUserSeedInt(final PumpkinDataSource dataSource, final BaseRenewVideoEntity entity, final Activity activity, final AbstractGetPlaySourceCallback callback) {
        PkLog.d(TAG, "getUserSeedInt");
        RequestManager.get_user_seed(new ObserverCallback(activity) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                UserSeedIntEntity seed = (UserSeedIntEntity) baseEntity;
                onSeedResult(seed);
            }

            // The seed count is refreshed before the data is delivered. If the seed request fails,
            // the data is delivered without refreshing the count.
            public void onSeedResult(UserSeedIntEntity seed) {
                if (seed != null) {
                    UserInfoGlobal.getInstance().setPumpkinSeedNum(seed.getContent());
                }
                MovieDetailEntity detailEntity = DataTransferStation.getInstance().getMovieDetail();
                if (detailEntity != null && callback != null) {
                    dataSource.title = detailEntity.movie_name;
                    dataSource.movieDuration = detailEntity.movie_duration;
                    detailEntity.setPumpkinDataSource(dataSource);
                    callback.onPlayDataReady(detailEntity);
                }
            }

            @Override
            public void onFailed(String error) {
                // A failed request still delivers the trailer, just without a new seed count.
                onSeedResult(null);
            }

            @Override
            public void onNetError(String tag) {
                super.onNetError(tag);
                onSeedResult(null);
            }
        });
    }

    /**
     * 获取预告片地址
     */
    public void getPreviewPlayUrl(final String trailerId, final Activity activity, final VideoDataContent videoDataContent, final AbstractGetPlaySourceCallback callback) {
        // Same stored fields as getTrailerPlayUrl, so later handler work goes to this caller.
        this.activity = activity;
        this.playSourceCallback = callback;

        RequestManager.get_prevue_play_url(trailerId, "HORIZONTAL", new ObserverCallback(activity) {
            @Override
            public void onSuccess(BaseEntity bean) {
                PrevuePlayUrlEntity prevuePlayUrlEntity = (PrevuePlayUrlEntity) bean;
                onPrevueResult(prevuePlayUrlEntity);
            }

            // Same rate selection as getTrailerPlayUrl. Only MovieDetailEntity and
            // BaseRenewVideoEntity are handled, and empty content ends silently, while a failed
            // request reports an error.
            public void onPrevueResult(PrevuePlayUrlEntity prevuePlayUrlEntity) {
                if (prevuePlayUrlEntity == null || prevuePlayUrlEntity.content == null || prevuePlayUrlEntity.content.size() == 0) {
                    return;
                }
                DateTools.verifyServerTime(String.valueOf(prevuePlayUrlEntity.timestamp));

                List<PrevuePlayUrl> traillerPlayUrlList = prevuePlayUrlEntity.content;
                if (traillerPlayUrlList == null || traillerPlayUrlList.size() == 0) {
                    return;
                }
                List<PrevuePlayUrlBean> previewPlayUrlBeens = traillerPlayUrlList.get(0).prevue_play_url;
                String chipRate = chipRateManager.getDefaultChipRate();

                PumpkinDataSource dataSource = new PumpkinDataSource();
                LinkedHashMap<String, String> map = new LinkedHashMap<>();

                if (TextUtils.isEmpty(chipRate)) {
                    for (int i = 0; i < previewPlayUrlBeens.size(); i++) {
                        if (previewPlayUrlBeens.get(i).default_rate == 1) {
                            dataSource.currentUrlIndex = i;
                            chipRateManager.updateDefaultChipRate(previewPlayUrlBeens.get(i).media_name);
                            PkLog.d(TAG, " 1 source.currentUrlIndex = " + (dataSource.currentUrlIndex));
                        }
                        map.put(previewPlayUrlBeens.get(i).media_name + "_" + previewPlayUrlBeens.get(i).media_size, previewPlayUrlBeens.get(i).media_url);
                    }
                } else {
                    boolean isHasChipRate = false;
                    for (int i = 0; i < previewPlayUrlBeens.size(); i++) {
                        if (chipRate.equals(previewPlayUrlBeens.get(i).media_name)) {
                            dataSource.currentUrlIndex = i;
                            PkLog.d(TAG, " 2 source.currentUrlIndex = " + (dataSource.currentUrlIndex));
                            isHasChipRate = true;
                        }
                        map.put(previewPlayUrlBeens.get(i).media_name + "_" + previewPlayUrlBeens.get(i).media_size, previewPlayUrlBeens.get(i).media_url);
                    }
                    if (!isHasChipRate) {
                        dataSource.currentUrlIndex = (previewPlayUrlBeens.size() - 1);
                    }
                }
                dataSource.setUrlMap(map);
                dataSource.idFlag = -99;
                dataSource.trailerId = trailerId;

                // The MovieDetailEntity branch reads the detail from DataTransferStation and makes
                // no seed request, unlike the trailer path.
                if (videoDataContent.getCla() == MovieDetailEntity.class) {
                    MovieDetailEntity detailEntity = DataTransferStation.getInstance().getMovieDetail();
                    if (detailEntity != null) {
                        dataSource.title = detailEntity.movie_name;
                        dataSource.movieDuration = detailEntity.movie_duration;
                        detailEntity.setPumpkinDataSource(dataSource);
                        callback.onPlayDataReady(detailEntity);
                    }
                } else if (videoDataContent.getCla() == BaseRenewVideoEntity.class) {
                    BaseRenewVideoEntity entity1 = (BaseRenewVideoEntity) videoDataContent.getObj();
                    if (entity1 != null) {
                        dataSource.title = entity1.getMovie_name();
                        dataSource.movieDuration = entity1.getMovieDuration();
                        entity1.setPumpkinDataSource(dataSource);
                        callback.onPlayDataReady(entity1);
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onPlayError(0, null, ERROR_GET_MOVIE_PLAY_URL_VOD_IS_NULL);
            }

            @Override
            public void onNetError(String tag) {
                super.onNetError(tag);
                callback.onPlayError(0, null, ERROR_NET_ERROR);
            }
        });
    }

    /**
     * 判断 getMovieUrl 方法返回的数据是否有效
     *
     * @return true - 无效 ，false - 有效
     */
    private boolean isMovieUrlInvalid(MovieUrlResult.MovieUrlEntity movieUrlEntity) {
        // A single bad entry marks the whole result invalid. Example: three rates where one
        // media_url is the literal text "null" gives true, and getMoviePlayUrl then reports
        // ERROR_GET_MOVIE_PLAY_URL_DATA_IS_NULL.
        if (movieUrlEntity == null || movieUrlEntity.movie_url_list == null || movieUrlEntity.movie_url_list.size() == 0) {
            return true;
        } else {
            for (int i = 0; i < movieUrlEntity.movie_url_list.size(); i++) {
                MovieUrlResult.MovieChipRateEntity chipRateEntity = movieUrlEntity.movie_url_list.get(i);
                if (chipRateEntity == null || TextUtils.isEmpty(chipRateEntity.media_url) || chipRateEntity.media_url.equals("null")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取视频地址接口
     */
    public void getMoviePlayUrl(final int movieId, final Activity activity, final AbstractGetPlaySourceCallback callback, final boolean actionFromProjectScreen, final boolean isFirstGet) {
        // actionFromProjectScreen sends the result to the casting data instead of the local
        // detail. isFirstGet skips the step that reconciles the result with the stored detail.
        PkLog.d(TAG, "getMoviePlayUrl " + movieId);
        // Reset for each new request so the previous title's thumbnail result does not carry over
        // until the new preview reports.
        isProcessThumb = true;
        this.activity = activity;
        this.playSourceCallback = callback;

        RequestManager.get_movie_url(movieId, new ObserverCallback(activity) {
            @Override
            public void onSuccess(BaseEntity bean) {
                MovieUrlResult movieUrlResult = (MovieUrlResult) bean;
                onMovieUrlResult(movieUrlResult);
            }

            public void onMovieUrlResult(MovieUrlResult movieUrlResult) {
                // An invalid response leaves the previously stored URL result and movieUrlResultId
                // untouched.
                if (movieUrlResult == null || movieUrlResult.content == null || isMovieUrlInvalid(movieUrlResult.content)) {
                    PkLog.d(TAG, "播放地址为 null ");
                    callback.onPlayError(movieId, null, ERROR_GET_MOVIE_PLAY_URL_DATA_IS_NULL);
                    return;
                }
                // Stored before handling because handleMovieUrl reads the list from
                // DataTransferStation and handleGetMoviePlayUrlError compares against
                // movieUrlResultId.
                DataTransferStation.getInstance().setMovieUrlResult(movieUrlResult);
                movieUrlResultId = movieId;
                // The client IP from the response is kept globally.
                PumpkinGlobal.getInstance().clientIp = movieUrlResult.content.p_client_ip;

                DateTools.verifyServerTime(String.valueOf(movieUrlResult.timestamp));
                if (!actionFromProjectScreen) {
                    if (!isFirstGet) {
                        // Without a stored detail the title is fetched again with season and
                        // episode 0. That request leads back here through its own URL request, and
                        // this result is not delivered.
                        if (DataTransferStation.getInstance().getMovieDetail() == null) {
                            ExceptionErrorCollectManager.getInstance().collectError(new Exception("DataTransferStation.getInstance().getMovieDetail() == null, recall methord getMovieDetail "));
                            getMovieDetail2(movieId, 0, 0, activity, callback);
                            return;
                        }
                        int movie_id = DataTransferStation.getInstance().getMovieDetail().movie_id;
                        // Every branch ends in handleMovieUrl. The first two also copy the matched
                        // movie id or episode id into initParams, so later steps use the title
                        // that is actually playing.
                        if (movieId == movie_id) {
                            initParams.setMovieId(DataTransferStation.getInstance().getMovieDetail().movie_id);
                            handleMovieUrl(movieId, false);
                        } else if (movieId == DataTransferStation.getInstance().getNowPlaySeries().getsId()) {
                            initParams.setMovieSeriesId(DataTransferStation.getInstance().getNowPlaySeries().getsId());
                            handleMovieUrl(movieId, false);
                        } else {
                            handleMovieUrl(movieId, false);
                        }
                    } else {
                        handleMovieUrl(movieId, false);
                    }
                } else {
                    // For casting, the result is stored on the casting data. The detail and
                    // episode come from DataTransferStation, or from the casting data when casting
                    // is active and the local copy is missing.
                    ProjectScreenManager.getInstance().getProjectScreenData().setMovieUrlResult(movieUrlResult);//存储movieUrlResult
                    InitParams params = ProjectScreenManager.getInstance().getProjectScreenParams().getInitParams();
                    if (isFirstGet) {
                        handleMovieUrl(movieId, true);
                    } else {
                        MovieDetailEntity movieDetailEntity;
                        if (ProjectScreenManager.getInstance().isProjectScreenDoing() && DataTransferStation.getInstance().getMovieDetail() == null) {
                            movieDetailEntity = ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail();
                        } else {
                            movieDetailEntity = DataTransferStation.getInstance().getMovieDetail();
                        }

                        PumpkinSeries nowPlaySeries;
                        if (ProjectScreenManager.getInstance().isProjectScreenDoing() && DataTransferStation.getInstance().getNowPlaySeries() == null) {
                            nowPlaySeries = ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeries();
                        } else {
                            nowPlaySeries = DataTransferStation.getInstance().getNowPlaySeries();
                        }

                        if (movieId == movieDetailEntity.movie_id) {
                            ProjectScreenManager.getInstance().getProjectScreenParams().getInitParams().setMovieId(movieDetailEntity.movie_id);
                            handleMovieUrl(movieId, true);
                        } else if (movieId == nowPlaySeries.getsId()) {
                            params.setMovieSeriesId(nowPlaySeries.getsId());
                            handleMovieUrl(movieId, true);
                        } else {
                            handleMovieUrl(movieId, true);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // Both failure kinds share one handler and differ only in the code reported.
                handleGetMoviePlayUrlError(movieId, actionFromProjectScreen, ERROR_GET_MOVIE_PLAY_URL_DATA_IS_EXCEPTION);
            }

            @Override
            public void onNetError(String tag) {
                super.onNetError(tag);
                handleGetMoviePlayUrlError(movieId, actionFromProjectScreen, ERROR_NET_ERROR);
            }
        });
    }

    /**
     * Shorthand that always performs the detail reconciliation (isFirstGet false).
     */
    public void getMoviePlayUrl(int movieId, final Activity activity, final AbstractGetPlaySourceCallback callback, final boolean actionFromProjectScreen) {
        getMoviePlayUrl(movieId, activity, callback, actionFromProjectScreen, false);
    }

    /**
     * The error code is reported when the last stored MovieUrlResult was fetched for another id.
     * Otherwise handleMovieUrl reuses the last MovieUrlResult still in DataTransferStation, and
     * reports ERROR_GET_MOVIE_PLAY_URL_DATA_ARRAY_IS_NULL when none is stored.
     */
    private void handleGetMoviePlayUrlError(int movieId, boolean actionFromProjectScreen, int code) {
        PkLog.d(TAG, "handleGetMoviePlayUrlError ### ");
        int movie_id = 0;
        int series_id = 0;
        // The ids are gathered from the local detail, or from the casting data when the request
        // came from casting. Each stays 0 when its source is missing.
        if (DataTransferStation.getInstance().getMovieDetail() != null) {
            if (!actionFromProjectScreen) {
                movie_id = DataTransferStation.getInstance().getMovieDetail().movie_id;
            } else {
                if (ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail() != null) {
                    movie_id = ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail().movie_id;
                }
            }
        }
        if (DataTransferStation.getInstance().getNowPlaySeries() != null) {
            if (!actionFromProjectScreen) {
                series_id = DataTransferStation.getInstance().getNowPlaySeries().getsId();
            } else if (ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeries() != null) {
                series_id = ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeries().getsId();
            }
        }
        // A failure for an id other than the last successful one cannot reuse a stored result, so
        // the code passed in is reported.
        if (movieId != movieUrlResultId) {
            playSourceCallback.onPlayError(movieId, null, code);
            return;
        }
        // Both branches reuse the stored URL result. A match with the current detail or episode
        // also syncs both ids into initParams first.
        if (movieId == movie_id || movieId == series_id) {
            initParams.setMovieId(movie_id);
            initParams.setMovieSeriesId(series_id);
            PkLog.d(TAG, "movieId == movie_id || movieId == series_id");
            handleMovieUrl(movieId, actionFromProjectScreen);
        } else {
            handleMovieUrl(movieId, actionFromProjectScreen);
        }
    }

    /**
     * 换集播放数据
     */
    public void getMoviePlayUrl(PumpkinSeries series, final Activity activity, final AbstractGetPlaySourceCallback callback, final boolean actionFromProjectScreen) {
        // The chosen episode becomes current both locally and on the casting data when casting. A
        // cached episode plays from the local file, and any other episode requests its URL.
        DataTransferStation.getInstance().setNowPlaySeries(series);
        if (actionFromProjectScreen) {
            ProjectScreenManager.getInstance().getProjectScreenData().setNowPlaySeries(series);
        }
        if (series.isCache()) {
            PkLog.d(TAG, "series.isCache() 查看缓存地址 ");
            getCacheMoviePlayUrl(series, actionFromProjectScreen);
        } else {
            getMoviePlayUrl(series.getsId(), activity, callback, actionFromProjectScreen);
        }
    }

    /**
     * 播放缓存视频
     */
    private void getCacheMoviePlayUrl(PumpkinSeries series, boolean actionFromProjectScreen) {
        // Runs only after some record shares the title's video_id. It then scans every record for
        // the same episode index, title and season. Each usable file is delivered and starts a
        // preview, and finding none gives no callback.
        PkLog.d(TAG, "getCacheMoviePlayUrl --  actionFromProjectScreen " + actionFromProjectScreen);
        if (series != null && series.isCache()) {
            List<VideoDownloadInfo> downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
            if (downloadInfoList != null && downloadInfoList.size() > 0) {
                for (int i = 0;i<downloadInfoList.size();i++){
                    if (downloadInfoList.get(i).video_id == initParams.getMovieId()){
                        for (VideoDownloadInfo info : downloadInfoList) {
                            PkLog.d(TAG, "VideoDownloadInfo === " + info.video_id + " xxx " + info.teleplay_episode_id + " xxx " + info.name + " ### number == " + info.teleplayIndex + "  seriesNo " + series.getsNo());
                            if (info.teleplayIndex == series.getsNo() && info.video_id == initParams.getMovieId() && info.season_id == initParams.getMovieSeasonId()) {
                                if (info.state == DownloadConstant.DOWNLOAD_FINISH &&
                                        info.saveFile != null &&
                                        info.saveFile.exists() &&
                                        info.saveFile.length() >= info.getFileSize() &&
                                        info.movie_download_complete_time > System.currentTimeMillis()) {//说明是缓存文件
                                    PumpkinCacheData cacheData = buildCacheData(info);
                                    if (actionFromProjectScreen) {
                                        // Casting stores the cache data on the casting side only.
                                        // Local playback stores it in DataTransferStation.
                                        ProjectScreenManager.getInstance().getProjectScreenData().setMovieDetail(cacheData);
                                    } else {
                                        DataTransferStation.getInstance().setMovieDetail(cacheData);
                                    }
                                    playSourceCallback.onPlayDataReady(cacheData);

                                    // The preview uses DataTransferStation's thumb URL. Its
                                    // callback overwrites isProcessThumb whenever it arrives.
                                    PreviewImageController.getInstance().startPreviewImage(DataTransferStation.getInstance().getThumbUrl(), new PreviewCallBack() {
                                        @Override
                                        public void processPreview(boolean isProcessThumb) {
                                            PkLog.d(TAG, "查看是否有缩略图 " + isProcessThumb);
                                            DataManager.this.isProcessThumb = isProcessThumb;
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Re-fetches the detail for the stored season, marks that season current, and stores the
     * detail. When a URL result is stored and the current episode is not cached, the data source
     * is rebuilt on the fresh detail from a reversed copy of the list. The episode list is then
     * built from this detail.
     */
    private void getMovieDetailForSeries(final Activity activity,final PumpkinSeriesCallback callback) {
        PkLog.d(TAG, "getMovieDetail2");
        // Without a prior asyncInit there is nothing to fetch and the series callback is never
        // called.
        if (initParams == null) {
            return;
        }
        RequestManager.get_movie(initParams.getMovieId(), initParams.getMovieSeasonId(), new ObserverCallback(activity) {
            @Override
            public void onSuccess(BaseEntity bean) {
                MovieDetailResult movieDetailResult = (MovieDetailResult) bean;
                onMovieDetailResult(movieDetailResult);
            }

            public void onMovieDetailResult(MovieDetailResult movieDetailResult) {
                if (movieDetailResult == null || movieDetailResult.content == null) {
                    return;
                }
                List<MovieDetailEntity.MovieSeasonEntity> movieSeasonEntities = movieDetailResult.content.movie_season_list;
                for (int i = 0; i < movieSeasonEntities.size(); i++) {
                    PkLog.d(TAG, "compare season_id " + initParams.getMovieSeasonId() + "  " + movieSeasonEntities.get(i).movie_id);
                    if (initParams.getMovieSeasonId() == movieSeasonEntities.get(i).movie_id) {
                        DataTransferStation.getInstance().setNowServicePlaySeason(movieSeasonEntities.get(i));
                        break;
                    }
                }
                // Storing the fresh detail replaces the one that carried the data source. That is
                // why the stored URL list is applied to it again below.
                DataTransferStation.getInstance().setMovieDetail(movieDetailResult.content);
                PkLog.d(TAG, "DataTransferStation.getInstance().getMovieUrlResult() != null" + (DataTransferStation.getInstance().getMovieUrlResult() != null));
                if (DataTransferStation.getInstance().getMovieUrlResult() != null && DataTransferStation.getInstance().getNowPlaySeries() != null && !DataTransferStation.getInstance().getNowPlaySeries().isCache()) {
                    List<MovieUrlResult.MovieChipRateEntity> movieChipRateEntities = DataTransferStation.getInstance().getMovieUrlResult().content.movie_url_list;
                    if (movieChipRateEntities != null && movieChipRateEntities.size() > 0) {
                        movieChipRateEntities = new ArrayList<>(movieChipRateEntities);
                        Collections.reverse(movieChipRateEntities);
                        BasePumpkinData data = buildPumpkinData(movieChipRateEntities, DataTransferStation.getInstance().getNowPlaySeries().getsId(), false);
                        DataTransferStation.getInstance().setMovieDetail(data);
                    }
                }
                createPumpkinSeriesList(movieDetailResult.content);
            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed detail request falls back to an episode list built only from downloads.
                createPumpkinSeriesList((MovieDetailEntity) null);
            }

            @Override
            public void onNetError(String tag) {
                super.onNetError(tag);
                createPumpkinSeriesList((MovieDetailEntity) null);
            }
        });
    }

    /**
     * Builds the episode list on a worker thread and posts it as a -99 message, with the selected
     * position in arg1.
     */
    private void createPumpkinSeriesList(final MovieDetailEntity movieDetail) {
        PkLog.d(TAG, "createPumpkinSeriesList");
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PumpkinSeries> series = new ArrayList<>();
                int seriesIndex = 0;
                // Without a detail only type 2 gets a list. Slots numbered 1 to tvsetsnumber come
                // from the first record of this title, and each slot is filled from a usable
                // download with that episode index. Example: 3 episodes with files for 1 and 3
                // gives three items, where item 2 carries only its number. Other types post
                // nothing.
                if (movieDetail == null) {
                    List<VideoDownloadInfo> downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    PkLog.d(TAG, "当前一共有 " + (downloadInfoList != null ? downloadInfoList.size() : 0) + " 个缓存文件");
                    int movieType = initParams.getMovieType();
                    PkLog.d(TAG, "查看 电影类型 " + movieType);
                    if (movieType == 2) {//电视剧没有更多数据，则必然是缓存文件数据
                        if (downloadInfoList != null && downloadInfoList.size() > 0) {
                            for (int i = 0; i < downloadInfoList.size(); i++) {
                                if (downloadInfoList.get(i).video_id == initParams.getMovieId()) {
                                    int totalSeriesNumber = downloadInfoList.get(i).tvsetsnumber;
                                    PkLog.d(TAG, "查看 该电视剧线上总集数 " + totalSeriesNumber);
                                    for (int m = 0; m < totalSeriesNumber; m++) {
                                        PumpkinSeries item = new PumpkinSeries();
                                        for (VideoDownloadInfo info : downloadInfoList) {
                                            PkLog.d(TAG, "VideoDownloadInfo === " + info.video_id + " xxx " + info.teleplay_episode_id + " xxx " + info.name + " ### number == " + info.teleplayIndex);
                                            // containsSeries checks the items already added, so an
                                            // episode id already placed in an earlier slot is not
                                            // used again.
                                            if (info.teleplayIndex == (m + 1) && info.video_id == initParams.getMovieId() && info.season_id == initParams.getMovieSeasonId() &&
                                                    info.state == DownloadConstant.DOWNLOAD_FINISH &&
                                                    info.saveFile != null &&
                                                    info.saveFile.exists() &&
                                                    info.saveFile.length() >= info.getFileSize() &&
                                                    info.movie_download_complete_time > System.currentTimeMillis() &&
                                                    !containsSeries(series, info.teleplay_episode_id)) {

                                                item.setsId(info.teleplay_episode_id);
                                                item.setName(info.name);
                                                item.setCache(true);

                                                PkLog.d(TAG, "准备setSeriesId " + info.teleplay_episode_id + " 被查找的 seriesId " + initParams.getMovieSeriesId());
                                                // When the file is the requested episode, its slot
                                                // becomes the selected index and the record scan for
                                                // this slot stops.
                                                if (initParams.getMovieSeriesId() == info.teleplay_episode_id) {
                                                    selectedSeriesNumber = info.teleplayIndex;
                                                    PkLog.d(TAG, "默认选中的集数 == " + selectedSeriesNumber);
                                                    seriesIndex = m;
                                                    break;
                                                }
                                            }
                                        }
                                        item.setsNo(m + 1);
                                        series.add(item);
                                    }
                                    break;
                                }
                            }
                        }
                        handler.obtainMessage(-99,seriesIndex,0,series).sendToTarget();
                    }
                    return;
                }
                // A null download list is replaced by an empty one, so every online episode is
                // simply uncached.
                List<VideoDownloadInfo> downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                if (downloadInfoList == null) {
                    downloadInfoList = new ArrayList<>();
                }
                List<MovieDetailEntity.MovieSeasonEntity> movieSeasonEntities = DataTransferStation.getInstance().getMovieDetail().movie_season_list;
                if (movieSeasonEntities != null && movieSeasonEntities.size() > 0) {
                    for (int i = 0; i < movieSeasonEntities.size(); i++) {
                        // The current season is read from DataTransferStation on each pass and
                        // matched against the detail's seasons by getsEid.
                        PumpkinSeason season = DataTransferStation.getInstance().getNowPlaySeason();
                        if (season != null) {
                            if (movieSeasonEntities.get(i).movie_id == season.getsEid()) {
                                List<MovieDetailEntity.MovieSeriesEntity> seriesEntities = movieSeasonEntities.get(i).movie_series_list;
                                if (seriesEntities != null && seriesEntities.size() > 0) {
                                    for (int m = 0; m < seriesEntities.size(); m++) {
                                        PumpkinSeries item = new PumpkinSeries(seriesEntities.get(m).movie_id, seriesEntities.get(m).movie_number, seriesEntities.get(m).movie_number_str);
                                        for (VideoDownloadInfo info : downloadInfoList) {
                                            // An episode is marked cached only when a usable
                                            // download of the same title, season and episode
                                            // exists. The selected index is set only for such a
                                            // cached episode, so a requested episode without a
                                            // file leaves index 0.
                                            if (info.video_id == initParams.getMovieId() && info.season_id == initParams.getMovieSeasonId() && seriesEntities.get(m).movie_id == info.teleplay_episode_id &&
                                                    info.state == DownloadConstant.DOWNLOAD_FINISH &&
                                                    info.saveFile != null &&
                                                    info.saveFile.exists() &&
                                                    info.saveFile.length() >= info.getFileSize() &&
                                                    info.movie_download_complete_time > System.currentTimeMillis()) {
                                                item.setCache(true);
                                                if (initParams.getMovieSeriesId() == info.teleplay_episode_id) {
                                                    seriesIndex = m;
                                                }
                                                break;
                                            }
                                        }
                                        series.add(item);
                                    }
                                    handler.obtainMessage(-99,seriesIndex,0,series).sendToTarget();
                                    return;
                                }
                            }
                        }
                    }
                }
                // With no matching season or no episodes, an empty list is posted with index 0.
                handler.obtainMessage(-99,0,0,series).sendToTarget();
            }
        }).start();
    }

    /**
     * A null callback is ignored. The request uses the activity stored by the last entry call.
     */
    public void instancePumpkinSeriesList(final PumpkinSeriesCallback callback){
        if (callback == null){
            return;
        }
        this.seriesCallback = callback;
        getMovieDetailForSeries(activity, callback);
    }

    /**
     * Linear scan by episode id. An empty or null list contains nothing.
     */
    private boolean containsSeries(List<PumpkinSeries> seriesList, int seriesId) {
        if (seriesList == null || seriesList.size() == 0) {
            return false;
        }
        for (int i = 0; i < seriesList.size(); i++) {
            if (seriesList.get(i).getsId() == seriesId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the rate index the same way as getTrailerPlayUrl, then titles the source from the
     * detail. The source is attached to the detail, which is stored locally or on the casting data
     * and returned. The detail comes from the casting data only when casting is active and the
     * request came from casting.
     */
    private BasePumpkinData buildPumpkinData(List<MovieUrlResult.MovieChipRateEntity> movieChipRateEntities, int series_id, boolean actionFromProjectScreen) {
        String chipRate = chipRateManager.getDefaultChipRate();

        PumpkinDataSource source = new PumpkinDataSource();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        if (TextUtils.isEmpty(chipRate)) {
            for (int i = 0; i < movieChipRateEntities.size(); i++) {
                if (movieChipRateEntities.get(i).default_rate == 1) {
                    source.currentUrlIndex = i;
                    chipRateManager.updateDefaultChipRate(movieChipRateEntities.get(i).media_name);
                    PkLog.d(TAG, " 1 source.currentUrlIndex = " + (source.currentUrlIndex));
                }
                map.put(movieChipRateEntities.get(i).media_name + "_" + movieChipRateEntities.get(i).media_size, movieChipRateEntities.get(i).media_url);
            }
        } else {
            boolean isHasChipRate = false;
            for (int i = 0; i < movieChipRateEntities.size(); i++) {
                if (chipRate.equals(movieChipRateEntities.get(i).media_name)) {
                    source.currentUrlIndex = i;
                    PkLog.d(TAG, " 2 source.currentUrlIndex = " + (source.currentUrlIndex));
                    isHasChipRate = true;
                }
                map.put(movieChipRateEntities.get(i).media_name + "_" + movieChipRateEntities.get(i).media_size, movieChipRateEntities.get(i).media_url);
            }
            if (!isHasChipRate) {
                source.currentUrlIndex = (movieChipRateEntities.size() - 1);
            }
        }
        source.setUrlMap(map);

        MovieDetailEntity movieDetailEntity;
        if (ProjectScreenManager.getInstance().isProjectScreenDoing() && actionFromProjectScreen) {
            movieDetailEntity = ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail();
        } else {
            movieDetailEntity = DataTransferStation.getInstance().getMovieDetail();
        }

        // Season and episode names start empty, so a missing current season or episode drops out
        // of the title instead of adding text.
        String season_name = "";
        String series_name = "";
        if (DataTransferStation.getInstance().getNowPlaySeason() != null) {
            season_name = DataTransferStation.getInstance().getNowPlaySeason().getName();
        }
        if (DataTransferStation.getInstance().getNowPlaySeries() != null) {
            series_name = DataTransferStation.getInstance().getNowPlaySeries().getName();
        }
        // Movies use the detail's name and id. Other types join name, season name (when
        // movie_season_is_show is 1) and episode name with no separator. idFlag is the current
        // episode id, or 0 when there is none.
        if (movieDetailEntity.movie_type == 1) {//电影
            source.title = movieDetailEntity.movie_name;
            source.idFlag = movieDetailEntity.movie_id;
        } else {
            if (movieDetailEntity.movie_season_is_show == 1) {
                source.title = movieDetailEntity.movie_name + season_name + series_name;
            } else {
                source.title = movieDetailEntity.movie_name + series_name;
            }
            source.idFlag = DataTransferStation.getInstance().getNowPlaySeries() != null ? DataTransferStation.getInstance().getNowPlaySeries().getsId() : 0;
        }
        source.movieDuration = movieDetailEntity.movie_duration;
        movieDetailEntity.setPumpkinDataSource(source);

        if (actionFromProjectScreen) {
            PkLog.d(TAG, "actionFromProjectScreen = true");
            ProjectScreenManager.getInstance().getProjectScreenData().setMovieDetail(movieDetailEntity);
        } else {
            PkLog.d(TAG, "actionFromProjectScreen = false");
            DataTransferStation.getInstance().setMovieDetail(movieDetailEntity);
        }

        return movieDetailEntity;
    }

    private void handleMovieUrl(int movieId, boolean isProjectScreening) {
        // AppInitializer.yz() is called at the start of every hand-off.
        AppInitializer.yz();
        PkLog.d(TAG, " handle movieId = " + movieId + " " + isProjectScreening);
        // No stored result means nothing can be reused, for example after the first URL request
        // failed.
        if (DataTransferStation.getInstance().getMovieUrlResult() == null) {
            PkLog.d(TAG, " handle movieId = " + movieId + " DataTransferStation.getInstance().getMovieUrlResult() == null ");
            playSourceCallback.onPlayError(movieId, null, ERROR_GET_MOVIE_PLAY_URL_DATA_ARRAY_IS_NULL);
            return;
        }
        List<MovieUrlResult.MovieChipRateEntity> movieChipRateEntities = DataTransferStation.getInstance().getMovieUrlResult().content.movie_url_list;
        if (movieChipRateEntities != null && movieChipRateEntities.size() > 0) {
            // Reverses a copy of the chip-rate list held in DataTransferStation, so the stored
            // list keeps the server order. currentUrlIndex and the url map are then built on the
            // reversed order.
            movieChipRateEntities = new ArrayList<>(movieChipRateEntities);
            Collections.reverse(movieChipRateEntities);
            // Data is delivered first and the preview starts afterwards. The preview callback
            // later sets isProcessThumb.
            BasePumpkinData data = buildPumpkinData(movieChipRateEntities, movieId, isProjectScreening);
            playSourceCallback.onPlayDataReady(data);

            PreviewImageController.getInstance().startPreviewImage(DataTransferStation.getInstance().getThumbUrl(), new PreviewCallBack() {
                @Override
                public void processPreview(boolean isProcessThumb) {
                    PkLog.d(TAG, String.valueOf("查看是否有缩略图 " + isProcessThumb));
                    DataManager.this.isProcessThumb = isProcessThumb;
                }
            });
        } else {
            playSourceCallback.onPlayError(movieId, null, ERROR_GET_MOVIE_PLAY_URL_DATA_ARRAY_IS_NULL);
        }
    }

    /**
     * Checks only the first dot named end_subtitles_start_position. Positions are in milliseconds
     * and are divided by 1000 before comparing with the dot time and the duration. Example: dot
     * 5400 and lastPosition 5,401,000 give 5401, which fires when below the duration and while
     * still allowed.
     */
    public void listenerPlayProgress(long currentPosition, long lastPosition, int currentWhich, boolean actionFromProjectScreen) {
        // Each title triggers at most once: after publishing, isRecommended short-circuits every
        // later call.
        if (DataTransferStation.getInstance().isRecommended()) {
            return;
        }
        if (!DataTransferStation.getInstance().hasRecommend()) {
            return;
        }
        List<MovieUrlResult.MovieDotEntity> dotEntities = DataTransferStation.getInstance().getMovieUrlResult().content.movie_url_dot;
        for (int i = 0; i < dotEntities.size(); i++) {
            String name = dotEntities.get(i).movie_url_dot_name;
            long time = dotEntities.get(i).movie_url_dot_time;
            if (name != null && name.equals("end_subtitles_start_position")) {
                if (lastPosition / 1000 >= time && lastPosition / 1000 < DataTransferStation.getInstance().getPumpkinDataInterface(currentWhich).getMovieDuration()) {
                    if (recommendAllowed) {
                        publishRecommendData2();
                    }
                    return;
                }
                // The current-position check ignores recommendAllowed. A successful publish sets
                // the recommended flag, which stops later calls at the top.
                if (currentPosition / 1000 >= time && currentPosition / 1000 < DataTransferStation.getInstance().getPumpkinDataInterface(currentWhich).getMovieDuration()) {
                    publishRecommendData2();
                }
                return;
            }
        }
    }

    /**
     * Cleared by the first successful publish. Nothing in this class sets it back, so only a new
     * manager instance starts with true again.
     */
    private boolean recommendAllowed = true;

    private void publishRecommendData2() {
        PkLog.d(TAG, "publishRecommendData() ");
        RecommendMovieList content = DataTransferStation.getInstance().getRecommendMovieList();
        // An empty or missing list publishes nothing, and both flags stay as they were, so a later
        // progress call can try again.
        if (content != null && content.content != null && content.content.size() > 0) {
            recommendAllowed = false;
            DataTransferStation.getInstance().setRecommended(true);
            PkLog.d(TAG, "publishRecommendData() confirm");
            if (progressServiceListener != null) {
                progressServiceListener.onPlayingRecommend(content);
            }
        }
    }

    /**
     * Stores the list in DataTransferStation for listenerPlayProgress. A failure only logs, so
     * with no list no recommendation is shown.
     */
    private void getRecommendMovieData2(int movie_id) {
        PkLog.d(TAG, "getRecommendMovieData() ");
        RequestManager.get_play_end_recommend_movies(movie_id, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity bean) {
                RecommendMovieList recommendMovieList = (RecommendMovieList) bean;
                onRecommendResult(recommendMovieList);
            }

            public void onRecommendResult(RecommendMovieList recommendMovieList) {
                DataTransferStation.getInstance().setRecommendMovieList(recommendMovieList);
            }

            @Override
            public void onFailed(String errorMsg) {
                PkLog.e(TAG, "mRecommendMovieList onFailed:" + errorMsg);
            }

        });
    }

    /**
     * Builds playback data from a download record alone. The single map entry maps "rate_sizeM" to
     * the local path, with integer division. Example: 524,288,000 bytes gives 500, so the key is
     * "rate_500M".
     */
    private PumpkinCacheData buildCacheData(VideoDownloadInfo downloadInfo) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(downloadInfo.getChipRate() + "_" + downloadInfo.getFileSize() / 1024 / 1024 + "M", downloadInfo.getFullDir());
        PumpkinDataSource source = new PumpkinDataSource(map);
        source.isCacheFilm = true;

        PumpkinCacheData cacheData = new PumpkinCacheData();
        cacheData.setMovieId(downloadInfo.video_id);
        cacheData.setMovieDuration(downloadInfo.movielength);
        cacheData.setMovieName(downloadInfo.name);
        // is_type 1 is treated as a movie. Any other type also builds a season and an episode from
        // the record and makes them current, so the episode views work without server data.
        if (downloadInfo.is_type == 1) {
            source.title = downloadInfo.name;
            source.idFlag = downloadInfo.video_id;
            source.movieDuration = downloadInfo.movielength;
        } else {
            cacheData.setMovie_season_is_show(downloadInfo.movie_season_is_show);
            if (downloadInfo.movie_season_is_show == 1) {
                // The title is the record's name, then the season name when shown, then the
                // episode index wrapped in the 第/集 text.
                source.title = downloadInfo.name + downloadInfo.season_name + "第" + downloadInfo.teleplayIndex + "集";
            } else {
                source.title = downloadInfo.name + "第" + downloadInfo.teleplayIndex + "集";
            }
            source.idFlag = downloadInfo.teleplay_episode_id;
            source.movieDuration = downloadInfo.movielength;

            MovieDetailEntity.MovieSeasonEntity season = new MovieDetailEntity.MovieSeasonEntity();
            season.movie_id = downloadInfo.season_id;
            season.movie_season_now_number = downloadInfo.season_number;
            season.movie_season_now_number_str = downloadInfo.season_name;
            season.movie_total_number = downloadInfo.tvsetsnumber;
            season.movie_update_number = downloadInfo.updateTvsetsnumber;
            season.movie_name = downloadInfo.season_name;
            DataTransferStation.getInstance().setNowServicePlaySeason(season, downloadInfo.tvsetsnumber);

            MovieDetailEntity.MovieSeriesEntity series = new MovieDetailEntity.MovieSeriesEntity();
            series.movie_id = downloadInfo.teleplay_episode_id;
            series.movie_number = downloadInfo.teleplayIndex;
            series.movie_number_str = "第" + downloadInfo.teleplayIndex + "集";
            series.movie_duration = downloadInfo.movielength;
            DataTransferStation.getInstance().setNowServicePlaySeries(series);
        }
        cacheData.setMovieType(downloadInfo.is_type);
        cacheData.setPumpkinDataSource(source);
        return cacheData;
    }

    /**
     * 传递投屏数据
     */
    public void transferProjectScreenData() {
        // Local state is copied to the casting data. When both the cache data and the detail carry
        // a source, the detail is set second and wins.
        if (DataTransferStation.getInstance().getPumpkinCacheData() != null && DataTransferStation.getInstance().getPumpkinCacheData().getPumpkinDataSource() != null) {
            ProjectScreenManager.getInstance().getProjectScreenData().setMovieDetail(DataTransferStation.getInstance().getPumpkinCacheData());
        }
        if (DataTransferStation.getInstance().getMovieDetail() != null && DataTransferStation.getInstance().getMovieDetail().getPumpkinDataSource() != null) {
            ProjectScreenManager.getInstance().getProjectScreenData().setMovieDetail(DataTransferStation.getInstance().getMovieDetail());
        }

        MovieDetailEntity.MovieSeasonEntity season = DataTransferStation.getInstance().getNowServicePlaySeason();
        MovieDetailEntity.MovieSeriesEntity series = DataTransferStation.getInstance().getNowServicePlaySeries();
        // A season with an episode list is copied as is. One without a list, as built by
        // buildCacheData, is copied with its total episode count.
        if (DataTransferStation.getInstance().getNowServicePlaySeason() != null) {
            if (DataTransferStation.getInstance().getNowServicePlaySeason().movie_series_list != null) {
                ProjectScreenManager.getInstance().getProjectScreenData().setNowServicePlaySeason(DataTransferStation.getInstance().getNowServicePlaySeason());
            } else {
                ProjectScreenManager.getInstance().getProjectScreenData().setNowServicePlaySeason(DataTransferStation.getInstance().getNowServicePlaySeason(), DataTransferStation.getInstance().getNowServicePlaySeason().movie_total_number);
            }
        }
        // The episode is copied even when it is null, clearing the casting side's episode.
        ProjectScreenManager.getInstance().getProjectScreenData().setNowServicePlaySeries(DataTransferStation.getInstance().getNowServicePlaySeries());
    }

    /**
     * Cancels the preview download and clears DataTransferStation. Dropping the static reference
     * makes the next getInstance build a new manager, while this object keeps its own fields.
     */
    public void release() {
        previewImageController.cancelDownloadPreviewImage();
        DataTransferStation.getInstance().release();

        if (instance != null) {
            instance = null;
        }
    }

    public void setOnProgressServiceListener(OnProgressServiceListener listener) {
        this.progressServiceListener = listener;
    }

    /**
     * Static checks over a title's DemandMovieType list, keyed on getGoods_paid_type.
     */
    public static class Util {

        public static boolean hasTypeData(List<DemandMovieType> movieTypeList) {
            return movieTypeList != null && movieTypeList.size() != 0;
        }

        /**
         * true only for a non-empty list where every non-null type is R or S, ignoring case. Null
         * types are skipped. Example: [R, S] gives true, [R, X] gives false, and an empty list
         * gives false.
         */
        public static boolean support(List<DemandMovieType> movieTypeList) {
            boolean isSupport = false;
            if (hasTypeData(movieTypeList)) {
                for (int i = 0; i < movieTypeList.size(); i++) {
                    String type = movieTypeList.get(i).getGoods_paid_type();
                    if (type != null && !type.toUpperCase().equals("R") && !type.toUpperCase().equals("S")) {
                        return isSupport;
                    }
                }
                isSupport = true;
            }
            return isSupport;
        }

        /**
         * Returns the first entry whose type equals goods_paid_type exactly (case-sensitive), or
         * null when none does.
         */
        public static DemandMovieType getType(List<DemandMovieType> movieTypeList, String goods_paid_type) {
            DemandMovieType type = null;
            boolean hasData = false;
            for (int i = 0; i < movieTypeList.size(); i++) {
                type = movieTypeList.get(i);
                String typeStr = type.getGoods_paid_type();
                if (typeStr != null && typeStr.equals(goods_paid_type)) {
                    hasData = true;
                    break;
                }
            }
            return hasData ? type : null;
        }

        /**
         * A single entry gives true only for exactly "R". Several entries give false when any is
         * "S" and true otherwise. An empty list also takes the several-entry path and returns
         * true, and a null list returns false.
         */
        public static boolean isOnlySupportPayVod(List<DemandMovieType> movieTypeList) {
            boolean isR = false;
            if (movieTypeList != null) {
                if (movieTypeList.size() == 1) {
                    return movieTypeList.get(0).getGoods_paid_type() != null && movieTypeList.get(0).getGoods_paid_type().equals("R") ?
                            true : isR;
                } else {
                    for (int i = 0; i < movieTypeList.size(); i++) {
                        if (movieTypeList.get(i).getGoods_paid_type().equals("S")) {
                            return isR;
                        }
                    }
                    isR = true;
                }
            }
            return isR;
        }
    }

    /**
     * Base class for callers. It gives projectScreening a no-op default, so only data-ready and
     * error handling have to be written.
     */
    public abstract static class AbstractGetPlaySourceCallback implements OnGetPlaySourceListener.OnInitListener {
        /**
         * Set only by the int constructor. Nothing in this class reads it.
         */
        int code;

        public AbstractGetPlaySourceCallback() {

        }

        public AbstractGetPlaySourceCallback(int code) {
            this.code = code;
        }

        @Override
        public void projectScreening() {

        }
    }

    // cla 决定预告片地址获取后的处理分支（MovieDetailEntity / BaseRenewVideoEntity / RenewCategoryDetail）
    // obj 为对应的数据对象，设置数据源后回调给调用者
    public static class VideoDataContent {
        /**
         * getTrailerPlayUrl compares this with == against class literals, so a subclass of a
         * listed class matches no branch.
         */
        private Class cla;
        private Object obj;

        public Class getCla() {
            return cla;
        }

        public void setCla(Class cla) {
            this.cla = cla;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }
    }
}
