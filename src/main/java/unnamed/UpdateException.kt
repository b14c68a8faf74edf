package unnamed

/**
 * The update check failed: the server's error code (0 when it gave none) and message.
 */
class UpdateException(val code: Int, message: String?) : Exception(message)
