package unnamed;

import kotlin.text.StringsKt;

/** String checks over the Kotlin standard library. */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
