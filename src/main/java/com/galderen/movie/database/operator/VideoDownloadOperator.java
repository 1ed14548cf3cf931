/*
 * Stores and reads video download task records in the "videodownloadinfo" table of the database
 * that LitePal.getDatabase returns, turning each row into a VideoDownloadInfo. Every query passes
 * its cursor rows through createFileDownloadInfo, which reads each column by name and decrypts
 * extra_c and extra_k according to their flag columns. saveOrUpdate goes the other way: it
 * encrypts those two fields, records whether encryption succeeded, and either inserts a row or
 * updates the rows with the same download_url. Each method fetches the database itself, so no call
 * order is needed. All database methods except saveOrUpdate are synchronized on the operator
 * instance.
 */
package com.galderen.movie.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.utils.AESCrypt;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

public class  VideoDownloadOperator {
	/**
	 * Log tag used by saveOrUpdate when it reports the download url it is about to write.
	 */
	public static final String TAG = VideoDownloadOperator.class.getName();

	/**
	 * Kept only for canDownload, which hands it to NetworkUtil to inspect the current network
	 * type.
	 */
	private Context mContext;
	/**
	 * Written into the version column on every insert and every update made by saveOrUpdate, so
	 * each row it touches is stamped with this value.
	 */
	public static final int VERSION = 4;

	/**
	 * Values stored in extra_c_flag and extra_k_flag by saveOrUpdate. On read, decrpytMessage
	 * treats any flag above zero as encrypted, so USE_ENCRYPT must stay positive and
	 * NOT_USE_ENCRYPT must stay at or below zero.
	 */
	private static final int USE_ENCRYPT = 1;
	private static final int NOT_USE_ENCRYPT = 0;

	/**
	 * Passed as the password to both AESCrypt.encrypt and AESCrypt.decrypt, so rows written with
	 * one value can only be read back with that same value.
	 */
	public static final String password = "PLACEHOLDER_AES_PASSWORD";

	/**
	 * Gets the plain value of an extra column from its stored text and flag. Input that
	 * StringUtils.isNull rejects becomes "". A flag of zero or less returns the text as stored,
	 * for example flag 0 with "abc" gives "abc". A positive flag decrypts, and if decryption
	 * throws, the stored text is returned as it is, so one bad field does not stop the row from
	 * loading.
	 */
	public String decrpytMessage(int flag, String str ){

		if (StringUtils.isNull(str)){
			return "";
		}

		// 解密失败时返回原文
		String ret = str;
		if(flag > 0){
			try {
				ret = AESCrypt.decrypt(password, str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Returns "" both for input that StringUtils.isNull rejects and when AESCrypt.encrypt throws.
	 * saveOrUpdate reads an empty result as "store the plain value with flag 0", so both cases end
	 * up written unencrypted.
	 */
	public String encryptMessage(String str ){
		if (StringUtils.isNull(str)){
			return "";
		}
		try {
			str = AESCrypt.encrypt(password,str);
		} catch (Exception e) {
			e.printStackTrace();
			str = "";
		}
		return str;
	}

	public VideoDownloadOperator(Context context) {
		mContext = context;
	}

	/**
	 * Builds one VideoDownloadInfo from the row the cursor currently points at, so the caller must
	 * already have moved the cursor onto a valid row. Columns are looked up by name, which makes
	 * the table's column order irrelevant. Every column named here has to exist in the query
	 * result, and every query in this class selects all columns to meet that.
	 */
	private synchronized VideoDownloadInfo  createFileDownloadInfo(Cursor cursor){

		VideoDownloadInfo downloadInfo = new VideoDownloadInfo();
		downloadInfo._id = cursor.getInt(cursor
				.getColumnIndex("id"));
		downloadInfo.video_id = cursor.getInt(cursor
				.getColumnIndex("video_id"));
		downloadInfo.name = cursor.getString(cursor
				.getColumnIndex("name"));
		downloadInfo.movieImageUrl = cursor.getString(cursor
				.getColumnIndex("movieimageurl"));
		downloadInfo.director = cursor.getString(cursor
				.getColumnIndex("director"));
		downloadInfo.actor = cursor.getString(cursor
				.getColumnIndex("actor"));
		downloadInfo.language = cursor.getString(cursor
				.getColumnIndex("language"));
		downloadInfo.area = cursor.getString(cursor
				.getColumnIndex("area"));
		downloadInfo.year = cursor.getString(cursor
				.getColumnIndex("year"));
		downloadInfo.content = cursor.getString(cursor
				.getColumnIndex("content"));
		downloadInfo.terrorismIndex = cursor.getString(cursor
				.getColumnIndex("terrorismindex"));
		downloadInfo.is_type = cursor.getInt(cursor
				.getColumnIndex("is_type"));
		downloadInfo.season_id = cursor.getInt(cursor
				.getColumnIndex("season_id"));
		downloadInfo.teleplayIndex = cursor.getInt(cursor
				.getColumnIndex("teleplayindex"));
		downloadInfo.tvsetsnumber = cursor.getInt(cursor
				.getColumnIndex("tvsetsnumber"));
		downloadInfo.updateTvsetsnumber = cursor.getInt(cursor
				.getColumnIndex("updatetvsetsnumber"));
		// iscollect is read as an integer, and any positive value becomes true. For example, 1
		// gives true, while 0 or a negative value gives false.
		int count = cursor.getInt(cursor
				.getColumnIndex("iscollect"));
		downloadInfo.isCollect = count > 0;
		downloadInfo.moviePathType  = cursor.getInt(cursor
				.getColumnIndex("moviepathtype"));
		downloadInfo.vipMovie = cursor.getInt(cursor
				.getColumnIndex("vipmovie"));
		downloadInfo.chipRate = cursor.getString(cursor
				.getColumnIndex("chiprate"));
		downloadInfo.teleplay_episode_id = cursor.getInt(cursor
				.getColumnIndex("teleplay_episode_id"));
		downloadInfo.season_counts = cursor.getInt(cursor
				.getColumnIndex("season_counts"));
		downloadInfo.season_number = cursor.getInt(cursor
				.getColumnIndex("season_number"));
		downloadInfo.teleplay_episode_image_url = cursor.getString(cursor
				.getColumnIndex("teleplay_episode_image_url"));
		downloadInfo.season_name = cursor.getString(cursor
				.getColumnIndex("season_name"));
		downloadInfo.movie_season_is_show = cursor.getInt(cursor
				.getColumnIndex("movie_season_is_show"));

		downloadInfo.movie_start_subtitles_end_position = cursor.getLong(cursor
				.getColumnIndex("movie_start_subtitles_end_position"));
		downloadInfo.movie_end_subtitles_start_position = cursor.getLong(cursor
				.getColumnIndex("movie_end_subtitles_start_position"));
		downloadInfo.movie_download_complete_time = cursor.getLong(cursor
				.getColumnIndex("movie_download_complete_time"));


		// extra_c is decrypted only when its companion extra_c_flag is positive, mirroring how
		// saveOrUpdate chose to store it.
		String s_c = cursor.getString(cursor
				.getColumnIndex("extra_c"));

		int extra_c_flag = cursor.getInt(cursor
				.getColumnIndex("extra_c_flag"));

		downloadInfo.extra_c = decrpytMessage(extra_c_flag,s_c);



		// extra_k follows the same scheme with extra_k_flag: it is decrypted only when that flag
		// is positive.
		String s_k = cursor.getString(cursor
				.getColumnIndex("extra_k"));

		int extra_k_flag = cursor.getInt(cursor
				.getColumnIndex("extra_k_flag"));

		downloadInfo.extra_k = decrpytMessage(extra_k_flag,s_k);

		downloadInfo.playlength = cursor.getLong(cursor
				.getColumnIndex("playlength"));
		downloadInfo.movielength = cursor.getLong(cursor
				.getColumnIndex("movielength"));

		downloadInfo.file_name = cursor.getString(cursor
				.getColumnIndex("file_name"));
		downloadInfo.file_size = cursor.getInt(cursor
				.getColumnIndex("file_size"));
		// full_dir is set through setFullDir rather than assigned directly. getCachePath and
		// saveOrUpdate read it back through getFullDir.
		downloadInfo.setFullDir(cursor.getString(cursor
				.getColumnIndex("full_dir")));
		downloadInfo.block_size = cursor.getInt(cursor
				.getColumnIndex("block_size"));
		downloadInfo.download_size = cursor.getInt(cursor
				.getColumnIndex("download_size"));

		downloadInfo.download_url = cursor.getString(cursor
				.getColumnIndex("download_url"));
		downloadInfo.has_saw = cursor.getInt(cursor
				.getColumnIndex("has_saw"));

		downloadInfo.state = cursor.getInt(cursor
				.getColumnIndex("state"));
		downloadInfo.phone = cursor.getString(cursor
				.getColumnIndex("phone"));

		return downloadInfo;
	}

	//得到数据库里所有的任务
	public synchronized ArrayList<VideoDownloadInfo> getDownloadInfoList(){

		ArrayList<VideoDownloadInfo> list = new ArrayList<VideoDownloadInfo>();

		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}

		Cursor cursor = null;

		try {
			cursor = db.query("videodownloadinfo", null, null, null, null,
					null, null);
			if (cursor!=null&&cursor.moveToFirst()) {
				do {
					VideoDownloadInfo downloadInfo = createFileDownloadInfo(cursor);

					list.add(downloadInfo);

				} while (cursor.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Returns the first row whose teleplay_episode_id matches, or null when there is none, when
	 * the query throws, or when the database cannot be opened.
	 */
	public synchronized VideoDownloadInfo  getTeleplayEpisodeDownloadInfo( int teleplay_episode_id) {

		VideoDownloadInfo downloadInfo = null;
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"teleplay_episode_id=?",
					new String[] { teleplay_episode_id + "" }, null, null, null);
			if (cursor!=null&&cursor.moveToFirst()) {
				downloadInfo = createFileDownloadInfo(cursor);

			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return downloadInfo;
	}

	/**
	 * Both arguments are bound as strings, to season_id and teleplayindex respectively. Only the
	 * first matching row is mapped; any further matches are ignored.
	 */
	public synchronized VideoDownloadInfo getTeleplayDownloadInfo( String season_id,String teleplayIndex) {

		VideoDownloadInfo downloadInfo = null;
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"season_id=? and teleplayindex=?",
					new String[] {season_id,teleplayIndex }, null, null, null);
			if (cursor!=null&&cursor.moveToFirst()) {
				downloadInfo = createFileDownloadInfo(cursor);

			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return downloadInfo;
	}

	/**
	 * 根据downUrl获取对应的下载尺寸
	 * @param downUrl
	 * @return
	 */
	public synchronized long getDownloadInfo(String downUrl){
		long size = 0;
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return 0;
		}

		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"download_url=?",
					new String[] { downUrl }, null, null, null);
			if (cursor!=null&&cursor.moveToFirst()) {
				VideoDownloadInfo downloadInfo = createFileDownloadInfo(cursor);
				size = downloadInfo.download_size;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return size;

	}

	/**
	 * Runs the same query as getDownloadInfo: the given string is matched against download_url,
	 * not full_dir. It returns the first match's download_size, or 0 in the same failure cases.
	 */
	public synchronized long getDownloadsize(String foldPath){
		long size = 0;
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return 0;
		}

		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"download_url=?",
					new String[] { foldPath }, null, null, null);
			if (cursor!=null&&cursor.moveToFirst()) {
				VideoDownloadInfo downloadInfo = createFileDownloadInfo(cursor);
				size = downloadInfo.download_size;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return size;
	}


	//得到本地已完成的剧集，按video_id去重
	public synchronized List<VideoDownloadInfo> getDifferentFinishedVideoIdList(){
		List<VideoDownloadInfo> videoInfoList = new LinkedList<VideoDownloadInfo>();
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"state=?",
					new String[] { 4 + "" }, null, null, null);


			if (cursor!=null&&cursor.moveToFirst()) {
				do {
					VideoDownloadInfo videoInfo = createFileDownloadInfo(cursor);
					boolean isContain = false;
					// Each new row is compared with every entry already kept, so the work grows
					// with the square of the number of finished rows. The loop keeps running after
					// a match, but the result is the same.
					for (VideoDownloadInfo info : videoInfoList) {
						if (info.video_id == videoInfo.video_id) {
							isContain = true;
						}
					}
					if (!isContain) {
						// New entries go to the head of the list, so the result comes out in
						// reverse cursor order, and the entry kept for a video_id is the first row
						// read for it. For example, rows A(video 1), B(video 2), C(video 1) give
						// [B, A].
						videoInfoList.add(0, videoInfo);
					}
				} while (cursor.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return videoInfoList;
	}

	//查找已完成任务的列表
	public synchronized List<VideoDownloadInfo> getFinishTaskList(){

		List<VideoDownloadInfo> videoInfoList = new LinkedList<VideoDownloadInfo>();;
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"state=?",
					new String[] { 4 + "" }, null, null, null);
			VideoDownloadInfo videoInfo = null;
			if (cursor!=null&&cursor.moveToFirst()) {
				do {
					videoInfo = createFileDownloadInfo(cursor);
					videoInfoList.add(videoInfo);
				} while (cursor.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return videoInfoList;
	}

	//通过videoID查找视频的下载信息
	public synchronized VideoDownloadInfo getVideoDownloadInfo(int video_id) {
		// Logs at error level on every call, including normal lookups.
		PkLog.e("VVVVV", "video_id:" + video_id);
		VideoDownloadInfo info = null;
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"video_id=?", new String[] { video_id
							+ "" }, null, null, null);

			if (cursor!=null&&cursor.moveToFirst()) {
				do {
					VideoDownloadInfo ngetinfo = createFileDownloadInfo(cursor);
					info = ngetinfo;
				} while (cursor.moveToNext());
			} else {
				// Also reached when the query succeeds but no row has this video_id; info then
				// stays null.
				PkLog.e("VVVVV", "cursor is null");
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}

		return info;
	}

	public synchronized String getCachePath(int videoid) {
		String cachepath = "";

		VideoDownloadInfo cacheInfo = getVideoDownloadInfo(videoid);

		if(cacheInfo != null) {
			cachepath ="file://"+ cacheInfo.getFullDir();
		}

		return cachepath;
	}

	//通过videoID查找已完成的下载
	public synchronized List<VideoDownloadInfo> getFinishedList(
			int videoId) {
		List<VideoDownloadInfo> videoInfoList = new LinkedList<VideoDownloadInfo>();
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"video_id=?",
					new String[] { videoId + "" }, null, null, null);
			VideoDownloadInfo videoInfo = null;
			if (cursor!=null&&cursor.moveToFirst()) {
				do {
					videoInfo = createFileDownloadInfo(cursor);
					if (videoInfo.state == DownloadConstant.DOWNLOAD_FINISH) {
						videoInfoList.add( videoInfo);
					}
				} while (cursor.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return videoInfoList;
	}

	//通过videoID判断已完成的下载是否都已看过
	public synchronized boolean getWatchState(int videoId) {
		boolean downloadCompleted = true;
		List<VideoDownloadInfo> videoInfoList = getFinishedList(videoId);
		if (videoInfoList == null) {
			return false;
		}
		for (VideoDownloadInfo info : videoInfoList) {
			if (info.has_saw == 0) {
				downloadCompleted = false;
				break;
			}
		}
		return downloadCompleted;
	}

	/**
	 * Counts the rows that getFinishedList keeps for the video, that is, finished rows only.
	 */
	public synchronized int getFinishedCounts(int videoId) {
		List<VideoDownloadInfo> videoInfoList = getFinishedList(videoId);
		return videoInfoList.size();
	}

	//统计已下载的剧集的大小
	public synchronized long getFinishedSize(int videoId) {
		long total = 0;
		List<VideoDownloadInfo> videoInfoList = getFinishedList(videoId);
		if (videoInfoList == null) {
			return 0;
		}
		for (VideoDownloadInfo info : videoInfoList) {
			total += info.file_size;
		}
		return total;
	}
	//根据剧集的season_id找到下载的剧集
	public synchronized List<VideoDownloadInfo> getTeleplayList(int season_id) {


		List<VideoDownloadInfo> videoInfoList = new LinkedList<VideoDownloadInfo>();
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"season_id=?",new String[] { season_id + "" }, null, null, null);
			if (cursor!=null&&cursor.moveToFirst()) {
				do {
					VideoDownloadInfo info = createFileDownloadInfo(cursor);
					videoInfoList.add( info);
				} while (cursor.moveToNext());
			}
		} catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return videoInfoList;
	}

	//根据剧集的season_id来找到已下载好的剧集
	public synchronized List<VideoDownloadInfo> getFinishedTeleplayList(int season_id) {


		List<VideoDownloadInfo> videoInfoList = new LinkedList<VideoDownloadInfo>();
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"season_id=?",new String[] { season_id + "" }, null, null, null);
			if (cursor!=null&&cursor.moveToFirst()) {
				do {
					VideoDownloadInfo info = createFileDownloadInfo(cursor);
					if (info.state == DownloadConstant.DOWNLOAD_FINISH) {
						videoInfoList.add( info);
					}
				} while (cursor.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return videoInfoList;
	}

	/**
	 * Returns every row whose state is not 4, in cursor order and without removing duplicates.
	 */
	public synchronized List<VideoDownloadInfo> getNoFinishedTaskList(){

		List<VideoDownloadInfo> videoInfoList = new LinkedList<VideoDownloadInfo>();
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"state!=?",
					new String[] { 4 + "" }, null, null, null);
			VideoDownloadInfo videoInfo = null;
			if (cursor!=null&&cursor.moveToFirst()) {
				do {
					videoInfo = createFileDownloadInfo(cursor);
					videoInfoList.add( videoInfo);
				} while (cursor.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return videoInfoList;
	}

	//查找未完成的列表，按video_id去重
	public synchronized List<VideoDownloadInfo> getDifferentNoFinishedTaskList(){

		List<VideoDownloadInfo> videoInfoList = new LinkedList<VideoDownloadInfo>();
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"state!=?",
					new String[] { 4 + "" }, null, null, null);
			if (cursor!=null&&cursor.moveToFirst()) {
				do {
					VideoDownloadInfo videoInfo = createFileDownloadInfo(cursor);
					boolean isContain = false;
					for (VideoDownloadInfo info : videoInfoList) {
						if (info.video_id == videoInfo.video_id) {
							isContain = true;
						}
					}
					if (!isContain) {
						videoInfoList.add(0, videoInfo);
					}
				} while (cursor.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return videoInfoList;
	}

	//获取等待的队列
	public synchronized LinkedList<VideoDownloadInfo> getWaittingTaskList(){

		LinkedList<VideoDownloadInfo> videoInfoList = new LinkedList<VideoDownloadInfo>();
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"state in(?,?,?,?)",
					new String[] {"1" ,"0"},
					null, null, null);

			if (cursor!=null&&cursor.moveToFirst()) {
				do {
					VideoDownloadInfo videoInfo = createFileDownloadInfo(cursor);
					videoInfoList.add(videoInfo);
				} while (cursor.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return videoInfoList;
	}

	/**
	 * With isInsert true, refuses (returns false) when any stored row already has the same
	 * download url; otherwise it inserts. With isInsert false, it updates every row matching the
	 * url. It returns true once the write has been issued, whether or not any row was affected.
	 */
	public boolean saveOrUpdate(VideoDownloadInfo downloadInfo, boolean isInsert) {
		PkLog.d(TAG, "saveOrUpdate is called + url is " + downloadInfo.getDownloadUrl());
		if (isInsert) {
			// The duplicate check loads and maps the whole table through getDownloadInfoList, so
			// its cost grows with the number of stored tasks.
			List<VideoDownloadInfo> downloadInfolist = getDownloadInfoList();
			if (downloadInfolist != null) {
				for (VideoDownloadInfo info : downloadInfolist) {
					if (info.getDownloadUrl().equals(
							downloadInfo.getDownloadUrl())) {
						return false;
					}
				}
			}
		}
		ContentValues values = new ContentValues();

		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return false;
		}

		values.put("video_id", downloadInfo.video_id);
		values.put("download_url",
				downloadInfo.getDownloadUrl());
		values.put("file_name", downloadInfo.file_name);
		values.put("full_dir", downloadInfo.getFullDir());
		values.put("file_size", downloadInfo.file_size);
		values.put("block_size", downloadInfo.block_size);
		values.put("download_size", downloadInfo.download_size);

		values.put("state", downloadInfo.state);
		values.put("version", VERSION);
		values.put("vipmovie", downloadInfo.vipMovie);
		values.put("moviepathtype", downloadInfo.moviePathType);
		values.put("chiprate", downloadInfo.chipRate);
		values.put("teleplay_episode_id", downloadInfo.teleplay_episode_id);
		values.put("season_counts", downloadInfo.season_counts);
		values.put("season_number", downloadInfo.season_number);
		values.put("season_name", downloadInfo.season_name);
		values.put("teleplay_episode_image_url", downloadInfo.teleplay_episode_image_url);
		values.put("movie_season_is_show", downloadInfo.movie_season_is_show);
		values.put("movie_start_subtitles_end_position", downloadInfo.movie_start_subtitles_end_position);
		values.put("movie_end_subtitles_start_position", downloadInfo.movie_end_subtitles_start_position);
		values.put("movie_download_complete_time", downloadInfo.movie_download_complete_time);

		// The descriptive text columns are written only when they are non-empty. On update, an
		// empty field therefore leaves the stored value untouched instead of blanking it. On
		// insert, those columns are simply not supplied.
		String name = downloadInfo.name;
		if (!TextUtils.isEmpty(name)) {
			values.put("name", name);
		}
		String movieImageUrl = downloadInfo.movieImageUrl;
		if (!TextUtils.isEmpty(movieImageUrl)) {
			values.put("movieimageurl", movieImageUrl);
		}
		String director = downloadInfo.director;
		if (!TextUtils.isEmpty(director)) {
			values.put("director", director);
		}
		String actor = downloadInfo.actor;
		if (!TextUtils.isEmpty(actor)) {
			values.put("actor", actor);
		}
		String language = downloadInfo.language;
		if (!TextUtils.isEmpty(language)) {
			values.put("language", language);
		}
		String area = downloadInfo.area;
		if (!TextUtils.isEmpty(area)) {
			values.put("area", area);
		}
		String year = downloadInfo.year;
		if (!TextUtils.isEmpty(year)) {
			values.put("year", year);
		}
		String content = downloadInfo.content;
		if (!TextUtils.isEmpty(content)) {
			values.put("content", content);
		}

		String termrorismIndex = downloadInfo.terrorismIndex;
		if (!TextUtils.isEmpty(termrorismIndex)) {
			values.put("terrorismindex", termrorismIndex);
		}

		// 加密成功时存密文并置标志位，否则存原文
		String _extra_c = downloadInfo.extra_c;
		// Example: extra_c "abc" is stored as ciphertext with flag 1. If encryptMessage returns
		// "", because the input was empty or encryption threw, the original value is stored with
		// flag 0, and decrpytMessage later returns it unchanged.
		String encrpytmessage =  encryptMessage(_extra_c);
		if (!TextUtils.isEmpty(encrpytmessage)) {
			values.put("extra_c", encrpytmessage);
			values.put("extra_c_flag",USE_ENCRYPT);
		} else {
			values.put("extra_c", _extra_c);
			values.put("extra_c_flag",NOT_USE_ENCRYPT);
		}

		String _extra_k = downloadInfo.extra_k;
		// extra_k goes through the same encrypt-or-store-plain choice with its own flag.
		// encrpytmessage is reused, and it is overwritten before it is read.
		encrpytmessage = encryptMessage(_extra_k);
		if (!TextUtils.isEmpty(encrpytmessage)) {
			values.put("extra_k", encrpytmessage);
			values.put("extra_k_flag",USE_ENCRYPT);
		} else {
			values.put("extra_k", _extra_k);
			values.put("extra_k_flag",NOT_USE_ENCRYPT);
		}

		// The phone column is always written: the given value when non-empty, otherwise a fixed
		// literal.
		String phone = downloadInfo.phone;
		if (!TextUtils.isEmpty(phone)) {
			values.put("phone", phone);
		} else {
			values.put("phone","11111111111");
		}

		values.put("is_type",downloadInfo.is_type);
		values.put("season_id",downloadInfo.season_id);
		values.put("teleplayindex",downloadInfo.teleplayIndex);
		values.put("tvsetsnumber",downloadInfo.tvsetsnumber);
		values.put("updatetvsetsnumber",downloadInfo.updateTvsetsnumber);
		values.put("iscollect",downloadInfo.isCollect);
		values.put("playlength",downloadInfo.playlength);
		values.put("movielength",downloadInfo.movielength);
		values.put("vipmovie",downloadInfo.vipMovie);

		// create_date is set only on insert, so later updates keep the original creation time.
		if (isInsert) {
			values.put("create_date",
					System.currentTimeMillis());
			db.insert("videodownloadinfo", null, values);
		} else {
			// has_saw is written only on update, so an insert never supplies it, and an update
			// copies whatever the object holds.
			values.put("has_saw", downloadInfo.has_saw);
			db.update("videodownloadinfo", values,
					"download_url=?",
					new String[] { downloadInfo.getDownloadUrl() });
		}
		return true;
	}

	/**
	 * Sets download_size and state together on every row with this download url.
	 */
	public synchronized void update(String downloadUrl, long downloadSize,
			int state) {
		PkLog.i("HHHH", "url1 is " + downloadUrl + "  state is " + state);

		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return;
		}

		ContentValues values = new ContentValues();
		values.put("download_size", downloadSize);
		values.put("state", state);
		db.update("videodownloadinfo", values,
				"download_url=?",
				new String[] { downloadUrl, });
	}

	/**
	 * Rewrites download_url for every row with this video_id. Because the state and size updates
	 * and the deletes match on download_url, later calls for those rows must pass the new url.
	 */
	public synchronized void updateMovieDownloadUrl(String downloadUrl, int video_id) {

		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return;
		}

		ContentValues values = new ContentValues();

		values.put("download_url", downloadUrl);
		db.update("videodownloadinfo", values,
				"video_id=?",
				new String[] { video_id+"" });
	}

	/**
	 * Same url rewrite as updateMovieDownloadUrl, but matching on teleplay_episode_id.
	 */
	public synchronized void updateTeleplayDownloadUrl(String downloadUrl, int teleplay_episode_id ) {

		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return;
		}

		ContentValues values = new ContentValues();

		values.put("download_url", downloadUrl);
		db.update("videodownloadinfo", values,
				"teleplay_episode_id=?",
				new String[] { teleplay_episode_id+"" });
	}

	/**
	 * Sets has_saw to 1 on every row with this video_id, which is the flag getWatchState checks.
	 */
	public synchronized void updateMovieSaw(int video_id) {

		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return;
		}

		ContentValues values = new ContentValues();

		values.put("has_saw", 1);
		db.update("videodownloadinfo", values,
				"video_id=?",
				new String[] { video_id+"" });
	}

	/**
	 * Sets has_saw to 1 for the rows of one episode, matched by teleplay_episode_id.
	 */
	public synchronized void updateTeleplaySaw(int teleplay_episode_id) {

		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return;
		}

		ContentValues values = new ContentValues();

		values.put("has_saw", 1);
		db.update("videodownloadinfo", values,
				"teleplay_episode_id=?",
				new String[] { teleplay_episode_id+"" });
	}

	/**
	 * Changes only the state column of the rows with this download url; download_size is left as
	 * it was.
	 */
	public synchronized void updateState(String downloadUrl, int state) {
		PkLog.i("HHHH", "url is " + downloadUrl + "  state is " + state);
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			PkLog.i("FFFF", "e is " + sle.getMessage());
			sle.printStackTrace();
			return;
		}
		ContentValues values = new ContentValues();
		values.put("state", state);
		db.update("videodownloadinfo", values,
				"download_url=?",
				new String[] { downloadUrl });
	}

	/**
	 * Stores the total size reported for the download; file_size is what getFinishedSize adds up.
	 */
	public synchronized void updateFileSize(String downloadUrl, long fileSize) {
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return;
		}
		ContentValues values = new ContentValues();
		values.put("file_size", fileSize);
		db.update("videodownloadinfo", values,
				"download_url=?",
				new String[] { downloadUrl });
	}

	/**
	 * Updates progress alone, leaving state unchanged; update writes both columns at once.
	 */
	public synchronized void updateDownloadSize(String downloadUrl,
			long downloadSize) {
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return;
		}
		ContentValues values = new ContentValues();
		values.put("download_size", downloadSize);
		db.update("videodownloadinfo", values,
				"download_url=?",
				new String[] { downloadUrl });
	}

	/**
	 * Returns the first row with this download url, or null when none matches, the query throws,
	 * or the database cannot be opened.
	 */
	public synchronized VideoDownloadInfo getSingleDownloadInfo(
			String downloadUrl) {

		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return null;
		}
		VideoDownloadInfo info = null;
		Cursor cursor = null;
		try {
			cursor = db.query("videodownloadinfo", null,
					"download_url=?",
					new String[] { downloadUrl }, null, null, null);
			if (cursor!=null&&cursor.moveToFirst()) {
				info = createFileDownloadInfo(cursor);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return info;
	}

	//批量更新任务状态
	public synchronized void updateListState(String tags, int state) {
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return;
		}
		String where = "download_url in (" + tags + ")";
		ContentValues values = new ContentValues();
		values.put("state", state);
		db.update("videodownloadinfo", values, where, null);
	}

	//更新会员情况
	public synchronized  void updateVipstate(String downloadUrl, int state) {
		PkLog.i("LLLL", "url is " + downloadUrl + "  state is " + state);
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			PkLog.i("FFFF", "e is " + sle.getMessage());
			sle.printStackTrace();
			return;
		}
		ContentValues values = new ContentValues();
		values.put("vipmovie", state);
		db.update("videodownloadinfo", values,
				"download_url=?",
				new String[] { downloadUrl });

	}

	// 根据downUrl删除任务记录
	public synchronized void deleteInfoByTag(String downloadUrl) {
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return;
		}
		db.delete("videodownloadinfo",
				"download_url=?",
				new String[] { downloadUrl });

	}

	public synchronized void deleteAllInfo() {
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return;
		}
		db.delete("videodownloadinfo", null, null);
	}

	public synchronized void deleteBatch(String tags) {
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return;
		}
		// tags is a comma-separated list of quoted SQL literals, as updateListState takes; each
		// url is bound as a parameter.
		List<String> urls = new ArrayList<>();
		// Captures the body of each single-quoted literal, where a doubled quote inside it counts
		// as one quote character. Text outside the quotes, such as the commas, is ignored.
		Matcher m = Pattern.compile("'((?:[^']|'')*)'").matcher(tags);
		while (m.find()) {
			// Undoes the SQL escaping. For example, tags "'a','it''s'" yields ["a", "it's"], and
			// the delete clause becomes "download_url in (?,?)".
			urls.add(m.group(1).replace("''", "'"));
		}
		db.delete("videodownloadinfo",
				"download_url in (" + TextUtils.join(",", Collections.nCopies(urls.size(), "?")) + ")",
				urls.toArray(new String[0]));
	}

	// 查看该路径是否有下载记录
	public synchronized boolean hasDownloadFile(String path) {

		boolean isDownloaded = false;
		SQLiteDatabase db = null;
		try {
			db = LitePal.getDatabase();
		}catch(SQLiteException sle){
			sle.printStackTrace();
			return false;
		}

		Cursor cursor = null;
		int count = 0;
		try {
			cursor = db.query("videodownloadinfo", null,
					"full_dir=?", new String[] { path },
					null, null, null);
			count = cursor.getCount();
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}

		if (count > 0) {
			isDownloaded = true;
		}

		return isDownloaded;
	}

	/**
	 * Returns false only when NetworkUtil.isOnlyMobileType reports true for the stored context;
	 * any other network state allows downloading.
	 */
	public boolean canDownload() {
		boolean canDown = true;
		if (NetworkUtil.isOnlyMobileType(mContext)) {
			canDown = false;
		}
		return canDown;
	}


}
