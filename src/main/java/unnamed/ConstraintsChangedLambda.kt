/*
 * Passes CONSTRAINTS_TAG and a message naming the changed work spec to zp1.e().a.
 */
package unnamed

internal suspend fun logConstraintsChanged(workSpec: s44) {
    zp1.e().a(CONSTRAINTS_TAG, "Constraints changed for " + workSpec)
}
