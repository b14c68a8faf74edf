/*
 * Declares the Room database of settings.db at schema version 1, with one entity, and hands out
 * its key-value DAO.
 */
package com.zalsavex.app.database.preference

import androidx.room.Database
import androidx.room.RoomDatabase

/** settings.db: the key-value table behind [com.zalsavex.app.database.Settings]. */
@Database(entities = [KeyValueEntity::class], version = 1)
abstract class KeyValueDatabase : RoomDatabase() {
    abstract fun keyValuePairDao(): KeyValueEntity.Dao
}
