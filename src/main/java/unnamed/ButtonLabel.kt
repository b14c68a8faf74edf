package unnamed

/** The accelerate button's label: start, another game accelerating, or recovering. */
enum class ButtonLabel {
    Start,
    OtherGame,
    Recovering,
}

typealias AccelerateButtonAction = ButtonLabel
