/*
 * Holds the channel buffer default, read once at class load through SystemProps with 64 as the
 * default and bounds from 1 to 2147483646.
 */
package unnamed;

/**
 * Channels 配置的默认值存储。
 */
public final class ChannelDefaults {

    /**
     * Channel 默认缓冲区容量(默认 64,可由系统属性覆盖,范围 1..2147483646)。
     */
    public static final int DEFAULT_BUFFER;

    public static final ChannelDefaults INSTANCE = new ChannelDefaults();

    static {
        DEFAULT_BUFFER = (int) SystemProps.systemProp(64L, "kotlinx.coroutines.channels.defaultBuffer", 1L, 2147483646L);
    }
}
