/*
 * EventHandler that overrides nothing, so each call uses the interface's defaults.
 */
package unnamed;

public final class NoopHandler implements EventHandler {
}
