/*
 * Holds a two-argument function and, in b(), runs it with the collector and continuation. If the
 * function returns the coroutine suspension marker, that marker is passed on; otherwise b()
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class b03 extends u {
    public final Function2 a;

    public b03(Function2 function) {
        this.a = function;
    }

    @Override
    public final Object b(xz2 collector, t continuation) {
        Object invoke = this.a.invoke(collector, continuation);
        if (invoke == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return invoke;
        }
        return Unit.INSTANCE;
    }
}
