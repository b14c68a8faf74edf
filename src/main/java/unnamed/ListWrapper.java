/*
 * A ListHolder whose createIterable wraps the held items, cast to List, in a new ListIterable.
 */
package unnamed;

import java.util.List;

public final class ListWrapper extends ListHolder {
    public ListWrapper(List items) {
        super(items);
    }

    @Override
    public final ListIterable createIterable() {
        return new ListIterable((List) this.items);
    }
}
