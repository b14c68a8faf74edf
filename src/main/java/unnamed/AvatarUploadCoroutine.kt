/*
 * Saves the given local avatar to app preferences, then loads it into the profile screen's avatar
 * view.
 */
package unnamed

import com.zalsavex.app.ui.profile.ProfileActivity

internal fun avatarUploadCoroutine(
    activity: ProfileActivity,
    localAvatar: String,
) {
    AppPrefs.saveCurrentUserLocalAvatar(localAvatar)
    activity.binding.ivAvatar.loadLocalAvatar(localAvatar)
}
