/*
 * Keeps the latest recorded copy of each order by order id, stamped with a counter that grows on
 * each record, and merge swaps those copies into a fresh list when they are newer than a given
 * version.
 */
package unnamed

import com.zalsavex.app.data.entity.PintuanOrderItem

/**
 * 订单列表版本快照存储
 */
class OrderSnapshotStore {

    /**
     * 订单快照数据类
     */
    data class Snapshot(
        val version: Long,
        val order: PintuanOrderItem,
    )

    private val snapshots = linkedMapOf<Long, Snapshot>()
    var version = 0L
        private set

    /**
     * Keeps list order and size; a snapshot of version 3 replaces the order when previousVersion
     * is 2, but not when it is 3.
     */
    fun merge(orders: List<PintuanOrderItem>, previousVersion: Long): List<PintuanOrderItem> {
        return orders.map { order ->
            val snapshot = snapshots[order.orderId]
                ?.takeIf { existing -> existing.version > previousVersion }
                ?.order
                ?: order
            snapshot
        }
    }

    fun record(order: PintuanOrderItem) {
        version += 1
        snapshots[order.orderId] = Snapshot(version = version, order = order)
    }

    fun contains(orderId: Long): Boolean {
        return snapshots.containsKey(orderId)
    }
}
