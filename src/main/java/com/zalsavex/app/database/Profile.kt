/*
 * Maps one row of the profiles table and declares the queries over it: insert, delete by id,
 * lookup by id, the list in userOrder order, and the two next-value lookups that ProfileManager
 * turns into defaults before it creates a row.
 */
package com.zalsavex.app.database

import androidx.room.ColumnInfo
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * One acceleration profile: a row of `profiles` pointing at a config file through [typed].
 */
@Entity(tableName = "profiles")
data class Profile(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    var userOrder: Long = 0L,
    var name: String = "",
    @ColumnInfo(defaultValue = "NULL") var icon: String? = null,
    var typed: TypedProfile = TypedProfile(),
) {
    @androidx.room.Dao
    interface Dao {
        @Insert
        fun insert(profile: Profile): Long

        @Delete
        fun delete(profile: Profile): Int

        @Query("SELECT * FROM profiles WHERE id = :profileId")
        fun get(profileId: Long): Profile?

        @Query("SELECT * FROM profiles ORDER BY userOrder ASC")
        fun list(): List<Profile>

        /**
         * MAX over an empty table is NULL, so the sum is NULL and the result is null. With orders
         * 0 and 3 it yields 4.
         */
        @Query("SELECT MAX(userOrder) + 1 FROM profiles")
        fun nextOrder(): Long?

        @Query("SELECT seq + 1 FROM sqlite_sequence WHERE name = 'profiles'")
        fun nextFileID(): Long?
    }
}
