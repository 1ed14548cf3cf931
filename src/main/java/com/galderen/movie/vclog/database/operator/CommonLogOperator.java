/*
 * Persists general log records in the CommonInfo table and keeps a status value per row, which
 * decides what each tag query returns. saveTODB writes one row from a CommonLogCollect by
 * reflection. getLogListByTag rebuilds CommonLog objects from matching rows through their setters.
 * Four queries return tag lists filtered by status, and updateStatus and deleteByTag change or
 * remove every row carrying a given tag. A failure to open the database is reported to
 * ExceptionErrorCollectManager and ends the call with an empty list or no effect.
 */
package com.galderen.movie.vclog.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.vcinema.log.model.terminal.CommonLog;

import com.galderen.movie.vclog.database.DataBaseHelper;
import com.galderen.movie.vclog.logCollect.CommonLogCollect;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 功能：一般日志数据表的操作方法的封装类
 */
public class CommonLogOperator {

    public static final String TAG = "com.galderen.movie.vclog.database.operator.CommonLogOperator";

    /**
     * Created once in the constructor and shared by every method, each of which opens its database
     * on demand.
     */
    private DataBaseHelper mDBOpenHelper;
    private Context mContext;

    public CommonLogOperator(Context _context) {
        this.mContext = _context;
        this.mDBOpenHelper = new DataBaseHelper(_context);
    }

    /**
     * 功能:数据保存至数据库
     * 输入参数：CommonLogCollect
     * 返回:
     * 备注：
     */
    synchronized public void saveTODB(CommonLogCollect _log) {
        // Stores one CommonInfo row from every declared instance field of CommonLogCollect (its static
        // TAG would fill the tag column, whose name differs only in case). _log must not
        // be null, because its tag is read for this log line first.
        PkLog.i("XXXX", "CommonLogOperator saveTODB _tag:" + _log._tag);
        ContentValues _content = new ContentValues();
        SQLiteDatabase db = null;
        try {
            db = mDBOpenHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        //动态设置数据库对应字段的value
        Field fields[] = CommonLogCollect.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            try {
                int index = field.getName().indexOf("_");//返回字段名称中，_的位置
                // Every declared field name is logged, including the ones the filter below skips.
                PkLog.i("HHHH", "field.getName():" + field.getName());
                if (!field.getName().contains("$change") && !field.getName().contains("serialVersionUID") && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    // A null value is stored as an empty string, so it reads back as "" rather
                    // than null.
                    if (field.get(_log) == null) {
                        _content.put(field.getName().substring(index + 1), "");//_后面就是字段名称，id_id,_后面的，就是id，也就是数据库字段名称
                    } else {
                        _content.put(field.getName().substring(index + 1), field.get(_log).toString());
                    }
                }

            } catch (IllegalAccessException e) {
                // A field that cannot be read is reported and left out, and the insert below still
                // runs with the other columns.
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
            }
        }
        db.insert("CommonInfo", null, _content);
    }

    /**
     * Rebuilds a CommonLog from the cursor's current row. For each declared field it forms "set"
     * plus the name with an upper-cased first letter (a field named status would give setStatus),
     * looks that up among public methods taking the field's type, and calls it with the column's
     * string. A missing setter, a non-String parameter or an absent column is handled per field,
     * so one bad field never stops the others.
     */
    synchronized private CommonLog createLog(Cursor cursor) {
        CommonLog _log = new CommonLog();
        Field fields[] = CommonLog.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            try {
                String firstLetter = field.getName().substring(0, 1).toUpperCase();
                String restLetter = field.getName().substring(1);
                String setter = "set" + firstLetter + restLetter;
                Method method = CommonLog.class.getMethod(setter, field.getType());
                String logResult = null;
                // getColumnIndex gives -1 for a column the query did not return, and the setter is
                // then called with null.
                if (cursor.getColumnIndex(field.getName()) != -1) {
                    logResult = cursor.getString(cursor.getColumnIndex(field.getName()));
                }
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                // invoke throws if the setter's parameter type cannot accept a String; the catch
                // reports it and leaves that field at its default.
                method.invoke(_log, logResult);
            } catch (Exception e) {
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
            }
        }
        return _log;
    }

    /**
     * 功能:通过tag从数据库中查询日志
     * 输入参数：tag
     * 返回:ArrayList<CommonLog>列表
     * 备注：
     */
    synchronized public ArrayList<CommonLog> getLogListByTag(String tag) {
        ArrayList<CommonLog> iPlayResult = new ArrayList<CommonLog>();
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            // A database that cannot be opened gives an empty list, the same result as a tag with
            // no rows.
            return iPlayResult;
        }
        Cursor cursor = null;
        try {
            cursor = db.query("CommonInfo", null,
                    "tag=?", new String[]{tag},
                    null, null, null);
            // Several rows may share a tag, and each one becomes its own CommonLog in cursor
            // order; rows built before an exception are still returned.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CommonLog _log = this.createLog(cursor);
                    if (_log != null) {
                        iPlayResult.add(_log);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return iPlayResult;
    }

    /**
     * 功能:获取未发送出去的标签
     * 输入参数：
     * 返回:ArrayList<String>
     * 备注：
     */
    synchronized public ArrayList<String> getAllTagsToSend() {
        ArrayList<String> tagList = new ArrayList<String>();
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return tagList;
        }
        PkLog.i("CommonLogOperator", "getAllTagsToSend:");
        Cursor cursor = null;
        try {
            //查询status字段不等于0和2的tag
            cursor = db.query("CommonInfo", new String[]{"tag"},
                    "status!=? and status!=?"
                    , new String[]{
                            "0",
                            "2"
                    }, null, null, null);
            String tag = null;
            // Only the tag column is read and there is no DISTINCT, so a tag stored in three rows
            // with status 1 appears three times. Rows with status 0 or 2 are left out, and so is a
            // row whose status is NULL, because a != comparison with NULL is never true in SQL.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    tag = cursor.getString(cursor.getColumnIndex("tag"));
                    // A NULL tag column makes getString return null, and that row adds nothing to
                    // the list.
                    if (tag != null) {
                        PkLog.i("CommonLogOperator", "tag:" + tag);
                        tagList.add(tag);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tagList;
    }


    /**
     * 功能:获取未发送出去的标签
     * 输入参数：
     * 返回:ArrayList<String>
     * 备注：
     */
    synchronized public ArrayList<String> getAllTagsWithoutSent() {
        ArrayList<String> tagList = new ArrayList<String>();
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return tagList;
        }
        PkLog.i("CommonLogOperator", "getAllTagsWithoutSent:");
        Cursor cursor = null;
        try {
            //查询status字段不等于2的tag
            cursor = db.query("CommonInfo", new String[]{"tag"},
                    "status!=?"
                    , new String[]{
                            "2"
                    }, null, null, null);
            String tag = null;
            // This filter is wider than the one in getAllTagsToSend: only status 2 is excluded, so
            // rows with status 0 are included here, while rows with a NULL status are again
            // dropped.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    tag = cursor.getString(cursor.getColumnIndex("tag"));
                    PkLog.i("CommonLogOperator", "tag1:" + tag);
                    if (tag != null) {
                        tagList.add(tag);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tagList;
    }

    /**
     * 功能:获取发送失败的tag 用于重试
     * 输入参数：
     * 返回:ArrayList<String>
     * 备注：
     */
    synchronized public ArrayList<String> getAllTagsSendFailed() {
        ArrayList<String> tagList = new ArrayList<String>();
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return tagList;
        }
        PkLog.i("CommonLogOperator", "getAllTagsWithoutSent:");
        Cursor cursor = null;
        try {
            //查询status字段等于3的tag
            cursor = db.query("CommonInfo", new String[]{"tag"},
                    "status=?"
                    , new String[]{
                            "3"
                    }, null, null, null);
            String tag = null;
            // Exact match on status 3, with one entry for each matching row, so a tag repeats once
            // per row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    tag = cursor.getString(cursor.getColumnIndex("tag"));
                    PkLog.i("CommonLogOperator", "tag1:" + tag);
                    if (tag != null) {
                        tagList.add(tag);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tagList;
    }

    /**
     * 功能:获取需要删除的tag列表
     * 输入参数：
     * 返回:
     * 备注：
     */
    synchronized public ArrayList<String> getAllTagsToRemove() {
        ArrayList<String> tagList = new ArrayList<String>();
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return tagList;
        }
        Cursor cursor = null;
        try {
            //查询status字段等于2的tag
            cursor = db.query("CommonInfo", new String[]{"tag"},
                    "status=?"
                    , new String[]{
                            "2"
                    }, null, null, null);
            String tag = null;
            // Returns exactly the rows that both earlier queries exclude by status 2, one entry
            // per row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    tag = cursor.getString(cursor.getColumnIndex("tag"));
                    if (tag != null) {
                        tagList.add(tag);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tagList;
    }

    /**
     * 功能:根据tag更新一条数据日志的状态
     * 输入参数：tag status
     * 返回:
     * 备注：
     */
    synchronized public void updateStatus(String tag, String status) {
        // Opening the database and the update share one try, so a SQLiteException from either is
        // reported and the call returns normally. The update rewrites status on every row with
        // this tag, and changes nothing when no row has it.
        try {
            SQLiteDatabase db = mDBOpenHelper.getWritableDatabase();
            PkLog.i("XXXX", "updateStatus tag1:" + tag + "   status:" + status);
            ContentValues _content = new ContentValues();
            _content.put("status", status);//设置要更新的状态值，等于传入参数
            db.update("CommonInfo", _content, "tag=?",
                    new String[]{tag});
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            PkLog.i("CommonLogOperator", "e:" + e.getMessage());
        }
    }

    /**
     * 功能:根据tag删除数据
     * 输入参数：tag
     * 返回:
     * 备注：
     */
    synchronized public void deleteByTag(String tag) {
        // Only opening the database is guarded; an exception thrown by delete reaches the caller.
        // Every row sharing the tag is removed in one call.
        PkLog.i("XXXX", "CommonLogOperator deleteByTag tag:" + tag);
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        db.delete("CommonInfo", "tag=?", new String[]{tag});
    }
}
