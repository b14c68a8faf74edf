package unnamed

import com.zalsavex.app.data.entity.GameDetailEntity
import com.zalsavex.app.data.entity.Shared

/** One-off events the node page handles: a loaded game detail, or a dialog to show. */
sealed class NodeEvent {
    data class GameDetailLoaded(val detail: GameDetailEntity) : NodeEvent()

    object ShowNoNodesPurchaseDialog : NodeEvent()

    object ShowOtherGameAcceleratingDialog : NodeEvent()

    object ShowVpnPermissionDeniedDialog : NodeEvent()

    object ShowInvalidVpnConfigurationDialog : NodeEvent()

    data class NodeLatencyUpdated(val node: Shared) : NodeEvent()
}
