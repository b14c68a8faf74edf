package unnamed

import com.zalsavex.app.data.entity.NodeAccelerationSession

/** One key per running session: its game, its node and when it started. */
object PresentationKeys {
    @JvmStatic
    fun presentationKey(session: NodeAccelerationSession): String =
        "${session.gamePackageName}|${session.nodeId}|${session.startedAtMillis}"
}

fun presentationKey(session: NodeAccelerationSession): String = PresentationKeys.presentationKey(session)

@JvmName("presentationKeyOf")
fun NodeAccelerationSession.presentationKey(): String = PresentationKeys.presentationKey(this)
