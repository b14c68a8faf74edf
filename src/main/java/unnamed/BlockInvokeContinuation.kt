/*
 * Runs the held block on the DAO request from the connection, which must be a RoomDatabaseHolder.
 */
package unnamed

class BlockInvokeContinuation<T>(
    private val block: (DaoRequest) -> T
) {
    suspend operator fun invoke(conn: DatabaseConnection): T {
        val dao = (conn as RoomDatabaseHolder).request()
        return block(dao)
    }
}
