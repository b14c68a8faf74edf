package unnamed

import okhttp3.Request
import rxhttp.wrapper.param.RxHttp

/**
 * A request's URL, method and parameters over the RxHttp stand-in. Method 1 is GET, the parameters
 * going into the query; method 3 is POST, the parameters (or the object given to setBody) going
 * as a JSON object, or form-urlencoded for a FormRequestParam.
 */
open class HttpRequest protected constructor(val url: String, val method: Int, form: Boolean) {
    constructor(url: String, method: Int) : this(url, method, false)

    private val rxHttp: RxHttp = when (method) {
        METHOD_GET -> RxHttp.get(url)
        METHOD_POST -> if (form) RxHttp.postForm(url) else RxHttp.postJson(url)
        else -> throw IllegalArgumentException("unsupported method $method for $url")
    }
    private var request: Request? = null

    fun add(key: String, value: Any?) {
        check(request == null) { "request already prepared" }
        rxHttp.add(key, value)
    }

    fun addAll(values: Map<String, *>) {
        check(request == null) { "request already prepared" }
        rxHttp.addAll(values)
    }

    fun addHeader(key: String, value: String) {
        check(request == null) { "request already prepared" }
        rxHttp.addHeader(key, value)
    }

    /** JSON POST only: the whole body; the parameters are then not sent. */
    fun setBody(body: Any) {
        check(request == null) { "request already prepared" }
        rxHttp.setBody(body)
    }

    /** Builds the OkHttp request from everything added so far; later calls return the same request. */
    fun prepare(): Request = request ?: rxHttp.buildRequest().also { request = it }

    companion object {
        const val METHOD_GET = 1
        const val METHOD_POST = 3
    }
}

/** A POST whose parameters go form-urlencoded. */
class FormRequestParam(url: String, method: Int) : HttpRequest(url, method, true)
