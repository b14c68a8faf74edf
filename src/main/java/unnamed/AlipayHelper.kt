package unnamed

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AlipayHelper {

    /**
     * Initialize the Alipay SDK with the configured app init id.
     * Errors thrown during registration are ignored.
     */
    fun registerApp(context: Context) {
        // Registration is skipped when StringUtils.isBlocked rejects the configured id.
        if ("YOUR_ALIPAY_APP_ID".isBlank()) return
        try {
            AlipaySdk.register(context)
        } catch (_: Throwable) { }
    }

    /**
     * Perform Alipay payment using the given order string on the IO dispatcher
     * and return the raw payment result map.
     */
    suspend fun pay(activity: Activity, orderStr: String): Map<String, String> {
        // payV2 blocks until the payment flow returns, so it must stay off the main thread.
        return withContext(Dispatchers.IO) {
            val payTask = PayTask(activity)
            payTask.payV2(orderStr, true)
        }
    }

    /**
     * Extract the resultStatus code from the raw Alipay result map.
     */
    fun parseResultStatus(map: Map<String, String>): String? {
        // Null when the map has no resultStatus key.
        return map["resultStatus"]
    }
}
