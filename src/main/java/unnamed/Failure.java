/*
 * Serializable wrapper for a thrown exception, with equality and hash based on that exception.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
   public final Throwable exception;

   public Failure(Throwable exception) {
      this.exception = exception;
   }

   public final boolean equals(Object other) {
      return other instanceof Failure && Equality.areEqual(this.exception, ((Failure)other).exception);
   }

   public final int hashCode() {
      // hashCode throws NullPointerException if the wrapped exception is null.
      return this.exception.hashCode();
   }

   public final String toString() {
      return "Failure(" + this.exception + ')';
   }
}
