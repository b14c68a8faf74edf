/*
 * User selection changes: a node type by index, or a member count.
 */
package com.zalsavex.app.ui.teamleader

sealed class SelectionEffect {

    data class SelectNodeType(val index: Int) : SelectionEffect()
    data class SelectMemberCount(val count: Int) : SelectionEffect()
}
