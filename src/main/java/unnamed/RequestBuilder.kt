package unnamed

import rxhttp.RxHttpPlugins
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.coroutines.OkHttpCallAwait
import rxhttp.wrapper.parse.Parser

/**
 * Adds parameters to a request and awaits it with a parser over RxHttpPlugins' client (the RxHttp
 * stand-in's toAwait).
 */
open class RequestBuilder(@JvmField val param: HttpRequest) {
    fun addParam(key: String, value: Any?): RequestBuilder = apply { param.add(key, value) }

    fun add(key: String, value: Any?): RequestBuilder = apply { param.add(key, value) }

    fun addAll(values: Map<String, *>): RequestBuilder = apply { param.addAll(values) }

    fun addHeader(key: String, value: String): RequestBuilder = apply { param.addHeader(key, value) }

    fun setBody(body: Any): RequestBuilder = apply { param.setBody(body) }

    /** The call, parsed by parser; the request is prepared first if it is not yet. */
    fun <T> toAwait(parser: Parser<T>): CallAwait<T> =
        OkHttpCallAwait(RxHttpPlugins.getOkHttpClient(), param.prepare(), parser)

    companion object {
        @JvmStatic
        fun add(request: RequestBuilder, key: String, value: Any?): RequestBuilder = request.add(key, value)
    }
}
