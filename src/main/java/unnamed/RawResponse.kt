package unnamed

import okhttp3.Headers
import okhttp3.Response
import rxhttp.wrapper.parse.Parser

/** A parsed body together with the HTTP response it came from (RxHttp's OkResponse). */
class RawResponse<T>(val raw: Response, val body: T) {
    val code: Int get() = raw.code
    val headers: Headers get() = raw.headers
    val isSuccessful: Boolean get() = raw.isSuccessful
}

/** Parses with parser and keeps the response alongside (RxHttp's OkResponseParser). */
class RawResponseParser<T>(private val parser: Parser<T>) : Parser<RawResponse<T>> {
    override fun onParse(response: Response): RawResponse<T> = RawResponse(response, parser.onParse(response))
}
