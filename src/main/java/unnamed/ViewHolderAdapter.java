/*
 * Item listener that hands holder creation to one BiInvoker and binding to another. It returns
 * false for full-span layout and for holders that failed to recycle.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderAdapter extends MultiItemAdapter.ItemListener {
   public final BiInvoker createHolder;
   public final BiInvoker bindHolder;

   public ViewHolderAdapter(BiInvoker createHolder, BiInvoker bindHolder) {
      this.createHolder = createHolder;
      this.bindHolder = bindHolder;
   }

   @Override
   public boolean isFullSpanItem(int viewType) {
      return false;
   }

   public void onBind(RecyclerView.ViewHolder holder, int position, RankedItem item) {
      holder.getClass();
      // The position is not passed on; bindHolder gets only the holder and the item.
      this.bindHolder.invoke(holder, item);
   }

   @Override
   public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
      context.getClass();
      parent.getClass();
      // viewType is ignored, so every view type gets whatever createHolder builds from the context
      // and parent.
      return (RecyclerView.ViewHolder)this.createHolder.invoke(context, parent);
   }

   @Override
   public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
      holder.getClass();
      return false;
   }

   @Override
   public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      holder.getClass();
   }

   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      holder.getClass();
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder holder) {
      holder.getClass();
   }

   @Override
   public void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
      // This untyped entry point casts the item to RankedItem, so any other type fails with
      // ClassCastException.
      this.onBind(holder, position, (RankedItem)item);
   }
}
