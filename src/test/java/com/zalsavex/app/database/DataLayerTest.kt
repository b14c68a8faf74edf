/*
 * Exercises Settings, ProfileManager, two Room DAOs and AppPrefs directly, under a plain
 * Application so App's start-up runs nothing first. Settings and ProfileManager go through the
 * app's own databases, and the assertions expect them empty at the start of each test. The DAO
 * test builds its own in-memory ProfileDatabase and closes it at the end.
 */
package com.zalsavex.app.database

import android.app.Application
import androidx.room.Room
import com.zalsavex.app.data.entity.GameGroupEntity
import com.zalsavex.app.data.entity.GameItemEntity
import com.zalsavex.app.data.entity.UserEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.tencent.mmkv.MMKV
import unnamed.AppPrefs

/** The Room databases (profiles.db, settings.db) through the generated _Impl classes, and AppPrefs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    @Test
    fun settingsPersistInTheKeyValueTable() {
        // -1 is the value before any profile is selected; the profile test below sees it become 1
        // on create.
        assertEquals(-1L, Settings.selectedProfile)
        Settings.selectedProfile = 7L
        Settings.startedByUser = true
        Settings.perAppProxyList = setOf("a.b", "c.d")
        Settings.lastShownUpdateVersion = 42
        assertEquals(7L, Settings.selectedProfile)
        assertEquals(true, Settings.startedByUser)
        assertEquals(setOf("a.b", "c.d"), Settings.effectivePerAppProxyList)
        assertEquals(42, Settings.lastShownUpdateVersion)
        // serviceMode is never set in this test, so this reads its default.
        assertEquals("vpn", Settings.serviceMode)
    }

    @Test
    fun profilesAreCreatedListedAndDeleted() = runBlocking {
        val typed = TypedProfile()
        typed.type = TypedProfile.Type.Local
        typed.path = "/data/configs/1.json"
        val profile = Profile(name = "node", typed = typed)
        // On an empty table the next order is 0 and the next file id is 1; after one create, the
        // file id moves to 2.
        profile.userOrder = ProfileManager.nextOrder()
        assertEquals(0L, profile.userOrder)
        assertEquals(1L, ProfileManager.nextFileID())
        // Passing true makes the new profile the selected one, as the check on
        // Settings.selectedProfile shows.
        val created = ProfileManager.create(profile, true)
        assertEquals(1L, created.id)
        assertEquals(1L, Settings.selectedProfile)
        assertEquals("/data/configs/1.json", ProfileManager.get(1L)!!.typed.path)
        assertEquals(1, ProfileManager.list().size)
        assertEquals(2L, ProfileManager.nextFileID())
        ProfileManager.delete(created)
        assertNull(ProfileManager.get(1L))
    }

    @Test
    fun daosReadBackWhatTheyWrite() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProfileDatabase::class.java).build()
        val users = db.userDao()
        users.insertOrUpdate(UserEntity(5, "secret", true, "13800000000", 10, "name", 1, 99L))
        val user = users.getCurrentUser() as UserEntity?
        assertEquals("secret", user?.device_secret)
        db.gameGroupDao().replaceAllGroups(listOf(GameGroupEntity("JP", 3, 0), GameGroupEntity("US", 1, 1)))
        // JP comes first even though its second argument, 3, is larger than US's 1. maxSortOrder
        // then returns 1, the larger of the last arguments.
        assertEquals(listOf("JP", "US"), db.gameGroupDao().getAllGroupsOrdered().map { it.country })
        assertEquals(1, db.gameGroupDao().maxSortOrder())
        db.close()
    }

    @Test
    fun appPrefsKeepsTheLogin() {
        // MMKV.n runs first because no App.onCreate prepares it under the plain Application.
        MMKV.n(RuntimeEnvironment.getApplication())
        AppPrefs.savePhone("13800000000")
        AppPrefs.saveUserId("5")
        AppPrefs.saveDeviceSecret("s")
        assertEquals(true, AppPrefs.isLogin())
        AppPrefs.clearLoginInfo()
        assertEquals(false, AppPrefs.isLogin)
    }
}
