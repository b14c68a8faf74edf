package com.zalsavex.app.ui.teamleader

/** Reload the leader entry (node types, member counts, regions and prices). */
object RefreshEffect : SelectionEffect()

/** Create the leader team from the current selection. */
object SubmitEffect : SelectionEffect()
