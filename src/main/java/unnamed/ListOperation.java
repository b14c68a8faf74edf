package unnamed;

/**
 * Kinds of list change: none, an addition or a removal.
 */
public enum ListOperation {
    NO_OP,
    ADD,
    REMOVE;

    ListOperation() {
    }
}
