/*
 * Holds an optional group capability in a Java-serializable data object.
 */
package com.zalsavex.app.data.entity

import java.io.Serializable

data class GamePintuan(
    val group: GameGroupCapability? = null,
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID stops Java from deriving one from the class structure.
         */
        private const val serialVersionUID = 1L
    }
}
