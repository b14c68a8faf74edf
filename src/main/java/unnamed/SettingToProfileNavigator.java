/*
 * Zero-argument callback that opens the profile screen from the settings screen. On API 34 and up
 * it then applies an open-activity transition, unless the transition helper says to skip it.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.content.Intent;
import android.os.Build;

import com.zalsavex.app.ui.profile.ProfileActivity;
import com.zalsavex.app.ui.setting.SettingActivity;

//noinspection All
public final class SettingToProfileNavigator implements Function0<Unit> {
   public final SettingActivity settingActivity;

   public SettingToProfileNavigator(SettingActivity settingActivity) {
      this.settingActivity = settingActivity;
   }

   public final void navigateToProfile() {
      SettingActivity activity = this.settingActivity;

      Intent intent = new Intent(activity, ProfileActivity.class);
      if (activity == null) {
         intent.addFlags(268435456);
      }
      activity.startActivity(intent);

      // The transition is applied only after startActivity has been called, and only on SDK 34 or
      // later.
      if (!ViewUtils2.shouldSkipActivityTransition(null)) {
         if (Build.VERSION.SDK_INT >= 34) {
            ViewUtils2.applyOpenActivityTransition(activity);
         }
      }
   }

   @Override
   public Unit invoke() {
      // Kotlin Function0 entry point: it runs the navigation and returns Unit.
      navigateToProfile();
      return Unit.INSTANCE;
   }
}
