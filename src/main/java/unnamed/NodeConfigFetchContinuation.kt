/*
 * Prepares one node's configuration in a fixed order: optional WAF gate verification, raw config
 * fetch, validation, then an endpoint reachability preflight, with each phase reported through
 * onProgress. A gate ticket is obtained only for remote sources that have a non-blank gate URL,
 * and it is passed on to the config read. ensureCurrent is called between the suspending steps and
 * returns nothing, so it can only stop a superseded attempt by throwing. An empty response or an
 * unreachable endpoint ends in a ConfigPreparationException that carries a failure code and a
 * user-facing string.
 */
package unnamed

import android.os.SystemClock
import com.zalsavex.app.R
import com.zalsavex.app.data.repository.NodeConfigSource
import java.util.concurrent.CancellationException
import unnamed.ConfigPreparationException as ConfigException

internal class NodeConfigFetchContinuation(
    private val request: NodeConfigPreparationRequest,
    private val onProgress: suspend (ConfigState) -> Unit,
    private val loader: NodeConfigLoader,
    private val ensureCurrent: () -> Unit,
) {
    suspend operator fun invoke(): PreparedNodeConfig {
        // Non-remote sources get an empty gate URL, which skips the gate step below.
        val gateUrl = if (request.source == NodeConfigSource.REMOTE) {
            request.node.gate_url.trim()
        } else {
            ""
        }
        var wafGateTicket: String? = null
        if (gateUrl.isNotBlank()) {
            onProgress(ConfigState.VerifyingWafGate)
            wafGateTicket = loader.verifyWafGateTicket(request, gateUrl, ensureCurrent)
            loader.notifyWafGatePassed(onProgress, ensureCurrent)
        }
        onProgress(ConfigState.FetchingConfig)
        AppLog.logI("[FetchConfig] config source=${request.source.label} attempt=${request.attemptId}")
        val json = loader.readRawConfig(
            request,
            gateUrl,
            wafGateTicket,
            onProgress,
            ensureCurrent
        )
        AppLog.logD("[FetchConfig] json length=${json.length}")
        // A blank body, including one of only whitespace, fails with the empty-response code
        // before validation runs.
        if (json.isBlank()) {
            throw ConfigException(
                AccelerationFailure(
                    "fetch_config_empty_response",
                    ResourceStrings.s(R.string.tv_node_config_invalid, null)!!
                )
            )
        }
        AppLog.logI("[FetchConfig] response received attempt=${request.attemptId} configLength=${json.length}")
        ensureCurrent()
        val config = loader.validateConfig(request, json, onProgress)
        ensureCurrent()
        val preflightStarted = SystemClock.elapsedRealtime()
        // Emulators flagged for the extended probe get 4000 ms and all others get 2000 ms.
        val preflightTimeoutMs = if (EmulatorDetector.INSTANCE.usesExtendedVpnProbe()) {
            4000
        } else {
            2000
        }
        val tracker = request.tracker
        // With a tracker, the preflight is timed as the node_endpoint_preflight stage, and
        // cancellation or any other error is recorded with a reason and then rethrown.
        val preflight = (if (tracker != null) {
            val stage = "node_endpoint_preflight"
            tracker.begin(stage)
            try {
                loader.repository.preflightNodeEndpoint(config.endpoint, preflightTimeoutMs)
            } catch (e: CancellationException) {
                tracker.end(stage, "cancelled")
                throw e
            } catch (e: Throwable) {
                tracker.end(stage, "error=" + e.javaClass.simpleName)
                throw e
            } finally {
                tracker.end(stage)
            }
        } else {
            null
        }) ?: loader.repository.preflightNodeEndpoint(config.endpoint, preflightTimeoutMs)
        ensureCurrent()
        AppLog.logI(
            "[NodePreflight] attempt=${request.attemptId} endpoint=" +
                "${config.endpoint.host}:${config.endpoint.port} " +
                "reachable=${preflight.reachable} reason=${preflight.reason ?: "none"} " +
                "elapsedMs=${SystemClock.elapsedRealtime() - preflightStarted}"
        )
        // The reason underlying_network_unavailable shows the no-connection text, and any other
        // reason, including null, shows the node-unavailable text, while the failure code embeds
        // the raw reason.
        if (!preflight.reachable) {
            throw ConfigException(
                AccelerationFailure(
                    "node_endpoint_preflight_failed:${preflight.reason}",
                    ResourceStrings.s(
                        if (preflight.reason == "underlying_network_unavailable") {
                            R.string.tv_network_no_connection
                        } else {
                            R.string.tv_node_probe_node_unavailable
                        },
                        null
                    )!!
                )
            )
        }
        return PreparedNodeConfig(config)
    }
}
