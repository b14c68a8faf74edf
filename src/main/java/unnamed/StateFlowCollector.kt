/*
 * Collects the dialog's view-model state and hands each value to a RenderStateCollector.
 */
package unnamed

private suspend fun PurchaseRegionSelectDialog.collectState() =
        viewModel.state.collect(RenderStateCollector(this))
