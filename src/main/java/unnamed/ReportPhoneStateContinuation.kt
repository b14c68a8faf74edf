/*
 * Reports phone state through the view model's user repository with fixed protocol and domain
 * arguments.
 */
package unnamed

class ReportPhoneStateContinuation(
    private val viewModel: ReportViewModel,
) {
    suspend fun invokeSuspend() {
        viewModel.userRepository.reportPhoneState(
            protocol = "",
            domain = "",
        )
    }
}
