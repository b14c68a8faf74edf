package unnamed

/** Where a touch on the glass bottom bar stands: none, a press on the selected tab, a drag, a settle. */
enum class TouchState {
    IDLE,
    PRESSING,
    DRAGGING,
    SETTLING,
}
