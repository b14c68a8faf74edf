package unnamed

/** One-off events of the game-request dialog. */
sealed class GameRequestEvent {
    /** The request was accepted; the dialog closes. */
    object Submitted : GameRequestEvent()

    data class ShowToast(val message: String) : GameRequestEvent()
}
