/*
 * Lazily builds the single AppDatabase for the process from the application instance and hands it
 * to every caller. The open helper factory is wrapped so that schema upgrades pass through a
 * callback that logs the old and new versions. The database also accepts queries on the main
 * thread.
 */
package com.galderen.movie.common.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.db.RoomMigrationCallback;

import com.k.base.BaseApplication;
import com.galderen.movie.common.data.delegate.RoomDelegateOpenHelperFactory;

import logging.Logger;

public class AppDatabaseProvider {

    private static final String DB_NAME = "database.db";
    /**
     * volatile so that a thread skipping the lock in getAppDatabase sees a fully built instance.
     */
    private static volatile AppDatabase mAppDatabase;

    private static final RoomMigrationCallback ROOM_UPGRADE_CALLBACK = new RoomMigrationCallback() {
        @Override
        public void onBeforeUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.d("onBeforeUpgrade oldVersion: %d newVersion: %d", oldVersion, newVersion);
        }

        @Override
        public void onAfterUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.d("onAfterUpgrade oldVersion: %d newVersion: %d", oldVersion, newVersion);

        }
    };

    /**
     * The inner factory only delegates to the standard framework helper. The wrapper receives it
     * together with ROOM_UPGRADE_CALLBACK.
     */
    private static AppDatabase createDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, DB_NAME)
                .openHelperFactory(new RoomDelegateOpenHelperFactory(new SupportSQLiteOpenHelper.Factory() {
                    @NonNull
                    @Override
                    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
                        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
                    }
                }, ROOM_UPGRADE_CALLBACK))
                .allowMainThreadQueries()// 允许在主线程中进行数据库查询
                .build();
    }

    public static AppDatabase getAppDatabase() {
        // Double-checked locking: the unlocked check avoids taking the lock on every call, and the
        // second check inside the lock stops two racing threads from each building a database.
        if (mAppDatabase == null) {
            synchronized (AppDatabaseProvider.class) {
                if (mAppDatabase == null) {
                    mAppDatabase = createDatabase(BaseApplication.getInstance());
                }
            }
        }
        return mAppDatabase;
    }
}
