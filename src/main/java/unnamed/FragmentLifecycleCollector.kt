/*
 * Runs the fragment's UnlockedStateCollector each time its view lifecycle reaches STARTED and
 * cancels it when the lifecycle falls below STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun FragmentLifecycleCollector(fragment: MeFragment) {
    fragment.apply {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.UnlockedStateCollector()
        }
    }
}
