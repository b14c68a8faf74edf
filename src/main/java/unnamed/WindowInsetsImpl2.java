/*
 * Base window-insets implementation that wraps a u24 and answers every query with a default. The
 * three u24 getters return the wrapped object, the setters and view hooks do nothing, most Insets2
 * queries give Insets2.e, and inset returns CONSUMED. Gesture, mandatory-gesture and mandatory
 * insets all call getSystemWindowInsets, so overriding that one method changes all three. equals
 * and hashCode read the same overridable getters.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsImpl2 {
   /**
    * Computed once at class load by a getter chain that starts from a new WindowInsetsImplFactory,
    * and shared by every inset call.
    */
   public static final u24 CONSUMED = new WindowInsetsImplFactory().impl.getStableInsets().a.getInsetsCompat().a.getStableInsets().a.getSystemInsets();
   public final u24 insets;

   public WindowInsetsImpl2(u24 insets) {
      this.insets = insets;
   }

   public u24 getInsetsCompat() {
      return this.insets;
   }

   public u24 getStableInsets() {
      return this.insets;
   }

   public u24 getSystemInsets() {
      return this.insets;
   }

   public void onViewAttached(View view) {
   }

   public void onViewDetached(View view) {
   }

   public void clearState() {
   }

   public void setStableInsets(Insets2 stableInsets) {
   }

   public void setSystemWindowInsets(Insets2 systemWindowInsets) {
   }

   public void setRootWindowInsets(u24 rootInsets) {
   }

   public void applyInsets(u24 source) {
   }

   public void setDisplayCutout(qf0 cutout) {
   }

   public void setInsetsByType(Insets2[] insetsByType) {
   }

   public void setTypes(int types) {
   }

   public void setBoundingRects(Rect[][] rects) {
   }

   public void setOriginalBoundingRects(Rect[][] rects) {
   }

   /**
    * Returns CONSUMED whatever the four offsets are, even all zero.
    */
   public u24 inset(int left, int top, int right, int bottom) {
      return CONSUMED;
   }

   public boolean isRound() {
      return false;
   }

   public boolean isConsumed() {
      return false;
   }

   /**
    * Every type is reported visible.
    */
   public boolean isVisible(int type) {
      return true;
   }

   public Insets2 getInsetsForType(int type) {
      return Insets2.e;
   }

   public Insets2 getMaxInsetsIme(int type) {
      // Any type with bit 8 set goes to the error helper. For example, type 9 (8 | 1) does, while
      // type 7 returns Insets2.e.
      if ((type & 8) == 0) {
         return Insets2.e;
      } else {
         ThrowHelper2.throwIllegalArgument("Unable to query the maximum insets for IME");
         // Reached only if the helper returns instead of throwing.
         return null;
      }
   }

   /**
    * Follows getSystemWindowInsets, so a subclass override of that method also changes this
    * result.
    */
   public Insets2 getSystemGestureInsets() {
      return this.getSystemWindowInsets();
   }

   public Insets2 getTappableElementInsets() {
      return Insets2.e;
   }

   public Insets2 getMandatorySystemGestureInsets() {
      return this.getSystemWindowInsets();
   }

   public Insets2 getSystemWindowInsets() {
      return Insets2.e;
   }

   public Insets2 getMandatoryInsets() {
      return this.getSystemWindowInsets();
   }

   public of0 getDisplayCutout() {
      return null;
   }

   /**
    * EMPTY_LIST is a shared immutable list, so callers cannot add to it.
    */
   public List<Rect> getBoundingRects(int type) {
      return Collections.EMPTY_LIST;
   }

   public List<Rect> getSafeRects(int type) {
      return Collections.EMPTY_LIST;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WindowInsetsImpl2)) {
         return false;
      } else {
         WindowInsetsImpl2 that = (WindowInsetsImpl2)other;
         // Compares the same five values that hashCode uses; Objects.equals lets a null display
         // cutout match another null.
         return this.isConsumed() == that.isConsumed() && this.isRound() == that.isRound() && Objects.equals(this.getSystemWindowInsets(), that.getSystemWindowInsets()) && Objects.equals(this.getTappableElementInsets(), that.getTappableElementInsets()) && Objects.equals(this.getDisplayCutout(), that.getDisplayCutout());
      }
   }

   @Override
   public int hashCode() {
      // Built from the same five values as equals, so instances that are equal also have equal
      // hashes.
      return Objects.hash(this.isConsumed(), this.isRound(), this.getSystemWindowInsets(), this.getTappableElementInsets(), this.getDisplayCutout());
   }
}
