package unnamed

/**
 * Loads all package names from the repository and passes them to [onResult].
 */
internal class PackageNameLoader(
    private val viewModel: GameListViewModel,
    private val onResult: (List<String>) -> Unit,
) {
    suspend fun load() {
        // Any exception from the repository propagates out of load, and onResult is then not
        // called.
        onResult(viewModel.repository.getAllPackageNames())
    }
}
