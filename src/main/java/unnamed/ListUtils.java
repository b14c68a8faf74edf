/*
 * Static helpers: a new MutableListBuilder created with null, and an immutable one-element list
 * wrapping the given object.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ListUtils {
    public static MutableListBuilder newBuilder() {
        return new MutableListBuilder(null);
    }

    public static List singletonList(Object object) {
        List list = Collections.singletonList(object);
        return list;
    }
}
