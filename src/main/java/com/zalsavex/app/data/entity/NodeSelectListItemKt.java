/*
 * Turns a NodeEntity into the flat row list of a node picker: a header row before each non-empty
 * group, then one row per node. hasSelectableNodes tells whether that list would have any rows.
 */
package com.zalsavex.app.data.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class NodeSelectListItemKt {
    public static final boolean hasSelectableNodes(NodeEntity nodeEntity) {
        return (nodeEntity.getShared_list().isEmpty() && nodeEntity.getIdc_list().isEmpty() && nodeEntity.getHome_list().isEmpty() && nodeEntity.getIsp_list().isEmpty() && nodeEntity.getNative_list().isEmpty()) ? false : true;
    }

    /**
     * Groups are visited as shared, idc, home, isp, native, and an empty group adds nothing, not
     * even a header. The header takes the first node's type_name, so the whole group shows under
     * that name. Two shared nodes, no idc and one home node give Header, Node, Node, Header, Node.
     */
    public static final List<NodeSelectListItem> toNodeSelectListItems(NodeEntity nodeEntity) {
        List<NodeSelectListItem> newBuilder = new ArrayList<>();
        for (List list : (List<List>) Arrays.asList(new List[]{nodeEntity.getShared_list(), nodeEntity.getIdc_list(), nodeEntity.getHome_list(), nodeEntity.getIsp_list(), nodeEntity.getNative_list()})) {
            if (!list.isEmpty()) {
                newBuilder.add(new NodeSelectListItem.Header(((Shared) CollectionsKt.first(list)).getType_name()));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Shared shared = (Shared) it.next();
                    List tags = shared.getTags();
                    newBuilder.add(new NodeSelectListItem.NodeItem(shared, tags == null ? EmptyList.INSTANCE : tags));
                }
            }
        }
        return newBuilder;
    }
}
