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

import com.galderen.movie.common.data.Subscription;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Room implementation of SubscriptionDao over the subscriptions table; sources, parsers and
// replaceRules are stored as JSON lists through Subscription.SubscriptionConverters.
public final class SubscriptionDaoImpl implements SubscriptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Subscription> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<Subscription> __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<Subscription> __updateAdapter;

  private final Subscription.SubscriptionConverters __converters = new Subscription.SubscriptionConverters();

  public SubscriptionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<Subscription>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subscriptions` (`id`,`url`,`name`,`subName`,`icon`,`version`,`autoUpdate`,`lastUpdateTime`,`serialNumber`,`enable`,`sources`,`parsers`,`replaceRules`,`UUID`,`remoteSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Subscription value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<Subscription>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `subscriptions` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Subscription value) {
        bindLong(stmt, 1, value.getId());
      }
    };
    // REPLACE, as the DAO's @Update asks: a clash with another row removes that row.
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<Subscription>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR REPLACE `subscriptions` SET `id` = ?,`url` = ?,`name` = ?,`subName` = ?,`icon` = ?,`version` = ?,`autoUpdate` = ?,`lastUpdateTime` = ?,`serialNumber` = ?,`enable` = ?,`sources` = ?,`parsers` = ?,`replaceRules` = ?,`UUID` = ?,`remoteSource` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Subscription value) {
        bindRow(stmt, value);
        bindLong(stmt, 16, value.getId());
      }
    };
  }

  // Binds the columns 1 to 15 in the order of the INSERT above.
  private void bindRow(final SupportSQLiteStatement stmt, final Subscription value) {
    bindLong(stmt, 1, value.getId() == null ? null : value.getId().longValue());
    bindString(stmt, 2, value.getUrl());
    bindString(stmt, 3, value.getName());
    bindString(stmt, 4, value.getSubName());
    bindString(stmt, 5, value.getIcon());
    bindLong(stmt, 6, value.getVersion() == null ? null : value.getVersion().longValue());
    stmt.bindLong(7, value.getAutoUpdate() ? 1 : 0);
    bindLong(stmt, 8, value.getLastUpdateTime() == null ? null : value.getLastUpdateTime().longValue());
    stmt.bindLong(9, value.getSerialNumber());
    stmt.bindLong(10, value.getEnable() ? 1 : 0);
    bindString(stmt, 11, __converters.movieSourceBeansToString(value.getSources()));
    bindString(stmt, 12, __converters.parserBeansToString(value.getParsers()));
    bindString(stmt, 13, __converters.replaceRuleBeansToString(value.getReplaceRules()));
    bindString(stmt, 14, value.getUUID());
    stmt.bindLong(15, value.getRemoteSource() ? 1 : 0);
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
  private List<Subscription> readRows(final Cursor _cursor) {
    final int _cId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cSubName = CursorUtil.getColumnIndexOrThrow(_cursor, "subName");
    final int _cIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
    final int _cAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "autoUpdate");
    final int _cLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
    final int _cSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
    final int _cEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
    final int _cSources = CursorUtil.getColumnIndexOrThrow(_cursor, "sources");
    final int _cParsers = CursorUtil.getColumnIndexOrThrow(_cursor, "parsers");
    final int _cReplaceRules = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceRules");
    final int _cUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
    final int _cRemoteSource = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSource");
    final List<Subscription> _result = new ArrayList<Subscription>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Rows are built through the full constructor, as Room does for this entity.
      final Subscription _item = new Subscription(
          _cursor.isNull(_cId) ? null : Long.valueOf(_cursor.getLong(_cId)),
          _cursor.isNull(_cUrl) ? null : _cursor.getString(_cUrl),
          _cursor.isNull(_cName) ? null : _cursor.getString(_cName),
          _cursor.isNull(_cSubName) ? null : _cursor.getString(_cSubName),
          _cursor.isNull(_cIcon) ? null : _cursor.getString(_cIcon),
          _cursor.isNull(_cVersion) ? null : Integer.valueOf(_cursor.getInt(_cVersion)),
          _cursor.getInt(_cAutoUpdate) != 0,
          _cursor.isNull(_cLastUpdateTime) ? null : Long.valueOf(_cursor.getLong(_cLastUpdateTime)),
          _cursor.getInt(_cSerialNumber),
          _cursor.getInt(_cEnable) != 0,
          __converters.stringToMovieSourceBeans(_cursor.isNull(_cSources) ? null : _cursor.getString(_cSources)),
          __converters.stringToParserBeans(_cursor.isNull(_cParsers) ? null : _cursor.getString(_cParsers)),
          __converters.stringTorReplaceRuleBeans(_cursor.isNull(_cReplaceRules) ? null : _cursor.getString(_cReplaceRules)),
          _cursor.isNull(_cUUID) ? null : _cursor.getString(_cUUID),
          _cursor.getInt(_cRemoteSource) != 0);
      _result.add(_item);
    }
    return _result;
  }

  // Runs a SELECT whose arguments are bound as parameters (String or Long) and maps the rows.
  private List<Subscription> query(final String _sql, final Object... args) {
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

  private Subscription queryOne(final String _sql, final Object... args) {
    final List<Subscription> _list = query(_sql, args);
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
      try {
        __db.endTransaction();
      } finally {
        try {
          _stmt.close();
        } catch (IOException ignored) {
        }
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
  public void insert(final Subscription subscription) {
    write(() -> __insertionAdapter.insert(subscription));
  }

  @Override
  public void insert(final Subscription... subscriptions) {
    write(() -> __insertionAdapter.insert(subscriptions));
  }

  @Override
  public void update(final Subscription... subscriptions) {
    write(() -> __updateAdapter.handleMultiple(subscriptions));
  }

  @Override
  public void delete(final Subscription subscription) {
    write(() -> __deletionAdapter.handle(subscription));
  }

  @Override
  public void delete(final String key) {
    execute("DELETE FROM subscriptions WHERE url = ?", key);
  }

  @Override
  public List<Subscription> getAll() {
    return query("SELECT * FROM subscriptions ORDER BY serialNumber ASC, remoteSource DESC");
  }

  @Override
  public void deleteAll() {
    execute("DELETE FROM subscriptions");
  }

  @Override
  public Subscription getByName(final String key) {
    return queryOne("SELECT * FROM subscriptions WHERE name = ?", key);
  }

  @Override
  public Subscription getByUUID(final String uuid) {
    return queryOne("SELECT * FROM subscriptions WHERE UUID = ?", uuid);
  }

  @Override
  public List<Subscription> getAll(final String key) {
    return query("SELECT * FROM subscriptions WHERE url = ? ORDER BY url DESC, remoteSource DESC", key);
  }

  @Override
  public Subscription get(final String key) {
    return queryOne("SELECT * FROM subscriptions WHERE url = ?", key);
  }

  @Override
  public int allCount() {
    return count("SELECT COUNT(*) FROM subscriptions");
  }

  @Override
  public Subscription get(final Long id) {
    return queryOne("SELECT * FROM subscriptions WHERE id = ?", id);
  }

  @Override
  public List<Subscription> getAllEnabled() {
    return query("SELECT * FROM subscriptions WHERE enable = 1 ORDER BY serialNumber ASC, remoteSource DESC");
  }

  @Override
  public List<Subscription> getAllEnabledRemoteSource() {
    return query("SELECT * FROM subscriptions WHERE enable = 1 AND remoteSource = 1 ORDER BY serialNumber ASC");
  }

  @Override
  public List<Subscription> getAllRemoteSource() {
    return query("SELECT * FROM subscriptions WHERE remoteSource = 1 ORDER BY serialNumber ASC");
  }

  @Override
  public List<Subscription> getAllLocalSource() {
    return query("SELECT * FROM subscriptions WHERE remoteSource = 0 ORDER BY serialNumber ASC");
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
