/*
 * View model that hands report work to launchIo. report passes a title to UserRepository, and
 * reportPhoneState runs ReportPhoneStateContinuation with this model.
 */
package unnamed

import com.zalsavex.app.data.repository.UserRepository

class ReportViewModel constructor(internal val userRepository: UserRepository) : BaseViewModel<ReportUiState>() {

    override fun createUiState(): ReportUiState {
        return ReportUiState()
    }

    fun report(title: String) {
        launchIo {
            userRepository.report(title)
        }
    }

    fun reportPhoneState() {
        launchIo {
            ReportPhoneStateContinuation(this@ReportViewModel).invokeSuspend()
        }
    }
}
