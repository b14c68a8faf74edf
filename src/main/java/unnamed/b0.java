/*
 * Abstract list whose size() and remove(int) delegate to the abstract a() and b(index), so
 * subclasses supply only the count and the removal.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class b0 extends AbstractList implements List, di1 {

    public b0() {
    }

    @Override
    public final Object remove(int i) {
        return this.b(i);
    }

    @Override
    public final int size() {
        return this.a();
    }

    public abstract int a();

    public abstract Object b(int index);

    public b0(int i) {
    }
}
