/*
 * Renders an acceleration session's state into the details dialog, and most texts are rewritten
 * only when the new string differs from what the view shows. A state without a session is ignored.
 * Otherwise lastState, the previous state, decides whether the game icon must be reloaded, and it
 * is replaced at the end of each render. Metric texts are passed to updateMetricText on every
 * call.
 */
package unnamed

import com.zalsavex.app.R
import com.zalsavex.app.databinding.DialogAccelerationDetailsBinding

class AccelerationDetailsBinder(private val binding: DialogAccelerationDetailsBinding) {
    /**
     * Null until the first render that carries a session, so the icon is always loaded on that
     * first render.
     */
    private var lastState: AccelerationDisplayState? = null

    fun render(state: AccelerationDisplayState) {
        // An early return leaves both the views and lastState as they were.
        val session = state.session ?: return
        val previousSession = lastState?.session
        val context = binding.root.context

        // 设置游戏名称
        val gameName =
            (session.gameDisplayName?.takeIf { str -> !str.isBlank() } ?: session.gamePackageName)
        // A null or blank display name falls back to the package name. For example, "  " shows the
        // package name instead.
        if (binding.tvGameName.text.toString() != gameName) {
            binding.tvGameName.text = gameName
        }

        // 设置游戏图标(仅在变化时更新)
        if (previousSession == null || previousSession.gameIcon != session.gameIcon) {
            binding.ivGameIcon.loadRoundImage(session.gameIcon.orEmpty())
        }

        // 设置延迟、速率
        binding.tvLatency.updateMetricText(displayLatency(state.latencyMs))
        binding.tvUpload.updateMetricText(displayRate(state.uplink, "↑"))
        binding.tvDownload.updateMetricText(displayRate(state.downlink, "↓"))

        // 设置当前节点
        val nodeText = context.getString(R.string.tv_current_node, session.nodeDisplayName)
        // The view's current text is compared as a plain string before secondaryLabelText builds
        // the new text.
        if (binding.tvNode.text.toString() != nodeText) {
            binding.tvNode.text = secondaryLabelText(binding.tvNode.context, nodeText)
        }

        // 设置加速时长
        val elapsedText = context.getString(R.string.tv_boost_duration, state.elapsed)
        if (binding.tvElapsed.text.toString() != elapsedText) {
            binding.tvElapsed.text = secondaryLabelText(binding.tvElapsed.context, elapsedText)
        }

        // 设置提示文案(仅在变化时更新)
        val hintText = context.getString(R.string.acceleration_stop_hint, state.elapsed)
        if (binding.tvStopHint.text.toString() != hintText) {
            binding.tvStopHint.text = hintText
        }

        lastState = state
    }
}
