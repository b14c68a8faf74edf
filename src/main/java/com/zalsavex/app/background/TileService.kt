package com.zalsavex.app.background

import android.service.quicksettings.Tile
import unnamed.ServiceConnector
import unnamed.ServiceState
import unnamed.ServiceStatusListener

/**
 * Quick-settings tile: shows whether the acceleration runs and starts or stops it on click.
 */
class TileService : android.service.quicksettings.TileService(), ServiceStatusListener {
    @JvmField
    val connection = ServiceConnector(this, this)

    override fun onServiceStatusChanged(status: ServiceState) {
        qsTile?.apply {
            state =
                when (status) {
                    ServiceState.Started -> Tile.STATE_ACTIVE
                    ServiceState.Stopped -> Tile.STATE_INACTIVE
                    else -> Tile.STATE_UNAVAILABLE
                }
            updateTile()
        }
    }

    override fun onStartListening() {
        super.onStartListening()
        connection.connect()
    }

    override fun onStopListening() {
        connection.disconnect()
        super.onStopListening()
    }

    override fun onClick() {
        // Same as unnamed/TaskRunnable2 case 3: only Stopped starts and only Started stops; a
        // service that is starting or stopping is left alone.
        unlockAndRun {
            when (connection.status) {
                ServiceState.Stopped -> VpnServiceController.start()
                ServiceState.Started -> VpnServiceController.stop()
                else -> {}
            }
        }
    }
}
