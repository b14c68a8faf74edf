/*
 * Returns the package's icon, or null if the package manager lookup throws.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

internal suspend fun loadPackageIcon(
    appContext: Context,
    packageName: String
): Drawable? =
    runCatching {
        appContext.packageManager.getApplicationIcon(packageName)
    }.getOrNull()
