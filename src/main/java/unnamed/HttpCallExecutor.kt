/*
 * Runs a repository's request as a suspending HTTP call. The first run builds the request spec and
 * the configured client and stores both on the repository, so later runs reuse them. Each run then
 * enqueues a fresh call, and the callback resumes the coroutine through the listener.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

class HttpCallExecutor(
    private val request: BaseRepository,
    private val listener: ResponseConverter<Any>
) {
    suspend fun execute(): Any? {
        val scope = request.scope

        // Build the request once and keep it for later calls.
        if (request.requestSpec == null) {
            val requestBuilder = scope.requestBuilder
            requestBuilder.tag(DispatcherTag::class.java, request.dispatcher)
            requestBuilder.url = UrlBuilder.build(scope.baseUrl, scope.path)
            val methodName = when (scope.method) {
                HttpMethod.GET -> "GET"
                HttpMethod.HEAD -> "HEAD"
                HttpMethod.POST -> "POST"
                HttpMethod.PUT -> "PUT"
                HttpMethod.PATCH -> "PATCH"
                HttpMethod.DELETE -> "DELETE"
            }
            requestBuilder.method(methodName, scope.createBody())
            request.requestSpec = requestBuilder.build()
        }
        val requestSpec = request.requestSpec!!

        // Derive the client with the cache interceptor once.
        var client = request.configuredClient
        if (client == null) {
            client = request.client
            var builder: HttpClient.Builder? = null
            val cacheConfig = scope.cacheConfig
            // In read-only cache mode the base client is used unchanged. In any other mode a copy
            // of it gains the cache interceptor, which is created once and kept on the cache
            // config.
            if (cacheConfig.cacheMode != CacheMode.READ_ONLY) {
                builder = client.newBuilder()
                if (cacheConfig.cacheInterceptor == null) {
                    cacheConfig.cacheInterceptor = scope.createCacheInterceptor()
                }
                builder.interceptors.add(CacheConfigInterceptor(cacheConfig))
            }
            if (builder != null) {
                client = HttpClient(builder)
            }
            request.configuredClient = client
        }

        // A new call is made on every execution, even though the spec and client are cached.
        val call = HttpCall(client, requestSpec)
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(ContinuationCallback(continuation, listener))
        }
    }
}
