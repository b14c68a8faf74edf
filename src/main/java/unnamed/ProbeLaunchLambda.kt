/*
 * Runs a ProbeLaunchBlock for the given port on the IO dispatcher and returns its result.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProbeLaunchLambda {
    suspend operator fun invoke(port: String): Any? = withContext(Dispatchers.IO) {
        ProbeLaunchBlock(port).invoke()
    }
}
