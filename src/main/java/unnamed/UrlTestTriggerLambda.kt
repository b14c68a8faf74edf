/*
 * Triggers a URL test for one tag through a new standalone libbox command client. Any thrown error
 * is logged and passed to finish with false.
 */
package unnamed

import io.nekohasekai.libbox.Libbox
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

internal suspend fun urlTestTrigger(
    tag: String,
    urlTestTriggered: Ref.BooleanRef,
    finished: Ref.BooleanRef,
    client: Ref.ObjectRef<Connection2>,
    continuation: CancellableContinuation<Boolean>
) {
    try {
        AppLog.logD("[urlTest] trigger tag=$tag")
        Libbox.newStandaloneCommandClient().urlTest(tag)
        // Set only once urlTest returns normally.
        urlTestTriggered.element = true
    } catch (error: Throwable) {
        AppLog.logW("[urlTest] trigger failed tag=$tag error=${error.message}", error)
        finish(finished, client, continuation, false)
    }
}
