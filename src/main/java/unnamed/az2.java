/*
 * Stores the given value, discards the name, and creates a new bz2 on each a() call.
 */
package unnamed;

public final class az2 implements u20 {
    public final la a;

    public az2(String name, ca value) {
        this.a = value;
    }

    @Override
    public final l20 a(qr1 drawable, br1 composition, gk layer) {
        return new bz2(drawable, layer, this);
    }
}
