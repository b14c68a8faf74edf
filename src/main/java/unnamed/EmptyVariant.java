/*
 * Concrete BaseVariant that adds no state or behaviour of its own.
 */
package unnamed;

public final class EmptyVariant extends BaseVariant {}
