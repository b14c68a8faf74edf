/*
 * Removes nodes whose web_url repeats, keeping the first one seen, then probes the remaining nodes
 * inside one coroutine scope.
 */
package unnamed

import com.zalsavex.app.data.entity.NodeEntity
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.entity.allNodes
import kotlinx.coroutines.coroutineScope

import java.util.ArrayList
import java.util.HashSet

private suspend fun dedupNodesByWebUrl(entity: NodeEntity, controller: VpnAccelerationController) {
        val seen = HashSet<String>()
        val unique = ArrayList<Shared>()
        for (n in entity.allNodes()) {
            if (seen.add(n.web_url)) {
                unique.add(n)
            }
        }
        // With no nodes left, nothing is probed and no scope is opened.
        if (unique.isEmpty()) return
        coroutineScope {
            probeAllNodes(unique, controller)
        }
    }
