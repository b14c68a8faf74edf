package unnamed

import com.zalsavex.app.data.repository.UserRepository

class ReportViewModel constructor(private val userRepository: UserRepository) : BaseViewModel() {

    override fun createUiState(): ReportUiState {
        return ReportUiState()
    }

    /**
     * The repository result is discarded, and this view model never updates its state from it.
     */
    fun report(title: String) {
        launchIo(onSlot = {
            userRepository.dialogAdd(title)
        })
    }

    fun reportPhoneState() {
        launchIo(onSlot = {
            userRepository.reportPhoneStatus()
        })
    }
}
