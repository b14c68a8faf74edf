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

/**
 * Dispatches on kind; target must be the type that kind casts to, or invoke() throws
 * ClassCastException.
 */
public final class SwitchTask implements Function0 {

    public final int kind;
    public final Object target;

    public SwitchTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        NotificationInput[] inputs = null;
        // Each kind is a separate small task bundled into this class.
        switch (this.kind) {
            case 0:
                return ((AccelerationDisplayState) ((LandingFormFragment) this.target).displayState.getValue()).getRecent();
            case 1:
                return new ContainerIterator((Object[]) this.target);
            case 2:
                String avatarName = ((AvatarSelectDialog) this.target).avatarName;
                int avatarStable = AvatarSelectDialog.$stable;
                return new AvatarAdapter(avatarName);
            case 3:
                return CommonHelpers.createState(((BaseViewModel) this.target).createUiState());
            case 4:
                // Opens an in-memory database.
                return ((DatabaseFactory) this.target).open(":memory:");
            case 5:
                OpenHelperWrapper openHelperWrapper = (OpenHelperWrapper) this.target;
                SQLiteOpenHelper openHelper = null;
                String databaseName = openHelperWrapper.databaseName;
                // The no-backup directory is used only when a name is set and noBackup is true.
                // Otherwise the name goes to the helper unchanged.
                if (databaseName == null || !openHelperWrapper.noBackup) {
                    Context context = openHelperWrapper.context;
                    OpenCallback callback = openHelperWrapper.callback;
                    DatabaseRefHolder refHolder = new DatabaseRefHolder(25);
                    boolean debug = openHelperWrapper.debug;
                    openHelper = new FrameworkOpenHelper(context, databaseName, refHolder, callback, debug);
                } else {
                    Context filesContext = openHelperWrapper.context;
                    filesContext.getClass();
                    // Throws if the no-backup directory is unavailable. The absolute path places
                    // the file there instead of the default database directory.
                    File file = new File(Objects.requireNonNull(filesContext.getNoBackupFilesDir()), databaseName);
                    Context helperContext = openHelperWrapper.context;
                    String absolutePath = file.getAbsolutePath();
                    OpenCallback noBackupCallback = openHelperWrapper.callback;
                    DatabaseRefHolder noBackupRefHolder = new DatabaseRefHolder(25);
                    boolean noBackupDebug = openHelperWrapper.debug;
                    openHelper = new FrameworkOpenHelper(helperContext, absolutePath, noBackupRefHolder, noBackupCallback, noBackupDebug);
                }
                // Write-ahead logging is applied on both branches.
                openHelper.setWriteAheadLoggingEnabled(openHelperWrapper.writeAheadLoggingEnabled);
                return openHelper;
            case 6:
                GroupGameSelectDialog.Companion groupCompanion = GroupGameSelectDialog.INSTANCE;
                Long selectedGameId = ((GroupGameSelectDialog) this.target).selectedGameId;
                return new GameOptionAdapter(selectedGameId);
            case 7:
                int homeStable = HomeFragment.$stable;
                return new RecentAccelerationAdapter(new ItemActionCallback(2, (HomeFragment) this.target));
            case 8:
                // True unless in compatibility mode with the database not open.
                return Boolean.valueOf(!((InvalidationMonitor) this.target).database.inCompatibilityMode() || ((InvalidationMonitor) this.target).database.isOpenInternal$room_runtime());
            case 9:
                return KeyValueDatabase_Impl.createKeyValueDao((KeyValueDatabase_Impl) this.target);
            case 10:
                int languageStable = LanguageSelectDialog.$stable;
                String initialLanguageTag = ((LanguageSelectDialog) this.target).initialLanguageTag;
                return new LanguageAdapter(initialLanguageTag);
            case 11:
                int loginStable = LoginActivity.$stable;
                LoginActivity loginActivity = (LoginActivity) this.target;
                ((ActivityLoginBinding) loginActivity.getBinding()).btnGetCode.setEnabled(true);
                ((ActivityLoginBinding) loginActivity.getBinding()).btnGetCode.setText(ResourceStrings.getString(R.string.tv_get_code, null));
                // The countdown is over: the button is re-enabled, its label restored, and the
                // timer reference dropped.
                loginActivity.countDownTimer = null;
                return Unit.INSTANCE;
            case 12:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 13:
                OrderDetailActivity.Companion orderCompanion = OrderDetailActivity.INSTANCE;
                // Gives 0 when the extra is absent.
                return Long.valueOf(((OrderDetailActivity) this.target).getIntent().getLongExtra("extra_order_id", 0L));
            case 14:
                GameAccelerationSwitchDialog.Companion switchCompanion = GameAccelerationSwitchDialog.INSTANCE;
                Object obj = this.target;
                BaseFragment fragment = (GameAccelerationSwitchDialog) obj;
                FragmentActivity activity = fragment.getActivity();
                // Only hosts implementing SwitchHost are notified; otherwise this does nothing.
                SwitchHost switchHost = activity instanceof SwitchHost ? (SwitchHost) activity : null;
                if (switchHost != null) {
                    switchHost.onGameSwitchConfirmationClosed();
                }
                return Unit.INSTANCE;
            case 15:
                DeferredCall deferredCall = (DeferredCall) this.target;
                return deferredCall.function.apply(deferredCall.argument);
            case 16:
                int registerStable = RegisterActivity.$stable;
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
                    // Checked exceptions from call() propagate unwrapped.
                    throw throwUnchecked(e);
                }
            case 19:
                return StateReaders.read((ObservableState) this.target);
            case 20:
                LifecycleHolder owner = (androidx.savedstate.SavedStateRegistryOwner) this.target;
                owner.getLifecycle().addObserver(new LifecycleAttachObserver(0, owner));
                return Unit.INSTANCE;
            case 21:
                int searchStable = SearchActivity.$stable;
                SearchActivity searchActivity = (SearchActivity) this.target;
                // The tag lookup keeps repeated taps from stacking a second dialog.
                if (searchActivity.getSupportFragmentManager().findFragmentByTag("GameRequestDialog") == null) {
                    Editable text = ((ActivitySearchBinding) searchActivity.getBinding()).etSearch.getText();
                    String string = text != null ? text.toString() : null;
                    // Null search text becomes an empty string.
                    if (string == null) {
                        string = "";
                    }
                    GameRequestDialog.INSTANCE.newInstance(string).show(searchActivity.getSupportFragmentManager(), "GameRequestDialog");
                }
                return Unit.INSTANCE;
            case 22:
                // Returns the target itself.
                return this.target;
            case 23:
                CachedValue cachedValue = (CachedValue) this.target;
                return CommonHelpers.load(cachedValue, cachedValue.loader);
            case 24:
                Context serviceContext = ((ServiceNotifier) this.target).context;
                NotificationBuilder notificationBuilder = new NotificationBuilder(serviceContext, "service");
                notificationBuilder.showWhen = false;
                notificationBuilder.setFlag(2);
                notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(ResourceStrings.getString(R.string.app_name, null));
                notificationBuilder.setFlag(8);
                notificationBuilder.notification.icon = R.drawable.ic_launcher;
                notificationBuilder.category = "service";
                Intent launchIntentForPackage = serviceContext.getPackageManager().getLaunchIntentForPackage(serviceContext.getPackageName());
                if (launchIntentForPackage == null) {
                    // Falls back to MainActivity when the package has no launch intent.
                    launchIntentForPackage = new Intent(serviceContext, (Class<?>) MainActivity.class);
                }
                // Adds FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a
                // non-activity context.
                launchIntentForPackage.addFlags(268435456);
                int flags = ServiceNotifier.pendingIntentFlags;
                PendingIntent contentIntent = PendingIntent.getActivity(serviceContext, 1, launchIntentForPackage, flags);
                contentIntent.getClass();
                notificationBuilder.contentIntent = contentIntent;
                // Low priority.
                notificationBuilder.priority = -1;
                CharSequence stopText = serviceContext.getText(R.string.stop);
                // The stop action sends a broadcast with the stop action string to
                // NotificationStopReceiver.
                PendingIntent broadcast = PendingIntent.getBroadcast(serviceContext, 2, new Intent(serviceContext, (Class<?>) NotificationStopReceiver.class).setAction("com.zalsavex.app.NOTIFICATION_STOP"), flags);
                Bundle bundle = new Bundle();
                CharSequence stopTitle = NotificationBuilder.limitCharSequenceLength(stopText);
                ArrayList inputList = new ArrayList();
                ArrayList extraInputList = new ArrayList();
                if (!inputList.isEmpty()) {
                    NotificationInput[] unusedInputs = (NotificationInput[]) inputList.toArray(new NotificationInput[inputList.size()]);
                }
                if (!extraInputList.isEmpty()) {
                    inputs = (NotificationInput[]) extraInputList.toArray(new NotificationInput[extraInputList.size()]);
                }
                NotificationAction stopAction = new NotificationAction(null, stopTitle, broadcast, bundle, inputs);
                ArrayList actions = notificationBuilder.actions;
                actions.add(stopAction);
                return notificationBuilder;
            case 25:
                PendingOperations.execute((PendingOperation) this.target);
                return Unit.INSTANCE;
            case 26:
                WorkRuntime workRuntime = (WorkRuntime) this.target;
                WorkDatabase workDatabase = workRuntime.workDatabase;
                Context appContext = workRuntime.context;
                String tag = JobSchedulerUtils.TAG;
                // From API 34, WorkManager's own schedulers are cleared first. Then every pending
                // JobScheduler job is cancelled by id.
                if (Build.VERSION.SDK_INT >= 34) {
                    WorkJobSchedulers.of(appContext).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService("jobscheduler");
                ArrayList pendingJobs = JobSchedulerUtils.getPendingJobs(appContext, jobScheduler);
                // A null or empty job list means there is nothing to cancel.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    Iterator it = pendingJobs.iterator();
                    while (it.hasNext()) {
                        JobSchedulerUtils.cancelJob(jobScheduler, ((JobInfo) it.next()).getId());
                    }
                }
                ((Number) CommonHelpers.runOnDatabase(workDatabase.g().a, false, true, new QueryCallback(18))).intValue();
                // Rescheduling runs last, after every cancellation and the database update.
                SchedulerHelper.rescheduleEligibleWork(workRuntime.configuration, workDatabase, workRuntime.schedulers);
                return Unit.INSTANCE;
            default:
                // Any kind above 26 is treated as a Worker.
                return ((Worker) this.target).a();
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
