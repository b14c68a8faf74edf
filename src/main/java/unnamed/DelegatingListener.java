/*
 * Forwards each accept call, with its event and kind unchanged, to the EventDispatcher given at
 * construction.
 */
package unnamed;

public final class DelegatingListener implements Acceptor {
  public final EventDispatcher delegate;

  public DelegatingListener(EventDispatcher delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void accept(Event event, int kind) {
    this.delegate.accept(event, kind);
  }
}
