/*
 * Injection goes through the activity's generated component, and the activity's own injected flag
 * makes it happen at most once per activity instance.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalsavex.app.ui.profile.EditNicknameActivity;

/**
 * Injects EditNicknameActivity's members once its context is available (before onCreate).
 */
public final class EditNicknameContextListener implements OnContextAvailableListener {
    public final EditNicknameActivity activity;

    public EditNicknameContextListener(EditNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injectActivity runs, so a repeated context callback on the same
        // activity skips injection.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).injectActivity(activity);
        }
    }
}
