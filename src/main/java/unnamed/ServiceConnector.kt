/*
 * Keeps one binding to the service and mirrors its state. connect binds; onServiceConnected
 * registers serviceCallback and reads the status once, after which changes and alerts arrive
 * through the callback and go on to the listener. status is set before each listener call, so a
 * listener reading it sees the new value. disconnect undoes the binding only while bound, and
 * reconnect runs disconnect then connect.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.zalsavex.app.background.serviceIntent

/**
 * Binds to the acceleration service (the class Settings selects) and follows its status through a
 * registered callback. The status is Stopped until the first answer.
 */
class ServiceConnector(
    private val context: Context,
    private val callback: ServiceStatusListener,
) : ServiceConnection {
    var status = ServiceState.Stopped
        private set

    private var service: VpnServiceBinder? = null
    /**
     * The result of bindService; while false, disconnect does nothing.
     */
    private var bound = false

    private val serviceCallback =
        object : VpnServiceCallbackStub() {
            override fun onServiceStatusChanged(status: Int) {
                // The int is the ServiceState ordinal, for example 2 gives Started.
                val value = ServiceState.entries[status]
                this@ServiceConnector.status = value
                callback.onServiceStatusChanged(value)
            }

            override fun onServiceAlert(
                eventType: Int,
                message: String?,
            ) {
                // A code this side does not know is only logged.
                val type = ServiceAlert.entries.getOrNull(eventType)
                if (type == null) {
                    AppLog.logW("[ServiceConnector] alert type=$eventType message=$message")
                    return
                }
                callback.onServiceAlert(type, message)
            }
        }

    fun connect() {
        bound = context.bindService(serviceIntent(), this, Context.BIND_AUTO_CREATE)
    }

    fun disconnect() {
        if (!bound) return
        // Each step has its own runCatching so a failing unregister still lets unbind and the
        // reset run.
        runCatching { service?.unregisterCallback(serviceCallback) }
        runCatching { context.unbindService(this) }
        service = null
        bound = false
    }

    fun reconnect() {
        disconnect()
        connect()
    }

    override fun onServiceConnected(
        name: ComponentName?,
        binder: IBinder?,
    ) {
        // A null binder leaves service null and status unchanged.
        val service = VpnServiceBinder.Stub.asInterface(binder) ?: return
        this.service = service
        runCatching {
            service.registerCallback(serviceCallback)
            // Reading the status here lets the listener hear the current state at once rather than
            // waiting for the next change.
            val value = ServiceState.entries[service.status]
            status = value
            callback.onServiceStatusChanged(value)
        }.onFailure {
            AppLog.logW("[ServiceConnector] register failed: ${it.message}", it)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // bound stays true, so a later disconnect still unbinds; status keeps its last value.
        service = null
    }
}
