/*
 * Runs the controller's teardown for a generation, tagged "force_teardown".
 */
package unnamed

import com.zalsavex.app.background.VpnServiceController

private fun forceTeardown(controller: VpnServiceController, generation: Long) {
        controller.runTeardown(generation, "force_teardown")
    }
