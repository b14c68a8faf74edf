/*
 * InstallStatus value for the installing phase; instance is the shared object, and any two
 * InstallingState objects are equal, share a fixed hash and print as Installing.
 */
package unnamed;

public final class InstallingState extends InstallStatus {
  public static final InstallingState instance = new InstallingState(null);

  public InstallingState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    super(marker);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof InstallingState)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return -1989947226;
  }

  @Override
  public String toString() {
    return "Installing";
  }
}
