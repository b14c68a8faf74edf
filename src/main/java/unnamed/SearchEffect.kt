package unnamed

/** One-off effects of the search screen. */
sealed class SearchEffect {
    data class ShowMessage(val message: String) : SearchEffect()
}
