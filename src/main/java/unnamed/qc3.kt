/*
 * Holds one current value in a volatile field, which is read and written through the updater g,
 * with null stored as i8.e. h() swaps the value under the lock and then wakes every collector slot
 * outside it. It uses d as a sequence number that is odd while a wake-up pass runs. collect()
 * loops forever: it emits each new value, then parks on its slot until h() marks it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class qc3(initialState: Any) :
    o0<rc3>(),
    c32,
    fq0,
    ex0 {

    @Volatile
    private var `_state$volatile`: Any = initialState

    // Odd while h() is notifying the slots
    @JvmField
    var d: Int = 0

    /**
     * Returns this only when onBufferOverflow is DROP_OLDEST and capacity is 0, 1 or -2. For
     * example, capacity 3 goes to qp3.n.
     */
    override fun a(context: o30, capacity: Int, onBufferOverflow: ap): fq0 {
        if ((capacity < 0 || capacity >= 2) &&
            capacity != -2 ||
            onBufferOverflow != ap.DROP_OLDEST
        ) {
            return qp3.n(this, context, capacity, onBufferOverflow)
        }
        return this
    }

    override fun c(): rc3 = rc3()

    override fun d(): Array<rc3?> = arrayOfNulls(2)

    // i8.e stands in the state for a null value
    override val value: Any?
        get() {
            val v = g.get(this)
            return if (v === i8.e) null else v
        }

    /**
     * Never returns normally; the finally hands the slot back through e().
     */
    override suspend fun collect(collector: hq0<Any?>): Nothing {
        val slot = b()
        try {
            val collectorJob = coroutineContext[ue0.o] as ef1?
            var last: Any? = null
            while (true) {
                val current = g.get(this)
                if (collectorJob != null && !collectorJob.a()) {
                    throw collectorJob.J()
                }
                // Only the latest value is read, so a change from A to B and back to A before the
                // next read emits nothing.
                if (last == null || last != current) {
                    last = current
                    collector.emit(if (current === i8.e) null else current)
                }
                // Suspend until h() marks the slot pending, unless it already is
                if (slot.a.getAndSet(ca4.c)!! !== ca4.d) {
                    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                        val cont = ms<Unit>(1, me1.b(continuation))
                        cont.v()
                        // If the CAS fails, h() marked the slot between the two steps, so the
                        // continuation is resumed at once and the update is not missed.
                        if (!slot.a.compareAndSet(ca4.c, cont)) {
                            cont.resumeWith(Result.success(Unit))
                        }
                        cont.t()
                    }
                }
            }
        } finally {
            e(slot)
        }
    }

    override suspend fun emit(value: Any?) = g(value)

    /**
     * Mapping null to i8.e makes f(null, x) succeed only when the value is null, while h() treats
     * a null expectation as "no check".
     */
    fun f(expect: Any?, update: Any?): Boolean {
        val expected = expect ?: i8.e
        val newValue = update ?: i8.e
        return h(expected, newValue)
    }

    fun g(value: Any?) {
        h(null, value ?: i8.e)
    }

    fun h(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<rc3?>?
        synchronized(this) {
            val current = g.get(this)
            if (expectedState != null && current != expectedState) return false
            // An unchanged value wakes no one.
            if (current == newState) return true
            g.set(this, newState)
            curSequence = d
            // Another call is already notifying the slots; it will pick up this change
            if ((curSequence and 1) != 0) {
                // Adding 2 keeps d odd but changes it. For example, 3 becomes 5, so the running
                // pass sees a new number and scans again.
                d = curSequence + 2
                return true
            }
            curSequence++
            d = curSequence
            curSlots = a
        }
        while (true) {
            curSlots?.forEach { slot ->
                if (slot != null) {
                    val slotState = slot.a
                    while (true) {
                        val state = slotState.get()
                        // A slot at ca4.c becomes ca4.d. A parked continuation is reset to ca4.c
                        // and resumed.
                        if (state == null || state === ca4.d) break
                        if (state === ca4.c) {
                            if (slotState.compareAndSet(state, ca4.d)) break
                        } else if (slotState.compareAndSet(state, ca4.c)) {
                            (state as ms<Unit>).resumeWith(Result.success(Unit))
                            break
                        }
                    }
                }
            }
            synchronized(this) {
                // If d is unchanged, d becomes even and the pass ends; for example, 5 becomes 6.
                // Otherwise the pass repeats with the new d and slots.
                if (d == curSequence) {
                    d = curSequence + 1
                    return true
                }
                curSequence = d
                curSlots = a
            }
        }
    }

    companion object {
        @JvmField
        val g: AtomicReferenceFieldUpdater<qc3, Any> =
            AtomicReferenceFieldUpdater.newUpdater(qc3::class.java, Any::class.java, "_state\$volatile")
    }
}
