/*
 * Group-building helpers for a widget layout. updateWidgetGroup places a widget in a WidgetGroup
 * for one orientation (0 horizontal, otherwise vertical). It either merges the group being built
 * into the widget's existing group, adopts a child's group, or creates a new group, and then
 * carries the group across the widget's anchors through addToGroup. hasFlexibleDimension tests two
 * pairs of dimension behaviours.
 */
package unnamed;

import java.util.ArrayList;

public class WidgetGroups {
    public static WidgetGroup updateWidgetGroup(LayoutWidget widget, int orientation, ArrayList<WidgetGroup> widgetGroups, WidgetGroup group) {
        // Orientation 0 reads the horizontal id; any other value reads the vertical one.
        int groupId = (orientation == 0) ? widget.horizontalGroupId : widget.verticalGroupId;
        // A widget whose id differs from the current group's id takes over that group. For
        // example, if the walk is building group 3 and the widget already belongs to group 5,
        // group 3 is merged into 5, removed from the list, and the walk continues with group 5.
        if (groupId != -1 && (group == null || groupId != group.id)) {
            for (int j = 0; j < widgetGroups.size(); j++) {
                WidgetGroup currentGroup = widgetGroups.get(j);
                if (currentGroup.id == groupId) {
                    if (group != null) {
                        group.mergeInto(orientation, currentGroup);
                        widgetGroups.remove(group);
                    }
                    // If no listed group has the widget's id, group keeps whatever was passed in,
                    // which may be null.
                    group = currentGroup;
                    break;
                }
            }
        } else if (groupId != -1) {
            // the widget is already in the right group
            return group;
        }
        if (group == null) {
            // A container without a usable group takes the group id of the first child that has
            // one for this orientation.
            if (widget instanceof WidgetContainer) {
                WidgetContainer container = ((WidgetContainer) widget);
                groupId = -1;
                for (int i = 0; i < container.childCount; i++) {
                    LayoutWidget child = container.children[i];
                    if (orientation == 0 && (groupId = child.horizontalGroupId) != -1) {
                        break;
                    } else if (orientation == 1 && (groupId = child.verticalGroupId) != -1) {
                        break;
                    }
                }
                // The child's group is used only if it is still in the list; otherwise a new group
                // is created below.
                if (groupId != -1) {
                    for (int j = 0; j < widgetGroups.size(); j++) {
                        WidgetGroup currentGroup = widgetGroups.get(j);
                        if (currentGroup.id == groupId) {
                            group = currentGroup;
                            break;
                        }
                    }
                }
            }
            if (group == null) {
                // no good groups yet, create one
                group = new WidgetGroup();
                group.widgets = new ArrayList<>();
                group.parent = null;
                group.index = -1;
                // nextId is a static counter, so group ids increase across every call in the
                // process.
                group.id = WidgetGroup.nextId++;
                group.orientation = orientation;
            }
            widgetGroups.add(group);
        }
        // The widget is added before its anchors are visited. A repeat call for the same widget
        // and group therefore finds it already present and returns without visiting the anchors
        // again.
        if (!group.widgets.contains(widget)) {
            group.widgets.add(widget);
            if (widget instanceof GuidelineWidget) {
                GuidelineWidget guideline = ((GuidelineWidget) widget);
                // A guideline's anchor joins the group in the orientation opposite to the
                // guideline's own orientation, not the orientation passed in.
                guideline.anchor.addToGroup(guideline.orientation == 0 ? 1 : 0, group, widgetGroups);
            }
            groupId = group.id;
            // The widget records the group id for this orientation. The start, end and center
            // anchors join in both orientations, and the baseline joins only for vertical groups.
            if (orientation == 0) {
                widget.horizontalGroupId = groupId;
                widget.horizontalStart.addToGroup(orientation, group, widgetGroups);
                widget.horizontalEnd.addToGroup(orientation, group, widgetGroups);
            } else {
                widget.verticalGroupId = groupId;
                widget.verticalStart.addToGroup(orientation, group, widgetGroups);
                widget.verticalEnd.addToGroup(orientation, group, widgetGroups);
                widget.baseline.addToGroup(orientation, group, widgetGroups);
            }
            widget.center.addToGroup(orientation, group, widgetGroups);
        }
        return group;
    }

    /**
     * Returns true if either pair qualifies. widthMode qualifies when it is FIXED or WRAP_CONTENT,
     * or MATCH_PARENT while input is WRAP_CONTENT; heightMode2 qualifies by the same rule against
     * heightMode. For example, MATCH_PARENT paired with FIXED on both sides gives false, and any
     * other behaviour never qualifies.
     */
    public static boolean hasFlexibleDimension(DimensionBehaviour input,
                                               DimensionBehaviour heightMode, DimensionBehaviour widthMode, DimensionBehaviour heightMode2) {
        boolean isWidthFlexible = widthMode == DimensionBehaviour.FIXED
                || widthMode == DimensionBehaviour.WRAP_CONTENT
                || ((widthMode == DimensionBehaviour.MATCH_PARENT) && (input == DimensionBehaviour.WRAP_CONTENT));
        boolean isHeightFlexible = heightMode2 == DimensionBehaviour.FIXED
                || heightMode2 == DimensionBehaviour.WRAP_CONTENT
                || ((heightMode2 == DimensionBehaviour.MATCH_PARENT) && (heightMode == DimensionBehaviour.WRAP_CONTENT));
        return isWidthFlexible || isHeightFlexible;
    }
}
