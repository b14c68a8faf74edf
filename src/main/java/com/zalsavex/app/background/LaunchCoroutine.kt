package com.zalsavex.app.background

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the VPN service [Intent] on [Dispatchers.IO].
 */
suspend fun launchCoroutine(
): Intent = withContext(Dispatchers.IO) {
    // The Settings lookup runs on the IO dispatcher, not the caller's thread.
    serviceIntent()
}
