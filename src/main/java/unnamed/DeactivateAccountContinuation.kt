/*
 * Asks the settings activity's user repository to deactivate the account and returns its response
 * unchanged.
 */
package unnamed

import com.zalsavex.app.api.BaseResponse
import com.zalsavex.app.ui.setting.SettingActivity

class DeactivateAccountContinuation(
    private val activity: SettingActivity
) {
    suspend operator fun invoke(): BaseResponse<Any> {
        val repo = activity.userRepository
        return repo.deactivateAccount()
    }
}
