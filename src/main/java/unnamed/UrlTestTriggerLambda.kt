package unnamed

import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.Libbox
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

private suspend fun urlTestTrigger(
    tag: String,
    urlTestTriggered: Ref.BooleanRef,
    finished: Ref.BooleanRef,
    client: Ref.ObjectRef<CommandClient?>,
    continuation: Continuation<Boolean>
) {
    try {
        Logger.logD("[urlTest] trigger tag=$tag")
        Libbox.newStandaloneCommandClient().urlTest(tag)
        // Set only when urlTest returns without throwing.
        urlTestTriggered.element = true
    } catch (error: Throwable) {
        // Any failure, including creating the client, finishes the test as not accelerated.
        Logger.logW("[urlTest] trigger failed tag=$tag error=${error.message}", error)
        finish(finished, client = client, continuation = continuation, accelerated = false)
    }
}
