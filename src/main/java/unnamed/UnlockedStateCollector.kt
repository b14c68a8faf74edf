package unnamed

/**
 * Each emitted unlocked value is handled by UnlockedStateHandler for this fragment.
 */
internal suspend fun MeFragment.`UnlockedStateCollector` () = AuxiliaryTools.unlocked.collect(UnlockedStateHandler(this))
