/*
 * Opens the SQLite log database that the column classes describe. A new database runs onCreate,
 * which executes each class's CREATE TABLE string in turn. An existing file at version 1 runs
 * onUpgrade, which adds three TEXT columns. Android compares the version passed to the superclass
 * with the one stored in the file, and that comparison decides which of the two callbacks runs.
 */
package com.galderen.movie.vclog.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galderen.movie.vclog.database.column.ADLogColumns;
import com.galderen.movie.vclog.database.column.CommonLogColumns;
import com.galderen.movie.vclog.database.column.DownloadLogColumns;
import com.galderen.movie.vclog.database.column.MoviePlayerLogColumns;
import com.galderen.movie.vclog.database.column.PlayerActionLogColumns;
import com.galderen.movie.vclog.database.column.StartUpLogColumns;
import com.galderen.movie.vclog.database.column.UserActionLogColumns;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;

public class DataBaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files, and onUpgrade
	 * acts only on the step from 1 to 2; any other pair of versions leaves the schema as it is.
	 */
	private static final int DATABASE_VERSION = 2;
	
	private static final String DATABASE_NAME = "VcinemaLog2.db";
	
	
	/**
	 * Lets a caller choose the file name, cursor factory and version instead of the fixed name and
	 * version 2 used by the other constructor.
	 */
	public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public DataBaseHelper(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * If one statement fails, the tables after it are skipped. The error is reported and
	 * rethrown, so the open fails and the schema version is not committed.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		PkLog.i("VCLOG", "ADLogColumns.adInfoTable.toString():"+ADLogColumns.adInfoTable.toString());
		PkLog.i("VCLOG", "CommonLogColumns.commonInfoTable.toString():"+CommonLogColumns.commonInfoTable.toString());
		try {
			db.execSQL(ADLogColumns.adInfoTable.toString());//广告表
			db.execSQL(CommonLogColumns.commonInfoTable.toString());//通用表
			db.execSQL(DownloadLogColumns.downloadInfoTable.toString());//下载表
			db.execSQL(MoviePlayerLogColumns.moviePlyaerInfoTable.toString());//播放表
			db.execSQL(PlayerActionLogColumns.playActionInfoTable.toString());//播放器表
			db.execSQL(StartUpLogColumns.startUpInfoTable.toString());//启动表
			db.execSQL(UserActionLogColumns.userActionInfoTable.toString());//点击事件表
		} catch (Exception e) {
			ExceptionErrorCollectManager.getInstance().collectError(e);
			PkLog.i("VCLOG", "e:"+e.getMessage());
			e.printStackTrace();
			// This rethrow compiles without a throws clause because everything the try block can
			// raise is unchecked.
			throw e;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// onCreate does not run for existing files. So these three columns, which the CREATE
		// strings already include for new installs, reach version 1 files only through this
		// branch.
		if (oldVersion == 1 && newVersion == 2) {
			db.execSQL("ALTER TABLE "+ UserActionLogColumns.tableName+" ADD "+ UserActionLogColumns.actionPosition+" TEXT ");
			db.execSQL("ALTER TABLE "+ CommonLogColumns.tableName+" ADD "+ CommonLogColumns.userId+" TEXT ");
			db.execSQL("ALTER TABLE "+ PlayerActionLogColumns.tableName+" ADD "+ PlayerActionLogColumns.errorCode+" TEXT ");
		}
	}

}
