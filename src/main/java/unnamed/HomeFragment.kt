/*
 * Builds the home screen: a banner, a four-column hot-game grid fed by GameScanViewModel, a
 * recent-games list and a panel for the running acceleration session. initView wires views and
 * clicks and requests data. observeCallback then starts view-lifecycle coroutines that push
 * view-model state, effects and acceleration state into the views. Rendering remembers the last
 * state so it can skip unchanged fields, and onDestroyView clears it.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.databinding.FragmentHomeBinding
import com.zalsavex.app.ui.MainActivity
import com.zalsavex.app.ui.acceleration.isRunningWith
import com.zalsavex.app.ui.node.NodeActivity
import com.zalsavex.app.ui.search.SearchActivity
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeFragment : ViewBindingHiltFragment<FragmentHomeBinding>() {
    internal val viewModel: GameScanViewModel by viewModels()
    private var homeJob: Job? = null
    private var bottomScrollPadding: BottomScrollPadding? = null
    /**
     * Last state passed to renderPresentation; null means nothing has been rendered yet, so the
     * next render treats every field as changed.
     */
    private var presentation: AccelerationDisplayState? = null
    /**
     * Must be assigned before observeCallback or openAccelerationDetails run, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accelerationPresentation: NodeAccelerationController
    val hotGameAdapter by lazy { HotGameAdapter() }
    private val localGameAdapter by lazy {
        SwitchTask(7, this).invoke() as RecentAccelerationAdapter
    }
    /**
     * True while the fragment is shown; observeCallback and onHiddenChanged write it, and the
     * acceleration collector follows it.
     */
    private val presentationVisible = MutableStateFlow(true)


    override fun initView(args: Bundle?) {
        bottomScrollPadding = (activity as? MainActivity)
            ?.bindBottomNavigationScrollPadding(binding.homeScrollView)
        binding.ivHomeLogo.loadRoundImage(R.drawable.ic_launcher, cornerDp = 12.dp2px())
        binding.banner.adapter = HomeBannerAdapter(emptyList())
        binding.banner.indicator = CircleIndicator(requireContext())
        binding.banner.setBannerRound(28.dp2px().toFloat())
        binding.banner.setOnBannerListener { _, _ -> }
        binding.banner.start()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = hotGameAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.rvLocalGame.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLocalGame.adapter = localGameAdapter
        binding.searchBar.setOnClickListener {
            // The click is handled only when acceptClick(300L) returns true; the panel, stop, IP
            // and message buttons use the same check.
            if (it.acceptClick(300L)) {
                val context = requireContext()
                val intent = Intent(context, SearchActivity::class.java)
                val isActivity = context is Activity
                // A non-activity context needs a new task to start an activity
                if (!isActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                // The open transition needs an Activity and is applied only on API 34 or higher.
                if (isActivity && !null.shouldSkipActivityTransition() && Build.VERSION.SDK_INT >= 34) {
                    (context as Activity).applyOpenActivityTransition()
                }
            }
        }
        binding.accelerationPanel.root.setOnClickListener {
            if (it.acceptClick(300L)) openAccelerationDetails()
        }
        binding.accelerationPanel.tvStop.setOnClickListener {
            if (it.acceptClick(300L)) openAccelerationDetails()
        }
        binding.accelerationPanel.btnQueryIp.setOnClickListener {
            if(it.acceptClick(300L)) openIpLookup()
        }
        binding.flMessage.setOnClickListener {
            if(it.acceptClick(300L)) ToastUtils.showShort("待开放，敬请期待")
        }
        hotGameAdapter.setOnItemClickListener { adapter, view, position ->
            // As the game tab's tap: a blank package name is a no-op; after login the game's node screen opens.
            val game = hotGameAdapter.getItem(position) ?: return@setOnItemClickListener
            val packageName = game.package_name.ifBlank { return@setOnItemClickListener }
            openNodePage(packageName, game.gameRef, game.gamePlatform, game.localityName, game.country)
        }
        viewModel.fetchHomeData()
    }

    /** After the login check, the game's node page (a hot game's tap, a recent row's action when not running). */
    fun openNodePage(packageName: String, gameRef: String?, gamePlatform: String?, localityName: String?, country: String?) {
        checkLogin {
            startActivity(Intent(requireContext(), NodeActivity::class.java)
                .putExtra("extra_package_name", packageName).putExtra("extra_game_ref", gameRef)
                .putExtra("extra_game_platform", gamePlatform).putExtra("extra_locality_name", localityName)
                .apply { country.takeUnless { it.isNullOrBlank() }?.let { putExtra("extra_country", it) } })
        }
    }

    override fun initData() {}

    fun openAccelerationDetails() {
        // Returns without action when no session is running.
        val session = accelerationPresentation.state.value.session ?: return
        val manager = parentFragmentManager
        // Showing a dialog after state is saved would throw IllegalStateException, so the request
        // is dropped instead.
        if (manager.isStateSaved) return
        // An existing details or stop-confirmation fragment blocks a second dialog, so rapid taps
        // open at most one.
        if (manager.findFragmentByTag("acceleration_details") != null) return
        if (manager.findFragmentByTag("acceleration_stop_confirmation") != null) return
        AccelerationDetailsDialog.newInstance(
            sessionKey = presentationKey(session),
        ).show(manager, "acceleration_details")
    }

    private fun openIpLookup() {
        ToastUtils.showShort(getString(R.string.acceleration_ip_lookup_opening))
        // The opening message is shown first; if the launch throws ActivityNotFoundException, the
        // unavailable message follows.
        try {
            openInExternalBrowser(requireContext(), "https://ip-lookup.example/")
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(getString(R.string.acceleration_ip_lookup_unavailable))
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun observeCallback() {
        // Syncs visibility before collecting, since the fragment may already be hidden when its
        // view is created.
        presentationVisible.value = !isHidden
        homeJob = viewLifecycleOwner.lifecycleScope.launch {
            // 更新热门首页
            viewModel.uiState.collect(HomeUiStateCollector(this@HomeFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { effect ->
                when (effect) {
                    is HomeEffect.ShowMessage -> {
                        ToastUtils.showShort(effect.msg)
                    }

                    HomeEffect.RequestVpnPermission -> {
                    }

                    is HomeEffect.TrafficUpdate -> {

                    }

                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the inner collect on each visibility change, so hiding stops
            // rendering and showing restarts it.
            presentationVisible.collectLatest { visible ->
                if (visible) {
                    // Held while shown, so the controller's loop loads the recents and tracks the
                    // session (as AccelerationCollectLambda does); released in finally.
                    val token = Any()
                    accelerationPresentation.acquire(token)
                    try {
                        accelerationPresentation.state.collect { renderPresentation(it) }
                    } finally {
                        accelerationPresentation.release(token)
                    }
                }
            }
        }
    }

    internal fun renderPresentation(next: AccelerationDisplayState) {
        val session = next.session
        val previous = presentation
        with(binding.accelerationPanel) {
            // The panel is shown only while a session exists; with no session only the recent list
            // and cards below update.
            root.visibleGone(session != null)
            if (session != null) {
                // Example: if previous and next share package and icon, the icon is not reloaded;
                // only changed texts and the three metrics are written.
                if (previous?.session?.gamePackageName != session.gamePackageName
                    || previous.session?.gameIcon != session.gameIcon
                ) {
                    ivAccelerationGameIcon.loadRoundImage(session.gameIcon.orEmpty()) { ivAccelerationGameIcon }
                }
                // A null or blank display name such as "  " falls back to the package name.
                val name = session.gameDisplayName?.takeIf { it.isNotBlank() } ?: session.gamePackageName
                if (tvAccelerationGameName.text.toString() != name) {
                    tvAccelerationGameName.text = name
                }
                if (previous?.session?.nodeDisplayName != session.nodeDisplayName) {
                    tvAccelerationDescription.text = session.nodeDisplayName
                }
                if (previous?.elapsed != next.elapsed)
                    tvElapsed.text = next.elapsed
                tvLatency.updateMetricText(displayLatency(next.latencyMs))
                tvUpload.updateMetricText(displayRate(next.uplink, "↑"))
                tvDownload.updateMetricText(displayRate(next.downlink, "↓"))
            }
        }

        // Rebuilt when the refs change or the running game changes, because each item's isRunning
        // flag depends on the current session; a null previous always rebuilds.
        if(previous?.recent != next.recent ||
            previous.session?.gameRef != session?.gameRef){
            localGameAdapter.submitList(next.recent.map { ref ->
                RecentAccelerationAdapter.Item(
                    record = ref,
                    running = ref.isRunningWith(session)
                )
            })
        }

        // Stored so the next call diffs against it.
        presentation = next
        binding.recentEmptyCard.visibleGone(next.recent.isEmpty())
        binding.cardView.visibleGone(next.recent.isNotEmpty())
    }


    override fun onDestroyView() {
        // Reset so a recreated view renders everything afresh instead of skipping fields that
        // match the old state.
        presentation = null
        homeJob?.cancel()
        homeJob = null
        // The lazily created adapter lives on the fragment, so it is detached from the destroyed
        // RecyclerView here.
        binding.rvLocalGame.adapter = null
        // Closes the padding handle obtained from MainActivity in initView before the view goes
        // away.
        bottomScrollPadding?.close()
        bottomScrollPadding = null
        super.onDestroyView()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding cancels acceleration rendering through the collector in observeCallback.
        presentationVisible.value = !hidden
    }

    companion object
}
