package unnamed;

/**
 * Subclasses implement dispatch; the default handleEvent only throws NullPointerException when
 * settings is null.
 */
public abstract class BaseMessageHandler {
    public static final NoOpHandler NO_OP = new NoOpHandler();

    public abstract void dispatch(IncomingMessage message);

    public void handleEvent(Http2ConnectionState state, SparseIntSlots settings) {
        settings.getClass();
    }
}
