package unnamed

import com.zalsavex.app.R
import com.zalsavex.app.api.exception.ApiException

/**
 * The text a failed purchase request shows before the user tries again: the server's own message
 * when it sent one, otherwise the network error text.
 */
fun Throwable.retryableUserMessageOrFallback(): String =
    (this as? ApiException)?.msg?.takeIf { it.isNotBlank() }
        ?: ResourceStrings.getString(R.string.tv_network_exception, null)
