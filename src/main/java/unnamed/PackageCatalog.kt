package unnamed

object PackageCatalog {
    /**
     * The Google Play components a game signs in, pays and checks its licence through: Play
     * Store, Play services and the Google Services Framework. In per-app scopes for overseas nodes
     * these may join the tunnel; no other package counts as a Google Play package.
     */
    val GOOGLE_PLAY_COMPONENT_PACKAGE_NAMES: Set<String> =
        setOf("com.android.vending", "com.google.android.gms", "com.google.android.gsf")
}
