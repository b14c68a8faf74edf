package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Shows the Me tab's debug-tools entry (and its divider) once the auxiliary tools are unlocked. */
class UnlockedStateHandler(private val fragment: MeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.itemTool.visibleGone(value)
        fragment.binding.toolDivider.visibleGone(value)
    }
}
