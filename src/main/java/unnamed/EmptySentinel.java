/*
 * A Sentinel subclass that adds no members of its own.
 */
package unnamed;

public final class EmptySentinel extends Sentinel {
}
