/*
 * Abstract Condition that leaves subclasses to report whether they are enabled.
 */
package unnamed;

public abstract class PredicateBase implements Condition {

    public abstract boolean isEnabled();
}
