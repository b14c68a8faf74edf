/*
 * Injection entry point that fills in the dependencies of a CrashReportActivity.
 */
package unnamed;

import com.zalsavex.app.ui.log.CrashReportActivity;

public interface CrashReportActivityInjector {

    void injectCrashReportActivity(CrashReportActivity crashReportActivity);
}
