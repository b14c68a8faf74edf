// Stand-in for rxhttp.wrapper.coroutines.CallAwait (RxHttp, not served): a request to await in a coroutine,
// and the stand-in's implementation over OkHttp (enqueue; cancelling the coroutine cancels the call; the parser
// runs on OkHttp's thread and the response is closed after it).
package rxhttp.wrapper.coroutines

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import rxhttp.wrapper.parse.Parser

interface CallAwait<T> {
    suspend fun await(): T
}

class OkHttpCallAwait<T>(
    private val factory: Call.Factory,
    private val request: Request,
    private val parser: Parser<T>,
) : CallAwait<T> {
    override suspend fun await(): T = suspendCancellableCoroutine { cont ->
        val call = factory.newCall(request)
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

            override fun onResponse(call: Call, response: Response) {
                val result = runCatching { response.use { parser.onParse(it) } }
                result.fold({ cont.resume(it) }, { cont.resumeWithException(it) })
            }
        })
    }
}
