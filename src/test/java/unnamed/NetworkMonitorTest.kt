package unnamed

import android.os.Looper
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/** The system callback hands its event to NetworkMonitor's actor, which runs on the main thread too. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["stubs.server.networkmonitor"])
class NetworkMonitorTest {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aCallbackWhileTheActorHasAStepQueuedReturnsAndTheEventArrives() {
        val main = shadowOf(Looper.getMainLooper())
        val got = GlobalScope.async(Dispatchers.Main) { NetworkMonitor.get() }
        main.idle()
        // Another thread hands the actor an event: the actor's next step now waits in the main queue.
        thread { runBlocking { NetworkMonitor.networkActor.send(NetworkEvent.Stop(Any())) } }.join()

        val testThread = Thread.currentThread()
        // A parked main thread would never see the actor's step; the watchdog ends the wait as a failure.
        val watchdog = thread { try { Thread.sleep(10_000); testThread.interrupt() } catch (done: InterruptedException) {} }
        val network = ShadowNetwork.newInstance(7)
        NetworkStateCallback.onAvailable(network)
        watchdog.interrupt()
        watchdog.join()
        assertFalse("the callback parked the main thread", Thread.interrupted())

        main.idle()
        assertEquals(network, got.getCompleted())
    }
}
