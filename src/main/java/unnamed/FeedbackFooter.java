/*
 * Singleton search state with no data. Equality is by type, and the hash code and string name are
 * fixed, so every instance behaves like the single INSTANCE.
 */
package unnamed;

import com.zalsavex.app.ui.search.SearchState;

public final class FeedbackFooter extends SearchState {
    /**
     * The marker argument is only passed through to the SearchState constructor; null is the usual
     * value for it.
     */
    public static final FeedbackFooter INSTANCE = new FeedbackFooter(null);

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedbackFooter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash is consistent with equals, because any two FeedbackFooter objects
        // compare equal.
        return -1529278134;
    }

    @Override
    public String toString() {
        return "FeedbackFooter";
    }

    public FeedbackFooter(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(marker);
    }
}
