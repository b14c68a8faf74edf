/*
 * Turns a preparation request into a validated node config. The raw config is read from a local
 * sample or fetched from the node's web URL, then parsed, checked and formatted through libbox
 * tasks, and a proxy endpoint is resolved alongside it. A failed remote fetch can be retried after
 * a WAF gate ticket is obtained and the WAF-passed state is shown. Other read and validation
 * failures are wrapped in a ConfigPreparationException that carries a reason code and a user
 * message. Each stage is timed through the request's optional tracker, and cancellation is
 * rethrown unchanged.
 */
package unnamed

import android.os.SystemClock
import com.zalsavex.app.R
import com.zalsavex.app.api.exception.ApiException
import com.zalsavex.app.data.repository.NodeConfigSource
import com.zalsavex.app.data.repository.NodeProxyEndpoint
import com.zalsavex.app.data.repository.NodeRepository
import com.zalsavex.app.data.repository.ValidatedNodeConfig
import com.zalsavex.app.data.repository.NodeConfigValidationFailureKt.nodeConfigValidationFailureReason
import com.zalsavex.app.data.repository.OriginalNodeConfigKt.checkAndFormatOriginalNodeConfig
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import unnamed.AccelerationFailure as NodeConfigFailure
import unnamed.AppLog.logI
import unnamed.ConfigPreparationException as NodeConfigException
import unnamed.ResourceStrings as StringProvider

/**
 * The minimum gap before a gated retry, measured from the start of the failed fetch attempt, not
 * from the end of WAF verification.
 */
private const val WAF_RETRY_DELAY_MS = 2100L
/**
 * How long the WAF-passed state stays up before onChanged fires.
 */
private const val WAF_GATE_PASS_MESSAGE_DELAY_MS = 700L

/**
 * Runs [block] as a tracked stage: the stage is begun, marked as cancelled or failed
 * on error, and always ended afterwards.
 */
private inline fun <T> AccelerationTiming.measure(stage: String, block: () -> T): T {
    begin(stage)
    try {
        return block()
    } catch (ex: CancellationException) {
        end(stage, "cancelled")
        throw ex
    } catch (ex: Throwable) {
        end(stage, "error=${ex.javaClass.simpleName}")
        throw ex
    } finally {
        // The finally block also runs after both catch blocks, so a failed stage is ended twice:
        // once with its outcome, then plainly.
        end(stage)
    }
}

/**
 * The repository performs every read, fetch, parse and WAF verification. The suspend methods are
 * the steps that prepare hands to NodeConfigFetchContinuation.
 */
internal class NodeConfigLoader(val repository: NodeRepository) {

    /**
     * Because of coroutineScope, prepare returns only after any coroutines started by the
     * continuation have finished.
     */
    suspend fun prepare(
        request: NodeConfigPreparationRequest,
        onState: suspend (ConfigState) -> Unit,
        onChanged: () -> Unit
    ): ValidatedNodeConfig = coroutineScope {
        // The node's WAF gate when it has one, the fetch with its one gated retry, the checks and
        // the endpoint preflight.
        NodeConfigFetchContinuation(request, onState, this@NodeConfigLoader, onChanged)().config
    }

    suspend fun readRawConfig(
        request: NodeConfigPreparationRequest,
        wafGateKey: String,
        initialTicket: String?,
        onState: suspend (ConfigState) -> Unit,
        onChanged: () -> Unit
    ): String {
        // Cancellation and WafVerificationException pass through unwrapped, so callers can still
        // tell a WAF failure apart from a fetch failure.
        try {
            return if (request.source == NodeConfigSource.LOCAL) {
                repository.readLocalNodeConfig(request.localSample)
            } else {
                fetchConfigWithRetry(request, wafGateKey, initialTicket, onState, onChanged)
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: WafVerificationException) {
            throw ex
        } catch (ex: ApiException) {
            val reason = "fetch_config_api_failed_code=${ex.code}"
            // A server message that is blank after trimming, such as "  ", falls back to the
            // generic fetch-failed string.
            val message = ex.message?.trim()?.takeIf { it.isNotEmpty() }
                ?: StringProvider.getString(R.string.tv_node_config_fetch_failed, null)
            throw NodeConfigException(NodeConfigFailure(reason, message, ex))
        } catch (ex: Exception) {
            // For example, a remote fetch whose exception is classified as Network gives
            // fetch_config_network_failed with the network string. Any non-API failure on a LOCAL
            // read gives local_node_config_read_failed, whatever its kind.
            val isLocal = request.source == NodeConfigSource.LOCAL
            val isNetwork = classifyNodeConfigRequestFailure(ex) == RequestFailureKind.Network
            val reason = if (isLocal) {
                "local_node_config_read_failed"
            } else if (isNetwork) {
                "fetch_config_network_failed"
            } else {
                "fetch_config_request_failed"
            }
            val message = StringProvider.getString(
                if (!isLocal) {
                    if (isNetwork) R.string.tv_node_config_network_failed else R.string.tv_node_config_fetch_failed
                } else {
                    R.string.tv_node_local_config_read_failed
                },
                null
            )
            throw NodeConfigException(NodeConfigFailure(reason, message, ex))
        }
    }

    suspend fun validateConfig(
        request: NodeConfigPreparationRequest,
        config: String,
        onState: suspend (ConfigState) -> Unit
    ): ValidatedNodeConfig {
        // Stage reported when validation fails; updated while the config is checked.
        var failureStage = "policy"
        try {
            // Endpoint resolution runs while the stage is still "policy", so a LOCAL config
            // without an endpoint is reported as a policy failure.
            val endpoint = resolveProxyEndpoint(request, config)
            val probeTargets = request.region.tcpProbeHosts.joinToString(",")
            logI(
                "[ConfigPolicy] attempt=${request.attemptId} source=${request.source.label}" +
                    " original=true region=${request.region} probeTargets=$probeTargets"
            )
            val tracker = request.tracker
            // A null tag from the tracked parse triggers a second, untracked parse, because ?:
            // cannot tell a missing tracker from a null result. The tag can still end up null.
            val urlTestGroupTag = tracker?.measure("parse_config") {
                repository.parseUrlTestGroupTag(config)
            } ?: repository.parseUrlTestGroupTag(config)
            val proxyOutboundTag = tracker?.measure("parse_config") {
                repository.parseProxyOutboundTag(config)
            } ?: repository.parseProxyOutboundTag(config)
            onState(ConfigState.CheckingConfig)
            // The policy check passed: libbox checks, then formats; each names its stage first.
            val stage = Ref.ObjectRef<String>().apply { element = failureStage }
            val formattedConfig = try {
                checkAndFormatOriginalNodeConfig(config, LibboxConfigTask(stage, tracker, 0)::invoke, LibboxConfigTask(stage, tracker, 1)::invoke)
            } finally {
                failureStage = stage.element
            }
            logI("hasProxyOutbound=${proxyOutboundTag != null} formattedLength=${formattedConfig.length}")
            return ValidatedNodeConfig(formattedConfig, urlTestGroupTag, proxyOutboundTag, endpoint)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // The reason comes from the last stage reached. The original exception is replaced, so
            // only the reason string travels as the cause.
            val reason = nodeConfigValidationFailureReason(failureStage, ex)
            val message = StringProvider.getString(R.string.tv_node_config_invalid_reason, reason)
            throw NodeConfigException(NodeConfigFailure(reason, message, IllegalArgumentException(reason)))
        }
    }

    suspend fun fetchConfigWithRetry(
        request: NodeConfigPreparationRequest,
        wafGateKey: String,
        initialTicket: String?,
        onState: suspend (ConfigState) -> Unit,
        onChanged: () -> Unit
    ): String {
        // The ticket starts as the caller's, which may be null, and is replaced after each
        // successful WAF verification.
        var wafGateTicket = initialTicket
        var retryAttempted = false
        // The loop ends only by returning a config or by a throw, for example from the retry guard
        // once retryAttempted is true.
        while (true) {
            val retryStartedAt = SystemClock.elapsedRealtime()
            val fetchStage = if (retryAttempted) "fetch_node_config_after_waf_retry" else "fetch_node_config"
            try {
                // A null result from the tracked fetch is fetched again untracked.
                return request.tracker?.measure(fetchStage) {
                    repository.fetchNodeConfig(
                        request.node.web_url,
                        request.packageName,
                        wafGateTicket,
                        request.game
                    )
                } ?: repository.fetchNodeConfig(
                    request.node.web_url,
                    request.packageName,
                    wafGateTicket,
                    request.game
                ).orEmpty()
            } catch (ex: ApiException) {
                WafRetryGuard.requireWafRetryAllowed(ex, wafGateKey, retryAttempted)
                wafGateTicket = verifyWafGateTicket(request, wafGateKey, onChanged)
                notifyWafGatePassed(onState, onChanged)
                // Keep at least WAF_RETRY_DELAY_MS between the start of the failed attempt and the retry.
                val wafRetryDelayMs = WAF_RETRY_DELAY_MS - (SystemClock.elapsedRealtime() - retryStartedAt)
                if (wafRetryDelayMs > 0) delay(wafRetryDelayMs)
                // The flag renames the next fetch stage and tells the guard that a retry has
                // already been used.
                retryAttempted = true
            }
        }
    }

    suspend fun verifyWafGateTicket(
        request: NodeConfigPreparationRequest,
        wafGateKey: String,
        onChanged: () -> Unit
    ): String {
        try {
            val verificationData = request.tracker?.measure("waf_gate_request") {
                repository.verifyWafGate(wafGateKey, request.node, request.packageName, request.game.gameRef)
            } ?: repository.verifyWafGate(wafGateKey, request.node, request.packageName, request.game.gameRef)
            // onChanged is called only after verification succeeds, before the ticket is returned.
            onChanged()
            return verificationData.ticket
        } catch (ex: TimeoutCancellationException) {
            throw WafVerificationException(ex)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            throw WafVerificationException(ex)
        }
    }

    /**
     * A remote config without an endpoint falls back to the node's connect_host and connect_port.
     * A LOCAL config has no such fallback and fails instead.
     */
    private fun resolveProxyEndpoint(request: NodeConfigPreparationRequest, config: String): NodeProxyEndpoint {
        val endpoint = repository.parseProxyEndpoint(config)
        if (request.source == NodeConfigSource.LOCAL) {
            return endpoint
                ?: throw IllegalArgumentException("node_config_policy_invalid:proxy_endpoint_missing")
        }
        return endpoint ?: NodeProxyEndpoint(request.node.connect_host, request.node.connect_port)
    }

    suspend fun notifyWafGatePassed(
        onState: suspend (ConfigState) -> Unit,
        onChanged: () -> Unit
    ) {
        // The state is shown first, held for the message delay, and only then followed by
        // onChanged.
        onState(ConfigState.WafGatePassed)
        delay(WAF_GATE_PASS_MESSAGE_DELAY_MS)
        onChanged()
    }
}
