/*
 * Writes an OkHttp request or response to the debug log as one framed block: the URL, then the
 * method or the status with its timing, then indented headers and the body. A body whose trimmed
 * text starts with a brace or bracket goes through CharacterHandler's JSON formatter, one starting
 * with "<" through its XML formatter, and any other is kept as it is. The finished block is split
 * into lines, and each line is logged separately under the one tag.
 */
package com.zalsavex.app.api.utils

import android.util.Log
import okhttp3.Request
import okhttp3.Response

/** Prints a request and its response to the log, JSON bodies pretty-printed through CharacterHandler. */
object DefaultFormatPrinter {
    private const val TAG = "RxHttp"

    @JvmStatic
    fun printJsonRequest(request: Request, bodyString: String?) {
        val text = buildString {
            append("┌── Request ──\n")
            append("URL: ").append(request.url).append('\n')
            append("Method: @").append(request.method).append('\n')
            append("Headers:\n").append(headersText(request.headers.toString()))
            if (bodyString != null) {
                append("Body:\n").append(formatBody(bodyString)).append('\n')
            }
            append("└──")
        }
        log(text)
    }

    /** chainMs is the time the call took, in milliseconds. */
    @JvmStatic
    fun printJsonResponse(response: Response, chainMs: String, bodyString: String?) {
        val request = response.request
        val text = buildString {
            append("┌── Response ──\n")
            append("URL: ").append(request.url).append('\n')
            append("Status: ").append(response.code).append(' ').append(response.message)
                .append(" (").append(chainMs).append(" ms)\n")
            append("Headers:\n").append(headersText(response.headers.toString()))
            // A null response body still prints an empty Body section, while a request without a
            // body leaves that section out.
            append("Body:\n").append(if (bodyString == null) "" else formatBody(bodyString)).append('\n')
            append("└──")
        }
        log(text)
    }

    private fun formatBody(body: String): String {
        val trimmed = body.trim()
        return when {
            // Only the check uses the trimmed text; a body that is neither JSON nor XML is
            // returned untrimmed.
            trimmed.startsWith("{") || trimmed.startsWith("[") -> CharacterHandler.INSTANCE.jsonFormat(trimmed)
            trimmed.startsWith("<") -> CharacterHandler.INSTANCE.xmlFormat(trimmed)
            else -> body
        }
    }

    /**
     * Headers.toString gives one "name: value" per line, so blank lines are dropped and each
     * remaining line is indented by two spaces.
     */
    private fun headersText(headers: String): String = headers.lineSequence().filter { it.isNotEmpty() }
        .joinToString(separator = "") { "  $it\n" }

    private fun log(text: String) {
        // Each line becomes its own logcat entry.
        for (line in text.lines()) Log.d(TAG, line)
    }
}
