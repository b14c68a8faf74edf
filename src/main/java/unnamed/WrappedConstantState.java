/*
 * Serves as the ConstantState for several drawable types, deciding on each call, by kind, which
 * type state is cast to. The resource-taking newDrawable overloads special-case only some kinds
 * and defer the rest to the platform defaults, which fall back to the overload with fewer
 * arguments.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

// Kind 0 wraps another ConstantState, kind 1 hands out one shared drawable, other kinds build a new drawable from this state.
public final class WrappedConstantState extends Drawable.ConstantState {
   public final int kind;
   /**
    * state must be a Drawable.ConstantState for kind 0 and a SharedDrawable for kind 1, or the
    * casts below throw ClassCastException.
    */
   public final Object state;

   public WrappedConstantState(SharedDrawable drawable) {
      this.kind = 1;
      this.state = drawable;
   }

   public WrappedConstantState(int kind, Object state) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public boolean canApplyTheme() {
      // Only kind 0 reports the wrapped state's theme support.
      switch(this.kind) {
      case 0:
         return ((Drawable.ConstantState)this.state).canApplyTheme();
      default:
         return super.canApplyTheme();
      }
   }

   @Override
   public final int getChangingConfigurations() {
      // Only kind 0 reports changing configurations, and every other kind reports none.
      switch(this.kind) {
      case 0:
         return ((Drawable.ConstantState)this.state).getChangingConfigurations();
      case 1:
         return 0;
      default:
         return 0;
      }
   }

   @Override
   public final Drawable newDrawable() {
      switch(this.kind) {
      case 0: {
         // The fresh drawable is registered with the wrapper's callback object, so its callback
         // calls go to the wrapper.
         DelegatingDrawable wrapper = new DelegatingDrawable(null);
         Drawable drawable = ((Drawable.ConstantState)this.state).newDrawable();
         wrapper.delegateDrawable = drawable;
         drawable.setCallback(wrapper.callback);
         return wrapper;
      }
      case 1:
         // The same instance is returned every time, so any change made through one user is
         // visible to all.
         return (SharedDrawable)this.state;
      default:
         return new StateBackedDrawable(this);
      }
   }

   @Override
   public Drawable newDrawable(Resources resources) {
      switch(this.kind) {
      case 0: {
         DelegatingDrawable wrapper = new DelegatingDrawable(null);
         Drawable drawable = ((Drawable.ConstantState)this.state).newDrawable(resources);
         wrapper.delegateDrawable = drawable;
         drawable.setCallback(wrapper.callback);
         return wrapper;
      }
      // Kind 1 reaches the default and therefore the shared instance, and kinds above 2 reach
      // newDrawable(), which also builds a StateBackedDrawable.
      case 2:
         return new StateBackedDrawable(this);
      default:
         return super.newDrawable(resources);
      }
   }

   @Override
   public Drawable newDrawable(Resources resources, Resources.Theme theme) {
      switch(this.kind) {
      case 0: {
         DelegatingDrawable wrapper = new DelegatingDrawable(null);
         Drawable drawable = ((Drawable.ConstantState)this.state).newDrawable(resources, theme);
         wrapper.delegateDrawable = drawable;
         drawable.setCallback(wrapper.callback);
         return wrapper;
      }
      // Kinds other than 0 defer to newDrawable(resources), and the theme is ignored.
      default:
         return super.newDrawable(resources, theme);
      }
   }
}
