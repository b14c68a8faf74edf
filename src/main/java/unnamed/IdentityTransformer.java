/*
 * A Transformer that returns its Value argument itself, unchanged.
 */
package unnamed;

public final class IdentityTransformer implements Transformer {
    @Override
    public final Value apply(Value t) {
        return t;
    }
}
