/*
 * Sizes and places a sibling view below an AppBarLayout inside a CoordinatorLayout. m measures a
 * match_parent or wrap_content child against the parent's available height once findHeader finds a
 * header in the list parent.o(child) returns. y then lays the child out under the header's bottom,
 * shifts it up by an overlap derived from scrollRange and getOverlayRatio, and records
 * headerOffset. Subclasses supply findHeader and may override getOverlayRatio and getViewHeight to
 * change both passes.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.List;

public abstract class AppBarScrollingBehavior extends gw3 {
   /**
    * Scratch rects reused by y for the available area and the gravity result, so a layout pass
    * allocates no new rects.
    */
   public final Rect childRect = new Rect();
   public final Rect outRect = new Rect();
   /**
    * Read only in y; when it is zero the child gets no upward overlap.
    */
   public int scrollRange;
   /**
    * Gap from the header's bottom to the child's top before the overlap shift, recomputed on each
    * y.
    */
   public int headerOffset;

   public AppBarScrollingBehavior() {
      super();
      this.headerOffset = 0;
   }

   public float getOverlayRatio(View header) {
      return 1.0F;
   }

   public int getViewHeight(View header) {
      return header.getMeasuredHeight();
   }

   /**
    * Measures only match_parent (-1) or wrap_content (-2) children that have a header; returning
    * false leaves every other child to the parent's own measuring.
    */
   @Override
   public final boolean m(CoordinatorLayout parent, View child, int parentWidthSpec, int widthUsed, int parentHeightSpec) {
      int childHeight = child.getLayoutParams().height;
      if (childHeight == -1 || childHeight == -2) {
         AppBarLayout header = this.findHeader(parent.o(child));
         if (header != null) {
            int availableHeight = View.MeasureSpec.getSize(parentHeightSpec);
            // A size of 0, as an UNSPECIFIED spec gives, falls back to the parent's current
            // height.
            if (availableHeight > 0) {
               if (header.getFitsSystemWindows()) {
                  u24 insets = parent.getLastWindowInsets();
                  if (insets != null) {
                     availableHeight += insets.d() + insets.a();
                  }
               }
            } else {
               availableHeight = parent.getHeight();
            }

            int height = this.getViewHeight(header);
            int headerHeight = header.getMeasuredHeight();
            // SearchBar's behavior keeps the header height in the spec and shifts the child up by
            // it, while others subtract it. With the default getViewHeight, header 150 and
            // available 800, SearchBar's child gets 950 with translation -150 and any other gets
            // 150 - 150 + 800 = 800.
            if (this instanceof SearchBar.ScrollingViewBehavior) {
               child.setTranslationY((float)(-headerHeight));
            } else {
               child.setTranslationY(0.0F);
               height -= headerHeight;
            }

            int specMode;
            // match_parent becomes EXACTLY (1073741824); wrap_content becomes AT_MOST
            // (Integer.MIN_VALUE).
            if (childHeight == -1) {
               specMode = 1073741824;
            } else {
               specMode = Integer.MIN_VALUE;
            }

            parent.x(parentWidthSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(height + availableHeight, specMode), child);
            return true;
         }
      }

      return false;
   }

   @Override
   public final void y(CoordinatorLayout parent, View child, int layoutDirection) {
      View header = this.findHeader(parent.o(child));
      if (header != null) {
         androidx.coordinatorlayout.widget.c params = (androidx.coordinatorlayout.widget.c)child.getLayoutParams();
         int paddingLeft = parent.getPaddingLeft();
         int leftMargin = params.leftMargin;
         int headerBottom = header.getBottom();
         int topMargin = params.topMargin;
         int right = parent.getWidth() - parent.getPaddingRight();
         int rightMargin = params.rightMargin;
         int parentHeight = parent.getHeight();
         // The rect extends header.getBottom() past the padded parent bottom: height 1000, header
         // bottom 200 and padding 0 give bottom 1200.
         int bottom = parentHeight + header.getBottom() - parent.getPaddingBottom();
         int bottomMargin = params.bottomMargin;
         Rect available = this.childRect;
         available.set(paddingLeft + leftMargin, headerBottom + topMargin, right - rightMargin, bottom - bottomMargin);
         u24 insets = parent.getLastWindowInsets();
         // Horizontal insets are applied only when the parent fits system windows and the child
         // does not.
         if (insets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
            int left = available.left;
            available.left = insets.b() + left;
            available.right -= insets.c();
         }

         int gravity = params.c;
         int resolvedGravity = gravity;
         // A gravity of 0 defaults to top|start (8388659).
         if (gravity == 0) {
            resolvedGravity = 8388659;
         }

         int measuredWidth = child.getMeasuredWidth();
         int measuredHeight = child.getMeasuredHeight();
         Rect out = this.outRect;
         Gravity.apply(resolvedGravity, measuredWidth, measuredHeight, available, out, layoutDirection);
         int overlap;
         // The overlap is vf2.n of ratio × scrollRange with bounds 0 and scrollRange; the default
         // ratio 1.0 with range 120 passes 120.
         if (this.scrollRange != 0) {
            float ratio = this.getOverlayRatio(header);
            int range = this.scrollRange;
            overlap = vf2.n((int)(ratio * range), 0, range);
         } else {
            overlap = 0;
         }

         child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
         // Taken from out.top before the overlap shift, so with top gravity it equals
         // params.topMargin.
         this.headerOffset = out.top - header.getBottom();
      } else {
         // Without a header, the parent's w lays the child out and headerOffset goes back to 0.
         parent.w(child, layoutDirection);
         this.headerOffset = 0;
      }

   }

   /**
    * The mode argument is ignored and super receives 0.
    */
   public AppBarScrollingBehavior(int mode) {
      super(0);
   }

   public abstract AppBarLayout findHeader(List dependencies);
}
