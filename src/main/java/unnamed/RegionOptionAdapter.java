package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavex.app.R;

public final class RegionOptionAdapter extends ListAdapterKt {
      @Override
      public void onBindViewHolder(androidx.recyclerview.widget.p0 holder, int position, Object item) {
         ar2 viewHolder = (ar2)holder;
         GroupRegionOption option = (GroupRegionOption)item;
         String label;
         TextView regionName = (TextView)viewHolder.a(R.id.tvRegionName);
         if (option != null) {
            label = option.getLabel();
         } else {
            label = null;
         }

         if (label == null) {
            label = "";
         }

         regionName.setText(label);

      }

      @Override
      public androidx.recyclerview.widget.p0 onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
         // Every view type uses item_group_region_option.
         return new ar2(parent, R.layout.item_group_region_option);
      }
}
