/*
 * Holds the package scope of one acceleration attempt, moves it through Intent extras, and checks
 * it against its mode. writeTo stores every field plus the derived include list. fromIntent reads
 * them back and returns null when the mode is missing or unknown, or when the id or generation is
 * negative. When the game or Google Play list is absent, fromIntent rebuilds it from the include
 * list. validationError then checks the sets against what the mode requires for a given punch
 * package.
 */
package unnamed

import android.content.Intent

data class AccelerationScopeSnapshot(
    val attemptId: Long,
    val scopeGeneration: Long,
    val mode: ScopeMode,
    val targetGamePackage: String,
    val gamePackages: Set<String>,
    val googlePlayPackages: Set<String> = emptySet(),
    val tunnelPunchPackages: Set<String> = emptySet(),
    val browserPackages: Set<String> = emptySet(),
) {
    /**
     * Recomputed on every access: game packages first, then Google Play packages. A package in
     * both sets appears once, at its game position.
     */
    val includePackages: Set<String>
        get() = LinkedHashSet<String>(gamePackages.size + googlePlayPackages.size).also { out ->
            out.addAll(gamePackages)
            out.addAll(googlePlayPackages)
        }

    fun hasTunnelPunch(): Boolean = tunnelPunchPackages.isNotEmpty()

    /**
     * Order is game, Google Play, browser, then punch packages. The capacity is the summed sizes,
     * an upper bound since duplicates collapse.
     */
    fun packagesForLibboxOverride(): Set<String> = LinkedHashSet<String>(
        gamePackages.size + googlePlayPackages.size + tunnelPunchPackages.size + browserPackages.size,
    ).also { out ->
        out.addAll(gamePackages)
        out.addAll(googlePlayPackages)
        out.addAll(browserPackages)
        out.addAll(tunnelPunchPackages)
    }

    /**
     * Empty optional sets print "none", but empty gamePackages prints nothing after the equals
     * sign, as in ALL_APPS.
     */
    fun diagnosticDescription(): String =
        "attempt=$attemptId scopeGeneration=$scopeGeneration mode=$mode targetPackage=$targetGamePackage " +
            "gamePackages=${gamePackages.joinToString(",")} " +
            "googlePlayPackages=${googlePlayPackages.joinToString(",").ifBlank { "none" }} " +
            "punchPackages=${tunnelPunchPackages.joinToString(",").ifBlank { "none" }} " +
            "browserPackages=${browserPackages.joinToString(",").ifBlank { "none" }}"

    /**
     * Returns the code of the first failing check, or null when all pass.
     */
    fun validationError(punchPackage: String): String? {
        // Generation must equal the attempt id: attempt 5 with generation 5 passes, 5 with 4
        // fails.
        if (attemptId < 0L || scopeGeneration != attemptId) return "attempt_or_generation_mismatch"
        if (targetGamePackage.isBlank()) return "target_game_package_blank"

        // Compared by exact set equality. In TARGET_PLUS_PREINSTALLED the punch package counts as
        // a game package; if it equals the target, the expected set has one entry.
        val expectedGamePackages = when (mode) {
            ScopeMode.TARGET_ONLY -> setOf(targetGamePackage)
            ScopeMode.TARGET_PLUS_PREINSTALLED -> setOf(punchPackage, targetGamePackage)
            ScopeMode.ALL_APPS -> emptySet()
        }
        if (gamePackages != expectedGamePackages) return "game_packages_mismatch"
        // Any Google Play entry outside the catalog list fails.
        if (googlePlayPackages.isNotEmpty() &&
            googlePlayPackages.any { it !in PackageCatalog.GOOGLE_PLAY_COMPONENT_PACKAGE_NAMES }
        ) {
            return "google_play_packages_mismatch"
        }
        // ALL_APPS permits no Google Play or browser packages at all.
        if (mode == ScopeMode.ALL_APPS && googlePlayPackages.isNotEmpty()) return "google_play_packages_mismatch"
        if (mode == ScopeMode.ALL_APPS && browserPackages.isNotEmpty()) return "browser_packages_mismatch"
        // Needs at least two dot-separated segments of letters, digits or underscores:
        // "com.example" matches, while "browser" and "com..x" do not.
        val packagePattern = Regex("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)+")
        if (browserPackages.any { !packagePattern.matches(it) }) return "browser_packages_mismatch"
        // Browser packages must be disjoint from the game, Google Play and punch sets.
        if (browserPackages.any { it in gamePackages || it in googlePlayPackages || it in tunnelPunchPackages }) {
            return "browser_packages_overlap"
        }

        // Only TARGET_ONLY carries the punch package here, as the sole tunnel punch entry rather
        // than a game package.
        val expectedTunnelPunchPackages = when (mode) {
            ScopeMode.TARGET_ONLY -> setOf(punchPackage)
            ScopeMode.TARGET_PLUS_PREINSTALLED,
            ScopeMode.ALL_APPS,
            -> emptySet()
        }
        if (tunnelPunchPackages != expectedTunnelPunchPackages) return "tunnel_punch_mismatch"
        return null
    }

    /**
     * Keys must match those read in fromIntent. The include list is written too, so a reader
     * lacking the separate lists can rebuild them.
     */
    fun writeTo(intent: Intent) {
        intent.putExtra("extra_acceleration_scope_attempt_id", attemptId)
        intent.putExtra("extra_acceleration_scope_generation", scopeGeneration)
        intent.putExtra("extra_acceleration_scope_mode", mode.name)
        intent.putExtra("extra_acceleration_scope_target_game_package", targetGamePackage)
        intent.putStringArrayListExtra(
            "extra_acceleration_scope_game_packages",
            ArrayList(gamePackages),
        )
        intent.putStringArrayListExtra(
            "extra_acceleration_scope_google_play_packages",
            ArrayList(googlePlayPackages),
        )
        intent.putStringArrayListExtra(
            "extra_acceleration_scope_include_packages",
            ArrayList(includePackages),
        )
        intent.putStringArrayListExtra(
            "extra_acceleration_scope_punch_packages",
            ArrayList(tunnelPunchPackages),
        )
        intent.putStringArrayListExtra(
            "extra_acceleration_scope_browser_packages",
            ArrayList(browserPackages),
        )
    }

    companion object {
        /**
         * The -1 defaults make missing ids fail the negative check. A missing target package
         * becomes empty, which validationError reports as target_game_package_blank.
         */
        fun fromIntent(intent: Intent?): AccelerationScopeSnapshot? {
            val source = intent ?: return null
            val attemptId = source.getLongExtra("extra_acceleration_scope_attempt_id", -1L)
            val scopeGeneration = source.getLongExtra("extra_acceleration_scope_generation", -1L)
            val modeName = source.getStringExtra("extra_acceleration_scope_mode") ?: return null
            val mode = runCatching { ScopeMode.valueOf(modeName) }.getOrNull() ?: return null
            if (attemptId < 0L || scopeGeneration < 0L) return null

            val targetGamePackage = source.getStringExtra("extra_acceleration_scope_target_game_package").orEmpty()
            val includePackages = (source.getStringArrayListExtra("extra_acceleration_scope_include_packages")
                ?: emptyList()).filterNot { it.isBlank() }.toCollection(LinkedHashSet())
            // Without explicit lists, both sets are derived from the include packages.
            val googlePlayPackages = source.getStringArrayListExtra("extra_acceleration_scope_google_play_packages")
                ?.filterNot { it.isBlank() }
                ?.toCollection(LinkedHashSet())
                ?: LinkedHashSet<String>().also { packages ->
                    for (pkg in includePackages) {
                        if (pkg in PackageCatalog.GOOGLE_PLAY_COMPONENT_PACKAGE_NAMES) packages.add(pkg)
                    }
                }
            // The fallback removes whichever Google Play set was chosen above, explicit or
            // derived. For example, include [game, playComponent] yields Google Play
            // {playComponent} and games {game}.
            val gamePackages = source.getStringArrayListExtra("extra_acceleration_scope_game_packages")
                ?.filterNot { it.isBlank() }
                ?.toCollection(LinkedHashSet())
                ?: LinkedHashSet<String>().also { packages ->
                    for (pkg in includePackages) {
                        if (pkg !in googlePlayPackages) packages.add(pkg)
                    }
                }
            // Blank entries are dropped and absent lists become empty sets, as with the include
            // list.
            val tunnelPunchPackages = (source.getStringArrayListExtra("extra_acceleration_scope_punch_packages")
                ?: emptyList()).filterNot { it.isBlank() }.toCollection(LinkedHashSet())
            val browserPackages = (source.getStringArrayListExtra("extra_acceleration_scope_browser_packages")
                ?: emptyList()).filterNot { it.isBlank() }.toCollection(LinkedHashSet())

            // Nothing is validated here; validationError must be called separately.
            return AccelerationScopeSnapshot(
                attemptId = attemptId,
                scopeGeneration = scopeGeneration,
                mode = mode,
                targetGamePackage = targetGamePackage,
                gamePackages = gamePackages,
                googlePlayPackages = googlePlayPackages,
                tunnelPunchPackages = tunnelPunchPackages,
                browserPackages = browserPackages,
            )
        }
    }
}
