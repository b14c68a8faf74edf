/*
 * Accessibility delegate that reports an item's row position within a collection, discounting
 * earlier items of view type 2 or 3.
 */
package unnamed;

import android.view.View;

public final class SelectableItemAccessibilityDelegate extends c4 {
   public final int itemCount;
   public final a42 state;
   public final boolean hierarchical;

   public SelectableItemAccessibilityDelegate(a42 state, int itemCount, boolean hierarchical) {
      super();
      this.state = state;
      this.itemCount = itemCount;
      this.hierarchical = hierarchical;
   }

   @Override
   public final void d(View host, q4 info) {
      a.onInitializeAccessibilityNodeInfo(host, info.a);
      i42 presenter = this.state.d;
      // itemCount is used as this item's index: for 5, with type-2 items at indices 1 and 3, the
      // reported row is 3.
      int position = this.itemCount;

      // Items of view type 2 and 3 before this one do not count as rows.
      for (int i = 0; i < this.itemCount; i++) {
         if (presenter.g.getItemViewType(i) == 2 || presenter.g.getItemViewType(i) == 3) {
            position--;
         }
      }

      // p4.a receives the row, three 1s, hierarchical and the host's selected state.
      info.l(p4.a(position, 1, 1, 1, this.hierarchical, host.isSelected()));
   }
}
