package unnamed

import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser

/**
 * RxHttp's form request (RxHttpFormParam) over the RxHttp stand-in: a form-urlencoded POST to the param's url.
 */
class FormRequest(param: FormRequestParam) {

    private val http: RxHttp = RxHttp.postForm(param.url)

    fun <T> toAwait(parser: Parser<T>): CallAwait<T> = http.toAwait(parser)

    companion object {
        /** Adds a form field; a null value is left out of the form. */
        @JvmStatic
        fun add(request: FormRequest, key: String, value: Any?): FormRequest {
            request.http.add(key, value)
            return request
        }
    }
}

/**
 * RxHttp's FormParam: the url and the method code the caller gives (the form is always POSTed).
 */
class FormRequestParam(val url: String, val method: Int)
