package unnamed

/** What a tap on the current version did (AuxiliaryTools.onCurrentVersionTapped). */
enum class UnlockResult { NONE, SHOW_HINT, UNLOCKED }
