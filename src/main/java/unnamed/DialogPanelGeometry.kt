package unnamed


data class DialogPanelGeometry(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int,
) {
    companion object {
        /**
         * Clamps the requested size (first is width, second is height) into the panel, keeping
         * bottomMargin free. For example, a 1000x800 panel with limits 600x900 and margin 100
         * gives 600x700 at left+200, with top+0 for the bottom overlay and top+50 when centered.
         */
        fun place(
            panelGeometry: DialogPanelGeometry,
            limits: Pair<Int, Int>,
            prefersBottomOverlay: Boolean,
            bottomMargin: Int,
        ): DialogPanelGeometry {
            val panelWidth = limits.first.coerceIn(1, panelGeometry.width.coerceAtLeast(1))
            val maxPanelHeight = (panelGeometry.height - bottomMargin).coerceAtLeast(1)
            val panelHeight = limits.second.coerceIn(1, maxPanelHeight)
            val panelLeft = panelGeometry.left + (panelGeometry.width - panelWidth) / 2
            val panelTop = if (prefersBottomOverlay) {
                panelGeometry.top + panelGeometry.height - bottomMargin - panelHeight
            } else {
                panelGeometry.top + (panelGeometry.height - panelHeight) / 2
            }
            return DialogPanelGeometry(left = panelLeft, top = panelTop, width = panelWidth, height = panelHeight)
        }
    }
}
