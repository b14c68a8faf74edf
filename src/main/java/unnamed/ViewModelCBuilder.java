/*
 * Collects the SavedStateHandle and ViewModelLifecycle for one view model component, then builds a
 * ViewModelGraph from them and the application and retained components given at construction. Both
 * setters must run before build.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelCBuilder implements ViewModelComponentBuilder {
   /**
    * Both fields stay null until their setters run; build rejects a null one.
    */
   public SavedStateHandle stateHandle;
   public ViewModelLifecycle lifecycleOwner;
   public final AppComponent parentComponent;
   public final RetainedComponentImpl activityComponent;

   public ViewModelCBuilder(AppComponent parentComponent, RetainedComponentImpl activityComponent) {
      super();
      this.parentComponent = parentComponent;
      this.activityComponent = activityComponent;
   }

   /**
    * Both fields are checked as builder requirements. lifecycleOwner is checked but not passed to
    * ViewModelGraph.
    */
   @Override
   public ViewModelGraph build() {
      // checkBuilderRequirement throws an IllegalStateException naming the class when its value is
      // still null.
      Preconditions.checkBuilderRequirement(this.stateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(this.lifecycleOwner, ViewModelLifecycle.class);
      return new ViewModelGraph(this.parentComponent, this.activityComponent, this.stateHandle);
   }

   @Override
   public ViewModelCBuilder savedStateHandle(SavedStateHandle stateHandle) {
      // getClass() throws NullPointerException on a null argument.
      stateHandle.getClass();
      this.stateHandle = stateHandle;
      // Returning this lets the setters chain before build.
      return this;
   }

   @Override
   public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycleOwner) {
      lifecycleOwner.getClass();
      this.lifecycleOwner = lifecycleOwner;
      return this;
   }
}
