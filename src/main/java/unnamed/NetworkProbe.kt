package unnamed

import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull

/** 探测协调器 — 统一管理各类网络可达性探测的超时预算与取消语义 */
object NetworkProbe {

    /**
     * 执行 HTTP 检查/探测并应用超时预算。
     *
     * @param requestTimeoutMs 原始 HTTP 超时（毫秒）
     * @param budgetMs 验证预算截止时间（毫秒）
     * @param block 实际 HTTP 探测逻辑
     * @return HTTP 探测结果
     */
    suspend fun awaitHttpResult(
        requestTimeoutMs: Int,
        budgetMs: Long,
        block: suspend (Int) -> ProbeOutcome
    ): ProbeOutcome {
        // 取 requestTimeout + 500ms 和 budget 的较小值
        val effectiveTimeout = minOf(requestTimeoutMs + 500L, budgetMs)

        return try {
            // The block gets the raw request timeout, while the outer limit adds 500ms slack. For
            // example, 3000 with a 10000 budget gives 3500, and a 2000 budget gives 2000.
            withTimeoutOrNull(effectiveTimeout) {
                block(requestTimeoutMs)
            } ?: ProbeOutcome.TIMEOUT
        } catch (e: CancellationException) {
            throw e // 取消不当成超时，继续向上抛出
        } catch (e: SocketTimeoutException) {
            // A socket timeout from the client counts as TIMEOUT, just like the outer limit
            // expiring.
            ProbeOutcome.TIMEOUT
        } catch (e: Exception) {
            // This must stay after the CancellationException catch, or cancellation would be
            // reported as FAILED.
            ProbeOutcome.FAILED
        }
    }

    /**
     * L3 可达后再在预算内确认本地代理 TCP 连通；未确认时返回不可达结果。
     */
    suspend fun confirmProxyTcp(
        sj: L3ConnectivityResult,
        budgetMs: Long,
        proxyProber: suspend (Long) -> Boolean
    ): L3ConnectivityResult {
        // An unreachable result is returned unchanged, with no proxy check.
        if (!sj.reachable) return sj
        val confirmed = withTimeoutOrNull(budgetMs) {
            BudgetConfirmation(
                budgetMs = budgetMs,
                confirm = proxyProber
            ).invoke()
        }
        // A false result and an exhausted budget (null) both become a timed-out result.
        return if (confirmed == true) {
            sj
        } else {
            L3ConnectivityResult(timedOut = true, detail = "missing_proxy_tcp")
        }
    }

    /**
     * 批量探测节点可达性，返回第一个通过的节点。
     *
     * @param endpoints 待探测的节点列表
     * @param budgetMs 整个探测预算超时（毫秒）
     * @return L3 探测结果
     */
    suspend fun firstReachable(
        endpoints: List<Pair<String, AIProbeJob>>,
        budgetMs: Long
    ): L3ConnectivityResult {
        val result = withTimeoutOrNull(budgetMs) {
            coroutineScope { JobProbeCoroutine(endpoints) }
        }
        // Null here means the budget ran out before any endpoint produced a result.
        return result ?: L3ConnectivityResult(
            timedOut = true, detail = "l3_deadline"
        )
    }

    /**
     * 在超时内执行 HTTP 请求。
     *
     * @param timeoutMs HTTP 超时（毫秒）
     * @param block 实际 HTTP 探测逻辑
     * @return HTTP 探测结果
     */
    suspend fun httpRequest(
        timeoutMs: Int,
        block: suspend () -> ProbeOutcome
    ): ProbeOutcome {
        // Unlike awaitHttpResult, nothing is caught, so exceptions from block reach the caller.
        return withTimeoutOrNull(timeoutMs.toLong()) {
            block()
        } ?: ProbeOutcome.TIMEOUT
    }

    /**
     * 启动连通性验证，并应用全局超时预算。
     */
    suspend fun verifyStartup(
        nodePreflightPassed: Boolean,
        timeoutMs: Long,
        waitUntilStarted: suspend () -> Any?,
        onEngineStarted: () -> Unit,
        probe: suspend () -> ProbeResult
    ): ProbeResult {
        // This is checked before any timeout starts, so it never reports a deadline.
        if (!nodePreflightPassed) {
            return ProbeResult.Failure(
                ProbeFailureReason.NODE_UNREACHABLE,
                "node_preflight_missing"
            )
        }
        // probeVpnStartup moves this forward, so a timeout names the last stage reached, for
        // example "l2_deadline".
        val lastStage = Ref.ObjectRef<String>().apply { element = "l1" } // 过程中动态跟踪阶段进度
        val effectiveTimeout = if (timeoutMs < 0L) 0L else timeoutMs   // 负值按 0 处理
        // A timeout of zero returns null at once, giving "l1_deadline".
        val result = withTimeoutOrNull(effectiveTimeout) {
            probeVpnStartup(
                awaitService = { waitUntilStarted().let { it != null && it != false } },
                stage = lastStage,
                engineReady = {
                    coroutineScope { VpnProbe.verifyEngineReady(this) }.also { ready -> if (ready) onEngineStarted() }
                },
                verifyProxy = probe
            )
        }
        return result ?: ProbeResult.Failure(
            ProbeFailureReason.VPN_CONNECT_TIMEOUT,
            "${lastStage.element}_deadline"
        )
    }
}
