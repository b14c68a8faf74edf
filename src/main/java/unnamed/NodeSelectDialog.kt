/*
 * A bottom panel dialog lets the user pick a node for an acceleration attempt, then turns its
 * confirm button into a waiting and progress display while the host activity starts the attempt.
 * The activity, reached as NodePickerListener, pushes node lists through bindNodes and state
 * through render, and the dialog reports confirm, retry, waiting-shown, success-settled and cancel
 * back to it. An AccelerationGate keyed by attempt id and revision guards posted callbacks and
 * per-frame coroutines, so work from a superseded attempt does nothing. The committed, closing and
 * completing flags decide how the buttons behave, and resetForFailure clears all of them.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.NodeEntity
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.entity.allNodes
import com.zalsavex.app.data.entity.hasAvailableConnectionSlot
import com.zalsavex.app.data.entity.toNodeSelectListItems
import com.zalsavex.app.databinding.DialogNodeSelectBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch

class NodeSelectDialog : BaseBottomPanelDialog<DialogNodeSelectBinding>() {

    companion object {
        /**
         * The attempt id travels in the arguments under "attempt", the same key onCreate reads
         * from saved state first.
         */
        fun newInstance(attemptId: Long): NodeSelectDialog = NodeSelectDialog().apply {
            arguments = androidx.core.os.bundleOf("attempt" to attemptId)
        }
    }

    val adapter: NodeSelectAdapter by lazy { NodeSelectAdapter() }
    /**
     * Created in onCreate, so attemptId and every gate check must not run before onCreate.
     */
    internal lateinit var animationGate: AccelerationGate

    val attemptId: Long get() = animationGate.attemptId

    val hasCommittedSelection: Boolean get() = committed

    private var initialSelectedNode: Shared? = null
    private var committed = false
    private var cancelled = false
    private var closing = false
    private var completing = false
    /**
     * Progress shown on the confirm button while waiting; the per-frame job raises it by one up to
     * progressCeiling and resetForFailure returns it to 1.
     */
    private var progress = 1
    private var shownAt = 0L
    private var pendingJob: Job? = null
    /**
     * Id and type of a node to reselect when the list arrives; a type of -1 means no node is
     * bound.
     */
    private var boundNodeId: String? = null
    private var boundNodeType: Int = -1
    /**
     * Zero until a height is known; initView then derives it from the window height.
     */
    private var availableHeight: Int = 0
    @JvmField var layoutController: NodeSelectDialogController? = null
    private var pendingNodeSpeedUp = false
    /**
     * Keeps the waiting-shown callback to one post until resetForFailure or onDestroyView clears
     * it.
     */
    private var nodeSpeedUpWatchPosted = false
    /**
     * Set while a retry attempt waits for its node list; retryNodesReady acts only when it is
     * true.
     */
    private var restoredPending = false
    private var progressCeiling = 1

    private val nodePickerHost: NodePickerListener? get() = activity as? NodePickerListener

    init {
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT
        mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        mGravity = Gravity.BOTTOM
        mAnimType = BaseBottomPanelDialog.AnimType.BOTTOM
    }

    /**
     * With no controller, recalculate is not called and the result is null, so the panel counts as
     * dismissible.
     */
    override fun isDismissible(): Boolean = layoutController?.recalculate() != true
    override fun isFullScreen(): Boolean = true

    /**
     * A success completion stays current only while the gate accepts this attempt and token and
     * the host still reports success for it.
     */
    private fun isSuccessAnimationCurrent(attemptId: Long, completionToken: Long): Boolean =
        animationGate.canComplete(attemptId, completionToken) &&
            nodePickerHost?.canShowNodeSuccess(attemptId) == true

    override fun loadViewBinding(inflater: LayoutInflater, layout: FrameLayout): DialogNodeSelectBinding =
        DialogNodeSelectBinding.inflate(inflater, layout, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved "attempt" wins over the argument; containsKey is checked because getLong returns
        // 0 for a missing key, and with neither present the id is -1.
        animationGate = AccelerationGate(
            savedInstanceState?.takeIf { it.containsKey("attempt") }?.getLong("attempt")
                ?: arguments?.getLong("attempt", -1L)
                ?: -1L
        )
        // A panel saved in the Retry phase is put back into Retry by failing the new gate.
        if (savedInstanceState?.getBoolean("retry") == true) animationGate.fail()
        restoredPending = savedInstanceState?.getBoolean("retryNodesPending") ?: false
        committed = savedInstanceState?.getBoolean("committed") ?: false
        shownAt = savedInstanceState?.getLong("shownAt") ?: 0L
        progress = savedInstanceState?.getInt("progress") ?: 1
        boundNodeId = savedInstanceState?.getString("nodeId")
        boundNodeType = savedInstanceState?.getInt("nodeType") ?: -1
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("attempt", attemptId)
        // Only whether the phase is Retry is kept; other phases are not restored.
        outState.putBoolean("retry", animationGate.phase == AccelerationGate.Phase.Retry)
        outState.putBoolean("retryNodesPending", restoredPending)
        outState.putBoolean("committed", committed)
        outState.putLong("shownAt", shownAt)
        outState.putInt("progress", progress)
        // Without a selection no node keys are written, so boundNodeId is null after restore.
        val selectedNode = adapter.selectedNode
        if (selectedNode != null) {
            outState.putString("nodeId", selectedNode.node_id)
            outState.putInt("nodeType", selectedNode.type)
        }
    }

    override fun initView() {
        binding?.run {
            btnClose.setOnClickListener {
                if (btnClose.acceptClick(300L)) {
                    // Close only works while touching outside is allowed, which lockButtons turns
                    // off once a choice is committed.
                    if (canTouchOutside) {
                        dismissPanel()
                    }
                }
            }
            btnLaunchGame.setOnClickListener {
                if (btnLaunchGame.acceptClick(300L)) {
                    nodePickerHost?.onNodeLaunchGame()
                }
            }
            btnConfirm.setOnClickListener {
                if (btnConfirm.acceptClick(300L)) {
                    when {
                        // After success the confirm button closes the panel and registers the
                        // host's launch-game call as the dismiss callback.
                        closing -> {
                            mCallDismiss = { nodePickerHost?.onNodeLaunchGame() }
                            dismissPanel()
                        }

                        else -> confirmSelection()
                    }
                }
            }

            // Two-column grid whose per-item span comes from NodeSpanLookup.
            rvNodeList.layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = NodeSpanLookup(this@NodeSelectDialog)
            }
            rvNodeList.adapter = adapter
            // Uses the stored height when positive, otherwise 82% of the usable window height,
            // e.g. 2000 px gives 1640 px, stored for later views.
            layoutController = NodeSelectDialogController(this, adapter).also { controller ->
                val heightPx = availableHeight.takeIf { it > 0 } ?: (
                    WindowHeightHelper.instance.usableWindowHeight(requireContext()) * 0.82f
                ).toInt()
                availableHeight = heightPx
                controller.resize(heightPx)
            }
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItem(position)?.let {
                    adapter.onItemClicked(it)
                    // Recalculating after each click also feeds isDismissible.
                    layoutController?.recalculate()
                }
            }

            // The host is told only after the adapter and controller exist, so its bindNodes and
            // render calls can reach them.
            nodePickerHost?.onNodePickerReady(this@NodeSelectDialog)
        }
    }

    fun bindNodes(state: NodeEntity?, selected: Shared?) {
        initialSelectedNode = selected
        val items = state?.toNodeSelectListItems() ?: emptyList()
        adapter.submitList(items)
        // A node matching both the bound id and type takes precedence over the caller's selection;
        // with none, the caller's node is used.
        val stateNode = state?.allNodes()?.firstOrNull { it.node_id == boundNodeId && it.type == boundNodeType }
        adapter.updateSelected(stateNode ?: selected)
        layoutController?.contentChanged()
    }

    /**
     * Starts a retry attempt with buttons locked and the waiting text shown; restoredPending makes
     * retryNodesReady unlock and confirm later.
     */
    fun bindRetryAttempt(attempt: Long, node: Shared?) {
        resetForFailure()
        animationGate.bindAttempt(attempt)
        boundNodeId = node?.node_id
        boundNodeType = node?.type ?: -1
        cancelled = false
        restoredPending = true
        committed = true
        lockButtons()
        binding?.btnConfirm?.showWaiting(getString(R.string.tv_accelerate_starting))
    }

    private fun confirmSelection() {
        // Once committed, further confirms are ignored, so the host is told at most once per
        // selection.
        if (committed) return
        val host = nodePickerHost

        // In Retry the null and slot checks are skipped and the selection, possibly null, goes to
        // the retry request.
        if (animationGate.phase == AccelerationGate.Phase.Retry) {
            committed = true
            lockButtons()
            host?.onNodeRetryRequested(adapter.selectedNode, attemptId)
            return
        }

        val selectedNode = adapter.selectedNode
        if (selectedNode == null) {
            ToastUtils.showShort(getString(R.string.tv_please_select_accelerate_node))
            return
        }
        if (!selectedNode.hasAvailableConnectionSlot) {
            ToastUtils.showShort(getString(R.string.tv_node_connection_limit_reached))
            return
        }
        committed = true
        lockButtons()
        host?.onNodeConfirmed(selectedNode, attemptId)
    }

    /**
     * The launch-game button is left as it is.
     */
    private fun lockButtons() {
        canTouchOutside = false
        isCancelable = false
        binding?.btnClose?.isEnabled = false
        binding?.btnConfirm?.isEnabled = false
    }

    fun render(state: NodeUiState) {
        binding?.run {
            // Waiting only counts for this dialog's attempt and never during Retry.
            val shouldObservePendingStart = state.isSpeedUpWaiting &&
                state.speedUpWaitingAttemptId == attemptId &&
                animationGate.phase != AccelerationGate.Phase.Retry
            pendingNodeSpeedUp = shouldObservePendingStart

            state.gameDetail?.let { detail ->
                tvGameTitle.text = detail.title
                ivGameIcon.loadRoundImage(detail.icon)
            }

            val successShown = nodePickerHost?.canShowNodeSuccess(attemptId) == true
            val busy = committed || closing || completing
            // An attempt ends on a retry offer, a stop teardown or any nonzero stop generation.
            val attemptEnded = state.allowRetryAfterFailedAcceleration || state.isStopTeardown ||
                state.userStopCommittedGeneration != 0L
            val idle = !state.isSpeedUpWaiting && !state.isSystemPermissionPending
            // Lost ownership only counts when no success is shown and neither speed-up nor
            // permission is pending.
            val ownershipLost = !successShown && idle && state.vpnOwnership != VpnOwnership.StartingCurrentGame
            // A busy panel whose attempt ended, or whose VPN is no longer starting this game, returns to selection.
            if (busy && (attemptEnded || ownershipLost)) {
                resetForFailure()
                return@run
            }

            if (successShown && !state.isSpeedUpWaiting) {
                if (!closing && !completing) {
                    // A null token means the gate refused completion; the method still returns
                    // without other changes.
                    val completionToken = animationGate.beginCompletion()
                    if (completionToken != null) {
                        val successAttemptId = attemptId
                        completing = true
                        committed = true
                        lockButtons()
                        pendingJob?.cancel()
                        // Waits one frame, then rechecks that the success is current, so a reset
                        // or new attempt in between discards it.
                        pendingJob = viewLifecycleOwner.lifecycleScope.launch {
                            awaitFrame()
                            if (isSuccessAnimationCurrent(successAttemptId, completionToken)) {
                                completing = false
                                closing = true
                                // The confirm button now closes the panel (see its click handler).
                                binding?.btnConfirm?.isEnabled = true
                                binding?.btnLaunchGame?.visibleGone(true)
                                nodePickerHost?.onNodeSuccessAnimationSettled(successAttemptId)
                            }
                        }
                    }
                }
                return@run
            }

            if (shouldObservePendingStart) {
                animationGate.start()
                committed = true
                lockButtons()
                btnConfirm.showWaiting(getString(state.speedUpWaitingPhase.subtitleRes))
                val waitingAttemptId = attemptId
                // The revision captured here lets the posted callback drop itself if the gate
                // moved on before it ran.
                val token = animationGate.revision
                // A restored shownAt is reported at once with its saved time instead of posting a
                // new measurement.
                if (shownAt != 0L) {
                    nodePickerHost?.onNodeWaitingShown(attemptId, shownAt)
                } else if (!nodeSpeedUpWatchPosted) {
                    nodeSpeedUpWatchPosted = true
                    btnConfirm.post {
                        if (attemptId == waitingAttemptId && animationGate.revision == token) {
                            shownAt = SystemClock.elapsedRealtime()
                            nodePickerHost?.onNodeWaitingShown(waitingAttemptId, shownAt)
                        }
                    }
                }
                // Only one progress job runs per waiting run; resetForFailure and onDestroyView
                // cancel and clear it.
                if (pendingJob == null) {
                    progressCeiling = speedUpWaitingProgressCeiling(state.speedUpWaitingPhase)
                    val progressAttemptId = attemptId
                    val ceilingToken = animationGate.revision
                    pendingJob = viewLifecycleOwner.lifecycleScope.launch {
                        // Advances the waiting progress one step per frame up to the current ceiling.
                        while (attemptId == progressAttemptId && animationGate.revision == ceilingToken) {
                            awaitFrame()
                            if (progress < progressCeiling) {
                                progress++
                                binding?.btnConfirm?.progress = progress
                            }
                        }
                    }
                }
                // The ceiling only rises, e.g. a ceiling of 60 stays 60 when a later phase yields
                // 40.
                progressCeiling = maxOf(
                    progressCeiling,
                    speedUpWaitingProgressCeiling(state.speedUpWaitingPhase)
                )
                return@run
            }

            // A pending system permission shows the starting text without a progress job or
            // waiting-shown report.
            if (state.isSystemPermissionPending && animationGate.phase != AccelerationGate.Phase.Retry) {
                animationGate.start()
                committed = true
                lockButtons()
                btnConfirm.showWaiting(getString(R.string.tv_accelerate_starting))
                return@run
            }
        }
    }

    /**
     * Fails the gate, cancels the job and returns every flag, the progress and the buttons to the
     * selection state.
     */
    fun resetForFailure() {
        animationGate.fail()
        pendingJob?.cancel()
        pendingJob = null
        progress = 1
        progressCeiling = 1
        shownAt = 0L
        nodeSpeedUpWatchPosted = false
        restoredPending = false
        pendingNodeSpeedUp = false
        closing = false
        completing = false
        committed = false
        canTouchOutside = true
        isCancelable = true
        binding?.run {
            tvChannelHint.setText(R.string.acceleration_ready_hint)
            btnLaunchGame.visibleGone(false)
            btnClose.isEnabled = true
            btnConfirm.isEnabled = true
            btnConfirm.progress = progress
            btnConfirm.showIdle()
        }
    }

    /**
     * Acts only while restoredPending is set, unlocks the panel and confirms at once when the
     * selected node has a free connection slot.
     */
    fun retryNodesReady() {
        if (!restoredPending) return
        restoredPending = false
        committed = false
        animationGate.select()
        canTouchOutside = true
        isCancelable = true
        binding?.run {
            btnClose?.isEnabled = true
            btnConfirm?.isEnabled = true
            btnConfirm?.showIdle()
        }
        if (adapter.selectedNode?.hasAvailableConnectionSlot == true) {
            confirmSelection()
        }
    }

    /**
     * Cancels running work and dismisses, running onDismiss as the dismiss callback.
     */
    fun closeForFailure(onDismiss: () -> Unit) {
        completing = false
        pendingJob?.cancel()
        mCallDismiss = onDismiss
        dismissPanel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancellation is reported once, only without a committed choice, and not while the
        // activity is changing configuration.
        if (!committed && !cancelled) {
            val hostActivity = activity
            if (hostActivity == null || !hostActivity.isChangingConfigurations) {
                cancelled = true
                nodePickerHost?.onNodePickerCancelled(attemptId)
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * Clears view-bound work; an uncommitted pick is reverted in the adapter to the node first
     * passed to bindNodes.
     */
    override fun onDestroyView() {
        layoutController?.close()
        layoutController = null
        nodeSpeedUpWatchPosted = false
        pendingJob?.cancel()
        pendingJob = null
        completing = false
        closing = false
        pendingNodeSpeedUp = false
        if (!committed) adapter.syncCheckFlags(initialSelectedNode)
        super.onDestroyView()
    }

    override fun onAvailableHeightChanged(height: Int) {
        // Keeps the same 82% share as initView.
        availableHeight = (height * 0.82f).toInt()
        layoutController?.resize(availableHeight)
    }

    /**
     * Passes a node with updated latency to the adapter to refresh its item.
     */
    fun onLatencyUpdated(node: Shared) {
        adapter.updateNodeItem(node)
    }
}
