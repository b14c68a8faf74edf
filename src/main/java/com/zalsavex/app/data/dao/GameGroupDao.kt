/*
 * Room DAO for game groups, which are read back ordered by sortOrder or looked up by country.
 * replaceAllGroups runs its delete and insert in one transaction, so the clear and the new rows
 * commit or roll back together.
 */
package com.zalsavex.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalsavex.app.data.entity.GameGroupEntity

@Dao
interface GameGroupDao {
    /**
     * REPLACE overwrites rows with a conflicting key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroups(targets: List<GameGroupEntity>)

    @Query(
        "SELECT id, country, target, hot, sortOrder, updatedAt FROM game_groups " +
            "ORDER BY sortOrder ASC"
    )
    suspend fun getAllGroupsOrdered(): List<GameGroupEntity>

    @Query(
        "SELECT id, country, target, hot, sortOrder, updatedAt FROM game_groups " +
            "WHERE country = :country LIMIT 1"
    )
    suspend fun getGroupByCountry(country: String): GameGroupEntity?

    @Query("UPDATE game_groups SET hot = :total WHERE country = :country")
    suspend fun updateTotal(country: String, total: Int)

    @Query("DELETE FROM game_groups")
    suspend fun clearAllGroups()

    /**
     * COALESCE makes an empty table yield -1 instead of null.
     */
    @Query("SELECT COALESCE(MAX(sortOrder), -1) FROM game_groups")
    suspend fun maxSortOrder(): Int

    @Transaction
    suspend fun replaceAllGroups(groups: List<GameGroupEntity>) {
        clearAllGroups()
        // An empty list leaves the table cleared.
        if (groups.isEmpty()) return
        insertGroups(groups)
    }
}
