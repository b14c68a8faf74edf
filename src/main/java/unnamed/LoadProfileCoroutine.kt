/*
 * Fetches the user profile and shows the nickname and phone when the response code is 1. Any other
 * code, or a thrown error, shows its non-empty message as a toast and falls back to the local
 * profile. The local avatar loads after either outcome.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.ui.profile.ProfileActivity
import kotlin.coroutines.cancellation.CancellationException

class LoadProfileCoroutine(private val activity: ProfileActivity) {
    suspend fun run() {
        val result = runCatching { activity.userRepository.fetchUserProfile() }
        if (result.isSuccess) {
            val baseRes = result.getOrThrow()
            if (baseRes.code == 1) {
                val data = baseRes.data
                activity.showUserInfo(data.nickname, data.phone)
            } else {
                if (!baseRes.msg.isNullOrEmpty()) {
                    ToastUtils.showShort(baseRes.msg)
                }
                activity.displayLocalProfileFallback()
            }
        }
        val err = result.exceptionOrNull()
        // runCatching also captures cancellation, so it is rethrown here and the avatar is then
        // not loaded.
        if (err is CancellationException) throw err
        if (err != null) {
            if (!(err.message ?: "").isNullOrEmpty()) {
                ToastUtils.showShort(err.message)
            }
            activity.displayLocalProfileFallback()
        }
        activity.loadLocalAvatar()
    }
}
