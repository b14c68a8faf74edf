/*
 * Shows report metadata: retitles the toolbar, reveals the metadata list and fills it with
 * key/value pairs.
 */
package com.zalsavex.app.ui.log

import com.zalsavex.app.R
import unnamed.visible

fun ReportContentActivity.updateMetadata(
    entries: List<Pair<String, String>>
) {
    val binding = ReportContentActivity.`access$getBinding`(this)
    binding.toolbar.title = getString(R.string.report_metadata)
    binding.recyclerViewMetadata.visible()
    metadataAdapter.submitList(entries)
}
