/*
 * Checked exception for a failed gate verification, always carrying the same fixed message and an
 * optional cause.
 */
package unnamed;

public final class WafVerificationException extends Exception {
   public WafVerificationException(Throwable cause, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Bit 1 of mask drops the given cause, so the no-argument constructor ends with a null
      // cause.
      this((mask & 1) != 0 ? null : cause);
   }

   public WafVerificationException() {
      this((Throwable)null, 1, (kotlin.jvm.internal.DefaultConstructorMarker)null);
   }

   public WafVerificationException(Throwable cause) {
      super("waf gate verification failed", cause);
   }
}
