/*
 * Splash screen activity. On start, it looks for another task of this app rooted in a different
 * activity; if it finds one, it brings that task to the front and finishes itself. Otherwise it
 * enables the back callback and plays a logo entrance animation whose end action receives the
 * app-name view. onDestroy removes the posted launchTask and cancels both animations. The
 * data-loading and observer hooks are empty.
 */
package com.zalsavex.app.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.WindowCompat;

import com.zalsavex.app.databinding.ActivityLauncherBinding;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityTask;
import unnamed.AnimationEndAction;
import unnamed.BaseImmersiveActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LauncherActivity extends BaseImmersiveActivity {
   public static final int DEFAULT_STATE;
   @NotNull
   public final ActivityTask launchTask = new ActivityTask(this, 0);

   @Override
   public final boolean isSnapshotEnabled() {
      return false;
   }

   @Override
   public void requestData() {
   }

   @Override
   public void initView(@Nullable Bundle savedInstanceState) {
      Object service = this.getSystemService("activity");
      ActivityManager am = (ActivityManager)service;
      String launcherClz = LauncherActivity.class.getName();
      Iterator<ActivityManager.AppTask> tasks = am.getAppTasks().iterator();

      // if the app already runs in another task, bring that one forward instead
      while(tasks.hasNext()) {
         ActivityManager.AppTask task = tasks.next();
         ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
         // A task is identified by its base activity, falling back to its top activity; a task
         // with neither is skipped.
         ComponentName other = taskInfo != null ? taskInfo.baseActivity : null;
         ComponentName baseActivity;
         if (other != null) {
            baseActivity = other;
         } else {
            other = taskInfo != null ? taskInfo.topActivity : null;
            if (other == null) {
               continue;
            }

            baseActivity = other;
         }

         // Tasks that belong to other packages are skipped.
         if (!Intrinsics.areEqual(baseActivity.getPackageName(), this.getPackageName())) {
            continue;
         }

         // Tasks rooted in this launcher class, including the current one, do not count. The first
         // task rooted in any other activity of this app is brought to the front.
         if (!Intrinsics.areEqual(baseActivity.getClassName(), launcherClz)) {
            task.moveToFront();
            // Returning right after finish() skips both the back-callback setup and the animation.
            this.finish();
            return;
         }
      }

      this.getOnBackPressedCallback().setEnabled(true);
      View logoContainer = ((ActivityLauncherBinding)this.getBinding()).logoContainer;
      View tvAppName = ((ActivityLauncherBinding)this.getBinding()).tvAppName;
      logoContainer.setAlpha(0.0F);
      // The logo starts invisible at 88% size and reaches full size and opacity over 700 ms. The
      // AnimationEndAction runs only once that animation finishes.
      logoContainer.setScaleX(0.88F);
      logoContainer.setScaleY(0.88F);
      tvAppName.setAlpha(0.0F);
      Resources resources = this.getResources();
      // The offset is 12 density-independent units converted to pixels. For example, it is 36 px
      // at density 3.
      tvAppName.setTranslationY(12.0F * resources.getDisplayMetrics().density);
      logoContainer.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(700L).setInterpolator(new DecelerateInterpolator()).withEndAction(new AnimationEndAction(10, tvAppName, this))
         .start();
   }

   @Override
   public void initViewBinding() {
      ActivityLauncherBinding binding = ActivityLauncherBinding.inflate(this.getLayoutInflater());
      this.binding = binding;
   }

   @Override
   public void observeCallback() {
   }

   /**
    * Removing launchTask and cancelling both animators before super.onDestroy prevents a posted
    * launch from running on the destroyed activity, and a cancelled animation does not run its end
    * action.
    */
   @Override
   public final void onDestroy() {
      ((ActivityLauncherBinding)this.getBinding()).getRoot().removeCallbacks(this.launchTask);
      ((ActivityLauncherBinding)this.getBinding()).logoContainer.animate().cancel();
      ((ActivityLauncherBinding)this.getBinding()).tvAppName.animate().cancel();
      super.onDestroy();
   }

   @Override
   public void initImmersionBarForAndroid15(@NotNull View statusBarAdapterView, int statusBarHeight, boolean applyInset, boolean animate) {
      // Content is laid out inside the system bars here, and the status-bar view, height and flags
      // passed in are not used.
      WindowCompat.setDecorFitsSystemWindows(this.getWindow(), true);
   }

   static {
      DEFAULT_STATE = 0;
      new LauncherActivity.Companion(null);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
