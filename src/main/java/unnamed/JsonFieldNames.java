/*
 * Key list for a reader's selectName: a match yields index 0 for "nm", 1 for "hd", 2 for "it".
 */
package unnamed;

public abstract class JsonFieldNames {
    public static final TagList jsonNames = TagList.of("nm", "hd", "it");
}
