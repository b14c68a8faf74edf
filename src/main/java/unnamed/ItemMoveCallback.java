/*
 * Drag callbacks for items; every item can be dragged unless canDrag is overridden.
 */
package unnamed;

public interface ItemMoveCallback {
    default boolean canDrag(DragItem item) {
        return true;
    }

    void onDragStart(DragItem startItem);

    void onDragMove(DragItem startItem, Object enterItem);
}
