/*
 * Pairs a fixed key with a mutable value and timestamp.
 */
package unnamed;

public final class RequestTag {

    public final String key;
    public String value;
    public long timestamp;

    public RequestTag( final String key ) {
        this.key = key;
    }

}
