/*
 * Strips lines data from the movie_json stored in the histories and collects tables. The public
 * entry methods hand the work to a single background thread. That thread checks each table for
 * lines or lineBeans keys with a LIKE probe and, on a match, rewrites the table's rows through a
 * table-specific converter inside one transaction. Two static flags are shared by all callers:
 * isClearing makes calls during a run return at once, and isCleared makes calls after a finished
 * run report success without touching the database.
 */
package com.galderen.movie.common.data.fix;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.Collect;
import com.galderen.movie.common.data.PlayHistory;
import com.galderen.movie.common.rule.bean.MovieShelf;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 数据库字段清理工具类
 */
public class LinesFieldCleaner {

    /**
     * True while a run is in progress; callers that arrive then return without calling their
     * listener.
     */
    private static final AtomicBoolean  isClearing = new AtomicBoolean(false);
    /**
     * Set after a run ends, whatever its outcome, and never set back to false here, so later calls
     * go straight to onCleared(true).
     */
    private static final AtomicBoolean  isCleared = new AtomicBoolean(false);

    /**
     * One worker thread, so submitted clearing jobs run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);

    public interface OnClearListener {
        /**
         * 数据库字段清理结果回调
         * @param success 是否清理成功
         */
        void onCleared(boolean success);
    }

    /**
     * 检查表是否存在lines字段
     */
    private static boolean checkLinesFieldExists(@NonNull SupportSQLiteDatabase db, @NonNull String tableName) {
        String[] targetKeys = { "lines", "lineBeans" };
        StringBuilder whereClause = new StringBuilder();
        for (int i = 0; i < targetKeys.length; i++) {
            if (i > 0) whereClause.append(" OR ");
            // Each key adds two patterns, with and without a space before the colon, so for lines
            // the clause matches "lines": or "lines" :, and all four patterns are joined by OR.
            whereClause.append("movie_json LIKE '%\"").append(targetKeys[i]).append("\":%' OR ")
                    .append("movie_json LIKE '%\"").append(targetKeys[i]).append("\" :%'");
        }

        // LIMIT 1 is enough because only whether any row matches matters; a failing query, such as
        // one on a missing table, is logged and counted as no match.
        String bsql = "SELECT id, movie_json FROM " + tableName + " WHERE " + whereClause + " LIMIT 1";

        try (Cursor cursor = db.query(bsql)) {
            return cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void clearAllLinesFields() {
        clearAllLinesFields(null);
    }

    public static void clearAllLinesFields(@Nullable OnClearListener listener) {
        if (isClearing.get()) return;
        if (isCleared.get()) {
            if (listener != null) listener.onCleared(true);
            return;
        }

        // The writable database is opened on the worker thread rather than the caller's, and the
        // overload below then runs there.
        executor.execute(() -> clearAllLinesFields(
                AppDatabaseProvider.getAppDatabase().getOpenHelper().getWritableDatabase(), listener));

    }

    @SuppressLint("Range")
    public static void clearAllLinesFields(
            @NonNull SupportSQLiteDatabase db,
            @Nullable OnClearListener listener) {

        // The flags are checked again here because this overload is public and can also be called
        // directly, not only through the executor.
        if (isClearing.get()) return;
        if (isCleared.get()){
            if (listener != null) listener.onCleared(true);
            return;
        }
        isClearing.set(true);
        // Stays false when neither table contains the keys, so the listener then receives false.
        boolean success = false;
        boolean historiesFailed = false;

        if ( checkLinesFieldExists(db, "histories")) {
           
            success = processTable(db, "histories", new HistoryConverter());
            // Kept so that a later collects result cannot hide a histories failure: a failed
            // histories run plus a successful collects run gives true && !true = false. If
            // collects has no match, success keeps the histories result.
            historiesFailed = !success;

        }
        if (checkLinesFieldExists(db, "collects")) {
            
            // Combined with the histories result, so the listener gets false if either table
            // failed.
            success = processTable(db, "collects", new CollectConverter()) && !historiesFailed;

        }
        isClearing.set(false);
        // Marked cleared even when a table failed, so later calls do not run the rewrite again.
        isCleared.set(true);

        if (listener != null) listener.onCleared(success);

    }

    // 统一的处理逻辑
    private static boolean processTable(
            @NonNull SupportSQLiteDatabase db,
            @NonNull String tableName,
            @NonNull MovieShelfConverter converter) {

        // Selects every row, not only those that matched the probe, so each row of the table is
        // rewritten.
        String selectSql = "SELECT id,movie_json FROM " + tableName;
        try (Cursor cursor = db.query(selectSql)) {
            // A result with no columns counts as a failure before any transaction starts.
            if (cursor.getColumnCount() <= 0) return false;

            // All row updates share one transaction, so an exception on any row, including one
            // from the converter, rolls back the whole table and returns false.
            db.beginTransaction();
            try (SupportSQLiteStatement updateStmt = db.compileStatement(
                    "UPDATE " + tableName + " SET movie_json = ? WHERE id = ?")) {

                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String str = cursor.getString(1);

                    MovieShelf mo = converter.stringToMovieShelfBean(str);
                    // Clearing lines is the only change; the bean is then serialized back through
                    // the same converter that parsed it.
                    mo.setLines(null);
                    String newJson = converter.movieShelfBeanToString(mo);

                    updateStmt.bindString(1, newJson);
                    updateStmt.bindLong(2, id);
                    updateStmt.executeUpdateDelete();
                    // Bindings are cleared so each row starts from an empty statement.
                    updateStmt.clearBindings();
                }

                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // If setTransactionSuccessful was not reached, endTransaction discards every
                // update made in this call.
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 转换器接口
    public interface MovieShelfConverter {
        /**
         * The pair of conversions processTable uses to read a row's movie_json and write it back
         * for one table.
         */
        MovieShelf stringToMovieShelfBean(String json);
        String movieShelfBeanToString(MovieShelf bean);
    }

    // History转换器实现
    public static class HistoryConverter implements MovieShelfConverter {
        /**
         * Parsing and writing both go through PlayHistory.MovieJsonConverter, so rewritten
         * histories rows come from the same converter type that read them.
         */
        private final PlayHistory.MovieJsonConverter converters = new PlayHistory.MovieJsonConverter();

        /**
         * Private, so only LinesFieldCleaner itself creates these converters.
         */
        private HistoryConverter() {}

        @Override
        public MovieShelf stringToMovieShelfBean(String json) {
            return converters.stringToMovieShelfBean(json);
        }

        @Override
        public String movieShelfBeanToString(MovieShelf bean) {
            return converters.movieShelfBeanToString(bean);
        }
    }

    // Collect转换器实现
    public static class CollectConverter implements MovieShelfConverter {
        /**
         * Same delegation for the collects table, using Collect.CollectConverters.
         */
        private final Collect.CollectConverters converters = new Collect.CollectConverters();

        private CollectConverter() {}

        @Override
        public MovieShelf stringToMovieShelfBean(String json) {
            return converters.stringToMovieShelfBean(json);
        }

        @Override
        public String movieShelfBeanToString(MovieShelf bean) {
            return converters.movieShelfBeanToString(bean);
        }
    }
}
