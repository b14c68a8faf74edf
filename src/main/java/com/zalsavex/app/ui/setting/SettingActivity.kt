/*
 * Builds the settings screen: navigation entries, an update check, and logout and deactivate
 * buttons shown only when logged in. Each entry has its own nested listener, which first asks
 * ViewUtils2.acceptClick with its own view and a 300 ms interval before acting. refreshButtons
 * derives the account buttons' visibility and enabled state from AppPrefs.isLogin() and
 * isAuthExitInProgress. It runs in initView, in onResume and on both sides of an auth exit.
 * beginAuthExitUi and endAuthExitUi must be called in pairs, because they toggle the flag and the
 * loading dialog together. The two confirmation dialogs differ by the code passed to
 * SettingActivityLauncher: 0 for deactivate and 1 for logout.
 */
package com.zalsavex.app.ui.setting

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.AppUtils
import com.zalsavex.app.R
import com.zalsavex.app.data.repository.UserRepository
import com.zalsavex.app.databinding.ActivitySettingBinding
import unnamed.AccelerationController
import unnamed.AppLog
import unnamed.AppPrefs
import unnamed.BaseActivity
import unnamed.ClickDismissListener
import unnamed.CommonDialog
import unnamed.SettingActivityLauncher
import unnamed.SettingLoadingCoroutine
import unnamed.SettingToProfileNavigator
import unnamed.ViewUtils2

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    /**
     * Must be assigned before the logout button is tapped, because showLogoutDialog reads it and
     * an unassigned lateinit throws.
     */
    lateinit var vpnAccelerationManager: AccelerationController
    lateinit var userRepository: UserRepository

    // True while an auth exit is running; keeps the account buttons disabled
    var isAuthExitInProgress = false
        /**
         * Only this class changes the flag, through beginAuthExitUi and endAuthExitUi.
         */
        private set

    override fun initViewBinding() {
        binding = ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initView(extras: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(ClickDismissListener(26, this))
        ViewUtils2.disableNavigationLongClick(binding.toolbar)
        // Each listener gets the view it is attached to and 300 ms, which it passes to
        // ViewUtils2.acceptClick before doing anything.
        binding.itemProfileCenter.setOnClickListener(ProfileCenterClickListener(binding.itemProfileCenter, 300L, this))
        binding.itemGeneral.setOnClickListener(GeneralClickListener(binding.itemGeneral, 300L, this))
        binding.itemBackgroundProtection.setOnClickListener(BackgroundProtectionClickListener(binding.itemBackgroundProtection, 300L, this))
        binding.itemAboutXunyou.setOnClickListener(AboutClickListener(binding.itemAboutXunyou, 300L, this))
        binding.itemCheckUpdate.setOnClickListener(CheckUpdateClickListener(binding.itemCheckUpdate, 300L, this))
        binding.btnDeactivate.setOnClickListener(DeactivateClickListener(binding.btnDeactivate, 300L, this))
        binding.btnLogout.setOnClickListener(LogoutClickListener(binding.btnLogout, 300L, this))
        // Sets the button state right away, so the buttons are correct before the first onResume.
        refreshButtons()
    }

    override fun observeCallback() {}

    override fun requestData() {
        // The app's version name fills the placeholder in tv_version_short.
        binding.tvVersion.text = getString(R.string.tv_version_short, AppUtils.getAppVersionName())
    }

    fun refreshButtons() {
        // When logged out, both buttons are gone and disabled. When logged in during an auth exit,
        // they are visible but disabled. When logged in otherwise, they are visible and enabled.
        val isLoggedIn = AppPrefs.isLogin()
        ViewUtils2.visibleGone(binding.btnDeactivate, isLoggedIn)
        ViewUtils2.visibleGone(binding.btnLogout, isLoggedIn)
        val enableActions = isLoggedIn && !isAuthExitInProgress
        binding.btnDeactivate.isEnabled = enableActions
        binding.btnLogout.isEnabled = enableActions
    }

    override fun onResume() {
        super.onResume()
        // Rereads login state every time the screen comes back to the front, so a login or logout
        // made on another screen shows up here.
        refreshButtons()
    }

    /**
     * The flag is set before refreshButtons so the buttons disable in the same pass. Without a
     * matching endAuthExitUi, the buttons stay disabled and the loading dialog stays open.
     */
    internal fun beginAuthExitUi(action: String) {
        isAuthExitInProgress = true
        AppLog.logI("[AuthExit] UI begin action=$action")
        refreshButtons()
        showLoadingDialog()
    }

    internal fun endAuthExitUi() {
        // The flag is cleared before refreshing, otherwise the buttons would stay disabled after
        // the exit ends.
        isAuthExitInProgress = false
        refreshButtons()
        hideLoadingDialog()
        AppLog.logI("[AuthExit] UI end")
    }

    private fun showDeactivateDialog() {
        // Code 0 passed to SettingActivityLauncher marks this dialog as the deactivate
        // confirmation, and the tag names it in the fragment manager.
        CommonDialog(
            getString(R.string.tv_deactivate_account),
            getString(R.string.tv_deactivate_account_confirm),
            SettingActivityLauncher(this, 0),
            null, false, true, true,
            getString(R.string.tv_determine),
            getString(R.string.tv_cancel)
        ).show(supportFragmentManager, "deactivate_dialog")
    }

    private fun showLogoutDialog() {
        // Read when the dialog opens, so the message reflects whether acceleration is running at
        // that moment, with its own warning text if it is.
        val isAccelerating = vpnAccelerationManager.isVpnAccelerating()
        CommonDialog(
            getString(R.string.tv_logout),
            getString(
                if (isAccelerating) R.string.tv_logout_while_accelerating else R.string.tv_logout_confirm
            ),
            SettingActivityLauncher(this, 1),
            null, false, true, true,
            getString(R.string.tv_determine),
            getString(R.string.tv_cancel)
        ).show(supportFragmentManager, "logout_dialog")
    }

    private class ProfileCenterClickListener(
        private val anchor: View,
        private val clickInterval: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ViewUtils2.acceptClick(anchor, clickInterval)) {
                // The navigation is wrapped in SettingToProfileNavigator and handed to
                // ViewUtils2.checkLogin, rather than starting an activity directly.
                ViewUtils2.checkLogin(SettingToProfileNavigator(activity))
            }
        }
    }

    private class GeneralClickListener(
        private val anchor: View,
        private val clickInterval: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ViewUtils2.acceptClick(anchor, clickInterval)) {
                val intent = Intent(activity, GeneralSettingsActivity::class.java)
                if (activity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                activity.startActivity(intent)
                // The open transition runs after startActivity, and only on API 34 or higher when
                // shouldSkipActivityTransition(null) returns false.
                if (!ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
                    ViewUtils2.applyOpenActivityTransition(activity)
                }
            }
        }
    }

    private class BackgroundProtectionClickListener(
        private val anchor: View,
        private val clickInterval: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ViewUtils2.acceptClick(anchor, clickInterval)) {
                val intent = Intent(activity, BackgroundProtectionActivity::class.java)
                if (activity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                activity.startActivity(intent)
                // Uses the same transition rule as the general entry: API 34 or higher, and only
                // when the skip check is false.
                if (!ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
                    ViewUtils2.applyOpenActivityTransition(activity)
                }
            }
        }
    }

    private class AboutClickListener(
        private val anchor: View,
        private val clickInterval: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ViewUtils2.acceptClick(anchor, clickInterval)) {
                val intent = Intent(activity, AboutActivity::class.java)
                if (activity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                activity.startActivity(intent)
                // Uses the same transition rule as the other navigation entries.
                if (!ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
                    ViewUtils2.applyOpenActivityTransition(activity)
                }
            }
        }
    }

    private class CheckUpdateClickListener(
        private val anchor: View,
        private val clickInterval: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (!ViewUtils2.acceptClick(anchor, clickInterval)) {
                return
            }
            // Runs in lifecycleScope, so the update check is cancelled if the activity is
            // destroyed.
            activity.lifecycleScope.launch { activity.SettingLoadingCoroutine() }
        }
    }

    private class DeactivateClickListener(
        private val anchor: View,
        private val clickInterval: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ViewUtils2.acceptClick(anchor, clickInterval)) {
                // Opens only a confirmation dialog; deactivation itself goes through
                // SettingActivityLauncher with code 0.
                activity.showDeactivateDialog()
            }
        }
    }

    private class LogoutClickListener(
        private val anchor: View,
        private val clickInterval: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ViewUtils2.acceptClick(anchor, clickInterval)) {
                // Opens only a confirmation dialog; logout itself goes through
                // SettingActivityLauncher with code 1.
                activity.showLogoutDialog()
            }
        }
    }
}
