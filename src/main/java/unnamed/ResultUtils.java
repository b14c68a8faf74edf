package unnamed;

import kotlin.Result;

/** Java form of kotlin.Result's exceptionOrNull, for results held as a value or a Result.Failure. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
