/*
 * Zero-argument callback that submits a purchase order from MemberPurchaseFragment; the field
 * named viewModel holds that fragment.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.zalsavex.app.data.entity.MemberVipPriceItem;

public final class SubmitOrderAction implements Function0 {
    public final MemberPurchaseFragment viewModel;

    public SubmitOrderAction(MemberPurchaseFragment fragment) {
        this.viewModel = fragment;
    }

    public final void submitOrder() {
        MemberPurchaseFragment memberPurchaseFragment = this.viewModel;
        // Nothing is submitted unless validation passes, and with no selected price item the view
        // model receives a null id.
        if (memberPurchaseFragment.validateBeforeCreateOrder()) {
            PurchaseViewModel purchaseViewModel = memberPurchaseFragment.getViewModel();
            MemberVipPriceItem memberVipPriceItem = memberPurchaseFragment.getPriceAdapter().getSelectedItem();
            purchaseViewModel.submitOrder(memberVipPriceItem != null ? memberVipPriceItem.getId() : null);
        }
    }

    @Override
    public Object invoke() {
        submitOrder();
        return Unit.INSTANCE;
    }
}
