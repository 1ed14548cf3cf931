/*
 * Opens the app's single SQLite file through one shared SQLiteOpenHelper, builds all six tables
 * from the CREATE statements held in the column classes, and brings older files up to version 13
 * one step at a time. Callers get the helper from getInstance, and the platform then calls
 * onCreate for a new file or onUpgrade with the stored version. onUpgrade reuses onCreate and the
 * private probes tabIsExist and isFieldExist, so each step can run against a schema that may
 * already hold what it adds. Every CREATE statement uses IF NOT EXISTS, so calling onCreate again
 * only builds tables that are missing.
 */
package com.galderen.movie.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galderen.movie.database.column.DownloadInfoColumns;
import com.galderen.movie.database.column.FavoriteInfoColumns;
import com.galderen.movie.database.column.HistoryInfoColumns;
import com.galderen.movie.database.column.ImageColumns;
import com.galderen.movie.database.column.SearchHistoryInfoColumns;
import com.galderen.movie.database.column.UserInfoColumns;
import com.galderen.vcinemalibrary.utils.FileUtils;
import com.galderen.vcinemalibrary.utils.PkLog;

/**
 * 描述:数据库帮助类
 *
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	/**
	 * 版本号
	 */
	private static final int DATABASE_VERSION = 13;

	/**
	 * 数据库名称
	 */
	private static final String DATABASE_NAME = "vcinemaph4.db";

	/**
	 * Holds the one helper that getInstance hands out. It is volatile so that a thread seeing it
	 * non-null outside the lock also sees it fully built.
	 */
	private static volatile DataBaseHelper uniqueInstance;

	private DataBaseHelper(Context context) {
		this(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	private DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Double-checked locking: the unlocked test skips the lock once the helper exists, and the
	 * second test inside the lock stops two first callers from each building one. Only the first
	 * call's context is used, and contexts passed on later calls are ignored.
	 */
	public static DataBaseHelper getInstance(Context context) {
		if (uniqueInstance == null) {
			synchronized (DataBaseHelper.class) {
				if (uniqueInstance == null) {
					uniqueInstance = new DataBaseHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
				}
			}
		}
		return uniqueInstance;
	}

	/**
	 * 当数据库第一次被创建的时候调用(为移动应用程序创建数据库和表)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// DATABASE_NAME serves as the log tag here and in onUpgrade.
		PkLog.d(DATABASE_NAME, "onCreate ");
		try {
			// 创建用户信息表
			db.execSQL(UserInfoColumns.userInfoTable.toString());

			// 创建电影下载表
			db.execSQL(DownloadInfoColumns.dowloadinfoTable.toString());

			// 创建开机图片
			db.execSQL(ImageColumns.imagDownloadTable.toString());

			// 创建历史观看记录下载表
			db.execSQL(HistoryInfoColumns.historyInfoTable.toString());

			//创建电影收藏记录表
			db.execSQL(FavoriteInfoColumns.favoriteInfoTable.toString());

			//创建电影搜索历史记录表
			db.execSQL(SearchHistoryInfoColumns.searchHistoryInfoTable.toString());

		} catch (Exception e) {
			// A failing statement skips the tables after it. The error is logged and rethrown, so
			// the open fails and the schema version is not committed.
			PkLog.d(DATABASE_NAME, "onCreate 异常 " + e);
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 数据库版本变化时调用
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Steps run in ascending order in one call. Guards using "oldVersion < n" run for any
		// older start. For example, 4 to 13 runs every block except the version 3 and 4 ones.
		PkLog.d(DATABASE_NAME, "升级表 oldVersion:" + oldVersion + "   newVersion:" + newVersion);
		// 然后一步一步根据版本升级，这样不会完全删除数据
		if (oldVersion < 3 && newVersion >= 3) {
			// Runs when crossing version 3 and adds vipMovie to videodownloadinfo.
			this.upgradeDatabaseToVersion2(db);
		}
		// Adds moviePathType to videodownloadinfo for any start below version 4.
		if (oldVersion < 4 && newVersion >= 4) {
			this.upgradeDatabaseToVersion3(db);
		}
		if (oldVersion < 5 && newVersion >= 5) {
			// Creates the splashimage table for older files. IF NOT EXISTS makes it a no-op when
			// the table is already there.
			db.execSQL(ImageColumns.imagDownloadTable.toString());
		}
		//版本5至版本6
		if (oldVersion < 6 && newVersion >= 6) {
			// 删除剧集文件
			FileUtils.deleteFolderFile("/storage/emulated/0/Android/data/com.galderen.movie/pumpkinvideo", true);
			// 删除旧的表
			db.execSQL("DROP TABLE IF EXISTS videodownloadinfo");

			// Re-runs every CREATE IF NOT EXISTS statement, so only the just-dropped
			// videodownloadinfo, plus any other missing table, is built, and it is built with the
			// current full column set. Earlier rows of that table are lost. For example, an
			// upgrade from 5 to 13 recreates videodownloadinfo already holding
			// movie_season_is_show, which is why the version 7 step checks for it before adding
			// it.
			onCreate(db);
		}
		// 版本6至版本7
		if (oldVersion < 7 && newVersion >= 7) {
			// ADD on a column that already exists throws, and onCreate may already have made the
			// table with it, so each column is checked first.
			if (!isFieldExist(db, "videodownloadinfo", "movie_season_is_show")) {
				db.execSQL("ALTER TABLE videodownloadinfo ADD movie_season_is_show INTEGER default  '1'");
			}
			if (!isFieldExist(db, "history_movie_tab", "movie_season_index_str")) {
				db.execSQL("ALTER TABLE history_movie_tab ADD movie_season_index_str TEXT ");
			}
			if (!isFieldExist(db, "history_movie_tab", "movie_season_series_index_str")) {
				db.execSQL("ALTER TABLE history_movie_tab ADD movie_season_series_index_str TEXT ");
			}
			if (!isFieldExist(db, "history_movie_tab", "movie_season_is_show")) {
				db.execSQL("ALTER TABLE history_movie_tab ADD movie_season_is_show INTEGER default  '1'");
			}

			if (!isFieldExist(db, "videodownloadinfo", "movie_start_subtitles_end_position")) {
				db.execSQL("ALTER TABLE videodownloadinfo ADD movie_start_subtitles_end_position INTEGER default  '0'");
			}
			if (!isFieldExist(db, "videodownloadinfo", "movie_end_subtitles_start_position")) {
				db.execSQL("ALTER TABLE videodownloadinfo ADD movie_end_subtitles_start_position INTEGER default  '0'");
			}
		}
		// 版本7至版本8
		if (oldVersion < 8 && newVersion >= 8) {
			if (!isFieldExist(db, "history_movie_tab", "movie_duration")) {
				// LONG is not a SQLite storage class. By SQLite's affinity rules it gives the
				// column NUMERIC affinity, so the default '0' is stored as the integer 0.
				db.execSQL("ALTER TABLE history_movie_tab ADD movie_duration LONG default '0'");
			}
		}
		// 版本8至版本9
		if (oldVersion < 9 && newVersion >= 9) {
			if (!isFieldExist(db, "history_movie_tab", "movie_cover_image_url")) {
				db.execSQL("ALTER TABLE history_movie_tab ADD movie_cover_image_url TEXT ");
			}
			if (!isFieldExist(db, "favorite_movie_tab", "movie_cover_image_url")) {
				db.execSQL("ALTER TABLE favorite_movie_tab ADD movie_cover_image_url INTEGER default  '0'");
			}
		}
		// 版本9至版本10
		if (oldVersion < 10 && newVersion >= 10) {
			//创建电影搜索历史记录表
			db.execSQL(SearchHistoryInfoColumns.searchHistoryInfoTable.toString());
		}
		// 版本10至版本11
		if (oldVersion < 11 && newVersion >= 11) {
			// Creates the search table only when sqlite_master has no table by that name.
			// tabIsExist also answers false if its query fails, and then the IF NOT EXISTS
			// statement still keeps the create harmless.
			if(!this.tabIsExist(db,SearchHistoryInfoColumns.TABLE)){

				//创建电影搜索历史记录表
				db.execSQL(SearchHistoryInfoColumns.searchHistoryInfoTable.toString());
			}

			// A failure while adding search_type is logged and swallowed, so the rest of onUpgrade
			// still runs and the new version is still committed, with the column possibly absent.
			try {
				if (!isFieldExist(db, SearchHistoryInfoColumns.TABLE, SearchHistoryInfoColumns.SEARCH_TYPE)) {
					db.execSQL("ALTER TABLE " + SearchHistoryInfoColumns.TABLE + " ADD " + SearchHistoryInfoColumns.SEARCH_TYPE + " TEXT ");
				}
			}catch (Exception e){

				PkLog.d(DATABASE_NAME, "handle search_history_tab exception " + e);
			}
		}
		// 版本10至版本11
		if (oldVersion < 11 && newVersion >= 11) {
			// This block has the same guard as the one above. Both run, in source order, for any
			// start below 11.
			if (!isFieldExist(db, "videodownloadinfo", DownloadInfoColumns.MOVIE_DOWNLOAD_COMPLETE_TIME)) {
				db.execSQL("ALTER TABLE videodownloadinfo ADD " + DownloadInfoColumns.MOVIE_DOWNLOAD_COMPLETE_TIME + " INTEGER default  '0'");
			}
		}
		// 版本11至版本12
		if (oldVersion < 12 && newVersion >= 12) {
			// Each column is checked first, because onCreate may already have made the table with it.
			if (!isFieldExist(db, HistoryInfoColumns.TABLE, HistoryInfoColumns.HISTORY_NEED_SEED_NUMBER_STR)) {
				db.execSQL("ALTER TABLE " + HistoryInfoColumns.TABLE + " ADD " + HistoryInfoColumns.HISTORY_NEED_SEED_NUMBER_STR + " TEXT ");
			}
			if (!isFieldExist(db, HistoryInfoColumns.TABLE, HistoryInfoColumns.HISTORY_NEED_SEED_DESC_STR)) {
				db.execSQL("ALTER TABLE " + HistoryInfoColumns.TABLE + " ADD " + HistoryInfoColumns.HISTORY_NEED_SEED_DESC_STR + " TEXT ");
			}

			// The favorite table gets the same two seed columns as the history table, under the
			// same names.
			if (!isFieldExist(db, FavoriteInfoColumns.TABLE, FavoriteInfoColumns.FAVORITE_NEED_SEED_NUMBER_STR)) {
				db.execSQL("ALTER TABLE " + FavoriteInfoColumns.TABLE + " ADD " + FavoriteInfoColumns.FAVORITE_NEED_SEED_NUMBER_STR  + " TEXT ");
			}
			if (!isFieldExist(db, FavoriteInfoColumns.TABLE, FavoriteInfoColumns.FAVORITE_NEED_SEED_DESC_STR)) {
				// This is the last step. No block tests for version 13, so an upgrade from 12 to
				// 13 changes no schema and only records the new version.
				db.execSQL("ALTER TABLE " + FavoriteInfoColumns.TABLE + " ADD " + FavoriteInfoColumns.FAVORITE_NEED_SEED_DESC_STR   + " TEXT ");
			}
		}
	}

	/**
	 * 第二版本更新 为电影下载表添加 vipMovie 字段
	 *
	 * @param db
	 */
	private void upgradeDatabaseToVersion2(SQLiteDatabase db) {

		// Called only from the version 3 step in onUpgrade. There is no column check, so it relies
		// on the start version being below 3.
		db.execSQL("ALTER TABLE videodownloadinfo ADD vipMovie INTEGER default  '0'");
	}

	/**
	 * 第三版本更新 为电影下载表添加 moviePathType 字段
	 *
	 * @param db
	 */
	private void upgradeDatabaseToVersion3(SQLiteDatabase db) {

		db.execSQL("ALTER TABLE videodownloadinfo ADD moviePathType INTEGER default  '0'");
	}

	/**
	 * 第四版本更新 为电影下载表添加电视剧的字段
	 *
	 * @param db
	 */
	private void upgradeDatabaseToVersion4(SQLiteDatabase db) {

		db.execSQL("ALTER TABLE downloadinfo ADD chipRate TEXT ");
		db.execSQL("ALTER TABLE downloadinfo ADD teleplay_movie_id INTEGER default  '0'");
		db.execSQL("ALTER TABLE downloadinfo ADD season_counts INTEGER default  '0'");
		db.execSQL("ALTER TABLE downloadinfo ADD season_number INTEGER default  '0'");
		db.execSQL("ALTER TABLE downloadinfo ADD season_id INTEGER default  '0'");
		db.execSQL("ALTER TABLE downloadinfo ADD teleplay_episode_image_url TEXT ");
		db.execSQL("ALTER TABLE downloadinfo ADD season_name TEXT ");
	}

	/**
	 * 判断某张表是否存在
	 * @param db
	 * @param tabName 表名
	 * @return
	 */
	private boolean tabIsExist(SQLiteDatabase db,String tabName){
		// Starts as false, so a failed query and an empty cursor both report that the table is
		// absent.
		boolean result = false;
		if(tabName == null){
			return false;
		}
		Cursor cursor = null;
		try {
			// Counts sqlite_master rows of type table with the trimmed name, which is pasted
			// straight into the SQL text and so must not contain a quote. For example,
			// "search_history_tab" yields c = 1 once the table exists and 0 before.
			String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"+tabName.trim()+"' ";
			cursor = db.rawQuery(sql, null);
			if(cursor.moveToNext()){
				int count = cursor.getInt(0);
				if(count>0){
					result = true;
				}
			}

		} catch (Exception e) {

		}
		// The cursor is closed outside the try, so it is released whether or not reading it threw.
		// It stays null if rawQuery itself failed.
		if (cursor!=null) {
			cursor.close();
		}
		return result;

	}

	/**
	 * 检查表中是否存在某个字段
	 * @param db
	 * @param tableName 表名
	 * @param fieldName 字段名
	 * @return
	 */

	private boolean isFieldExist(SQLiteDatabase db, String tableName, String fieldName) {
		// Reads the table's CREATE text from sqlite_master. SQLite also rewrites that stored text
		// on ALTER TABLE ADD, so columns added by earlier steps are found as well.
		String findTabelSql = String.format("select sql from sqlite_master where type = 'table' and name = '%s'", tableName);
		String tableSql = null;
		Cursor cursor = db.rawQuery(findTabelSql, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					tableSql = cursor.getString(cursor.getColumnIndex("sql"));
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		// A missing table leaves tableSql null, which reads as false. Otherwise any occurrence of
		// the name anywhere in the CREATE text counts as present.
		return tableSql != null && tableSql.contains(fieldName);
	}
}
