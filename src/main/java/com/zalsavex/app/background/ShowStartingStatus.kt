/*
 * Asks the controller's notifier to show the starting status string.
 */
package com.zalsavex.app.background

import com.zalsavex.app.R

internal fun VpnServiceController.showStartingStatus() {
    notifier.show(R.string.status_starting)
}
