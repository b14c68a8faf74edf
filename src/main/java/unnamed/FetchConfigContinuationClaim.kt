/*
 * Holds one Shared node, which may be null.
 */
package unnamed

import com.zalsavex.app.data.entity.Shared

data class FetchConfigContinuationClaim(
    val node: Shared?
)
