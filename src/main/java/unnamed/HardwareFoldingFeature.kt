package unnamed

/**
 * A folding feature of the window, described by its bounds, type and state.
 */
class HardwareFoldingFeature(
    val bounds: Bounds,
    val type: FoldingOrientation,
    val state: FoldingState
) {

    /**
     * Throws only when both width and height are zero, so a line-shaped feature such as a 0-by-100
     * hinge passes.
     */
    init {
        if (bounds.right - bounds.left == 0 && bounds.bottom - bounds.top == 0) {
            throw IllegalArgumentException("Bounds must be non zero")
        }

        // The feature has to touch the left or the top edge of the window.
        if (bounds.left != 0 && bounds.top != 0) {
            throw IllegalArgumentException("Bounding rectangle must start at the top or left " +
                    "window edge for folding features")
        }
    }

    /**
     * True for a hinge, or for a fold that is half opened.
     */
    fun a(): Boolean =
        type == FoldingOrientation.HINGE ||
                type == FoldingOrientation.FOLD && state == FoldingState.HALF_OPENED

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means a subclass instance never equals a base-class instance.
        if (javaClass != other?.javaClass) return false
        val otherFeature = other as HardwareFoldingFeature
        if (bounds != otherFeature.bounds) return false
        if (type != otherFeature.type) {
            return false
        }
        return state == otherFeature.state
    }

    /**
     * Mixes the same three fields that equals compares, so equal features get equal hashes.
     */
    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return HardwareFoldingFeature::class.java.simpleName +
                " { " + bounds +
                ", type=" + type +
                ", state=" + state + " }"
    }
}
