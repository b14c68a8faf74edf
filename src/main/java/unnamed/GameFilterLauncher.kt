package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts one search pass of the game picker in the owner's lifecycle scope; the job can be cancelled by the next pass. */
fun launchGameFilter(owner: LifecycleOwner, filter: FilterGamesCoroutine): Job =
    owner.lifecycleScope.launch { filter() }
