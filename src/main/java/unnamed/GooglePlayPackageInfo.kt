/*
 * Bundles a package name, its uid, its user id and the set of packages for that uid.
 */
package unnamed

internal data class GooglePlayPackageInfo(
    val packageName: String,
    val uid: Int,
    val userId: Int,
    val uidPackages: Set<String>
)
