package unnamed

import com.zalsavex.app.R
import com.zalsavex.app.databinding.ActivityRegisterBinding
import com.zalsavex.app.ui.login.LoginActivity
import com.zalsavex.app.ui.login.RegisterActivity

/**
 * Tick of the get-code countdown: kind 6 drives LoginActivity's button, kind 25 RegisterActivity's.
 * The button stays disabled and shows the seconds left.
 */
class CountDownTickAction(private val kind: Int, private val target: Any) : (Long) -> Unit {
    override fun invoke(remaining: Long) {
        val button = when (kind) {
            6 -> (target as LoginActivity).binding.btnGetCode
            25 -> ((target as RegisterActivity).binding as ActivityRegisterBinding).btnGetCode
            else -> throw IllegalStateException("CountDownTickAction kind $kind")
        }
        button.isEnabled = false
        button.text = button.context.getString(R.string.tv_get_code_countdown, (remaining + 999) / 1000)
    }
}
