package unnamed;

/**
 * State source that also exposes its current value as an untyped object.
 */
public interface ValueHolder extends StateSource {
    Object getValue();
}
