/*
 * Stores and loads parser configuration rows in the SQLite table `parsers` through Room,
 * converting each row to and from a ParserConfig with twelve columns. Writes go through adapters
 * and shared statements built once in the constructor and reused. Each write runs inside its own
 * database transaction, so a failure leaves the table unchanged. Reads bind arguments to a pooled
 * query, look up column positions by name, copy every row into a new ParserConfig and always close
 * the cursor and release the query. Booleans are written as 1 or 0 and read back as true for any
 * non-zero value.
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

import com.galderen.movie.common.data.ParserConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ParserDao over one RoomDatabase: write methods wrap each write in its own
 * transaction, and read methods turn cursor rows into ParserConfig objects, with one copy of the
 * row-mapping code per read method.
 */
public final class ParserDaoImpl implements ParserDao {
    /**
     * Database that every query, transaction and statement in this class runs against; it is
     * passed to each adapter and shared statement so they compile their SQL on the same
     * connection.
     */
    private final RoomDatabase db;

    /**
     * Writes a whole ParserConfig with INSERT OR REPLACE; used by both insert overloads, so one
     * entity and many entities share the same prepared SQL.
     */
    private final EntityInsertionAdapter<ParserConfig> __insertionAdapterOfParserConfig;

    /**
     * Deletes one row by matching its id to the entity's id; used only by delete(ParserConfig), so
     * any other field of the entity has no effect on which row goes.
     */
    private final EntityDeletionOrUpdateAdapter<ParserConfig> __deletionAdapterOfParserConfig;

    /**
     * Rewrites every column of the row whose id equals the entity's id; used by update, which may
     * pass several entities in one call.
     */
    private final EntityDeletionOrUpdateAdapter<ParserConfig> __updateAdapterOfParserConfig;

    /**
     * Reusable statement for deleting by a bare id value, so delete(Long) does not need a full
     * ParserConfig.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Reusable statement for deleting every row whose parserUrl equals a given string; more than
     * one row can match.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByParserUrl;

    /**
     * Reusable statement that empties the whole table in one execution.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds all six write helpers against the same database up front; none of them compiles its
     * SQL until it is first used, and each one reuses it after that.
     */
    public ParserDaoImpl(@NonNull final RoomDatabase __db) {
        this.db = __db;
        // The bind order below must match the column order in createQuery exactly; moving a column
        // in one place without the other would write values into the wrong columns.
        this.__insertionAdapterOfParserConfig = new EntityInsertionAdapter<ParserConfig>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique or primary key is deleted and
                // the new one written, so inserting an entity whose id already exists overwrites
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `parsers` (`id`,`enable`,`method`,`urlKeyName`,`name`,`parserUrl`,`parseInclude`,`resultExclude`,`contentProcessJs`,`httpUserAgent`,`serialNumber`,`remoteSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the twelve placeholders in column order from the entity's getters; each
            // nullable value is bound as SQL NULL rather than passed on as null.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final ParserConfig entity) {
                // A null id is bound as NULL, so the row is written with whatever value the
                // database gives a missing id; a set id such as 7 is written as 7 and replaces any
                // row already holding 7.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                // SQLite has no boolean type, so enable is stored as an integer: true becomes 1
                // and false becomes 0, which is what getAllEnabled filters on with enable = 1.
                final int _tmp = entity.getEnable() ? 1 : 0;
                statement.bindLong(2, _tmp);
                // method is a plain int getter, so it is bound directly with no null check.
                statement.bindLong(3, entity.getMethod());
                if (entity.getUrlKeyName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUrlKeyName());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getParserUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getParserUrl());
                }
                if (entity.getParseInclude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getParseInclude());
                }
                if (entity.getResultExclude() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getResultExclude());
                }
                if (entity.getContentProcessJs() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getContentProcessJs());
                }
                if (entity.getHttpUserAgent() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getHttpUserAgent());
                }
                // serialNumber is also a plain int and is bound without a null check.
                statement.bindLong(11, entity.getSerialNumber());
                // remoteSource is stored as 1 or 0 in the same way as enable; the source filters
                // in getAllRemoteSource and getAllLocalSource compare against exactly these two
                // values.
                final int _tmp_1 = entity.getRemoteSource() ? 1 : 0;
                statement.bindLong(12, _tmp_1);
            }
        };
        // Only the id takes part in the delete, so two entities with equal ids but different names
        // delete the same row.
        this.__deletionAdapterOfParserConfig = new EntityDeletionOrUpdateAdapter<ParserConfig>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches rows on id alone; with a null id the comparison id = NULL is never true
                // in SQL, so no row is removed.
                return "DELETE FROM `parsers` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final ParserConfig entity) {
                // Binding NULL here does not throw, but, as noted on the query, it leaves the
                // table unchanged.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        // Uses the same twelve-column binding as the insert adapter and adds the id a second time
        // for the WHERE clause.
        this.__updateAdapterOfParserConfig = new EntityDeletionOrUpdateAdapter<ParserConfig>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Thirteen placeholders: twelve for SET in column order and a last one for WHERE
                // id. OR REPLACE means that if the new values clash with another row's unique key,
                // that other row is deleted so the update can go through.
                return "UPDATE OR REPLACE `parsers` SET `id` = ?,`enable` = ?,`method` = ?,`urlKeyName` = ?,`name` = ?,`parserUrl` = ?,`parseInclude` = ?,`resultExclude` = ?,`contentProcessJs` = ?,`httpUserAgent` = ?,`serialNumber` = ?,`remoteSource` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final ParserConfig entity) {
                // Positions 1 to 12 repeat the insert binding exactly, so the SET list and the
                // bind order must stay aligned with each other and with the insert adapter.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                final int _tmp = entity.getEnable() ? 1 : 0;
                statement.bindLong(2, _tmp);
                statement.bindLong(3, entity.getMethod());
                if (entity.getUrlKeyName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUrlKeyName());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getParserUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getParserUrl());
                }
                if (entity.getParseInclude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getParseInclude());
                }
                if (entity.getResultExclude() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getResultExclude());
                }
                if (entity.getContentProcessJs() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getContentProcessJs());
                }
                if (entity.getHttpUserAgent() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getHttpUserAgent());
                }
                statement.bindLong(11, entity.getSerialNumber());
                final int _tmp_1 = entity.getRemoteSource() ? 1 : 0;
                statement.bindLong(12, _tmp_1);
                // The thirteenth value picks the row to update. For an entity with id 5, position
                // 1 and position 13 both get 5, so row 5 is rewritten in place; with a null id,
                // WHERE id = NULL matches nothing and no row changes.
                if (entity.getId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getId());
                }
            }
        };
        // Unlike the entity delete adapter, this statement takes the id value directly and is
        // bound again on each call to delete(Long).
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM parsers WHERE id = ?";
                return _query;
            }
        };
        // Removes every row with a matching parserUrl, so several configurations that share one
        // URL all go at once.
        this.__preparedStmtOfDeleteByParserUrl = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM parsers WHERE parserUrl = ?";
                return _query;
            }
        };
        // Has no placeholders, so nothing needs binding before it runs.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM parsers";
                return _query;
            }
        };
    }

    /**
     * Every column maps to a Java primitive, boxed Long or String, so no type converters are
     * needed and the list is empty.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Counts the rows in the table; COUNT(*) always yields exactly one row, so the result is the
     * table size, such as 3 for a table of three configurations, and 0 for an empty table.
     */
    @Override
    public int allCount() {
        final String _sql = "SELECT COUNT(*) FROM parsers";
        // The second argument is the number of bind arguments; this query has none, so nothing is
        // bound before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if the caller is inside a suspending Room transaction, since a blocking query
        // from there could deadlock the connection.
        db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread with no cancellation signal; the call blocks until
        // the cursor is ready.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _result;
            // The else branch only matters if the cursor comes back empty; in that case the count
            // is reported as 0 instead of failing on a read from no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query is released even if reading throws, so
            // neither is leaked and the query object can be reused.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the row whose id matches the entity's id; passing the literal null to delete would
     * not compile, because delete(ParserConfig), delete(Long) and delete(String) all accept it.
     */
    @Override
    public void delete(final ParserConfig parser) {
        db.assertNotSuspendingTransaction();
        // The delete runs in its own transaction; if the adapter throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back.
        db.beginTransaction();
        try {
            // handle binds the entity's id and runs the DELETE, returning a count of removed rows
            // that is not used here.
            __deletionAdapterOfParserConfig.handle(parser);
            // Marks the work as committed; without this call endTransaction would roll the delete
            // back even when it succeeded.
            db.setTransactionSuccessful();
        } finally {
            // Ends the transaction on both paths: commits after setTransactionSuccessful,
            // otherwise rolls back.
            db.endTransaction();
        }
    }

    /**
     * Empties the table in one transaction; afterwards allCount returns 0 and every list query
     * returns an empty list.
     */
    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; it must be released in the outer
        // finally so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            db.beginTransaction();
            try {
                // One execution removes all rows; the affected row count is not returned to the
                // caller.
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // Releasing is done outside the transaction block so the statement returns to the
            // shared slot whether the transaction commits, rolls back or throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every row whose parserUrl equals the argument, remote-source rows first, or an empty
     * list when none match.
     */
    @Override
    public List<ParserConfig> getAll(final String parserUrl) {
        // All matched rows share the same parserUrl, so the first sort key is constant and the
        // order comes from remoteSource DESC: for rows A with remoteSource 0 and B with 1, the
        // list is B then A.
        final String _sql = "SELECT * FROM parsers WHERE parserUrl = ? ORDER BY parserUrl DESC, remoteSource DESC";
        // One bind argument is declared, matching the single placeholder in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL, and parserUrl = NULL is never true in SQL, so a null
        // URL always yields an empty list even if some rows have a null parserUrl.
        if (parserUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parserUrl);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Columns are looked up by name once before the loop, so the mapping does not depend
            // on the order SELECT * returns them in; a missing column throws instead of reading
            // the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfUrlKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "urlKeyName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parserUrl");
            final int _cursorIndexOfParseInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "parseInclude");
            final int _cursorIndexOfResultExclude = CursorUtil.getColumnIndexOrThrow(_cursor, "resultExclude");
            final int _cursorIndexOfContentProcessJs = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProcessJs");
            final int _cursorIndexOfHttpUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "httpUserAgent");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfRemoteSource = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSource");
            // The list is presized to the cursor's row count, so no resizing happens while it is
            // filled.
            final List<ParserConfig> _result = new ArrayList<ParserConfig>(_cursor.getCount());
            // moveToNext starts before the first row, so each row is visited once and a result
            // with no rows simply returns the empty list.
            while (_cursor.moveToNext()) {
                final ParserConfig _item;
                _item = new ParserConfig();
                // id is read as a boxed Long so a NULL column stays null instead of becoming 0.
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final boolean _tmpEnable;
                final int _tmp;
                // Any non-zero value is read as true, so a stored 1, or any other non-zero number,
                // maps to enabled.
                _tmp = _cursor.getInt(_cursorIndexOfEnable);
                _tmpEnable = _tmp != 0;
                _item.setEnable(_tmpEnable);
                final int _tmpMethod;
                // method has no null check; the int read from the cursor is passed straight to the
                // setter.
                _tmpMethod = _cursor.getInt(_cursorIndexOfMethod);
                _item.setMethod(_tmpMethod);
                // Each text column gets the same treatment: NULL stays null and any other value is
                // read as a string, so an empty string and a missing value stay distinct.
                final String _tmpUrlKeyName;
                if (_cursor.isNull(_cursorIndexOfUrlKeyName)) {
                    _tmpUrlKeyName = null;
                } else {
                    _tmpUrlKeyName = _cursor.getString(_cursorIndexOfUrlKeyName);
                }
                _item.setUrlKeyName(_tmpUrlKeyName);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpParserUrl;
                if (_cursor.isNull(_cursorIndexOfParserUrl)) {
                    _tmpParserUrl = null;
                } else {
                    _tmpParserUrl = _cursor.getString(_cursorIndexOfParserUrl);
                }
                _item.setParserUrl(_tmpParserUrl);
                final String _tmpParseInclude;
                if (_cursor.isNull(_cursorIndexOfParseInclude)) {
                    _tmpParseInclude = null;
                } else {
                    _tmpParseInclude = _cursor.getString(_cursorIndexOfParseInclude);
                }
                _item.setParseInclude(_tmpParseInclude);
                final String _tmpResultExclude;
                if (_cursor.isNull(_cursorIndexOfResultExclude)) {
                    _tmpResultExclude = null;
                } else {
                    _tmpResultExclude = _cursor.getString(_cursorIndexOfResultExclude);
                }
                _item.setResultExclude(_tmpResultExclude);
                final String _tmpContentProcessJs;
                if (_cursor.isNull(_cursorIndexOfContentProcessJs)) {
                    _tmpContentProcessJs = null;
                } else {
                    _tmpContentProcessJs = _cursor.getString(_cursorIndexOfContentProcessJs);
                }
                _item.setContentProcessJs(_tmpContentProcessJs);
                final String _tmpHttpUserAgent;
                if (_cursor.isNull(_cursorIndexOfHttpUserAgent)) {
                    _tmpHttpUserAgent = null;
                } else {
                    _tmpHttpUserAgent = _cursor.getString(_cursorIndexOfHttpUserAgent);
                }
                _item.setHttpUserAgent(_tmpHttpUserAgent);
                final int _tmpSerialNumber;
                // serialNumber is read as an int with no null check, matching the plain int it was
                // bound from.
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                _item.setSerialNumber(_tmpSerialNumber);
                final boolean _tmpRemoteSource;
                final int _tmp_1;
                // remoteSource is mapped with the same non-zero test as enable, so it round-trips
                // the 1 or 0 written by the insert and update adapters.
                _tmp_1 = _cursor.getInt(_cursorIndexOfRemoteSource);
                _tmpRemoteSource = _tmp_1 != 0;
                _item.setRemoteSource(_tmpRemoteSource);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are always freed here, whether the loop finishes or
            // a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only enabled configurations, remote-source rows before local ones; the row mapping
     * below is the same as in getAll(String).
     */
    @Override
    public List<ParserConfig> getAllEnabled() {
        // The filter compares against exactly 1, which is the value the adapters write for true;
        // the order is by remoteSource only, so rows with equal remoteSource have no set order
        // among themselves.
        final String _sql = "SELECT * FROM parsers WHERE enable = 1 ORDER BY remoteSource DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfUrlKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "urlKeyName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parserUrl");
            final int _cursorIndexOfParseInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "parseInclude");
            final int _cursorIndexOfResultExclude = CursorUtil.getColumnIndexOrThrow(_cursor, "resultExclude");
            final int _cursorIndexOfContentProcessJs = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProcessJs");
            final int _cursorIndexOfHttpUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "httpUserAgent");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfRemoteSource = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSource");
            // Presized from the count of enabled rows, so a table with nothing enabled gives an
            // empty list of capacity 0.
            final List<ParserConfig> _result = new ArrayList<ParserConfig>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ParserConfig _item;
                _item = new ParserConfig();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final boolean _tmpEnable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnable);
                _tmpEnable = _tmp != 0;
                _item.setEnable(_tmpEnable);
                final int _tmpMethod;
                _tmpMethod = _cursor.getInt(_cursorIndexOfMethod);
                _item.setMethod(_tmpMethod);
                final String _tmpUrlKeyName;
                if (_cursor.isNull(_cursorIndexOfUrlKeyName)) {
                    _tmpUrlKeyName = null;
                } else {
                    _tmpUrlKeyName = _cursor.getString(_cursorIndexOfUrlKeyName);
                }
                _item.setUrlKeyName(_tmpUrlKeyName);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpParserUrl;
                if (_cursor.isNull(_cursorIndexOfParserUrl)) {
                    _tmpParserUrl = null;
                } else {
                    _tmpParserUrl = _cursor.getString(_cursorIndexOfParserUrl);
                }
                _item.setParserUrl(_tmpParserUrl);
                final String _tmpParseInclude;
                if (_cursor.isNull(_cursorIndexOfParseInclude)) {
                    _tmpParseInclude = null;
                } else {
                    _tmpParseInclude = _cursor.getString(_cursorIndexOfParseInclude);
                }
                _item.setParseInclude(_tmpParseInclude);
                final String _tmpResultExclude;
                if (_cursor.isNull(_cursorIndexOfResultExclude)) {
                    _tmpResultExclude = null;
                } else {
                    _tmpResultExclude = _cursor.getString(_cursorIndexOfResultExclude);
                }
                _item.setResultExclude(_tmpResultExclude);
                final String _tmpContentProcessJs;
                if (_cursor.isNull(_cursorIndexOfContentProcessJs)) {
                    _tmpContentProcessJs = null;
                } else {
                    _tmpContentProcessJs = _cursor.getString(_cursorIndexOfContentProcessJs);
                }
                _item.setContentProcessJs(_tmpContentProcessJs);
                final String _tmpHttpUserAgent;
                if (_cursor.isNull(_cursorIndexOfHttpUserAgent)) {
                    _tmpHttpUserAgent = null;
                } else {
                    _tmpHttpUserAgent = _cursor.getString(_cursorIndexOfHttpUserAgent);
                }
                _item.setHttpUserAgent(_tmpHttpUserAgent);
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                _item.setSerialNumber(_tmpSerialNumber);
                final boolean _tmpRemoteSource;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRemoteSource);
                _tmpRemoteSource = _tmp_1 != 0;
                _item.setRemoteSource(_tmpRemoteSource);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns configurations that are both enabled and remote, with both flags stored as 1.
     */
    @Override
    public List<ParserConfig> getAllEnabledRemoteSource() {
        // There is no ORDER BY, so SQL sets no order on the result and callers should not rely on
        // one.
        final String _sql = "SELECT * FROM parsers WHERE enable = 1 AND remoteSource = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfUrlKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "urlKeyName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parserUrl");
            final int _cursorIndexOfParseInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "parseInclude");
            final int _cursorIndexOfResultExclude = CursorUtil.getColumnIndexOrThrow(_cursor, "resultExclude");
            final int _cursorIndexOfContentProcessJs = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProcessJs");
            final int _cursorIndexOfHttpUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "httpUserAgent");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfRemoteSource = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSource");
            // The list holds one new ParserConfig per matched row; none of the objects are shared
            // with any other call.
            final List<ParserConfig> _result = new ArrayList<ParserConfig>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ParserConfig _item;
                _item = new ParserConfig();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final boolean _tmpEnable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnable);
                _tmpEnable = _tmp != 0;
                _item.setEnable(_tmpEnable);
                final int _tmpMethod;
                _tmpMethod = _cursor.getInt(_cursorIndexOfMethod);
                _item.setMethod(_tmpMethod);
                final String _tmpUrlKeyName;
                if (_cursor.isNull(_cursorIndexOfUrlKeyName)) {
                    _tmpUrlKeyName = null;
                } else {
                    _tmpUrlKeyName = _cursor.getString(_cursorIndexOfUrlKeyName);
                }
                _item.setUrlKeyName(_tmpUrlKeyName);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpParserUrl;
                if (_cursor.isNull(_cursorIndexOfParserUrl)) {
                    _tmpParserUrl = null;
                } else {
                    _tmpParserUrl = _cursor.getString(_cursorIndexOfParserUrl);
                }
                _item.setParserUrl(_tmpParserUrl);
                final String _tmpParseInclude;
                if (_cursor.isNull(_cursorIndexOfParseInclude)) {
                    _tmpParseInclude = null;
                } else {
                    _tmpParseInclude = _cursor.getString(_cursorIndexOfParseInclude);
                }
                _item.setParseInclude(_tmpParseInclude);
                final String _tmpResultExclude;
                if (_cursor.isNull(_cursorIndexOfResultExclude)) {
                    _tmpResultExclude = null;
                } else {
                    _tmpResultExclude = _cursor.getString(_cursorIndexOfResultExclude);
                }
                _item.setResultExclude(_tmpResultExclude);
                final String _tmpContentProcessJs;
                if (_cursor.isNull(_cursorIndexOfContentProcessJs)) {
                    _tmpContentProcessJs = null;
                } else {
                    _tmpContentProcessJs = _cursor.getString(_cursorIndexOfContentProcessJs);
                }
                _item.setContentProcessJs(_tmpContentProcessJs);
                final String _tmpHttpUserAgent;
                if (_cursor.isNull(_cursorIndexOfHttpUserAgent)) {
                    _tmpHttpUserAgent = null;
                } else {
                    _tmpHttpUserAgent = _cursor.getString(_cursorIndexOfHttpUserAgent);
                }
                _item.setHttpUserAgent(_tmpHttpUserAgent);
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                _item.setSerialNumber(_tmpSerialNumber);
                final boolean _tmpRemoteSource;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRemoteSource);
                _tmpRemoteSource = _tmp_1 != 0;
                _item.setRemoteSource(_tmpRemoteSource);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose remoteSource is stored as 0, enabled or not.
     */
    @Override
    public List<ParserConfig> getAllLocalSource() {
        // No ORDER BY is given, so the row order is left to the database; disabled rows are
        // included.
        final String _sql = "SELECT * FROM parsers WHERE remoteSource = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfUrlKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "urlKeyName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parserUrl");
            final int _cursorIndexOfParseInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "parseInclude");
            final int _cursorIndexOfResultExclude = CursorUtil.getColumnIndexOrThrow(_cursor, "resultExclude");
            final int _cursorIndexOfContentProcessJs = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProcessJs");
            final int _cursorIndexOfHttpUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "httpUserAgent");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfRemoteSource = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSource");
            // Filled with one entity per local row; the mapping is the same column-by-column copy
            // used by every list query in this class.
            final List<ParserConfig> _result = new ArrayList<ParserConfig>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ParserConfig _item;
                _item = new ParserConfig();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final boolean _tmpEnable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnable);
                _tmpEnable = _tmp != 0;
                _item.setEnable(_tmpEnable);
                final int _tmpMethod;
                _tmpMethod = _cursor.getInt(_cursorIndexOfMethod);
                _item.setMethod(_tmpMethod);
                final String _tmpUrlKeyName;
                if (_cursor.isNull(_cursorIndexOfUrlKeyName)) {
                    _tmpUrlKeyName = null;
                } else {
                    _tmpUrlKeyName = _cursor.getString(_cursorIndexOfUrlKeyName);
                }
                _item.setUrlKeyName(_tmpUrlKeyName);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpParserUrl;
                if (_cursor.isNull(_cursorIndexOfParserUrl)) {
                    _tmpParserUrl = null;
                } else {
                    _tmpParserUrl = _cursor.getString(_cursorIndexOfParserUrl);
                }
                _item.setParserUrl(_tmpParserUrl);
                final String _tmpParseInclude;
                if (_cursor.isNull(_cursorIndexOfParseInclude)) {
                    _tmpParseInclude = null;
                } else {
                    _tmpParseInclude = _cursor.getString(_cursorIndexOfParseInclude);
                }
                _item.setParseInclude(_tmpParseInclude);
                final String _tmpResultExclude;
                if (_cursor.isNull(_cursorIndexOfResultExclude)) {
                    _tmpResultExclude = null;
                } else {
                    _tmpResultExclude = _cursor.getString(_cursorIndexOfResultExclude);
                }
                _item.setResultExclude(_tmpResultExclude);
                final String _tmpContentProcessJs;
                if (_cursor.isNull(_cursorIndexOfContentProcessJs)) {
                    _tmpContentProcessJs = null;
                } else {
                    _tmpContentProcessJs = _cursor.getString(_cursorIndexOfContentProcessJs);
                }
                _item.setContentProcessJs(_tmpContentProcessJs);
                final String _tmpHttpUserAgent;
                if (_cursor.isNull(_cursorIndexOfHttpUserAgent)) {
                    _tmpHttpUserAgent = null;
                } else {
                    _tmpHttpUserAgent = _cursor.getString(_cursorIndexOfHttpUserAgent);
                }
                _item.setHttpUserAgent(_tmpHttpUserAgent);
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                _item.setSerialNumber(_tmpSerialNumber);
                final boolean _tmpRemoteSource;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRemoteSource);
                _tmpRemoteSource = _tmp_1 != 0;
                _item.setRemoteSource(_tmpRemoteSource);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose remoteSource is stored as 1, whether enabled or not.
     */
    @Override
    public List<ParserConfig> getAllRemoteSource() {
        // Matches exactly 1, the value written for a true remoteSource; like getAllLocalSource it
        // sets no order.
        final String _sql = "SELECT * FROM parsers WHERE remoteSource = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfUrlKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "urlKeyName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parserUrl");
            final int _cursorIndexOfParseInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "parseInclude");
            final int _cursorIndexOfResultExclude = CursorUtil.getColumnIndexOrThrow(_cursor, "resultExclude");
            final int _cursorIndexOfContentProcessJs = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProcessJs");
            final int _cursorIndexOfHttpUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "httpUserAgent");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfRemoteSource = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSource");
            // Presized to the number of remote rows; an empty match still returns a list, never
            // null.
            final List<ParserConfig> _result = new ArrayList<ParserConfig>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ParserConfig _item;
                _item = new ParserConfig();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final boolean _tmpEnable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnable);
                _tmpEnable = _tmp != 0;
                _item.setEnable(_tmpEnable);
                final int _tmpMethod;
                _tmpMethod = _cursor.getInt(_cursorIndexOfMethod);
                _item.setMethod(_tmpMethod);
                final String _tmpUrlKeyName;
                if (_cursor.isNull(_cursorIndexOfUrlKeyName)) {
                    _tmpUrlKeyName = null;
                } else {
                    _tmpUrlKeyName = _cursor.getString(_cursorIndexOfUrlKeyName);
                }
                _item.setUrlKeyName(_tmpUrlKeyName);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpParserUrl;
                if (_cursor.isNull(_cursorIndexOfParserUrl)) {
                    _tmpParserUrl = null;
                } else {
                    _tmpParserUrl = _cursor.getString(_cursorIndexOfParserUrl);
                }
                _item.setParserUrl(_tmpParserUrl);
                final String _tmpParseInclude;
                if (_cursor.isNull(_cursorIndexOfParseInclude)) {
                    _tmpParseInclude = null;
                } else {
                    _tmpParseInclude = _cursor.getString(_cursorIndexOfParseInclude);
                }
                _item.setParseInclude(_tmpParseInclude);
                final String _tmpResultExclude;
                if (_cursor.isNull(_cursorIndexOfResultExclude)) {
                    _tmpResultExclude = null;
                } else {
                    _tmpResultExclude = _cursor.getString(_cursorIndexOfResultExclude);
                }
                _item.setResultExclude(_tmpResultExclude);
                final String _tmpContentProcessJs;
                if (_cursor.isNull(_cursorIndexOfContentProcessJs)) {
                    _tmpContentProcessJs = null;
                } else {
                    _tmpContentProcessJs = _cursor.getString(_cursorIndexOfContentProcessJs);
                }
                _item.setContentProcessJs(_tmpContentProcessJs);
                final String _tmpHttpUserAgent;
                if (_cursor.isNull(_cursorIndexOfHttpUserAgent)) {
                    _tmpHttpUserAgent = null;
                } else {
                    _tmpHttpUserAgent = _cursor.getString(_cursorIndexOfHttpUserAgent);
                }
                _item.setHttpUserAgent(_tmpHttpUserAgent);
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                _item.setSerialNumber(_tmpSerialNumber);
                final boolean _tmpRemoteSource;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRemoteSource);
                _tmpRemoteSource = _tmp_1 != 0;
                _item.setRemoteSource(_tmpRemoteSource);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes one configuration; because of INSERT OR REPLACE, an entity whose id matches an
     * existing row replaces that row.
     */
    @Override
    public void insert(final ParserConfig parser) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // insert on the adapter binds the entity and runs the statement once; the new row id
            // it can report is not returned to the caller.
            __insertionAdapterOfParserConfig.insert(parser);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates each given entity by its id in one transaction, so if any single update throws, all
     * of them in this call are rolled back.
     */
    @Override
    public void update(final ParserConfig... parser) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per array element in order; an empty array runs
            // nothing and the transaction commits with no change.
            __updateAdapterOfParserConfig.handleMultiple(parser);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns one configuration for the given parserUrl, or null when none matches.
     */
    @Override
    public ParserConfig get(final String parserUrl) {
        // No ORDER BY or LIMIT is given, so when several rows share a URL, which one is returned
        // is up to the database.
        final String _sql = "SELECT * FROM parsers WHERE parserUrl = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parserUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parserUrl);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // The same name-based column lookup as the list queries, done before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfUrlKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "urlKeyName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parserUrl");
            final int _cursorIndexOfParseInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "parseInclude");
            final int _cursorIndexOfResultExclude = CursorUtil.getColumnIndexOrThrow(_cursor, "resultExclude");
            final int _cursorIndexOfContentProcessJs = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProcessJs");
            final int _cursorIndexOfHttpUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "httpUserAgent");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfRemoteSource = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSource");
            final ParserConfig _result;
            // Only the first row is read; any further rows with the same URL are ignored.
            if (_cursor.moveToFirst()) {
                _result = new ParserConfig();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final boolean _tmpEnable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnable);
                _tmpEnable = _tmp != 0;
                _result.setEnable(_tmpEnable);
                final int _tmpMethod;
                _tmpMethod = _cursor.getInt(_cursorIndexOfMethod);
                _result.setMethod(_tmpMethod);
                final String _tmpUrlKeyName;
                if (_cursor.isNull(_cursorIndexOfUrlKeyName)) {
                    _tmpUrlKeyName = null;
                } else {
                    _tmpUrlKeyName = _cursor.getString(_cursorIndexOfUrlKeyName);
                }
                _result.setUrlKeyName(_tmpUrlKeyName);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpParserUrl;
                if (_cursor.isNull(_cursorIndexOfParserUrl)) {
                    _tmpParserUrl = null;
                } else {
                    _tmpParserUrl = _cursor.getString(_cursorIndexOfParserUrl);
                }
                _result.setParserUrl(_tmpParserUrl);
                final String _tmpParseInclude;
                if (_cursor.isNull(_cursorIndexOfParseInclude)) {
                    _tmpParseInclude = null;
                } else {
                    _tmpParseInclude = _cursor.getString(_cursorIndexOfParseInclude);
                }
                _result.setParseInclude(_tmpParseInclude);
                final String _tmpResultExclude;
                if (_cursor.isNull(_cursorIndexOfResultExclude)) {
                    _tmpResultExclude = null;
                } else {
                    _tmpResultExclude = _cursor.getString(_cursorIndexOfResultExclude);
                }
                _result.setResultExclude(_tmpResultExclude);
                final String _tmpContentProcessJs;
                if (_cursor.isNull(_cursorIndexOfContentProcessJs)) {
                    _tmpContentProcessJs = null;
                } else {
                    _tmpContentProcessJs = _cursor.getString(_cursorIndexOfContentProcessJs);
                }
                _result.setContentProcessJs(_tmpContentProcessJs);
                final String _tmpHttpUserAgent;
                if (_cursor.isNull(_cursorIndexOfHttpUserAgent)) {
                    _tmpHttpUserAgent = null;
                } else {
                    _tmpHttpUserAgent = _cursor.getString(_cursorIndexOfHttpUserAgent);
                }
                _result.setHttpUserAgent(_tmpHttpUserAgent);
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                _result.setSerialNumber(_tmpSerialNumber);
                final boolean _tmpRemoteSource;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRemoteSource);
                _tmpRemoteSource = _tmp_1 != 0;
                _result.setRemoteSource(_tmpRemoteSource);
            } else {
                // No match, including a null argument, gives null rather than an empty entity, so
                // callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The single-row path frees the cursor and query just as the list queries do.
            _statement.release();
        }
    }

    /**
     * Deletes by a raw id; a null id binds NULL, which matches no row, so the table is unchanged.
     */
    @Override
    public void delete(final Long id) {
        db.assertNotSuspendingTransaction();
        // The shared statement is taken before binding so the argument goes onto the same
        // statement that will run; it is bound again on every call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        // The release in the outer finally runs even if beginTransaction itself throws, so the
        // statement never stays checked out.
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Writes any number of configurations in one transaction: either all are written or, if one
     * throws, none are.
     */
    @Override
    public void insert(final ParserConfig... parser) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Each element goes through INSERT OR REPLACE, so two elements with the same id leave
            // only the later one in the table.
            __insertionAdapterOfParserConfig.insert(parser);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes every row with the given parserUrl; a null URL binds NULL and removes nothing.
     */
    @Override
    public void delete(final String parserUrl) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParserUrl.acquire();
        int _argIndex = 1;
        // parserUrl is text, so the string is bound as-is and the comparison is exact in SQL, with
        // no trimming or pattern matching.
        if (parserUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parserUrl);
        }
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByParserUrl.release(_stmt);
        }
    }

    /**
     * Returns the whole table, remote-source rows first; an empty table gives an empty list.
     */
    @Override
    public List<ParserConfig> getAll() {
        // Sorting by remoteSource DESC puts rows stored as 1 ahead of rows stored as 0; rows with
        // equal remoteSource come in no fixed order.
        final String _sql = "SELECT * FROM parsers ORDER BY remoteSource DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfUrlKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "urlKeyName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parserUrl");
            final int _cursorIndexOfParseInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "parseInclude");
            final int _cursorIndexOfResultExclude = CursorUtil.getColumnIndexOrThrow(_cursor, "resultExclude");
            final int _cursorIndexOfContentProcessJs = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProcessJs");
            final int _cursorIndexOfHttpUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "httpUserAgent");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfRemoteSource = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSource");
            // Sized to the full row count, since every row in the table is returned.
            final List<ParserConfig> _result = new ArrayList<ParserConfig>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ParserConfig _item;
                _item = new ParserConfig();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final boolean _tmpEnable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnable);
                _tmpEnable = _tmp != 0;
                _item.setEnable(_tmpEnable);
                final int _tmpMethod;
                _tmpMethod = _cursor.getInt(_cursorIndexOfMethod);
                _item.setMethod(_tmpMethod);
                final String _tmpUrlKeyName;
                if (_cursor.isNull(_cursorIndexOfUrlKeyName)) {
                    _tmpUrlKeyName = null;
                } else {
                    _tmpUrlKeyName = _cursor.getString(_cursorIndexOfUrlKeyName);
                }
                _item.setUrlKeyName(_tmpUrlKeyName);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpParserUrl;
                if (_cursor.isNull(_cursorIndexOfParserUrl)) {
                    _tmpParserUrl = null;
                } else {
                    _tmpParserUrl = _cursor.getString(_cursorIndexOfParserUrl);
                }
                _item.setParserUrl(_tmpParserUrl);
                final String _tmpParseInclude;
                if (_cursor.isNull(_cursorIndexOfParseInclude)) {
                    _tmpParseInclude = null;
                } else {
                    _tmpParseInclude = _cursor.getString(_cursorIndexOfParseInclude);
                }
                _item.setParseInclude(_tmpParseInclude);
                final String _tmpResultExclude;
                if (_cursor.isNull(_cursorIndexOfResultExclude)) {
                    _tmpResultExclude = null;
                } else {
                    _tmpResultExclude = _cursor.getString(_cursorIndexOfResultExclude);
                }
                _item.setResultExclude(_tmpResultExclude);
                final String _tmpContentProcessJs;
                if (_cursor.isNull(_cursorIndexOfContentProcessJs)) {
                    _tmpContentProcessJs = null;
                } else {
                    _tmpContentProcessJs = _cursor.getString(_cursorIndexOfContentProcessJs);
                }
                _item.setContentProcessJs(_tmpContentProcessJs);
                final String _tmpHttpUserAgent;
                if (_cursor.isNull(_cursorIndexOfHttpUserAgent)) {
                    _tmpHttpUserAgent = null;
                } else {
                    _tmpHttpUserAgent = _cursor.getString(_cursorIndexOfHttpUserAgent);
                }
                _item.setHttpUserAgent(_tmpHttpUserAgent);
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                _item.setSerialNumber(_tmpSerialNumber);
                final boolean _tmpRemoteSource;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRemoteSource);
                _tmpRemoteSource = _tmp_1 != 0;
                _item.setRemoteSource(_tmpRemoteSource);
                _result.add(_item);
            }
            // The caller owns the returned list; it holds no link to the cursor, which is closed
            // just below.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
