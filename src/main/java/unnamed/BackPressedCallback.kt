package unnamed

import androidx.activity.OnBackPressedCallback

/**
 * Lets the activity see each back press through onBackPressedCallback, then hands the press on to
 * the dispatcher's next handler (by default finishing the activity).
 */
class BackPressedCallback(private val activity: BaseImmersiveActivity<*>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.onBackPressedCallback()
        if (activity.isFinishing) return
        isEnabled = false
        try {
            activity.onBackPressedDispatcher.onBackPressed()
        } finally {
            isEnabled = true
        }
    }
}
