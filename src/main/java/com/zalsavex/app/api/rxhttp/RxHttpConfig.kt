/*
 * Configures the OkHttp client that RxHttp uses and the chain of interceptors that each call
 * through it passes. init must run before any RxHttp request, because it installs the client from
 * getOkHttpClient together with a response cache. A request first meets the connectivity check. It
 * then goes through headersInterceptorBody, which uses requestToResponse to add device, app and,
 * for logged-in non-public calls, HMAC signature headers, log the request, proceed, and log the
 * response with its elapsed milliseconds. backendInterceptor runs last and can move listed hosts
 * to the backend named by the program.backend property. Log data travels in RequestLogTag request
 * tags through the shared queueUtils.
 */
package com.zalsavex.app.api.rxhttp

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalsavex.app.R
import com.zalsavex.app.api.HttpsApi
import com.zalsavex.app.api.utils.DefaultFormatPrinter
import com.zalsavex.app.api.utils.ParserUtils
import com.zalsavex.app.api.utils.QueueUtil
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cahce.CacheMode
import unnamed.AppPrefs
import unnamed.DeviceInfo

object RxHttpConfig {
    /**
     * This is a compile-time switch: while it is true, printRequest and printResponse queue every
     * request and response for logging.
     */
    private const val isPrint = true

    private val networkCheckInterceptor = Interceptor { chain -> networkCheckInterceptorBody(chain) }
    private val headersInterceptor = Interceptor { chain -> headersInterceptorBody(chain) }

    /**
     * The API hosts in the code are placeholders. The system property program.backend (for example
     * http://127.0.0.1:8080), read once here, names the backend they stand for; unset, requests keep
     * the hosts as written.
     */
    private val backendUrl: HttpUrl? =
        System.getProperty("program.backend")?.trim()?.takeIf { it.isNotEmpty() }?.toHttpUrl()
    /**
     * These are the hosts that backendInterceptor rewrites; any other host passes through
     * unchanged.
     */
    private val PLACEHOLDER_HOSTS = setOf(
        "api.service.example",
        "api.example",
        "api.accel.example",
        "api.app-backend.example",
        "api.accelerator.example",
        "ip.example",
        "ip.service.example"
    )

    /**
     * Sends a request for a placeholder host to the backend: scheme, host and port are replaced, and
     * path, query, headers and body are kept.
     */
    @JvmField
    val backendInterceptor = Interceptor { chain ->
        val request = chain.request()
        val backend = backendUrl
        // If the property is unset or the host is outside the set, the request goes on exactly as
        // written.
        if (backend == null || request.url.host !in PLACEHOLDER_HOSTS) {
            chain.proceed(request)
        } else {
            val url = request.url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }
    /**
     * These are exact encoded paths, checked together with the host in isPublicUnsignedPath, whose
     * requests get no signature headers; a trailing slash or an extra segment does not match.
     */
    private val PUBLIC_UNSIGNED_PATHS = setOf(
        "/api/article/banner_list",
        "/api/article/featured_list",
        "/api/article/article_list",
        "/api/user/gamelist",
        "/api/user/gamelist/page",
        "/api/user/gamelist/search",
        "/api/v2/pintuan/purchase/entry/preview",
        "/api/pintuan/purchase/entry/preview",
        "/api/game-report/regions",
        "/api/game-report"
    )
    /**
     * addHeader removes these from public requests. X-Device-Id is not in the list, so public
     * calls still carry it.
     */
    private val SIGNATURE_HEADERS = listOf(
        "X-Guid",
        "X-Timestamp",
        "X-Nonce",
        "X-Body-SHA256",
        "X-Signature"
    )
    /**
     * This is the shared log queue: each item handed back is passed to queueUtilsLambda, and null
     * items are skipped.
     */
    private val queueUtils = QueueUtil { it?.queueUtilsLambda() }

    /**
     * This request tag carries the parsed request parameters to the request log, and after the
     * response it also carries the parsed response content to the response log.
     */
    internal data class RequestLogTag(
        val requestBody: String?,
        val responseBody: String? = null
    )

    /**
     * Headers listed here are left out of cache keys. Responses are cached up to 10 MiB under
     * codeCacheDir, are read only when the network request fails, and stay valid for seven days
     * (7*24*60*60*1000 ms).
     */
    fun init(context: Context) {
        RxHttpPlugins.init(getOkHttpClient())
            .setExcludeCacheKeys(
                "Connection",
                "Accept",
                "Content-Type",
                "Charset",
                "app-info",
                "platform"
            )
            .setCache(
                context.codeCacheDir,
                10 * 1024 * 1024L,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
                7 * 24 * 60 * 60 * 1000L
            )
    }

    internal fun isPublicUnsignedEndpoint(request: Request): Boolean {
        val mob = HttpsApi.httpsApi.substringAfter("://").substringBefore('/')
        return isPublicUnsignedPath(request.url.host, request.url.encodedPath, mob)
    }

    internal fun isPublicUnsignedPath(
        host: String,
        encodedPath: String,
        mobHost: String
    ): Boolean {
        // Host and path must both match; the same path on another host is signed as usual.
        return host == mobHost && encodedPath in PUBLIC_UNSIGNED_PATHS
    }

    private fun requestToResponse(chain: Interceptor.Chain, request: Request): Response {
        // The start time is taken before parsing and header building, so the logged time covers
        // them plus the rest of the chain.
        val chainBf = System.nanoTime()

        val parseParams = ParserUtils.parseParams(request)
        val response = try {
            // Headers are added before the tag is set and the request is logged, so the log shows
            // the headers that are actually sent.
            chain.proceed(addHeader(request).newBuilder().tag(RequestLogTag(parseParams)).build()
                .also { printRequest(it) })
        } catch (e: Exception) {
            val errorMessage = "请求失败 Url: \n${request.url}\n" + "错误信息:\n${e.message}\n"
            // Failures from addHeader, such as an IllegalStateException or a JSON parse error, are
            // wrapped in an IOException that names the URL; an existing IOException is rethrown as
            // it is.
            val exception = if (e is IOException) e else IOException(errorMessage, e)
            throw exception
        }
        val chainAf = System.nanoTime()
        val parseContent = ParserUtils.parseContent(response)
        // The response's request still carries the tag set above; a rebuilt copy replaces it with
        // a tag that holds both bodies.
        val tag = response.request.tag() as? RequestLogTag
        return response.newBuilder().request(response.request.newBuilder()
            .tag(RequestLogTag(tag?.requestBody, parseContent))
            .build()).build()
            .also { printResponse(it, (chainAf - chainBf) / 1_000_000) }
    }

    private fun headersInterceptorBody(chain: Interceptor.Chain): Response = requestToResponse(chain, chain.request())

    private fun networkCheckInterceptorBody(chain: Interceptor.Chain): Response {
        val connectivityManager =
            Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
        // A missing network, or one that is not connected, counts as offline.
        val pair = networkInfo != null && networkInfo.isConnected
        if (pair) {
            return chain.proceed(chain.request())
        } else {
            val message = StringUtils.getString(
                R.string.tv_network_no_connection
            )
            // An offline call fails before it reaches the server, showing a toast and throwing an
            // IOException with the same text.
            ToastUtils.showShort(message)
            throw IOException(message)
        }
    }

    private fun printRequest(request: Request) {
        // The queued copy is built from the sent request and keeps its RequestLogTag.
        if (isPrint) queueUtils.enqueueAction(request.newBuilder().build())
    }

    private fun printResponse(response: Response, chainMs: Long) {
        // The elapsed time travels on the queued copy as a chainMs header, which queueUtilsLambda
        // reads back; only the logged copy gets this header.
        if (isPrint) queueUtils.enqueueAction(
            response.newBuilder()
                .request(
                    response.request.newBuilder()
                        .addHeader("chainMs", chainMs.toString())
                        .build()
                )
                .build()
        )
    }

    /**
     * 打印请求或响应日志
     */
    internal fun Any.queueUtilsLambda() {
        // The item is handled by its type, and anything that is neither a Request nor a Response
        // is ignored.
        if (this is Request) {
            val requestBody = (tag() as? RequestLogTag)?.requestBody
            DefaultFormatPrinter
                .printJsonRequest(this, requestBody)
        } else if (this is Response) {
            // If the header is missing, the time is logged as 0 ms.
            val chainMs = request.headers["chainMs"] ?: "0"
            val responseBody = (request.tag() as? RequestLogTag)?.responseBody
            DefaultFormatPrinter.printJsonResponse(this, chainMs, responseBody)
        }
    }

    /**
     * Builds the signing nonce: 16 to 32 characters (the upper bound of nextInt is excluded) drawn
     * from 62 letters and digits.
     */
    private fun generateRandomString(): String {
        val range = ('A'..'Z')
        val takeRange = ('a'..'z')
        val dbg = buildList {
            addAll(range)
            addAll(takeRange)
        }
        val dbg2 = dbg + ('0'..'9')

        //生成随机字符长度
        val shortString = Random.nextInt(16, 33)

        return (1..shortString)
            .map { Random.nextInt(0, dbg2.size) } // 获取随机位置
            .map(dbg2::get) // 获取随机字符
            .joinToString(separator = "")
    }

    /**
     * Computes the HMAC-SHA256 of message keyed by key, both as UTF-8, and returns 64 lowercase
     * hex characters (32 bytes, two digits each).
     */
    private fun hexSha256(key: String, message: String): String = run {
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        val sha256Hmac = Mac.getInstance("HmacSHA256")
        val secretKey = SecretKeySpec(keyBytes, "HmacSHA256")
        sha256Hmac.init(secretKey)
        val bytes = sha256Hmac.doFinal(message.toByteArray(Charsets.UTF_8))
        bytes.joinToString(separator = "") { "%02x".format(it) }
    }

    /**
     * Reads the body by writing it into a buffer; a missing body or a failed write gives an empty
     * array.
     */
    private fun bodyBytes(request: Request): ByteArray {
        return try {
            val buffer = okio.Buffer()
            request.body?.writeTo(buffer)
            buffer.readByteArray()
        } catch (_: Exception) {
            ByteArray(0)
        }
    }

    /**
     * Returns the plain SHA-256 of the bytes as lowercase hex; addHeader both sends it as
     * X-Body-SHA256 and signs it inside the canonical string.
     */
    private fun bodySha256HexLower(bytes: ByteArray): String {
        val hash = MessageDigest.getInstance("SHA-256").digest(bytes)
        val sb = StringBuilder(hash.size * 2)
        for (b in hash) {
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }

    /**
     * Returns Unix seconds, truncated, so 1234567 ms gives 1234.
     */
    private fun getTimestamp(): String {
        return (System.currentTimeMillis() / 1000).toString()
    }

    /**
     * Builds seven lines joined by newlines, with no trailing newline: the method, the encoded
     * path without its query, then the guid=, device_id=, ts=, nonce= and body_sha256= fields, for
     * example POST, /api/x, guid=7 and so on.
     */
    private fun getCanonicalString(request: Request, guid: String, deviceId: String, ts: String, nonce: String, bodySha256: String): String {
        val method = request.method
        val path = request.url.encodedPath
        val guidS = "guid=$guid"
        val deviceIdS = "device_id=$deviceId"
        val tsS = "ts=$ts"
        val nonceS = "nonce=$nonce"
        val bodySha256S = "body_sha256=$bodySha256"
        return "${method}\n" + "${path}\n" + "${guidS}\n" + "${deviceIdS}\n" + "${tsS}\n" + nonceS + "\n" + bodySha256S
    }

    private fun generateSha256Signature(request: Request, guid: String, deviceId: String, ts: String, nonce: String, bodySha256: String): String {
        // The key is AppPrefs.deviceSecret. The canonical string uses the same guid, device id,
        // ts, nonce and body hash that addHeader sends as headers, so the two must stay in step.
        return hexSha256(AppPrefs.deviceSecret, getCanonicalString(request, guid, deviceId, ts, nonce, bodySha256))
    }

    /**
     * These values are serialised to JSON for the X-App-Version header.
     */
    private fun getAppInfo():HashMap<String, String> {
        val appInfo = HashMap<String, String>()
        appInfo["versionName"] = AppUtils.getAppVersionName()
        appInfo["versionCode"] = AppUtils.getAppVersionCode().toString()
        appInfo["appPackageName"] = AppUtils.getAppPackageName()
        return appInfo
    }

    /**
     * Uses the per-app locales set through AppCompat, comma-joined when there are several; if that
     * list is empty, it falls back to the default locale.
     */
    private fun getAppLanguageTag(): String {
        var tag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        if (tag.isEmpty())
            tag = Locale.getDefault().toLanguageTag()
        return tag
    }

    /**
     * These values are serialised to JSON for the X-Phone-Info header, which every request
     * carries.
     */
    private fun getDeviceInfo():HashMap<String, String> {
        val phoneInfo = HashMap<String, String>()
        phoneInfo["manufacturer"] = Build.MANUFACTURER
        phoneInfo["model"] = Build.MODEL
        phoneInfo["brand"] = Build.BRAND
        phoneInfo["release"] = Build.VERSION.RELEASE
        phoneInfo["id"] = Build.ID
        phoneInfo["androidId"] = DeviceInfo.getAndroidId()
        phoneInfo["language"] = RxHttpConfig.getAppLanguageTag()
        phoneInfo["MacAddress"] = DeviceInfo.getDeviceMacAddress()
        phoneInfo["IPv4"] = DeviceInfo.getDeviceIPv4()
        phoneInfo["IPv6"] = DeviceInfo.getDeviceIPv6()
        return phoneInfo
    }

    private fun addHeader(request: Request): Request {
        val deviceId = DeviceInfo.getDeviceId()
        val publicUnsigned = isPublicUnsignedEndpoint(request)
        val guid = AppPrefs.userId
        // A non-public v2 pintuan call fails before any header is added unless the user is logged
        // in and the body is a JSON object whose guid equals AppPrefs.userId. An empty body parses
        // to JSON null and so takes the IllegalStateException branch.
        if (request.url.encodedPath.startsWith("/api/v2/pintuan/") && !publicUnsigned) {
            // 拼团接口要求 body 中的 guid 与当前登录用户一致
            val body = String(bodyBytes(request), Charsets.UTF_8)
            val element = JsonParser.parseString(body)
            if (element is JsonObject) {
                val componentList = element.get("guid")
                // A missing guid field gives null, which never equals the user id.
                val asstring = componentList?.asString
                val pair = AppPrefs.isLogin() && asstring == guid
                if (!pair) {
                    throw IOException("unauthorized")
                }
            } else {
                throw IllegalStateException("Not a JSON Object: $element")
            }
        }
        val builder = request.newBuilder()
        // 公开接口不携带签名相关的请求头
        if (publicUnsigned) {
            for (h in SIGNATURE_HEADERS) builder.removeHeader(h)
        }
        // Only logged-in, non-public calls are signed. Anonymous and public calls take the else
        // branch and get only the device id, phone info and app info.
        if (AppPrefs.isLogin() && !publicUnsigned) {
            val ts = getTimestamp()
            val nonce = generateRandomString()
            // The same hash feeds both the signature and the X-Body-SHA256 header.
            val bodySha256 = bodySha256HexLower(bodyBytes(request))
            val sign = RxHttpConfig.generateSha256Signature(request, guid, deviceId, ts, nonce, bodySha256)
            builder.addHeader("X-Guid", guid)
            builder.addHeader("X-Device-Id", deviceId)
            builder.addHeader("X-Timestamp", ts)
            builder.addHeader("X-Nonce", nonce)
            builder.addHeader("X-Body-SHA256", bodySha256)
            builder.addHeader("X-Signature", sign)
            builder.addHeader("X-Phone-Info", Gson().toJson(getDeviceInfo()))
            builder.addHeader("X-App-Version", Gson().toJson(getAppInfo()))
        } else {
            builder.addHeader("X-Device-Id", deviceId)
            builder.addHeader("X-Phone-Info", Gson().toJson(getDeviceInfo()))
            builder.addHeader("X-App-Version", Gson().toJson(getAppInfo()))
        }
        val build1 = builder.build()
        return build1
    }

    private fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The whole call, the connect and each read are each limited to 30 seconds.
        builder.callTimeout(30, TimeUnit.SECONDS)
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        // The connectivity check runs first, so an offline call never builds headers or writes
        // logs.
        builder.addInterceptor(networkCheckInterceptor)
        builder.addInterceptor(headersInterceptor)
        // Last, so the public-endpoint check and the log still see the hosts as written.
        builder.addInterceptor(backendInterceptor)
        return builder.build()
    }

}
