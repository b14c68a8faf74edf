/*
 * Serializable pair of optional flags, for whether a group is supported and whether an upgrade is
 * required.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GameGroupCapability(
    val supported: Boolean? = null,
    @SerializedName("upgrade_required")
    val upgradeRequired: Boolean? = null,
) : Serializable {
    companion object { private const val serialVersionUID: Long = 1L }
}
