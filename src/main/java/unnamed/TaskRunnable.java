/*
 * Packs four unrelated jobs behind one Function0: invoke switches on kind and casts first, second
 * and third to that job's types. Kind 0 opens NodeActivity for a game item, kind 1 unregisters a
 * network callback if one was registered, kind 2 stores a worker's progress, and any other kind
 * updates or enqueues WorkManager work under a unique name. The constructor takes kind last, after
 * the three slots.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Logger;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkProgressDao;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.EnqueueRunnable;
import androidx.work.impl.utils.WorkProgressUpdater;
import kotlin.jvm.internal.Ref.BooleanRef;

import com.zalsavex.app.data.entity.GameItemEntity;
import com.zalsavex.app.ui.node.NodeActivity;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class TaskRunnable implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 are fixed jobs, and every other value runs the
     * named-work update.
     */
    public final int kind;

    /**
     * Untyped slots whose meaning depends on kind; a wrong type for the chosen kind fails with
     * ClassCastException at the casts.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                GameFragment fragment = (GameFragment) this.first;
                String uid = (String) this.second;
                GameItemEntity it = (GameItemEntity) this.third;
                Bundle extras = new Bundle();
                // The extras carry the package name from second plus the item's game reference,
                // platform and locality name; country is added only when it is not blank.
                extras.putString("extra_package_name", uid);
                extras.putString("extra_game_ref", it.getGameRef());
                extras.putString("extra_game_platform", it.getGamePlatform());
                extras.putString("extra_locality_name", it.getLocalityName());
                String country2 = it.getCountry();
                // A blank country such as "  " becomes null and is left out of the extras
                // entirely.
                if (StringsKt.isBlank(country2)) {
                    country2 = null;
                }
                if (country2 != null) {
                    extras.putString("extra_country", country2);
                }
                Context context = fragment.requireContext();
                Intent intent = new Intent(context, NodeActivity.class);
                intent.putExtras(extras);
                // Starting an activity from a context that isn't an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, since there is no task to join.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // context is reused as the cast target: it is nulled for non-Activity contexts so
                // the transition step below is skipped for them.
                if (!(context instanceof Activity)) {
                    context = null;
                }
                Activity activity = (Activity) context;
                // The open transition runs only for an Activity, when
                // shouldSkipActivityTransition(null) returns false, and on API 34
                // (UPSIDE_DOWN_CAKE) or later.
                if (activity != null && !ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ViewUtils2.applyOpenActivityTransition(activity);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                BooleanRef hasRegisteredCallback = (BooleanRef) this.first;
                ConnectivityManager cm = (ConnectivityManager) this.second;
                ConnectivityManager.NetworkCallback networkCallback = (ConnectivityManager.NetworkCallback) this.third;
                // The BooleanRef is shared with the code that registers the callback;
                // unregistering only when it is set avoids calling unregisterNetworkCallback with
                // a callback the manager never received.
                if (hasRegisteredCallback.element) {
                    Logger.get().debug(Logger.tagWithPrefix("WorkConstraintsTracker"), "NetworkRequestConstraintController unregister callback");
                    cm.unregisterNetworkCallback(networkCallback);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                WorkProgressUpdater worker = (WorkProgressUpdater) this.first;
                UUID workSpecId = (UUID) this.second;
                Data data = (Data) this.third;
                // getClass() acts as a null check on the updater, throwing NullPointerException
                // before any work is done.
                worker.getClass();
                String workSpecIdStr = workSpecId.toString();
                Logger logger = Logger.get();
                String str = Logger.tagWithPrefix("WorkProgressUpdater");
                logger.debug(str, "Updating progress for " + workSpecId + " (" + data + ")");
                // The updater's own database field is package-private in WorkManager; the updater is
                // built on the WorkManager instance's database, reached here through that instance.
                WorkDatabase workDatabase = WorkManagerImpl.getInstance().getWorkDatabase();
                // Reading the spec and writing progress share one transaction, so the state check
                // and the insert see the same row.
                workDatabase.beginTransaction();
                try {
                    androidx.work.impl.model.WorkSpec workSpec = workDatabase.workSpecDao().getWorkSpec(workSpecIdStr);
                    // As the message states, progress calls must complete before the worker
                    // returns its Result; a spec that no longer exists is rejected with
                    // IllegalStateException.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only for RUNNING work; any other state is logged as a
                    // warning, and the transaction still commits with nothing written.
                    if (workSpec.state == androidx.work.WorkInfo.State.RUNNING) {
                        WorkProgress workProgress = new WorkProgress(workSpecIdStr, data);
                        WorkProgressDao workProgressDao = workDatabase.workProgressDao();
                        workProgressDao.insert(workProgress);
                    } else {
                        Logger.get().warning(str, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecIdStr + ") is not in a RUNNING state.");
                    }
                    workDatabase.setTransactionSuccessful();
                } catch(Throwable t) {
                    // On failure the error is logged and rethrown, and the finally block ends the
                    // transaction, so each path calls endTransaction exactly once; a throw before
                    // setTransactionSuccessful leaves the transaction unmarked, so its writes roll
                    // back.
                    try {
                        Logger.get().error(str, "Error updating Worker progress", t);
                        throw t;
                    } finally {
                        workDatabase.endTransaction();
                    }
                }
                workDatabase.endTransaction();
                return null;
            }
            default: {
                WorkManagerImpl workManager = (WorkManagerImpl) this.first;
                String name = (String) this.second;
                WorkRequest workRequest = (WorkRequest) this.third;
                // The remaining kind applies an update policy to work stored under a unique name:
                // no stored spec enqueues the request fresh, a cancelled one is replaced, and a
                // live one is rewritten in place.
                WorkSpecDao workSpecDao = workManager.getWorkDatabase().workSpecDao();
                List<androidx.work.impl.model.WorkSpec.IdAndState> workSpecIds = workSpecDao.getWorkSpecIdAndStatesForName(name);
                // Two or more specs under the name form a chain, which this update path refuses.
                if (workSpecIds.size() > 1) {
                    ThrowHelper.throwUnsupported("Can't apply UPDATE policy to the chains of work.");
                    return null;
                }
                androidx.work.impl.model.WorkSpec.IdAndState inputSpecId = (androidx.work.impl.model.WorkSpec.IdAndState) CollectionsKt.firstOrNull(workSpecIds);
                if (inputSpecId == null) {
                    // there are no WorkSpec with such name.
                    // Enqueuing request with provided name
                    List singletonList = java.util.Collections.singletonList(workRequest);
                    // KEEP is enough here because nothing is stored under the name to conflict
                    // with.
                    EnqueueRunnable.enqueue(new WorkContinuationImpl(workManager, name, ExistingWorkPolicy.KEEP, singletonList));
                    return Unit.INSTANCE;
                }
                String workSpecId2 = inputSpecId.id;
                androidx.work.impl.model.WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId2);
                // The id came from the name lookup, so a missing spec means the stored rows
                // disagree and is reported as an illegal state.
                if (workSpec == null) {
                    ThrowHelper.throwIllegalStateMessage("WorkSpec with " + workSpecId2 + ", that matches a name \"" + name + "\", wasn't found");
                    return null;
                }
                // Only periodic work can be updated here; because this check passes, the later
                // type comparison can fail only when the request itself is one-time.
                if (!workSpec.isPeriodic()) {
                    ThrowHelper.throwUnsupported("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                    return null;
                }
                if (inputSpecId.state == androidx.work.WorkInfo.State.CANCELLED) {
                    // The work spec is CANCELLED: delete it and enqueue the request again.
                    workSpecDao.delete(workSpecId2);
                    // Enqueuing request with provided name
                    List singletonList2 = java.util.Collections.singletonList(workRequest);
                    EnqueueRunnable.enqueue(new WorkContinuationImpl(workManager, name, ExistingWorkPolicy.KEEP, singletonList2));
                    return Unit.INSTANCE;
                }
                // The new spec takes the stored id with the request's settings, so the update
                // overwrites the existing row rather than adding one.
                androidx.work.impl.model.WorkSpec newWorkSpec =
                        new androidx.work.impl.model.WorkSpec(inputSpecId.id, workRequest.getWorkSpec());
                Processor processor = workManager.getProcessor();
                // These getClass() calls are null checks on the processor, database, configuration
                // and scheduler list before anything changes.
                processor.getClass();
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                workDatabase.getClass();
                androidx.work.Configuration schedulers = workManager.getConfiguration();
                schedulers.getClass();
                List<Scheduler> schedulers2 = workManager.getSchedulers();
                schedulers2.getClass();

                Set tags = workRequest.getTags();
                String newWorkSpecId = newWorkSpec.id;
                // The spec is read again by id, and a spec that vanished since the name lookup is
                // rejected as an illegal argument.
                androidx.work.impl.model.WorkSpec oldWorkSpec = workDatabase.workSpecDao().getWorkSpec(newWorkSpecId);
                if (oldWorkSpec == null) {
                    Intrinsics.throwIllegalArgument("Worker with " + newWorkSpecId + " doesn't exist");
                    return null;
                }
                // Work that has already reached a finished state is left untouched, and the call
                // returns Unit.
                if (oldWorkSpec.state.isFinished()) {
                    return Unit.INSTANCE;
                }

                // XOR is true when exactly one side is periodic; a stored periodic spec with a
                // one-time request gives "Can't update Periodic Worker to OneTime Worker".
                if (oldWorkSpec.isPeriodic() ^ newWorkSpec.isPeriodic()) {
                    // Can't update OneTimeWorker to Periodic Worker
                    // and vice versa
                    String exception =
                            "Can't update " + (oldWorkSpec.isPeriodic() ? "Periodic" : "OneTime") + " Worker to "
                                    + (newWorkSpec.isPeriodic() ? "Periodic" : "OneTime") + " Worker. Update operation" +
                                    " must preserve worker's type.";
                    throw new UnsupportedOperationException(exception);
                }
                // The processor answers under its lock, so it sees a consistent set of running
                // workers.
                boolean workInProgress = processor.isEnqueued(newWorkSpecId);

                // Idle work is cancelled in every scheduler so none keeps the old spec, and it is
                // scheduled again after the transaction; running work is left alone.
                if (!workInProgress) {
                    for (Scheduler scheduler : schedulers2) {
                        scheduler.cancel(newWorkSpecId);
                    }
                }
                workDatabase.runInTransaction(() -> {
                    // The stored spec keeps its state, run attempt count, enqueue time, period count
                    // and schedule override; its generation goes up by one.
                    androidx.work.impl.model.WorkSpec updatedSpec = new androidx.work.impl.model.WorkSpec(
                            newWorkSpec.id, oldWorkSpec.state, newWorkSpec.workerClassName, newWorkSpec.inputMergerClassName,
                            newWorkSpec.input, newWorkSpec.output, newWorkSpec.initialDelay, newWorkSpec.intervalDuration,
                            newWorkSpec.flexDuration, newWorkSpec.constraints, oldWorkSpec.runAttemptCount, newWorkSpec.backoffPolicy,
                            newWorkSpec.backoffDelayDuration, oldWorkSpec.lastEnqueueTime, newWorkSpec.minimumRetentionDuration,
                            newWorkSpec.scheduleRequestedAt, newWorkSpec.expedited, newWorkSpec.outOfQuotaPolicy,
                            oldWorkSpec.getPeriodCount(), oldWorkSpec.getGeneration() + 1, oldWorkSpec.getNextScheduleTimeOverride(),
                            oldWorkSpec.getNextScheduleTimeOverrideGeneration(), newWorkSpec.getStopReason(), newWorkSpec.getTraceTag());
                    // A request that sets a schedule override brings it along.
                    if (newWorkSpec.getNextScheduleTimeOverrideGeneration() == 1) {
                        // A stored override generation of 3 is copied into updatedSpec and becomes
                        // 4, together with the request's override time.
                        updatedSpec.setNextScheduleTimeOverride(newWorkSpec.getNextScheduleTimeOverride());
                        updatedSpec.setNextScheduleTimeOverrideGeneration(updatedSpec.getNextScheduleTimeOverrideGeneration() + 1);
                    }
                    workDatabase.workSpecDao().updateWorkSpec(androidx.work.impl.utils.EnqueueUtilsKt.wrapWorkSpecIfNeeded(schedulers2, updatedSpec));
                    // Tags are replaced, not merged: the old rows are deleted and the request's
                    // tags inserted, so an empty tag set clears them all.
                    workDatabase.workTagDao().deleteByWorkSpecId(newWorkSpecId);
                    workDatabase.workTagDao().insertTags(newWorkSpecId, tags);
                    // For idle work the spec is marked as not yet scheduled and its old progress
                    // removed, so the scheduling step treats it as fresh.
                    if (!workInProgress) {
                        workDatabase.workSpecDao().markWorkSpecScheduled(newWorkSpecId, androidx.work.impl.model.WorkSpec.SCHEDULE_NOT_REQUESTED_YET);
                        workDatabase.workProgressDao().delete(newWorkSpecId);
                    }
                });
                // Running work is not rescheduled; only idle work reaches Schedulers.schedule with
                // the configuration, database and scheduler list.
                if (workInProgress) {
                    return Unit.INSTANCE;
                }

                androidx.work.impl.Schedulers.schedule(schedulers, workDatabase, schedulers2);
                return Unit.INSTANCE;
            }
        }
    }
}
