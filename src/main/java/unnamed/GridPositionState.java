/*
 * Mutable holder for saved grid layout state, spacing, columns and scroll position.
 */
package unnamed;

public final class GridPositionState {
    public android.os.Parcelable layoutManagerState;
    public int spacing;
    public int columnCount;
    public int firstVisibleItem;
    public int firstVisibleOffset;
}
