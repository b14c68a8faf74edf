/*
 * Suspending wrapper that calls the profile screen's displayLocalProfileFallback.
 */
package unnamed

import com.zalsavex.app.ui.profile.ProfileActivity

internal suspend fun ProfileActivity.localProfileFallbackCoroutine() {
    displayLocalProfileFallback()
}
