/*
 * Holds one uq2 instance, created at interface initialization and shared by callers.
 */
package unnamed;

public interface FactoryHolder {

	public static final uq2 FACTORY = new uq2();
}
