package unnamed;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

public final class CollectionOps {
    private CollectionOps() {
    }

    /** Adds every element of elements to target (kotlin.collections.addAll). */
    public static <T> boolean addAll(Iterable<? extends T> elements, Collection<? super T> target) {
        return CollectionsKt.addAll(target, elements);
    }
}
