package unnamed;

public final class z60 implements cf {
   public SavedStateHandleStore stateHandle;
   public xv3 lifecycleOwner;
   public final AppComponent parentComponent;
   public final RetainedGraph activityComponent;

   public z60(AppComponent parentComponent, RetainedGraph activityComponent) {
      super();
      this.parentComponent = parentComponent;
      this.activityComponent = activityComponent;
   }

   /**
    * Both fields are checked with ObjectEquality.e. lifecycleOwner is checked but not passed to
    * ViewModelGraph.
    */
   @Override
   public df build() {
      ObjectEquality.e(SavedStateHandleStore.class, this.stateHandle);
      ObjectEquality.e(xv3.class, this.lifecycleOwner);
      return new ViewModelGraph(this.parentComponent, this.activityComponent, this.stateHandle);
   }

   @Override
   public z60 savedStateHandle(SavedStateHandleStore stateHandle) {
      // getClass() throws NullPointerException on a null argument.
      stateHandle.getClass();
      this.stateHandle = stateHandle;
      return this;
   }

   @Override
   public z60 viewModelLifecycle(xv3 lifecycleOwner) {
      lifecycleOwner.getClass();
      this.lifecycleOwner = lifecycleOwner;
      return this;
   }
}
