package unnamed;

/**
 * Plain mutable holder with no validation. Defaults are null and zeros.
 */
public final class GridPositionState {
    public androidx.recyclerview.widget.p0 layoutManagerState;
    public int spacing;
    public int columnCount;
    public int firstVisibleItem;
    public int firstVisibleOffset;
}
