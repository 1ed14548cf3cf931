/*
 * Holds the data-preserving half of the version 1 to 2 upgrade. Before the schema changes, migrate
 * copies each movie source's parseType into memory keyed by source URL. After the change,
 * migrateAfter writes those values into the new movieSourceType column. The two calls must run in
 * that order on the same instance, because the backup map is kept in the object between them.
 */
package com.galderen.movie.common.data;

import android.database.Cursor;
import android.database.SQLException;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.Set;

import logging.Logger;

/**
 * @see Migration
 */
public class DatabaseMigrations {

    /**
     * Shared instance, so that the backup filled by migrate is the one read by migrateAfter.
     */
    public static Migration_1_2_EndPart migration_1_2_EndPart = new Migration_1_2_EndPart();

    /**
     * Empty array: no Migration objects are collected here.
     */
    public static Migration[] migrations = new Migration[0];

    /**
     * 1-2升级时，先备份parseType，升级后再写回movieSourceType
     */
    public static class Migration_1_2_EndPart extends Migration {

        /**
         * Keyed by URL, so when two rows share a URL the later row's parseType wins.
         */
        HashMap<String, Integer> parseTypeBackups;

        public Migration_1_2_EndPart() {
            super(1, 2);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Logger.d("migrateBefore");
            parseTypeBackups = new HashMap<>();
            Cursor cursor;
            try {
                cursor = database.query("SELECT movieSourceUrl,parseType FROM movie_sources", null);
                if (cursor != null && cursor.getColumnCount() > 0) {
                    while (cursor.moveToNext()) {
                        String movieSourceUrl = cursor.getString(0);
                        int parseType = cursor.getInt(1);
                        // Example: a row (u1, 2) becomes the entry u1 -> 2 and is restored as
                        // movieSourceType 2 for u1.
                        parseTypeBackups.put(movieSourceUrl, parseType);
                        Logger.d("movieSourceUrl = " + movieSourceUrl + ", parseType = " + parseType + " backup successfully");
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * If migrate never ran, the map is null. The resulting exception is caught by the outer
         * handler, and the transaction ends without being marked successful.
         */
        public void migrateAfter(@NonNull SupportSQLiteDatabase database) {
            Logger.d("migrateAfter");
            try {
                // One transaction for all updates, so they commit together when
                // setTransactionSuccessful is reached.
                database.beginTransaction();
                Set<String> movieSourceUrls = parseTypeBackups.keySet();
                String sql;
                for (String movieSourceUrl : movieSourceUrls) {
                    Integer parseType = parseTypeBackups.get(movieSourceUrl);
                    // A failing update is printed and skipped, so the remaining sources are still
                    // restored and the transaction still commits.
                    try {
                        sql = "UPDATE movie_sources" +
                                " SET movieSourceType = ?" +
                                " WHERE movieSourceUrl = ?";
                        database.execSQL(sql, new Object[]{parseType, movieSourceUrl});
                        Logger.d("movieSourceUrl = " + movieSourceUrl + ", parseType = " + parseType + " restore successfully");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }
    }
}
