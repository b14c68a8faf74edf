package unnamed

/**
 * The game-request dialog's state: the regions a request may name (loaded once), the one picked,
 * and whether the regions or a submission are in flight.
 */
data class GameRequestUiState(
    val regions: List<String> = emptyList(),
    val isLoadingRegions: Boolean = false,
    val selectedRegion: String? = null,
    val isSubmitting: Boolean = false
)
