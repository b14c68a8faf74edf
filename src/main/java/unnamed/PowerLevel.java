/*
 * Fixed table of five levels with priorities 0 to 4, each stored in VALUES at the index equal to
 * its priority. Only priority 1 shows the overlay and lacks a named constant, and only IMPORTANT
 * is disabled.
 */
package unnamed;

public final class PowerLevel {
    /**
     * Declared before the static block, so it is already set when the block stores it in VALUES.
     */
    public static final PowerLevel DEFAULT = new PowerLevel(0, true, false);
    public static final PowerLevel IMPORTANT;
    public static final PowerLevel CRITICAL;
    public static final PowerLevel BLOCKING;
    public static final PowerLevel[] VALUES;
    public final int priority;
    public final boolean enabled;
    public final boolean showOverlay;

    static {
        PowerLevel[] levels = new PowerLevel[5];
        PowerLevel level = new PowerLevel(1, true, true);
        IMPORTANT = new PowerLevel(2, false, false);
        CRITICAL = new PowerLevel(3, true, false);
        BLOCKING = new PowerLevel(4, true, false);
        levels[0] = DEFAULT;
        levels[1] = level;
        levels[2] = IMPORTANT;
        levels[3] = CRITICAL;
        levels[4] = BLOCKING;
        VALUES = levels;
    }

    public PowerLevel(int priority, boolean enabled, boolean showOverlay) {
        this.priority = priority;
        this.enabled = enabled;
        this.showOverlay = showOverlay;
    }
}
