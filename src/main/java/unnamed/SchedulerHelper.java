/*
 * Reschedules pending work across a list of schedulers. Inside one database transaction it runs
 * three queries, stamps the first two result sets with the current time and joins them into one
 * list. After the transaction it passes that joined list to schedulers with limited slots and the
 * third result to the rest. Nothing happens when no schedulers are given.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public abstract class SchedulerHelper {

    public static final String TAG = LogTags.tagFor("Schedulers");

    // Stamps every given record with the current time.
    public static void markScheduled(
            WorkRecordDao dao,
            TimeSource clock,
            List<androidx.work.impl.model.WorkSpec> records) {

        // One timestamp is taken per call, so every record in the list gets the same value; an
        // empty list skips the time read.
        if (records.size() > 0) {
            long timestamp = System.currentTimeMillis();

            for (androidx.work.impl.model.WorkSpec workSpec : records) {
                dao.setScheduledAt(timestamp, workSpec.id);
            }
        }
    }

    public static void rescheduleEligibleWork(
            androidx.work.Configuration workConfiguration,
            WorkDatabase workDatabase,
            List<WorkScheduler> schedulers) {

        if (schedulers == null || schedulers.size() == 0) {
            return;
        }

        WorkRecordDao dao = workDatabase.g();
        List<androidx.work.impl.model.WorkSpec> eligibleWorkForScheduling;
        List<androidx.work.impl.model.WorkSpec> allEligibleWorkSpecs;
        List<androidx.work.impl.model.WorkSpec> allEnqueuedWorkSpecs;

        // Reads and timestamp writes share one transaction, so the stamps are committed only if
        // every step succeeds; endTransaction in finally runs even when a query throws.
        workDatabase.beginTransaction();

        try {
            androidx.room.RoomDatabase connection = dao.database;

            allEligibleWorkSpecs =
                    (List<androidx.work.impl.model.WorkSpec>) DatabaseCalls.runQuery(connection, true, false, new StatementLambda(14));

            markScheduled(
                    dao,
                    workConfiguration.clock,
                    allEligibleWorkSpecs);

            int maxSchedulerLimit = workConfiguration.maxSchedulerLimit;
            connection = dao.database;
            // The scheduler limit from the configuration is passed into this second query.
            eligibleWorkForScheduling =
                    (List<androidx.work.impl.model.WorkSpec>) DatabaseCalls.runQuery(connection, true, false, new MultiStepFunction(maxSchedulerLimit, 6));

            markScheduled(
                    dao,
                    workConfiguration.clock,
                    eligibleWorkForScheduling);

            // The first result is appended after the limited one, so both sets go to the limited
            // schedulers; records present in both lists are not merged.
            eligibleWorkForScheduling.addAll(allEligibleWorkSpecs);

            androidx.room.RoomDatabase enqueuedConnection = dao.database;

            allEnqueuedWorkSpecs =
                    (List<androidx.work.impl.model.WorkSpec>) DatabaseCalls.runQuery(enqueuedConnection, true, false, new StatementLambda(17));
            workDatabase.setTransactionSuccessful();

        } finally {
            workDatabase.endTransaction();
        }

        // Scheduling starts only after the transaction has been committed.
        if (eligibleWorkForScheduling.size() > 0) {
            androidx.work.impl.model.WorkSpec[] eligibleArray = eligibleWorkForScheduling.toArray(
                    new androidx.work.impl.model.WorkSpec[eligibleWorkForScheduling.size()]);

            // Each scheduler gets exactly one of the two arrays, chosen by hasLimitedSlots, and an
            // empty list skips its whole group.
            for (WorkScheduler scheduler : schedulers) {
                if (scheduler.hasLimitedSlots()) {
                    scheduler.schedule(eligibleArray);
                }
            }
        }

        if (allEnqueuedWorkSpecs.size() > 0) {
            androidx.work.impl.model.WorkSpec[] enqueuedArray = allEnqueuedWorkSpecs.toArray(
                    new androidx.work.impl.model.WorkSpec[allEnqueuedWorkSpecs.size()]);

            for (WorkScheduler scheduler : schedulers) {
                if (!scheduler.hasLimitedSlots()) {
                    scheduler.schedule(enqueuedArray);
                }
            }
        }
    }
}
