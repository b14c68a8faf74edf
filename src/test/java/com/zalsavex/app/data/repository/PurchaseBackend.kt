package com.zalsavex.app.data.repository

import com.tencent.mmkv.MMKV
import java.nio.file.Paths
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import rxhttp.RxHttpPlugins
import unnamed.AppPrefs

/**
 * The backend stand-in started in-process, with user 10002 logged in. These data-layer tests run
 * without App, so RxHttpConfig (which maps the placeholder hosts) is not set up: the client here
 * sends every placeholder host to the stand-in. Backend.java is compiled by javac after the Kotlin tests, so it is reached by
 * reflection.
 */
class PurchaseBackend private constructor(private val backend: Any) {
    fun stop() {
        backend.javaClass.getMethod("stop").invoke(backend)
    }

    companion object {
        fun startAndLogIn(): PurchaseBackend {
            val type = Class.forName("stubs.server.Backend")
            val backend = type.getMethod("start", Int::class.javaPrimitiveType, java.nio.file.Path::class.java)
                .invoke(null, 0, Paths.get("stubs/server/data"))
            val port = type.getMethod("port").invoke(backend) as Int
            RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }.build())
            MMKV.n(RuntimeEnvironment.getApplication())
            AppPrefs.savePhone("13800000002")
            AppPrefs.saveUserId("10002")
            AppPrefs.saveDeviceSecret("secret")
            return PurchaseBackend(backend)
        }
    }
}
