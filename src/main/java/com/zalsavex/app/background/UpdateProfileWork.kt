package com.zalsavex.app.background

import androidx.work.WorkManager
import com.zalsavex.app.app.App

object UpdateProfileWork {
    private const val WORK_NAME = "UpdateProfile"

    /**
     * Profiles here are written locally for each acceleration (TypedProfile.Type.Local); none is
     * fetched from a remote URL, so no periodic update is kept and any earlier one is cancelled.
     */
    fun reconfigureUpdater() {
        WorkManager.getInstance(App.application).cancelUniqueWork(WORK_NAME)
    }
}
