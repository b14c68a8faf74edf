package com.zalsavex.app.data.repository

import java.io.IOException
import java.util.concurrent.CancellationException
import unnamed.DecodeException

/**
 * Expected errors become a failed Result. Cancellation is rethrown so callers still cancel, and
 * other exceptions propagate.
 */
private suspend fun <T : Any?> cancellableResult(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        // This must precede IllegalStateException, its supertype, or cancellation would become a
        // failure.
        throw e
    } catch (e: IOException) {
        Result.failure(e)
    } catch (e: DecodeException) {
        Result.failure(IOException(null, e))
    } catch (e: IllegalArgumentException) {
        Result.failure(e)
    } catch (e: IllegalStateException) {
        Result.failure(e)
    }
