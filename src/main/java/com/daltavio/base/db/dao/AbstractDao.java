/*
 * Subclasses supply the table name, the property array and the row mapping, and this class builds
 * the insert, delete and select statements from them. QueryBuilder, in the same package, uses
 * getAllColumnsSql, getDatabase and readEntity to run its queries. SQL column lists always follow
 * the order of getProperties, so readEntity can read the cursor by index, and keyColumn can take
 * index 0 as the key.
 */
package com.daltavio.base.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Reads and writes one entity table of "rechargeRecord.db" over SQLite. Subclasses name the
 * table and its properties (the key first) and map an entity to and from a row.
 */
public abstract class AbstractDao<T, K> {

    private final SQLiteDatabase db;

    protected AbstractDao(SQLiteDatabase db) {
        this.db = db;
    }

    public abstract String getTablename();

    public abstract Property[] getProperties();

    protected abstract T readEntity(Cursor cursor);

    protected abstract void bindValues(ContentValues values, T entity);

    public abstract K getKey(T entity);

    protected abstract void updateKeyAfterInsert(T entity, long rowId);

    public SQLiteDatabase getDatabase() {
        return db;
    }

    /**
     * Package-private so QueryBuilder can use it. For CityDataDao it gives
     * "_id","CITY_ID","CITY_NAME",..., so cursor index i holds property i.
     */
    String getAllColumnsSql() {
        StringBuilder sb = new StringBuilder();
        for (Property p : getProperties()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append('"').append(p.columnName).append('"');
        }
        return sb.toString();
    }

    private String keyColumn() {
        return getProperties()[0].columnName;
    }

    public long insert(T entity) {
        ContentValues values = new ContentValues();
        bindValues(values, entity);
        // insertOrThrow throws SQLException on failure, such as a key that already exists. The new
        // rowid is then written back into the entity.
        long rowId = db.insertOrThrow(getTablename(), null, values);
        updateKeyAfterInsert(entity, rowId);
        return rowId;
    }

    /**
     * Inserts the entity, replacing the stored row with the same key; an entity without a key
     * gets a new one.
     */
    public long insertOrReplace(T entity) {
        ContentValues values = new ContentValues();
        bindValues(values, entity);
        long rowId = db.insertWithOnConflict(getTablename(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Unlike insertOrThrow, insertWithOnConflict returns -1 on failure instead of throwing, so
        // the failure is turned into an exception here.
        if (rowId == -1) {
            throw new IllegalStateException("Could not insert into " + getTablename());
        }
        updateKeyAfterInsert(entity, rowId);
        return rowId;
    }

    public void delete(T entity) {
        K key = getKey(entity);
        if (key == null) {
            throw new IllegalArgumentException("Entity has no key");
        }
        deleteByKey(key);
    }

    public void deleteByKey(K key) {
        // The key is bound as text. The integer affinity of the key column converts it for the
        // comparison, so the argument "5" matches the row with key 5.
        db.delete(getTablename(), "\"" + keyColumn() + "\"=?", new String[]{String.valueOf(key)});
    }

    public void deleteAll() {
        // Empties the table but keeps it. The counters of the AUTOINCREMENT tables kept in
        // sqlite_sequence are not reset.
        db.delete(getTablename(), null, null);
    }

    public List<T> loadAll() {
        return queryBuilder().list();
    }

    public T loadByRowId(long rowId) {
        // In every shown table _id is an INTEGER PRIMARY KEY, so ROWID is the same value as _id.
        // Gives null when no row matches.
        try (Cursor cursor = db.rawQuery("SELECT " + getAllColumnsSql() + " FROM \"" + getTablename() + "\" WHERE ROWID=?",
                new String[]{String.valueOf(rowId)})) {
            return cursor.moveToFirst() ? readEntity(cursor) : null;
        }
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }

    /**
     * These keep an SQL NULL as a Java null instead of the value the plain Cursor getter would
     * give.
     */
    protected static String getString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    protected static Long getLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
