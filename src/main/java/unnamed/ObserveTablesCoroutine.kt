/*
 * A coroutine emits a set of table names and then walks the observers held by `this$0`. Label 0
 * builds the set and emits it through `this$0`.h. If the emit suspends, the set is kept in L$0 so
 * that label 1 can restore it on resume. After that, the observer values are read under a lock and
 * checked one by one.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Emits the given table names and then takes a snapshot of the registered observers. */
class ObserveTablesCoroutine(
    @JvmField val `$tables`: Array<String>,
    @JvmField val `this$0`: f22,
    completion: b30?
) : pf3(2, completion), sw0 {
    @JvmField var `L$0`: Any? = null
    @JvmField var label = 0

    override fun create(value: Any?, completion: b30): b30 =
        ObserveTablesCoroutine(`$tables`, `this$0`, completion)

    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as y30, o1 as b30) as ObserveTablesCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        val tableSet: Set<String>
        when (label) {
            0 -> {
                i8.F(o)
                // Duplicate table names in the array collapse into one entry of the set.
                tableSet = setOf(*`$tables`)
                val flow = `this$0`.h
                `L$0` = tableSet
                label = 1
                if (flow.emit(tableSet, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                tableSet = `L$0` as Set<String>
                i8.F(o)
            }
            else -> {
                vr.j("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val observers = `this$0`.b
        val lock = observers.e
        // The lock covers only the read of the values. The finally block releases it even if that
        // read throws.
        lock.lock()
        val xdList = try {
            tx.M(observers.d.values)
        } finally {
            lock.unlock()
        }
        // Each entry must be an xd2 whose a is non-null. The !! throws NullPointerException on the
        // first null.
        for (observer in xdList) {
            (observer as xd2).a!!
        }
        return Unit
    }
}
