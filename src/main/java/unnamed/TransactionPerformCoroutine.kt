/*
 * Runs a block and wraps it in a database transaction only when inTransaction is set. It keeps the
 * invalidation tracker in step around write transactions, while read-only runs skip all tracker
 * work.
 */
package unnamed

/** 事务执行协程 — 处理事务的开始、执行和提交 */
internal class TransactionPerformCoroutine(
    private val inTransaction: Boolean,
    private val isReadOnly: Boolean,
    private val database: ConnectionDatabase,
    private val block: suspend () -> Any?
) {
    suspend fun run(scope: TransactionScope): Any? {
        if (!inTransaction) {
            // 未在事务中，直接执行
            return block()
        }

        val transactionMode = when {
            isReadOnly -> TransactionMode.DEFERRED
            else -> TransactionMode.IMMEDIATE
        }

        // 如果不是只读事务，且当前没有打开的事务，先同步失效追踪器
        if (!isReadOnly && !scope.isTransactionOpen()) {
            // Waiting here applies pending table invalidations before the outermost write
            // transaction starts.
            database.invalidationTracker.awaitTablesInvalidated()
        }

        val result = scope.runInTransaction(transactionMode) { block() }

        when {
            isReadOnly -> return result
            // A transaction that is still open means this run was nested, so no refresh is
            // scheduled here.
            scope.isTransactionOpen() -> return result
            else -> {
                // 已不在事务中，数据可能已被修改，异步刷新失效表
                val invalidationTracker = database.invalidationTracker
                // Once the outermost write transaction has closed, tables it changed are refreshed
                // asynchronously without delaying the return.
                invalidationTracker.implementation.refreshInvalidationAsync(
                    invalidationTracker.onRefreshScheduled,
                    invalidationTracker.onRefreshCompleted
                )
                return result
            }
        }
    }
}
