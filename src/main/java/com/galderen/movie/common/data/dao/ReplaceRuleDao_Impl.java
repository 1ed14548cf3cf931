package com.galderen.movie.common.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galderen.movie.common.rule.bean.ReplaceRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Room implementation of ReplaceRuleDao over the replace_rules table; patterns is stored as a JSON
// list through ReplaceRule.StringListConverter.
public final class ReplaceRuleDao_Impl implements ReplaceRuleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReplaceRule> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ReplaceRule> __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<ReplaceRule> __updateAdapter;

  private final ReplaceRule.StringListConverter __converters = new ReplaceRule.StringListConverter();

  public ReplaceRuleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<ReplaceRule>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `replace_rules` (`id`,`name`,`scope`,`patterns`,`serialNumber`,`enable`,`remoteSource`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final ReplaceRule value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<ReplaceRule>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `replace_rules` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final ReplaceRule value) {
        bindLong(stmt, 1, value.getId());
      }
    };
    // REPLACE, as the DAO's @Update asks: a clash with another row removes that row.
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ReplaceRule>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR REPLACE `replace_rules` SET `id` = ?,`name` = ?,`scope` = ?,`patterns` = ?,`serialNumber` = ?,`enable` = ?,`remoteSource` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final ReplaceRule value) {
        bindRow(stmt, value);
        bindLong(stmt, 8, value.getId());
      }
    };
  }

  // Binds the columns 1 to 7 in the order of the INSERT above.
  private void bindRow(final SupportSQLiteStatement stmt, final ReplaceRule value) {
    bindLong(stmt, 1, value.getId() == null ? null : value.getId().longValue());
    bindString(stmt, 2, value.getName());
    bindString(stmt, 3, value.getScope());
    bindString(stmt, 4, __converters.stringListToString(value.getPatterns()));
    stmt.bindLong(5, value.getSerialNumber());
    stmt.bindLong(6, value.getEnable() ? 1 : 0);
    stmt.bindLong(7, value.getRemoteSource() ? 1 : 0);
  }

  private static void bindLong(final SupportSQLiteStatement stmt, final int index, final Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  private static void bindString(final SupportSQLiteStatement stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Maps every row of the cursor, in cursor order.
  private List<ReplaceRule> readRows(final Cursor _cursor) {
    final int _cId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
    final int _cPatterns = CursorUtil.getColumnIndexOrThrow(_cursor, "patterns");
    final int _cSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
    final int _cEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
    final int _cRemoteSource = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSource");
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final ReplaceRule _item = new ReplaceRule();
      _item.setId(_cursor.isNull(_cId) ? null : Long.valueOf(_cursor.getLong(_cId)));
      _item.setName(_cursor.isNull(_cName) ? null : _cursor.getString(_cName));
      _item.setScope(_cursor.isNull(_cScope) ? null : _cursor.getString(_cScope));
      _item.setPatterns(__converters.stringToStringList(_cursor.isNull(_cPatterns) ? null : _cursor.getString(_cPatterns)));
      _item.setSerialNumber(_cursor.getInt(_cSerialNumber));
      _item.setEnable(_cursor.getInt(_cEnable) != 0);
      _item.setRemoteSource(_cursor.getInt(_cRemoteSource) != 0);
      _result.add(_item);
    }
    return _result;
  }

  // Runs a SELECT whose arguments are bound as parameters (String or Long) and maps the rows.
  private List<ReplaceRule> query(final String _sql, final Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else if (args[i] instanceof Long) {
        _statement.bindLong(i + 1, (Long) args[i]);
      } else {
        _statement.bindString(i + 1, args[i].toString());
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readRows(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private ReplaceRule queryOne(final String _sql, final Object... args) {
    final List<ReplaceRule> _list = query(_sql, args);
    return _list.isEmpty() ? null : _list.get(0);
  }

  private int count(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a write statement with its arguments bound as parameters, in one transaction.
  private void execute(final String _sql, final Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _stmt.bindNull(i + 1);
      } else if (args[i] instanceof Long) {
        _stmt.bindLong(i + 1, (Long) args[i]);
      } else {
        _stmt.bindString(i + 1, args[i].toString());
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  private void write(final Runnable body) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      body.run();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ReplaceRule entity) {
    write(() -> __insertionAdapter.insert(entity));
  }

  @Override
  public void insert(final ReplaceRule... entities) {
    write(() -> __insertionAdapter.insert(entities));
  }

  @Override
  public void update(final ReplaceRule... entities) {
    write(() -> __updateAdapter.handleMultiple(entities));
  }

  @Override
  public void delete(final ReplaceRule entity) {
    write(() -> __deletionAdapter.handle(entity));
  }

  @Override
  public void delete(final String name) {
    execute("DELETE FROM replace_rules WHERE name = ?", name);
  }

  @Override
  public List<ReplaceRule> getAll() {
    return query("SELECT * FROM replace_rules ORDER BY serialNumber ASC, remoteSource DESC");
  }

  @Override
  public void deleteAll() {
    execute("DELETE FROM replace_rules");
  }

  @Override
  public ReplaceRule getByName(final String name) {
    return queryOne("SELECT * FROM replace_rules WHERE name = ?", name);
  }

  @Override
  public List<ReplaceRule> getAllEnabled() {
    return query("SELECT * FROM replace_rules WHERE enable = 1 ORDER BY serialNumber ASC, remoteSource DESC");
  }

  @Override
  public ReplaceRule get(final Long id) {
    return queryOne("SELECT * FROM replace_rules WHERE id = ?", id);
  }

  @Override
  public List<ReplaceRule> getAllEnabledRemoteSource() {
    return query("SELECT * FROM replace_rules WHERE enable = 1 AND remoteSource = 1 ORDER BY serialNumber ASC");
  }

  @Override
  public List<ReplaceRule> getAllRemoteSource() {
    return query("SELECT * FROM replace_rules WHERE remoteSource = 1 ORDER BY serialNumber ASC");
  }

  @Override
  public List<ReplaceRule> getAllLocalSource() {
    return query("SELECT * FROM replace_rules WHERE remoteSource = 0 ORDER BY serialNumber ASC");
  }

  @Override
  public void delete(final Long id) {
    execute("DELETE FROM replace_rules WHERE id = ?", id);
  }

  @Override
  public int allCount() {
    return count("SELECT COUNT(*) FROM replace_rules");
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
