package unnamed;

/** Settings handed to the core's native side at setup. */
public final class NativeSettings {
    public static final NativeSettings instance = new NativeSettings();

    /** Whether the core applies its network-stack workaround; off unless set. */
    public boolean fixAndroidStack;

    public final boolean getFixAndroidStack() {
        return fixAndroidStack;
    }
}
