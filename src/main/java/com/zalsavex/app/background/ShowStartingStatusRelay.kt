/*
 * Shows the same starting status string as showStartingStatus, via notifier.
 */
package com.zalsavex.app.background

import com.zalsavex.app.R

internal fun VpnServiceController.showStartingStatusRelay() {
    notifier.show(R.string.status_starting)
}
