/*
 * Abstract base for repositories that keeps the given request scope and takes its task dispatcher
 * and network client from the ServiceLocator singleton, so repositories built after the first
 * reuse the client stored there.
 */
package unnamed;

public abstract class BaseRepository extends BaseModel {
    public final NetworkClient cache;
    public final TaskDispatcher dispatcher;
    public Session session;
    public final CachedRequest scope;

    public NetworkClient pageCache;

    public BaseRepository(
            CachedRequest scope
    ) {
        this.scope = scope;
        ServiceLocator locator = ServiceLocator.INSTANCE;
        this.dispatcher = locator.dispatcher;
        // The shared client is created on first use
        if (locator.client == null) {
            locator.client = new NetworkClient(new NetworkClient.Builder());
        }
        this.cache = locator.client;
    }
}
