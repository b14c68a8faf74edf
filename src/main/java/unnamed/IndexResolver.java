/*
 * Contract that maps a current index and a gesture list to an index.
 */
package unnamed;

import java.util.List;

public interface IndexResolver {
    public abstract int findIndex(int currentIndex, List gestures);
}
