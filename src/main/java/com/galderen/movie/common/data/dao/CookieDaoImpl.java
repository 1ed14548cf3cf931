/*
 * Stores and reads CookieBean rows, each a url and a cookie string, in the cookies table. The
 * constructor builds four statement helpers once on the shared RoomDatabase, and each public
 * method uses one of them. Insert, update and entity deletion run their adapter inside a
 * transaction. Deletion by url reuses one shared prepared statement, and the two reads map cursor
 * rows back into beans. A null url or cookie is bound as SQL NULL and read back as null, and every
 * method first checks that no suspending transaction is open.
 */
package com.galderen.movie.common.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galderen.movie.common.rule.bean.CookieBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CookieDaoImpl implements CookieDao {
    /**
     * Every statement, query and transaction in this class runs on this one database.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CookieBean> __insertionAdapterOfCookieBean;

    private final EntityDeletionOrUpdateAdapter<CookieBean> __deletionAdapterOfCookieBean;

    private final EntityDeletionOrUpdateAdapter<CookieBean> __updateAdapterOfCookieBean;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public CookieDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // With OR REPLACE, a row that would break a unique constraint replaces the existing row
        // instead of making the insert fail.
        this.__insertionAdapterOfCookieBean = new EntityInsertionAdapter<CookieBean>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `cookies` (`url`,`cookie`) VALUES (?,?)";
            }

            // Placeholders are numbered from 1 in the order of the column list: 1 is url and 2 is
            // cookie. A null goes through bindNull because bindString takes only non-null text.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final CookieBean entity) {
                if (entity.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUrl());
                }
                if (entity.getCookie() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCookie());
                }
            }
        };
        // Rows are matched by url alone, so the bean's cookie plays no part. A bean with a null
        // url binds NULL, and url = NULL is never true in SQL, so it deletes nothing.
        this.__deletionAdapterOfCookieBean = new EntityDeletionOrUpdateAdapter<CookieBean>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `cookies` WHERE `url` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final CookieBean entity) {
                if (entity.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUrl());
                }
            }
        };
        // When a constraint fails, UPDATE OR ABORT stops the statement and undoes its changes. The
        // error then reaches update(), which skips setTransactionSuccessful.
        this.__updateAdapterOfCookieBean = new EntityDeletionOrUpdateAdapter<CookieBean>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `cookies` SET `url` = ?,`cookie` = ? WHERE `url` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final CookieBean entity) {
                if (entity.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUrl());
                }
                if (entity.getCookie() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCookie());
                }
                // The url is bound again as the WHERE value, so the row is found by the bean's own
                // url and setting url to the same text leaves it as it was. Only cookie really
                // changes: url "a" with cookie "x" gives SET url='a', cookie='x' WHERE url='a'.
                if (entity.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUrl());
                }
            }
        };
        // One compiled DELETE is shared by every call of delete(String). Each use must acquire it
        // and release it again.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM cookies WHERE url = ?";
                return _query;
            }
        };
    }

    /**
     * Returns no type converters, since both columns are plain strings.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * setTransactionSuccessful is reached only if the insert returns normally. Otherwise
     * endTransaction rolls the change back and the exception passes on to the caller.
     */
    @Override
    public void insert(final CookieBean cookie) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCookieBean.insert(cookie);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handleMultiple runs the DELETE once per bean, all inside one transaction. Either every
     * delete is kept or, on an exception, none is, and an empty array deletes nothing.
     */
    @Override
    public void delete(final CookieBean... cookie) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfCookieBean.handleMultiple(cookie);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Follows the same pattern as delete(CookieBean...), running the UPDATE once per bean. A bean
     * whose url matches no row changes nothing and raises no error.
     */
    @Override
    public void update(final CookieBean... cookie) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCookieBean.handleMultiple(cookie);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The url is bound before the transaction opens; a null url binds NULL and so matches no row.
     */
    @Override
    public void delete(final String url) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        if (url == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, url);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The release sits in the outer finally, so the shared statement is handed back even
            // when the delete or the transaction fails, and the next call can acquire it.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Reads the whole table with no ORDER BY, so SQLite decides the row order. An empty table
     * yields an empty list, never null.
     */
    @Override
    public List<CookieBean> getAll() {
        final String _sql = "SELECT * FROM cookies";
        // 0 is the number of bound arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
            // getCount sizes the list to the number of rows up front.
            final List<CookieBean> _result = new ArrayList<CookieBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CookieBean _item;
                _item = new CookieBean();
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpCookie;
                if (_cursor.isNull(_cursorIndexOfCookie)) {
                    _tmpCookie = null;
                } else {
                    _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
                }
                _item.setCookie(_tmpCookie);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, so both are freed even if
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose url equals the argument, or null when none matches. A null url
     * always gives null.
     */
    @Override
    public CookieBean get(final String url) {
        final String _sql = "SELECT * FROM cookies WHERE url = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
            final CookieBean _result;
            // Only the first matching row is read, and any further matches are ignored.
            if (_cursor.moveToFirst()) {
                _result = new CookieBean();
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpCookie;
                if (_cursor.isNull(_cursorIndexOfCookie)) {
                    _tmpCookie = null;
                } else {
                    _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
                }
                _result.setCookie(_tmpCookie);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
