package unnamed;

import kotlin.collections.builders.ListBuilder;

/** Java form of kotlin.collections' buildList: a new list builder. */
public final class ScopeLists {
    private ScopeLists() {
    }

    public static ListBuilder newBuilder() {
        return new ListBuilder();
    }
}
