/*
 * Converts movie data between the detail, download and favorite entity shapes, records download
 * start, end, error and interruption statistics, and parses socket and MQTT JSON payloads into
 * request objects. The three download-log methods share state through the LoginUserManager and
 * PumpkinGlobal singletons: getStartDownloadLogData opens a session and creates the global
 * DownloadLogCollect, while getEndDownloadLogData or getIsKillEndDownloadLogData later read the
 * saved URL, times and sizes to compute totals. The isStartDownload flag pairs each start with one
 * end. The cache lookups read every VideoDownloadInfo row from LitePal and check that the saved
 * file is still on disk.
 */
package com.galderen.movie.utils;

import android.os.NetworkOnMainThreadException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.galderen.movie.R;
import com.galderen.movie.entity.commentdetail.CommentDetailHeadEntity;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.home.HomeDailyRecommendEntity;
import com.galderen.movie.entity.lobbylist.LobbyListEntity;
import com.galderen.movie.entity.projectionscreen.DeviceEntity;
import com.galderen.movie.entity.projectionscreen.ProjectionScreenRequest;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
import com.galderen.movie.entity.scan.ScanLoginEntity;
import com.galderen.movie.entity.scan.ScanLoginRequest;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.entity.videodetail.MovieUrlResult;
import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.pumpkinplayer.service.pcdn.PumpkinPcdnManager;
import com.galderen.movie.user.bean.MyMovieCommentBean;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.vclog.logCollect.DownloadLogCollect;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Stateless helpers except for the shared dateFormat and the singleton fields written by the
 * download-log methods; every member is static.
 */
public class DataUtils {
    private final static String TAG = "DataUtils";

    /**
     * 下载的url
     */
    public static final String KEY_URL = "URL";
    /**
     * Asset page loaded from the APK assets; the three MSG_LOCATION_* values are distinct codes 0
     * to 2 for the start, finish and stop stages.
     */
    public static final String URL_H5LOCATION = "file:///android_asset/location.html"; //定位Html 页面
    public static final int MSG_LOCATION_START = 0;
    public static final int MSG_LOCATION_FINISH = 1;
    public static final int MSG_LOCATION_STOP = 2;

    /**
     * 转换视频下载信息
     *
     * @param movieDetailEntity
     * @param seasonEntity
     * @param seriesEntity
     * @param downloadInfo
     * @return
     */
    public static VideoDownloadInfo getVideoDownloadInfo(MovieDetailEntity movieDetailEntity, MovieDetailEntity.MovieSeasonEntity seasonEntity, MovieDetailEntity.MovieSeriesEntity seriesEntity, MovieDetailEntity.MovieDownloadEntity downloadInfo, List<MovieUrlResult.MovieDotEntity> productMovieList) {
        // Builds a fresh download record. For a movie (movie_type 1), seasonEntity and
        // seriesEntity are never read and may be null. For any other type, both must be non-null
        // and movie_season_list must be set, or a NullPointerException is thrown.
        VideoDownloadInfo videoDownloadInfo = new VideoDownloadInfo();
        // 影片的 id
        videoDownloadInfo.video_id = movieDetailEntity.movie_id;
        // 电影还是电视剧
        if (movieDetailEntity.movie_type == 1) {
            // Movies use zero for episode index and both episode counts, so code that reads these
            // counters sees no episodes.
            videoDownloadInfo.teleplayIndex = 0;
            videoDownloadInfo.tvsetsnumber = 0;
            videoDownloadInfo.updateTvsetsnumber = 0;

            videoDownloadInfo.movielength = movieDetailEntity.movie_duration;
            PkLog.i(TAG, "movieDetailEntity.movie_duration is  " + movieDetailEntity.movie_duration);
        } else {
            // 季数 id
            videoDownloadInfo.season_id = seasonEntity.movie_id;
            // 集数 id
            videoDownloadInfo.teleplay_episode_id = seriesEntity.movie_id;
            // 单集为第几集
            videoDownloadInfo.teleplayIndex = seriesEntity.movie_number;
            PkLog.i(TAG, "seriesEntity.movie_number is  " + seriesEntity.movie_number);
            // 总集数
            videoDownloadInfo.tvsetsnumber = seasonEntity.movie_total_number;
            // 总更新集数
            videoDownloadInfo.updateTvsetsnumber = seasonEntity.movie_update_number;
            // 季数总数
            videoDownloadInfo.season_counts = movieDetailEntity.movie_season_list.size();
            // 第几季
            videoDownloadInfo.season_number = seasonEntity.movie_season_now_number;
            // 缩略图
            videoDownloadInfo.teleplay_episode_image_url = seriesEntity.movie_image_url;
            // 视频名字
            videoDownloadInfo.season_name = seasonEntity.movie_name;
            // 剧集长度(单位：秒)
            videoDownloadInfo.movielength = seriesEntity.movie_duration;
            //是否显示剧集名
            videoDownloadInfo.movie_season_is_show = movieDetailEntity.movie_season_is_show;

            PkLog.i(TAG, "seriesEntity.movie_duration is  " + seriesEntity.movie_duration);
        }

        // 电影名字
        videoDownloadInfo.name = movieDetailEntity.movie_name;
        // vip标记 是否VIP影片
        videoDownloadInfo.vipMovie = 1;
        videoDownloadInfo.is_type = movieDetailEntity.movie_type;
        // 电影缩略图
        videoDownloadInfo.movieImageUrl = movieDetailEntity.movie_download_image_url;
        // 电影英文名
        videoDownloadInfo.language = movieDetailEntity.movie_name_english;
        // 电影上映年份
        videoDownloadInfo.year = movieDetailEntity.movie_year;
        // 电影导演
        videoDownloadInfo.director = movieDetailEntity.movie_director;
        // 电影演员
        videoDownloadInfo.actor = movieDetailEntity.movie_actor;
        // 电影片区
        videoDownloadInfo.area = movieDetailEntity.movie_country;
        // 电影简介
        videoDownloadInfo.content = movieDetailEntity.movie_desc;
        // 恐怖状态指数
        videoDownloadInfo.terrorismIndex = movieDetailEntity.movie_dark;
        //是否收藏
        videoDownloadInfo.isCollect = movieDetailEntity.is_user_favorite == 0 ? false : true;

        // The media URL and the cid/ckey pair are copied from the chosen download entry, so the
        // caller decides the quality by picking downloadInfo.
        videoDownloadInfo.download_url = downloadInfo.media_url;
        videoDownloadInfo.extra_c = downloadInfo.media_cid;
        videoDownloadInfo.extra_k = downloadInfo.media_ckey;

        //清晰度(码率)
        videoDownloadInfo.chipRate = downloadInfo.media_resolution;
        PkLog.i(TAG, "downloadInfo.downloadUrl:" + videoDownloadInfo.download_url);
        PkLog.i(TAG, "productMovieList.downloadCid:" + videoDownloadInfo.extra_c + "   productMovieList.downloadCKey:" + videoDownloadInfo.extra_k);

        videoDownloadInfo.has_saw = 0;
        // The starting state depends on the network at creation time. On Wi-Fi the item waits in
        // the queue; on anything else it is parked until the network changes.
        if (NetworkUtil.isWifiDataEnable(PumpkinGlobal.getInstance().mContext)) {
            videoDownloadInfo.state = DownloadConstant.DOWNLOAD_WAITTING;
        } else {
            //移动网络时,停止添加到下载队列
            videoDownloadInfo.state = DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET;
        }
        PkLog.i(TAG, "LoginUserManager.getInstance().moviePathType:" + LoginUserManager.getInstance().moviePathType);
        // The storage location type is taken from the logged-in user's current setting, so a later
        // change to that setting does not touch records that already exist.
        videoDownloadInfo.moviePathType = LoginUserManager.getInstance().moviePathType;

        // Scans the dot markers for the two subtitle positions; other names are ignored and a
        // later duplicate overwrites an earlier one. A null or empty list leaves both positions at
        // their defaults, and a marker with a null name throws.
        if (productMovieList != null && productMovieList.size() > 0) {
            for (MovieUrlResult.MovieDotEntity entity : productMovieList) {
                if (entity.movie_url_dot_name.equals("start_subtitles_end_position")) {
                    videoDownloadInfo.movie_start_subtitles_end_position = entity.movie_url_dot_time;
                } else if (entity.movie_url_dot_name.equals("end_subtitles_start_position")) {
                    videoDownloadInfo.movie_end_subtitles_start_position = entity.movie_url_dot_time;
                }
            }
        }
        return videoDownloadInfo;
    }

    /**
     * Rebuilds a minimal MovieDetailEntity from a stored download so the detail screen can show
     * offline content. A download state of 3 marks a finished file and 2 marks one still in
     * progress.
     */
    public static MovieDetailEntity getMovieDetailEntity(VideoDownloadInfo videoDownloadInfo) {
        PkLog.i("IIII", "mDetailEntity.movie_id13:" + videoDownloadInfo.video_id);
        MovieDetailEntity movieDetailEntity = new MovieDetailEntity();
        movieDetailEntity.movie_id = videoDownloadInfo.video_id;
        PkLog.i("IIII", "mDetailEntity.movie_id14:" + movieDetailEntity.movie_id);
        // 电影还是电视剧
        if (videoDownloadInfo.is_type == 1) {
            // 电影名字
            movieDetailEntity.movie_name = videoDownloadInfo.name;
            // 剧集长度(单位：秒)
            movieDetailEntity.movie_duration = videoDownloadInfo.movielength;
            if (videoDownloadInfo.getState() == DownloadConstant.DOWNLOAD_FINISH) {
                movieDetailEntity.movie_download_state = 3;
            } else {
                movieDetailEntity.movie_download_state = 2;
            }
        } else {
            // 电影名字
            movieDetailEntity.movie_name = videoDownloadInfo.name;
            //是否显示剧集名
            movieDetailEntity.movie_season_is_show = videoDownloadInfo.movie_season_is_show;

            // The season and series objects come from the entity's own factory methods, so they
            // are inner instances tied to movieDetailEntity and movieSeasonEntity.
            MovieDetailEntity.MovieSeasonEntity movieSeasonEntity = movieDetailEntity.getMovieSeasonEntity();
            // 季 id
            movieSeasonEntity.movie_id = videoDownloadInfo.season_id;
            // 电影名字
            movieSeasonEntity.movie_name = videoDownloadInfo.season_name;
            // 总集数
            movieSeasonEntity.movie_total_number = videoDownloadInfo.tvsetsnumber;
            // 总更新集数
            movieSeasonEntity.movie_update_number = videoDownloadInfo.updateTvsetsnumber;
            // 第几季
            movieSeasonEntity.movie_season_now_number = videoDownloadInfo.season_number;
            // 集
            // 集数 id
            MovieDetailEntity.MovieSeriesEntity movieSeriesEntity = movieSeasonEntity.getMovieSeriesEntity();
            movieSeriesEntity.movie_id = videoDownloadInfo.teleplay_episode_id;
            // 集数
            movieSeriesEntity.movie_number_str = PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.cache_teleplay_episode_number, "" + videoDownloadInfo.teleplayIndex);
            movieSeriesEntity.movie_number = videoDownloadInfo.teleplayIndex;
            // 缩略图
            movieSeriesEntity.movie_image_url = videoDownloadInfo.teleplay_episode_image_url;
            // 剧集长度(单位：秒)
            movieSeriesEntity.movie_duration = videoDownloadInfo.movielength;
            if (videoDownloadInfo.getState() == DownloadConstant.DOWNLOAD_FINISH) {
                movieSeriesEntity.movie_download_state = 3;
            } else {
                movieSeriesEntity.movie_download_state = 2;
            }
            // 集列表集合
            movieSeasonEntity.movie_series_list = new ArrayList<MovieDetailEntity.MovieSeriesEntity>();

            // Fills the season with updateTvsetsnumber entries, and only the downloaded episode
            // carries real data. Placeholders get id 0 and a 1-based number. Example:
            // updateTvsetsnumber 5 and teleplayIndex 3 give slots numbered 1, 2, 3, 4, 5, and slot
            // 3 (index 2) is the real episode. If teleplayIndex is 0 or larger than the count, the
            // real episode is not added.
            for (int i = 0; i < videoDownloadInfo.updateTvsetsnumber; i++) {
                if (i == videoDownloadInfo.teleplayIndex - 1) {
                    movieSeasonEntity.movie_series_list.add(movieSeriesEntity);
                } else {
                    MovieDetailEntity.MovieSeriesEntity movieSeriesEntity1 = movieSeasonEntity.getMovieSeriesEntity();
                    // 集数 id
                    movieSeriesEntity1.movie_id = 0;
                    // 集数
                    movieSeriesEntity1.movie_number_str = PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.cache_teleplay_episode_number, "" + (i + 1));
                    // 排序用
                    movieSeriesEntity1.movie_number = i + 1;

                    movieSeasonEntity.movie_series_list.add(movieSeriesEntity1);
                }

            }

            // 季集合
            movieDetailEntity.movie_season_list = new ArrayList<MovieDetailEntity.MovieSeasonEntity>();
            // The rebuilt entity always has exactly one season, the downloaded one.
            movieDetailEntity.movie_season_list.add(movieSeasonEntity);
        }
        PkLog.i(TAG, "videoDownloadInfo.vipMovie:" + videoDownloadInfo.vipMovie);
        // 电影还是电视剧
        movieDetailEntity.movie_type = videoDownloadInfo.is_type;

        // 电影缩略图
        movieDetailEntity.movie_download_image_url = videoDownloadInfo.movieImageUrl;
        // 电影英文名
        movieDetailEntity.movie_name_english = videoDownloadInfo.language + "";
        // 电影上映年份
        movieDetailEntity.movie_year = videoDownloadInfo.year + "";
        // 电影导演
        movieDetailEntity.movie_director = videoDownloadInfo.director + "";
        // 电影演员
        movieDetailEntity.movie_actor = videoDownloadInfo.actor + "";
        // 电影片区
        movieDetailEntity.movie_country = videoDownloadInfo.area + "";
        // 电影简介
        movieDetailEntity.movie_desc = videoDownloadInfo.content + "";
        PkLog.i(TAG, "is_type is  " + videoDownloadInfo.is_type);
        // 恐怖状态指数
        movieDetailEntity.movie_dark = videoDownloadInfo.terrorismIndex;

        return movieDetailEntity;
    }

    /**
     * Copies the detail fields a favorite row stores. The image comes from movie_image_url, not
     * from the download image used for download records.
     */
    public static Favorite getFavorite(MovieDetailEntity movieDetailEntity) {
        Favorite favorite = new Favorite();
        // 影片的 id
        favorite.movie_id = movieDetailEntity.movie_id;
        // 电影名字
        favorite.movie_name = movieDetailEntity.movie_name;
        // 电影缩略图
        favorite.movie_image_url = movieDetailEntity.movie_image_url;
        // 电影英文名
        favorite.movie_name_english = movieDetailEntity.movie_name_english;
        // 电影新鲜词
        favorite.movie_title = movieDetailEntity.movie_title;
        // 电影导演
        favorite.movie_director = movieDetailEntity.movie_director;
        // 电影演员
        favorite.movie_actor = movieDetailEntity.movie_actor;
        // 恐怖状态指数
        favorite.movie_dark = movieDetailEntity.movie_dark;
        // 电影片区
        favorite.movie_country = movieDetailEntity.movie_country;
        // 电影上映年
        favorite.movie_year = movieDetailEntity.movie_year;
        // 电影简介
        favorite.movie_desc = movieDetailEntity.movie_desc;
        // 电影时长
        favorite.movie_duration = movieDetailEntity.movie_duration;
        // 电影类型
        favorite.movie_type = movieDetailEntity.movie_type;
        return favorite;
    }

    /**
     * Same mapping for a category item; the horizontal picture string is used as the image, and
     * there is no English name or darkness index to copy.
     */
    public static Favorite getFavorite(RenewCategoryDetail dailyRecommendEntity) {
        Favorite favorite = new Favorite();
        // 影片的 id
        favorite.movie_id = dailyRecommendEntity.movie_id;
        // 电影名字
        favorite.movie_name = dailyRecommendEntity.movie_name;
        // 电影缩略图
        favorite.movie_image_url = dailyRecommendEntity.movie_horizontal_pic_str;
        // 电影新鲜词
        favorite.movie_title = dailyRecommendEntity.movie_title;
        // 电影导演
        favorite.movie_director = dailyRecommendEntity.movie_director;
        // 电影演员
        favorite.movie_actor = dailyRecommendEntity.movie_actor;
        // 电影片区
        favorite.movie_country = dailyRecommendEntity.movie_country;
        // 电影上映年
        favorite.movie_year = dailyRecommendEntity.movie_year;
        // 电影简介
        favorite.movie_desc = dailyRecommendEntity.movie_desc;
        // 电影时长
        favorite.movie_duration = dailyRecommendEntity.movie_duration;

        favorite.movie_type = dailyRecommendEntity.movie_type;
        return favorite;
    }


    /**
     * The home-recommend, lobby, comment-detail, my-comment and preview converters below fill only
     * id, image and type. All other Favorite fields stay at their defaults.
     */
    public static Favorite getHomeDailyRecommendFavorite(HomeDailyRecommendEntity homeDailyRecommendEntity) {
        Favorite favorite = new Favorite();
        // 影片的 id
        favorite.movie_id = homeDailyRecommendEntity.movie_id;
        // 电影缩略图
        favorite.movie_image_url = homeDailyRecommendEntity.movie_image_url;
        // 电影类型
        favorite.movie_type = homeDailyRecommendEntity.movie_type;
        return favorite;
    }


    public static Favorite getCommentFavorite(LobbyListEntity lobbyListEntity) {
        Favorite favorite = new Favorite();
        // 影片的 id
        favorite.movie_id = lobbyListEntity.movieId;
        // 电影缩略图
        favorite.movie_image_url = lobbyListEntity.moviePicStr;
        // 电影类型
        favorite.movie_type = lobbyListEntity.movieType;
        return favorite;
    }

    public static Favorite getCommentDetailFavorite(CommentDetailHeadEntity commentDetailHeadEntity) {
        Favorite favorite = new Favorite();
        // 影片的 id
        favorite.movie_id = commentDetailHeadEntity.movieId;
        // 电影缩略图
        favorite.movie_image_url = commentDetailHeadEntity.moviePicStr;
        // 电影类型
        favorite.movie_type = commentDetailHeadEntity.movieType;
        return favorite;
    }

    public static Favorite getCommentFavorite(MyMovieCommentBean.ContentBean contentBean) {
        Favorite favorite = new Favorite();
        // 影片的 id
        favorite.movie_id = contentBean.getMovieId();
        // 电影缩略图
        favorite.movie_image_url = contentBean.getMoviePicStr();
        // 电影类型
        favorite.movie_type = contentBean.getMovieType();
        return favorite;
    }


    /**
     * Preview items use the cover image URL, while getFavorite for the same RenewCategoryDetail
     * type uses the horizontal picture.
     */
    public static Favorite getSplendidPreviewFavorite(RenewCategoryDetail detail) {
        Favorite favorite = new Favorite();
        // 影片的 id
        favorite.movie_id = detail.movie_id;
        // 电影缩略图
        favorite.movie_image_url = detail.movie_cover_image_url;
        // 电影类型
        favorite.movie_type = detail.movie_type;
        return favorite;
    }


    /**
     * 记录添加到下载队列时的信息
     *
     * @param movieId
     * @param fileSize
     */
    public static void getStartDownloadLogData(final String movieId, final int fileSize, final String downloadUrl, File saveFile) {
        // Runs only when no session is open. Clearing isStartDownload here and setting it again in
        // getEndDownloadLogData ensures a second start before an end is ignored, so the first
        // start's time and size are kept.
        if (LoginUserManager.getInstance().isStartDownload) {
            LoginUserManager.getInstance().isStartDownload = false;

            // Replaces the global collector, so any unsaved record from an earlier session is
            // dropped from PumpkinGlobal.
            PumpkinGlobal.getInstance().downloadLogCollect = new DownloadLogCollect();
            // Saved so that the end and kill paths can ask the download operator for this URL's
            // current size.
            LoginUserManager.getInstance().downloadUrl = downloadUrl;
            // 获取开始下载时系统时间
            LoginUserManager.getInstance().startDownloadTime = SystemClock.elapsedRealtime();
            // 初始化下载数据大小
            LoginUserManager.getInstance().startDownloadSize = fileSize;
            PkLog.d(TAG, "LoginUserManager.getInstance().startDownloadSize:" + LoginUserManager.getInstance().startDownloadSize);

            // A pending channel category is consumed once: it is copied into downloadCategoryID
            // and reset to 100. With no pending value (still 100), the category is set to -4.
            if (LoginUserManager.getInstance().ChannelCategoryID != 100) {
                LoginUserManager.getInstance().downloadCategoryID = LoginUserManager.getInstance().ChannelCategoryID;
                LoginUserManager.getInstance().ChannelCategoryID = 100;
            } else {
                LoginUserManager.getInstance().downloadCategoryID = -4;
            }
            PkLog.d(TAG, "LoginUserManager.getInstance().startDownloadSize:" + LoginUserManager.getInstance().startDownloadSize);

            // 获取当前使用CDN地址
            Thread connectCDN = new Thread(new Runnable() {
                @Override
                public void run() {
                    setDownloadCDNJ2(downloadUrl);
                }
            });
            connectCDN.start();
            // Seeds the end size with the start size, so a session read before any progress shows
            // zero transferred.
            LoginUserManager.getInstance().endDownloadSize = fileSize;
            // Network code "1" means mobile only, "0" means Wi-Fi and "2" means neither.
            if (NetworkUtil.isOnlyMobileType(PumpkinGlobal.getInstance().mContext)) {
                PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "1";
            } else if (NetworkUtil.isWifiDataEnable(PumpkinGlobal.getInstance().mContext)) {
                PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "0";
            } else //设置网络
            {
                PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "2";
            }

            PumpkinGlobal.getInstance().downloadLogCollect.movieId_a_7 = movieId;
            PumpkinGlobal.getInstance().downloadLogCollect.movieUrl_a_8 = downloadUrl;
            // Wall times use the log server's timestamp, while the speed calculation uses the
            // elapsedRealtime values.
            PumpkinGlobal.getInstance().downloadLogCollect.downloadStartTime_a_9 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
            // This value is a placeholder; getEndDownloadLogData replaces it with the file path
            // and model when both are available.
            PumpkinGlobal.getInstance().downloadLogCollect.storagaPath_a_14 = LoginUserManager.getInstance().moviePathType + "";
            PumpkinGlobal.getInstance().downloadLogCollect.downloadSource_a_6 = "0";
        }
    }

    // 获取当前使用CDN地址
    public static void setDownloadCDNJ2(final String downloadUrl) {
        // A null URL leaves J2 unchanged. A "file:" URL is recorded as localhost without a lookup.
        if (downloadUrl != null) {
            if (downloadUrl.startsWith("file:")) {
                LoginUserManager.getInstance().J2 = "localhost";
            } else {
                try {
                    URL url = new URL(downloadUrl);
                    // getByName blocks on DNS, so this must run off the main thread. Any failure,
                    // including a malformed URL or an unknown host, stores "" instead of leaving
                    // an older address in place.
                    InetAddress address = InetAddress.getByName(url.getHost());
                    PkLog.d(TAG, "address is " + address.toString());
                    LoginUserManager.getInstance().J2 = address.getHostAddress();
                } catch (NetworkOnMainThreadException e) {
                    e.printStackTrace();
                    LoginUserManager.getInstance().J2 = "";
                } catch (Exception e) {
                    e.printStackTrace();
                    LoginUserManager.getInstance().J2 = "";
                    PkLog.d(TAG, "exception is happened");
                }
            }
            PkLog.d(TAG, "downloadUrl is " + downloadUrl + " cdn ip  is " + LoginUserManager.getInstance().J2);

        }
    }

    /**
     * 记录下载完成时的信息
     */
    public static void getEndDownloadLogData(File saveFile, String ProductModel) {

        // Runs only while a session is open, and reopens the gate at once so the next
        // getStartDownloadLogData call starts a new session.
        if (!LoginUserManager.getInstance().isStartDownload) {
            LoginUserManager.getInstance().isStartDownload = true;
            // 获取下载完成时系统时间
            LoginUserManager.getInstance().endDownloadTime = SystemClock.elapsedRealtime();

            PkLog.d(TAG, "LoginUserManager.getInstance().endDownloadSize:" + LoginUserManager.getInstance().endDownloadSize);
            // The size at the start of this method is discarded; the operator's current figure for
            // the saved URL is used instead.
            LoginUserManager.getInstance().endDownloadSize = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfo(LoginUserManager.getInstance().downloadUrl);
            PkLog.d(TAG, "LoginUserManager.getInstance().endDownloadSize1:" + LoginUserManager.getInstance().endDownloadSize);

            // Math.abs keeps the totals non-negative. Elapsed time is raised to at least 1000 ms,
            // so short sessions do not inflate the speed. Example: 2,048,000 size units over 500
            // ms is treated as 1000 ms, giving 2048000*1000/1000/1024 = 2000 per second.
            long downloadTotalSize = Math.abs(LoginUserManager.getInstance().endDownloadSize - LoginUserManager.getInstance().startDownloadSize);
            int allDownloadTime = (int) Math.abs(LoginUserManager.getInstance().endDownloadTime - LoginUserManager.getInstance().startDownloadTime);
            int averageSpeed = (int) Math.abs(downloadTotalSize * 1000D / (allDownloadTime < 1000 ? 1000 : allDownloadTime) / 1024D);
            //设置CDN地址
            if (PumpkinGlobal.getInstance().downloadLogCollect != null) {
                if (LoginUserManager.getInstance().J2 == null) {
                    PumpkinGlobal.getInstance().downloadLogCollect.cdnIp_a_1 = "";
                } else {
                    PumpkinGlobal.getInstance().downloadLogCollect.cdnIp_a_1 = LoginUserManager.getInstance().J2;
                }

                PumpkinGlobal.getInstance().downloadLogCollect.downloadEndTime_a_10 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
                // 设置下载状态是否成功
                if (downloadTotalSize > 0) {
                    if (PumpkinPcdnManager.getInstance().isXunleiP2pDownloadStatus()) {
                        PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "2";
                    } else {
                        PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "1";
                    }

                } else {
                    PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "0";
                }
                PumpkinGlobal.getInstance().downloadLogCollect.downloadAverageSpeed_a_13 = averageSpeed + "";
                // 设置下载数据大小
                PumpkinGlobal.getInstance().downloadLogCollect.downloadDataAmount_a_12 = (downloadTotalSize / 1024) + "";

                // 设置下载文件存储位置
                if (saveFile != null && !TextUtils.isEmpty(ProductModel)) {
                    PumpkinGlobal.getInstance().downloadLogCollect.storagaPath_a_14 = saveFile.getAbsolutePath() + "|" + ProductModel;
                }

                // The record is saved first, and then the interim snapshot written by
                // getIsKillEndDownloadLogData is removed so it is not used again.
                PumpkinGlobal.getInstance().downloadLogCollect.save();
                //将xml中原始下载数据清空
                SPUtils.getInstance().deleteData("DOWNLOAD_LOG_DATA");
            }
        }
    }

    /**
     * 记录下载出错时的信息
     */
    public static void getErrorDownloadLogData(int type_id, final String downloadUrl) {
        // Opens a separate one-shot record for a failed download without touching the
        // isStartDownload session. The final local keeps the background thread writing to this
        // instance even if the global field is replaced later.
        PumpkinGlobal.getInstance().downloadLogCollect = new DownloadLogCollect();
        final DownloadLogCollect errorLogCollect = PumpkinGlobal.getInstance().downloadLogCollect;
        if (NetworkUtil.isOnlyMobileType(PumpkinGlobal.getInstance().mContext)) {
            PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "1";
        } else if (NetworkUtil.isWifiDataEnable(PumpkinGlobal.getInstance().mContext)) {
            PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "0";
        } else//设置网络
        {
            PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "2";
        }

        PumpkinGlobal.getInstance().downloadLogCollect.downloadSource_a_6 = "0";
        // type_id is logged in the movie-id field as text.
        PumpkinGlobal.getInstance().downloadLogCollect.movieId_a_7 = type_id + "";
        PumpkinGlobal.getInstance().downloadLogCollect.movieUrl_a_8 = downloadUrl;
        // Start and end get the same server timestamp, and amount and speed are zero, because
        // nothing was transferred.
        PumpkinGlobal.getInstance().downloadLogCollect.downloadStartTime_a_9 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
        // 获取下载完成时系统时间
        PumpkinGlobal.getInstance().downloadLogCollect.downloadEndTime_a_10 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
        // 设置下载状态是否成功
        PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "0";
        // 设置下载数据大小
        PumpkinGlobal.getInstance().downloadLogCollect.downloadDataAmount_a_12 = 0 + "";
        PumpkinGlobal.getInstance().downloadLogCollect.downloadAverageSpeed_a_13 = 0 + "";
        // 设置下载文件存储位置
        PumpkinGlobal.getInstance().downloadLogCollect.storagaPath_a_14 = "";

        // The record is saved only inside the thread, after the host lookup. A null URL starts no
        // thread, so nothing is saved here.
        if (downloadUrl != null) {
            Thread setCdn = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (downloadUrl.startsWith("file:")) {
                        errorLogCollect.cdnIp_a_1 = "localhost";
                    } else {
                        try {
                            URL url = new URL(downloadUrl);
                            if (url != null) {
                                InetAddress address = InetAddress.getByName(url.getHost());
                                PkLog.d(TAG, "address is " + address.toString());
                                if (address.getHostAddress() != null) {
                                    errorLogCollect.cdnIp_a_1 = address.getHostAddress();
                                } else {
                                    errorLogCollect.cdnIp_a_1 = "";
                                }
                            } else {
                                errorLogCollect.cdnIp_a_1 = "";
                            }

                        } catch (NetworkOnMainThreadException e) {
                            e.printStackTrace();
                            errorLogCollect.cdnIp_a_1 = "";
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (errorLogCollect != null) {
                                errorLogCollect.cdnIp_a_1 = "";
                            }
                            PkLog.d(TAG, "exception is happened");

                        }
                    }
                    // Saving after the lookup, not before, means the stored row includes the
                    // resolved address or "" on failure.
                    errorLogCollect.save();
                }
            });
            setCdn.start();
        }
    }

    /**
     * 如果在下载列表退出下载时，更新杀进程信息
     *
     * @param fileSize
     */
    public static void getIsKillEndDownloadLogData(int fileSize) {
        // Takes an interim snapshot while a session is open but leaves isStartDownload unchanged,
        // so a later getEndDownloadLogData can still close the session.
        if (!LoginUserManager.getInstance().isStartDownload) {
            // 获取下载完成时系统时间
            LoginUserManager.getInstance().endDownloadTime = SystemClock.elapsedRealtime();
            // fileSize is overwritten at once by the operator's figure, so the argument is only
            // logged.
            LoginUserManager.getInstance().endDownloadSize = fileSize;
            PkLog.d(TAG, "LoginUserManager.getInstance().endDownloadSize2:" + LoginUserManager.getInstance().endDownloadSize);
            LoginUserManager.getInstance().endDownloadSize = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfo(LoginUserManager.getInstance().downloadUrl);
            PkLog.d(TAG, "LoginUserManager.getInstance().endDownloadSize:" + LoginUserManager.getInstance().endDownloadSize);

            // Unlike the end path there is no Math.abs on the size difference, so a smaller
            // current size gives a negative total, status "0" and a negative amount. Elapsed time
            // is still raised to at least 1000 ms before the speed is computed.
            long downloadTotalSize = LoginUserManager.getInstance().endDownloadSize - LoginUserManager.getInstance().startDownloadSize;
            int allDownloadTime = (int) (LoginUserManager.getInstance().endDownloadTime - LoginUserManager.getInstance().startDownloadTime);
            allDownloadTime = allDownloadTime < 1000 ? 1000 : allDownloadTime;
            int averageSpeed = (int) Math.abs(downloadTotalSize * 1000D / allDownloadTime / 1024D);
            PkLog.i(TAG, "averageSpeed is " + averageSpeed + "LoginUserManager.getInstance().startDownloadSize:" + LoginUserManager.getInstance().startDownloadSize);
            PkLog.i(TAG, "LoginUserManager.getInstance().startDownloadTime:" + LoginUserManager.getInstance().startDownloadTime);
            PkLog.i(TAG, "allDownloadTime is " + allDownloadTime + "LoginUserManager.getInstance().endDownloadTime:" + LoginUserManager.getInstance().endDownloadTime);
            PkLog.i(TAG, "LoginUserManager.getInstance().downloadCategoryID is " + LoginUserManager.getInstance().downloadCategoryID);
            if (PumpkinGlobal.getInstance().downloadLogCollect != null) {
                //设置CDN地址
                if (LoginUserManager.getInstance().J2 == null) {
                    PumpkinGlobal.getInstance().downloadLogCollect.cdnIp_a_1 = "";
                } else {
                    PumpkinGlobal.getInstance().downloadLogCollect.cdnIp_a_1 = LoginUserManager.getInstance().J2;
                }
                PumpkinGlobal.getInstance().downloadLogCollect.downloadEndTime_a_10 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
                // 设置下载状态是否成功
                if (downloadTotalSize > 0) {
                    // xunlei success
                    if (PumpkinPcdnManager.getInstance().isXunleiP2pDownloadStatus()) {
                        PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "2";
                    } else {
                        PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "1";
                    }
                } else {
                    PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "0";
                }
                PumpkinGlobal.getInstance().downloadLogCollect.downloadAverageSpeed_a_13 = averageSpeed + "";
                // 设置下载数据大小
                PumpkinGlobal.getInstance().downloadLogCollect.downloadDataAmount_a_12 = (downloadTotalSize / 1024) + "";

                // The snapshot goes to SharedPreferences instead of the database, under the key
                // that getEndDownloadLogData deletes once it saves the final record.
                SPUtils.getInstance().saveObject("DOWNLOAD_LOG_DATA", PumpkinGlobal.getInstance().downloadLogCollect);
            }
        }
    }

    /**
     * Created on the first call and shared by all later ones. formatUTC is synchronized because
     * SimpleDateFormat holds mutable state and the pattern is changed on every call.
     */
    private static SimpleDateFormat dateFormat;

    /**
     * An empty or null pattern falls back to "yyyy-MM-dd HH:mm:ss". The method returns "NULL" only
     * if the formatter could not be built, for example when the first pattern is invalid. Output
     * uses the device's default time zone.
     */
    public static synchronized String formatUTC(long time_long, String strPattern) {
        String strReturn = "NULL";

        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }

        if (null == dateFormat) {
            try {
                dateFormat = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            dateFormat.applyPattern(strPattern);

        if (dateFormat != null)
            strReturn = dateFormat.format(time_long);

        return strReturn;
    }

    //支付失败
    public static void sendPayFailed(String requestOrderID, int orderState) {
        // Reports the order state to the server. Success is only logged and failure is ignored, so
        // callers get no result.
        RequestManager.save_client_pay_state(requestOrderID, orderState, new ObserverCallback() {

            @Override
            public void onSuccess(BaseEntity response) {
                ResponseEntity responseEntity = (ResponseEntity) response;
                logPaySuccess(responseEntity);
            }

            @Override
            public void onFailed(String reason) {
            }

            public void logPaySuccess(ResponseEntity responseEntity) {
                PkLog.i("PAY", "isSuccessful");
            }
        });
    }

    /**
     * 获取mqtt消息中的消息类型
     *
     * @param content
     * @return msg_type
     */
    public static String getMQTTMessageType(String content) {
        // Returns "" when the content is not valid JSON or has no msg_type string, so callers must
        // treat "" as an unknown type.
        String msg_type = "";
        try {
            JSONObject jsonObj = new JSONObject(content);
            msg_type = jsonObj.getString("msg_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg_type;
    }

    /**
     * 解析ID扫码登录消息
     *
     * @param scanLoginJson
     * @return
     */
    public static ScanLoginRequest getScanLoginRequest(String scanLoginJson) {
        // Always returns a request object. On bad input, the fields read before the failure are
        // kept; for example, a message with msg_type and device_id but no "content" comes back
        // with content null.
        ScanLoginRequest request = new ScanLoginRequest();
        try {
            JSONObject jsonObj = new JSONObject(scanLoginJson);

            // 复制外层socket属性
            request.msg_type = jsonObj.getString("msg_type");
            request.device_id = jsonObj.getString("device_id");

            // 复制内层数据
            JSONObject contentObj = jsonObj.getJSONObject("content");
            request.content = new ScanLoginEntity();
            request.content.device_id = contentObj.getString("device_id");
            request.content.user_id = contentObj.getInt("user_id");
            request.content.phone_device_id = contentObj.getString("phone_device_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 解析投屏请求数据
     *
     * @param json
     * @return
     */
    public static ProjectionScreenRequest getProjectionScreenRequest(String json) {
        // Parses in the same order as getScanLoginRequest and adds the device name. Only
        // JSONException is caught, so the result may be partly filled with a null content.
        ProjectionScreenRequest request = new ProjectionScreenRequest();
        try {
            JSONObject jsonObj = new JSONObject(json);
            PkLog.i("DataUtils", "jsonObj:" + ((jsonObj == null) ? "0" : jsonObj));

            // 复制外层socket属性
            request.msg_type = jsonObj.getString("msg_type");
            request.device_id = jsonObj.getString("device_id");

            // 复制内层数据
            JSONObject screenObj = jsonObj.getJSONObject("content");
            PkLog.i("DataUtils", "screenObj:" + ((screenObj == null) ? "0" : screenObj));

            request.content = new DeviceEntity();
            request.content.device_id = screenObj.getString("device_id");
            request.content.device_name = screenObj.getString("device_name");
            request.content.user_id = screenObj.getInt("user_id");
            request.content.phone_device_id = screenObj.getString("phone_device_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request;
    }

    /**
     * 判断电影是否缓存 或者是否还在下载缓存中
     *
     * @param id
     * @return
     */
    public static VideoDownloadInfo isCacheMovie(int id) {
        // Loads every stored download and decides on the first row whose video_id matches. It
        // returns that row only if it finished and its file still exists; otherwise it returns
        // null even if a later row with the same id would qualify.
        List<VideoDownloadInfo> videoDownloadInfoList = LitePal.findAll(VideoDownloadInfo.class);
        if (videoDownloadInfoList != null && videoDownloadInfoList.size() != 0) {
            for (VideoDownloadInfo downloadInfo : videoDownloadInfoList) {
                if (downloadInfo.video_id == id) {
                    if (downloadInfo.state == DownloadConstant.DOWNLOAD_FINISH && downloadInfo.saveFile != null && downloadInfo.saveFile.exists()) {
                        return downloadInfo;
                    }
                    return null;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * 判断电视剧是否缓存 或者是否还在下载缓存中
     *
     * @param season_id
     * @param teleplay_episode_id
     * @return
     */
    public static VideoDownloadInfo isCacheTelePlay(int season_id, int teleplay_episode_id) {
        // Matches on both season and episode id. An unfinished match returns null at once, but a
        // finished match whose file is gone lets the loop check later rows.
        List<VideoDownloadInfo> videoDownloadInfoList = LitePal.findAll(VideoDownloadInfo.class);
        if (videoDownloadInfoList != null && videoDownloadInfoList.size() != 0) {
            for (VideoDownloadInfo downloadInfo : videoDownloadInfoList) {
                if (downloadInfo.season_id == season_id && downloadInfo.teleplay_episode_id == teleplay_episode_id) {
                    if (downloadInfo.state == DownloadConstant.DOWNLOAD_FINISH) {
                        if (downloadInfo.saveFile != null && downloadInfo.saveFile.exists()) {
                            return downloadInfo;
                        }
                    } else {
                        return null;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }
}
