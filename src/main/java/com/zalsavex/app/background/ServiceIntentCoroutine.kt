package com.zalsavex.app.background

import android.content.Intent
import com.zalsavex.app.app.App
import com.zalsavex.app.database.Settings

/**
 * Builds an [Intent] for the service class selected by [Settings].
 */
fun serviceIntent(
): Intent {
    // The target class comes from Settings, so it decides which service is started.
    return Intent(App.application, Settings.serviceClass())
}
