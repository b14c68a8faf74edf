/*
 * Turns billing view-model events into UI actions. Product details start the billing flow. A
 * verified success shows a toast and returns to the member tab. Pending purchases get a toast,
 * unverified successes get a retry dialog, and errors get a notice.
 */
package unnamed

import android.os.Bundle
import android.widget.Toast

import com.zalsavex.app.R

/**
 * collect suspends for as long as the events flow runs, so the calling coroutine's scope decides
 * how long events are handled.
 */
private suspend fun MemberPurchaseFragment.collectEvents() {
        viewModel.events.collect { event ->
            when (event) {
                is MemberBillingViewModel.Event.ProductDetailsReady -> {
                    launchBillingFlow(event.details, event.offerToken)
                }
                is MemberBillingViewModel.Event.PurchaseSucceeded -> {
                    if (event.verified) {
                        Toast.makeText(
                            requireContext(),
                            getApp().getString(R.string.member_purchase_success_verified),
                            Toast.LENGTH_LONG
                        ).show()
                        // Posts the result on the activity's fragment manager with the member tab
                        // id and a reset-back flag. Whatever listener is registered under
                        // REQUEST_FRAGMENT_RESULT acts on it.
                        requireActivity().supportFragmentManager.setFragmentResult(
                            MainActivity.REQUEST_FRAGMENT_RESULT,
                            Bundle().apply {
                                putInt(MainActivity.REQUEST_RESULT_TAB_ID, R.id.nav_member)
                                putBoolean(MainActivity.REQUEST_RESULT_RESET_BACK, true)
                            }
                        )
                    } else {
                        // An unverified success gets no toast and no tab change, only the offer to
                        // retry verification.
                        showVerificationRetryDialog()
                    }
                }
                is MemberBillingViewModel.Event.PurchasePending -> {
                    Toast.makeText(
                        requireContext(),
                        getApp().getString(R.string.member_purchase_pending),
                        Toast.LENGTH_LONG
                    ).show()
                }
                is MemberBillingViewModel.Event.Error -> {
                    // The event's own message appears under the generic failed title.
                    showNoticeDialog(
                        getApp().getString(R.string.dialog_status_failed_title),
                        event.message
                    )
                }
            }
        }
    }
