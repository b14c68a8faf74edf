/*
 * Checks that a radix lies in 2..36, otherwise throwing IllegalArgumentException that names the
 * range. Also tests whether a char is whitespace or a space character.
 */
package unnamed;

import kotlin.ranges.IntRange;

public class Radix {
    public static void checkRadix(int radix) {
        if (2 <= radix && radix < 37) {
            return;
        }
        StringBuilder sb = new StringBuilder("radix ");
        sb.append(radix);
        sb.append(" was not in valid range ");
        sb.append(new IntRange(2, 36));
        throw new IllegalArgumentException(sb.toString());
    }

    public static final boolean isWhitespaceOrSpace(char c2) {
        return Character.isWhitespace(c2) || Character.isSpaceChar(c2);
    }
}
