/*
 * A Function0 whose invoke runs one of many unrelated small tasks, chosen by kind. Each case casts
 * the shared target to the type it expects, so a mismatched pair fails with ClassCastException
 * only when invoked. The tasks build adapters and state flows, open SQLite helpers and in-memory
 * connections, and reset verification-code buttons. Others run a wrapped Runnable, Callable or
 * Function0, build the service notification, or reschedule WorkManager work. Kinds with no case
 * (10, 15, 23, 25 and any above 26 or below 0) fall to the default, which runs target as a Worker.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;

import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;

import com.zalsavex.app.R;
import com.zalsavex.app.background.NotificationStopReceiver;
import com.zalsavex.app.background.ServiceNotifier;
import com.zalsavex.app.database.preference.KeyValueDatabase_Impl;
import com.zalsavex.app.databinding.ActivityLoginBinding;
import com.zalsavex.app.databinding.ActivityRegisterBinding;
import com.zalsavex.app.databinding.ActivitySearchBinding;
import com.zalsavex.app.ui.MainActivity;
import com.zalsavex.app.ui.login.LoginActivity;
import com.zalsavex.app.ui.login.RegisterActivity;
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity;
import com.zalsavex.app.ui.search.SearchActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class SwitchTask implements Function0 {

    /**
     * Selects which case invoke runs; fixed at construction together with target.
     */
    public final int kind;
    public final Object target;

    public SwitchTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Each kind is a separate small task bundled into this class.
        switch (this.kind) {
            case 0:
                // Reads the current value of the controller's state and returns its recent list.
                return ((AccelerationDisplayState) ((NodeAccelerationController) this.target).getState().getValue()).getRecent();
            case 1:
                return new ContainerIterator((Object[]) this.target);
            case 2:
                String avatarName = ((AvatarSelectDialog) this.target).getSelectedAvatarName();
                return new AvatarAdapter(avatarName);
            case 3:
                // The new flow starts holding the view model's createUiState result.
                return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(((BaseViewModel) this.target).createUiState());
            case 4:
                // ":memory:" opens a SQLite database that lives only as long as this connection.
                return ((androidx.sqlite.SQLiteDriver) this.target).open(":memory:");
            case 5:
                OpenHelperWrapper openHelperWrapper = (OpenHelperWrapper) this.target;
                androidx.sqlite.db.SupportSQLiteOpenHelper openHelper = null;
                String databaseName = openHelperWrapper.databaseName;
                // The no-backup directory is used only when a name is set and noBackup is true.
                // Otherwise the name goes to the helper unchanged. The helper itself is the
                // framework one that androidx.sqlite's factory builds.
                if (databaseName == null || !openHelperWrapper.noBackup) {
                    Context context = openHelperWrapper.context;
                    androidx.sqlite.db.SupportSQLiteOpenHelper.Callback callback = openHelperWrapper.callback;
                    boolean debug = openHelperWrapper.debug;
                    // allowDataLossOnRecovery follows the wrapper's debug flag in both branches.
                    openHelper = new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(
                            new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder(context)
                                    .name(databaseName).callback(callback).allowDataLossOnRecovery(debug).build());
                } else {
                    Context filesContext = openHelperWrapper.context;
                    filesContext.getClass();
                    // requireNonNull throws if there is no no-backup directory. For a name
                    // "app.db", the helper gets that folder's absolute path ending in "/app.db".
                    File file = new File(Objects.requireNonNull(filesContext.getNoBackupFilesDir()), databaseName);
                    Context helperContext = openHelperWrapper.context;
                    String absolutePath = file.getAbsolutePath();
                    androidx.sqlite.db.SupportSQLiteOpenHelper.Callback noBackupCallback = openHelperWrapper.callback;
                    boolean noBackupDebug = openHelperWrapper.debug;
                    openHelper = new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(
                            new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder(helperContext)
                                    .name(absolutePath).callback(noBackupCallback).allowDataLossOnRecovery(noBackupDebug).build());
                }
                // The write-ahead logging setting is applied to whichever helper was built.
                openHelper.setWriteAheadLoggingEnabled(openHelperWrapper.writeAheadLoggingEnabled);
                return openHelper;
            case 6:
                String selectedGameId = ((GroupGameSelectDialog) this.target).selectedGameId;
                return new GameOptionAdapter(selectedGameId);
            case 7:
                return new RecentAccelerationAdapter(new ItemActionCallback(2, (HomeFragment) this.target));
            case 8:
                // True when the database is not in compatibility mode; in compatibility mode, only
                // once it is open.
                return Boolean.valueOf(!((androidx.room.InvalidationTracker) this.target).getDatabase$room_runtime().inCompatibilityMode() || ((androidx.room.InvalidationTracker) this.target).getDatabase$room_runtime().isOpenInternal$room_runtime());
            case 9:
                return KeyValueDatabase_Impl.createKeyValueDao((KeyValueDatabase_Impl) this.target);
            case 11:
                LoginActivity loginActivity = (LoginActivity) this.target;
                ((ActivityLoginBinding) loginActivity.getBinding()).btnGetCode.setEnabled(true);
                ((ActivityLoginBinding) loginActivity.getBinding()).btnGetCode.setText(ResourceStrings.getString(R.string.tv_get_code, null));
                // The button is re-enabled and relabelled before the timer reference is cleared;
                // the same steps repeat for registration in case 16.
                loginActivity.countDownTimer = null;
                return Unit.INSTANCE;
            case 12:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 13:
                // Gives 0 when the order id extra is absent.
                return Long.valueOf(((OrderDetailActivity) this.target).getIntent().getLongExtra("extra_order_id", 0L));
            case 14:
                Object obj = this.target;
                androidx.fragment.app.Fragment fragment = (GameAccelerationSwitchDialog) obj;
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                // Only an activity implementing SwitchHost is told. A detached fragment gets null
                // from getActivity, so nothing happens.
                SwitchHost switchHost = activity instanceof SwitchHost ? (SwitchHost) activity : null;
                if (switchHost != null) {
                    switchHost.onGameSwitchConfirmationClosed();
                }
                return Unit.INSTANCE;
            case 16:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                ((ActivityRegisterBinding) registerActivity.getBinding()).btnGetCode.setEnabled(true);
                ((ActivityRegisterBinding) registerActivity.getBinding()).btnGetCode.setText(ResourceStrings.getString(R.string.tv_get_code, null));
                registerActivity.countDownTimer = null;
                return Unit.INSTANCE;
            case 17:
                ((Runnable) this.target).run();
                return Unit.INSTANCE;
            case 18:
                try {
                    return ((Callable) this.target).call();
                } catch (Exception e) {
                    // invoke cannot declare checked exceptions, so the Callable's exception is
                    // rethrown without wrapping.
                    throw throwUnchecked(e);
                }
            case 19:
                // The lazy view model of lifecycle's SavedStateHandlesProvider.
                return androidx.lifecycle.SavedStateHandleSupport.getSavedStateHandlesVM((androidx.lifecycle.ViewModelStoreOwner) this.target);
            case 20:
                androidx.savedstate.SavedStateRegistryOwner owner = (androidx.savedstate.SavedStateRegistryOwner) this.target;
                // Registers a Recreator as an observer on the owner's own lifecycle.
                owner.getLifecycle().addObserver(new androidx.savedstate.Recreator(owner));
                return Unit.INSTANCE;
            case 21:
                SearchActivity searchActivity = (SearchActivity) this.target;
                // The tag lookup keeps a second request dialog from opening while one is already
                // shown.
                if (searchActivity.getSupportFragmentManager().findFragmentByTag("GameRequestDialog") == null) {
                    Editable text = ((ActivitySearchBinding) searchActivity.getBinding()).etSearch.getText();
                    String string = text != null ? text.toString() : null;
                    // Missing search text becomes an empty string, so newInstance always gets a
                    // non-null query.
                    if (string == null) {
                        string = "";
                    }
                    GameRequestDialog.INSTANCE.newInstance(string).show(searchActivity.getSupportFragmentManager(), "GameRequestDialog");
                }
                return Unit.INSTANCE;
            case 22:
                // Returns the stored object itself, acting as a constant supplier.
                return this.target;
            case 24: {
                Context serviceContext = ((ServiceNotifier) this.target).context;
                Intent launchIntentForPackage = serviceContext.getPackageManager().getLaunchIntentForPackage(serviceContext.getPackageName());
                if (launchIntentForPackage == null) {
                    // Without a launch intent for the package, the notification opens MainActivity
                    // directly.
                    launchIntentForPackage = new Intent(serviceContext, (Class<?>) MainActivity.class);
                }
                launchIntentForPackage.addFlags(268435456);
                int flags = ServiceNotifier.pendingIntentFlags;
                // Request codes 1 and 2 keep the content intent and the stop intent distinct; both
                // use the notifier's shared flags.
                PendingIntent contentIntent = PendingIntent.getActivity(serviceContext, 1, launchIntentForPackage, flags);
                contentIntent.getClass();
                // The stop action is a broadcast to NotificationStopReceiver carrying the stop
                // action string.
                PendingIntent broadcast = PendingIntent.getBroadcast(serviceContext, 2, new Intent(serviceContext, (Class<?>) NotificationStopReceiver.class).setAction("com.zalsavex.app.NOTIFICATION_STOP"), flags);
                // Ongoing (flag 2), alert once (flag 8), low priority, no timestamp.
                return new androidx.core.app.NotificationCompat.Builder(serviceContext, "service")
                        .setShowWhen(false)
                        .setOngoing(true)
                        .setContentTitle(ResourceStrings.getString(R.string.app_name, null))
                        .setOnlyAlertOnce(true)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setCategory("service")
                        .setContentIntent(contentIntent)
                        .setPriority(-1)
                        .addAction(new androidx.core.app.NotificationCompat.Action(null, serviceContext.getText(R.string.stop), broadcast));
            }
            case 26:
                // WorkManager's rescheduleEligibleWork, which this body inlined: every pending
                // JobScheduler job is cancelled (from API 34 in all namespaces), the scheduled state
                // is reset in the database, and eligible work is scheduled again last.
                ((androidx.work.impl.WorkManagerImpl) this.target).rescheduleEligibleWork();
                return Unit.INSTANCE;
            default:
                // Runs synchronously on the calling thread and returns the Worker's result.
                return ((Worker) this.target).doWork();
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The generic cast is erased, so the original exception escapes unchanged while callers
        // can still write throw.
        throw (T) thrown;
    }
}
