/*
 * Stateless n30 implementation, used through one shared instance.
 */
package unnamed;

public final class NoOpCallback implements n30 {
   public static final NoOpCallback INSTANCE = new NoOpCallback();
}
