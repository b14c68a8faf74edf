/*
 * Mutable name, address, tag and timestamp holder; the strings default to empty and the time to
 * zero.
 */
package unnamed;

public class ConnectionRecord {

    public String name="";
    public String address="";
    public String tag="";
    public long timestamp = 0L;
}
