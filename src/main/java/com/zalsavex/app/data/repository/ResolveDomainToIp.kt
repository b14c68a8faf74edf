/*
 * Runs the blocking lookup under a time limit and returns null on timeout or error.
 */
package com.zalsavex.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** 超时或解析失败时返回 null */
internal suspend fun resolveDomainToIp(timeoutMs: Long, domain: String): String? =
    withContext(Dispatchers.IO) {
        try {
            // The lookup runs in its own scope, so withTimeout can stop waiting while the blocking
            // call keeps running; the timeout exception is caught below and yields null.
            val lookup = CoroutineScope(Dispatchers.IO).async { resolveDomainBlock(domain) }
            withTimeout(timeoutMs) { lookup.await() }
        } catch (e: Exception) {
            null
        }
    }
