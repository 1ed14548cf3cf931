/*
 * Saves startup logs into the StartUpInfo table and reads them back as ActionLog objects. saveToDB
 * writes the fields of a StartUpLogCollect as one row through reflection, naming each column after
 * its field. getAllLogByTag queries by tag and builds each ActionLog with createLog, which calls
 * the setter matching each column. deleteByTag clears rows for a tag. Each public method is
 * synchronized on the operator instance, and every instance creates its own DataBaseHelper.
 */
package com.galderen.movie.vclog.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.vcinema.log.model.terminal.ActionLog;

import com.galderen.movie.vclog.database.DataBaseHelper;
import com.galderen.movie.vclog.logCollect.StartUpLogCollect;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class StartUpLogOperator {
    private DataBaseHelper mDBOpenHelper;
    private Context mContext;
    public static final String TAG = StartUpLogOperator.class.getName();

    public StartUpLogOperator(Context context) {
        mContext = context;
        mDBOpenHelper = new DataBaseHelper(mContext);
    }

    /**
     * 保存
     */
    public synchronized void saveToDB(StartUpLogCollect logCollect) {
        // _tag is read before the try, so a null logCollect throws NullPointerException from this
        // line.
        PkLog.i("XXXX", "StartUpLogOperator saveToDB _tag:" + logCollect._tag);
        ContentValues contentValues = new ContentValues();
        try {
            SQLiteDatabase db = mDBOpenHelper.getWritableDatabase();
            Field[] fields = StartUpLogCollect.class.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                f.setAccessible(true);
                try {
                    // Drops everything up to and including the first underscore, so "_tag" is
                    // stored in column "tag"; a name without an underscore is used as is, because
                    // indexOf returns -1.
                    int index = f.getName().indexOf("_");
                    if (f.getName().contains("$change") || f.getName().contains("serialVersionUID")) {
                        continue;
                    } else {
                        // Null values become an empty string; all others are stored as toString()
                        // text.
                        if (f.get(logCollect) == null) {
                            contentValues.put(f.getName().substring(index + 1), "");
                        } else {
                            contentValues.put(f.getName().substring(index + 1), f.get(logCollect).toString());
                        }
                    }
                } catch (IllegalAccessException e) {
                    // An unreadable field is skipped and the row is still inserted without it.
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();
                }

            }
            // A rejected row makes insert return -1 rather than throw, and that value is not
            // examined.
            db.insert("StartUpInfo", null, contentValues);
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
    }

    /**
     * 输入游标中的一条记录，将此条记录返回为一个ActionLog
     *
     * @return 返回创建好的ActionLog
     */
    private synchronized ActionLog createLog(Cursor cursor) {
        ActionLog log = new ActionLog();
        Class<ActionLog> cls = ActionLog.class;
        Field[] beanFields = cls.getDeclaredFields();
        for (int i = 0; i < beanFields.length; i++) {
            Field f = beanFields[i];
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            try {
                String fildName = f.getName().substring(0, 1).toUpperCase()
                        + f.getName().substring(1);
                // Needs a public setter named "set" plus the capitalized field name, taking the
                // field's type; without one, the exception is collected and the field is skipped.
                Method m = cls.getMethod("set" + fildName, f.getType());
                String value = null;
                // 检查游标中是否存在要查询的列，当存在该列时返回列，如果不存在返回-1
                if (cursor.getColumnIndex(f.getName()) != -1) {
                    value = cursor.getString(cursor.getColumnIndex(f.getName()));
                }
                if (!m.isAccessible()) {
                    m.setAccessible(true);
                }
                // Called with null when the column is missing, and always with a String otherwise,
                // so a setter with a non-String parameter fails for that field only.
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
    public synchronized ArrayList<ActionLog> getAllLogByTag(String tag) {
        ArrayList<ActionLog> result = new ArrayList<ActionLog>();
        Cursor cursor = null;
        SQLiteDatabase db;
        try {
            // When the database cannot be opened, an empty list is returned.
            db = mDBOpenHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return result;
        }
        try {
            cursor = db
                    .query("StartUpInfo", null, "tag=?", new String[]{tag},
                            null, null, null);
            // An empty result skips the loop; an exception during the loop keeps the logs already
            // added.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ActionLog log = createLog(cursor);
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
            // The cursor is closed on every path, including after a caught exception.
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
        PkLog.i("XXXX", "StartUpLogOperator deleteByTag tag:" + tag);
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        // Not inside the try, so an error thrown by delete itself propagates to the caller.
        db.delete("StartUpInfo", "tag=?", new String[]{tag});
    }
}
