/*
 * Holds the player's shared state in one process-wide instance that is created lazily. That state
 * is the title detail or cached poster data, the URL result, the current season and episode in two
 * forms (server entities and PumpkinSeason/PumpkinSeries), and the recommendation and small-file
 * flags. Setting the server season derives the PumpkinSeason, and setting the server episode
 * derives the PumpkinSeries, which then looks up the matching server episode in the current server
 * season. The server season must therefore be set before the episode, or that lookup returns
 * early. isMovie, isSeries and isSmallVideoData prefer movieDetail and fall back to
 * pumpkinCacheData or the stored flag.
 */
package com.galderen.movie.pumpkinplayer.service;

import android.text.TextUtils;

import com.welrafen.entity.PumpkinDataInterface;
import com.welrafen.entity.PumpkinSeason;
import com.welrafen.entity.PumpkinSeries;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.entity.videodetail.MovieDetailEntity.MovieSeasonEntity;
import com.galderen.movie.entity.videodetail.MovieDetailEntity.MovieSeriesEntity;
import com.galderen.movie.entity.videodetail.MovieUrlResult;
import com.galderen.movie.entity.videodetail.RecommendMovieList;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.vcinemalibrary.utils.PkLog;

/**
 * 播放器统一的数据中转 ，使用单例模式
 * 存储所有需要传递的数据
 */

public class DataTransferStation {
    private static final String TAG = HorizontalActivity.class.getSimpleName() +"-"+ DataTransferStation.class.getSimpleName();
    private static DataTransferStation instance;
    /**
     * Creates the instance on the first call, and again after release has set it back to null.
     */
    public static DataTransferStation getInstance() {
        if (instance == null)
            instance = new DataTransferStation();
        return instance;
    }

    /**
     * 推荐标志
     */
    private boolean recommended;

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }



    /**
     * 下一集推荐的电影列表
     */
    private RecommendMovieList recommendMovieList;

    public RecommendMovieList getRecommendMovieList() {
        return recommendMovieList;
    }

    public void setRecommendMovieList(RecommendMovieList recommendMovieList) {
        this.recommendMovieList = recommendMovieList;
    }

    /**
     * 从首页点进来的可能的几个数据
     */
    //movie 数据
    private MovieDetailEntity movieDetail;

    public MovieDetailEntity getMovieDetail() {
        return movieDetail;
    }

    //海报数据
    private PumpkinCacheData pumpkinCacheData;

    public PumpkinCacheData getPumpkinCacheData() {
        return pumpkinCacheData;
    }

    /**
     * Stores the argument in the field that matches its runtime type, and a null argument throws.
     * Any other implementation is ignored without error. Neither field is cleared, so movieDetail
     * and pumpkinCacheData can both be set at once.
     */
    public void setMovieDetail(PumpkinDataInterface pumpkinDataInterface){

        if (pumpkinDataInterface == null){

            throw new NullPointerException("setMovieDetail方法 不能接受空的 PumpkinDataInterface 对象");

        }

        if (pumpkinDataInterface instanceof MovieDetailEntity){

            this.movieDetail = (MovieDetailEntity) pumpkinDataInterface;

        }else if (pumpkinDataInterface instanceof PumpkinCacheData){

            PkLog.d(TAG,"setMovieDetail PumpkinCacheData ");

            this.pumpkinCacheData = (PumpkinCacheData) pumpkinDataInterface;

        }
    }

    private MovieUrlResult movieUrlResult;

    /**
     * Returns true only when movie_url_dot and movie_url_list are both non-empty and the first
     * list entry has a non-empty media_thumbnail. A filled URL list with an empty dot list still
     * gives false.
     */
    public boolean hasThumb(){
        if (getMovieUrlResult()!= null && getMovieUrlResult().content!= null
                && getMovieUrlResult().content.movie_url_dot != null && getMovieUrlResult().content.movie_url_dot.size()!=0
                && getMovieUrlResult().content.movie_url_list != null && getMovieUrlResult().content.movie_url_list.size()!=0) {

            return !TextUtils.isEmpty(getMovieUrlResult().content.movie_url_list.get(0).media_thumbnail);

        } else return false;
    }
    /**
     * Applies the same checks as hasThumb but returns "" instead of false, so callers always
     * receive a non-null string.
     */
    public String getThumbUrl(){
        if (getMovieUrlResult()!= null && getMovieUrlResult().content!= null
                && getMovieUrlResult().content.movie_url_dot != null && getMovieUrlResult().content.movie_url_dot.size()!=0
                && getMovieUrlResult().content.movie_url_list != null && getMovieUrlResult().content.movie_url_list.size()!=0) {

           String s = getMovieUrlResult().content.movie_url_list.get(0).media_thumbnail;

           return !TextUtils.isEmpty(s)? s:"";

        } else return "";

    }


    public MovieUrlResult getMovieUrlResult() {
        return movieUrlResult;
    }

    public void setMovieUrlResult(MovieUrlResult movieUrlResult) {
        this.movieUrlResult = movieUrlResult;
    }

    /**
     * Expects setMovieUrlResult to have been called with a non-null value, because the result is
     * dereferenced directly. Returns true when at least one movie_url_dot entry exists.
     */
    public boolean hasRecommend(){
        return getMovieUrlResult().content != null && getMovieUrlResult().content.movie_url_dot!=null && getMovieUrlResult().content.movie_url_dot.size() > 0;
    }


    /**
     * 现在播放的视频，pk那边的数据
     */
    private PumpkinSeries nowPlaySeries;
    public PumpkinSeries getNowPlaySeries() {

        return nowPlaySeries;

    }

    /**
     * Checks the cached poster data before the detail. If both carry movie id 42, a call with 42
     * returns pumpkinCacheData.
     */
    public PumpkinDataInterface getPumpkinDataInterface(int typeId) {
        if (this.pumpkinCacheData != null && typeId == this.pumpkinCacheData.getMovieId()) {
            return pumpkinCacheData;
        } else if (this.movieDetail != null && typeId == movieDetail.movie_id) {
            return movieDetail;
        }
        return null;
    }

    /**
     * With null, returns whichever object is set, preferring pumpkinCacheData. Otherwise the class
     * must equal PumpkinCacheData or MovieDetailEntity exactly, since it is compared with ==, so a
     * subclass token returns null.
     */
    public PumpkinDataInterface getPumpkinDataInterface(Class<? extends PumpkinDataInterface> classs) {
        if (classs == null) {
            if (this.pumpkinCacheData != null) {
                return pumpkinCacheData;
            } else if (this.movieDetail != null) {
                return movieDetail;
            }
        } else {
            if (classs == PumpkinCacheData.class && this.pumpkinCacheData != null) {
                return pumpkinCacheData;
            } else if (classs == MovieDetailEntity.class && this.movieDetail != null) {
                return movieDetail;
            }
        }
        return null;
    }


    /**
     * Stores the series first and then recomputes nowServicePlaySeries from the server season.
     * With no server season, the previous server episode is kept.
     */
    public void setNowPlaySeries(PumpkinSeries nowPlaySeries) {

        this.nowPlaySeries = nowPlaySeries;

        if (nowServicePlaySeason == null) return;

        //没有集列表时按集号构建
        if (nowServicePlaySeason.movie_series_list == null){

            // When the season has no episode list, episodes are taken to be numbered 1 to
            // movie_total_number. For example, a total of 10 and episode 3 builds an entity titled
            // "第3集". Episode 12 matches nothing and leaves the previous server episode unchanged.
            for (int i = 1; i<=nowServicePlaySeason.movie_total_number;i++) {

                if (nowPlaySeries.getsNo() == i){

                    MovieSeriesEntity movieSeriesEntity = new MovieSeriesEntity();

                    movieSeriesEntity.movie_id = nowPlaySeries.getsId();

                    movieSeriesEntity.movie_number = nowPlaySeries.getsNo();

                    movieSeriesEntity.movie_number_str = "第"+nowPlaySeries.getsNo()+"集";

                    nowServicePlaySeries = movieSeriesEntity;

                    break;
                }
            }

            return;
        }


        //从集列表中查找
        for (int i = 0;i<nowServicePlaySeason.movie_series_list.size();i++ ){

            PkLog.d(TAG,nowPlaySeries.getsNo() +" "+ nowServicePlaySeason.movie_series_list.get(i).movie_number);

            //如果集数相等 就赋值给seriesEntity对象
            if (nowPlaySeries.getsNo() == nowServicePlaySeason.movie_series_list.get(i).movie_number){

                // The first entry whose movie_number equals getsNo wins. If no entry matches, the
                // previous server episode stays.
                nowServicePlaySeries =  nowServicePlaySeason.movie_series_list.get(i);

                break;
            }
        }

    }

    /**
     * 现在播放的季数，数据
     */
    private PumpkinSeason nowPlaySeason;

    public PumpkinSeason getNowPlaySeason() {
        return nowPlaySeason;
    }


    public void setNowPlaySeason(PumpkinSeason nowPlaySeason) {
        this.nowPlaySeason = nowPlaySeason;
    }

    //服务器那边的季数据
    private MovieSeasonEntity nowServicePlaySeason;

    public MovieSeasonEntity getNowServicePlaySeason() {
        return nowServicePlaySeason;
    }

    /**
     * Derives nowPlaySeason only when the episode list exists, using its size as the episode
     * count. A null season or a missing list leaves the old nowPlaySeason in place.
     */
    public void setNowServicePlaySeason(MovieSeasonEntity nowServicePlaySeason) {

         this.nowServicePlaySeason = nowServicePlaySeason;

         if (nowServicePlaySeason != null && nowServicePlaySeason.movie_series_list != null) {

             setNowPlaySeason(new PumpkinSeason(nowServicePlaySeason.movie_id, nowServicePlaySeason.movie_season_now_number, nowServicePlaySeason.movie_season_now_number_str, nowServicePlaySeason.movie_series_list.size()));

         }
    }

    //没有集列表时使用传入的集数
    public void setNowServicePlaySeason(MovieSeasonEntity nowServicePlaySeason,int series) {

        // The caller's count is used only when the episode list is null. For example, a season
        // without a list and series 24 gives a PumpkinSeason with 24 episodes.
        this.nowServicePlaySeason = nowServicePlaySeason;

        if (nowServicePlaySeason != null ){

            //有集列表
            if (nowServicePlaySeason.movie_series_list != null){

                setNowPlaySeason(new PumpkinSeason(nowServicePlaySeason.movie_id, nowServicePlaySeason.movie_season_now_number, nowServicePlaySeason.movie_season_now_number_str, nowServicePlaySeason.movie_series_list.size()));

            //没有集列表
            }else {

                setNowPlaySeason(new PumpkinSeason(nowServicePlaySeason.movie_id, nowServicePlaySeason.movie_season_now_number, nowServicePlaySeason.movie_season_now_number_str,series));

            }

        }
    }

    /**
     * 现在播放的集数，数据
     */
    private MovieSeriesEntity nowServicePlaySeries;

    public MovieSeriesEntity getNowServicePlaySeries() {
        return nowServicePlaySeries;
    }

    /**
     * Calls toString on the argument, so null throws. The following setNowPlaySeries may replace
     * this value with the matching entry from the current season's list or with a newly built
     * entity.
     */
    public void setNowServicePlaySeries(MovieSeriesEntity episodeEntity) {

        nowServicePlaySeries = episodeEntity;

        PkLog.d(TAG," === setNowServicePlaySeries === "+episodeEntity.toString());

        setNowPlaySeries(new PumpkinSeries(episodeEntity.movie_id,episodeEntity.movie_number,episodeEntity.movie_number_str));


    }



    /**
     * 是否使用小文件
     */
    private boolean smallVideoData;
    public void setSmallVideoData( boolean smallVideoData){ this.smallVideoData = smallVideoData; }

    /**
     * The stored flag applies only when no movieDetail is set. With a detail, small files are used
     * unless seed_movie_status_int is 0 or exchange_status_int is 1; for example, seed 2 with
     * exchange 0 gives true.
     */
    public boolean isSmallVideoData() {

        if (movieDetail == null) return smallVideoData;

        return !(movieDetail.seed_movie_status_int == 0 || movieDetail.exchange_status_int == 1);

    }

    /**
     * 是否是电影
     * @return
     */
    public boolean isMovie(){

        // Without a detail, the answer is the negation of the cached data's isSeries, and it is
        // false when neither object is set.
        if (movieDetail == null)
        {
            if(pumpkinCacheData == null){
                return false;
            }
            return !pumpkinCacheData.isSeries();
        }

        return movieDetail.movie_type == 1;
    }

    /**
     * 是否是电视剧
     * @return
     */
    public boolean isSeries(){

        if (movieDetail == null)
        {
            if(pumpkinCacheData == null){
                return false;
            }
            return pumpkinCacheData.isSeries();
        }

        // Only movie_type 2 counts here, so a movie_type other than 1 or 2 makes both isMovie and
        // isSeries return false.
        return movieDetail.movie_type == 2;
    }


    //释放操作
    public void release(){

        recommended = false;

        recommendMovieList = null;

        // The next getInstance returns a new, empty object. Code still holding the old reference
        // keeps seeing its remaining fields.
        instance = null;

    }

}
