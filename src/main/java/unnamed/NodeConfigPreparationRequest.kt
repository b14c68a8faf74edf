/*
 * Bundles a node, its config source, a local sample, a scope snapshot and an optional timing
 * tracker into one request, exposing scope fields and a derived traffic region.
 */
package unnamed

import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.repository.LocalNodeConfigSample
import com.zalsavex.app.data.repository.NodeConfigSource
import com.zalsavex.app.data.repository.NodeTrafficRegion
import com.zalsavex.app.data.repository.NodeConfigSourceKt.nodeTrafficRegion

/**
 * By default, game is built from the scope's target package, so it matches packageName unless a
 * different value is passed.
 */
internal data class NodeConfigPreparationRequest(
    val node: Shared,
    val source: NodeConfigSource,
    val localSample: LocalNodeConfigSample,
    val scope: AccelerationScopeSnapshot,
    val tracker: AccelerationTiming?,
    val game: GameIdentity = GameIdentity(scope.targetGamePackage)
) {
    val packageName: String
        get() = scope.targetGamePackage
    val attemptId: Long
        get() = scope.attemptId
    /**
     * Recomputed on every read, from the source, the local sample and the node's country name.
     */
    val region: NodeTrafficRegion
        get() = nodeTrafficRegion(source, localSample, node.country_name)
}
