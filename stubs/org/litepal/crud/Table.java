// Stands in for LitePal's table mapping (org.litepal, not served): a model class's table, made from its fields by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The table is named after the class and holds an "id" primary key and one lower-case column for
 * each field of a plain type (numbers, boolean, char, String, Date, byte[]) of the class and its
 * superclasses up to LitePalSupport; static and transient fields are left out. A numeric field
 * named id or _id holds the row's id.
 */
public class Table {
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();
    private static final Set<String> MADE = new HashSet<>();

    public final String name;
    private final Map<String, Field> columns = new LinkedHashMap<>();
    private final List<Field> idFields = new ArrayList<>();

    private Table(Class<?> type) {
        name = type.getSimpleName().toLowerCase();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                String column = f.getName().toLowerCase();
                if (column.equals("id") || column.equals("_id")) {
                    if (isWhole(f.getType())) {
                        idFields.add(f);
                    }
                } else if (!columns.containsKey(column)) {
                    columns.put(column, f);
                }
            }
        }
    }

    /** The table of type, created in db (or given the columns it lacks) on first use. */
    public static synchronized Table of(Class<?> type, SQLiteDatabase db) {
        Table t = TABLES.get(type);
        if (t == null) {
            t = new Table(type);
            TABLES.put(type, t);
        }
        String key = System.identityHashCode(db) + "#" + t.name;
        if (!MADE.contains(key)) {
            t.create(db);
            MADE.add(key);
        }
        return t;
    }

    private void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("create table if not exists " + name + " (id integer primary key autoincrement");
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            sql.append(", ").append(e.getKey()).append(' ').append(sqlType(e.getValue().getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> present = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + name + ")", null)) {
            while (c.moveToNext()) {
                present.add(c.getString(c.getColumnIndex("name")).toLowerCase());
            }
        }
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            if (!present.contains(e.getKey())) {
                db.execSQL("alter table " + name + " add column " + e.getKey() + " " + sqlType(e.getValue().getType()));
            }
        }
    }

    public ContentValues values(Object model) {
        ContentValues v = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                Object o = e.getValue().get(model);
                String k = e.getKey();
                if (o == null) {
                    v.putNull(k);
                } else if (o instanceof Boolean) {
                    v.put(k, (Boolean) o ? 1 : 0);
                } else if (o instanceof Date) {
                    v.put(k, ((Date) o).getTime());
                } else if (o instanceof byte[]) {
                    v.put(k, (byte[]) o);
                } else if (o instanceof Double || o instanceof Float) {
                    v.put(k, ((Number) o).doubleValue());
                } else if (o instanceof Number) {
                    v.put(k, ((Number) o).longValue());
                } else {
                    v.put(k, o.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    public void setId(Object model, long id) {
        try {
            for (Field f : idFields) {
                if (f.getType() == int.class || f.getType() == Integer.class) {
                    f.set(model, (int) id);
                } else {
                    f.set(model, id);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds one model of type from the cursor's current row; columns the cursor lacks stay at their defaults. */
    public <T> T read(Class<T> type, Cursor c) {
        try {
            java.lang.reflect.Constructor<T> k = type.getDeclaredConstructor();
            k.setAccessible(true);
            T model = k.newInstance();
            int idIndex = c.getColumnIndex("id");
            if (idIndex >= 0) {
                long id = c.getLong(idIndex);
                setId(model, id);
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).baseObjId = id;
                }
            }
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                int i = c.getColumnIndex(e.getKey());
                if (i < 0 || c.isNull(i)) {
                    continue;
                }
                Field f = e.getValue();
                Class<?> t = f.getType();
                Object o;
                if (t == int.class || t == Integer.class) {
                    o = c.getInt(i);
                } else if (t == long.class || t == Long.class) {
                    o = c.getLong(i);
                } else if (t == short.class || t == Short.class) {
                    o = c.getShort(i);
                } else if (t == float.class || t == Float.class) {
                    o = c.getFloat(i);
                } else if (t == double.class || t == Double.class) {
                    o = c.getDouble(i);
                } else if (t == boolean.class || t == Boolean.class) {
                    o = c.getInt(i) != 0;
                } else if (t == char.class || t == Character.class) {
                    String s = c.getString(i);
                    o = s.isEmpty() ? '\0' : s.charAt(0);
                } else if (t == Date.class) {
                    o = new Date(c.getLong(i));
                } else if (t == byte[].class) {
                    o = c.getBlob(i);
                } else {
                    o = c.getString(i);
                }
                f.set(model, o);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName(), e);
        }
    }

    public <T> List<T> readAll(Class<T> type, Cursor c) {
        List<T> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                list.add(read(type, c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** The where clause of conditions (null for none). */
    public static String where(String... conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    /** The values that follow the where clause in conditions. */
    public static String[] args(String... conditions) {
        return conditions == null || conditions.length < 2 ? null : java.util.Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static boolean isWhole(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static String sqlType(Class<?> t) {
        if (isWhole(t) || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        return t == byte[].class ? "blob" : null;
    }
}
