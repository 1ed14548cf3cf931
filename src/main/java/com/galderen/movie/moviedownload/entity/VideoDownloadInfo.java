/*
 * Download record for a movie or a series episode. Its public fields mix catalogue metadata,
 * playback positions, download progress and screen flags. Download code reaches the progress
 * fields either directly or through getter and setter pairs, which read and write the same fields
 * without validation. setFullDir is the only setter with logic: it also creates saveFile once from
 * the first non-empty directory. getChipRate turns the raw quality string into a display label,
 * and toString dumps metadata for logging.
 */
package com.galderen.movie.moviedownload.entity;

import android.text.TextUtils;

import com.galderen.vcinemalibrary.utils.PkLog;

import java.io.File;

public class VideoDownloadInfo extends DownloadInfo {
    private static final String TAG = "VideoDownloadInfo";

    // 文件总大小 错误
    public final static long TOTAL_ERROR = -1;

    public int _id;
    public int video_id;
    public String name;                                 //电影名称
    public String movieImageUrl;                        //电影图片URL

    public String download_url;
    public int block_size;                              //定义下载量
    /**
     * file_size and download_size are longs, so values above Integer.MAX_VALUE fit. Nothing here
     * keeps download_size at or below file_size.
     */
    public long file_size;
    public long download_size;
    public String file_name;
    private String full_dir;

    public long movielength;                            //电影总时长
    public long playlength;                             //播放时长
    public long movie_start_subtitles_end_position;
    public long movie_end_subtitles_start_position;
    public int version;
    public String phone;                                //手机号
    public int vipMovie;                                //VIP电影
    public String chipRate;                             //清晰度
    public String director;                             //导演
    public String actor;                                //主演
    public String language;
    public String area;                                 //地区
    public String year;
    public String terrorismIndex;
    public String create_date;                          //电影上映日期

    public int movie_season_is_show;                    //影视展示
    public int is_type;                                 //类型
    public int teleplay_episode_id;                     //电视剧集ID
    public int teleplayIndex;                           //电视剧免费集数
    public int tvsetsnumber;                            //电视剧集数
    public int updateTvsetsnumber;                      //电视剧更新集数

    public int state;                                   //下载的状态
    public long movie_download_complete_time;
    public int season_counts;                           //电视剧的集数
    public int season_number;                           //电视剧第几集
    public String season_name;
    public int season_id;
    public String extra_c;
    public String extra_k;
    public int extra_c_flag;
    public int extra_k_flag;

    public boolean isCollect;                              //是否被收藏
    public boolean isDelete;                               //是否被删除

    public int isNotFinishNum;                              //编辑页未完成集数
    public int isDownloadTeleplayNum;                          //编辑也选中下载电视剧集数
    public long isDownloadTeleplaySize;                          //编辑也选中下载电视剧文件大小
    public int has_saw;
    public int moviePathType;                            //地址类型
    public int speed;                                   //下载速度
    public String teleplay_episode_image_url;           //电视剧分集图片
    public String content;                             //电影内容简介

    public boolean isWatch;                             //是否看过,用于搜索页面
    public boolean isRedact;                            //是否编辑,用于搜索页面

    public String getChipRate() {
        // Null, and any value without "SD" or "HD", falls back to "标清". "SD" is tested first, so a
        // value holding both, such as "SD/HD", gives "标清". A value holding only "HD" gives "高清".
        if (chipRate == null) {
            return "标清";
        }
        if (chipRate.contains("SD")) {
            return "标清";
        } else if (chipRate.contains("HD")) {
            return "高清";
        } else {
            return "标清";
        }
    }

    @Override
    public String toString() {
        // Covers metadata, playback positions and episode data, but leaves out download_url,
        // file_size, download_size, state, speed, saveFile and full_dir, so those never show up in
        // logs.
        return "VideoDownloadInfo{" +
                "video_id=" + video_id +
                ", name='" + name + '\'' +
                ", movieImageUrl='" + movieImageUrl + '\'' +
                ", director='" + director + '\'' +
                ", actor='" + actor + '\'' +
                ", language='" + language + '\'' +
                ", area='" + area + '\'' +
                ", year='" + year + '\'' +
                ", content='" + content + '\'' +
                ", terrorismIndex='" + terrorismIndex + '\'' +
                ", is_type=" + is_type +
                ", season_id=" + season_id +
                ", teleplayIndex=" + teleplayIndex +
                ", tvsetsnumber=" + tvsetsnumber +
                ", updateTvsetsnumber=" + updateTvsetsnumber +
                ", playlength=" + playlength +
                ", movielength=" + movielength +
                ", isCollect=" + isCollect +
                ", extra_c='" + extra_c + '\'' +
                ", extra_k='" + extra_k + '\'' +
                ", has_saw=" + has_saw +
                ", phone='" + phone + '\'' +
                ", vipMovie=" + vipMovie +
                ", chipRate='" + chipRate + '\'' +
                ", teleplay_episode_id=" + teleplay_episode_id +
                ", season_counts=" + season_counts +
                ", season_number=" + season_number +
                ", season_name='" + season_name + '\'' +
                ", teleplay_episode_image_url='" + teleplay_episode_image_url + '\'' +
                ", isDelete=" + isDelete +
                ", isNotFinishNum=" + isNotFinishNum +
                ", isDownloadTeleplayNum=" + isDownloadTeleplayNum +
                ", isDownloadTeleplaySize=" + isDownloadTeleplaySize +
                ", isWatch=" + isWatch +
                ", isRedact=" + isRedact +
                ", movie_season_is_show=" + movie_season_is_show +
                ", movie_start_subtitles_end_position=" + movie_start_subtitles_end_position +
                ", movie_end_subtitles_start_position=" + movie_end_subtitles_start_position +
                ", movie_download_complete_time=" + movie_download_complete_time +
                '}';
    }

    /**
     * Set directly, through setSaveFile, or by setFullDir.
     */
    public File saveFile;                              //下载地址

    public void setFullDir(String fullDir) {
        // The File is created only when fullDir is non-empty and no saveFile exists yet. A second
        // call with another path therefore keeps the first File while full_dir changes.
        // setSaveFile is the way to replace it.
        if (!TextUtils.isEmpty(fullDir) && saveFile == null) {
            saveFile = new File(fullDir);
        }
        // Stored even when null or empty, so getFullDir can return either.
        full_dir = fullDir;
        PkLog.d(TAG, "fullDir = " + fullDir);
    }

    /**
     * getBlock and setBlock read and write block_size under a shorter name.
     */
    public int getBlock() {
        return block_size;
    }

    public void setBlock(int block) {
        this.block_size = block;
    }

    /**
     * These accessors and the public fields share the same storage, so a direct field write is
     * seen by the getters at once.
     */
    public String getDownloadUrl() {
        return download_url;
    }

    public void setDownloadUrl(String download_url) {
        this.download_url = download_url;
    }

    public long getFileSize() {
        return file_size;
    }

    public void setFileSize(long fileSize) {
        this.file_size = fileSize;
    }

    public long getDownloadSize() {
        return download_size;
    }

    public void setDownloadSize(long downloadSize) {
        this.download_size = downloadSize;
    }

    public File getSaveFile() {
        return saveFile;
    }

    public void setSaveFile(File saveFile) {
        this.saveFile = saveFile;
    }

    public String getFileName() {
        return file_name;
    }

    public void setFileName(String fileName) {
        this.file_name = fileName;
    }

    public String getFullDir() {
        return full_dir;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * speed and state are separate fields, and changing one never touches the other.
     */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getMoviePathType() {
        return moviePathType;
    }

    public void setMoviePathType(int moviePathType) {
        this.moviePathType = moviePathType;
    }
}
