/*
 * Process-wide holder for a single pending int result, exposed as a read-only StateFlow. post
 * publishes a value and consume resets it to null. Because a StateFlow skips values equal to the
 * current one, posting the same int twice without consume in between emits only once.
 */
package unnamed;

public final class ResultEventHub {
   public static final ResultEventHub instance;
   public static final kotlinx.coroutines.flow.MutableStateFlow state;
   public static final kotlinx.coroutines.flow.StateFlow results;

   static {
      ResultEventHub hub = new ResultEventHub();
      instance = hub;
      // Starts as null, which is the same state consume restores.
      state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
      results = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
   }

   public final void consume() {
      state.setValue(null);
   }

   public final kotlinx.coroutines.flow.StateFlow getResults() {
      return results;
   }

   public final void post(int value) {
      Integer boxed = value;
      kotlinx.coroutines.flow.MutableStateFlow current = state;
      current.setValue(boxed);
   }
}
