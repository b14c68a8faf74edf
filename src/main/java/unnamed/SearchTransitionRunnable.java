/*
 * Action that finishes a SearchView transition on its x33 owner: mode 0 runs the show path and
 * every other mode runs the hide path. Both paths pass the visibility flag to owner.u.c, set the
 * final transition state and may clear owner.o. Hiding also hides owner.d and can clear focus from
 * owner.k.
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class SearchTransitionRunnable {
   public final ta listener;
   public final x33 owner;
   public final int mode;

   private void runShowTransition() {
      x33 helper = this.owner;
      ta  currentListener = this.listener;

      helper.u.c(true);
      SearchView searchView = helper.a;
      if (!searchView.g()) {
         searchView.i();
      }

      searchView.setTransitionState(p33.SHOWN);
      // owner.o is cleared only if it still holds this action's listener, so a listener stored
      // after this action was created is left in place.
      if (helper.o == currentListener) {
         helper.o = null;
      }
   }

   private void runHideTransition() {
      x33 helper = this.owner;
      ta  currentListener = this.listener;

      helper.u.c(false);
      // 8 is View.GONE, so owner.d is hidden and takes no layout space.
      helper.d.setVisibility(8);
      SearchView searchView = helper.a;
      if (!searchView.g()) {
         helper.k.clearFocus();
      }

      // Set after the views are updated, so a state change seen from outside comes after those
      // updates.
      searchView.setTransitionState(p33.HIDDEN);
      if (helper.o == currentListener) {
         helper.o = null;
      }
   }

   public SearchTransitionRunnable(x33 owner, ta  listener, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.listener = listener;
   }

   public final void run() {
      switch(this.mode)
      {
         case 0 : runShowTransition(); break;
         default: this.runHideTransition(); break;
      }
   }
}
