/*
 * Kotlin no-argument callback that opens BackgroundProtectionActivity from the held activity and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.zalsavex.app.ui.setting.BackgroundProtectionActivity;

public final class BackgroundProtectionLauncher implements Function0 {
    public final Activity activity;

    public BackgroundProtectionLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        launchBackgroundProtection();
        return Unit.INSTANCE;
    }

    /**
     * Starts the activity first. It applies the open transition to the host only on API 34 and
     * above, and only when ViewUtils2.shouldSkipActivityTransition(null) is false.
     */
    public final void launchBackgroundProtection() {
        Activity hostActivity = this.activity;
        hostActivity.startActivity(new Intent(hostActivity, BackgroundProtectionActivity.class));
        if (ViewUtils2.shouldSkipActivityTransition(null) || Build.VERSION.SDK_INT < 34) {
            return;
        }
        ViewUtils2.applyOpenActivityTransition(hostActivity);
    }
}
