// Stands in for LitePal's crud.LitePalSupport (org.litepal, not served): the base of the models that save, update and delete themselves on the device's SQLite.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.concurrent.Callable;

/**
 * A model is saved once it has a row: baseObjId holds that row's id (0 before the first save and
 * after delete). Saving a saved model writes its fields over its row.
 */
public class LitePalSupport {
    transient long baseObjId;

    public boolean save() {
        synchronized (LitePal.class) {
            SQLiteDatabase db = LitePal.getDatabase();
            Table t = Table.of(getClass(), db);
            if (baseObjId > 0 && db.update(t.name, t.values(this), "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(t.name, null, t.values(this));
            if (id < 0) {
                return false;
            }
            baseObjId = id;
            t.setId(this, id);
            return true;
        }
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return save();
            }
        });
    }

    /**
     * Writes this model over every row that matches the conditions (a where clause, then its
     * values), or saves it as a new row when none does.
     */
    public boolean saveOrUpdate(String... conditions) {
        synchronized (LitePal.class) {
            if (conditions == null || conditions.length == 0) {
                return save();
            }
            SQLiteDatabase db = LitePal.getDatabase();
            Table t = Table.of(getClass(), db);
            String[] args = Table.args(conditions);
            long first = 0;
            try (Cursor c = db.query(t.name, new String[]{"id"}, conditions[0], args, null, null, "id")) {
                if (c.moveToFirst()) {
                    first = c.getLong(0);
                }
            }
            if (first == 0) {
                return save();
            }
            db.update(t.name, t.values(this), conditions[0], args);
            baseObjId = first;
            t.setId(this, first);
            return true;
        }
    }

    public SaveExecutor saveOrUpdateAsync(final String... conditions) {
        return new SaveExecutor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saveOrUpdate(conditions);
            }
        });
    }

    /** Deletes this model's row; a model never saved deletes nothing. */
    public UpdateOrDeleteExecutor deleteAsync() {
        return new UpdateOrDeleteExecutor(new Callable<Integer>() {
            @Override
            public Integer call() {
                synchronized (LitePal.class) {
                    if (baseObjId <= 0) {
                        return 0;
                    }
                    SQLiteDatabase db = LitePal.getDatabase();
                    int rows = db.delete(Table.of(LitePalSupport.this.getClass(), db).name, "id = ?", new String[]{String.valueOf(baseObjId)});
                    baseObjId = 0;
                    return rows;
                }
            }
        });
    }
}
