/*
 * A single Function1 whose invoke picks a branch by operation and uses argument as that branch's
 * only parameter. Most branches take a SQLiteConnection and prepare one statement. They bind
 * argument to placeholder 1, step the statement, and close it in a finally block. The remaining
 * branches filter a log entry, cache a frame, copy a node UI state, or map one line of indented
 * text. Callers must pass the input type that the chosen operation casts to, or invoke throws
 * ClassCastException. Both fields are read-only, so one instance gives the same branch on every
 * call.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package unnamed

import com.zalsavex.app.data.dao.GameDao_Impl
import com.zalsavex.app.data.dao.GameGroupDao_Impl
import com.zalsavex.app.data.repository.LocalNodeConfigSample
import com.zalsavex.app.database.preference.KeyValueEntity_Dao_Impl
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTypeConverters

/**
 * argument is the key, id, name or text that each branch works on, and operation selects the
 * branch. Any operation outside 0 to 28, negatives included, falls to the final branch, which
 * deletes worktag rows.
 */
class WorkDbQuery(@JvmField val argument: String, @JvmField val operation: Int) : Function1<Any?, Any?> {
    /**
     * The return type depends on the branch: Unit for plain writes, a Boolean, a List, a row
     * count, or a nullable entity or value.
     */
    override fun invoke(input: Any?): Any? {
        // Starts as argument on every call. Only branch 14 reassigns it, and that change is never
        // stored back.
        var current = argument
        when (operation) {
            0 -> {
                // The cast allows null. After the frame is handed to FrameCache.store, the frame's
                // bitmap is recycled when one exists and is not yet recycled. The isRecycled check
                // keeps a bitmap from being recycled twice.
                val frame = input as BackdropSnapshotFrame?
                FrameCache.store(current, frame, true)
                if (frame != null) {
                    val bitmap = frame.bitmap
                    if (bitmap != null && !bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
                return Unit
            }
            1 -> {
                val logEntry = input as ProcessedLogEntry
                // An empty argument lets every entry pass. Otherwise the match is a
                // case-insensitive substring test. For example, argument "err" matches the message
                // "Network ERROR".
                return current.length == 0 || logEntry.entry.message.contains(current, ignoreCase = true)
            }
            2 -> {
                val database = input as SQLiteConnection
                // True when at least one dependency row names argument as its prerequisite. COUNT
                // always returns one row, so the false fallback covers only a step that yields
                // nothing.
                val statement = database.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                return try {
                    // SQLite parameter indexes start at 1, so index 1 binds the single ? in the
                    // query.
                    statement.bindText(1, current)
                    if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val database = input as SQLiteConnection
                // Lists the ids of the work specs that depend on argument. The list is empty when
                // nothing depends on it.
                val statement = database.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
                return try {
                    statement.bindText(1, current)
                    val list = ArrayList<Any>()
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val database = input as SQLiteConnection
                // True when argument has no prerequisite whose state is other than 2. For example,
                // with prerequisites in states 2 and 1 the count is 1, so the result is false.
                // With no prerequisites at all the count is 0, so the result is true.
                val statement = database.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
                return try {
                    statement.bindText(1, current)
                    if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            // Branches 5 to 11 pass argument and the connection straight to generated DAO helpers
            // and return their result unchanged. Branches 10 and 11 make the same call.
            5 -> return GameDao_Impl.queryGameByPackage(current, input as SQLiteConnection)
            6 -> return GameDao_Impl.queryCountByCountry(current, input as SQLiteConnection)
            7 -> return GameDao_Impl.queryGamesByCountry(current, input as SQLiteConnection)
            8 -> return GameDao_Impl.runDeleteByCountry(current, input as SQLiteConnection)
            9 -> return GameGroupDao_Impl.runGroupByCountry(current, input as SQLiteConnection)
            10 -> return KeyValueEntity_Dao_Impl.getByKey(current, input as SQLiteConnection)
            11 -> return KeyValueEntity_Dao_Impl.getByKey(current, input as SQLiteConnection)
            12 -> {
                val state = input as NodeUiState
                val sampleConfig: LocalNodeConfigSample = VpnAccelerationController.SAMPLE_CONFIG
                // Returns a copy of the incoming state in which only configContent is replaced by
                // argument. The original state object is left as it was.
                return state.copy(configContent = current)
            }
            13 -> {
                val database = input as SQLiteConnection
                // The key column is quoted with backticks in the query.
                val statement = database.prepare("SELECT long_value FROM Preference where `key`=?")
                return try {
                    statement.bindText(1, current)
                    // Returns null both when no row matches and when long_value is NULL, so a
                    // stored 0 still comes back as 0.
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            14 -> {
                val s = input as String
                // prependIndent's line mapping with argument as the indent: a blank line keeps its
                // own text when at least as long as the indent and becomes the indent otherwise;
                // any other line gets the indent in front. With indent "ab": "   " stays "   ",
                // " " gives "ab", "c" gives "abc". The result is only returned, so every call
                // starts again from argument.
                if (s.isBlank()) {
                    if (s.length >= current.length) {
                        current = s
                    }
                } else {
                    current = current + s
                }
                return current
            }
            15 -> {
                val database = input as SQLiteConnection
                // Removes the SystemIdInfo rows for the work spec id argument. It returns Unit
                // whether or not any row existed.
                val statement = database.prepare("DELETE FROM SystemIdInfo where work_spec_id=?")
                try {
                    statement.bindText(1, current)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            16 -> {
                val database = input as SQLiteConnection
                // Lists the names attached to the work spec argument. The list is empty when the
                // spec has no name.
                val statement = database.prepare("SELECT name FROM workname WHERE work_spec_id=?")
                return try {
                    statement.bindText(1, current)
                    val list = ArrayList<Any>()
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            17 -> {
                val database = input as SQLiteConnection
                // Removes the progress rows for the work spec argument and returns Unit.
                val statement = database.prepare("DELETE from WorkProgress where work_spec_id=?")
                try {
                    statement.bindText(1, current)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            18 -> {
                val database = input as SQLiteConnection
                // Column indexes are looked up by name before stepping, so the order of columns
                // from SELECT * does not matter. A column missing from the table makes
                // getColumnIndexOrThrow throw. Only the first row is read, and the result is null
                // when no work spec has this id.
                val statement = database.prepare("SELECT * FROM workspec WHERE id=?")
                return try {
                    statement.bindText(1, current)
                    val idIdx = getColumnIndexOrThrow(statement, "id")
                    val stateIdx = getColumnIndexOrThrow(statement, "state")
                    val workerClassNameIdx = getColumnIndexOrThrow(statement, "worker_class_name")
                    val inputMergerClassNameIdx = getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val inputIdx = getColumnIndexOrThrow(statement, "input")
                    val outputIdx = getColumnIndexOrThrow(statement, "output")
                    val initialDelayIdx = getColumnIndexOrThrow(statement, "initial_delay")
                    val intervalDurationIdx = getColumnIndexOrThrow(statement, "interval_duration")
                    val flexDurationIdx = getColumnIndexOrThrow(statement, "flex_duration")
                    val runAttemptCountIdx = getColumnIndexOrThrow(statement, "run_attempt_count")
                    val backoffPolicyIdx = getColumnIndexOrThrow(statement, "backoff_policy")
                    val backoffDelayDurationIdx = getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val lastEnqueueTimeIdx = getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val minimumRetentionDurationIdx = getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val scheduleRequestedAtIdx = getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val runInForegroundIdx = getColumnIndexOrThrow(statement, "run_in_foreground")
                    val outOfQuotaPolicyIdx = getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val periodCountIdx = getColumnIndexOrThrow(statement, "period_count")
                    val generationIdx = getColumnIndexOrThrow(statement, "generation")
                    val nextScheduleTimeOverrideIdx = getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIdx = getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val stopReasonIdx = getColumnIndexOrThrow(statement, "stop_reason")
                    val traceTagIdx = getColumnIndexOrThrow(statement, "trace_tag")
                    val requiredNetworkTypeIdx = getColumnIndexOrThrow(statement, "required_network_type")
                    val requiredNetworkRequestIdx = getColumnIndexOrThrow(statement, "required_network_request")
                    val requiresChargingIdx = getColumnIndexOrThrow(statement, "requires_charging")
                    val requiresDeviceIdleIdx = getColumnIndexOrThrow(statement, "requires_device_idle")
                    val requiresBatteryNotLowIdx = getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val requiresStorageNotLowIdx = getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayIdx = getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayIdx = getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val contentUriTriggersIdx = getColumnIndexOrThrow(statement, "content_uri_triggers")
                    if (statement.step()) {
                        val id = statement.getText(idIdx)
                        // The integer columns for state, backoff policy, out-of-quota policy and
                        // network type go through WorkTypeConverters to become their enums.
                        val state = WorkTypeConverters.intToState(statement.getLong(stateIdx).toInt())
                        val workerClassName = statement.getText(workerClassNameIdx)
                        val inputMergerClassName = statement.getText(inputMergerClassNameIdx)
                        val blob = statement.getBlob(inputIdx)
                        val defaultData: Data = Data.EMPTY
                        // The input and output blobs are decoded with Data.fromByteArray.
                        val inputData = Data.fromByteArray(blob)
                        val outputData = Data.fromByteArray(statement.getBlob(outputIdx))
                        val initialDelay = statement.getLong(initialDelayIdx)
                        val intervalDuration = statement.getLong(intervalDurationIdx)
                        val flexDuration = statement.getLong(flexDurationIdx)
                        val runAttemptCount = statement.getLong(runAttemptCountIdx).toInt()
                        val backoffPolicy = WorkTypeConverters.intToBackoffPolicy(statement.getLong(backoffPolicyIdx).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationIdx)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeIdx)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationIdx)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtIdx)
                        // Integer flag columns become Boolean through != 0, so any nonzero stored
                        // value reads as true.
                        val runInForeground = statement.getLong(runInForegroundIdx).toInt() != 0
                        val outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyIdx).toInt())
                        val periodCount = statement.getLong(periodCountIdx).toInt()
                        val generation = statement.getLong(generationIdx).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIdx)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationIdx).toInt()
                        val stopReason = statement.getLong(stopReasonIdx).toInt()
                        // Only trace_tag is null-checked;
                        // every other column is read directly.
                        val traceTag = if (statement.isNull(traceTagIdx)) null else statement.getText(traceTagIdx)
                        val requiredNetworkType = WorkTypeConverters.intToNetworkType(statement.getLong(requiredNetworkTypeIdx).toInt())
                        val requiredNetworkRequest = WorkTypeConverters.toNetworkRequest(statement.getBlob(requiredNetworkRequestIdx))
                        val requiresCharging = statement.getLong(requiresChargingIdx).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleIdx).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowIdx).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowIdx).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIdx)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIdx)
                        val contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersIdx))
                        // Constraints are built first because WorkSpec takes them as a single
                        // positional argument between flexDuration and runAttemptCount.
                        val constraints = Constraints(
                            requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers
                        )
                        // The arguments are positional, so their order must match WorkSpec's
                        // constructor parameters exactly.
                        WorkSpec(
                            id, state, workerClassName, inputMergerClassName, inputData, outputData,
                            initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount,
                            backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration,
                            scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                            nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag
                        )
                    } else null
                } finally {
                    statement.close()
                }
            }
            19 -> {
                 val database = input as SQLiteConnection
                 val statement = database.prepare("SELECT state FROM workspec WHERE id=?")
                 return try {
                     statement.bindText(1, current)
                     if (statement.step()) {
                         // Returns null when no row has this id and also when the state column is
                         // NULL. Otherwise the integer becomes a state enum.
                         val state = if (statement.isNull(0)) null else statement.getLong(0).toInt()
                         if (state != null) WorkTypeConverters.intToState(state) else null
                     } else {
                         null
                     }
                 } finally {
                     statement.close()
                 }
            }
            20 -> {
                 val database = input as SQLiteConnection
                 // Lists the ids of work specs that carry the name argument and whose state is
                 // none of 2, 3 or 5.
                 val statement = database.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                 return try {
                     statement.bindText(1, current)
                     val list = ArrayList<Any>()
                     while (statement.step()) {
                         list.add(statement.getText(0))
                     }
                     list
                 } finally {
                     statement.close()
                 }
            }
            21 -> {
                val database = input as SQLiteConnection
                // SET expressions in SQLite read the row values from before the update. So
                // stop_reason is chosen from the old state, 1 when that state was 1 and -256
                // otherwise, while state becomes 5.
                val statement = database.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?")
                return try {
                    statement.bindText(1, current)
                    statement.step()
                    // getTotalChangedRows is read on the same connection after step, so the count
                    // can include this update.
                    getTotalChangedRows(database)
                } finally {
                    statement.close()
                }
            }
            22 -> {
                val database = input as SQLiteConnection
                // Sets the attempt count of work spec argument to 0 and returns the changed-row
                // count.
                val statement = database.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
                return try {
                    statement.bindText(1, current)
                    statement.step()
                    getTotalChangedRows(database)
                } finally {
                    statement.close()
                }
            }
            23 -> {
                val database = input as SQLiteConnection
                // The increment happens inside SQL, so no read is needed first. The branch returns
                // Unit.
                val statement = database.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?")
                try {
                    statement.bindText(1, current)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            24 -> {
                val database = input as SQLiteConnection
                // The newline and spaces in the query are only whitespace. The query has no ORDER
                // BY, so the order of outputs is not fixed.
                val statement = database.prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)")
                return try {
                    statement.bindText(1, current)
                    val list = ArrayList<Any>()
                    while (statement.step()) {
                        val blob = statement.getBlob(0)
                        val defaultData: Data = Data.EMPTY
                        // Adds one decoded Data for the output of each prerequisite of argument.
                        list.add(Data.fromByteArray(blob))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            25 -> {
                val database = input as SQLiteConnection
                // Adds 1 to the attempt count in SQL and returns the changed-row count.
                val statement = database.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?")
                return try {
                    statement.bindText(1, current)
                    statement.step()
                    getTotalChangedRows(database)
                } finally {
                    statement.close()
                }
            }
            26 -> {
                val database = input as SQLiteConnection
                // Deletes the work spec row with id argument and returns Unit.
                val statement = database.prepare("DELETE FROM workspec WHERE id=?")
                try {
                    statement.bindText(1, current)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            27 -> {
                val database = input as SQLiteConnection
                // Lists an IdAndState for every work spec with the name argument, whatever its
                // state, unlike branch 20.
                val statement = database.prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                return try {
                    statement.bindText(1, current)
                    val list = ArrayList<Any>()
                    while (statement.step()) {
                        val sessionId = statement.getText(0)
                        val workState = WorkTypeConverters.intToState(statement.getLong(1).toInt())
                        val pair = WorkSpec.IdAndState(sessionId, workState)
                        list.add(pair)
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            28 -> {
                val database = input as SQLiteConnection
                // DISTINCT makes a tag listed twice for one spec appear only once in the list.
                val statement = database.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
                return try {
                    statement.bindText(1, current)
                    val list = ArrayList<Any>()
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            else -> {
                val database = input as SQLiteConnection
                // Reached for every operation outside 0 to 28. It deletes all tags of work spec
                // argument and returns Unit.
                val statement = database.prepare("DELETE FROM worktag WHERE work_spec_id=?")
                try {
                    statement.bindText(1, current)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
