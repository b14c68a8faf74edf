/*
 * Runs dependency injection on a RegisterActivity through its generated component once a context
 * is available. The injected flag is set before injectActivity runs, so later context callbacks,
 * or one arriving during injection, skip it.
 */
package unnamed;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.zalsavex.app.ui.login.RegisterActivity;

public final class RegisterActivityInjector implements OnContextAvailableListener {
    public final RegisterActivity activity;

    public RegisterActivityInjector(RegisterActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onContextAvailable(Context context) {
        RegisterActivity activity2 = this.activity;
        // Inject only once per activity instance
        if (!activity2.injected) {
            activity2.injected = true;
            ((ActivityInjector) activity2.generatedComponent()).injectActivity(activity2);
        }
    }
}
