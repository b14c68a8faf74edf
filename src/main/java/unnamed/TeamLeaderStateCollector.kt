/*
 * Runs TeamLeaderUiCollector while the activity is at least STARTED. It is cancelled when the
 * activity stops and restarted on the next start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.teamleader.TeamLeaderActivity

private suspend fun TeamLeaderActivity.`TeamLeaderStateCollector` () = repeatOnLifecycle(Lifecycle.State.STARTED) { TeamLeaderUiCollector(this@TeamLeaderStateCollector) }
