/*
 * Flow collector that forwards each GameUiState to the fragment's render method. It also exposes
 * that method as a function reference through getFunctionDelegate. equals and hashCode are based
 * on that reference rather than on the collector instance.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class RenderFlowCollector implements FlowCollector, FunctionAdapter {
    public final GameFragment renderer;

    public RenderFlowCollector(GameFragment gameFragment) {
        this.renderer = gameFragment;
    }

    public final Object emit(GameUiState gameUiState, Continuation continuation) {
        GameFragment._access$render(this.renderer, gameUiState);
        return Unit.INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        // Only an object that is both a FlowCollector and a FunctionAdapter can be equal to this
        // one.
        if ((other instanceof FlowCollector) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final FunctionBase getFunctionDelegate() {
        // A new reference to render on the held fragment is built on every call, including each
        // equals and hashCode.
        return new FunctionReference(renderer, GameFragment.class, "render", "render(Lcom/zalsavex/app/ui/fragment/GameUiState;)V");
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return emit((GameUiState) value, continuation);
    }
}
