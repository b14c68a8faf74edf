// Stand-in for rxhttp.wrapper.cahce.CacheMode (RxHttp, not served; the package name is spelled so upstream).
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** No cache. */
    ONLY_NETWORK,
    /** The network first; when it fails with an IOException, a cached answer younger than the valid time. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
