/*
 * Interface reporting whether something can scroll, and its current ScrollState.
 */
package unnamed;

public interface ScrollableChecker {
    boolean isScrollable();

    ScrollState getScrollState();
}
