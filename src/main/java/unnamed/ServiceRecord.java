/*
 * Mutable holder for a name with start and end times as longs.
 */
package unnamed;

public class ServiceRecord {

    public String name;
    public long startTime;
    public long endTime;



}
