/*
 * Actions for the purchase record view model: selecting a tab type, or reporting a changed order
 * by id.
 */
package com.zalsavex.app.ui.purchaserecord

abstract class PurchaseRecordIntent {
    data class SelectTab(val type: String) : PurchaseRecordIntent()
    data class OrderChanged(val orderId: Long) : PurchaseRecordIntent()
}
