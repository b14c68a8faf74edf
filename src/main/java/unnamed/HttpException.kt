package unnamed

/**
 * A failed HTTP exchange: its status code, message and whatever data came with it.
 */
class HttpException(val code: Int, override val message: String?, val data: Any? = null) : RuntimeException(message)
