/*
 * Contract for a node linked to LoadRequests: emptiness check, adding and removing children,
 * attaching, detaching, clearing and finding the root.
 */
package unnamed;

public interface TreeNode {
    boolean isEmpty();

    boolean addChild(LoadRequest request);

    boolean removeChild(LoadRequest request);

    void attachTo(LoadRequest request);

    boolean detachFrom(LoadRequest request);

    void clearChildren(LoadRequest request);

    TreeNode getRoot();
}
