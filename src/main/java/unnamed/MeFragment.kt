/*
 * Drives the "me" tab: the user card, team-leader card, VIP card with its expiry countdown, and a
 * list of menu entries that open other screens or dialogs. refreshAccount reads the login state
 * from AppPrefs and builds a MeAccountIdentity. bindAccount then renders a blank snapshot whenever
 * that identity changes, and refreshRemote fetches leader and expiry data for it.
 * applyRemoteSnapshot and updateLocalProfile diff against the stored snapshot and touch only the
 * views that changed. Async results are dropped when the account they were started for is no
 * longer the current one. Countdown and border activity run only while the fragment is visible and
 * resumed, and pausing, hiding or destroying the view cancels them.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.marginEnd
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.UserEntity
import com.zalsavex.app.data.repository.GameRepository
import com.zalsavex.app.data.repository.UserRepository
import com.zalsavex.app.database.UserManager
import com.zalsavex.app.databinding.FragmentMeBinding
import com.zalsavex.app.ui.MainActivity
import com.zalsavex.app.ui.profile.ProfileActivity
import com.zalsavex.app.ui.log.DebugToolsActivity
import com.zalsavex.app.ui.setting.AboutActivity
import com.zalsavex.app.ui.setting.ContactUsActivity
import com.zalsavex.app.ui.setting.FeedBackActivity as FeedbackActivity
import com.zalsavex.app.ui.setting.SettingActivity
import com.zalsavex.app.ui.teamleader.TeamLeaderActivity
import com.zalsavex.app.ui.teamleader.TeamLeaderGroupListActivity
import kotlinx.coroutines.Job
import unnamed.MeRemoteSnapshot as RemoteSnapshot
import unnamed.MeUiSnapshotDiffer.compareMeUiSnapshots
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MeFragment : BindingFragment<FragmentMeBinding>() {
    lateinit var userRepository: UserRepository
    lateinit var gameRepository: GameRepository
    lateinit var vpnAccelerationManager: AccelerationController2

    /**
     * Account that accountJob was started for; it stays null while logged out and is reset when
     * the view is destroyed.
     */
    private var lastAccount: MeAccountIdentity? = null
    /**
     * Last rendered state. Diffs are computed against it, and it survives onDestroyView so a
     * recreated view can restore from it.
     */
    private var snapshot: MeUiSnapshot? = null
    /**
     * Remote data last applied, paired with its account; bindAccount reuses it when re-rendering
     * the same account on a new view.
     */
    private var pendingRemote: Pair<MeAccountIdentity, RemoteSnapshot?>? = null
    private var accountJob: Job? = null
    private var remainingJob: Job? = null
    private var expiryJob: Job? = null
    private var localProfileJob: Job? = null
    /**
     * False until the current view has had a full render; reset in onDestroyView so the same
     * account is drawn again on the new view.
     */
    private var profileInitialized = false
    private var bottomScrollPadding: BottomScrollPadding? = null
    private var observer: MeObserver? = null

    override fun observeCallback() {
        // The observer must exist before initData, which calls observer?.refresh().
        observer = MeObserver(this, binding)
        // Registered with viewLifecycleOwner, so the listener goes away with the view; it listens
        // on the key of the dialog opened from itemAccelerationMode.
        parentFragmentManager.setFragmentResultListener(AccelerationModeDialog.REQUEST_KEY, viewLifecycleOwner, DelegatingCallback(3, observer))
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMeBinding {
        return FragmentMeBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        observer?.refresh()
        updateAppearanceText()
        // A hidden tab skips account and profile work; onHiddenChanged runs the same refresh when
        // the tab is shown.
        if (!isHidden) {
            refreshAccount()
            refreshLocalProfile()
        }
    }

    override fun initView(args: Bundle?) {
        // Stays null when the host is not MainActivity; onDestroyView closes whatever was bound.
        bottomScrollPadding =
            (activity as? MainActivity)?.bindBottomNavigationScrollPadding(binding.root)
        binding.itemTool.visibleGone(false)
        binding.toolDivider.visibleGone(false)
        binding.llUserInfo.setOnClickListener {
            // Entries wrapped in checkLogin run their action through it, while the others open
            // directly. The 300 ms acceptClick gate drops rapid repeat taps.
            if (it.acceptClick(300L)) checkLogin { startUpActivity<ProfileActivity>() }
        }
        binding.itemWechatCustomer.setOnClickListener {
            if (it.acceptClick(300L)) {
                startUpActivity<ContactUsActivity>(
                    Bundle().apply {
                        putInt("extra_contact_type", 1)
                    }
                )
            }
        }
        binding.itemPurchaseRecord.setOnClickListener {
            if (it.acceptClick(300L)) checkLogin {
                OpenPurchaseRecordAction(this).openPurchaseRecordList()
            }
        }
        binding.itemFeedback.setOnClickListener {
            if (it.acceptClick(300L)) checkLogin {
                startActivity(Intent(requireContext(), FeedbackActivity::class.java))
            }
        }
        binding.itemTeamLeader.setOnClickListener {
            if (it.acceptClick(300L)) checkLogin { startUpActivity<TeamLeaderActivity>() }
        }
        binding.itemTeamList.setOnClickListener {
            if (it.acceptClick(300L)) checkLogin { startUpActivity<TeamLeaderGroupListActivity>() }
        }
        binding.itemInvitingBenefits.setOnClickListener {
            if (it.acceptClick(300L)) ToastUtils.showShort("待开放，敬请期待")
        }
        binding.itemAccelerationMode.setOnClickListener {
            // The dialog opens preset to the stored acceleration mode.
            if (it.acceptClick(300L)) AccelerationModeDialog.Companion(null).newInstance(AppPrefs.getAccelerationMode())
                .show(parentFragmentManager, TAG_ACCELERATION_MODE_DIALOG)
        }
        binding.itemAppearance.setOnClickListener {
            if (it.acceptClick(300L)) showAppearanceDialog()
        }
        binding.itemSettings.setOnClickListener {
            if (it.acceptClick(300L)) startUpActivity<SettingActivity>()
        }
        binding.itemClearCache.setOnClickListener {
            if (it.acceptClick(300L)) showClearCacheConfirmDialog()
        }
        binding.itemAbout.setOnClickListener {
            if (it.acceptClick(300L)) startUpActivity<AboutActivity>()
        }
        binding.itemTool.setOnClickListener {
            if (it.acceptClick(300L)) startUpActivity<DebugToolsActivity>()
        }
        binding.tvTeamLeaderTitle.addOnLayoutChangeListener(LayoutChangeListener(binding = binding))
        updateAppearanceText()
        // repeatOnLifecycle restarts the collector each time the view reaches STARTED and cancels
        // it when the view drops below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            // The debug-tools entry follows the unlock state while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { UnlockedStateCollector() }
        }
    }

    // 启动目标页；非 Activity 上下文需新建任务栈，Android 14 起补上打开转场。
    private inline fun <reified T : Activity> startUpActivity(extras: Bundle? = null) {
        val context = requireContext()
        val intent = Intent(context, T::class.java)
        if (extras != null) {
            intent.putExtras(extras)
        }
        val isActivity = context is Activity
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        // The cast to Activity only runs when isActivity is true.
        if (isActivity && !(null as Int?).shouldSkipActivityTransition() && Build.VERSION.SDK_INT >= 34) {
            (context as Activity).applyOpenActivityTransition()
        }
    }

    /**
     * Switches the leader title between WRAP_CONTENT and MATCH_PARENT depending on whether its
     * text plus the badge's end margin fits in the parent.
     */
    private class LayoutChangeListener(private val binding: FragmentMeBinding) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            val badge = binding.tvLeaderBadge
            // The badge has not been measured yet; a later layout pass runs this check again.
            if (badge.width == 0) return
            val title = binding.tvTeamLeaderTitle
            val titleNaturalWidth = title.paint.measureText(title.text, 0, title.text.length).toInt()
            // The listener is attached to tvTeamLeaderTitle, so v is the title itself.
            val v = v as TextView
            val titleParent = title.parent as? View ?: return
            // Example: parent 300 px with 40 px of padding gives 260. Text of 250 plus a badge
            // margin of 12 is 262, which is at least 258, so the title counts as overflowing.
            val titleAvailableWidth = titleParent.width -
                v.paddingLeft - v.paddingRight -
                v.compoundPaddingLeft - v.compoundPaddingRight
            if (titleAvailableWidth <= 0) return
            // 留 2px 余量，避免亚像素误差漏检。
            val isOverflow = titleNaturalWidth + badge.marginEnd >= titleAvailableWidth - 2
            val target = if (isOverflow) ViewGroup.LayoutParams.MATCH_PARENT
            else ViewGroup.LayoutParams.WRAP_CONTENT
            // Without this early return, requestLayout would fire another layout change and this
            // listener would run repeatedly.
            if (binding.tvTeamLeaderTitle.layoutParams.width == target) return
            val lp = binding.tvTeamLeaderTitle.layoutParams
            if (lp != null) {
                lp.width = target
                binding.tvTeamLeaderTitle.requestLayout()
            }
            if (target == ViewGroup.LayoutParams.MATCH_PARENT) {
                // translationX is in pixels, so the badge shifts 4 px while the title is
                // stretched.
                binding.tvLeaderBadge.translationX = 4f
            } else {
                binding.tvLeaderBadge.translationX = 0f
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding stops the countdown and deactivates the leader border; showing the tab repeats
        // the initData refresh, but only if the view exists.
        if (hidden) {
            expiryJob?.cancel()
            binding.teamLeaderBorder.setActive(false)
        } else if (view != null) {
            observer?.refresh()
            updateAppearanceText()
            refreshAccount()
            refreshLocalProfile()
        }
    }

    internal fun refreshLocalProfile() {
        if (view == null || !isAdded || isHidden) return
        // Cancelling first leaves at most one profile sync running; a guest still cancels it
        // before returning.
        localProfileJob?.cancel()
        // A guest keeps the guest card: the local profile is the logged-in account's.
        val account = snapshot?.account?.takeIf { it.isLoggedIn } ?: return
        localProfileJob = viewLifecycleOwner.lifecycleScope.launch {
            ProfileSyncCoroutine(this@MeFragment, account).run()
        }
    }

    private fun refreshAccount() {
        if (view == null || isHidden) return
        val isLogin = AppPrefs.isLogin
        val userId = AppPrefs.userId
        // The userId is dropped when logged out, so every logged-out state builds the same
        // identity values.
        val id = if (isLogin) userId else null
        val account = MeAccountIdentity(isLogin, id)
        // 未登录：账号变更时丢弃进行中的同步任务，再渲染游客快照。
        if (!account.isLoggedIn) {
            if (lastAccount != account) {
                accountJob?.cancel()
                accountJob = null
                lastAccount = null
            }
            bindAccount(
                account = account,
                profile = MeProfileSnapshot(
                    displayName = getString(R.string.tv_not_logged_in),
                    avatarName = null
                )
            )
            // Clearing this keeps stale remote data from one session out of bindAccount's restore
            // path.
            pendingRemote = null
            checkLeaderState()
            return
        }
        // The stored phone serves as a placeholder name (or nav_me when the phone is empty) until
        // the local profile sync replaces it.
        bindAccount(
            account = account,
            profile = MeProfileSnapshot(
                displayName = AppPrefs.phone.ifEmpty { getString(R.string.nav_me) },
                avatarName = AppPrefs.currentUserLocalAvatar
            )
        )
        // Runs on whatever remote data the snapshot already holds, for example data restored after
        // the view was recreated.
        checkLeaderState()
        // 同账号的同步任务仍在运行时不重复发起。
        val accountJobActive = accountJob?.isActive == true
        // The same account's fetch is still running, so nothing new is fetched; a waiter refreshes
        // the leader views once that fetch ends.
        if (accountJobActive && lastAccount == account) {
            viewLifecycleOwner.lifecycleScope.launch {
                awaitRefresh(account)
            }
            return
        }
        // 账号变更时先取消旧协程。
        if (lastAccount != account) {
            accountJob?.cancel()
        }
        lastAccount = account
        accountJob = viewLifecycleOwner.lifecycleScope.launch {
            refreshRemote(account)
        }
    }

    /**
     * Reads the account's leader state and latest node expiry (api/user/info) and applies them if
     * the same account is still shown; a failed read keeps what is shown.
     */
    private suspend fun refreshRemote(account: MeAccountIdentity) {
        // Any exception or a null response ends the refresh with the current views left as they
        // are.
        val res = runCatching { userRepository.fetchUserBasicInfo() }.getOrNull() ?: return
        // A code other than 1 is ignored. The account check drops results that arrive after a
        // logout or an account switch.
        if (res.code != 1 || !isCurrentAccount(account)) return
        applyRemoteSnapshot(account, RemoteSnapshot(res.data.is_leader, res.data.latest_node_expire_at))
        checkLeaderState()
    }

    /** Waits for the sync already running for this account, then brings the leader views up to date. */
    private suspend fun awaitRefresh(account: MeAccountIdentity) {
        accountJob?.join()
        if (isCurrentAccount(account)) checkLeaderState()
    }

    /**
     * Must derive the identity exactly as refreshAccount does, or every async result would be
     * rejected or wrongly accepted.
     */
    internal fun isCurrentAccount(account: MeAccountIdentity): Boolean {
        val isLogin = AppPrefs.isLogin
        val userId = AppPrefs.userId
        val id = if (isLogin) userId else null
        return account == MeAccountIdentity(isLogin, id)
    }

    /**
     * The name is picked in order: trimmed user_name, then the entity's non-blank phone or the
     * stored phone, then nav_me. Example: a user_name of spaces and empty phones both give nav_me.
     */
    internal suspend fun loadLocalProfile(): MeProfileSnapshot {
        val entity: UserEntity? = UserManager.getUser()
        var displayName = entity?.user_name?.trim() ?: ""
        val phone = entity?.phone?.takeIf { !it.isBlank() } ?: AppPrefs.phone
        if (displayName.isEmpty()) {
            displayName = if (phone.isEmpty()) getString(R.string.nav_me) else phone
        }
        return MeProfileSnapshot(
            displayName = displayName,
            avatarName = AppPrefs.currentUserLocalAvatar
        )
    }

    private fun bindAccount(account: MeAccountIdentity, profile: MeProfileSnapshot) {
        // On an account change, remote data is zeroed (not leader, no expiry) so the previous
        // account's leader or VIP state never shows for the new one.
        if (snapshot?.account != account) {
            pendingRemote = null
            val empty = MeUiSnapshot(
                account = account,
                profile = profile,
                remote = RemoteSnapshot(isLeader = false, latestNodeExpireAt = 0L)
            )
            renderSnapshot(empty)
            snapshot = empty
            profileInitialized = true
            return
        }
        // Same account on a fresh view: re-render it, then reapply the leader and VIP views that
        // renderSnapshot resets. With the same account on an initialized view nothing happens
        // here, because profile changes arrive through updateLocalProfile.
        if (!profileInitialized) {
            val current = checkNotNull(snapshot)
            val pendingState = pendingRemote
            val preservedRemote = if (pendingState?.first == account) {
                // A pending entry for this account with a null remote falls back to the snapshot's
                // own remote.
                pendingState.second ?: current.remote
            } else {
                current.remote
            }
            val initial = current.copy(remote = preservedRemote)
            renderSnapshot(initial)
            binding.teamLeaderCard.visibleGone(preservedRemote.isLeader)
            binding.teamLeaderBorder.setActive(preservedRemote.isLeader && !isHidden && isResumed)
            updateVipState(preservedRemote.latestNodeExpireAt)
            snapshot = initial
            profileInitialized = true
        }
    }

    private fun applyRemoteSnapshot(account: MeAccountIdentity, remote: RemoteSnapshot) {
        val current = snapshot ?: return
        // Drops data fetched for an account that is no longer shown.
        if (current.account != account) return
        val next = current.copy(remote = remote)
        // Only changed parts are redrawn; for example, isLeader going from false to true shows the
        // card and activates the border.
        val diff = compareMeUiSnapshots(current, next)
        if (diff.leaderChanged) {
            binding.teamLeaderCard.visibleGone(remote.isLeader)
            binding.teamLeaderBorder.setActive(remote.isLeader && !isHidden && isResumed)
        }
        if (diff.membershipChanged) {
            updateVipState(remote.latestNodeExpireAt)
        }
        snapshot = next
        // Recorded so bindAccount can restore this data if the view is recreated.
        pendingRemote = Pair(account, remote)
    }

    internal fun updateLocalProfile(
        account: MeAccountIdentity,
        profile: MeProfileSnapshot,
    ) {
        val current = snapshot ?: return
        // An identical profile changes nothing and triggers no view updates.
        if (current.account != account || current.profile == profile) return
        val next = current.copy(profile = profile)
        val diff = compareMeUiSnapshots(current, next)
        if (diff.profileChanged) {
            // The avatar reloads only when its name differs, which avoids reloading an unchanged
            // image.
            if (current.profile?.avatarName != profile.avatarName) {
                loadAvatar(profile.avatarName)
            }
            if (current.profile?.displayName != profile.displayName) {
                binding.tvNickname.text = profile.displayName
            }
        }
        snapshot = next
    }

    private fun renderSnapshot(next: MeUiSnapshot) {
        // A guest always gets the fixed guest profile whatever next.profile holds, and its duo and
        // redeem cards are hidden.
        if (!next.account.isLoggedIn) {
            val guestProfile = MeProfileSnapshot(getString(R.string.tv_not_logged_in), null)
            loadAvatar(guestProfile.avatarName)
            binding.tvNickname.text = guestProfile.displayName
            binding.tvUserSubtitle.setText(R.string.me_guest_subtitle)
            binding.duoCards.visibleGone(false)
            binding.redeemCard.visibleGone(false)
            binding.teamLeaderCard.visibleGone(false)
            binding.teamLeaderBorder.setActive(false)
            updateVipState(0L)
            return
        }
        val profile = next.profile
        loadAvatar(profile?.avatarName)
        binding.tvNickname.text = profile?.displayName ?: ""
        binding.tvUserSubtitle.setText(R.string.me_logged_subtitle)
        binding.duoCards.visibleGone(true)
        // Both branches hide the leader card and clear the VIP state; callers reapply remote data
        // afterwards.
        binding.teamLeaderCard.visibleGone(false)
        binding.teamLeaderBorder.setActive(false)
        updateVipState(0L)
    }

    private fun loadAvatar(avatarName: String?) {
        if (avatarName == null) {
            // Clearing the Glide request cancels a pending load that could otherwise overwrite the
            // default image.
            Glide.with(binding.ivAvatar).clear(binding.ivAvatar)
            binding.ivAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.ivAvatar.setImageResource(R.drawable.ic_me_default_avatar)
            return
        }
        binding.ivAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.ivAvatar.loadLocalAvatar(avatarName)
    }

    private fun checkLeaderState() {
        val current = snapshot ?: return
        // The border is active only for a leader while the tab is visible and resumed.
        binding.teamLeaderBorder.setActive(current.remote.isLeader && !isHidden && isResumed)
        // A countdown starts only when an expiry is known and none is already running.
        if (current.remote.latestNodeExpireAt > 0L && expiryJob?.isActive != true) {
            startExpiryCountdown(current.remote.latestNodeExpireAt)
        }
    }

    private fun updateVipState(latestNodeExpireAt: Long) {
        // Cancels the running countdown; a non-zero expiry starts a new one at the end of this
        // method.
        expiryJob?.cancel()
        val isVip = latestNodeExpireAt > 0L
        binding.tvVipBadge.visibleGone(isVip)
        binding.tvVipLevel.visibleGone(isVip)
        binding.vipCard.visibleGone(isVip)
        // The subtitle priority is VIP, then logged in, then guest.
        binding.tvUserSubtitle.setText(
            when {
                isVip -> R.string.me_vip_subtitle
                AppPrefs.isLogin -> R.string.me_logged_subtitle
                else -> R.string.me_guest_subtitle
            }
        )
        if (!isVip) return
        // Converts seconds to milliseconds. The clamp keeps the multiplication within Long range,
        // for example 1_700_000_000 becomes 1_700_000_000_000.
        val expiryMillis = latestNodeExpireAt.coerceAtMost(Long.MAX_VALUE / 1000L) * 1000L
        val expiration = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .format(Date(expiryMillis))
        binding.tvVipExpiry.text = highlightSpan(
            text = getString(R.string.me_vip_expiry, expiration),
            marker = expiration
        )
        startExpiryCountdown(latestNodeExpireAt)
    }

    private fun updateAppearanceText() {
        // Reads the effective night mode from the configuration, so a follow-system setting shows
        // the mode actually in use.
        val isDark = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
        binding.tvAppearanceMode.setText(
            if (isDark) R.string.me_appearance_dark else R.string.me_appearance_light
        )
    }

    private fun showAppearanceDialog() {
        // The tag check prevents a second dialog from stacking on top of one already showing.
        if (parentFragmentManager.findFragmentByTag(TAG_APPEARANCE_DIALOG) != null) return
        DarkModeSelectDialog(NightModeManager.currentNightMode) {
            NightModeManager.applyNightMode(it)
        }.show(parentFragmentManager, TAG_APPEARANCE_DIALOG)
    }

    private fun showClearCacheConfirmDialog() {
        if (parentFragmentManager.findFragmentByTag(TAG_CLEAR_CACHE_DIALOG) != null) return
        val title = getString(R.string.tv_clear_cache)
        val message = getString(R.string.tv_clear_cache_confirm_message)
        val cancelText = getString(R.string.tv_cancel)
        val confirmText = getString(R.string.tv_determine)
        // Confirming launches the cache clearing in the view's scope, so it is cancelled if the
        // view is destroyed.
        CommonDialog(title, message, { _: Any? -> viewLifecycleOwner.lifecycleScope.launch { ClearCacheCoroutine() } }, null, false, true, false, confirmText, cancelText)
            .show(parentFragmentManager, TAG_CLEAR_CACHE_DIALOG)
    }

    /**
     * Colours only the first occurrence of marker. Example: "Expires 2030-01-01" with marker
     * "2030-01-01" colours the last 10 characters. An absent marker returns the plain text.
     */
    private fun highlightSpan(text: String, marker: String): CharSequence {
        val start = text.indexOf(marker)
        if (start < 0) return text
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.me_vip_red)),
            start,
            start + marker.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun startExpiryCountdown(latestNodeExpireAt: Long) {
        val expiryMillis = latestNodeExpireAt.coerceAtMost(Long.MAX_VALUE / 1000L) * 1000L
        // The remaining-time text is set right away even when hidden; the ticking coroutine starts
        // only while visible and resumed.
        updateRemainingText(expiryMillis)
        if (!isHidden && isResumed) {
            expiryJob = viewLifecycleOwner.lifecycleScope.launch {
                expiryWait(this@MeFragment, expiryMillis)
            }
        }
    }

    internal fun updateRemainingText(expiryMillis: Long) {
        val remaining = (expiryMillis - System.currentTimeMillis()).coerceAtLeast(0L)
        // Rounds up to whole minutes. Example: 90_001 ms becomes (90_001 + 59_999) / 60_000 = 2
        // minutes.
        val totalMinutes = (remaining + 59_999L) / 60_000L
        // Example: 1500 minutes gives 1 day, 1500 / 60 % 24 = 1 hour and 0 minutes. A past expiry
        // clamps to 0 and uses the hours format.
        val days = totalMinutes / (60L * 24L)
        val hours = totalMinutes / 60L % 24L
        val minutes = totalMinutes % 60L
        val durationText = if (days > 0) {
            getString(R.string.me_remaining_days, days, hours, minutes)
        } else {
            getString(R.string.me_remaining_hours, hours, minutes)
        }
        binding.tvVipRemaining.text = highlightSpan(
            text = getString(R.string.me_vip_remaining, durationText),
            marker = durationText
        )
    }

    private fun defaultSelectableForeground(): Drawable? {
        val value = TypedValue()
        val context = requireContext()
        // Returns null when the theme lacks the attribute or it resolves to no resource id.
        if (!context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            return null
        }
        if (value.resourceId == 0) return null
        return context.getDrawable(value.resourceId)
    }

    /**
     * Pausing stops the countdown and the border, mirroring the hide path in onHiddenChanged.
     */
    final override fun onFragmentPaused() {
        expiryJob?.cancel()
        binding.teamLeaderBorder.setActive(false)
    }

    override fun onDestroyView() {
        // Resets per-view state but keeps snapshot and pendingRemote, so the next view restores
        // through bindAccount's re-render branch.
        observer = null
        accountJob?.cancel()
        accountJob = null
        lastAccount = null
        expiryJob?.cancel()
        remainingJob?.cancel()
        localProfileJob?.cancel()
        binding.teamLeaderBorder.setActive(false)
        profileInitialized = false
        bottomScrollPadding?.close()
        bottomScrollPadding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Each tag is used both to show its dialog and to detect that it is already showing.
         */
        const val TAG_APPEARANCE_DIALOG = "me_appearance_dialog"
        const val TAG_ACCELERATION_MODE_DIALOG = "me_acceleration_mode_select_dialog"
        const val TAG_CLEAR_CACHE_DIALOG = "me_clear_cache_dialog"
    }
}
