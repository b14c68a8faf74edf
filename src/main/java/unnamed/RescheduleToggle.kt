/*
 * Turns WorkManager's RescheduleReceiver component on or off in the package manager, so that
 * receiver can or cannot get broadcasts.
 */
package unnamed

import android.content.Context

import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.utils.PackageManagerHelper

private fun setRescheduleEnabled(appContext: Context, enabled: Boolean) {
    PackageManagerHelper.setComponentEnabled(
        appContext,
        RescheduleReceiver::class.java,
        enabled
    )
}
