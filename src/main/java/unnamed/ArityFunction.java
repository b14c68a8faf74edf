/*
 * Extends CallableBase with getArity, which returns the function's arity as an int.
 */
package unnamed;

public interface ArityFunction extends CallableBase {
    int getArity();
}
