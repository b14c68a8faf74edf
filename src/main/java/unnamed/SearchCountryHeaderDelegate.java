/*
 * Adapter delegate for a list row that shows a country header title. The generic RecyclerView
 * callbacks cast the holder and item and forward them to the typed onBind overloads. The payload
 * overload hands off to the interface's default onBind. The attach, detach and recycle hooks do
 * nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.search.SearchState;

import java.util.List;

public final class SearchCountryHeaderDelegate implements AdapterDelegate {
   @Override
   public boolean isFullSpanItem(int position) {
      // Returns true for every position.
      return true;
   }

   public void onBind(ItemViewHolder holder, int position, SearchState item) {
      SearchState.CountryHeaderState header;
      if (item instanceof SearchState.CountryHeaderState) {
         header = (SearchState.CountryHeaderState)item;
      } else {
         header = null;
      }

      // An item of any other type is ignored, so a reused row keeps its previous title.
      if (header == null) {
         return;
      }

      Context context = holder.itemView.getContext();
      String title;
      // Only this one fixed literal is formatted through a string resource, with the country
      // passed as its argument; any other country is shown as is.
      if (Intrinsics.areEqual(header.getCountry(), "游戏")) {
         title = context.getString(R.string.tv_hot_game_recommendation, header.getCountry());
      } else {
         title = header.getCountry();
      }

      ((TextView)holder.findView(R.id.tvCountryTitle)).setText(title);
   }

   @Override
   public ItemViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
      // Every viewType inflates the same header layout through ItemViewHolder.
      return new ItemViewHolder(parent, R.layout.item_search_country_header);
   }

   @Override
   public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
      // Returning false means a holder that fails to recycle is not reused.
      return false;
   }

   @Override
   public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
   }

   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder holder) {
   }

   @Override
   public void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
      // The casts require the adapter to route only ItemViewHolder and SearchState here; anything
      // else throws ClassCastException.
      onBind((ItemViewHolder)holder, position, (SearchState)item);
   }

   @Override
   public void onBind(RecyclerView.ViewHolder holder, int position, Object item, List payloads) {
      onBind((ItemViewHolder)holder, position, (SearchState)item, payloads);
   }

   public void onBind(ItemViewHolder holder, int position, SearchState item, List<? extends Object> payloads) {
      // Payloads are not inspected; the interface's default onBind receives them unchanged.
      AdapterDelegate.super.onBind(holder, position, item, payloads);
   }
}
