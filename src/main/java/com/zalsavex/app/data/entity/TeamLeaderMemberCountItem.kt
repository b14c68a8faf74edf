/*
 * Pairs a fixed member count with a mutable checked flag; from builds one unchecked by default.
 */
package com.zalsavex.app.data.entity

data class TeamLeaderMemberCountItem(
    val count: Int = 0,
    var checked: Boolean = false
) {
    companion object {
        fun from(count: Int, checked: Boolean = false): TeamLeaderMemberCountItem {
            return TeamLeaderMemberCountItem(count = count, checked = checked)
        }
    }
}
