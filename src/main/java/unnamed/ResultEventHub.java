package unnamed;

public final class ResultEventHub {
   public static final ResultEventHub instance;
   public static final qc3 state;
   public static final StateFlow2 results;

   static {
      ResultEventHub hub = new ResultEventHub();
      instance = hub;
      state = ca4.a(null);
      results = new StateFlow2(state);
   }

   /**
    * Writes back null, the same value the state holds before any post.
    */
   public final void consume() {
      state.g(null);
   }

   public final FlowSource getResults() {
      return results;
   }

   public final void post(int value) {
      Integer boxed = value;
      qc3 current = state;
      current.h(null, boxed);
   }
}
