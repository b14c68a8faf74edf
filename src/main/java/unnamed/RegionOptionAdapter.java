/*
 * List adapter that shows each PurchaseRegionOption's label in a row inflated from
 * item_group_region_option. A null item and a null label are both shown as empty text.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavex.app.R;

public final class RegionOptionAdapter extends ListAdapterKt {
      @Override
      public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position, Object item) {
         ItemViewHolder viewHolder = (ItemViewHolder)holder;
         PurchaseRegionOption option = (PurchaseRegionOption)item;
         String label;
         TextView regionName = (TextView)viewHolder.getView(R.id.tvRegionName);
         if (option != null) {
            label = option.getLabel();
         } else {
            label = null;
         }

         // Both null cases end up as "", so every bind writes the row's text and replaces whatever
         // a recycled holder showed before.
         if (label == null) {
            label = "";
         }

         regionName.setText(label);

      }

      @Override
      public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
         // Each holder is built only from parent and the layout id; context and viewType are not
         // used.
         return new ItemViewHolder(parent, R.layout.item_group_region_option);
      }
}
