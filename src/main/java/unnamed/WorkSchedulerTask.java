/*
 * Runnable that applies the config value to each work item and then passes the scheduler, database
 * and items to SchedulerHelper for rescheduling.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class WorkSchedulerTask implements Runnable {
   public final List works;
   public final WorkConfig config;
   public final WorkScheduler scheduler;
   public final WorkDatabase database;

   public WorkSchedulerTask(List works, WorkConfig config, WorkScheduler scheduler, WorkDatabase database) {
      this.works = works;
      this.config = config;
      this.scheduler = scheduler;
      this.database = database;
   }

   @Override
   public final void run() {
      List works = this.works;

      // Every item is updated first, and rescheduling starts only after the loop finishes.
      for (WorkItem item : (List<WorkItem>)works) {
         item.schedule(this.config.value);
      }

      SchedulerHelper.rescheduleEligibleWork(this.scheduler, this.database, works);
   }
}
