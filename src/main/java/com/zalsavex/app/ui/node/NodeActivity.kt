/*
 * Hosts the page where a game's network node is chosen and its local VPN acceleration is started,
 * watched and stopped. Launch extras become a game identity for the view model, and three flows
 * collected in observeCallback feed the page: UI state drives the accelerate button, loading
 * dialog, pending prompts and node picker; continuation stages drive permissions, config
 * generation and service dispatch; one-shot events open dialogs and toasts. Each of the three
 * permission launchers forwards its result through AccelerationPermissionCallback with its own
 * index from 0 to 2. Most callbacks carry an attempt id that is checked against
 * viewModel.isCurrentAccelerationAttempt, so a result from an older attempt or picker is dropped.
 * The service bridge is connected in initView and disconnected in onDestroy, and the shared
 * acceleration presentation is attached only while the page is resumed and this game is running.
 */
package com.zalsavex.app.ui.node

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.background.NotificationPermissions
import com.zalsavex.app.data.entity.GameDetailEntity
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.entity.hasSelectableNodes
import com.zalsavex.app.database.Settings
import com.zalsavex.app.databinding.ActivityNodeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccelerationDetailsDialog
import unnamed.AccelerationHost as AccelerationDetailsHost
import unnamed.AccelerationPermissionCallback
import unnamed.AccelerationController2
import unnamed.AccelerationContinuation
import unnamed.AppLog
import unnamed.ContinuationStage
import unnamed.ServiceAlert
import unnamed.InstalledAppsPermissionResult
import unnamed.BaseActivity
import unnamed.CommonDialog
import unnamed.GameAccelerationSwitchDialog
import unnamed.LaunchFailed
import unnamed.NoStoreAvailable
import unnamed.StoreOpened
import unnamed.NodeAccelerationController as NodeAccelerationService
import unnamed.NodeDialogAction
import unnamed.NodeEvent
import unnamed.ServiceStatusListener as NodeHostCallbacks
import unnamed.NodePickerListener
import unnamed.NodeSelectDialog
import unnamed.NodeUiState
import androidx.core.content.ContextCompat
import unnamed.ButtonLabel
import unnamed.PresentationKeys
import unnamed.ServiceState
import unnamed.UiEvent
import unnamed.StopButtonPresenter
import unnamed.StoreLauncher
import unnamed.SwitchHost
import unnamed.acceptClick
import unnamed.startVpnService
import unnamed.stopVpnIfSessionCurrent
import unnamed.disableNavigationLongClick
import unnamed.loadRoundImage
import unnamed.visibleGone
import unnamed.VpnAccelerationController
import unnamed.VpnOwnership
import unnamed.VpnPermissionCoroutine
import unnamed.VpnPermissionDeniedDialogTask
import unnamed.ServiceConnector as VpnServiceBridge

/**
 * Thin Android host for node selection and local VPN acceleration lifecycle.
 */
class NodeActivity : BaseActivity<ActivityNodeBinding>(), NodeHostCallbacks, NodePickerListener, SwitchHost, AccelerationDetailsHost {

    /**
     * Activity-scoped view model that owns all acceleration state; as a ViewModel it outlives
     * configuration changes, so attempt ids and pending stages survive recreation.
     */
    val viewModel by viewModels<VpnAccelerationController>()
    /**
     * Must be assigned before the first state render, onPause or onDestroy, because all three call
     * into it and reading an unassigned lateinit throws.
     */
    lateinit var accelerationPresentation: NodeAccelerationService
    /**
     * Read only in showOtherGameAcceleratingDialog, to find a session that belongs to another
     * game; the same lateinit precondition applies.
     */
    lateinit var vpnAccelerationManager: AccelerationController2
    /**
     * The activity fills both constructor arguments; it implements the status-listener callbacks
     * onServiceStatusChanged and onServiceAlert below.
     */
    internal val vpnServiceBridge = VpnServiceBridge(this, this)
    /**
     * Incremented before each VpnPermissionDeniedDialogTask is posted, so every posted task
     * carries a distinct, increasing generation.
     */
    internal var restoreGeneration: Long = 0L

    //当前页面状态
    private var isResumed: Boolean = false

    //启动通知权限进行状态
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { AccelerationPermissionCallback(this, 0).onActivityResult(it) }

    //安装列表权限启动状态
    private val installedAppsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { AccelerationPermissionCallback(this, 1).onActivityResult(it) }

    //VPN
    internal val vpnPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { AccelerationPermissionCallback(this, 2).onActivityResult(it) }

    override fun initView(extras: Bundle?) {
        // post defers onRootPosted to a later main-thread turn, after the view hierarchy has been
        // attached.
        binding.root.post { viewModel.onRootPosted() }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.disableNavigationLongClick()
        // A package name is used only when present and non-blank. The country passed as the second
        // argument is nulled when blank, while GameIdentity receives the raw extras: with
        // extra_country set to "", setGamePackageName gets null but GameIdentity.country is "".
        extras?.let { state ->
            state.getString("extra_package_name")
                ?.takeUnless { it.isBlank() }
                ?.let { packageName ->
                    viewModel.setGamePackageName(
                        packageName,
                        state.getString("extra_country")?.takeUnless { it.isBlank() },
                        GameIdentity(
                            packageName = packageName,
                            gameRef = state.getString("extra_game_ref"),
                            country = state.getString("extra_country"),
                            gamePlatform = state.getString("extra_game_platform"),
                            localityName = state.getString("extra_locality_name"),
                        ),
                    )
                }
        }
        // Service status and alerts reach the page through the bound service until onDestroy.
        vpnServiceBridge.connect()
        // Makes the links inside the HTML introduction set by renderGameDetailHeader clickable.
        binding.tvRichText.movementMethod = LinkMovementMethod.getInstance()
        val tvAccelerate: View = binding.tvAccelerate
        // Debounced click: repeated taps within 300 ms are ignored.
        tvAccelerate.setOnClickListener {
            if (tvAccelerate.acceptClick(300L)) {
                // While this game's acceleration is running, a tap opens the details dialog
                // instead of starting again; otherwise it starts with no explicit node and no
                // picker.
                if (isCurrentGameRunning(viewModel.uiState.value)) {
                    showRunningNodeDetails()
                } else {
                    startAcceleration(null, null)
                }
            }
        }
    }

    override fun initViewBinding() {
        binding = ActivityNodeBinding.inflate(layoutInflater)
    }

    /**
     * Nothing is requested here; the page's data arrives through the view-model flows collected in
     * observeCallback.
     */
    override fun requestData() = Unit

    override fun onNodeLaunchGame() {
        // Falls back to the loaded game detail, and finally to an empty package name, when no
        // package came in the extras.
        val packageName = viewModel.uiState.value.gamePackageName
            ?: viewModel.uiState.value.gameDetail?.package_name.orEmpty()
        val country = viewModel.uiState.value.gameCountry ?: viewModel.uiState.value.gameDetail?.country
        // NoStoreAvailable and StoreOpened both show the not-detected toast; any other outcome,
        // such as a successful launch, shows nothing.
        when (StoreLauncher.INSTANCE.launchGameOrOpenStore(this, packageName, country)) {
            LaunchFailed -> ToastUtils.showShort(getString(R.string.tv_game_launch_failed))
            NoStoreAvailable, StoreOpened -> ToastUtils.showShort(getString(R.string.tv_game_not_detected))
            else -> Unit
        }
    }

    override fun onServiceAlert(state: ServiceAlert, message: String?) {
        // Start-path alerts fail the current attempt through the view model; every other alert
        // only hides loading and toasts a non-blank message.
        AppLog.logW("[VPN] service alert: $state - $message")
        when (state) {
            ServiceAlert.RequestVPNPermission,
            ServiceAlert.EmptyConfiguration,
            ServiceAlert.StartCommandServer,
            ServiceAlert.CreateService,
            ServiceAlert.StartService,
            -> viewModel.handleServiceStartFailed(message, null)

            else -> {
                viewModel.hideLoadingUiState()
                if (!message.isNullOrBlank()) {
                    ToastUtils.showShort(message)
                }
            }
        }
    }

    override fun onServiceStatusChanged(status: ServiceState) {
        // Passed straight on; the page reacts only once the view model updates its UI state.
        viewModel.onVpnServiceStatusChanged(status)
    }

    override fun observeCallback() {
        // These coroutines run on lifecycleScope and keep collecting while paused until the
        // activity is destroyed, which is why dispatchAccelerationStage and showNodeSelectDialog
        // check for RESUMED themselves.
        lifecycleScope.launch {
            // Each emission is applied in a fixed order: button and presentation first, then the
            // loading dialog, then any pending switch prompt or node picker.
            viewModel.uiState.collect { state ->
                renderAccelerationState(state)
                applyLoadingDialog(state.isLoading, state.isSpeedUpWaiting)
                deliverPendingNodeUi(state)
            }
        }
        lifecycleScope.launch {
            // A null value means no stage is pending and is ignored.
            viewModel.accelerationContinuation.collect { resume ->
                if (resume != null) dispatchAccelerationStage(resume)
            }
        }
        lifecycleScope.launch {
            // Unlisted event types are ignored; latency updates reach the picker only if one is
            // currently shown.
            viewModel.events.collect { event ->
                when (event) {
                    is NodeEvent.GameDetailLoaded -> renderGameDetailHeader(event.detail)
                    is NodeEvent.ShowNoNodesPurchaseDialog -> showNoNodesPurchaseDialog()
                    is NodeEvent.ShowOtherGameAcceleratingDialog -> showOtherGameAcceleratingDialog()
                    is NodeEvent.ShowVpnPermissionDeniedDialog -> showVpnPermissionDeniedDialogAfterWindowRestored()
                    is NodeEvent.ShowInvalidVpnConfigurationDialog -> showInvalidVpnConfigurationDialog()
                    is NodeEvent.NodeLatencyUpdated -> findNodeSelectDialog()?.onLatencyUpdated(event.node)
                    is UiEvent.ShowToast -> ToastUtils.showShort(event.message)
                    else -> Unit
                }
            }
        }
    }

    override fun onNodeConfirmed(node: Shared, attemptId: Long) {
        // Latency probing stops first, then the picker-wait timing span closes with the outcome
        // confirmed before the confirmation mark is set.
        viewModel.cancelNodeLatencyTest()
        viewModel.timingEnd(attemptId, "node_picker_wait", "confirmed")
        viewModel.timingMark(attemptId, "node_confirmed")
        // When the view model rejects the selection, the picker is reset so the user can pick
        // again.
        if (!viewModel.confirmNodeSelection(node, attemptId)) {
            findNodeSelectDialog()?.resetForFailure()
        }
    }

    /**
     * Called by a picker once it is ready. A picker whose attempt is stale and whose game is not
     * running still gets the node list, but is put straight into its failure state.
     */
    override fun onNodePickerReady(dialog: NodeSelectDialog) {
        val state = viewModel.uiState.value
        val ownsAttempt = viewModel.isCurrentAccelerationAttempt(dialog.attemptId)
        val ownsAcceleration = isCurrentGameRunning(state)
        if (!ownsAttempt && !ownsAcceleration) {
            dialog.bindNodes(state.nodeEntity, state.selectedNode)
            dialog.resetForFailure()
            return
        }
        dialog.bindNodes(state.nodeEntity, state.selectedNode)
        dialog.render(state)
        // hasSelectableNodes() != true also covers a null node entity, so retryNodesReady runs
        // only once loading has finished and nodes can be chosen.
        if (state.isLoading || state.nodeEntity?.hasSelectableNodes() != true) return
        dialog.retryNodesReady()
    }

    override fun onNodeRetryRequested(node: Shared, attemptId: Long) {
        // A retry counts only when it comes from the picker currently shown for the same attempt;
        // a retry from an older picker instance is dropped.
        findNodeSelectDialog()?.takeIf { it.attemptId == attemptId }?.let { dialog ->
            startAcceleration(node, dialog)
        }
    }

    override fun onNodePickerCancelled(attemptId: Long) {
        viewModel.cancelNodeLatencyTest()
        viewModel.timingEnd(attemptId, "node_picker_wait", "cancelled")
        // Cancelling the picker ends the whole attempt, not just the selection step.
        viewModel.cancelAccelerationAttempt(attemptId, "node_selection_cancelled")
    }

    override fun onNodeWaitingShown(attemptId: Long, waitToken: Long) {
        viewModel.onSpeedUpWaitingDialogShown(attemptId, waitToken)
    }

    override fun onGameSwitchConfirmationClosed() {
        // Closing the switch confirmation is the step that runs the queued switch;
        // deliverPendingNodeUi closes that dialog once the switch is confirmed.
        viewModel.executePendingGameSwitch()
    }

    override fun queueGameSwitch(targetPackageName: String, targetNode: String) {
        viewModel.queueGameSwitch(targetPackageName, targetNode)
    }

    override fun onRunningNodeDetails() {
        showRunningNodeDetails()
    }

    override fun stopDisplayedAcceleration(accelerationKey: String) {
        // Runs on lifecycleScope, so the stop is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch { stopVpnIfSessionCurrent(accelerationKey) }
    }

    internal fun findNodeSelectDialog(): NodeSelectDialog? =
        supportFragmentManager.findFragmentByTag("node_select_dialog") as? NodeSelectDialog

    private fun applyLoadingDialog(loading: Boolean, suppressLoading: Boolean) {
        // Loading shows only when it is not suppressed by the speed-up wait and no picker holds a
        // committed selection. For example, loading with no waiting but a picker whose selection
        // is committed hides the dialog; every other combination hides it too.
        if (loading && !suppressLoading) {
            val dialog = findNodeSelectDialog()
            if (dialog == null || !dialog.hasCommittedSelection) {
                showLoadingDialog()
                return
            }
        }
        hideLoadingDialog()
    }

    internal fun deliverPendingNodeUi(state: NodeUiState) {
        // Fragment transactions after state is saved would throw, so nothing is delivered until
        // the page can commit again.
        if (supportFragmentManager.isStateSaved) return
        // A switch request that is no longer pending has been confirmed: an open switch dialog is
        // closed through closeForConfirmedSwitch, and without that dialog executePendingGameSwitch
        // runs directly.
        if (state.gameSwitchRequest != null && !state.isGameSwitchPending) {
            val switchDialog = supportFragmentManager.findFragmentByTag("other_game_accelerating_dialog")
                as? GameAccelerationSwitchDialog
            if (switchDialog != null) {
                switchDialog.closeForConfirmedSwitch()
            } else {
                viewModel.executePendingGameSwitch()
            }
        }
        // Three-way flag: true opens the other-VPN dialog, false the invalid-configuration dialog,
        // and null falls through to a plain message toast.
        val externalVpn = state.pendingGameSwitchExternalVpn
        val switchMessage = state.pendingGameSwitchMessage
        if (externalVpn != null) {
            if (externalVpn) {
                showOtherVpnDialog()
            } else {
                showInvalidVpnConfigurationDialog()
            }
            // Consumed right after showing, so the next state emission does not show the same
            // prompt again.
            viewModel.consumeGameSwitchPrompt()
        } else if (switchMessage != null) {
            ToastUtils.showShort(switchMessage)
            viewModel.consumeGameSwitchPrompt()
        }
        val attemptId = state.pendingNodePickerAttemptId ?: return
        // A pending picker for an attempt that is no longer current is marked as presented without
        // being shown, which clears it.
        if (!viewModel.isCurrentAccelerationAttempt(attemptId)) {
            viewModel.onNodePickerPresented(attemptId)
            return
        }
        val nodeEntity = state.nodeEntity
        // Without selectable nodes nothing is shown, and the pending attempt id stays set for a
        // later emission.
        if (nodeEntity != null && nodeEntity.hasSelectableNodes()) {
            viewModel.timingBegin(attemptId, "node_picker_wait")
            showNodeSelectDialog(attemptId)
        }
    }

    internal suspend fun prepareVpn(): Intent? = withContext(Dispatchers.Main) {
        // VpnService.prepare returns null when VPN consent is already held, otherwise the Intent
        // for the system consent screen; the call is pinned to the main thread whatever dispatcher
        // the caller is on.
        VpnService.prepare(this@NodeActivity)
    }

    internal fun renderGameDetailHeader(entity: GameDetailEntity) {
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks.
        binding.tvRichText.text = Html.fromHtml(entity.introduction, Html.FROM_HTML_MODE_COMPACT)
        binding.toolbar.title = entity.title
        binding.ivIcon.loadRoundImage(entity.icon)
        binding.tvTitle.text = entity.title
        binding.tvTag.text = entity.tag
        // The tag view is hidden when the tag is null or blank.
        binding.tvTag.visibleGone(!entity.tag.isNullOrBlank())
        // An open picker is re-rendered so it reflects the newly loaded detail.
        findNodeSelectDialog()?.render(viewModel.uiState.value)
    }

    internal fun showNoNodesPurchaseDialog() {
        // Skipped when state is saved or the dialog is already shown, so repeated events produce a
        // single dialog.
        if (supportFragmentManager.isStateSaved ||
            supportFragmentManager.findFragmentByTag("no_nodes_dialog") != null
        ) return
        CommonDialog(
            null,
            getString(R.string.tv_no_nodes_purchase_hint),
            NodeDialogAction(this, 0),
            null,
            false,
            true,
            true,
            getString(R.string.tv_go_purchase),
            getString(R.string.tv_cancel),
        ).show(supportFragmentManager, "no_nodes_dialog")
    }

    private fun showOtherGameAcceleratingDialog() {
        if (supportFragmentManager.isStateSaved ||
            supportFragmentManager.findFragmentByTag("other_game_accelerating_dialog") != null
        ) return
        val state = viewModel.uiState.value
        val packageName = state.gamePackageName ?: state.gameDetail?.package_name
        // A session for the same package becomes null here, so only a session belonging to another
        // game can offer a switch.
        val otherSession = vpnAccelerationManager.accelerationSession
            ?.takeUnless { it.gamePackageName == packageName }
        // The switch dialog needs the VPN to be owned for another game, that game's session, and a
        // non-blank current package; the title falls back to the package name when the detail has
        // no title. Any other case gets a plain notice with a single button.
        if (state.vpnOwnership == VpnOwnership.OwnOtherGame && otherSession != null && !packageName.isNullOrBlank()) {
            val title = state.gameDetail?.title?.takeUnless { it.isBlank() } ?: packageName
            GameAccelerationSwitchDialog.newInstance(PresentationKeys.presentationKey(otherSession), packageName, title)
                .show(supportFragmentManager, "other_game_accelerating_dialog")
            return
        }
        CommonDialog(
            getString(R.string.tv_prompt),
            getString(R.string.tv_accelerating_other_game),
            null,
            null,
            false,
            false,
            true,
            getString(R.string.tv_determine),
        ).show(supportFragmentManager, "other_game_accelerating_dialog")
    }

    internal fun showVpnPermissionDeniedDialogAfterWindowRestored() {
        // The task is posted to the root view so it runs on a later main-thread turn, carrying the
        // generation assigned here.
        val generation = ++restoreGeneration
        binding.root.post(VpnPermissionDeniedDialogTask(this, generation))
    }

    private fun showInvalidVpnConfigurationDialog() {
        // Same guard as the other notices: no commit after state is saved, and never a second
        // copy.
        if (supportFragmentManager.isStateSaved ||
            supportFragmentManager.findFragmentByTag("invalid_vpn_configuration_dialog") != null
        ) return
        CommonDialog(
            getString(R.string.tv_prompt),
            getString(R.string.tv_vpn_configuration_invalid_for_boost),
            null,
            null,
            false,
            false,
            true,
            getString(R.string.tv_determine),
        ).show(supportFragmentManager, "invalid_vpn_configuration_dialog")
    }

    private fun showOtherVpnDialog() {
        // Only the already-shown check is needed here; its one caller, deliverPendingNodeUi, has
        // already returned if state is saved.
        if (supportFragmentManager.findFragmentByTag("other_vpn_dialog") != null) return
        CommonDialog(
            getString(R.string.tv_other_vpn_blocking_title),
            getString(R.string.tv_other_vpn_blocking_content),
            NodeDialogAction(this, 1),
            null,
            false,
            true,
            true,
            getString(R.string.tv_go_vpn_settings),
            getString(R.string.tv_cancel),
        ).show(supportFragmentManager, "other_vpn_dialog")
    }

    private fun showNodeSelectDialog(attemptId: Long) {
        // The picker opens only while resumed and never for a stale attempt.
        if (supportFragmentManager.isStateSaved || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        if (!viewModel.isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logW("[Accelerate] ignore stale node dialog attempt=$attemptId")
            return
        }
        val dialog = findNodeSelectDialog()
        // A picker already shown for the same attempt is rebound and retried rather than stacked;
        // a picker from another attempt is left as is, and this attempt is not marked as
        // presented.
        if (dialog != null) {
            if (dialog.attemptId == attemptId) {
                val state = viewModel.uiState.value
                dialog.bindNodes(state.nodeEntity, state.selectedNode)
                dialog.retryNodesReady()
                viewModel.onNodePickerPresented(attemptId)
            }
        } else {
            NodeSelectDialog.newInstance(attemptId).show(supportFragmentManager, "node_select_dialog")
            viewModel.onNodePickerPresented(attemptId)
        }
    }

    fun dispatchAccelerationStage(request: AccelerationContinuation) {
        // Stages arriving while the page is not resumed are logged and left undone.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            AppLog.logI("[AccelerationContinuation] defer not-resumed attempt=${request.attemptId} stage=${request.stage}")
            return
        }
        AppLog.logI("[AccelerationContinuation] resumed dispatch attempt=${request.attemptId} stage=${request.stage}")
        when (request.stage) {
            ContinuationStage.AwaitNotificationPermission -> {
                // Asked on API 33 and up only, when the permission is missing. The prompt is shown
                // at most once across runs through the persisted Settings flag, and only if the
                // view model records the launch for this attempt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationPermissions.checkPermission()) {
                    if (!Settings.notificationPermissionPrompted) {
                        if (viewModel.markNotificationPermissionLaunched(request.attemptId)) {
                            // The flag is set only after the view model accepts the launch, so a
                            // rejected mark does not use up the one-time prompt.
                            Settings.notificationPermissionPrompted = true
                            viewModel.timingBegin(request.attemptId, "notification_permission")
                            AppLog.logI("[AccelerationContinuation] launch notification permission attempt=${request.attemptId}")
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                        return
                    }
                }
                // Older APIs, an existing grant, or a prompt already shown once all count as
                // finished, and the flow moves on at once.
                viewModel.timingMark(request.attemptId, "notification_permission", "already_granted_or_skipped")
                viewModel.onNotificationPermissionResult(request.attemptId)
            }

            ContinuationStage.AwaitInstalledAppsPermission -> {
                // GET_INSTALLED_APPS is only checked where the system defines it.
                val unsupported = runCatching {
                    // getPermissionInfo throws NameNotFoundException when no such permission
                    // exists, which is read as NOT_REQUIRED.
                    packageManager.getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0)
                }.isFailure
                if (unsupported) {
                    viewModel.timingMark(request.attemptId, "installed_apps_permission", "unsupported")
                    AppLog.logI("attempt=${request.attemptId}")
                    viewModel.onInstalledAppsPermissionResult(request.attemptId, InstalledAppsPermissionResult.NOT_REQUIRED)
                    return
                }
                // A failing check counts as not granted.
                val granted = runCatching {
                    ContextCompat.checkSelfPermission(this, "com.android.permission.GET_INSTALLED_APPS") ==
                        PackageManager.PERMISSION_GRANTED
                }.getOrDefault(false)
                if (granted) {
                    viewModel.timingMark(request.attemptId, "installed_apps_permission", "already_granted")
                    viewModel.onInstalledAppsPermissionResult(request.attemptId, InstalledAppsPermissionResult.GRANTED)
                } else if (viewModel.markInstalledAppsPermissionLaunched(request.attemptId)) {
                    viewModel.timingBegin(request.attemptId, "installed_apps_permission")
                    AppLog.logI("attempt=${request.attemptId}")
                    installedAppsPermissionLauncher.launch("com.android.permission.GET_INSTALLED_APPS")
                }
            }

            ContinuationStage.AwaitVpnPermissionForConfig,
            ContinuationStage.AwaitVpnPermissionForService -> {
                // VpnService.prepare decides: consent already given goes on, otherwise the system
                // dialog opens once the view model records the launch (see VpnPermissionCoroutine).
                lifecycleScope.launch {
                    VpnPermissionCoroutine(this@NodeActivity, request).run()
                }
            }

            ContinuationStage.GenerateConfiguration -> {
                // The consume call returns true once per attempt, so a repeated emission of the
                // same stage does not build the configuration twice.
                if (viewModel.consumeGenerateConfiguration(request.attemptId)) {
                    val attemptId = request.attemptId
                    if (!viewModel.isCurrentAccelerationAttempt(attemptId)) {
                        AppLog.logW("[Accelerate] ignore stale configuration generation attempt=$attemptId")
                        return
                    }
                    val entity = viewModel.uiState.value.selectedNode
                    val content = viewModel.uiState.value.configContent
                    // A missing node or blank configuration text ends the attempt before any
                    // service starts, with the invalid-configuration message.
                    if (entity != null && !content.isNullOrBlank()) {
                        viewModel.createLocalNodeConfig(this, entity, viewModel.uiState.value.configContent!!, attemptId)
                    } else {
                        val reason = getString(R.string.tv_node_config_invalid)
                        viewModel.failAccelerationAttemptBeforeService(
                            reason,
                            "missing_configuration_before_service",
                            attemptId,
                        )
                    }
                }
            }

            ContinuationStage.DispatchService -> {
                // One-shot like configuration generation; the service is then started off the main
                // thread on the IO dispatcher.
                if (viewModel.consumeServiceDispatch(request.attemptId)) {
                    val attemptId = request.attemptId
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.startVpnService(this@NodeActivity, attemptId)
                    }
                }
            }

            else -> Unit
        }
    }

    /** Starts the acceleration service the dispatch prepared, as a foreground service. */
    internal fun startVpnService(intent: Intent) {
        // Services started this way must call startForeground soon after starting, or the system
        // stops them.
        ContextCompat.startForegroundService(this, intent)
    }

    /** Shows a notice that needs no choice. */
    internal fun alert(message: String) {
        // Dropped, not queued, when state is already saved.
        if (supportFragmentManager.isStateSaved) return
        CommonDialog(
            getString(R.string.tv_prompt),
            message,
            null,
            null,
            false,
            false,
            true,
            getString(R.string.tv_determine),
        ).show(supportFragmentManager, "alert_dialog")
    }

    override fun onDestroy() {
        // Only a real exit discards an attempt that never reached the service; recreation for a
        // configuration change keeps it.
        if (isFinishing && !isChangingConfigurations) {
            viewModel.discardOrphanedPreServiceAttemptOnPageExit()
        }
        // Detaching and disconnecting happen before super.onDestroy, while the activity is still
        // valid.
        accelerationPresentation.detachNode(this)
        vpnServiceBridge.disconnect()
        super.onDestroy()
    }

    override fun onResumeActivity() {
        // The flag must be set before rendering, since renderAccelerationState attaches the
        // presentation only while resumed.
        isResumed = true
        viewModel.setBoostPanelPageVisible(true, null)
        // States collected while paused rendered with the presentation detached, so the current
        // state is rendered once more on resume.
        renderAccelerationState(viewModel.uiState.value)
        viewModel.reconcileForegroundVpnNow()
    }

    override fun onPause() {
        // Cleared first so a render arriving during pause detaches instead of attaching.
        isResumed = false
        accelerationPresentation.detachNode(this)
        viewModel.setBoostPanelPageVisible(false)
        super.onPause()
    }

    override fun canShowNodeSuccess(attemptId: Long): Boolean {
        val state = viewModel.uiState.value
        // Success may show only for a running, non-failed session and, when an attempt is tracked,
        // only for that attempt; with no tracked attempt any id passes.
        return !state.allowRetryAfterFailedAcceleration &&
            isCurrentGameRunning(state) &&
            (viewModel.currentAccelerationAttemptId() == null || viewModel.isCurrentAccelerationAttempt(attemptId))
    }

    override fun onNodeSuccessAnimationSettled(attemptId: Long) {
        // Settling counts only while the game still runs and the animation belongs to the current
        // attempt.
        if (isCurrentGameRunning(viewModel.uiState.value) && viewModel.isCurrentAccelerationAttempt(attemptId)) {
            viewModel.onAccelerationUiSettled()
        }
    }

    private fun startAcceleration(
        node: Shared?,
        dialog: NodeSelectDialog?,
    ) {
        // Timestamp taken before the coroutine starts, so the measured total includes launch
        // delay.
        val totalStartMillis = SystemClock.elapsedRealtime()
        val state = viewModel.uiState.value
        // Ignored entirely while a game switch is pending or requested, matching the disabled
        // button in renderAccelerationState; the state snapshot taken here is what the flow
        // receives.
        if (!state.isGameSwitchPending && state.gameSwitchRequest == null) {
            val packageName = state.gamePackageName ?: state.gameDetail?.package_name
            if (!packageName.isNullOrBlank()) {
                lifecycleScope.launch {
                    viewModel.startGameAccelerationFlow(
                        packageName = packageName,
                        selectionDialog = dialog,
                        state = state,
                        totalStartMillis = totalStartMillis,
                        explicitNode = node,
                    )
                }
            } else {
                // With no package known, a retrying picker is reset and the user is told a package
                // is required.
                dialog?.resetForFailure()
                ToastUtils.showShort(getString(R.string.tv_game_package_required))
            }
        }
    }

    private fun renderAccelerationState(state: NodeUiState) {
        // The presentation is attached only while resumed and running, and detached in every other
        // case.
        val showRunning = isCurrentGameRunning(state)
        if (isResumed && showRunning) {
            accelerationPresentation.attachNode(this)
            accelerationPresentation.publishNode(this, state)
        } else {
            accelerationPresentation.detachNode(this)
        }
        if (showRunning) {
            binding.tvAccelerate.isEnabled = true
            binding.tvAccelerate.showRunning()
        } else {
            // While not running, StopButtonPresenter derives the label and enabled flag from
            // ownership, waiting, permission and stop-teardown fields.
            val button = StopButtonPresenter.INSTANCE.present(
                state.vpnOwnership,
                state.isSpeedUpWaiting,
                state.isSystemPermissionPending,
                state.allowRetryAfterFailedAcceleration,
                state.deferBoostPanelUntilWaitingDismiss,
                false,
                state.isStopTeardown,
                state.stopUiGeneration,
                state.stopUiPhase,
                state.stopUiMode,
                0L,
                state.userStopCommittedGeneration,
            ).button
            // The button is also disabled while a game switch is pending or requested.
            binding.tvAccelerate.isEnabled =
                button.enabled && !state.isGameSwitchPending && state.gameSwitchRequest == null
            // Exhaustive over the three labels: start, another game is accelerating, or
            // recovering.
            val stopResId = when (button.label) {
                ButtonLabel.Start -> R.string.tv_accelerate
                ButtonLabel.OtherGame -> R.string.tv_accelerating_other_game
                ButtonLabel.Recovering -> R.string.tv_accelerate_recovering
            }
            binding.tvAccelerate.showIdle(getString(stopResId))
        }
        val dialog = findNodeSelectDialog()
        dialog?.render(state)
        // While running, the only follow-up is settling a deferred boost panel when no picker is
        // open to settle it.
        if (isCurrentGameRunning(state)) {
            if (dialog == null && state.deferBoostPanelUntilWaitingDismiss) {
                viewModel.onAccelerationUiSettled()
            }
            return
        }
        // A start still in progress ends rendering here, before any failure cleanup runs.
        if (state.isSpeedUpWaiting ||
            state.isSystemPermissionPending ||
            state.vpnOwnership == VpnOwnership.StartingCurrentGame
        ) {
            return
        }
        // From here on the attempt has stopped or failed: a committed picker is reset, and the
        // latest timing is completed.
        if (dialog?.hasCommittedSelection == true) dialog.resetForFailure()
        viewModel.completeLatestAccelerationTimingAfterUi()
        // State is checked before consuming, and && stops consumeWafGateFailureDialog from
        // running, so the one-shot flag is not lost while dialogs cannot be shown.
        if (!supportFragmentManager.isStateSaved && viewModel.consumeWafGateFailureDialog()) {
            val tag = "waf_gate_failure_dialog"
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                CommonDialog(
                    getString(R.string.tv_waf_gate_failed_title),
                    getString(R.string.tv_waf_gate_failed_content),
                    null,
                    null,
                    false,
                    false,
                    true,
                    getString(R.string.tv_determine),
                ).show(supportFragmentManager, tag)
            }
        }
        // The timeout message is consumed once and shown as a toast when present.
        viewModel.consumeConnectionTimeoutMessage()?.let { ToastUtils.showShort(it) }
    }

    private fun showRunningNodeDetails() {
        // Details need a session, a running game, a committable state, and neither the details nor
        // the stop confirmation already open.
        val selected = viewModel.uiState.value.accelerationSession ?: return
        if (!isCurrentGameRunning(viewModel.uiState.value)) return
        if (supportFragmentManager.isStateSaved ||
            supportFragmentManager.findFragmentByTag("acceleration_details") != null ||
            supportFragmentManager.findFragmentByTag("acceleration_stop_confirmation") != null
        ) return
        AccelerationDetailsDialog.newInstance(
            PresentationKeys.presentationKey(selected),
        ).show(supportFragmentManager, "acceleration_details")
    }

    companion object {
        const val INITIAL_FLAG = 0

        /** Java callers (GameDetailHeaderCollector) render the game header through this. */
        @JvmStatic
        fun `_access$renderGameDetailHeader`(activity: NodeActivity, entity: GameDetailEntity) =
            activity.renderGameDetailHeader(entity)

        /**
         * All four must hold: for example, OwnCurrentGame with a session but
         * userStopCommittedGeneration 3 is not running, so the page shows the idle button.
         */
        private fun isCurrentGameRunning(state: NodeUiState): Boolean =
            state.vpnOwnership == VpnOwnership.OwnCurrentGame &&
                !state.isStopTeardown &&
                state.accelerationSession != null &&
                state.userStopCommittedGeneration == 0L
    }

}
