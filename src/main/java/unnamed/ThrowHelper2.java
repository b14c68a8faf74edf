package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The throw that a Kotlin when with no matching branch compiles to; the stdlib has no method that throws it. */
public final class ThrowHelper2 {
    private ThrowHelper2() {
    }

    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /** A sealed when with no matching branch (Kotlin's NoWhenBranchMatchedException). */
    public static void throwUnreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
