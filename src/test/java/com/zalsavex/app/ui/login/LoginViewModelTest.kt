/*
 * Tests LoginViewModel and LoginViewModel2 directly, with no screens, by dispatching actions and
 * recording the one-off events they emit. setUp repeats the parts of app startup the view models
 * rely on and builds a fresh UserRepository for each test. recordEvents subscribes before any
 * dispatch, and awaitCount drains the main looper until enough events have arrived. One test
 * registers an account and logs in with its password against the StandIn backend. The other checks
 * that malformed input produces toasts in dispatch order.
 */
package com.zalsavex.app.ui.login

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import com.zalsavex.app.R
import com.zalsavex.app.api.rxhttp.RxHttpConfig
import com.zalsavex.app.data.repository.UserRepository
import com.zalsavex.app.database.UserManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandIn
import unnamed.ActivityRegistry
import unnamed.BaseViewModel
import unnamed.NavigateToMainEffect
import unnamed.NavigateToMainEvent
import unnamed.StartCountDownEvent

/** LoginViewModel and LoginViewModel2 (login and register screens) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [StandIn.SANDBOX])
class LoginViewModelTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            // JUnit runs this once per class, before setUp calls RxHttpConfig.init.
            StandIn.baseUrl()
        }
    }

    private lateinit var repository: UserRepository

    @Before
    fun setUp() {
        // As App.onCreate does.
        val app = RuntimeEnvironment.getApplication()
        ActivityRegistry.register(app)
        MMKV.n(app)
        RxHttpConfig.init(app)
        repository = UserRepository(UserManager.getProfileDatabase().bannerDao())
    }

    private fun BaseViewModel<*>.recordEvents(): MutableList<Any> {
        val seen = mutableListOf<Any>()
        // UNDISPATCHED runs the collector on the calling thread up to its first suspension, so it
        // is already collecting when the next dispatch runs. A default launch would wait for the
        // main looper, and events emitted before then could be missed if the flow does not replay
        // them.
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { events.collect { seen += it } }
        return seen
    }

    /**
     * Unlike LoginActivityTest.idleUntil, this does not fail on timeout. After 20 s it returns a
     * snapshot of whatever arrived, and the caller's assertEquals reports any shortfall, for
     * example a one-element list when two were awaited.
     */
    private fun MutableList<Any>.awaitCount(n: Int): List<Any> {
        val end = System.currentTimeMillis() + 20_000
        while (size < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return toList()
    }

    /**
     * Two builders are needed because the view models emit different toast types:
     * LoginEffect.ShowToast here and LoginEvent.ShowToastEvent below. Both resolve the string
     * resource, so expected and actual compare as text.
     */
    private fun toast(id: Int) = LoginEffect.ShowToast(RuntimeEnvironment.getApplication().getString(id))
    private fun toast2(id: Int) = LoginEvent.ShowToastEvent(RuntimeEnvironment.getApplication().getString(id))

    @Test
    fun registerThenLogInWithThePassword() {
        val phone = "13900002222"
        val register = LoginViewModel2(repository)
        val registerEvents = register.recordEvents()
        register.dispatch(LoginAction2.GetVerifyCode(phone))
        assertEquals(listOf(StartCountDownEvent, toast2(R.string.tv_sms_sent)), registerEvents.awaitCount(2))
        register.dispatch(LoginAction2.RegisterAction(phone, StandIn.lastSmsCode(phone), "secret1", "secret1", ""))
        // Index 2 because the countdown and SMS-sent events already hold positions 0 and 1.
        assertEquals(NavigateToMainEvent, registerEvents.awaitCount(3)[2])

        val login = LoginViewModel(repository)
        val loginEvents = login.recordEvents()
        login.dispatch(LoginAction.LoginWithPassword(phone, "secret2"))
        // The wrong-password toast is matched as literal text, not a string resource.
        assertEquals(LoginEffect.ShowToast("wrong phone or password"), loginEvents.awaitCount(1)[0])
        login.dispatch(LoginAction.LoginWithPassword(phone, "secret1"))
        assertEquals(NavigateToMainEffect, loginEvents.awaitCount(2)[1])
        // The loading flag must be back to false after a successful login.
        assertEquals(false, login.currentState.isLoading)
    }

    @Test
    fun clientChecksStopBadInputBeforeAnyRequest() {
        val login = LoginViewModel(repository)
        val events = login.recordEvents()
        // Each dispatch breaks one rule: a phone starting with 2, a phone of ten digits, a code of
        // three digits, a password of five characters. The expected list holds one toast per
        // dispatch, in the same order.
        login.dispatch(LoginAction.GetVerifyCode("23800000000"))
        login.dispatch(LoginAction.LoginWithCode("1380000000", "1234"))
        login.dispatch(LoginAction.LoginWithCode("13800000000", "123"))
        login.dispatch(LoginAction.LoginWithPassword("13800000000", "12345"))
        assertEquals(
            listOf(
                toast(R.string.tv_enter_phone_hint_error),
                toast(R.string.tv_enter_phone_hint_error),
                toast(R.string.tv_enter_code_error),
                toast(R.string.tv_enter_password_error),
            ),
            events.awaitCount(4),
        )

        val register = LoginViewModel2(repository)
        val registerEvents = register.recordEvents()
        // Passwords "12345" and "54321" both fail the length check and also differ, yet the
        // expected toast is the password error. So length is checked before the match, and the
        // second call, with two seven-character passwords that differ, gives the mismatch toast.
        register.dispatch(LoginAction2.RegisterAction("13800000000", "1234", "12345", "54321", ""))
        register.dispatch(LoginAction2.RegisterAction("13800000000", "1234", "secret1", "secret2", ""))
        assertEquals(
            listOf(toast2(R.string.tv_enter_password_error), toast2(R.string.tv_password_mismatch)),
            registerEvents.awaitCount(2),
        )
    }
}
