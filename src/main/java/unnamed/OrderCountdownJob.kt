/*
 * Counts an order's remaining seconds down on screen, then hides the countdown and reports that it
 * expired.
 */
package unnamed

import com.zalsavex.app.ui.orderdetail.OrderDetailActivity
import kotlinx.coroutines.delay

private suspend fun OrderDetailActivity.runOrderCountdown(expiresIn: Long) {
    var seconds = expiresIn
    while (seconds > 0L) {
        // A throw while formatting ends the loop early. For example, expiresIn 3 shows three ticks
        // over about three seconds.
        val countdownText = runCatching { formatCountdown(seconds) }.getOrNull()

        if (countdownText != null) {
            binding.tvCountdown.text = countdownText
            delay(1000L)
            seconds -= 1L
        } else {
            break
        }
    }
    binding.layoutCountdown.gone()
    onCountdownExpired()
}
