/*
 * Concrete listener that inherits all behaviour of TransitionSupport.ListenerAdapter.
 */
package unnamed;

public final class DefaultTransitionListener extends TransitionSupport.ListenerAdapter {}
