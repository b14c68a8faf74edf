package unnamed

import com.zalsavex.app.R
import com.zalsavex.app.databinding.DialogGameRequestBinding
import kotlinx.coroutines.flow.FlowCollector

/** Shows each game-request state on the dialog's views. */
class GameRequestStateBinder(
    private val binding: DialogGameRequestBinding,
) : FlowCollector<GameRequestUiState> {
    override suspend fun emit(value: GameRequestUiState) {
        val context = binding.root.context
        binding.tvRegionValue.text = when {
            value.selectedRegion != null -> value.selectedRegion
            value.isLoadingRegions -> context.getString(R.string.purchase_region_loading)
            else -> context.getString(R.string.tv_game_request_region_error)
        }
        // The region can be picked once the regions are in; a submission in flight locks both.
        binding.layoutRegion.isEnabled = !value.isLoadingRegions && !value.isSubmitting
        binding.tvRegionValue.isEnabled = !value.isLoadingRegions && !value.isSubmitting
        binding.btnSubmit.isEnabled = !value.isSubmitting
    }
}
