/*
 * Asks the controller's notifier to show the started status string.
 */
package com.zalsavex.app.background

import com.zalsavex.app.R

internal fun VpnServiceController.showStartedStatus() {
    notifier.show(R.string.status_started)
}
