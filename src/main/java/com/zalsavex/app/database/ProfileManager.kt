package com.zalsavex.app.database

import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Acceleration profiles in the Room `profiles` table of profiles.db. The config a profile names
 * lives in filesDir/configs/<fileId>.json and is written and deleted by the callers.
 */
object ProfileManager {
    private val instance: ProfileDatabase by lazy {
        DatabaseModule.INSTANCE.provideProfileDatabase(Utils.getApp())
    }

    private val dao: Profile.Dao get() = instance.profileDao()

    /** Order after the last profile; 0 for the first one. */
    suspend fun nextOrder(): Long = withContext(Dispatchers.IO) { dao.nextOrder() ?: 0L }

    /** Id the next inserted profile gets (sqlite_sequence + 1); 1 on an empty table. */
    suspend fun nextFileID(): Long = withContext(Dispatchers.IO) { dao.nextFileID() ?: 1L }

    suspend fun get(id: Long): Profile? = withContext(Dispatchers.IO) { dao.get(id) }

    suspend fun list(): List<Profile> = withContext(Dispatchers.IO) { dao.list() }

    /**
     * Inserts [profile] and fills in its id; with [andSelect] it also becomes
     * [Settings.selectedProfile].
     */
    suspend fun create(profile: Profile, andSelect: Boolean = false): Profile = withContext(Dispatchers.IO) {
        profile.id = dao.insert(profile)
        if (andSelect) {
            Settings.selectedProfile = profile.id
        }
        profile
    }

    suspend fun delete(profile: Profile): Int = withContext(Dispatchers.IO) { dao.delete(profile) }
}
