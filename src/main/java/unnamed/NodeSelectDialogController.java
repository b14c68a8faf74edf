/*
 * Sizes the node list inside a dialog so the whole dialog fits within a height cap. resize() sets
 * the cap. recalculate() measures the root with the list viewport at zero height to find the space
 * the other content uses, then gives the remainder to computeDesiredHeight. That method measures a
 * two-column grid row by row, with item heights cached per view type and width. Layout listeners
 * and contentChanged() mark state dirty and trigger another pass. Passes requested during a
 * RecyclerView layout are posted for later. close() detaches everything and stops further passes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.databinding.DialogNodeSelectBinding;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class NodeSelectDialogController {
   public final NodeSelectAdapter adapter;
   public final LinearLayoutCompat rootView;
   public final FrameLayout nodeListViewport;
   public final RecyclerView nodeList;
   public final List<View> layoutViews;
   public final Runnable layoutRunnable;
   public final View.OnLayoutChangeListener layoutChangeListener;
   /**
    * Measured item heights keyed "viewType:width", such as "2:540"; kept across passes and emptied
    * only by close().
    */
   public final LinkedHashMap<String, Object> cache;
   public int maxHeight;
   /**
    * Root width at the last completed pass; a different width forces a new pass even when nothing
    * is dirty.
    */
   public int lastWidth;
   /**
    * lastMeasuredWidth and lastHeightInput record the content size that produced gridHeight; the
    * grid is remeasured only when one of them changes or contentDirty is set.
    */
   public int lastMeasuredWidth;
   public int gridHeight;
   public int lastHeightInput;
   /**
    * contentDirty means the items changed, and heightDirty that the cap or a watched view's size
    * changed. recalculating blocks nested passes, and pendingRecalc blocks a second post.
    */
   public boolean contentDirty;
   public boolean heightDirty;
   public boolean recalculating;
   public boolean pendingRecalc;
   public boolean closed;

   public final int computeDesiredHeight(int availableHeight) {
      // An empty adapter needs no list space, so the viewport gets height 0 and no item is
      // measured.
      if (this.adapter.getItemCount() == 0) {
         return 0;
      } else {
         ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) this.nodeList.getLayoutParams();
         int verticalInsets = this.nodeListViewport.getPaddingTop() + this.nodeListViewport.getPaddingBottom() + margins.topMargin + margins.bottomMargin + this.nodeList.getPaddingTop() + this.nodeList.getPaddingBottom();
         int horizontalInsets = this.nodeListViewport.getPaddingLeft() + this.nodeListViewport.getPaddingRight() + margins.leftMargin + margins.rightMargin + this.nodeList.getPaddingLeft() + this.nodeList.getPaddingRight();
         int contentWidth = this.nodeListViewport.getMeasuredWidth() - horizontalInsets;
         if (contentWidth < 1) {
            contentWidth = 1;
         }

         int contentHeight = availableHeight - verticalInsets;
         if (contentHeight < 0) {
            contentHeight = 0;
         }

         // Example: availableHeight 500 and verticalInsets 24 give contentHeight 476; if neither
         // size nor content changed since the last call, the cached gridHeight is reused.
         if (this.contentDirty || contentWidth != this.lastMeasuredWidth || contentHeight != this.lastHeightInput) {
            this.gridHeight = measureNodeGridHeight(this.adapter.getItemCount(), contentHeight, contentWidth);
            this.lastMeasuredWidth = contentWidth;
            this.lastHeightInput = contentHeight;
            this.contentDirty = false;
         }

         int desiredHeight = this.gridHeight + verticalInsets;
         // Insets are added back and the result is capped: a 210 grid gives 234, while a grid
         // already capped at 476 gives 500, the whole available height.
         return desiredHeight > availableHeight ? availableHeight : desiredHeight;
      }
   }

   public final void close() {
      // Set first so that a listener or posted runnable firing during teardown finds the
      // controller closed and does nothing.
      this.closed = true;
      Iterator<View> iterator = this.layoutViews.iterator();

      while(iterator.hasNext()) {
         iterator.next().removeOnLayoutChangeListener(this.layoutChangeListener);
      }

      this.rootView.removeCallbacks(this.layoutRunnable);
      this.cache.clear();
   }

   public final void contentChanged() {
      this.contentDirty = true;
      this.recalculate();
   }

   public final boolean recalculate() {
      FrameLayout viewport = this.nodeListViewport;
      LinearLayoutCompat root = this.rootView;
      ViewGroup.LayoutParams rootParams = root.getLayoutParams();
      ViewGroup.MarginLayoutParams rootMargins;
      if (rootParams instanceof ViewGroup.MarginLayoutParams) {
         rootMargins = (ViewGroup.MarginLayoutParams) rootParams;
      } else {
         rootMargins = null;
      }

      // Prefer the laid-out width, then the measured width, then the screen width minus margins.
      int width = root.getResources().getDisplayMetrics().widthPixels - (rootMargins != null ? rootMargins.leftMargin : 0)
              - (rootMargins != null ? rootMargins.rightMargin : 0);
      int rootWidth = root.getWidth();
      if (rootWidth > 0) {
         width = rootWidth;
      } else {
         int measuredWidth = root.getMeasuredWidth();
         if (measuredWidth > 0) {
            width = measuredWidth;
         } else if (width < 1) {
            width = 1;
         }
      }

      // Nothing runs after close(), during a pass already in progress, or before resize() has set
      // a positive cap.
      if (!this.closed && !this.recalculating && this.maxHeight > 0) {
         RecyclerView list = this.nodeList;
         // While the list computes its layout, the pass is deferred: heightDirty makes the posted
         // run do the work, and pendingRecalc keeps at most one post outstanding.
         if (list.isComputingLayout() && !this.closed && !this.pendingRecalc) {
            this.heightDirty = true;
            this.pendingRecalc = true;
            root.post(this.layoutRunnable);
         }

         if (!list.isComputingLayout() && (this.contentDirty || this.heightDirty || width != this.lastWidth)) {
            this.recalculating = true;
            try {
               this.heightDirty = false;
               int availableHeight = this.maxHeight;
               ViewGroup.LayoutParams viewportParams = viewport.getLayoutParams();
               int savedHeight = viewportParams.height;
               int measuredHeight;

               try {
                  // With the viewport at height 0, the root's measured height is the space
                  // everything else needs; the finally block restores the original height even if
                  // measuring throws.
                  viewportParams.height = 0;
                  root.forceLayout();
                  root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.AT_MOST));
                  measuredHeight = root.getMeasuredHeight();
               } finally {
                  viewportParams.height = savedHeight;
               }

               // Example: a cap of 800 with 300 of other content leaves 500 for the list; if the
               // other content exceeds the cap, the list gets 0.
               int remaining = availableHeight - measuredHeight;
               int desiredHeight = this.computeDesiredHeight(remaining < 0 ? 0 : remaining);
               this.contentDirty = false;
               this.lastWidth = width;
               WindowHeightHelper.instance.setHeight(viewport, desiredHeight);
               root.forceLayout();
               // Remeasures with the viewport's new height, then requestLayout applies it in the
               // next layout pass.
               root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.AT_MOST));
               root.requestLayout();
            } finally {
               // Cleared in finally so an exception cannot leave every later pass blocked.
               this.recalculating = false;
            }

            return true;
         }
      }

      return false;
   }

   /**
    * The two-column grid's height for itemCount rows at contentWidth: full-span rows (headers) take
    * a row alone, node rows pair up and a row is as tall as its taller cell. Capped at maxHeight,
    * and measuring stops once the cap is reached.
    */
   private int measureNodeGridHeight(int itemCount, int maxHeight, int contentWidth) {
      int total = 0;
      int rowHeight = 0;
      int column = 0;
      // Example at contentWidth 600: a header measured at 600 is 40 tall and closes its row by
      // setting column to 2. Three node items at 300 wide, 80, 90 and 80 tall, form rows of 90 and
      // 80. The open last row is added after the loop, so total is 40 + 90 + 80 = 210. The loop
      // stops once total reaches the cap, leaving later items unmeasured.
      for (int position = 0; position < itemCount && total < maxHeight; position++) {
         boolean fullSpan = this.adapter.isFullSpanItem(position);
         if (fullSpan || column == 2) {
            total += rowHeight;
            rowHeight = 0;
            column = 0;
         }
         int width = fullSpan ? contentWidth : Math.max(1, contentWidth / 2);
         rowHeight = Math.max(rowHeight, measureItemHeight(position, width));
         column = fullSpan ? 2 : column + 1;
      }
      total += rowHeight;
      return Math.min(total, maxHeight);
   }

   /** One row's height with its margins at width; rows of one view type and width measure alike. */
   private int measureItemHeight(int position, int width) {
      int viewType = this.adapter.getItemViewType(position);
      String key = viewType + ":" + width;
      Object cached = this.cache.get(key);
      if (cached instanceof Integer) {
         return (Integer) cached;
      }
      // A fresh holder is created and bound only for measuring; it is never attached to the list.
      RecyclerView.ViewHolder holder = this.adapter.onCreateViewHolder(this.nodeList, viewType);
      this.adapter.onBindViewHolder(holder, position);
      View view = holder.itemView;
      view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      int height = view.getMeasuredHeight();
      if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
         ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
         height += params.topMargin + params.bottomMargin;
      }
      this.cache.put(key, height);
      return height;
   }

   public final void resize(int maxHeight) {
      if (this.maxHeight != maxHeight) {
         this.heightDirty = true;
      }

      if (maxHeight < 0) {
         maxHeight = 0;
      }

      this.maxHeight = maxHeight;
      this.recalculate();
   }

   public NodeSelectDialogController(DialogNodeSelectBinding binding, NodeSelectAdapter adapter) {

      this.adapter = adapter;
      this.rootView = binding.getRoot();
      this.nodeListViewport = binding.nodeListViewport;
      this.nodeList = binding.rvNodeList;
      this.cache = new LinkedHashMap<>();
      // Both flags start set and lastHeightInput starts at -1, so the first pass with a positive
      // cap always measures the grid.
      this.contentDirty = true;
      this.heightDirty = true;
      this.lastHeightInput = -1;
      // Posted while the list computes its layout: the deferred recalculation runs once.
      this.layoutRunnable = () -> {
         this.pendingRecalc = false;
         this.recalculate();
      };
      // The title and hint are watched through their parent containers, so a size change anywhere
      // in those blocks triggers a pass.
      View[] views = new View[]{
              this.nodeListViewport,
              (View) binding.tvGameTitle.getParent(),
              (View) binding.tvChannelHint.getParent()
      };
      this.layoutViews = java.util.Arrays.asList(views);
      // A size change of the viewport, title or hint block needs the list height worked out again.
      this.layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
         // Only size changes count; a view that moves without resizing triggers nothing.
         if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            this.heightDirty = true;
            this.recalculate();
         }
      };
      Iterator<View> iterator = this.layoutViews.iterator();

      while(iterator.hasNext()) {
         iterator.next().addOnLayoutChangeListener(this.layoutChangeListener);
      }

   }
}
