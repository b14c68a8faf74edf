package com.zalsavex.app.api.utils

import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/** Request and response bodies as text for the HTTP log; the bodies themselves are left readable. */
object ParserUtils {
    private const val MAX_LOG_BODY = 1024L * 1024L

    /** The request body as text (form or JSON), or null when there is none or it is not text. */
    @JvmStatic
    fun parseParams(request: Request): String? {
        val body = request.body ?: return null
        if (!isText(body.contentType())) return null
        return try {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readString(charsetOf(body.contentType()))
        } catch (e: Exception) {
            null
        }
    }

    /** The response body as text, read from a peek so the caller still gets the whole body. */
    @JvmStatic
    fun parseContent(response: Response): String? {
        val body = response.body ?: return null
        if (!isText(body.contentType())) return null
        return try {
            val peeked = response.peekBody(MAX_LOG_BODY)
            peeked.string()
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun isText(mediaType: MediaType?): Boolean {
        if (mediaType == null) return true
        val type = mediaType.type.lowercase()
        val subtype = mediaType.subtype.lowercase()
        return type == "text" || subtype.contains("json") || subtype.contains("xml") ||
            subtype.contains("x-www-form-urlencoded") || subtype.contains("plain") || subtype.contains("html")
    }

    private fun charsetOf(mediaType: MediaType?): Charset = mediaType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
}
