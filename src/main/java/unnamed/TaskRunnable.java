package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.work.impl.WorkDatabase;

import com.zalsavex.app.data.entity.GameItemEntity;
import com.zalsavex.app.ui.node.NodeActivity;

import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * One Function0 serves several tasks. kind picks the branch and decides how first, second and
 * third are cast, so mismatched objects fail with ClassCastException.
 */
public final class TaskRunnable implements Function0 {
    public final int kind;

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
                extras.putString("extra_package_name", uid);
                extras.putString("extra_game_ref", it.getGameRef());
                extras.putString("extra_game_platform", it.getGamePlatform());
                extras.putString("extra_locality_name", it.getLocalityName());
                String country2 = it.getCountry();
                // A blank country counts as missing, so no extra_country entry is written.
                if (StringUtils.isBlank(country2)) {
                    country2 = null;
                }
                if (country2 != null) {
                    extras.putString("extra_country", country2);
                }
                Context context = fragment.requireContext();
                Intent intent = new Intent(context, NodeActivity.class);
                intent.putExtras(extras);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                if (!(context instanceof Activity)) {
                    context = null;
                }
                Activity activity = (Activity) context;
                // The transition is applied only for an Activity context on Android 14 or newer.
                if (activity != null && !ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ViewUtils2.applyOpenActivityTransition(activity);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                BooleanRef hasRegisteredCallback = (BooleanRef) this.first;
                ConnectivityManager cm = (ConnectivityManager) this.second;
                NetworkStateCallback networkCallback = (NetworkStateCallback) this.third;
                // Unregisters only after a registration happened, because unregistering a callback
                // that was never registered throws.
                if (hasRegisteredCallback.element) {
                    WorkLogger.get().debug(NetworkRequestConstraints.TAG, "NetworkRequestConstraintController unregister callback");
                    cm.unregisterNetworkCallback(networkCallback);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ProgressUpdater worker = (ProgressUpdater) this.first;
                UUID workSpecId = (UUID) this.second;
                ByteArrayData data = (ByteArrayData) this.third;
                worker.getClass();
                String workSpecIdStr = workSpecId.toString();
                WorkLogger logger = WorkLogger.get();
                String str = ProgressUpdater.TAG;
                logger.debug(str, "Updating progress for " + workSpecId + " (" + data + ")");
                WorkDatabase workDatabase = worker.workDatabase;
                // Read and write share one transaction. A missing spec is an error because the
                // worker has already finished, while a spec that is not running only logs a
                // warning.
                workDatabase.beginTransaction();
                try {
                    androidx.work.impl.model.WorkSpec workSpec = workDatabase.workSpecDao().getWorkSpec(workSpecIdStr);
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    if (workSpec.state == androidx.work.WorkInfo.State.RUNNING) {
                        WorkProgressRecord workProgress = new WorkProgressRecord(workSpecIdStr, data);
                        StoreCache workProgressDao = workDatabase.workProgressDao();
                        workProgressDao.getClass();
                        RoomDbUtils.performBlocking(workProgressDao.database, false, true, new DispatchFunction(27, workProgressDao, workProgress));
                    } else {
                        WorkLogger.get().warning(str, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecIdStr + ") is not in a RUNNING state.");
                    }
                    workDatabase.setTransactionSuccessful();
                } catch(Throwable t) {
                    // On failure the error is logged and the transaction ends without success, so
                    // it rolls back. The error is then rethrown.
                    try {
                        WorkLogger.get().error(str, "Error updating Worker progress", t);
                        throw t;
                    } finally {
                        workDatabase.endTransaction();
                    }
                }
                // Reached only after setTransactionSuccessful, so ending here commits the write.
                workDatabase.endTransaction();
                return null;
            }
            default: {
                // Applies an update to the work stored under the given unique name.
                WorkManagerController workManager = (WorkManagerController) this.first;
                String name = (String) this.second;
                WorkRequestSpec workRequest = (WorkRequestSpec) this.third;
                WorkSpecQueries workSpecDao = workManager.workDatabase.workSpecDao();
                List<IdAndState> workSpecIds = workSpecDao.getIdAndStatesForName(name);
                // More than one spec under the name means a chain, which cannot be updated.
                if (workSpecIds.size() > 1) {
                    ThrowHelper.throwUnsupported("Can't apply UPDATE policy to the chains of work.");
                    return null;
                }
                IdAndState inputSpecId = (IdAndState) ListUtils2.firstOrNull(workSpecIds);
                if (inputSpecId == null) {
                    // there are no WorkSpec with such name.
                    // Enqueuing request with provided name
                    List singletonList = ListUtils.singletonList(workRequest);
                    ChainEnqueuer.enqueue(new WorkChain(workManager, name, ExistingPolicy.KEEP, singletonList, 0));
                    return Unit.INSTANCE;
                }
                String workSpecId2 = inputSpecId.sessionId;
                androidx.work.impl.model.WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId2);
                if (workSpec == null) {
                    ThrowHelper.throwIllegalState("WorkSpec with " + workSpecId2 + ", that matches a name \"" + name + "\", wasn't found");
                    return null;
                }
                // An existing one-time spec is rejected, because this path updates periodic work
                // only.
                if (!workSpec.isPeriodic()) {
                    ThrowHelper.throwUnsupported("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                    return null;
                }
                if (inputSpecId.state == androidx.work.WorkInfo.State.CANCELLED) {
                    // The work spec is CANCELLED: delete it and enqueue the request again.
                    workSpecDao.delete(workSpecId2);
                    // Enqueuing request with provided name
                    List singletonList2 = ListUtils.singletonList(workRequest);
                    ChainEnqueuer.enqueue(new WorkChain(workManager, name, ExistingPolicy.KEEP, singletonList2, 0));
                    return Unit.INSTANCE;
                }
                // The new spec is copied from the request but takes the existing spec's id, so it
                // replaces the stored spec.
                androidx.work.impl.model.WorkSpec newWorkSpec =
                        androidx.work.impl.model.WorkSpec.copyWithDefaults(workRequest.workSpec, inputSpecId.sessionId, null, null, null,
                                0, 0L, 0, 0,
                                0L, 0, 33554430);
                WorkProcessor processor = workManager.processor;
                processor.getClass();
                WorkDatabase workDatabase = workManager.workDatabase;
                workDatabase.getClass();
                androidx.work.Configuration schedulers = workManager.configuration;
                schedulers.getClass();
                List<WorkScheduler> schedulers2 = workManager.schedulers;
                schedulers2.getClass();

                Set tags = workRequest.tags;
                String newWorkSpecId = newWorkSpec.id;
                androidx.work.impl.model.WorkSpec oldWorkSpec = workDatabase.workSpecDao().getWorkSpec(newWorkSpecId);
                if (oldWorkSpec == null) {
                    ThrowHelper2.throwIllegalArgument("Worker with " + newWorkSpecId + " doesn't exist");
                    return null;
                }
                // Work that has already finished is left untouched.
                if (oldWorkSpec.state.isFinished()) {
                    return Unit.INSTANCE;
                }

                // The work type must match in both directions.
                if (oldWorkSpec.isPeriodic() ^ newWorkSpec.isPeriodic()) {
                    // Can't update OneTimeWorker to Periodic Worker
                    // and vice versa
                    String exception =
                            "Can't update " + (oldWorkSpec.isPeriodic() ? "Periodic" : "OneTime") + " Worker to "
                                    + (newWorkSpec.isPeriodic() ? "Periodic" : "OneTime") + " Worker. Update operation" +
                                    " must preserve worker's type.";
                    throw new UnsupportedOperationException(exception);
                }
                boolean workInProgress;
                // The lookup runs under the processor lock so it sees a consistent set of running
                // workers.
                synchronized (processor.lock) {
                    workInProgress = processor.findWorker(newWorkSpecId) != null;
                }

                // Idle work is cancelled in every scheduler before the update, while running work
                // keeps going.
                if (!workInProgress) {
                    for (WorkScheduler scheduler : schedulers2) {
                        scheduler.cancel(newWorkSpecId);
                    }
                }
                workDatabase.runInTransaction(new WorkSpecUpdateTask(workDatabase, oldWorkSpec, newWorkSpec,
                        schedulers2, newWorkSpecId, tags, workInProgress));
                // Rescheduling happens only when the work was not running.
                if (workInProgress) {
                    return Unit.INSTANCE;
                }

                SchedulerHelper.rescheduleEligibleWork(schedulers, workDatabase, schedulers2);
                return Unit.INSTANCE;
            }
        }
    }
}
