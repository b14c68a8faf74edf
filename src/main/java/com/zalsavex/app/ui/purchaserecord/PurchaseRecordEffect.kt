/*
 * One-off events from the purchase record screen, here only a toast message.
 */
package com.zalsavex.app.ui.purchaserecord

import unnamed.ServiceEvent

sealed class PurchaseRecordEffect : ServiceEvent() {
    data class ShowToast(val message: String) : PurchaseRecordEffect()
}
