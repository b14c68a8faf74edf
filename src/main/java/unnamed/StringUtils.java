package unnamed;

import kotlin.text.StringsKt;

/** Java forms of kotlin.text's string functions that the decompiled code calls. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
