/*
 * Found package names, missing names and their info entries from one resolution.
 */
package unnamed

internal data class GooglePlayPackageResolution(
    val packages: Set<String>,
    val missingPackages: Set<String>,
    val entries: List<GooglePlayPackageInfo>
)
