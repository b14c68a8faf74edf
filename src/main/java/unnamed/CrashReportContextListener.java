/*
 * Context-available listener that injects a CrashReportActivity at most once. On the first
 * callback it sets the activity's injected flag and passes the activity to its generated
 * component's injectActivity; later callbacks find the flag set and do nothing.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalsavex.app.ui.log.CrashReportActivity;

public final class CrashReportContextListener implements OnContextAvailableListener {
   public final CrashReportActivity activity;

   public CrashReportContextListener(CrashReportActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      CrashReportActivity target = this.activity;
      if (!target.injected) {
         target.injected = true;
         ((ActivityInjector)target.generatedComponent()).injectActivity(target);
      }

   }
}
