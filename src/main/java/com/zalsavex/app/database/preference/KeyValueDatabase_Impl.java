/*
 * Implements the settings database for Room. The open delegate creates, drops and validates the
 * one KeyValueEntity table. The invalidation tracker watches that table, and the DAO is built
 * lazily on first request. Room uses createAllTables for a fresh file, onValidateSchema to compare
 * the table on disk with the expected one, and dropAllTables during a destructive migration.
 */
package com.zalsavex.app.database.preference;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Schema version 1 of settings.db: the single KeyValueEntity table.
 */
public final class KeyValueDatabase_Impl extends KeyValueDatabase {
    /**
     * The DAO is created on the first keyValuePairDao call and shared after that.
     */
    private final Lazy<KeyValueEntity_Dao_Impl> _keyValueEntityDao = LazyKt.lazy(() -> createKeyValueDao(this));

    public static KeyValueEntity_Dao_Impl createKeyValueDao(KeyValueDatabase_Impl database) {
        return new KeyValueEntity_Dao_Impl(database);
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Passes version 1 and the identity hash that is written to room_master_table. Room
        // compares the stored hash with this one to detect a schema that differs from this code.
        return new RoomOpenDelegate(1, "6f55dd4d2420f2af9ef167aaec93db05", "6f55dd4d2420f2af9ef167aaec93db05") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // key is the primary key, so each setting has at most one row. valueType and value
                // cannot be NULL.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `KeyValueEntity` (`key` TEXT NOT NULL, `valueType` INTEGER NOT NULL, `value` BLOB NOT NULL, PRIMARY KEY(`key`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f55dd4d2420f2af9ef167aaec93db05')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // Only the entity table is dropped; createAllTables rewrites the room_master_table
                // row.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `KeyValueEntity`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Sets up invalidation tracking on the connection that was just opened.
                KeyValueDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Room's standard pre-migration step. This schema declares no FTS table.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Map<String, TableInfo.Column> _columns = new LinkedHashMap<>();
                // Each expected column lists its name, SQL type, not-null flag and primary-key
                // position, which is 1 for key and 0 for the others.
                _columns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("valueType", new TableInfo.Column("valueType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("value", new TableInfo.Column("value", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _info = new TableInfo("KeyValueEntity", _columns, new LinkedHashSet<>(), new LinkedHashSet<>());
                TableInfo _existing = TableInfo.read(connection, "KeyValueEntity");
                // Any difference, such as an extra column or a changed type, fails validation with
                // both table descriptions in the message.
                if (!_info.equals(_existing)) {
                    return new RoomOpenDelegate.ValidationResult(false, "KeyValueEntity(com.zalsavex.app.database.preference.KeyValueEntity).\n Expected:\n" + _info
                            + "\n Found:\n" + _existing);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Tracks KeyValueEntity only, with no shadow tables or views.
        return new InvalidationTracker(this, new LinkedHashMap<>(), new LinkedHashMap<>(), "KeyValueEntity");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of KeyValueEntity but keeps the table itself.
        super.performClear(false, "KeyValueEntity");
    }

    @Override
    public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<>();
        _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(KeyValueEntity.Dao.class), KeyValueEntity_Dao_Impl.Companion.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        // No auto-migrations are declared. With the destructive fallback set in Settings, a
        // version change rebuilds the table empty.
        return new LinkedHashSet<>();
    }

    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public KeyValueEntity.Dao keyValuePairDao() {
        return _keyValueEntityDao.getValue();
    }
}
