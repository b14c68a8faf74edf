/*
 * Writes to logcat under a tag taken from the call stack, adding any throwable's stack trace and
 * splitting long text; enabled gates all output.
 */
package unnamed

import android.util.Log

object Logger {
    var enabled = true
    fun init() {
        enabled = true
    }
    internal fun print(priority: Int, msg: String, tr: Throwable? = null) {
        if (!enabled) return
        val tag = resolveCallerTag()
        val message = if (tr != null) "$msg\n${Log.getStackTraceString(tr)}" else msg
        // Logcat 单条长度有限，按 800 字符分段输出
        var i = 0
        while (i < message.length) {
            // For a 2000-character message this prints chunks 0–800, 800–1600 and 1600–2000.
            val end = minOf(i + 800, message.length)
            Log.println(priority, tag, message.substring(i, end))
            i = end
        }
    }

    // 取调用栈中第一个应用内、非 AppLog 的类的简单类名作为 tag
    internal fun resolveCallerTag(): String {
        val invoker = Throwable().stackTrace.firstOrNull { frame ->
            frame.className.startsWith("com.zalsavex.app") && !frame.className.contains("AppLog")
        }
        // Strips the package and any nested suffix, so "a.b.Outer$Inner" becomes "Outer"; with no
        // match it yields "---Unknown".
        val name = invoker?.className?.substringAfterLast('.')?.substringBefore('$').orEmpty()
        return "---${name.ifBlank { "Unknown" }}"
    }
}
