/*
 * Adds no members; all behaviour is inherited from HolderBase.
 */
package unnamed;

public final class FallbackHolder extends HolderBase {
}
