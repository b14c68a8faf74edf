package unnamed;

/**
 * Listener for scroll state changes, scroll progress and page selection.
 */
public interface ScrollCallback {

    void onScrollStateChanged(int state);

    void onScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
