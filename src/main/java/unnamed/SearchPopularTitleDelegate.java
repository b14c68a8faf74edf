/*
 * Adapter delegate for the popular title row in search results: it inflates
 * item_search_popular_title into an ItemViewHolder, makes the row span the full width, and does
 * nothing with the item when binding. The lifecycle callbacks only null-check their holder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.search.SearchListItem;

import java.util.List;

public final class SearchPopularTitleDelegate implements AdapterDelegate {
    @Override
    public boolean isFullSpanItem(int viewType) {
        // True for every view type, so in a spanned layout this row always takes the full width.
        return true;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
        // The generic entry casts to the concrete types; any other holder or item type throws
        // ClassCastException.
        onBind((ItemViewHolder) holder, position, (SearchListItem) item);
    }

    @Override
    public ItemViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        // The getClass calls serve as null checks and throw NullPointerException on null
        // arguments.
        context.getClass();
        parent.getClass();
        return new ItemViewHolder(parent, R.layout.item_search_popular_title);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        holder.getClass();
        // Returning false tells RecyclerView not to reuse a view whose recycling failed.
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

    public void onBind(ItemViewHolder holder, int position, SearchListItem item, List<? extends Object> payloads) {
        // Binding with payloads falls back to the AdapterDelegate default implementation.
        AdapterDelegate.super.onBind(holder, position, item, payloads);
    }

    public void onBind(ItemViewHolder holder, int position, SearchListItem item) {
        // Only null-checks the holder; the row keeps the layout just as it was inflated.
        holder.getClass();
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object item, List payloads) {
        onBind((ItemViewHolder) holder, position, (SearchListItem) item, payloads);
    }
}
