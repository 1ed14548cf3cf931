/*
 * Records playback progress and reads it back. On each save it builds a History row from either
 * the detail-page data or the cache-page data, replaces that movie's old row in the LitePal
 * database, and, if the network is up, sends the same progress over MQTT from a new thread. The
 * data comes from ProjectScreenManager when casting and from DataTransferStation otherwise. The
 * instance field isProjectScreen picks which of those two sources the wrap and post methods read,
 * so it must be set before they run. getSavedProgress and getSeriesSavedProgress return the first
 * matching row's play_length or 0, and clearSavedProgress deletes the current movie's rows
 * asynchronously.
 */
package com.galderen.movie.pumpkinplayer.service;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.welrafen.service.IPlayerRecorder;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.history.UserHistory;
import com.galderen.movie.entity.history.UserHistoryEntity;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.pumpkincling.ProjectScreenManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * One shared object serves as the player's IPlayerRecorder, so its isProjectScreen field is shared
 * by every caller and by the posting threads it starts.
 */
public class PlayRecordManager implements IPlayerRecorder
{

	private static final String logTag = PlayRecordManager.class.getSimpleName();
	/**
	 * Created lazily by getInstance; the private constructor keeps it the only instance this class
	 * makes.
	 */
	private static PlayRecordManager instance;
	
	// 当前的播放是不是投屏的播放
	private boolean isProjectScreen;
	
	/**
	 * 私有构造函数
	 */
	private PlayRecordManager()
	{
		
	}

	/**
	 * Returns the one shared recorder, creating it on the first call; later calls get the same
	 * object.
	 */
	public static PlayRecordManager getInstance()
	{
		// The instance is held strongly, so it is not collected and isProjectScreen keeps its
		// value between callers.
		if (instance == null)
		{
			instance = new PlayRecordManager();
		}

		return instance;
	}
	
	
	/**
	 * 保存播放记录到 本地 数据库，有网络时 提交 到服务器
	 * 
	 * @param position 播放位置
	 * @param duration 时长
	 * @param isProjectScreen 是不是投屏的播放
	 */
	public synchronized void savePlayPosition(final long position, final long duration, final boolean isProjectScreen)
	{
		// Kept in a field because the wrap and post methods read it rather than taking it as a
		// parameter; the post runs later on another thread, which sets the field again to this
		// save's value under the same lock before posting.
		this.isProjectScreen = isProjectScreen;

		// When isProjectScreen is true the detail comes from the cast session, otherwise from
		// local playback. A null detail means playback came from the cache page, which is handled
		// below.
		final MovieDetailEntity movieDetail = isProjectScreen ? ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail() : DataTransferStation.getInstance().getMovieDetail();

		// Stays null when no row can be built: there is no cache data, or a series is missing its
		// current season or episode object.
		History ms = null;
		if (movieDetail == null){
			// 如果是从缓存页面来的
			PumpkinCacheData pumpkinCacheData = DataTransferStation.getInstance().getPumpkinCacheData();
			if (pumpkinCacheData != null){
				ms = wrapCacheHistory(pumpkinCacheData, position);
			}
		}else {
			ms = wrapDetailHistory(movieDetail, position);
		}

		// Returning here skips both the database write and the upload, so the movie's previous row
		// is left as it was.
		if (ms==null){
			return;
		}


		// Read once, so the isNeedUpload flag and the choice to post below always agree.
		boolean netWorkIsAvailable = PumpkinNetObserved.getInstance().netWorkIsAvailable();

		//保存到本地前判断一下网络状态如果没网则标记为未同步状态
		if (netWorkIsAvailable){
			// Set before the upload is attempted; this method never changes it after the send,
			// whatever the result.
			ms.isNeedUpload = 1;
		}else {
			ms.isNeedUpload = 0;
		}

		//先删除旧的记录，再保存新的
		LitePal.deleteAll(History.class, "movie_id = ?", String.valueOf(ms.movie_id));

		// The delete just before matches on movie_id, so after this save the path leaves one row
		// for this movie, which getSavedProgress reads with get(0).
		ms.save();


		// 有网络就提交到服务器
		if (netWorkIsAvailable){
			// The MQTT send runs on a new thread so the caller does not wait for it; position,
			// duration and the flag are captured as finals.
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					// Holding the instance lock stops another savePlayPosition from changing
					// isProjectScreen while the post method reads it several times.
					synchronized (PlayRecordManager.this)
					{
						PlayRecordManager.this.isProjectScreen = isProjectScreen;
						// useCache is true when no movie detail existed at save time. The post
						// methods then read their sources again, so they use whatever data is
						// current when this thread runs.
						postHistory(position,duration,movieDetail == null);
					}
				}
			}).start();
		}else {
			// Only a log is written here; the row has already been saved with isNeedUpload 0.
			PkLog.e(logTag,"由于网络不可用，本次播放记录没有发送到服务器 "+ms.toString());
		}


	}

	/**
	 * For a series it also needs the current season and episode from the source that
	 * isProjectScreen picks, and it returns null if either is missing. For a film the duration
	 * comes from the entity itself. play_time is the current wall clock in milliseconds as text,
	 * and play_length is the position passed in.
	 */
	private History wrapDetailHistory(MovieDetailEntity entity,long play_length)
	{

		// The series flag follows isProjectScreen here, unlike wrapCacheHistory, which always asks
		// DataTransferStation.
		boolean series = isProjectScreen ? ProjectScreenManager.getInstance().getProjectScreenData().isSeries() : DataTransferStation.getInstance().isSeries();
		History msDetail = new History();

		msDetail.user_id = UserInfoGlobal.getInstance().getUserId();

		msDetail.movie_id = entity.movie_id;
		if (series)
		{
			PkLog.d(logTag, "包装电视剧数据对象");
			MovieDetailEntity.MovieSeasonEntity mMovieSeasonEntity =null;
			MovieDetailEntity.MovieSeriesEntity movieSeriesEntity =null;
			if (isProjectScreen)
			{
				// 这个数据 可能为 null
				 mMovieSeasonEntity = ProjectScreenManager.getInstance().getProjectScreenData().getNowServicePlaySeason();
				// 这个数据 可能为 null
				 movieSeriesEntity = ProjectScreenManager.getInstance().getProjectScreenData().getNowServicePlaySeries();
			}
			else
			{
				// 这个数据 可能为 null
				 mMovieSeasonEntity = DataTransferStation.getInstance().getNowServicePlaySeason();
				// 这个数据 可能为 null
				 movieSeriesEntity = DataTransferStation.getInstance().getNowServicePlaySeries();
			}


			if (mMovieSeasonEntity == null || movieSeriesEntity == null){
				return null;
			}

			// Season fields come from the season object, whose movie_id is the season id. Episode
			// fields come from the series object, whose duration replaces the show's.
			msDetail.movie_season_index = mMovieSeasonEntity.movie_season_now_number;
			msDetail.movie_season_id = mMovieSeasonEntity.movie_id;
			msDetail.movie_season_series_id = movieSeriesEntity.movie_id;
			msDetail.movie_season_series_index = movieSeriesEntity.movie_number;
			msDetail.movie_total_number = mMovieSeasonEntity.movie_total_number;
			msDetail.movie_update_number = mMovieSeasonEntity.movie_update_number;
			msDetail.movie_season_index_str = mMovieSeasonEntity.movie_name;
			msDetail.movie_season_series_index_str = movieSeriesEntity.movie_number_str;
			msDetail.movie_duration = movieSeriesEntity.movie_duration;
		}
		else
		{
			msDetail.movie_duration = entity.movie_duration;
		}

		msDetail.movie_name = entity.movie_name;
		msDetail.movie_image_url = entity.movie_image_url;
		msDetail.movie_cover_image_url = entity.movie_cover_image_url;
		// 内容类型
		msDetail.movie_type = entity.movie_type;
		// 地区
		msDetail.movie_country = entity.movie_country;
		msDetail.movie_year = entity.movie_year;

		msDetail.play_time = String.valueOf(System.currentTimeMillis());
		msDetail.play_length = play_length;

		return msDetail;
	}
	/**
	 * Same shape as wrapDetailHistory but built from cached data. The series flag always comes
	 * from DataTransferStation, while season and episode still follow isProjectScreen. Image URLs,
	 * country and year are not taken from the cache data, so they are stored as empty strings.
	 */
	private History wrapCacheHistory(PumpkinCacheData data, long play_length){
		PkLog.d(logTag, "wrapCacheData...");

		boolean series = DataTransferStation.getInstance().isSeries();


		History msCache = new History();

		msCache.user_id = UserInfoGlobal.getInstance().getUserId();

		msCache.movie_id = data.getMovieId();


		if (series)
		{
			PkLog.d(logTag, "包装电视剧数据对象");
			MovieDetailEntity.MovieSeasonEntity mMovieSeasonEntity =null;
			MovieDetailEntity.MovieSeriesEntity movieSeriesEntity =null;
			if (isProjectScreen)
			{

				// 这个数据 可能为 null
				mMovieSeasonEntity = ProjectScreenManager.getInstance().getProjectScreenData().getNowServicePlaySeason();
				// 这个数据 可能为 null
				movieSeriesEntity = ProjectScreenManager.getInstance().getProjectScreenData().getNowServicePlaySeries();
			}
			else
			{
				// 这个数据 可能为 null
				mMovieSeasonEntity = DataTransferStation.getInstance().getNowServicePlaySeason();
				// 这个数据 可能为 null
				movieSeriesEntity = DataTransferStation.getInstance().getNowServicePlaySeries();
			}


			if (mMovieSeasonEntity==null || movieSeriesEntity == null){
				return null;
			}

			msCache.movie_season_index = mMovieSeasonEntity.movie_season_now_number;
			msCache.movie_season_id = mMovieSeasonEntity.movie_id;
			msCache.movie_season_series_id = movieSeriesEntity.movie_id;
			msCache.movie_season_series_index = movieSeriesEntity.movie_number;
			msCache.movie_total_number = mMovieSeasonEntity.movie_total_number;
			msCache.movie_update_number = mMovieSeasonEntity.movie_update_number;
			msCache.movie_season_index_str = mMovieSeasonEntity.movie_name;
			msCache.movie_season_series_index_str = movieSeriesEntity.movie_number_str;
			msCache.movie_duration = movieSeriesEntity.movie_duration;
		}
		else
		{
			msCache.movie_duration = data.getMovieDuration();
		}

		msCache.movie_name = data.getMovieName();

		msCache.movie_image_url = "";
		msCache.movie_cover_image_url = "";

		// 内容类型
		msCache.movie_type = data.getMovieType();
		// 地区
		msCache.movie_country = "";
		msCache.movie_year = "";

		msCache.play_time = String.valueOf(System.currentTimeMillis());
		msCache.play_length = play_length;

		return msCache;
	}

	/**
	 * Picks the upload path: cache data when useCache is true, detail data otherwise.
	 */
	private void postHistory(final long position, final long duration, boolean useCache){
		if (useCache){
			postCacheHistory(position,duration);
		}else {
			postDetailHistory(position,duration);
		}
	}

	/**
	 * 通过 MQTT 把详情页播放的记录提交到服务器
	 * @param position 播放位置
	 * @param duration 时长
	 */
		private void postDetailHistory(final long position, final long duration)
		{
			// duration is only logged here. Everything sent is rebuilt from the current sources
			// rather than from the row just saved.
			PkLog.i(logTag, "postHistoryData() : position = " + position + " *** duration = " + duration + " isProjectScreen = " + isProjectScreen);
			try

			{
				MovieDetailEntity movieDetail = isProjectScreen ? ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail() : DataTransferStation.getInstance().getMovieDetail();

				boolean series = isProjectScreen ? ProjectScreenManager.getInstance().getProjectScreenData().isSeries() : DataTransferStation.getInstance().isSeries();

				// A missing detail or a movie_id of 0 ends the upload with only a log, so nothing
				// is sent for an unidentified movie.
				if (movieDetail == null || movieDetail.movie_id == 0)
				{
					PkLog.i(logTag, "postHistoryData() : " + "DataTransferStation.getInstance().getMovieDetail() 空 " + (DataTransferStation.getInstance().getMovieDetail() == null));
					return;
				}

				UserHistory msDetail = new UserHistory();
				// 上传影片ID
				msDetail.movie_id = (movieDetail.movie_id);

				UserHistoryEntity entity = new UserHistoryEntity();

				if (series)
				{
					MovieDetailEntity.MovieSeasonEntity mMovieSeasonEntity =null;
					MovieDetailEntity.MovieSeriesEntity movieSeriesEntity =null;
					if (isProjectScreen)
					{

						// 这个数据 可能为 null
						mMovieSeasonEntity = ProjectScreenManager.getInstance().getProjectScreenData().getNowServicePlaySeason();
						// 这个数据 可能为 null
						movieSeriesEntity = ProjectScreenManager.getInstance().getProjectScreenData().getNowServicePlaySeries();
					}
					else
					{
						// 这个数据 可能为 null
						mMovieSeasonEntity = DataTransferStation.getInstance().getNowServicePlaySeason();
						// 这个数据 可能为 null
						movieSeriesEntity = DataTransferStation.getInstance().getNowServicePlaySeries();
					}
					// On this path a missing season or episode is also reported to
					// ExceptionErrorCollectManager before returning.
					if (mMovieSeasonEntity == null || movieSeriesEntity == null)
					{
						PkLog.i(logTag, "postHistoryData() : mMovieSeasonEntity == null || movieSeriesEntity == null");
						ExceptionErrorCollectManager.getInstance().collectError(new Exception("postHistoryData() : mMovieSeasonEntity == null || movieSeriesEntity == null"));
						return;
					}

					// 上传影片季的ID
					msDetail.movie_season_id = (mMovieSeasonEntity.movie_id);
					// 上传影片季的集数序号
					msDetail.movie_season_index = mMovieSeasonEntity.movie_season_now_number;
					// 上传影片系列的ID
					msDetail.movie_season_series_id = movieSeriesEntity.movie_id;
					// 上传影片系列的集数序号
					msDetail.movie_season_series_index = movieSeriesEntity.movie_number;
					// 影片的时长
					msDetail.movie_duration = movieSeriesEntity.movie_duration;
				}
				else
				{
					// 影片的时长
					msDetail.movie_duration = movieDetail.movie_duration;
				}
				// 用户ID
				msDetail.user_id = UserInfoGlobal.getInstance().getUserId();
				// 回执状态
				msDetail.state = 1;
				// 影片的播放位置
				msDetail.play_length = String.valueOf(position);
				// 上传影片资源的URL地址
				if (DataTransferStation.getInstance().getMovieDetail() != null && DataTransferStation.getInstance().getMovieDetail().getPumpkinDataSource() != null)
				{
					// The URL prefers DataTransferStation's detail source, then its cache source,
					// whether or not a cast is in progress. With neither source, an empty string
					// is sent.
					msDetail.movie_url = DataTransferStation.getInstance().getMovieDetail().getPumpkinDataSource().getCurrentUrl().toString();
				}
				else if (DataTransferStation.getInstance().getPumpkinCacheData() != null && DataTransferStation.getInstance().getPumpkinCacheData().getPumpkinDataSource() != null)
				{
					msDetail.movie_url = DataTransferStation.getInstance().getPumpkinCacheData().getPumpkinDataSource().getCurrentUrl().toString();
				}
				else
				{
					msDetail.movie_url = "";
				}
				// 影片开始播放时间
				msDetail.start_time = String.valueOf(System.currentTimeMillis());

				entity.content = msDetail;

				entity.device_id = UserInfoGlobal.getInstance().getmDeviceId();

				entity.msg_type = "play_record";

				// playMovieRecord takes every field as a string, so ids, indexes and state are
				// turned into text with String.valueOf. For a film, the unset season fields go out
				// as whatever UserHistory holds by default.
				String historyMessage = MqttMessageFormat.playMovieRecord(String.valueOf(msDetail.user_id), String.valueOf(entity.device_id), String.valueOf(msDetail.movie_id), String.valueOf(msDetail.movie_season_id), String.valueOf(msDetail.movie_season_index), String.valueOf(msDetail.movie_season_series_id), String.valueOf(msDetail.movie_season_series_index), String.valueOf(msDetail.movie_url), String.valueOf(msDetail.start_time), String.valueOf(msDetail.play_length), String.valueOf(msDetail.state));
				PkLog.i(logTag, "historyMessage = " + historyMessage);
				// Sent as an OPERATE message through the shared MQTT client held in PumpkinGlobal.
				PumpkinGlobal.mMQTT.sendMessage(historyMessage, MQTT.message_type.OPERATE);
			}
			catch (Exception e)
			{
				// Any exception while building or sending is logged and collected here and is not
				// rethrown to the posting thread.
				PkLog.i(logTag, "提交播放记录到服务器 异常 : " + e);
				ExceptionErrorCollectManager.getInstance().collectError(e);

			}
		}

	/**
	 * Works like postDetailHistory, but the movie id and, for films, the duration come from the
	 * PumpkinCacheData that isProjectScreen picks. Season and episode still come from the season
	 * and series objects of the chosen source. Exceptions and a missing season or episode are only
	 * logged.
	 */
	private void postCacheHistory(final long position, final long duration)
	{
		PkLog.i(logTag, "postHistoryData() : position = " + position + " *** duration = " + duration + " isProjectScreen = " + isProjectScreen);
		try

		{
			PumpkinCacheData movieDetail = isProjectScreen ? ProjectScreenManager.getInstance().getProjectScreenData().getPumpkinCacheData() : DataTransferStation.getInstance().getPumpkinCacheData();

			boolean series = isProjectScreen ? ProjectScreenManager.getInstance().getProjectScreenData().isSeries() : DataTransferStation.getInstance().isSeries();

			// A cache entry with movie id 0 is treated like a missing one, and nothing is sent.
			if (movieDetail == null || movieDetail.getMovieId() == 0)
			{
				PkLog.i(logTag, "postHistoryData() : " + "DataTransferStation.getInstance().getMovieDetail() 空 " + (DataTransferStation.getInstance().getMovieDetail() == null));
				return;
			}

			UserHistory msDetail = new UserHistory();
			// 上传影片ID
			msDetail.movie_id = (movieDetail.getMovieId());

			UserHistoryEntity entity = new UserHistoryEntity();

			if (series)
			{
				MovieDetailEntity.MovieSeasonEntity mMovieSeasonEntity =null;
				MovieDetailEntity.MovieSeriesEntity movieSeriesEntity =null;
				if (isProjectScreen)
				{

					// 这个数据 可能为 null
					mMovieSeasonEntity = ProjectScreenManager.getInstance().getProjectScreenData().getNowServicePlaySeason();
					// 这个数据 可能为 null
					movieSeriesEntity = ProjectScreenManager.getInstance().getProjectScreenData().getNowServicePlaySeries();
				}
				else
				{
					// 这个数据 可能为 null
					mMovieSeasonEntity = DataTransferStation.getInstance().getNowServicePlaySeason();
					// 这个数据 可能为 null
					movieSeriesEntity = DataTransferStation.getInstance().getNowServicePlaySeries();
				}
				if (mMovieSeasonEntity == null || movieSeriesEntity == null)
				{
					PkLog.i(logTag, "postHistoryData() : mMovieSeasonEntity == null || movieSeriesEntity == null");
					return;
				}

				// 上传影片季的ID
				msDetail.movie_season_id = (mMovieSeasonEntity.movie_id);
				// 上传影片季的集数序号
				msDetail.movie_season_index = mMovieSeasonEntity.movie_season_now_number;
				// 上传影片系列的ID
				msDetail.movie_season_series_id = movieSeriesEntity.movie_id;
				// 上传影片系列的集数序号
				msDetail.movie_season_series_index = movieSeriesEntity.movie_number;
				// 影片的时长
				msDetail.movie_duration = movieSeriesEntity.movie_duration;
			}
			else
			{
				// 影片的时长
				msDetail.movie_duration = movieDetail.getMovieDuration();
			}
			// 用户ID
			msDetail.user_id = UserInfoGlobal.getInstance().getUserId();
			// 回执状态
			msDetail.state = 1;
			// 影片的播放位置
			msDetail.play_length = String.valueOf(position);
			// 上传影片资源的URL地址
			if (DataTransferStation.getInstance().getMovieDetail() != null && DataTransferStation.getInstance().getMovieDetail().getPumpkinDataSource() != null)
			{
				msDetail.movie_url = DataTransferStation.getInstance().getMovieDetail().getPumpkinDataSource().getCurrentUrl().toString();
			}
			else if (DataTransferStation.getInstance().getPumpkinCacheData() != null && DataTransferStation.getInstance().getPumpkinCacheData().getPumpkinDataSource() != null)
			{
				msDetail.movie_url = DataTransferStation.getInstance().getPumpkinCacheData().getPumpkinDataSource().getCurrentUrl().toString();
			}
			else
			{
				msDetail.movie_url = "";
			}
			// 影片开始播放时间
			msDetail.start_time = String.valueOf(System.currentTimeMillis());

			entity.content = msDetail;

			entity.device_id = UserInfoGlobal.getInstance().getmDeviceId();

			entity.msg_type = "play_record";

			String historyMessage = MqttMessageFormat.playMovieRecord(String.valueOf(msDetail.user_id), String.valueOf(entity.device_id), String.valueOf(msDetail.movie_id), String.valueOf(msDetail.movie_season_id), String.valueOf(msDetail.movie_season_index), String.valueOf(msDetail.movie_season_series_id), String.valueOf(msDetail.movie_season_series_index), String.valueOf(msDetail.movie_url), String.valueOf(msDetail.start_time), String.valueOf(msDetail.play_length), String.valueOf(msDetail.state));
			PkLog.i(logTag, "historyMessage = " + historyMessage);
			PumpkinGlobal.mMQTT.sendMessage(historyMessage, MQTT.message_type.OPERATE);
		}
		catch (Exception e)
		{
			PkLog.i(logTag, "提交播放记录到服务器 异常 : " + e);

		}
	}

	// ************************* 数据库的增删查改 ****************************//


	/* (non-Javadoc)
	 * @see com.welrafen.service.IPlayerRecorder#saveProgress(long, long)
	 */
	@Override
	public void saveProgress(long position, long duration)
	{
		PkLog.d(logTag, "saveProgress position = " + position);

		// Always saves as local playback, which sets isProjectScreen to false for the wraps and
		// for the later post.
		savePlayPosition(position, duration,false);

	}

	/* (non-Javadoc)
	 * @see com.welrafen.service.IPlayerRecorder#getSavedProgress(int, boolean)
	 */
	// 电视剧返回电视剧保存的播放位置，否则从本地数据库中获取这部电影观看的位置，如果有 则返回，如果没有 则返回 0
	@Override
	public long getSavedProgress(int id, boolean isProjectScreen)
	{
		// When casting, a series returns the progress saved for the cast session's now-playing
		// getsId. A cast film, or a cast session without detail, falls through to the movie_id
		// lookup below using the id argument.
		if (isProjectScreen)
		{
			if (ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail() != null)
			{
				int movie_id = ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail().movie_id;

				if (ProjectScreenManager.getInstance().getProjectScreenData().isSeries())
				{
					// 如果是电视剧，就返回电视剧保存的播放位置
					return getSeriesSavedProgress(ProjectScreenManager.getInstance().getProjectScreenData().getNowPlaySeries().getsId());
				}
			}
		}
		else
		{
			// For local playback of a series, the id argument is matched against the saved episode
			// id, not the movie id.
			if (DataTransferStation.getInstance().isSeries())
			{
				// 如果是电视剧，就返回电视剧保存的播放位置
				long seriesSavedProgress = getSeriesSavedProgress(id);
				PkLog.d(logTag, " getSavedProgress 返回电视剧的播放历史时长 == " + seriesSavedProgress);
				return seriesSavedProgress;
			}

		}
		// 返回数据库中保存的这个电影的播放位置，如果没有，则返回0，从头开始播放

		List<History> bookmarks = LitePal.select().where("movie_id = ?", String.valueOf(id)).find(History.class);

		// No row means playback starts from 0; otherwise the first row's play_length is used.
		// Example: a saved film row for movie 42 with play_length 120000 makes
		// getSavedProgress(42, false) return 120000.
		if (bookmarks == null || bookmarks.size() == 0)
		{
			return 0;
		}
		else
		{
			History bookmark = bookmarks.get(0);
			return bookmark.play_length;
		}

	}

	/**
	 * Matches rows on movie_season_series_id and returns the first one's play_length, or 0 if
	 * none. Rows saved here for a series carry the show's movie_id, and each save deletes by
	 * movie_id. So once another episode of the same show is saved, the earlier episode's row is
	 * gone and its lookup returns 0.
	 */
	public long getSeriesSavedProgress(int seriesId){
		long playLength = 0;
		List<History> histories = LitePal.select().where("movie_season_series_id = ?", String.valueOf(seriesId)).find(History.class);
		if (histories != null && histories.size() != 0){
			PkLog.d(logTag,"getSeriesSavedProgress seriesId = "+seriesId+" 数据库 电视剧 数量 = "+histories.size()+" 取出第一个 " + histories.get(0).toString());
			playLength = histories.get(0).play_length;
		}
		PkLog.d(logTag,"getSeriesSavedProgress seriesId = "+seriesId+" 数据库 play_length = "+playLength);
		return playLength;
	}




	/* (non-Javadoc)
	 * @see com.welrafen.service.IPlayerRecorder#clearSavedProgress(int)
	 */

	@Override
	public void clearSavedProgress(int temp)
	{
		// Stays 0 when no detail is available, and the delete then targets rows whose movie_id is
		// 0.
		int msDetail_id = 0;

		// The source follows whether a cast session is in progress right now, not the
		// isProjectScreen field set by the last save.
		if (ProjectScreenManager.getInstance().isProjectScreenDoing())
		{
			if (ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail() != null)
			{
				msDetail_id = ProjectScreenManager.getInstance().getProjectScreenData().getMovieDetail().movie_id;
			}
		}
		else
		{
			if (DataTransferStation.getInstance().getMovieDetail() != null)
			{
				msDetail_id = DataTransferStation.getInstance().getMovieDetail().movie_id;
			}
		}

		// Copied into a final so the anonymous callback can log which movie was cleared.
		final int deletedMovieId = msDetail_id;



		// The delete runs asynchronously and the callback only logs, so this method returns before
		// the rows are removed and a read right after it may still find them.
		LitePal.deleteAllAsync(History.class, "movie_id = ?", String.valueOf(msDetail_id)).listen(new UpdateOrDeleteCallback() {
			@Override
			public void onFinish(int rowsAffected) {
				PkLog.d(logTag,"clearSavedProgress " + deletedMovieId + "完成");
			}
		});


	}



}
