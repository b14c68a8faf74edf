/*
 * Registers one fragment-result listener per PurchaseScope, keyed "purchase_region:<scope name>",
 * and passes each parsed selection to onSelected while ignoring unparsable results.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

class PurchaseRegionDialogs(
    val fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    onSelected: (PurchaseRegionSelection) -> Unit,
) {
    init {
        PurchaseScope.entries.forEach { scope ->
            fragmentManager.setFragmentResultListener("purchase_region:${scope.name}", lifecycleOwner) { _, bundle ->
                PurchaseRegionSelectDialog.parseResult(bundle)?.let(onSelected)
            }
        }
    }

    fun show(args: PurchaseRegionPickerArgs) {
        val requestKey = "purchase_region:${args.scope.name}"
        // Shows the dialog only when state isn't saved, since showNow fails afterwards, and when
        // none with this key is open, so repeated calls don't stack dialogs.
        if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(requestKey) == null) {
            PurchaseRegionSelectDialog.newInstance(args.copy(requestKey = requestKey))
                .showNow(fragmentManager, requestKey)
        }
    }
}
