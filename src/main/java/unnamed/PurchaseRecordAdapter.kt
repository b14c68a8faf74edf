/*
 * Binds purchase records into list rows, with an optional single state row when the list is empty.
 * onBindViewHolder picks a group or non-group layout from isGroupOrder, then uses shared helpers:
 * setPurchaseRecordLabelValue for the order number and type, bindStatusBadge for the status chip
 * and bindTimeRows for the footer times. The state-view fields feed showsStateView. getItemCount,
 * getItemViewType and onCreateViewHolder all consult it, so they agree on whether the state row
 * exists.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.PintuanOrderGroup
import com.zalsavex.app.data.entity.PintuanOrderItem
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 购买记录列表适配器
 */
class PurchaseRecordAdapter : ListAdapterKt<PintuanOrderItem, ItemViewHolder>() {
    /**
     * Both must be set, enabled and a nonzero layout, before an empty list shows the state row.
     */
    private var stateViewEnabled = false
    private var stateViewLayout = 0

    /** With the state view enabled, an empty list shows the given layout as its only row. */
    fun setStateViewEnable(enabled: Boolean) {
        stateViewEnabled = enabled
        notifyDataSetChanged()
    }

    fun setStateViewLayout(context: Context, layoutRes: Int) {
        stateViewLayout = layoutRes
        // A new layout only changes what is drawn while the state view is enabled, so the refresh
        // is skipped otherwise.
        if (stateViewEnabled) notifyDataSetChanged()
    }

    /**
     * True only when enabled, a layout is set and there are no items. For example, enabled with
     * layout 0, or with one item, keeps the normal rows.
     */
    private fun showsStateView(): Boolean = stateViewEnabled && stateViewLayout != 0 && items.isEmpty()

    /**
     * One row for the state view; otherwise the base count.
     */
    override fun getItemCount(): Int = if (showsStateView()) 1 else super.getItemCount()

    /**
     * Type 1 for the lone state row, 0 for every record row.
     */
    override fun getItemViewType(position: Int): Int = if (showsStateView()) VIEW_TYPE_STATE else 0

    /**
     * The state layout is inflated with attachToRoot false so the list attaches it itself; type 0
     * gets the record row layout.
     */
    override fun onCreateViewHolder(context: Context, group: ViewGroup, viewType: Int): ItemViewHolder {
        if (viewType == VIEW_TYPE_STATE) {
            return ItemViewHolder(LayoutInflater.from(context).inflate(stateViewLayout, group, false))
        }
        return ItemViewHolder(group, R.layout.item_purchase_record)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, data: PintuanOrderItem?) {
        // A null item returns before any view is touched, so the row's views stay as they were.
        val item = data ?: return
        val context = holder.itemView.context

        val tvOrderNo = holder.getView(R.id.tvOrderNo) as TextView
        setPurchaseRecordLabelValue(
            tvOrderNo,
            context.getString(R.string.tv_purchase_order_no, item.orderId),
            context,
        )

        // Group orders show the game block and may show member progress. Other orders hide both
        // and show the node region line instead. Both branches end with the same badge and time
        // rows.
        if (item.isGroupOrder) {
            val progress = resolveMemberProgressForPurchaseRecord(item)
            // Null when the group's memberCount is 0 or less. Otherwise, 2 paid of 5 members fills
            // the progress text with 2 and 5.
            if (progress == null) {
                holder.getView<View>(R.id.layoutMemberProgress).gone()
            } else {
                holder.getView<View>(R.id.layoutMemberProgress).visible()
                val pr = holder.getView(R.id.tvMemberProgress) as TextView
                pr.text = context.getString(
                    R.string.tv_purchase_member_progress,
                    progress.paidMemberCount,
                    progress.memberCount,
                )
            }
            setPurchaseRecordLabelValue(
                holder.getView(R.id.tvOrderTypeTitle) as TextView,
                resolveOrderTypeLabel(context, item),
                context,
            )

            holder.getView<View>(R.id.layoutGroupContent).visible()
            // Both order kinds share one row layout, so the node region line is hidden here and
            // shown only in the non-group branch.
            holder.getView<View>(R.id.tvNodeRegion).gone()

            (holder.getView(R.id.ivGameIcon) as ImageView).loadRoundImage(
                item.detail.gameIcon,
                context.resources.getDimensionPixelSize(R.dimen.dp_12),
            )
            (holder.getView(R.id.tvGameName) as TextView).text = item.detail.gameName
            (holder.getView(R.id.tvGameRegion) as TextView).text = item.detail.regionName

            bindStatusBadge(holder.getView(R.id.tvUnpaidBadge) as TextView, item, context)
            bindTimeRows(holder, item, context)
        } else {
            holder.getView<View>(R.id.layoutMemberProgress).gone()
            setPurchaseRecordLabelValue(
                holder.getView(R.id.tvOrderTypeTitle) as TextView,
                resolveOrderTypeLabel(context, item),
                context,
            )

            // Hidden so the shared layout shows no game block for non-group orders.
            holder.getView<View>(R.id.layoutGroupContent).gone()
            val tvNodeRegion = holder.getView(R.id.tvNodeRegion) as TextView
            tvNodeRegion.visible()
            tvNodeRegion.text = context.getString(R.string.tv_purchase_region, item.detail.regionName)

            bindStatusBadge(holder.getView(R.id.tvUnpaidBadge) as TextView, item, context)
            bindTimeRows(holder, item, context)
        }
    }

    /**
     * Fills the footer used by both order kinds. The created time is always shown, then a paid or
     * unpaid pair of rows, with tvExpireTime reused for either the payment deadline or the node
     * expiry.
     */
    private fun bindTimeRows(holder: ItemViewHolder, item: PintuanOrderItem, context: Context) {
        holder.getView<View>(R.id.layoutGroupFooter).visible()
        (holder.getView(R.id.tvGroupPurchaseTime) as TextView).text =
            context.getString(
                R.string.tv_order_created_time,
                item.createdAt.formatUnixSecondsAsDateTime(),
            )

        // The order's own paymentStatus wins; only a blank one falls back to the nested payment
        // status.
        val status = item.paymentStatus.ifBlank { item.payment.paymentStatus }
        // Blank counts as unpaid, and the match ignores case. For example, "UNPAID" or "" take the
        // unpaid branch, while "paid" takes the other.
        val isUnpaid = status.isBlank() || status.equals("unpaid", ignoreCase = true)

        val layoutPaidTime: View = holder.getView(R.id.layoutPaidTime)
        val layoutExpireTime: View = holder.getView(R.id.layoutExpireTime)

        if (isUnpaid) {
            layoutPaidTime.gone()
            // Toggled by a positive expireAt; with 0 no deadline text is set.
            layoutExpireTime.visibleGone(item.expireAt > 0L)
            if (item.expireAt > 0L) {
                (holder.getView(R.id.tvExpireTime) as TextView).text =
                    context.getString(
                        R.string.tv_order_pay_deadline,
                        item.expireAt.formatUnixSecondsAsDateTime(),
                    )
            }
        } else {
            // Paid orders toggle the paid row by paidAt and the expiry row by nodeExpireAt, each
            // only when positive.
            layoutPaidTime.visibleGone(item.paidAt > 0L)
            if (item.paidAt > 0L) {
                (holder.getView(R.id.tvPaidTime) as TextView).text =
                    context.getString(
                        R.string.tv_order_paid_time,
                        item.paidAt.formatUnixSecondsAsDateTime(),
                    )
            }
            layoutExpireTime.visibleGone(item.nodeExpireAt > 0L)
            if (item.nodeExpireAt > 0L) {
                (holder.getView(R.id.tvExpireTime) as TextView).text =
                    context.getString(
                        R.string.tv_purchase_expire_time,
                        item.nodeExpireAt.formatUnixSecondsAsDateTime(),
                    )
            }
        }

        // Order actions are hidden in every record row.
        holder.getView<View>(R.id.layoutOrderActions).gone()
    }

    /**
     * Maps the order status to text, background and text colour, and always makes the badge
     * visible.
     */
    private fun bindStatusBadge(view: TextView, item: PintuanOrderItem, context: Context) {
        // Lowercasing with Locale.ROOT makes "ACTIVATED" match "activated" whatever the device
        // locale. Any unlisted status falls to the expired style, and pending_activation shares
        // the success style with activated.
        val badge = when (item.status.lowercase(Locale.ROOT)) {
            "pending_payment" -> StatusBadgeStyle(
                R.string.tv_purchase_status_pending_payment,
                R.drawable.bg_purchase_record_status_pending,
                R.color.purchase_record_status_pending_text,
            )
            "pending_activation" -> StatusBadgeStyle(
                R.string.tv_purchase_status_pending_activation,
                R.drawable.bg_purchase_record_status_success,
                R.color.purchase_record_status_success_text,
            )
            "activated" -> StatusBadgeStyle(
                R.string.tv_purchase_status_activated,
                R.drawable.bg_purchase_record_status_success,
                R.color.purchase_record_status_success_text,
            )
            "expired" -> StatusBadgeStyle(
                R.string.tv_purchase_status_expired,
                R.drawable.bg_purchase_record_status_neutral,
                R.color.purchase_record_text_tertiary,
            )
            "cancelled" -> StatusBadgeStyle(
                R.string.tv_purchase_status_cancelled,
                R.drawable.bg_purchase_record_status_neutral,
                R.color.purchase_record_text_tertiary,
            )
            "refunded" -> StatusBadgeStyle(
                R.string.tv_leader_member_refunded,
                R.drawable.bg_purchase_record_status_neutral,
                R.color.purchase_record_text_tertiary,
            )
            else -> StatusBadgeStyle(
                R.string.tv_purchase_status_expired,
                R.drawable.bg_purchase_record_status_neutral,
                R.color.purchase_record_text_tertiary,
            )
        }
        view.visible()
        view.setText(badge.textRes)
        view.setBackgroundResource(badge.bgRes)
        view.setTextColor(context.getColor(badge.textColorRes))
    }

    /**
     * Leader-mode group orders are checked before plain group orders, since both have isGroupOrder
     * set; for example, groupMode "Leader" gives the leader label. Non-group orders are shared
     * when productType is "shared" in any case. Otherwise they are private IDC, with ipType in the
     * text.
     */
    private fun resolveOrderTypeLabel(context: Context, item: PintuanOrderItem): String {
        return when {
            item.isGroupOrder && item.detail.groupMode.equals("leader", ignoreCase = true) ->
                context.getString(R.string.tv_purchase_order_type_leader_group)
            item.isGroupOrder -> context.getString(R.string.tv_purchase_order_type_group)
            item.productType.equals("shared", true) ->
                context.getString(R.string.tv_purchase_order_type_shared)
            else -> context.getString(R.string.tv_purchase_order_type_private_idc, item.detail.ipType)
        }
    }

    /**
     * Resource IDs for the badge's string, background drawable and text colour.
     */
    private data class StatusBadgeStyle(val textRes: Int, val bgRes: Int, val textColorRes: Int)

    companion object {
        /**
         * View type of the single empty-state row; record rows use 0.
         */
        private const val VIEW_TYPE_STATE = 1

        /** 共享的差异计算线程池，首次使用时创建。 */
        private fun sharedExecutor(): ExecutorService? {
            // The null check and creation run under the lock, so concurrent first calls make one
            // two-thread pool and later calls get that same pool.
            synchronized(DiffExecutorHolder.lock) {
                if (DiffExecutorHolder.executor == null) {
                    DiffExecutorHolder.executor = Executors.newFixedThreadPool(2)
                }
            }
            return DiffExecutorHolder.executor
        }
    }
}

/** The shared diff pool and the lock it is created under. */
private object DiffExecutorHolder {
    /**
     * Guards the one-time creation of executor in sharedExecutor.
     */
    val lock = Any()
    var executor: ExecutorService? = null
}

/** A group order's member progress (paid of all members); null when the order carries no count. */
private fun resolveMemberProgressForPurchaseRecord(item: PintuanOrderItem): PintuanOrderGroup? =
    item.group.takeIf { it.memberCount > 0 }

/** A row's "label value" text in the record's primary text colour. */
private fun setPurchaseRecordLabelValue(view: TextView, text: String, context: Context) {
    // Every label-value row gets the same primary text colour, whatever colour it had before.
    view.text = text
    view.setTextColor(context.getColor(R.color.purchase_record_text_primary))
}
