package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The throws that Kotlin's require, when and list checks compile to. */
public final class ThrowHelper2 {
    private ThrowHelper2() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /** A sealed when with no matching branch (Kotlin's NoWhenBranchMatchedException). */
    public static void throwUnreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
