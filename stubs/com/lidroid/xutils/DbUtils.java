// Stand-in for xUtils 2 (not served by any registry): keeps objects in SQLite, one table per class
// (named after it), one column per field; an int field "id" is the row id that the database assigns.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public void save(Object entity) throws DbException {
        try {
            createTable(entity.getClass());
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field f : fields(entity.getClass())) {
                if (f.getName().equals("id")) {
                    idField = f;
                    continue;
                }
                Object v = f.get(entity);
                values.put(f.getName(), v == null ? null : v.toString());
            }
            long rowId = db.insertOrThrow(table(entity.getClass()), null, values);
            if (idField != null && idField.getType() == int.class) {
                idField.setInt(entity, (int) rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        List<T> list = new ArrayList<>();
        try {
            createTable(type);
            String limit = selector.getLimit() < 0 ? null : String.valueOf(selector.getLimit());
            try (Cursor c = db.query(table(type), null, null, null, null, null, "id", limit)) {
                while (c.moveToNext()) {
                    T entity = type.getDeclaredConstructor().newInstance();
                    for (Field f : fields(type)) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) {
                            f.set(entity, value(f.getType(), c.getString(i)));
                        }
                    }
                    list.add(entity);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return list;
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            createTable(entityType);
            db.delete(table(entityType), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void createTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(type)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(type)) {
            if (!f.getName().equals("id")) {
                sql.append(", ").append(f.getName());
            }
        }
        db.execSQL(sql.append(")").toString());
    }

    private static String table(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Object value(Class<?> type, String s) {
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(s);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(s);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(s);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(s);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(s);
        }
        return s;
    }
}
