/*
 * Node of a circular doubly linked list; a new node links to itself in both directions.
 */
package unnamed;

import java.util.ArrayList;

public final class ListNode {
    public ListNode prev = this;
    public ListNode next = this;
    public ArrayList entries;
    public final Object value;

    public ListNode(PoolKey value) {
        this.value = value;
    }
}
