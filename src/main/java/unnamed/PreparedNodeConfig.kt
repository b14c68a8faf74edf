/*
 * Wraps a ValidatedNodeConfig in a value type with data-class equality and copy.
 */
package unnamed

import com.zalsavex.app.data.repository.ValidatedNodeConfig

data class PreparedNodeConfig(val config: ValidatedNodeConfig)
