/*
 * Fixed TagList of the three keys "nm", "mm" and "hd".
 */
package unnamed;

public abstract class UnitKeys {
    public static final TagList UNIT_KEYS = TagList.of("nm", "mm", "hd");
}
