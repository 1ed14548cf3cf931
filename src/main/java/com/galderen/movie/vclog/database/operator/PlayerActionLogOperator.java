/*
 * Stores player action logs in the PlayerActionInfo table and reads them back as PlayLog objects.
 * saveToDB uses reflection to copy the fields of a PlayerActionLogCollect into one row, taking
 * each column name from the field name. The two query methods select rows by tag, or by tag and
 * movieTag, and pass each cursor row to createLog, which fills a PlayLog through its setters.
 * deleteByTag removes rows by tag. Every public method is synchronized on this instance, and each
 * instance has its own DataBaseHelper.
 */
package com.galderen.movie.vclog.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.vcinema.log.model.terminal.PlayLog;

import com.galderen.movie.vclog.database.DataBaseHelper;
import com.galderen.movie.vclog.logCollect.PlayerActionLogCollect;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PlayerActionLogOperator {
    private DataBaseHelper mDBOpenHelper;
    private Context mContext;
    public static final String TAG = PlayerActionLogOperator.class.getName();

    public PlayerActionLogOperator(Context context) {
        mContext = context;
        mDBOpenHelper = new DataBaseHelper(mContext);
    }

    /**
     * 保存
     */
    public synchronized void saveToDB(PlayerActionLogCollect logCollect) {
        ContentValues contentValues = new ContentValues();
        try {
            SQLiteDatabase db = mDBOpenHelper.getWritableDatabase();
            Field[] fields = PlayerActionLogCollect.class.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                f.setAccessible(true);
                try {
                    // The column name is the text after the first underscore. If there is no
                    // underscore, indexOf gives -1 and substring(0) keeps the whole name, so
                    // "_tag" becomes "tag" and "movieTag" stays "movieTag", the two columns the
                    // queries filter on.
                    int index = f.getName().indexOf("_");
                    if (f.getName().contains("$change") || f.getName().contains("serialVersionUID")) {
                        continue;
                    } else {
                        // A null value is stored as an empty string, not SQL NULL; any other value
                        // is stored as its toString() text, so every column is written as text.
                        if (f.get(logCollect) == null) {
                            contentValues.put(f.getName().substring(index + 1), "");
                        } else {
                            contentValues.put(f.getName().substring(index + 1), f.get(logCollect).toString());
                        }
                    }
                } catch (IllegalAccessException e) {
                    // Only this field is lost; the remaining fields still go into the row.
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();
                }

            }
            // insert returns -1 on failure instead of throwing, and that result is not checked
            // here, so the catch below mainly sees failures to open the database.
            db.insert("PlayerActionInfo", null, contentValues);
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
    }

    /**
     * 输入游标中的一条记录，将此条记录返回为一个PlayLog
     *
     * @return 返回创建好的PlayLog
     */
    private synchronized PlayLog createLog(Cursor cursor) {
        PlayLog log = new PlayLog();
        Class<PlayLog> cls = PlayLog.class;
        Field[] beanFields = cls.getDeclaredFields();
        for (int i = 0; i < beanFields.length; i++) {
            Field f = beanFields[i];
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            try {
                String fildName = f.getName().substring(0, 1).toUpperCase()
                        + f.getName().substring(1);
                // The setter must be public, named "set" plus the capitalized field name, and take
                // the field's own type, e.g. movieTag needs setMovieTag. If it is missing,
                // getMethod throws and the catch below skips the field.
                Method m = cls.getMethod("set" + fildName, f.getType());
                // value stays null when the cursor has no column named after the field, and the
                // setter is still called with null.
                String value = null;
                // 检查游标中是否存在要查询的列，当存在该列时返回列，如果不存在返回-1
                if (cursor.getColumnIndex(f.getName()) != -1) {
                    value = cursor.getString(cursor.getColumnIndex(f.getName()));
                }
                if (!m.isAccessible()) {
                    m.setAccessible(true);
                }
                // The cursor value is always passed as a String, so a setter with another
                // parameter type fails here and only that field stays unset.
                m.invoke(log, value);

            } catch (Exception e) {
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
            }
        }
        return log;
    }

    /**
     * 查询记录
     */
    public synchronized ArrayList<PlayLog> getAllLogByTag(String tag) {
        ArrayList<PlayLog> result = new ArrayList<PlayLog>();
        Cursor cursor = null;
        SQLiteDatabase db;
        try {
            // If the database cannot be opened, the caller gets an empty list rather than an
            // exception.
            db = mDBOpenHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return result;
        }
        try {
            cursor = db
                    .query("PlayerActionInfo", null, "tag=?", new String[]{tag},
                            null, null, null);
            // moveToFirst is false when nothing matches, which leaves the list empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PlayLog log = createLog(cursor);
                    if (log != null) {
                        result.add(log);
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } catch (Exception e) {
            // An error partway through the rows returns the logs already built.
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 查询记录
     */
    public synchronized ArrayList<PlayLog> getAllLogByMovieTag(String tag, String movieTag) {
        ArrayList<PlayLog> result = new ArrayList<PlayLog>();
        Cursor cursor = null;
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return result;
        }
        try {
            // Works like getAllLogByTag, but a row must match both tag and movieTag.
            cursor = db
                    .query("PlayerActionInfo", null, "tag=? and movieTag=?", new String[]{tag, movieTag},
                            null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PlayLog log = createLog(cursor);
                    if (log != null) {
                        result.add(log);
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 删除记录
     */
    public synchronized void deleteByTag(String tag) {
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        // This call is outside the try, so an SQLiteException from the delete itself reaches the
        // caller; a tag with no rows deletes nothing.
        db.delete("PlayerActionInfo", "tag=?", new String[]{tag});
    }
}
