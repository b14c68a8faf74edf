package unnamed

import okhttp3.Response
import rxhttp.wrapper.parse.Parser

/** Parses with parser and puts the result in a WrappedResponse. */
class WrappedResponseParser<T>(private val parser: Parser<T>) : Parser<WrappedResponse<T>> {
    override fun onParse(response: Response): WrappedResponse<T> = WrappedResponse(parser.onParse(response))
}
