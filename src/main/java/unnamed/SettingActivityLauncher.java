/*
 * Callback for SettingActivity whose action code chooses the work: 0 starts account deactivation,
 * and any other value starts logout. Each runs as a coroutine in the activity's lifecycle scope,
 * so it is cancelled when that lifecycle is destroyed. Neither starts while isAuthExitInProgress
 * reports true, so a new exit never begins during one in progress. The argument is ignored and
 * Unit is always returned.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.zalsavex.app.ui.setting.SettingActivity;

public final class SettingActivityLauncher implements Function1 {
    /**
     * Fixed at construction; only 0 is distinguished, and every other value selects logout.
     */
    public final int action;
    public final SettingActivity activity;

    public SettingActivityLauncher(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        SettingActivity settingActivity = this.activity;
        switch (i) {
            case 0:
                if (!settingActivity.isAuthExitInProgress()) {
                    // The coroutine receives the activity and its own continuation; the scope
                    // argument is unused.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> DeactivateAccountCoroutineKt.deactivateAccount(settingActivity, (Continuation) continuation));
                }
                return unit;
            // For example, an action of 1 or -5 both reach this logout branch.
            default:
                if (!settingActivity.isAuthExitInProgress()) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> LogoutCoroutineKt.LogoutCoroutine(settingActivity, (Continuation) continuation));
                }
                return unit;
        }
    }
}
