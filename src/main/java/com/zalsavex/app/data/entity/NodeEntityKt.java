/*
 * Helpers over the node lists of a NodeEntity. allNodes flattens the five node groups, and the
 * other functions test capacity, match nodes for selection and build a location label for one
 * Shared node.
 */
package com.zalsavex.app.data.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class NodeEntityKt {
    /**
     * The order is fixed as shared, idc, home, isp and native, so nodes of an earlier group always
     * come before those of later ones.
     */
    public static final List<Shared> allNodes(NodeEntity nodeEntity) {
        return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(nodeEntity.getShared_list(), (Iterable<Shared>) nodeEntity.getIdc_list()), (Iterable<Shared>) nodeEntity.getHome_list()), (Iterable<Shared>) nodeEntity.getIsp_list()), (Iterable<Shared>) nodeEntity.getNative_list());
    }

    /**
     * A slot is free while a_num is below num: a_num 3 with num 5 gives true, while 5 with 5 gives
     * false.
     */
    public static final boolean getHasAvailableConnectionSlot(Shared shared) {
        return shared.getA_num() < shared.getNum();
    }

    /**
     * Two distinct objects count as the same node when both type and node_id match, so a separate
     * copy of a selected node still matches it.
     */
    public static final boolean isSameSelectableNode(Shared shared, Shared other) {
        if (other == null) {
            return false;
        }
        return shared == other || (shared.getType() == other.getType() && Objects.equals(shared.getNode_id(), other.getNode_id()));
    }

    /**
     * Trims country, city and node id, drops parts left empty, and joins the rest with a middle
     * dot. For example, " Japan ", "" and "jp01" become "Japan·jp01".
     */
    public static final String locationLabel(Shared shared) {
        Iterable parts = CollectionsKt.listOf(shared.getCountry_name(), shared.getCity_name(), shared.getNode_id());
        ArrayList trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            trimmed.add(StringsKt.trim((CharSequence) it.next()).toString());
        }
        ArrayList nonEmpty = new ArrayList();
        Iterator it2 = trimmed.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (((String) next).length() > 0) {
                nonEmpty.add(next);
            }
        }
        return CollectionsKt.joinToString(nonEmpty, "\u00b7", "", "", -1, "...", null);
    }
}
