package com.zalsavex.app.database

import android.content.Context
import androidx.room.Room
import com.zalsavex.app.app.App
import com.zalsavex.app.data.entity.UserEntity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponent
import unnamed.AppLog
import unnamed.AppPrefs
import unnamed.ExitResult

/**
 * 用户数据管理器
 *
 * 职责：
 * 1. 管理 ProfileDatabase 单例
 * 2. 提供用户增删改查接口
 * 3. 管理用户 ID 切换
 */
object UserManager {
    private val instance: ProfileDatabase by lazy {
        Room.databaseBuilder(
            com.zalsavex.app.app.App.application,
            ProfileDatabase::class.java,
            "profiles.db"
        ).addMigrations(
            ProfileDatabase.MIGRATION_1_2,
            ProfileDatabase.MIGRATION_2_3,
            ProfileDatabase.MIGRATION_3_4,
            ProfileDatabase.MIGRATION_4_5,
        )
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration(dropAllTables = true)
            .setQueryExecutor(java.util.concurrent.Executors.newSingleThreadExecutor())
            .build()
    }

    /** The shared profiles.db. */
    @JvmStatic
    fun getProfileDatabase(): ProfileDatabase = instance

    // ===== 用户表操作 =====

    /**
     * 获取用户信息
     */
    suspend fun getUser(): UserEntity? {
        return instance.userDao().getCurrentUser() as UserEntity?
    }

    /**
     * 保存/更新用户信息
     */
    suspend fun saveUser(user: UserEntity) {
        instance.userDao().insertOrUpdate(user)
    }

    suspend fun logout(context: Context = App.application): ExitResult {
        val result = prepareForAccountExit(context)
        // Credentials are cleared only when the exit result is SKIPPED. Any other result is
        // returned with the login left intact.
        if (result == ExitResult.SKIPPED) {
            commitLocalLogout()
        }
        return result
    }

    /**
     * Waits for acceleration to stop before local sign-out.
     */
    suspend fun prepareForAccountExit(context: Context = App.application): ExitResult = withContext(Dispatchers.IO) {
        EntryPointAccessors.fromApplication(context.applicationContext, AppComponent::class.java)
            .accelerationStopCoordinator()
            .releaseForAuthExit()
            .let { released -> if (released) ExitResult.SKIPPED else ExitResult.TIMED_OUT }
    }

    /**
     * Clears locally persisted credentials and dispatches background cleanup of the
     * signed-out account's Room data.
     */
    suspend fun commitLocalLogout() = withContext(Dispatchers.IO) {
        // Read before clearLoginInfo() so the id survives. A non-numeric or non-positive value
        // becomes null.
        val oldUserId = AppPrefs.userId
            .toIntOrNull()
            ?.takeIf { it > 0 }
        AppPrefs.clearLoginInfo()
        AppLog.logI("[AuthExit] local credentials cleared; Room cleanup dispatched")
        // Not awaited, so the caller returns before the Room cleanup finishes.
        accountCleanupScope.launch {
            runCatching {
                // Only the signed-out account's rows are removed; another account may already be logged in.
                if (oldUserId != null && AppPrefs.userId != oldUserId.toString()) {
                    instance.userDao().clearByUserId(oldUserId)
                } else if (oldUserId == null && !AppPrefs.isLogin()) {
                    instance.userDao().clear()
                }
            }.onFailure {
                AppLog.logW("[AuthExit] background user cleanup failed: ${it.message}", it)
            }
        }
    }

    /**
     * SupervisorJob keeps one failed cleanup from cancelling later ones.
     */
    private val accountCleanupScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

}
