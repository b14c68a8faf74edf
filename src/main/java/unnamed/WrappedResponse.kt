package unnamed

/** A response target that keeps the parsed data in an envelope (see WrappedResponseParser). */
data class WrappedResponse<T>(val data: T)
