/*
 * Keeps a context, a class token and a DataBaseHelper built from that context; the constructor
 * stores them and the class declares no other methods.
 */
package com.galderen.movie.vclog.database.operator;

import android.content.Context;

import com.galderen.movie.vclog.database.DataBaseHelper;

public class LogOperator<T> {
    public static final String TAG = "com.galderen.movie.vclog.database.operator.LogOperator";

    private DataBaseHelper mDBOpenHelper;
    private Context mContext;
    private Class<T> clazz;

    public LogOperator(Context context, Class<T> clazz) {
        mContext = context;
        this.clazz = clazz;
        mDBOpenHelper = new DataBaseHelper(mContext);
    }
}
