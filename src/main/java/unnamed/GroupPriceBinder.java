/*
 * Fills the group-purchase section of the member screen from the UI state: price, unit label, plan
 * title, original price and a dot-separated description. Each value has its own fallback chain,
 * ending in a placeholder string or empty text. So a missing selection or quote still sets text on
 * every view.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.zalsavex.app.R;
import com.zalsavex.app.data.entity.PurchaseEntryEntityKt;
import com.zalsavex.app.data.entity.PurchasePrice;
import com.zalsavex.app.data.entity.PurchaseProduct;
import com.zalsavex.app.data.entity.PurchaseQuote;
import com.zalsavex.app.databinding.FragmentMemberBinding;

import java.math.BigDecimal;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class GroupPriceBinder {
   public static final void _access$bindGroupPrice(FragmentMemberBinding binding, MemberUiState state) {
      PurchaseRegionSelection groupRegionSelection = state.getGroupRegionSelection();
      PurchaseQuote groupQuote = state.getGroupQuote();
      String deviceLimitText = null;
      BigDecimal payPrice;
      // The quote's pay price wins. The region selection's amount is used only when there is no
      // quote or the quote has no pay price.
      if (groupQuote == null || (payPrice = groupQuote.getPayPrice()) == null) {
         if (groupRegionSelection != null) {
            payPrice = groupRegionSelection.amount();
         } else {
            payPrice = null;
         }
      }

      PurchaseProduct product;
      int durationDays;
      if (groupRegionSelection != null && (product = groupRegionSelection.getProduct()) != null) {
         durationDays = product.getDurationDays();
      } else {
         // With no selected product the duration counts as 30 days, which chooses the per-month
         // unit below.
         durationDays = 30;
      }

      int visible = 0;
      // 1 means show the per-month label, either because no price is known or because the duration
      // is exactly 30 days. With a price and 90 days the unit is the days plural for 90; with a
      // price and 0 days it is empty.
      int showMonthlyUnit = payPrice != null && durationDays != 30 ? 0 : 1;
      TextView tvGroupPrice = binding.tvGroupPrice;
      String priceText;
      if (payPrice == null || (priceText = PurchaseEntryEntityKt.purchaseText(payPrice)) == null) {
         priceText = binding.getRoot().getContext().getString(R.string.purchase_price_placeholder);
         priceText.getClass();
      }

      tvGroupPrice.setText(priceText);
      TextView tvGroupPriceUnit = binding.tvGroupPriceUnit;
      String emptyText = "";
      tvGroupPriceUnit.setText(showMonthlyUnit != 0
            ? binding.getRoot().getContext().getString(R.string.tv_member_per_month)
            : durationDays > 0
            ? binding.getRoot().getContext().getResources()
            .getQuantityString(R.plurals.purchase_price_days, durationDays, Integer.valueOf(durationDays))
            : "");
      TextView tvGroupPriceTitle = binding.tvGroupPriceTitle;
      PurchaseProduct selectedProduct;
      String nodeTypeName;
      // The title is the selected product's node type name. Failing that, it is the groupTypes
      // entry at groupNodeTypeIndex, where getOrNull turns an out-of-range index into null, and
      // finally an empty string.
      if (groupRegionSelection == null || (selectedProduct = groupRegionSelection.getProduct()) == null
            || (nodeTypeName = selectedProduct.getNodeTypeName()) == null) {
         List<PurchaseProduct> groupTypes = state.groupTypes();
         PurchaseProduct typeProduct = (PurchaseProduct)CollectionsKt.getOrNull(groupTypes, state.getGroupNodeTypeIndex());
         if (typeProduct != null) {
            nodeTypeName = typeProduct.getNodeTypeName();
         } else {
            nodeTypeName = null;
         }

         if (nodeTypeName == null) {
            nodeTypeName = "";
         }
      }

      tvGroupPriceTitle.setText(nodeTypeName);
      PurchasePrice price;
      BigDecimal originPrice;
      // The original price comes only from the selected price and drives both the visibility and
      // the text below.
      if (groupRegionSelection != null && (price = groupRegionSelection.selectedPrice()) != null) {
         originPrice = price.getOriginPrice();
      } else {
         originPrice = null;
      }

      View tvGroupOrigin = binding.tvGroupOrigin;
      tvGroupOrigin.getClass();
      // Show the original price only when it is higher than the price paid.
      tvGroupOrigin.setVisibility(payPrice == null || originPrice == null || originPrice.compareTo(payPrice) <= 0
            ? 8
            : visible);
      TextView tvGroupOriginText = binding.tvGroupOrigin;
      String originText;
      if (originPrice != null) {
         originText = binding.getRoot().getContext()
               .getString(R.string.tv_leader_original_price, PurchaseEntryEntityKt.purchaseText(originPrice));
      } else {
         originText = null;
      }

      tvGroupOriginText.setText(originText != null ? originText : emptyText);
      TextView tvGroupPriceDescription = binding.tvGroupPriceDescription;
      // The description has three parts: the member-count plural, the selected price name, and a
      // device-limit plural.
      Number groupMemberCount = state.getGroupMemberCount();
      String memberCountText;
      if (groupMemberCount != null) {
         Object[] formatArgs = new Object[1];
         int memberCount = groupMemberCount.intValue();
         Resources resources = binding.getRoot().getContext().getResources();
         int memberCountPlural = R.plurals.tv_leader_member_count;
         formatArgs[0] = memberCount;
         memberCountText = resources.getQuantityString(memberCountPlural, memberCount, formatArgs);
      } else {
         memberCountText = null;
      }

      PurchasePrice selectedPrice;
      String priceName;
      if (groupRegionSelection != null && (selectedPrice = groupRegionSelection.selectedPrice()) != null) {
         priceName = selectedPrice.getName();
      } else {
         priceName = null;
      }

      if (groupRegionSelection != null) {
         PurchaseProduct regionProduct = groupRegionSelection.getProduct();
         if (regionProduct != null) {
            int deviceLimitPerMember = regionProduct.getDeviceLimitPerMember();
            Number deviceLimit = deviceLimitPerMember;
            // A zero or negative per-member limit counts as absent and is left out of the
            // description.
            if (deviceLimitPerMember <= 0) {
               deviceLimit = null;
            }

            if (deviceLimit != null) {
               Object[] formatArgs = new Object[1];
               int limit = deviceLimit.intValue();
               Resources resources = binding.getRoot().getContext().getResources();
               int deviceLimitPlural = R.plurals.purchase_device_limit;
               formatArgs[0] = limit;
               deviceLimitText = resources.getQuantityString(deviceLimitPlural, limit, formatArgs);
            }
         }
      }

      // Null parts are dropped before joining with " · ", and limit -1 means no truncation. With 5
      // members, a price name and no device limit, the result is the member-count text, the
      // separator, then the name.
      tvGroupPriceDescription.setText(CollectionsKt.joinToString(
            kotlin.collections.ArraysKt.filterNotNull(new String[]{memberCountText, priceName, deviceLimitText}), " \u00b7 ", "", "",
            -1, "...", null));
   }
}
