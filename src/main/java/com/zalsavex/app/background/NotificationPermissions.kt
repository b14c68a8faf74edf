package com.zalsavex.app.background

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.zalsavex.app.app.App

object NotificationPermissions {
    /**
     * Before Android 13 posting needs no runtime permission; from 13 on, notifications must be
     * enabled for the app.
     */
    fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
        return NotificationManagerCompat.from(App.application).areNotificationsEnabled()
    }
}
