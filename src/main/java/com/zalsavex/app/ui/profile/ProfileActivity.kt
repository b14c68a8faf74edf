/*
 * Shows the signed-in user's avatar, nickname and masked phone, and opens the avatar picker or the
 * nickname editor. On each resume, cached values from AppPrefs fill the screen first when the user
 * is logged in, then LoadProfileCoroutine loads the profile for this activity. The two click
 * listeners reach back into the activity to read its binding and set skipNextResume, which
 * onResumeActivity consumes to skip one reload.
 */
package com.zalsavex.app.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zalsavex.app.data.repository.UserRepository
import com.zalsavex.app.database.UserManager
import com.zalsavex.app.databinding.ActivityProfileBinding
import kotlinx.coroutines.launch
import unnamed.AppPrefs
import unnamed.AvatarSelectDialog
import unnamed.avatarUploadCoroutine
import unnamed.BaseActivity
import unnamed.ClickDismissListener
import unnamed.LoadProfileCoroutine
import unnamed.localProfileFallbackCoroutine
import unnamed.ViewUtils2

class ProfileActivity : BaseActivity<ActivityProfileBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Keeps the start and end and puts four asterisks over the middle four characters. Input
         * shorter than 7 after trimming is returned as is. For 11 characters, 12345678901 becomes
         * 123****8901. For 8 characters, mid is 2, so 12345678 becomes 12****78.
         */
        fun maskPhone(phone: String): String {
            val s = phone.trim()
            if (s.length < 7) return s
            if (s.length == 11) return s.substring(0, 3) + "****" + s.substring(7)
            val mid = (s.length - 4) / 2
            return s.substring(0, mid) + "****" + s.substring(mid + 4)
        }
    }

    lateinit var userRepository: UserRepository

    // Set while the avatar dialog is open so the next resume does not reload the profile
    private var skipNextResume: Boolean = false

    suspend fun displayLocalProfileFallback() {
        val entity = UserManager.getUser() ?: return
        showUserInfo(entity.user_name, entity.phone)
    }

    fun loadLocalAvatar() {
        ViewUtils2.loadLocalAvatar(binding.ivAvatar, AppPrefs.getCurrentUserLocalAvatar().orEmpty())
    }

    /**
     * A blank or whitespace-only nickname falls back to the unmasked phone in the nickname row,
     * while the phone row always shows the masked form.
     */
    fun showUserInfo(nickname: String, phone: String) {
        val n = nickname.trim()
        binding.tvNickname.text = n.ifEmpty { phone }
        binding.tvPhone.text = maskPhone(phone)
    }

    override fun initView(extras: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(ClickDismissListener(21, this))
        ViewUtils2.disableNavigationLongClick(binding.toolbar)
        binding.itemNickname.setOnClickListener(NicknameClickListener(binding.itemNickname, 300, this))
        binding.itemAvatar.setOnClickListener(AvatarClickListener(binding.itemAvatar, 300, this))
    }

    override fun initViewBinding() {
        binding = ActivityProfileBinding.inflate(layoutInflater)
    }

    override fun observeCallback() {
    }

    override fun requestData() {
    }

    override fun onResumeActivity() {
        // The flag is cleared as it is read, so only one resume is skipped.
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        // The cached avatar and masked phone show at once. An empty stored phone leaves the
        // earlier phone text in place.
        if (AppPrefs.isLogin()) {
            ViewUtils2.loadLocalAvatar(binding.ivAvatar, AppPrefs.getCurrentUserLocalAvatar().orEmpty())
            val ph = AppPrefs.getPhone()
            if (ph.isNotBlank()) binding.tvPhone.text = maskPhone(ph)
            lifecycleScope.launch { localProfileFallbackCoroutine() }
        }
        // Runs whether or not the user is logged in.
        lifecycleScope.launch { LoadProfileCoroutine(this@ProfileActivity).run() }
    }

    class AvatarClickListener(
        private val el: View, protected val interval: Long,
        private val lifecycleScope: ProfileActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (!ViewUtils2.acceptClick(el, interval)) return
            if (!AppPrefs.isLogin()) return
            // Set before the dialog is shown, and onResumeActivity clears it on the next resume.
            lifecycleScope.skipNextResume = true
            AvatarSelectDialog(AppPrefs.getCurrentUserLocalAvatar()) { avatarUploadCoroutine(lifecycleScope, it) }
                .show(lifecycleScope.supportFragmentManager, "AvatarSelectDialog")
        }
    }

    class NicknameClickListener(
        private val el: View, protected val interval: Long,
        private val lifecycleScope: ProfileActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (!ViewUtils2.acceptClick(el, interval)) return
            // The editor gets the nickname exactly as it is displayed, which is the phone when the
            // nickname is blank.
            val extras = Bundle()
            extras.putString(
                "extra_nickname",
                lifecycleScope.binding.tvNickname.text?.toString().orEmpty()
            )
            val it = Intent(lifecycleScope, EditNicknameActivity::class.java)
            it.putExtras(extras)
            if (lifecycleScope !is Activity) it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Cleared so that the resume after returning from the editor reloads the profile.
            lifecycleScope.skipNextResume = false
            lifecycleScope.startActivity(it)
            // The open transition runs only on API 34 and above, and only when
            // shouldSkipActivityTransition(null) returns false.
            if (!ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
                ViewUtils2.applyOpenActivityTransition(lifecycleScope)
            }
        }
    }
}
