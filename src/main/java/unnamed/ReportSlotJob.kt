/*
 * Reports the given slot id through the view model's user repository.
 */
package unnamed

private suspend fun ReportViewModel.reportSlotJob(slotId: String) {
    userRepository.report(slotId)
}
