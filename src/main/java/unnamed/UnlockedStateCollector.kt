package unnamed

/**
 * Each emitted unlocked value is handled by UnlockedStateHandler for this fragment.
 */
private suspend fun MeFragment.`UnlockedStateCollector` () = AuxiliaryTools.unlocked.collect(UnlockedStateHandler(this))
