/*
 * Builds the region text shown for PintuanOrderDetail, PintuanGroupTeam and LeaderTeamItem.
 * displayRegion lists country and city, then appends a network name and a tier name from
 * purchaseSpecificationNames. purchaseRegionText joins the non-blank parts, or falls back to the
 * entity's own region name. Network and tier labels come from string resources unless the entity
 * carries its own non-blank name for them.
 */
package com.zalsavex.app.data.entity;

import com.zalsavex.app.R;

import java.util.ArrayList;
import java.util.List;

import java.util.Objects;

import com.blankj.utilcode.util.Utils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PintuanOrderEntityKt {
    /**
     * A non-blank networkGroupName always wins. Otherwise networkGroup "mobile" gives the mobile
     * label, while "other" picks a label by matching nodeTypeName against the two literal type
     * names. Any other group or type name gives an empty string, which later steps treat as no
     * network name.
     */
    private static final String purchaseNetworkName(String nodeTypeName, String networkGroup, String networkGroupName) {
        String customName;
        if (networkGroupName != null && !StringsKt.isBlank(networkGroupName)) {
            customName = networkGroupName;
        } else {
            customName = null;
        }
        if (customName != null) {
            return customName;
        }
        if (Objects.equals(networkGroup, "mobile")) {
            String text = Utils.getApp().getString(R.string.purchase_region_mobile);
            return text;
        }
        if (!Objects.equals(networkGroup, "other")) {
            return "";
        }
        if (Objects.equals(nodeTypeName, "数据中心")) {
            String text = Utils.getApp().getString(R.string.purchase_region_aliyun);
            return text;
        }
        if (!Objects.equals(nodeTypeName, "原生住宅")) {
            return "";
        }
        String text = Utils.getApp().getString(R.string.purchase_region_regular_line);
        return text;
    }

    /**
     * Blank and null entries are dropped before joining, but whether to join at all depends only
     * on the first entry, the country. ["Japan", null, "Mobile"] gives "Japan · Mobile", while
     * ["", "Tokyo", "Mobile"] returns the fallback, or "" when that is null, even though a city is
     * present.
     */
    private static final String purchaseRegionText(List<String> list, String fallback) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (obj != null && !StringsKt.isBlank((CharSequence) obj)) {
                arrayList.add(obj);
            }
        }
        CharSequence first = (CharSequence) CollectionsKt.firstOrNull(list);
        if (first != null && !StringsKt.isBlank(first)) {
            return CollectionsKt.joinToString(arrayList, " · ", "", "", -1, "...", null);
        }
        return fallback == null ? "" : fallback;
    }

    /**
     * A non-blank privateTierName overrides the tier label derived from privateTier, and blank
     * names become null entries that purchaseRegionText filters out. The tier is left out when a
     * network name exists and privateTier is "normal". So networkGroup "mobile" with tier "normal"
     * yields only the mobile label, while with "exclusive" it yields both the mobile and the
     * dedicated label.
     */
    private static final List<String> purchaseSpecificationNames(String nodeTypeName, String networkGroup, String networkGroupName, String privateTier, String privateTierName) {
        String tierName;
        String networkName = purchaseNetworkName(nodeTypeName, networkGroup, networkGroupName);
        if (privateTierName == null || StringsKt.isBlank(privateTierName)) {
            privateTierName = null;
        }
        if (privateTierName == null) {
            tierName = purchaseTierName(privateTier);
        } else {
            tierName = privateTierName;
        }
        return CollectionsKt.listOf(StringsKt.isBlank(networkName) ? null : networkName, StringsKt.isBlank(tierName) ? null : (StringsKt.isBlank(networkName) || !Objects.equals(privateTier, "normal")) ? tierName : null);
    }

    /**
     * Only "normal" and "exclusive" map to labels; any other value gives an empty string.
     */
    private static final String purchaseTierName(String privateTier) {
        if (Objects.equals(privateTier, "normal")) {
            String text = Utils.getApp().getString(R.string.purchase_region_standard_short);
            return text;
        }
        if (!Objects.equals(privateTier, "exclusive")) {
            return "";
        }
        String text = Utils.getApp().getString(R.string.purchase_region_dedicated_short);
        return text;
    }

    /**
     * The order detail passes getIpType as the node type name, where the two team overloads pass
     * getNodeTypeName.
     */
    public static final String displayRegion(PintuanOrderDetail pintuanOrderDetail) {
        return purchaseRegionText(CollectionsKt.plus(CollectionsKt.listOf(pintuanOrderDetail.getCountryName(), pintuanOrderDetail.getCityName()), purchaseSpecificationNames(pintuanOrderDetail.getIpType(), pintuanOrderDetail.getNetworkGroup(), pintuanOrderDetail.getNetworkGroupName(), pintuanOrderDetail.getPrivateTier(), pintuanOrderDetail.getPrivateTierName())), pintuanOrderDetail.getRegionName());
    }

    public static final String displayRegion(PintuanGroupTeam pintuanGroupTeam) {
        return purchaseRegionText(CollectionsKt.plus(CollectionsKt.listOf(pintuanGroupTeam.getCountryName(), pintuanGroupTeam.getCityName()), purchaseSpecificationNames(pintuanGroupTeam.getNodeTypeName(), pintuanGroupTeam.getNetworkGroup(), pintuanGroupTeam.getNetworkGroupName(), pintuanGroupTeam.getPrivateTier(), pintuanGroupTeam.getPrivateTierName())), pintuanGroupTeam.getRegionName());
    }

    public static final String displayRegion(LeaderTeamItem leaderTeamItem) {
        return purchaseRegionText(CollectionsKt.plus(CollectionsKt.listOf(leaderTeamItem.getCountryName(), leaderTeamItem.getCityName()), purchaseSpecificationNames(leaderTeamItem.getNodeTypeName(), leaderTeamItem.getNetworkGroup(), leaderTeamItem.getNetworkGroupName(), leaderTeamItem.getPrivateTier(), leaderTeamItem.getPrivateTierName())), leaderTeamItem.getRegionName());
    }
}
