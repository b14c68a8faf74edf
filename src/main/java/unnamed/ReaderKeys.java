/*
 * Holds one constant TagList built from three short tag strings.
 */
package unnamed;

public abstract class ReaderKeys {
   public static final TagList NAMES = TagList.of("nm", "r", "hd");
}
