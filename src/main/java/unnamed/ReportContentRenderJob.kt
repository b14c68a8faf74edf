/*
 * Fills the report screen from a title and body pair, or shows the empty view when there is no
 * result.
 */
package unnamed

import com.zalsavex.app.ui.log.ReportContentActivity

internal fun ReportContentActivity.renderReportContent(result: Pair<String, String>?) {
    val binding = ReportContentActivity.`access$getBinding`(this)
    if (result == null) {
        binding.tvEmpty.visible()
    } else {
        binding.toolbar.title = result.first
        binding.scrollViewContent.visible()
        binding.tvContent.text = result.second
    }
}
