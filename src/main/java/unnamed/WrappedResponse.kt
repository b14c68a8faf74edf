package unnamed

import okhttp3.Response
import rxhttp.wrapper.parse.Parser

/**
 * A target type a request may ask for instead of T: the body is parsed as T by the envelope parser,
 * then wrapped (WrappedResponseParser).
 */
class WrappedResponse<T>(val data: T)

/** Runs the envelope parser for the inner type and wraps its result. */
class WrappedResponseParser<T>(private val parser: Parser<T>) : Parser<WrappedResponse<T>> {
    override fun onParse(response: Response): WrappedResponse<T> = WrappedResponse(parser.onParse(response))
}
