/*
 * Pairs a FloatingActionButton with a Key; equals and hashCode use only the key, so instances with
 * equal keys but different buttons count as one hash entry.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabKey {
    public final FloatingActionButton fab;
    public final Key key;

    public FabKey(FloatingActionButton fab, Key key) {
        this.fab = fab;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FabKey) && ((FabKey) obj).key.equals(this.key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
