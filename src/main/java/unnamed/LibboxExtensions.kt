package unnamed

import io.nekohasekai.libbox.RoutePrefix
import io.nekohasekai.libbox.StringBox
import io.nekohasekai.libbox.StringIterator

// Kotlin extension forms of the LibboxConversionsKt helpers, as the Kotlin callers use them.
val StringBox?.unwrap: String get() = LibboxConversionsKt.getUnwrap(this)

fun StringIterator.toList(): List<String> = LibboxConversionsKt.toList(this)

fun RoutePrefix.toIpPrefix(): android.net.IpPrefix = LibboxConversionsKt.toIpPrefix(this)
