// Stands in for LitePal's LitePal entry point (org.litepal, not served): the app's database as litepal.xml in assets names it, and the static finds, deletes and saves on its model tables.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Table;
import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * assets/litepal.xml gives the database name (dbname) and the model classes (list/mapping) whose
 * tables getDatabase makes at once; other models get theirs on first use. Conditions are a where
 * clause followed by the values of its "?" marks.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    /** Keeps the application's context; the database opens on first use. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (database != null && app != LitePal.context) {
            database.close();
            database = null;
        }
        LitePal.context = app;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            String name = "litepal";
            List<String> mappings = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e == XmlPullParser.START_TAG && p.getName().equals("dbname")) {
                        name = p.getAttributeValue(null, "value");
                    } else if (e == XmlPullParser.START_TAG && p.getName().equals("mapping")) {
                        mappings.add(p.getAttributeValue(null, "class"));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("assets/litepal.xml cannot be read", e);
            }
            SQLiteDatabase db = context.openOrCreateDatabase(name.endsWith(".db") ? name : name + ".db", Context.MODE_PRIVATE, null);
            for (String m : mappings) {
                try {
                    Table.of(Class.forName(m), db);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps a missing class " + m, e);
                }
            }
            database = db;
        }
        return database;
    }

    public static synchronized <T> T find(Class<T> modelClass, long id) {
        List<T> rows = select().where("id = ?", String.valueOf(id)).find(modelClass);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return select().find(modelClass);
    }

    public static <T> FindMultiExecutor<T> findAllAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return findAll(modelClass);
            }
        });
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = getDatabase();
        return db.delete(Table.of(modelClass, db).name, Table.where(conditions), Table.args(conditions));
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        return new UpdateOrDeleteExecutor(new Callable<Integer>() {
            @Override
            public Integer call() {
                return deleteAll(modelClass, conditions);
            }
        });
    }

    /** Saves every model in one transaction: all of them or none. */
    public static synchronized <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T m : models) {
                if (!m.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static <T extends LitePalSupport> SaveExecutor saveAllAsync(final Collection<T> models) {
        return new SaveExecutor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saveAll(models);
            }
        });
    }

    /** Runs sql[0] with the values that follow it; the caller closes the cursor. */
    public static synchronized Cursor findBySQL(String... sql) {
        return getDatabase().rawQuery(sql[0], Table.args(sql));
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery(columns);
    }

    /** A find with its columns and conditions. */
    public static class FluentQuery {
        private final String[] columns;
        private String[] conditions;

        FluentQuery(String[] columns) {
            this.columns = columns == null || columns.length == 0 ? null : columns;
        }

        public FluentQuery where(String... conditions) {
            this.conditions = conditions;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            synchronized (LitePal.class) {
                SQLiteDatabase db = getDatabase();
                Table t = Table.of(modelClass, db);
                String[] cols = columns;
                if (cols != null && !Arrays.asList(cols).contains("id")) {
                    cols = Arrays.copyOf(cols, cols.length + 1);
                    cols[cols.length - 1] = "id";
                }
                return t.readAll(modelClass, db.query(t.name, cols, Table.where(conditions), Table.args(conditions), null, null, "id"));
            }
        }
    }
}
