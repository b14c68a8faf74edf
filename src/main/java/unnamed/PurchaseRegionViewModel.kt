/*
 * Keeps the region-picker draft for a purchase in a StateFlow and mirrors every published state
 * into SavedStateHandle so it survives process recreation. Row and card selections go through
 * PurchaseSelector to build a new draft. When that draft needs a price, requestPrice launches
 * priceUpdate with this view model, the product, a request id and the draft. fetchPrice does the
 * lookup for one product, choosing repository and product list by scope. takeResult hands the
 * finished selection out once, tagged with the picker's arguments.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.PurchaseRegionDraft as PricingState
import unnamed.PurchaseRegionLoadState as LoadState
import unnamed.PurchaseRegionPickerArgs as PurchaseRegionArgs
import com.zalsavex.app.data.entity.PurchaseProduct
import com.zalsavex.app.data.repository.PurchaseRepository
import com.zalsavex.app.data.repository.TeamLeaderRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** 购买地区选择的状态管理 */
internal class PurchaseRegionViewModel(
    private val savedState: SavedStateHandle,
    private val purchaseRepository: PurchaseRepository,
    private val teamLeaderRepository: TeamLeaderRepository,
) : ViewModel() {

    /**
     * Required: checkNotNull throws during construction if the arguments are absent from the saved
     * state.
     */
    val args: PurchaseRegionArgs = checkNotNull(savedState["purchaseRegionArgs"])
    private val mutableState: MutableStateFlow<PurchaseRegionState>
    /**
     * Raised by every price request and by back. Each request passes its own value to priceUpdate,
     * so an earlier request's id no longer equals this field once a newer request or back has run.
     */
    internal var requestId = 0
    private var priceJob: Job? = null

    val state: StateFlow<PurchaseRegionState>

    /**
     * A restored state that still needs a price is re-prepared and set to READY. A new request
     * starts if the price is still needed, since no coroutine survives recreation.
     */
    init {
        val cq = savedState.get<PurchaseRegionState>("purchaseRegionState")
        mutableState = MutableStateFlow(cq ?: PurchaseRegionState(args.catalog))
        state = mutableState.asStateFlow()
        val value = mutableState.value
        if (value.draft.needsPrice) {
            val vp = PurchaseSelector.prepareSelection(value.draft, args.scope, args.ipType, args.catalog.isPreview)
            publishState(value.copy(catalog = value.catalog.copy(loadState = LoadState.READY), draft = vp))
            if (vp.needsPrice) {
                requestPrice()
            }
        }
    }

    /** 预览模式直接返回原商品；否则返回响应中唯一同位置的商品，没有或不唯一时为 null。 */
    internal suspend fun fetchPrice(product: PurchaseProduct): PurchaseProduct? {
        // In preview the product is returned unchanged, with no repository call.
        if (args.catalog.isPreview) {
            return product
        }
        // The city is sent only for products that require a locality; others are looked up by
        // country alone.
        val cityName = if (product.requiresLocality) product.cityName else null
        // Leader creation uses the team-leader entry and every other scope the purchase entry;
        // PRIVATE then reads privateProducts, all others groupProducts.
        val response = if (args.scope == PurchaseScope.LEADER_CREATE) {
            teamLeaderRepository.fetchLeaderEntry(product.countryName, cityName, args.accountGuid)
        } else {
            purchaseRepository.fetchPurchaseEntry(product.countryName, cityName, args.accountGuid)
        }
        val products = if (args.scope == PurchaseScope.PRIVATE) {
            response.data.privateProducts
        } else {
            response.data.groupProducts
        }
        // Code 1 counts as success. singleOrNull gives null for zero or several matches, such as
        // two products at the same location.
        if (response.code == 1) {
            return (products ?: emptyList()).singleOrNull { it.sameLocation(product) }
        }
        return null
    }

    private fun requestPrice() {
        val pricingState = state.value.draft
        // With no product in the draft nothing happens, not even a loading state.
        val product = pricingState.product ?: return
        val id = ++requestId
        // The old job is cancelled and LOADING published before launch; the draft captured above
        // is the one handed to priceUpdate.
        priceJob?.cancel()
        publishState(state.value.copy(catalog = state.value.catalog.copy(loadState = LoadState.LOADING)))
        priceJob = viewModelScope.launch {
            priceUpdate(this@PurchaseRegionViewModel, product, id, pricingState)
        }
    }

    fun back(): Boolean {
        val value = state.value
        // Handled only past the country step and before a result exists. It drops any pending
        // price and clears needsPrice, so a restore does not request again.
        if (value.draft.step != SelectionStep.COUNTRY && value.draft.result == null) {
            requestId++
            priceJob?.cancel()
            publishState(value.copy(
                catalog = value.catalog.copy(loadState = LoadState.READY),
                draft = PurchaseSelector.back(value.draft).copy(needsPrice = false)))
            return true
        }
        // False tells the caller that back was not consumed here.
        return false
    }

    internal fun publishState(cq: PurchaseRegionState) {
        // The saved-state write comes first, so every value observers see is also restorable.
        savedState["purchaseRegionState"] = cq
        mutableState.value = cq
    }

    fun retry() {
        val draft = state.value.draft
        // Without a product there is nothing to price, so only the loading state is cleared.
        if (draft.product != null) {
            requestPrice()
            return
        }
        val value = state.value
        publishState(value.copy(catalog = value.catalog.copy(loadState = LoadState.READY)))
    }

    fun selectCard(s: String) {
        val value = state.value
        val draft = value.draft
        val catalog = value.catalog
        val scope = args.scope
        val ipType = args.ipType
        publishState(value.copy(draft = PurchaseSelector.selectCard(draft, catalog, s, scope, ipType)))
    }

    fun selectRow(s: String) {
        val value = state.value
        var vp: PricingState
        // 第一步选择国家，第二步选择子地区，其余步骤不处理
        when (value.draft.step.ordinal) {
            0 -> {
                vp = PurchaseSelector.selectCountry(value.draft, value.catalog, s)
            }
            1 -> {
                vp = PurchaseSelector.selectSubregion(value.draft, value.catalog, s)
            }
            else -> return
        }
        // Preparation runs only on drafts needing a price. The state is published before
        // requestPrice because that method reads the draft from state.value.
        if (vp.needsPrice) {
            vp = PurchaseSelector.prepareSelection(vp, args.scope, args.ipType, args.catalog.isPreview)
        }
        publishState(value.copy(draft = vp))
        if (vp.needsPrice) {
            requestPrice()
        }
    }

    fun submitCatalog(tp: PurchaseRegionCatalog) {
        // Catalogs are accepted only in preview mode, and the whole state, draft included, is
        // replaced.
        if (!args.catalog.isPreview) {
            return
        }
        publishState(PurchaseRegionState(tp))
    }

    fun takeResult(): PurchaseRegionSelection? {
        val result = state.value.draft.result ?: return null
        // The delivered flag lives in saved state, so a result is handed out at most once, even
        // across recreation.
        if (savedState.get<Any>("purchaseRegionDelivered") == true) {
            return null
        }
        savedState["purchaseRegionDelivered"] = true
        // The result carries the account, context key and price generation from args.
        return result.copy(
            accountGuid = args.accountGuid,
            contextKey = args.contextKey,
            priceGeneration = args.priceGeneration)
    }
}
