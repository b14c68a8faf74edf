/*
 * Final subclass of u4 that declares no members of its own.
 */
package unnamed;

public final class BaseDelegateImpl extends u4 {
}
