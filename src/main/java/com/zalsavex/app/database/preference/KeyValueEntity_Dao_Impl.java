/*
 * Implements the key-value DAO on Room's connection API. get runs a read-only lookup, while put
 * and delete run in write transactions. All three go through DBUtil.performBlocking, which blocks
 * the calling thread. put uses one insert adapter whose REPLACE rule makes a write to an existing
 * key overwrite it. The static helpers hold the per-connection work. Besides the ones the
 * interface methods call, there are bulk helpers for inserting a list, reading every row and
 * deleting every row.
 */
package com.zalsavex.app.database.preference;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

/**
 * KeyValueEntity.Dao over the KeyValueEntity table. Writes replace the row of the same key.
 */
public final class KeyValueEntity_Dao_Impl implements KeyValueEntity.Dao {
    public static final Companion Companion = new Companion();

    private final RoomDatabase __db;

    private final EntityInsertAdapter<KeyValueEntity> __insertAdapterOfKeyValueEntity;

    public KeyValueEntity_Dao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // The adapter is built once per DAO and reused for every put and list insert.
        this.__insertAdapterOfKeyValueEntity = new EntityInsertAdapter<KeyValueEntity>() {
            @Override
            protected String createQuery() {
                // REPLACE deletes any row holding the same key before inserting, so a setting
                // never has two rows.
                return "INSERT OR REPLACE INTO `KeyValueEntity` (`key`,`valueType`,`value`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final KeyValueEntity entity) {
                // The positions follow the column list in createQuery. The value blob is stored
                // exactly as the entity's put method encoded it.
                statement.bindText(1, entity.getKey());
                statement.bindLong(2, entity.getValueType());
                statement.bindBlob(3, entity.getValue());
            }
        };
    }

    @Override
    public KeyValueEntity get(final String key) {
        return DBUtil.performBlocking(__db, true, false, _connection -> getByKey(key, _connection));
    }

    @Override
    public long put(final KeyValueEntity value) {
        // Runs as a write transaction and returns the row id of the inserted row.
        return DBUtil.performBlocking(__db, false, true, _connection -> runEntityTransaction(this, value, _connection));
    }

    @Override
    public int delete(final String key) {
        return DBUtil.performBlocking(__db, false, true, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare("DELETE FROM KeyValueEntity WHERE `key` = ?");
            try {
                _stmt.bindText(1, key);
                _stmt.step();
                // Counts the rows the delete removed: 0 when the key was absent, otherwise 1,
                // since key is unique.
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        });
    }

    /** The row of [key], or null. */
    public static KeyValueEntity getByKey(final String key, final SQLiteConnection connection) {
        final SQLiteStatement _stmt = connection.prepare("SELECT * FROM KeyValueEntity WHERE `key` = ?");
        try {
            _stmt.bindText(1, key);
            final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
            final int _columnIndexOfValueType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "valueType");
            final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
            // Column positions are resolved before stepping. When no row matches the key, the
            // method returns null.
            if (!_stmt.step()) {
                return null;
            }
            final KeyValueEntity _result = new KeyValueEntity();
            _result.setKey(_stmt.getText(_columnIndexOfKey));
            // valueType is stored as INTEGER and narrowed back to Int.
            _result.setValueType((int) _stmt.getLong(_columnIndexOfValueType));
            _result.setValue(_stmt.getBlob(_columnIndexOfValue));
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /** Inserts or replaces [entity]; returns its row id. */
    public static long runEntityTransaction(final KeyValueEntity_Dao_Impl dao, final KeyValueEntity entity, final SQLiteConnection connection) {
        // Returns the SQLite row id of the inserted row, which becomes the result of put.
        return dao.__insertAdapterOfKeyValueEntity.insertAndReturnId(connection, entity);
    }

    /** Inserts every entity of [list] through the insert adapter, on one connection. */
    public static kotlin.Unit runListTransaction(final KeyValueEntity_Dao_Impl dao, final List<KeyValueEntity> list, final SQLiteConnection connection) {
        // Each entity goes through the same REPLACE insert on the given connection. A later entry
        // with a repeated key overwrites an earlier one.
        dao.__insertAdapterOfKeyValueEntity.insert(connection, list);
        return kotlin.Unit.INSTANCE;
    }

    /** Every row of the table, in the order SQLite returns them. */
    public static List<KeyValueEntity> executeQuery(final SQLiteConnection connection) {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        final SQLiteStatement _stmt = connection.prepare("SELECT * FROM KeyValueEntity");
        try {
            final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
            final int _columnIndexOfValueType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "valueType");
            final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
            final List<KeyValueEntity> _result = new java.util.ArrayList<KeyValueEntity>();
            while (_stmt.step()) {
                final KeyValueEntity _item = new KeyValueEntity();
                _item.setKey(_stmt.getText(_columnIndexOfKey));
                _item.setValueType((int) _stmt.getLong(_columnIndexOfValueType));
                _item.setValue(_stmt.getBlob(_columnIndexOfValue));
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /** Deletes every row; returns how many were deleted. */
    public static int executeStatement(final SQLiteConnection connection) {
        final SQLiteStatement _stmt = connection.prepare("DELETE FROM KeyValueEntity");
        try {
            _stmt.step();
            // Counts the rows just deleted, which is 0 on an empty table.
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            _stmt.close();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final List<KClass<?>> getRequiredConverters() {
            // No type converters are needed, because the three columns bind directly as text,
            // integer and blob.
            return CollectionsKt.emptyList();
        }
    }
}
