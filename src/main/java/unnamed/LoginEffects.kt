package unnamed

import com.zalsavex.app.ui.login.LoginEffect
import com.zalsavex.app.ui.login.LoginEvent

/** Login screen: the SMS code was sent, start the countdown. */
object StartCountDownEffect : LoginEffect()

/** Login screen: logged in, go to the main screen. */
object NavigateToMainEffect : LoginEffect()

/** Register screen: the SMS code was sent, start the countdown. */
object StartCountDownEvent : LoginEvent()

/** Register screen: registered, go to the main screen. */
object NavigateToMainEvent : LoginEvent()
