/*
 * A coroutine context element that carries a fixed name, registered under Key. Equality and hash
 * code come from the name, and toString uses the CoroutineName(...) form for debug output.
 */
package unnamed;

public final class InvalidationRefreshCoroutineName extends AbstractContextElement {
    public static final ContextKey Key = new ContextKey(2);
    public final String name;

    public InvalidationRefreshCoroutineName() {
        super(Key);
        // Every instance gets this same name, so any two instances compare equal.
        this.name = "Room Invalidation Tracker Refresh";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof InvalidationRefreshCoroutineName)) {
            return false;
        } else {
            // Instances are equal exactly when their names match.
            return !ObjectEquality.areEqual(this.name, ((InvalidationRefreshCoroutineName)o).name) ? false : true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing the name keeps the hash code consistent with the name-based equals.
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "CoroutineName(" + this.name + ")";
    }
}
