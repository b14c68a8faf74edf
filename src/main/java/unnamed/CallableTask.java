/*
 * Runs one of two deferred jobs chosen by kind, using the two objects given at construction. Kind
 * 0 loads an animation composition for a LottieAnimationView from a named asset. Any other kind
 * takes a worker outcome together with its WorkerWrapper and applies what the outcome means to the
 * stored work state, dependents and schedule. It returns true only when the work was sent back for
 * a retry or re-enqueued, and false when it was settled or nothing was done.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    /**
     * 0 selects the composition load and every other value selects outcome handling, so the casts
     * in call depend on the constructor getting matching objects.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CallableTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        Object obj3 = null;
        switch (i) {
            case 0:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) obj2;
                String str = (String) obj;
                if (lottieAnimationView.s) {
                    Context context = lottieAnimationView.getContext();
                    HashMap hashMap = CompositionLoader.cache;
                    // When the view's s field is true, the asset name also serves as a key with an
                    // asset_ prefix, e.g. intro.json becomes asset_intro.json; otherwise null is
                    // passed as the key.
                    obj3 = CompositionLoader.load(context, str, "asset_" + str);
                } else {
                    obj3 = CompositionLoader.load(lottieAnimationView.getContext(), str, null);
                }
                return obj3;
            default:
                // z starts true and each branch that settles the work clears it, so only the retry
                // paths return true.
                boolean z = true;
                WorkerOutcome workerOutcome = (WorkerOutcome) obj2;
                boolean equals = workerOutcome instanceof SuccessOutcome;
                WorkerWrapper workerWrapper = (WorkerWrapper) obj;
                if (equals) {
                    WorkResult workResult = ((SuccessOutcome) workerOutcome).result;
                    WorkSpecDao workSpecDao = workerWrapper.workDao;
                    String str2 = workerWrapper.id;
                    androidx.work.WorkInfo.State state = workSpecDao.getState(str2);
                    ProgressDao progressDao = workerWrapper.database.progressDao();
                    DbExecutor.execute(progressDao.database, false, true, new WorkDbQuery(str2, 17));
                    androidx.work.impl.model.WorkSpec workSpecRecord = workerWrapper.spec;
                    String str3 = workerWrapper.description;
                    // A null state skips all handling and returns false.
                    if (state == null) {
                        z = false;
                    } else if (state == androidx.work.WorkInfo.State.RUNNING) {
                        boolean z2 = workResult instanceof SuccessResult;
                        androidx.work.WorkInfo.State workState = androidx.work.WorkInfo.State.ENQUEUED;
                        if (z2) {
                            String str4 = WorkerLog.TAG;
                            LogManager.get().debug(str4, "Worker result SUCCESS for " + str3);
                            // Periodic work is rescheduled rather than marked SUCCEEDED, so its
                            // output is not stored and its dependents are not released.
                            if (workSpecRecord.isPeriodic()) {
                                workerWrapper.reschedule();
                            } else {
                                workSpecDao.setState(androidx.work.WorkInfo.State.SUCCEEDED, str2);
                                SuccessResult successResult = (SuccessResult) workResult;
                                ByteArrayData output = successResult.output;
                                DbExecutor.execute(workSpecDao.database, false, true, new SetOutputRunnable(1, output, str2));
                                workerWrapper.clock.getClass();
                                // One timestamp, taken after the output is stored, is shared by
                                // every dependent enqueued in this pass.
                                long currentTimeMillis = System.currentTimeMillis();
                                DependencyDao dependencyDao = workerWrapper.dependencyDao;
                                Iterator<String> it = ((List<String>) dependencyDao.getDependentIds(str2)).iterator();
                                while (it.hasNext()) {
                                    String str5 = it.next();
                                    // Only BLOCKED dependents are examined; each one whose kind 4
                                    // WorkDbQuery returns true moves to ENQUEUED with the shared
                                    // enqueue time, and the rest stay BLOCKED.
                                    if (workSpecDao.getState(str5) == androidx.work.WorkInfo.State.BLOCKED) {
                                        boolean z3 = ((Boolean) DbExecutor.execute(dependencyDao.database, true, false, new WorkDbQuery(str5, 4))).booleanValue();
                                        if (z3) {
                                            String str6 = WorkerLog.TAG;
                                            LogManager.get().debug(str6, "Setting status to enqueued for ".concat(str5));
                                            workSpecDao.setState(workState, str5);
                                            workSpecDao.setLastEnqueueTime(currentTimeMillis, str5);
                                        }
                                    }
                                }
                            }
                            z = false;
                        } else {
                            if (workResult instanceof RetryResult) {
                                String str7 = WorkerLog.TAG;
                                LogManager.get().debug(str7, "Worker result RETRY for " + str3);
                                // Retry receives -256 here and -512 for non-running unfinished
                                // work, while interrupted work passes the outcome's own value.
                                workerWrapper.retry(-256);
                            } else {
                                z = false;
                                String str8 = WorkerLog.TAG;
                                LogManager.get().debug(str8, "Worker result FAILURE for " + str3);
                                // A failed result reschedules periodic work and marks other work
                                // failed with that result, and both paths return false.
                                if (workSpecRecord.isPeriodic()) {
                                    workerWrapper.reschedule();
                                } else {
                                    workerWrapper.setFailed(workResult);
                                }
                            }
                        }
                    } else if (!state.isFinished()) {
                        workerWrapper.retry(-512);
                    } else {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                } else if (workerOutcome instanceof FailureOutcome) {
                    WorkResult workResult2 = ((FailureOutcome) workerOutcome).result;
                    workerWrapper.getClass();
                    String str9 = WorkerLog.TAG;
                    LogManager.get().debug(str9, "Worker result FAILURE for " + workerWrapper.description);
                    if (workerWrapper.spec.isPeriodic()) {
                        workerWrapper.reschedule();
                    } else {
                        workerWrapper.setFailed(workResult2);
                    }
                    return Boolean.FALSE;
                } else if (workerOutcome instanceof InterruptedOutcome) {
                    int i2 = ((InterruptedOutcome) workerOutcome).value;
                    WorkSpecDao workSpecDao2 = workerWrapper.workDao;
                    String str10 = workerWrapper.id;
                    androidx.work.impl.model.WorkSpec workSpecRecord2 = workerWrapper.spec;
                    // The spec's interrupted flag is checked before the stored state, so an
                    // interrupted worker backs off through retry with the outcome value even if
                    // its state has finished.
                    if (ObjectEquality.areEqual(workSpecRecord2.interrupted, Boolean.TRUE)) {
                        String str11 = WorkerLog.TAG;
                        LogManager.get().info(str11, "Worker " + workSpecRecord2.id + " was interrupted. Backing off.");
                        workerWrapper.retry(i2);
                        return Boolean.TRUE;
                    }
                    androidx.work.WorkInfo.State state2 = workSpecDao2.getState(str10);
                    // A missing or finished state means there is nothing to reschedule.
                    if (state2 == null || state2.isFinished()) {
                        String str12 = WorkerLog.TAG;
                        LogManager.get().info(str12, "Status for " + str10 + " is " + state2 + " ; not doing any work");
                        return Boolean.FALSE;
                    }
                    String str13 = WorkerLog.TAG;
                    LogManager.get().info(str13, "Status for " + str10 + " is " + state2 + "; not doing any work and rescheduling for later execution");
                    // Other states are re-enqueued, with the outcome value saved as the stop
                    // reason and the period start reset to -1, and true is returned.
                    workSpecDao2.setState(androidx.work.WorkInfo.State.ENQUEUED, str10);
                    workSpecDao2.setStopReason(i2, str10);
                    workSpecDao2.setPeriodStartTime(-1, str10);
                    return Boolean.TRUE;
                } else {
                    // Any other outcome type throws NoWhenBranchMatchedException, so the throw
                    // null after it is never reached.
                    CoroutineFailures.throwUnreachable();
                    throw null;
                }
        }
    }
}
