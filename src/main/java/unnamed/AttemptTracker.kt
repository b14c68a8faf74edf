/*
 * Tracks at most one payment attempt at a time as an immutable Attempt snapshot in current, which
 * each step replaces by copy. Callers begin an attempt, mark it dispatched with an order id, note
 * that the app was left, and then verify the return. After a failed verification they can verify
 * again, and they finish the attempt by id. Every method that takes an attemptId checks it against
 * current before changing anything.
 */
package unnamed

import unnamed.PaymentPhase as AttemptPhase

/**
 * Attempt 生命周期追踪器。
 *
 * 保证同一时刻最多存在一个 active attempt（attemptId）。
 * 状态推进均需通过 attemptId 校验。
 */
class AttemptTracker {

    /**
     * Immutable; orderId stays null until markDispatched, and leftApp only becomes true while
     * waiting for return.
     */
    data class Attempt(
        val id: Long,
        val orderId: Long?,
        val phase: AttemptPhase,
        val leftApp: Boolean
    )

    /**
     * Ids start at 1 and keep increasing across finish and reset, so a stale id from an earlier
     * attempt does not match a later one.
     */
    private var nextId = 1L
    var current: Attempt? = null
        private set

    /**
     * 创建新 attempt；若已有 active attempt 则拒绝并返回 null。
     */
    fun begin(): Long? {
        if (current != null) return null
        val id = nextId++
        current = Attempt(id = id, orderId = null, phase = AttemptPhase.PREPARING, leftApp = false)
        return id
    }

    /**
     * 绑定 orderId 并推进到 WAITING_FOR_RETURN 阶段。
     * 校验 attemptId 匹配且当前为 PREPARING 阶段。
     */
    fun markDispatched(attemptId: Long, orderId: Long): Boolean {
        val attempt = current ?: return false
        // A stale id, or a repeated dispatch whose phase is already past PREPARING, returns false
        // and leaves the state unchanged.
        if (attempt.id != attemptId || attempt.phase != AttemptPhase.PREPARING) return false
        current = attempt.copy(orderId = orderId, phase = AttemptPhase.WAITING_FOR_RETURN)
        return true
    }

    /**
     * 标记用户已离开 App（仅在 WAITING_FOR_RETURN 阶段生效）。
     */
    fun noteAppLeft() {
        val attempt = current ?: return
        if (attempt.phase == AttemptPhase.WAITING_FOR_RETURN) {
            current = attempt.copy(leftApp = true)
        }
    }

    /**
     * 推进到回跳校验阶段：需已离开 App 且处于 WAITING_FOR_RETURN，或上次校验失败。
     */
    fun beginVerification(attemptId: Long): Boolean {
        val attempt = current ?: return false
        if (attempt.id != attemptId) return false
        // Example: after dispatch and noteAppLeft the first call passes; after
        // markVerificationFailed another call moves back to VERIFYING_RETURN without needing
        // leftApp again.
        if (!((attempt.leftApp && attempt.phase == AttemptPhase.WAITING_FOR_RETURN) ||
                attempt.phase == AttemptPhase.VERIFICATION_FAILED)
        ) {
            return false
        }
        current = attempt.copy(phase = AttemptPhase.VERIFYING_RETURN)
        return true
    }

    /**
     * 标记回跳校验失败，允许下一次恢复重试。
     */
    fun markVerificationFailed(attemptId: Long): Boolean {
        val attempt = current ?: return false
        if (attempt.id != attemptId || attempt.phase != AttemptPhase.VERIFYING_RETURN) return false
        current = attempt.copy(phase = AttemptPhase.VERIFICATION_FAILED)
        return true
    }

    /**
     * 结束 attempt（释放锁）。
     */
    fun finish(attemptId: Long): Boolean {
        val attempt = current ?: return false
        if (attempt.id != attemptId) return false
        // Clears from any phase, so begin can then create the next attempt.
        current = null
        return true
    }

    /**
     * 校验指定 attemptId 是否为当前 active attempt。
     */
    fun isCurrentAttempt(attemptId: Long): Boolean =
        current != null && current!!.id == attemptId

    /**
     * 强制重置。
     */
    fun reset() {
        current = null
    }
}
