/*
 * Logging facade where info, warn and error forward to Logger.print with the matching
 * android.util.Log priority.
 */
package unnamed

import android.util.Log

internal object AppLog {
    // Verbose and debug output is not printed.
    @Suppress("unused", "UNUSED_PARAMETER")
    fun logV(msg: String) = Unit

    @Suppress("unused", "UNUSED_PARAMETER")
    fun logD(msg: String) = Unit

    fun logI(msg: String) = Logger.print(Log.INFO, msg)
    fun logW(msg: String, throwable: Throwable? = null) = Logger.print(Log.WARN, msg, throwable)
    fun logE(msg: String, throwable: Throwable? = null) = Logger.print(Log.ERROR, msg, throwable)
    /**
     * Plain concatenation, so a null message is logged as the text "null" after the prefix.
     */
    fun logFailure(prefix: String, message: String?, throwable: Throwable? = null) = logW(prefix + message, throwable)
    /**
     * Takes the throwable first, the reverse of logE's argument order.
     */
    fun e(throwable: Throwable, msg: String) = logE(msg, throwable)
}
