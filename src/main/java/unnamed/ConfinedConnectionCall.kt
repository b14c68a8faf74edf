package unnamed

// Runs the block with the confined connection and returns its result
internal suspend fun <T> confinedConnectionCall(
    block: suspend DatabaseConnection.() -> T,
    confinedConnection: DatabaseConnection
): T {
    // No context switch or locking; block runs in caller's coroutine.
    return confinedConnection.block()
}
