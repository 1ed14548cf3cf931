/*
 * Stores download log rows in the DownloadLogInfo table and reads them back, using a
 * DataBaseHelper created for each instance. saveToDB reflects over a DownloadLogCollect to build
 * and insert one row. getAllLogByTag reads every row with a given tag back as ActionLog objects
 * built by createLog, and deleteByTag removes those rows. All public methods are synchronized on
 * the operator instance. When one of them cannot open the database, it reports the SQLiteException
 * to ExceptionErrorCollectManager and returns early, giving an empty list in the read case.
 */
package com.galderen.movie.vclog.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.vcinema.log.model.terminal.ActionLog;

import com.galderen.movie.vclog.database.DataBaseHelper;
import com.galderen.movie.vclog.logCollect.DownloadLogCollect;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DownloadLogOperator {
    public static final String TAG = "com.galderen.movie.vclog.database.operator.DownloadLogOperator";

    /**
     * Built in the constructor from the given context; each method asks it for a readable or
     * writable database per call.
     */
    private DataBaseHelper mDBOpenHelper;

    public DownloadLogOperator(Context context) {
        mContext = context;
        mDBOpenHelper = new DataBaseHelper(mContext);
    }
    private Context mContext;

    /**
     * Inserts one new row per call, with every value stored as a string; a null field becomes an
     * empty string rather than SQL NULL.
     */
    public synchronized void saveToDB(DownloadLogCollect downloadLogCollect) {
        final SQLiteDatabase localSQLiteDatabase;
        ContentValues cv = new ContentValues();
        try {
            localSQLiteDatabase = mDBOpenHelper
                    .getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        // getDeclaredFields lists only fields declared directly in DownloadLogCollect, so
        // inherited fields are not written.
        Field[] declaredFields = DownloadLogCollect.class.getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            Field field = declaredFields[i];
            field.setAccessible(true);
            // column name is the part of the field name after the first "_"
            int a = field.getName().indexOf("_");
            try {
                // A field named m_tag would go to column tag; a name with no underscore gives
                // indexOf -1, so substring(0) keeps the whole name. Names containing $change or
                // serialVersionUID are left out of the row.
                if (!field.getName().contains("$change")
                        && !field.getName().contains("serialVersionUID")) {
                    if (field.get(downloadLogCollect) == null) {
                        cv.put(field.getName().substring(a + 1), "");
                    } else
                        cv.put(field.getName().substring(a + 1), field
                                .get(downloadLogCollect).toString());
                }
            } catch (IllegalAccessException e) {
                // An unreadable field is reported and left out of the row while the loop carries
                // on with the rest.
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
            }
        }
        // The row is inserted even if some fields failed; SQLiteDatabase.insert reports a failed
        // insert by returning -1 rather than throwing.
        localSQLiteDatabase.insert("DownloadLogInfo", null, cv);
    }

    // fills each ActionLog field through its setter from the column of the same name
    private synchronized ActionLog createLog(Cursor c) {
        ActionLog log = new ActionLog();
        // For a field named tag the setter looked up is setTag with the field's own type.
        // getMethod finds only public methods, so a field without such a setter throws here and is
        // caught. Since the value passed is always a String or null, a non-String setter fails in
        // invoke, is reported, and leaves that field at its default.
        for (Field field : ActionLog.class.getDeclaredFields()) {
            if (!field.isAccessible())
                field.setAccessible(true);
            try {
                String firstLetter = field.getName().substring(0, 1)
                        .toUpperCase();
                String resetName = field.getName().substring(1);
                Method method = ActionLog.class.getMethod("set" + firstLetter
                        + resetName, field.getType());
                // Stays null when the row has no column named after the field, so the setter is
                // still called, with null.
                String value = null;
                if (c.getColumnIndex(field.getName()) != -1) {
                    value = c.getString(c.getColumnIndex(field.getName()));
                }
                if (!method.isAccessible())
                    method.setAccessible(true);
                method.invoke(log, value);
            } catch (Exception e) {
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
            }
        }
        return log;
    }

    /**
     * Returns the DownloadLogInfo rows whose tag equals the argument, converted by createLog. The
     * list is empty if the database cannot be opened or nothing matches, and holds the rows read
     * so far if the query or iteration throws.
     */
    public synchronized ArrayList<ActionLog> getAllLogByTag(String tag) {
        ArrayList<ActionLog> logs = new ArrayList<ActionLog>();
        Cursor c = null;
        SQLiteDatabase localSQLiteDatabase;
        try {
            localSQLiteDatabase = mDBOpenHelper
                    .getReadableDatabase();
        } catch (SQLiteException e1) {
            ExceptionErrorCollectManager.getInstance().collectError(e1);
            e1.printStackTrace();
            return logs;
        }
        try {
            c = localSQLiteDatabase.query("DownloadLogInfo", null,
                    "tag=?", new String[] { tag }, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    ActionLog log = createLog(c);
                    if (log != null)
                        logs.add(log);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (c != null)
                c.close();
        }
        return logs;
    }
    /**
     * Removes every DownloadLogInfo row whose tag equals the argument; only the failure to open
     * the database is caught here.
     */
    public synchronized void deleteByTag(String tag) {
        SQLiteDatabase localSQLiteDatabase;
        try {
            localSQLiteDatabase = mDBOpenHelper
                    .getWritableDatabase();
        } catch (SQLiteException e1) {
            ExceptionErrorCollectManager.getInstance().collectError(e1);
            e1.printStackTrace();
            return;
        }
        localSQLiteDatabase.delete("DownloadLogInfo", "tag=?", new String[]{tag});
    }
}
