/*
 * Repository subclass that only passes its cached request to the base constructor.
 */
package unnamed;

public final class BoundedDescriptor extends BaseRepository {

    public BoundedDescriptor(CachedRequest request) {
        super(request);
    }
}
