/*
 * Stores ad log records in the ADInfo table, and reads, deletes or clears them by tag, through one
 * DataBaseHelper built from the given Context. Writing copies each declared field of an
 * ADLogCollect into a column named after the part of the field name that follows its first
 * underscore. Reading rebuilds ActionLog objects by calling, for each field, its public setter
 * with the string from the column of the same name. A failure to open the database is reported to
 * ExceptionErrorCollectManager and ends the call with no result or an empty list.
 */
package com.galderen.movie.vclog.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.vcinema.log.model.terminal.ActionLog;

import com.galderen.movie.vclog.database.DataBaseHelper;
import com.galderen.movie.vclog.logCollect.ADLogCollect;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 功能：广告数据表的操作方法的封装类
 */
public class ADLogOperator {

    public static final String TAG = "com.galderen.movie.vclog.database.operator.ADLogOperator";

    /**
     * Created once in the constructor; every method opens its database through this helper when it
     * runs.
     */
    private DataBaseHelper mDBOpenHelper;
    private Context mContext;

    public ADLogOperator(Context context) {
        this.mContext = context;
        this.mDBOpenHelper = new DataBaseHelper(context);
    }

    /**
     * 功能:数据存储
     * 输入参数：ADLogCollect
     * 返回:空
     * 备注：
     */
    synchronized public void saveToDB(ADLogCollect _log) {
        ContentValues content = new ContentValues();
        SQLiteDatabase db = null;
        try {
            db = mDBOpenHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        //通过反射动态设置属性值
        Field fields[] = ADLogCollect.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            try {
                // The column name is everything after the first underscore: a field _tag gives
                // column tag, a_b_c gives b_c, and a name with no underscore gives index -1, so
                // substring(0) keeps the whole name.
                int index = field.getName().indexOf("_");
                // Only these two name checks filter the fields; every other declared field,
                // whatever its modifiers, becomes a key in the row.
                if (!field.getName().contains("$change") && !field.getName().contains("serialVersionUID")) {
//讲一组bean对象转换成数据库能保存的ContentValues 类型
                    if (field.get(_log) == null) {
                        // A null value is stored as an empty string, not SQL NULL, so reading the
                        // row back yields "" for that column.
                        content.put(field.getName().substring(index + 1), "");
                    } else {
                        content.put(field.getName().substring(index + 1), field.get(_log).toString());
                    }
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is reported and skipped, and the row is still
                // inserted with the remaining columns.
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
            }
        }
        db.insert("ADInfo", null, content);
    }

    /**
     * 功能:讲一条数据，根据数据库的字段名称，设置到ActionLog数据表对应字段的value
     * 输入参数：Cursor 数据库游标
     * 返回:ActionLog对象
     * 备注：
     */
    synchronized private ActionLog createLog(Cursor cursor) {
        ActionLog _log = new ActionLog();
//通过反射，获取ActionLog类的所有字段名称
        Field fields[] = ActionLog.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            try {
                //通过字段名称，构建一个对应的set方法
                String firstLetter = field.getName().substring(0, 1).toUpperCase();
                String restLetter = field.getName().substring(1);
                String setter = "set" + firstLetter + restLetter;
                //通过set方法，设置值
                Method method = ActionLog.class.getMethod(setter, field.getType());
                String logResult = null;
                // getColumnIndex returns -1 when the table has no column of this name, and the
                // setter then receives null.
                if (cursor.getColumnIndex(field.getName()) != -1) {
                    logResult = cursor.getString(cursor.getColumnIndex(field.getName()));
                }
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                method.invoke(_log, logResult);
            } catch (Exception e) {
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
            }
        }
        return _log;
    }

    /**
     * 功能:通过tag查询所有日志
     * 输入参数：tag tag标签
     * 返回:ActionLog对象列表
     * 备注：
     */
    synchronized public ArrayList<ActionLog> getAllLogByTag(String tag) {
        ArrayList<ActionLog> result = new ArrayList<ActionLog>();
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return result;
        }
        Cursor cursor = null;
        try {
            //tag=？  查询条件，tag 替换了条件里面的那个问号
            //第二个参数为null时，表示查询全部列
            cursor = db.query("ADInfo", null,
                    "tag=?", new String[]{tag},
                    null, null, null);
            // moveToFirst is false for an empty result, so a tag with no rows gives an empty list;
            // if a later step throws, the rows already built stay in the returned list.
            if (cursor != null && cursor.moveToFirst()) {
                //移向下一条记录
                do {
                    //生成每一行记录对应的bean 对象
                    ActionLog log = this.createLog(cursor);
                    if (log != null) {
                        result.add(log);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            //关闭游标
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 功能:通过tag删除数据
     * 输入参数：tag
     * 返回:
     * 备注：
     */
    synchronized public void deleteByTag(String tag) {
        // Only opening the database is guarded here; an exception thrown by delete itself reaches
        // the caller.
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        //根据sql语法，删除tag标签的数据信息
        db.delete("ADInfo", "tag=?", new String[]{tag});
    }

    /**
     * Like deleteByTag, only the open is guarded, and the null where clause removes every row
     * whatever its tag.
     */
    public synchronized void deleteAllData() {
        SQLiteDatabase db;
        try {
            db = mDBOpenHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        //删除表中所有数据
        db.delete("ADInfo", null,null);
    }
}
