/*
 * Runs a bottom panel where the user picks a purchase region in steps: country, subregion, network
 * line, then node type. All state lives in PurchaseRegionViewModel. initView wires the buttons and
 * list clicks to the view model, renders the current state once, then renders again on each state
 * emission. renderState shows plain rows or a two-column card grid for the step, or a status panel
 * while loading, after an error, or when there is nothing to list. Once the draft holds a result,
 * it sends the selection back as a fragment result under the args' request key and closes.
 * updateHeight caps the list so the whole panel fits the available height.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.purchaseText
import com.zalsavex.app.databinding.DialogPurchaseRegionSelectBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.PurchaseRegionSelectDialogBase as ViewBindingPanelDialog
import unnamed.PurchaseRegionPickerArgs as PurchaseRegionArgs

class PurchaseRegionSelectDialog : ViewBindingPanelDialog<DialogPurchaseRegionSelectBinding>() {
    companion object {
        /**
         * The args travel in the fragment arguments under "purchaseRegionArgs"; callers listen
         * under args.requestKey and read the answer with parseResult.
         */
        fun newInstance(args: PurchaseRegionArgs) = PurchaseRegionSelectDialog().apply {
            arguments = Bundle().apply { putParcelable("purchaseRegionArgs", args) }
        }

        /** The selection a finished picker sent back under its request key, or null. */
        fun parseResult(bundle: Bundle): PurchaseRegionSelection? =
            BundleCompat.getParcelable(bundle, "purchaseRegionSelection", PurchaseRegionSelection::class.java)
    }

    /**
     * viewModels() scopes the view model to this dialog fragment, so its state outlives a
     * re-created view for as long as the fragment lives.
     */
    internal val viewModel: PurchaseRegionViewModel by viewModels()
    private val rowAdapter = RegionOptionAdapter()
    private val cardAdapter = RegionCardAdapter()
    /**
     * Unbounded until onAvailableHeightChanged reports a height; updateHeight then uses the
     * smaller of this and 78% of the usable window.
     */
    private var maxHeight = Int.MAX_VALUE
    private val fullHeight = true
    /**
     * The step drawn by the previous render; null before the first one, so the first render
     * scrolls to the top but does not animate the panel.
     */
    private var lastStep: SelectionStep? = null

    /**
     * Full width, content height, anchored to the bottom and sliding in from the bottom.
     */
    init {
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT
        mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        mGravity = Gravity.BOTTOM
        mAnimType = AnimType.BOTTOM
    }

    override fun initView() {
        val binding = binding ?: return
        (binding.root.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.BOTTOM
        binding.btnClose.setOnClickListener {
            // Each button acts only when acceptClick(300L) lets the click through.
            if (it.acceptClick(300L)) dismissPanel()
        }
        binding.btnBack.setOnClickListener {
            if (it.acceptClick(300L)) viewModel.back()
        }
        binding.btnRetry.setOnClickListener {
            if (!it.acceptClick(300L)) return@setOnClickListener
            viewModel.retry()
            // For preview catalogs the host is also told, under requestKey + ":retry", the scope
            // name, the chosen country id (null before a country is picked) and the current step
            // name.
            if (viewModel.args.catalog.isPreview) {
                val args = viewModel.args
                setFragmentResult(
                    args.requestKey + ":retry",
                    Bundle().apply {
                        putString("scope", args.scope.name)
                        putString("countryId", viewModel.state.value.draft.country?.option?.id)
                        putString("step", viewModel.state.value.draft.step.name)
                    },
                )
            }
        }
        // Without item animations, replacing the list on every state change does not play change
        // animations.
        binding.rvOptions.itemAnimator = null
        // An item that is not a PurchaseRegionOption, or has a null id, is ignored.
        rowAdapter.setOnItemClickListener { _, _, position ->
            (rowAdapter.getItem(position) as? PurchaseRegionOption)?.id?.let(viewModel::selectRow)
        }
        cardAdapter.setOnItemClickListener { _, _, position ->
            cardAdapter.getItem(position)?.id?.let(viewModel::selectCard)
        }
        // The first render uses the current value, so the panel is not blank before collection
        // starts; collection runs in the view lifecycle scope and stops with the view.
        renderState(viewModel.state.value)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                renderState(state)
            }
        }
    }

    fun submitCatalog(catalog: PurchaseRegionCatalog) {
        viewModel.submitCatalog(catalog)
    }

    override fun onAvailableHeightChanged(height: Int) {
        // An unchanged height skips the remeasure.
        if (maxHeight == height) return
        this.maxHeight = height
        updateHeight()
    }

    override fun isMoveAnimationDisabled() = fullHeight

    override fun shouldUseDefaultInsets() = viewModel.back()

    override fun loadViewBinding(
        layoutInflater: LayoutInflater,
        frameLayout: FrameLayout,
    ) = DialogPurchaseRegionSelectBinding.inflate(layoutInflater, frameLayout, true)

    private fun renderState(state: PurchaseRegionState) {
        val binding = binding ?: return
        // If takeResult yields null, nothing is sent, but the panel still closes.
        if (state.draft.result != null) {
            viewModel.takeResult()?.let {
                setFragmentResult(
                    viewModel.args.requestKey,
                    Bundle().apply { putParcelable("purchaseRegionSelection", it) },
                )
            }
            dismissPanel()
            return
        }
        binding.tvTitle.setText(titleRes(state.draft))
        binding.btnBack.isVisible = state.draft.step != SelectionStep.COUNTRY
        val scope = viewModel.args.scope
        val cards = cards(state, scope, requireContext())
        val rows = rows(state)
        // Network line and node type show a card grid; country and subregion show rows.
        val card = state.draft.step in setOf(SelectionStep.NETWORK_LINE, SelectionStep.NODE_TYPE)
        val empty = if (card) cards.isEmpty() else rows.isEmpty()
        val loading = state.catalog.loadState == PurchaseRegionLoadState.LOADING
        // The list shows only when the catalog is READY and the step has entries. For example,
        // READY with no subregions shows the empty text with retry, while LOADING shows the
        // spinner and hides retry.
        val options = state.catalog.loadState == PurchaseRegionLoadState.READY && !empty
        binding.panelStatus.isVisible = !options
        binding.rvOptions.isVisible = options
        binding.progressLoading.isVisible = loading
        binding.btnRetry.isVisible = !loading
        binding.tvStatus.setText(
            when {
                loading -> R.string.purchase_region_loading
                state.catalog.loadState == PurchaseRegionLoadState.ERROR -> R.string.purchase_region_error
                else -> R.string.purchase_region_empty
            },
        )
        if (options) {
            binding.rvOptions.apply {
                val target = if (card) cardAdapter else rowAdapter
                // The layout manager and adapter are swapped only when the step switches between
                // rows and cards.
                if (adapter != target) {
                    layoutManager = if (card) GridLayoutManager(requireContext(), 2) else LinearLayoutManager(requireContext())
                    adapter = target
                }
                if (card) cardAdapter.submitList(cards(state, viewModel.args.scope, requireContext())) else rowAdapter.submitList(rows(state))
            }
            // A changed step, including the first render, starts at the top.
            if (lastStep != state.draft.step) binding.rvOptions.scrollToPosition(0)
        }
        // The panel animates only when the step changes after the first render.
        val shouldAnimate = lastStep != null && lastStep != state.draft.step
        lastStep = state.draft.step
        updateHeight()
        syncPanelLayout(animate = shouldAnimate)
    }

    private fun updateHeight() {
        val binding = binding ?: return
        // A hidden list has nothing to size.
        if (!binding.rvOptions.isVisible) return
        // For example, a usable height of 2000 px gives 1560; with maxHeight 1400 the limit is
        // 1400.
        val usableHeight = (WindowHeightHelper.instance.usableWindowHeight(requireContext()) * 0.78).toInt()
        val limit = minOf(usableHeight, maxHeight)
        val decorWidth = requireActivity().window.decorView.width.takeIf { width -> width > 0 }
        // Uses the decor view width once it is laid out, else the screen width, minus dp_2 on each
        // side, and never less than 1.
        val contentWidth = ((decorWidth ?: resources.displayMetrics.widthPixels) - resources.getDimensionPixelSize(R.dimen.dp_2) * 2).coerceAtLeast(1)
        val contentContentWidth = contentWidth - binding.root.paddingLeft - binding.root.paddingRight
        // Natural list height: the card adapter computes its own; rows count as dp_72 each.
        val nativeHeight = if (binding.rvOptions.adapter === cardAdapter) {
            cardAdapter.desiredHeight(binding.rvOptions, contentContentWidth)
        } else {
            rowAdapter.itemCount * resources.getDimensionPixelSize(R.dimen.dp_72)
        }
        // This first clamp gives the measure below a realistic list height.
        val targetHeight = if (nativeHeight > limit) limit else nativeHeight
        WindowHeightHelper.instance.setHeight(binding.rvOptions, targetHeight)
        // Measure the whole panel to find how much height the list may take
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        // Everything in the panel except the list takes the rest of the height. With a limit of
        // 1400, a root of 1600 and a list of 1400, that is 200, so the list may take 1200; if the
        // rest alone exceeds the limit, the list gets 0.
        val contentHeightLimit = (limit - (binding.root.measuredHeight - binding.rvOptions.measuredHeight)).coerceAtLeast(0)
        WindowHeightHelper.instance.setHeight(
            binding.rvOptions,
            if (nativeHeight > contentHeightLimit) contentHeightLimit else nativeHeight,
        )
    }

    /** The heading of each step. */
    private fun titleRes(draft: PurchaseRegionDraft): Int = when (draft.step) {
        SelectionStep.COUNTRY -> R.string.purchase_region_title_country
        SelectionStep.SUBREGION -> R.string.purchase_region_title_subregion
        SelectionStep.NETWORK_LINE -> R.string.purchase_region_title_network
        SelectionStep.NODE_TYPE -> R.string.purchase_region_title_node_type
    }

    /** The rows of the country and subregion steps; the card steps have none. */
    private fun rows(state: PurchaseRegionState): List<PurchaseRegionOption> = when (state.draft.step) {
        SelectionStep.COUNTRY -> state.catalog.countries.map { it.option }
        // Subregions are keyed by the chosen country; with no country, or none listed for it, the
        // step shows the empty status.
        SelectionStep.SUBREGION -> state.catalog.subregions[state.draft.country?.country].orEmpty()
        else -> emptyList()
    }

    /**
     * The cards of the network and node type steps, from the chosen product: its network options,
     * or the prices available for the scope with their amount.
     */
    private fun cards(state: PurchaseRegionState, scope: PurchaseScope, context: Context): List<PurchaseRegionCardOption> {
        // No chosen product means no cards, so the step shows the empty status.
        val product = state.draft.product ?: return emptyList()
        return when (state.draft.step) {
            // The key "mobile" maps to MOBILE_LINE and any other key to REGULAR_LINE; network
            // cards have no description or badge.
            SelectionStep.NETWORK_LINE -> product.networkOptions.orEmpty().map {
                PurchaseRegionCardOption(
                    id = it.key,
                    label = it.name,
                    resultLabel = it.name,
                    description = "",
                    badge = "",
                    kind = if (it.key == "mobile") LineType.MOBILE_LINE else LineType.REGULAR_LINE,
                )
            }
            // Only the prices availablePrices allows for the scope appear. The description is the
            // formatted amount, or empty when amountFor gives null. The key "exclusive" maps to
            // DEDICATED_NODE.
            SelectionStep.NODE_TYPE -> PurchaseCatalogs.availablePrices(product, scope).map { price ->
                val amount = PurchaseCatalogs.amountFor(price, scope)
                PurchaseRegionCardOption(
                    id = price.key,
                    label = price.name,
                    resultLabel = price.name,
                    description = amount?.let { context.getString(R.string.tv_pay_amount_format, it.purchaseText()) }.orEmpty(),
                    badge = price.promoLabel,
                    kind = if (price.key == "exclusive") LineType.DEDICATED_NODE else LineType.STANDARD_NODE,
                )
            }
            else -> emptyList()
        }
    }
}
