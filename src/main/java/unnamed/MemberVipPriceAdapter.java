/*
 * Binds VIP price items in a list with a single selection, tracked by item id. Items whose id
 * starts with "private_" also show a quantity stepper. The quantity is shared by all rows and kept
 * within 1..50. updateSelected and bindPrivateQuantity change state and rebind every row. The
 * stepper's buttons call stepQuantity, which rebinds the rows and reports the new quantity to the
 * listener.
 */
package unnamed;

import android.text.TextUtils;
import androidx.core.math.MathUtils;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;
import com.zalsavex.app.data.entity.MemberVipPriceItem;

import java.util.Iterator;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MemberVipPriceAdapter extends ListAdapterKt {
    /**
     * Receives the new quantity after each accepted step; no call is made when none is set.
     */
    public Function1 quantityListener;
    /**
     * Id of the selected item; null means nothing is selected.
     */
    public String selectedId;
    /**
     * Shared by every private row; it starts at 1 and stays within 1..50 through clamping.
     */
    public int quantity = 1;

    static {
        new Companion(null);
    }

    public MemberVipPriceAdapter() {
    }

    /**
     * Clamps the starting quantity, so 0 becomes 1 and 80 becomes 50. A null listener throws.
     */
    public final void bindPrivateQuantity(int i, Function1 function1) {
        function1.getClass();
        this.quantity = MathUtils.clamp(i, 1, 50);
        this.quantityListener = function1;
        notifyDataSetChanged();
    }

    /**
     * Searches the items in order for the first id equal to selectedId and returns null when none
     * matches.
     */
    public final MemberVipPriceItem getSelectedItem() {
        Object obj;
        Iterator it = getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((MemberVipPriceItem) obj).getId(), this.selectedId)) {
                break;
            }
        }
        return (MemberVipPriceItem) obj;
    }

    public final boolean hasSelection() {
        return this.selectedId != null;
    }

    /**
     * A null item leaves the holder as it was. Otherwise every view is set from the item, so a
     * recycled holder carries nothing over from its previous item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        int i2;
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        MemberVipPriceItem memberVipPriceItem = (MemberVipPriceItem) obj;
        itemViewHolder.getClass();
        if (memberVipPriceItem == null) {
            return;
        }
        boolean equal = Intrinsics.areEqual(memberVipPriceItem.getId(), this.selectedId);
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        ViewGroup.LayoutParams layoutParams = itemViewHolder.itemView.getLayoutParams();
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            marginLayoutParams = (RecyclerView.LayoutParams) layoutParams;
        }
        if (marginLayoutParams != null) {
            int dimensionPixelSize = itemViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_10);
            // The last row gets no bottom gap, and every other row gets dp_10. This replaces the
            // margin set when the holder was created.
            if (i == getItemCount() - 1) {
                i2 = 0;
            } else {
                i2 = dimensionPixelSize;
            }
            marginLayoutParams.bottomMargin = i2;
            itemViewHolder.itemView.setLayoutParams(marginLayoutParams);
        }
        // Selection is mirrored on the row, the radio button and the total text, so all three
        // change together.
        itemViewHolder.itemView.setSelected(equal);
        CompoundButton compoundButton = (CompoundButton) itemViewHolder.findViewById(R.id.rbSelected);
        compoundButton.setChecked(equal);
        ((TextView) itemViewHolder.findViewById(R.id.tvTitle)).setText(memberVipPriceItem.getTitle());
        TextView textView = (TextView) itemViewHolder.findViewById(R.id.tvDescription);
        String description = memberVipPriceItem.getDescription();
        // The description view is shown only when the description is non-empty, and text is set
        // only then.
        textView.setVisibility(TextUtils.isEmpty(description) ^ true ? 0 : 8);
        if (!TextUtils.isEmpty(description)) {
            textView.setText(description);
        }
        ((TextView) itemViewHolder.findViewById(R.id.tvPrice)).setText(memberVipPriceItem.getPricePerMonth());
        TextView textView2 = (TextView) itemViewHolder.findViewById(R.id.tvPerMonth);
        ViewUtils2.visibleInvisible(textView2, memberVipPriceItem.getPriceUnitRes() != null);
        Number priceUnitRes = memberVipPriceItem.getPriceUnitRes();
        // The unit text is set only when a resource id exists; its visibility is handled just
        // above.
        if (priceUnitRes != null) {
            textView2.setText(priceUnitRes.intValue());
        }
        TextView textView3 = (TextView) itemViewHolder.findViewById(R.id.tvTotal);
        textView3.setText(memberVipPriceItem.getTotalPriceText());
        textView3.setSelected(equal);
        String id = memberVipPriceItem.getId();
        // Only ids with the "private_" prefix show the quantity controls and divider.
        boolean startsWith = StringsKt.startsWith(id, "private_", false);
        itemViewHolder.findViewById(R.id.quantityContainer).setVisibility(startsWith ? 0 : 8);
        itemViewHolder.findViewById(R.id.quantityDivider).setVisibility(startsWith ? 0 : 8);
        if (startsWith) {
            ((TextView) itemViewHolder.findViewById(R.id.tvQuantity)).setText(String.valueOf(this.quantity));
            int i3 = R.id.btnQuantityDecrease;
            // Decrease is enabled only above 1 and increase only below 50. A disabled button is
            // dimmed to 0.45 alpha.
            boolean z = this.quantity > 1;
            View findViewById = itemViewHolder.findViewById(i3);
            findViewById.setEnabled(z);
            findViewById.setAlpha(z ? 1.0f : 0.45f);
            // Clicks pass through acceptClick before stepping, and listeners are set again on
            // every bind.
            findViewById.setOnClickListener(v -> {
                if (ViewVisibilityUtilsKt.acceptClick(v, 300L)) stepQuantity(-1);
            });
            int i4 = R.id.btnQuantityIncrease;
            boolean z2 = this.quantity < 50;
            View findViewById2 = itemViewHolder.findViewById(i4);
            findViewById2.setEnabled(z2);
            findViewById2.setAlpha(z2 ? 1.0f : 0.45f);
            findViewById2.setOnClickListener(v -> {
                if (ViewVisibilityUtilsKt.acceptClick(v, 300L)) stepQuantity(1);
            });
        }
        TextView textView4 = (TextView) itemViewHolder.findViewById(R.id.tvDiscountBadge);
        // The discount badge is shown only for a non-empty label.
        textView4.setVisibility(!TextUtils.isEmpty(memberVipPriceItem.getDiscountLabel()) ? 0 : 8);
        textView4.setText(memberVipPriceItem.getDiscountLabel());
        TextView textView5 = (TextView) itemViewHolder.findViewById(R.id.tvOriginalPrice);
        textView5.setVisibility(memberVipPriceItem.getShowOriginPrice() ? 0 : 8);
        if (memberVipPriceItem.getShowOriginPrice()) {
            double originPrice = memberVipPriceItem.getOriginPrice();
            // A whole price is shown without decimals: 30.0 becomes "30", and 29.9 stays "29.9".
            textView5.setText(itemViewHolder.itemView.getContext().getString(R.string.tv_leader_original_price, originPrice % 1.0d == 0.0d ? String.valueOf((int) originPrice) : String.valueOf(originPrice)));
        }
    }

    /**
     * Rows fill the parent width and wrap their height. The bottom margin set here is replaced on
     * bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        context.getClass();
        parent.getClass();
        ItemViewHolder itemViewHolder = new ItemViewHolder(parent, R.layout.item_member_vip);
        ViewGroup.MarginLayoutParams marginLayoutParams = new RecyclerView.LayoutParams(-1, -2);
        marginLayoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        itemViewHolder.itemView.setLayoutParams(marginLayoutParams);
        // Strike through the original price.
        ((TextView) itemViewHolder.findViewById(R.id.tvOriginalPrice)).setPaintFlags(((TextView) itemViewHolder.findViewById(R.id.tvOriginalPrice)).getPaintFlags() | 16);
        return itemViewHolder;
    }

    /** One step down (-1) or up (+1) within 1..50; the new quantity goes to the quantity listener. */
    private void stepQuantity(int delta) {
        // At a bound the clamp gives back the current value, so nothing is rebound or reported.
        // For example, 50 plus 1 clamps to 50 and returns early.
        int next = MathUtils.clamp(this.quantity + delta, 1, 50);
        if (next == this.quantity) {
            return;
        }
        this.quantity = next;
        // The rows are rebound before the listener runs, so the stepper shows the new value.
        notifyDataSetChanged();
        Function1 listener = this.quantityListener;
        if (listener != null) {
            listener.invoke(next);
        }
    }

    /**
     * A null id throws. Every row is rebound so the old selection clears.
     */
    public final void updateSelected(String str) {
        str.getClass();
        this.selectedId = str;
        notifyDataSetChanged();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
