package unnamed

/** Which featured list a section's "more" opens: the hot games or the new games. */
enum class GameMoreKind { HOT, NEW }
