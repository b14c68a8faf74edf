/*
 * Injects MainActivity's dependencies through its generated component the first time a context
 * becomes available. Because the injected flag is set before the call, later callbacks do nothing.
 */
package unnamed;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.zalsavex.app.ui.MainActivity;

//noinspection All
public final class MainActivityContextListener implements OnContextAvailableListener {
   public final MainActivity activity;

   public MainActivityContextListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      if (!activity.injected) {
         activity.injected = true;
         ((ActivityInjector)(activity.generatedComponent())).injectActivity(activity);
      }
   }
}
