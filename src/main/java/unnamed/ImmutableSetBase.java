/*
 * Abstract read-only set whose size() delegates to computeSize(); the second constructor ignores
 * its argument.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class ImmutableSetBase extends AbstractSet implements Set, kotlin.jvm.internal.markers.KMappedMarker {
    public ImmutableSetBase() {}

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }

    public ImmutableSetBase(int i) {}
}
