package unnamed

import com.zalsavex.app.ui.setting.SettingActivity

class DeactivateAccountContinuation(
    private val activity: SettingActivity
) {
    suspend operator fun invoke(): Any? {
        val repo = activity.userRepository
        // Returns the repository's deactivation result unchanged to the caller.
        return repo.deactivateAccount()
    }
}
