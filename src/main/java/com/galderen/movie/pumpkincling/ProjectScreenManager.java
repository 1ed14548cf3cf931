/*
 * Keeps one shared casting session state: the params that hold the target device and the playback
 * InitParams, the data that holds movie detail and the now-playing season, a busy flag mirrored to
 * a static field, and the chosen chip-rate index. getInstance creates the object on first use, and
 * release drops the shared reference so the next call starts fresh. instancePumpkinSeriesList
 * builds an episode list on a new thread, either from local download records or from the movie
 * detail's season list. It marks downloaded episodes as cached and, through mainHandler, hands the
 * list and the current episode's position to the registered callback on the main thread.
 */
package com.galderen.movie.pumpkincling;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.welrafen.entity.PumpkinSeries;
import com.welrafen.utils.PumpkinStaticManager;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.projectscreen.entity.ProjectScreenData;
import com.galderen.movie.projectscreen.entity.ProjectScreenParams;
import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ProjectScreenManager {
    /**
     * The tag joins the player activity's simple name with this class's name, so these log lines
     * read as part of the activity's output.
     */
    private static final String logTag = HorizontalActivity.class.getSimpleName() + " - " + ProjectScreenManager.class.getSimpleName();

    //投屏的参数
    private ProjectScreenParams projectScreenParams;

    //投屏数据
    private ProjectScreenData projectScreenData;

    //是否正在投屏中
    private boolean projectScreenDoing;

    //当前选中的投屏码率
    private int currentChipRateIndex = -1;

    /**
     * Set only by getInstance and cleared by release; every caller shares the fields below through
     * it.
     */
    private static ProjectScreenManager instance;

    /**
     * Holds the last callback passed to instancePumpkinSeriesList; each call replaces it, so only
     * the newest caller gets later results, even for a list that was started earlier.
     */
    private PumpkinSeriesCallback seriesCallback;

    private ProjectScreenManager() {

        // Data is never null after construction and is never reassigned, while projectScreenParams
        // stays null until setProjectScreenParams gets a non-null value.
        if (projectScreenData == null) projectScreenData = new ProjectScreenData();

    }

    public static ProjectScreenManager getInstance() {
        // After release, the next call builds a new manager with fresh data, no params, the flag
        // false and the rate index back at -1.
        if (instance == null) {
            instance = new ProjectScreenManager();
        }
        return instance;
    }

    /**
     * 判断是否正在投屏中
     */
    public boolean isProjectScreenDoing() {
        return projectScreenDoing;
    }

    public void setProjectScreenDoing(boolean projectScreenDoing) {
        // Writing the static field as well keeps code that reads PumpkinStaticManager in step with
        // this flag; set it only through this method so both stay equal.
        this.projectScreenDoing = projectScreenDoing;
        PumpkinStaticManager.isProjectScreenDoing = projectScreenDoing;
    }

    public ProjectScreenParams getProjectScreenParams() {
        return projectScreenParams;
    }

    public void setProjectScreenParams(ProjectScreenParams projectScreenParams) {
        // A null argument is ignored, so the earlier params stay; nothing in this class sets them
        // back to null.
        if (projectScreenParams == null) return;
        PkLog.d(logTag, "setProjectScreenParams " + (projectScreenData == null));
        this.projectScreenParams = projectScreenParams;
    }

    public ProjectScreenData getProjectScreenData() {
        return projectScreenData;
    }

    public LelinkServiceInfo getClingDevice() {
        // Null when no params have been set yet, so callers must check before use.
        if (projectScreenParams != null) {
            return projectScreenParams.getClingDevice();
        }
        return null;
    }

    public void setProjectScreenChipRateIndex(int rateIndex) {
        // The index is stored as given, with no range check; -1 means none has been chosen.
        currentChipRateIndex = rateIndex;
    }

    public int getCurrentChipRateIndex() {
        return currentChipRateIndex;
    }

    public InitParams getProjectScreenInitParams() {
        // Null until params are set; isSameMovie relies on this to return false.
        if (projectScreenParams != null) {
            return projectScreenParams.getInitParams();
        }
        return null;
    }

    public boolean isSameMovie(InitParams initParams) {
        InitParams projectScreenInitParams = getProjectScreenInitParams();
        // Both sides must exist and share the same movieType. Type 1 compares movieId alone; any
        // other type also needs matching season and series ids. Example: type 2 with ids (10, 3,
        // 7) against (10, 3, 8) returns false because the series differs, while type 1 with movie
        // ids 10 and 10 returns true whatever the season ids are.
        if (projectScreenInitParams == null || initParams == null) return false;
        if (getProjectScreenInitParams().getMovieType() != initParams.getMovieType()) return false;
        if (getProjectScreenInitParams().getMovieType() == 1) {
            if (getProjectScreenInitParams().getMovieId() != initParams.getMovieId()) return false;
        } else {
            if (getProjectScreenInitParams().getMovieId() != initParams.getMovieId() || getProjectScreenInitParams().getMovieSeasonId() != initParams.getMovieSeasonId() || getProjectScreenInitParams().getMovieSeriesId() != initParams.getMovieSeriesId())
                return false;
        }
        return true;
    }

    /**
     * Bound to the main looper, so the callback runs on the UI thread. Only messages with what -99
     * are acted on; arg1 holds the selected position and obj holds the episode list.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -99) {
                if (seriesCallback != null) {
                    seriesCallback.onSeriesDataCallback(((List<PumpkinSeries>) msg.obj), msg.arg1);
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Receives the built list and the zero-based position of the episode that is playing.
     */
    public interface PumpkinSeriesCallback {
        void onSeriesDataCallback(List<PumpkinSeries> pumpkinSeries, int nowCurrent);

    }

    public void instancePumpkinSeriesList(PumpkinSeriesCallback callback) {
        // A null callback returns at once, without storing it or starting the thread. The worker
        // reads projectScreenData and projectScreenParams while it runs, so params with InitParams
        // must be set first, and for the detail branch the now-playing season must be set too.
        if (callback == null) return;
        this.seriesCallback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PumpkinSeries> pumpkinSeries = new ArrayList<>();
                // With no movie detail, the list comes only from local download records and covers
                // the current season of the current movie.
                if (projectScreenData.getMovieDetail() == null) {
                    //说明是缓存的视频 即只显示当前季的集数 同一季为同一视频
                    List<VideoDownloadInfo> allCache = LitePal.findAll(VideoDownloadInfo.class);
                    PkLog.d(logTag, "当前一共有 " + (allCache != null ? allCache.size() : 0) + " 个缓存文件");

                    // Only movieType 2 builds a list; other types end the thread without posting,
                    // so the callback is never called.
                    if (projectScreenParams.getInitParams().getMovieType() != 2) {
                        return;
                    } else {
                        //重新计数
                        int currentIndex = 0;
                        // The first record whose video_id is the current movie supplies
                        // tvsetsnumber, which is the number of slots; the slots are numbered 1
                        // through that count.
                        if (allCache != null && allCache.size() > 0) {
                            for (int m = 0; m < allCache.size(); m++) {
                                if (allCache.get(m).video_id == projectScreenParams.getInitParams().getMovieId()) {
                                    int tvsetsnumber = allCache.get(m).tvsetsnumber;
                                    for (int i = 0; i < tvsetsnumber; i++) {
                                        PumpkinSeries series = new PumpkinSeries();
                                        for (VideoDownloadInfo downloadInfo : allCache) {
                                            PkLog.d(logTag, "VideoDownloadInfo === " + downloadInfo.video_id + " xxx " + downloadInfo.teleplay_episode_id + " xxx " + downloadInfo.name + " ### number == " + downloadInfo.teleplayIndex);
                                            // A record fills slot i only if its teleplayIndex is i
                                            // + 1, it belongs to the current movie and season, it
                                            // is finished, its file exists with the recorded size,
                                            // its stored complete time is later than now, and its
                                            // episode id is not already in the list. There is no
                                            // break on a plain match, so a later matching record
                                            // overwrites the slot's id and name unless the match
                                            // was the current episode.
                                            if (downloadInfo.teleplayIndex == i + 1
                                                    && downloadInfo.video_id == projectScreenParams.getInitParams().getMovieId()
                                                    && downloadInfo.season_id == projectScreenParams.getInitParams().getMovieSeasonId()
                                                    && downloadInfo.state == DownloadConstant.DOWNLOAD_FINISH
                                                    && downloadInfo.saveFile != null
                                                    && downloadInfo.saveFile.exists()
                                                    && downloadInfo.saveFile.length() == downloadInfo.getFileSize()
                                                    && downloadInfo.movie_download_complete_time > System.currentTimeMillis()
                                                    && !containsSeriesId(pumpkinSeries, downloadInfo.teleplay_episode_id)
                                            ) {
                                                series.setsId(downloadInfo.teleplay_episode_id);
                                                series.setName(downloadInfo.name);
                                                series.setCache(true);

                                                PkLog.d(logTag, "准备setSeriesId " + downloadInfo.teleplay_episode_id + " 被查找的 seriesId " + projectScreenParams.getInitParams().getMovieSeriesId());
                                                // currentIndex is the zero-based slot, so a current
                                                // episode stored at teleplayIndex 2 gives 1.
                                                if (projectScreenParams.getInitParams().getMovieSeriesId() == downloadInfo.teleplay_episode_id) {
                                                    currentIndex = i;
                                                    PkLog.d(logTag, "默认选中的集数 == " + currentIndex + "1");
                                                    break;
                                                }
                                            }
                                        }
                                        // The slot is added whether or not a record matched, so
                                        // unmatched episodes appear with only their number and
                                        // with the cache flag unset.
                                        series.setsNo(i + 1);
                                        pumpkinSeries.add(series);
                                    }
                                    // Stops after the first matching movie record, so the slots
                                    // are built once even when many records share the movie id.
                                    break;
                                }
                            }
                        }

                        // currentIndex stays 0 when the current episode was not found. Example:
                        // tvsetsnumber 3 with the current episode at teleplayIndex 3 posts three
                        // slots with arg1 set to 2.
                        mainHandler.obtainMessage(-99, currentIndex, 0, pumpkinSeries).sendToTarget();
                    }

                } else {
                    List<VideoDownloadInfo> allCache = LitePal.findAll(VideoDownloadInfo.class);

                    // With movie detail present, the list follows the detail's episodes for the
                    // now-playing season, and the download records only decide the cache flag.
                    List<MovieDetailEntity.MovieSeasonEntity> movie_season_list = projectScreenData.getMovieDetail().movie_season_list;
                    PkLog.d(logTag, " === projectScreenData.getNowPlaySeason() == " + (projectScreenData.getNowPlaySeason() == null));
                    int currentIndex = 0;
                    if (movie_season_list != null && movie_season_list.size() > 0) {
                        for (int i = 0; i < movie_season_list.size(); i++) {
                            // getNowPlaySeason must not be null here. The season is chosen by
                            // matching its movie_id to that season's getsEid, and only the first
                            // match is used.
                            if (movie_season_list.get(i).movie_id == projectScreenData.getNowPlaySeason().getsEid()) {
                                List<MovieDetailEntity.MovieSeriesEntity> movie_series_list = movie_season_list.get(i).movie_series_list;
                                if (movie_series_list != null && movie_series_list.size() > 0) {
                                    for (int j = 0; j < movie_series_list.size(); j++) {
                                        PumpkinSeries series = new PumpkinSeries(movie_series_list.get(j).movie_id, movie_series_list.get(j).movie_number, movie_series_list.get(j).movie_number_str);
                                        // For each episode, the first record that matches the
                                        // current movie and season, has this episode's id, is
                                        // finished, has a file of the recorded size and has a
                                        // complete time later than now marks the episode cached
                                        // and ends the scan.
                                        for (VideoDownloadInfo downloadInfo : allCache) {
                                            if (downloadInfo.video_id == projectScreenParams.getInitParams().getMovieId()
                                                    && downloadInfo.season_id == projectScreenParams.getInitParams().getMovieSeasonId()
                                                    && movie_series_list.get(j).movie_id == downloadInfo.teleplay_episode_id
                                                    && downloadInfo.state == DownloadConstant.DOWNLOAD_FINISH
                                                    && downloadInfo.saveFile != null
                                                    && downloadInfo.saveFile.exists()
                                                    && downloadInfo.saveFile.length() == downloadInfo.getFileSize()
                                                    && downloadInfo.movie_download_complete_time > System.currentTimeMillis()
                                            ) {
                                                series.setCache(true);
                                                // The position is taken only from a cached record,
                                                // so if the playing episode is not downloaded,
                                                // currentIndex stays 0. Example: five episodes with
                                                // the playing one at j = 3 and downloaded gives arg1
                                                // 3.
                                                if (projectScreenParams.getInitParams().getMovieSeriesId() == downloadInfo.teleplay_episode_id) {
                                                    currentIndex = j;
                                                }
                                                break;
                                            }
                                        }
                                        pumpkinSeries.add(series);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // The list is posted even when it is empty, for example when no season
                    // matched.
                    mainHandler.obtainMessage(-99, currentIndex, 0, pumpkinSeries).sendToTarget();
                }
            }
        }).start();

    }

    /**
     * A linear scan by episode id; a null or empty list gives false.
     */
    private boolean containsSeriesId(List<PumpkinSeries> pumpkinSeries, int movie_id) {
        if (pumpkinSeries == null || pumpkinSeries.size() == 0) return false;
        for (int i = 0; i < pumpkinSeries.size(); i++) {
            if (pumpkinSeries.get(i).getsId() == movie_id) return true;
        }
        return false;
    }

    /**
     * 释放
     */
    public void release() {
        // Only the shared reference is cleared; an object a caller already holds keeps its fields,
        // its callback and its handler.
        instance = null;
    }
}
