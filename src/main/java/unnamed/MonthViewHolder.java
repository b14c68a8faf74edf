/*
 * Recycler view holder for one calendar month. It finds the month title and the day grid in the
 * given layout, and the title can be hidden.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendarGridView;

import java.util.WeakHashMap;

public final class MonthViewHolder extends RecyclerView.ViewHolder {
   public final MaterialCalendarGridView gridView;
   public final TextView titleView;

   public MonthViewHolder(LinearLayout layout, boolean showTitle) {
      super(layout);
      this.titleView = (TextView)layout.findViewById(R.id.month_title);
      WeakHashMap viewMap = ViewCompatHelper.viewMap;
      // Mark the month title as an accessibility heading.
      new AccessibilityViewProperty(androidx.core.R.id.tag_accessibility_heading, Boolean.class, 0, 28, 3).set(this.titleView, Boolean.TRUE);
      this.gridView = (MaterialCalendarGridView)layout.findViewById(R.id.month_grid);
      // Visibility 8 is View.GONE, so a hidden title takes up no space in the layout.
      if (!showTitle) {
         this.titleView.setVisibility(8);
      }
   }
}
