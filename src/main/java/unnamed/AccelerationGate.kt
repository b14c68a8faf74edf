package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.NodeSelectListItem

/**
 * The node picker's animation state for one attempt. Every phase change bumps the revision, so a
 * frame callback or progress job started under an older revision can tell it is stale.
 */
class AccelerationGate(attemptId: Long) {
    enum class Phase { Select, Waiting, Completing, Retry }

    var attemptId: Long = attemptId
        private set

    var phase: Phase = Phase.Select
        private set

    var revision: Long = 0L
        private set

    private fun moveTo(next: Phase) {
        phase = next
        revision++
    }

    /** The picker is handed to another attempt and starts again from selection. */
    fun bindAttempt(attemptId: Long) {
        this.attemptId = attemptId
        moveTo(Phase.Select)
    }

    fun select() = moveTo(Phase.Select)

    /** Waiting for the start; repeated calls while waiting keep the revision. */
    fun start() {
        if (phase != Phase.Waiting) moveTo(Phase.Waiting)
    }

    fun fail() = moveTo(Phase.Retry)

    /** The completion token, or null when completion already began or the attempt failed. */
    fun beginCompletion(): Long? {
        if (phase == Phase.Completing || phase == Phase.Retry) return null
        moveTo(Phase.Completing)
        return revision
    }

    fun canComplete(attemptId: Long, token: Long): Boolean =
        this.attemptId == attemptId && phase == Phase.Completing && revision == token

    /** A wait shown between startTime and endTime still belongs to the waiting phase. */
    fun canWait(startTime: Long, endTime: Long): Boolean = phase == Phase.Waiting && startTime <= endTime
}

/** Header rows take the whole row of the two-column node grid; node rows take one column. */
class NodeSpanLookup(private val dialog: NodeSelectDialog) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (dialog.adapter.items.getOrNull(position) is NodeSelectListItem.Header) 2 else 1
}

/** The text the waiting button shows for each stage. */
val ConfigStage.subtitleRes: Int
    get() = when (this) {
        ConfigStage.FETCH_CONFIG -> R.string.tv_speed_up_fetch_config
        ConfigStage.CONNECT_NODE -> R.string.tv_speed_up_connect_node
        ConfigStage.TUNNEL -> R.string.tv_speed_up_tunnel
    }

/** How far (of 100) the waiting fill may run during each stage. */
fun speedUpWaitingProgressCeiling(stage: ConfigStage): Int = when (stage) {
    ConfigStage.FETCH_CONFIG -> 40
    ConfigStage.CONNECT_NODE -> 70
    ConfigStage.TUNNEL -> 95
}
