/*
 * Holds either a Payload or the Throwable that stands for a failed load; each constructor sets one
 * field and leaves the other null.
 */
package unnamed;

import java.util.Arrays;

public final class LoadResult {
  public final Payload value;

  public final Throwable error;

  public LoadResult(Payload payload) {
    this.value = payload;
    this.error = null;
  }

  public LoadResult(Throwable error) {
    this.error = error;
    this.value = null;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoadResult)) return false;
    final LoadResult other = (LoadResult) obj;
    if (this.value != null && this.value.equals(other.value)) return true;
    // Errors are compared by their toString text, so two distinct exceptions with the same class
    // and message are equal, and hashCode hashes that same text to stay consistent.
    if (this.error != null && other.error != null)
      return this.error.toString().equals(other.error.toString());
    return false;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] { this.value, this.error == null ? null : this.error.toString() });
  }
}
