/*
 * Wraps one long value and a branch number in a function object. Branches 0 through 6 treat the
 * argument as a NodeUiState and return a copy with stop, failure or timing fields set from the
 * value. Any other branch treats the argument as an open SQLiteConnection, runs a WorkSpec query
 * and returns the mapped rows. The caller fixes the branch by choosing kind at construction, and
 * the argument it later passes must match that branch or the cast throws ClassCastException. The
 * Suppress annotation silences visibility errors for the Room and WorkManager helpers imported
 * below.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.work.Constraints
import androidx.work.Data.Companion.fromByteArray
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTypeConverters

/**
 * 携带一个 long 参数的变换：0..6 号分支更新 [NodeUiState]，其余分支按入队时间查询已结束的 WorkSpec。
 */
class LongValueTransform(
    private val value: Long,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * The result is either a NodeUiState or a List<WorkSpec>, returned as Any?, so callers must
     * cast it back themselves. Every kind outside 0..6, including negative numbers, falls into the
     * database branch.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val state = arg as NodeUiState
                val pendingAttemptId = state.pendingNodePickerAttemptId
                // Clears the pending picker attempt only when it equals value. For example,
                // pending 7 with value 7 gives null, while pending 5 with value 7 returns the same
                // state instance unchanged.
                return if (pendingAttemptId == null || pendingAttemptId != value) state
                else state.copy(pendingNodePickerAttemptId = null)
            }

            // Resets the whole session to a stopped state. Value is stored both as the stop
            // request time and as the stop time. The stop animation flag is left false with phase
            // UiReady, so no stop animation remains running after this copy.
            1 -> {
                val state = arg as NodeUiState
                return state.copy(
                    activeAttemptId = null,
                    connectionStatus = ConnectionStatus.Stopping,
                    isAccelerating = false,
                    isSpeedUpWaiting = false,
                    vpnOwnership = VpnOwnership.Ready,
                    allowRetryAfterFailedAcceleration = false,
                    lastFailedAtMs = 0L,
                    currentNode = null,
                    currentNodeName = "",
                    pendingGameSwitchSince = null,
                    currentLatencyMs = -1L,
                    stopError = null,
                    serviceStartTime = null,
                    isStopPending = false,
                    isSystemPermissionPending = false,
                    accelerationResult = null,
                    isLoading = false,
                    stopStatusText = "",
                    stopDetailText = "",
                    trafficStats = null,
                    elapsedText = "00:00:00",
                    averageLatencyMs = -1L,
                    isStopAnimating = false,
                    stopRequestedAtMs = value,
                    stopUiPhase = StopUiPhase.UiReady,
                    stopUiMode = AnimatedStopState.AnimatedStop,
                    stoppedAtMs = value
                )
            }

            // Formats the elapsed text from value with no check on its sign, unlike branch 6. A
            // value of 0 is therefore formatted too.
            2 -> {
                val state = arg as NodeUiState
                return state.copy(
                    serviceStartTime = value,
                    elapsedText = formatElapsedHms(value)
                )
            }

            // Starts the stop animation and records value as the time the stop was requested. The
            // stop mode is set to AnimatedStop here, not inherited from the previous state.
            3 -> {
                val state = arg as NodeUiState
                return state.copy(
                    isStopAnimating = true,
                    stopRequestedAtMs = value,
                    stopUiPhase = StopUiPhase.Stopping,
                    stopUiMode = AnimatedStopState.AnimatedStop
                )
            }

            // Ends the stop animation and overwrites the request time with value. StopUiMode is
            // left as it was, so a SilentFailureCleanup mode set by branch 5 survives this branch.
            4 -> {
                val state = arg as NodeUiState
                return state.copy(
                    isStopAnimating = false,
                    stopRequestedAtMs = value,
                    stopUiPhase = StopUiPhase.UiReady
                )
            }

            // Failure cleanup enables a retry and records value as the failure time. It leaves
            // activeAttemptId, connectionStatus and the current node untouched, unlike the full
            // reset in branch 1.
            5 -> {
                val state = arg as NodeUiState
                return state.copy(
                    isAccelerating = false,
                    isSpeedUpWaiting = false,
                    vpnOwnership = VpnOwnership.Ready,
                    allowRetryAfterFailedAcceleration = true,
                    lastFailedAtMs = value,
                    isStopPending = false,
                    isSystemPermissionPending = false,
                    accelerationResult = null,
                    isLoading = false,
                    stopUiMode = AnimatedStopState.SilentFailureCleanup
                )
            }

            // Only a positive value replaces the elapsed text. With value 0, serviceStartTime
            // becomes 0 but the previous elapsedText is kept, whereas branch 2 would format 0.
            6 -> {
                val state = arg as NodeUiState
                return state.copy(
                    serviceStartTime = value,
                    elapsedText = if (value > 0L) formatElapsedHms(value) else state.elapsedText
                )
            }

            else -> {
                // The connection is supplied and owned by the caller. Only the statement prepared
                // here is closed by this branch.
                val connection = arg as SQLiteConnection
                // Value is an inclusive lower bound on last_enqueue_time. Rows are limited to
                // three state codes and come back newest first.
                val statement = connection.prepare(
                    "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC"
                )
                // The try/finally closes the statement even when a column lookup, a step or a
                // conversion throws. The try expression's value becomes the result.
                val result = try {
                    // Statement parameter indices start at 1, so this binds the single
                    // placeholder.
                    statement.bindLong(1, value)
                    // Column positions are resolved once, before any row is read. If a named
                    // column is missing, the lookup throws here, and the finally block still runs.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val stateIndex = getColumnIndexOrThrow(statement, "state")
                    val workerClassNameIndex = getColumnIndexOrThrow(statement, "worker_class_name")
                    val inputMergerClassNameIndex = getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val inputIndex = getColumnIndexOrThrow(statement, "input")
                    val outputIndex = getColumnIndexOrThrow(statement, "output")
                    val initialDelayIndex = getColumnIndexOrThrow(statement, "initial_delay")
                    val intervalDurationIndex = getColumnIndexOrThrow(statement, "interval_duration")
                    val flexDurationIndex = getColumnIndexOrThrow(statement, "flex_duration")
                    val runAttemptCountIndex = getColumnIndexOrThrow(statement, "run_attempt_count")
                    val backoffPolicyIndex = getColumnIndexOrThrow(statement, "backoff_policy")
                    val backoffDelayDurationIndex = getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val lastEnqueueTimeIndex = getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val minimumRetentionDurationIndex = getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val scheduleRequestedAtIndex = getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val runInForegroundIndex = getColumnIndexOrThrow(statement, "run_in_foreground")
                    val outOfQuotaPolicyIndex = getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val periodCountIndex = getColumnIndexOrThrow(statement, "period_count")
                    val generationIndex = getColumnIndexOrThrow(statement, "generation")
                    val nextScheduleTimeOverrideIndex = getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIndex =
                        getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val stopReasonIndex = getColumnIndexOrThrow(statement, "stop_reason")
                    val traceTagIndex = getColumnIndexOrThrow(statement, "trace_tag")
                    val requiredNetworkTypeIndex = getColumnIndexOrThrow(statement, "required_network_type")
                    val requiredNetworkRequestIndex = getColumnIndexOrThrow(statement, "required_network_request")
                    val requiresChargingIndex = getColumnIndexOrThrow(statement, "requires_charging")
                    val requiresDeviceIdleIndex = getColumnIndexOrThrow(statement, "requires_device_idle")
                    val requiresBatteryNotLowIndex = getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val requiresStorageNotLowIndex = getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayIndex =
                        getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayIndex = getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val contentUriTriggersIndex = getColumnIndexOrThrow(statement, "content_uri_triggers")
                    val rows = ArrayList<WorkSpec>()
                    // Each step advances one row. An empty result leaves rows as an empty list
                    // rather than null.
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        // Enum-like columns are stored as integers, read as Long, narrowed to Int
                        // and then mapped through WorkTypeConverters.
                        val workState = WorkTypeConverters.intToState(statement.getLong(stateIndex).toInt())
                        val workerClassName = statement.getText(workerClassNameIndex)
                        val inputMergerClassName = statement.getText(inputMergerClassNameIndex)
                        // The input and output blobs are decoded into Data objects with
                        // fromByteArray.
                        val input = fromByteArray(statement.getBlob(inputIndex))
                        val output = fromByteArray(statement.getBlob(outputIndex))
                        val initialDelay = statement.getLong(initialDelayIndex)
                        val intervalDuration = statement.getLong(intervalDurationIndex)
                        val flexDuration = statement.getLong(flexDurationIndex)
                        val runAttemptCount = statement.getLong(runAttemptCountIndex).toInt()
                        val backoffPolicy =
                            WorkTypeConverters.intToBackoffPolicy(statement.getLong(backoffPolicyIndex).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationIndex)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex)
                        // Boolean flags are stored as integers; any nonzero value reads as true.
                        val runInForeground = statement.getLong(runInForegroundIndex).toInt() != 0
                        val outOfQuotaPolicy =
                            WorkTypeConverters.intToOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyIndex).toInt())
                        val periodCount = statement.getLong(periodCountIndex).toInt()
                        val generation = statement.getLong(generationIndex).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex)
                        val nextScheduleTimeOverrideGeneration =
                            statement.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                        val stopReason = statement.getLong(stopReasonIndex).toInt()
                        // Only trace_tag is checked for NULL; the other columns are read directly.
                        val traceTag = if (statement.isNull(traceTagIndex)) null else statement.getText(traceTagIndex)
                        val requiredNetworkType =
                            WorkTypeConverters.intToNetworkType(statement.getLong(requiredNetworkTypeIndex).toInt())
                        val requiredNetworkRequest =
                            WorkTypeConverters.toNetworkRequest(statement.getBlob(requiredNetworkRequestIndex))
                        val requiresCharging = statement.getLong(requiresChargingIndex).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleIndex).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowIndex).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowIndex).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex)
                        val contentUriTriggers =
                            WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersIndex))
                        // The constraint columns are gathered into one Constraints object first
                        // because WorkSpec takes them as a single argument. The arguments are
                        // positional, so their order must follow the constructor's parameter
                        // order.
                        val constraints = Constraints(
                            requiredNetworkRequest,
                            requiredNetworkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            triggerContentUpdateDelay,
                            triggerMaxContentDelay,
                            contentUriTriggers
                        )
                        // WorkSpec is also built from positional arguments. Swapping two Long or
                        // Int arguments would still compile but would silently put values in the
                        // wrong fields.
                        rows.add(
                            WorkSpec(
                                id,
                                workState,
                                workerClassName,
                                inputMergerClassName,
                                input,
                                output,
                                initialDelay,
                                intervalDuration,
                                flexDuration,
                                constraints,
                                runAttemptCount,
                                backoffPolicy,
                                backoffDelayDuration,
                                lastEnqueueTime,
                                minimumRetentionDuration,
                                scheduleRequestedAt,
                                runInForeground,
                                outOfQuotaPolicy,
                                periodCount,
                                generation,
                                nextScheduleTimeOverride,
                                nextScheduleTimeOverrideGeneration,
                                stopReason,
                                traceTag
                            )
                        )
                    }
                    // The rows list is the last expression in the try block, so it becomes the
                    // value assigned to result.
                    rows
                } finally {
                    statement.close()
                }
                // The list is returned typed as Any?, so the caller casts it to List<WorkSpec>.
                return result
            }
        }
    }
}
