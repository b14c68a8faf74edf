package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.ui.profile.EditNicknameActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * 调用 userRepository.updateNickname 提交新昵称，code 为 1 时 setResult(-1) 并 finish，否则提示消息。
 */
class EditNicknameSaveCoroutine(
    private val activity: EditNicknameActivity,
    private val nickname: String,
) {

    private suspend fun part2(nickname: String) {
        activity.showLoadingDialog()
        // Repository failures other than cancellation are caught here, so they reach the toast
        // below instead of propagating.
        val runCatching = runCatching {
            activity.userRepository.updateNickname(nickname)
        }
        (runCatching.exceptionOrNull() as? CancellationException)?.let { throw it }
        val response = runCatching.getOrNull()
        if (response != null) {
            if (response.code == 1) {
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1)
                activity.finish()
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
        runCatching.exceptionOrNull()?.let { th ->
            ToastUtils.showShort(th.message ?: "")
        }
        activity.hideLoadingDialog()
    }

    suspend operator fun invoke(scope: CoroutineScope) = part2(nickname)
}
