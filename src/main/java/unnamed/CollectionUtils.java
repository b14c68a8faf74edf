package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> snapshot(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> List<T> unique(Iterable<? extends T> iterable) {
        return CollectionsKt.distinct(iterable);
    }

    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * The joinToString$default form over an array: mask bits 1, 2 and 16 leave prefix, postfix and transform
     * at their defaults; limit and truncated always keep theirs (-1, "...").
     */
    public static <T> String joinToString(T[] array, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1<? super T, ? extends CharSequence> transform, int mask) {
        return ArraysKt.joinToString(array, separator, (mask & 2) != 0 || prefix == null ? "" : prefix,
                (mask & 4) != 0 || postfix == null ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return ListUtils2.joinToString(iterable, separator, prefix, postfix, transform, mask);
    }
}
