/*
 * Application subclass that sets up the app's shared services and the libbox core when the process
 * starts. Static initialization installs the refresh-layout defaults and the holders for system
 * services. attachBaseContext stores the App instance, and onCreate stores the context,
 * initializes the app's helpers, picks a libbox locale, prepares directories and launches the rest
 * of the setup on the IO dispatcher. Companion exposes the stored objects statically, and
 * createSetupOptions builds the libbox options used for both first setup and reloads.
 * vpnAccelerationManager and workerFactory are assigned from outside and must be set before the
 * code that reads them runs.
 */
package com.zalsavex.app.app;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.zalsavex.app.R;
import com.zalsavex.app.api.rxhttp.RxHttpConfig;
import com.zalsavex.app.database.Settings;
import com.zalsavex.app.vendor.UpdateManager;

import io.nekohasekai.libbox.Libbox;
import io.nekohasekai.libbox.SetupOptions;

import java.io.File;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityRegistry;
import unnamed.AccelerationController2;
import unnamed.AccelerationController;
import unnamed.AppComponent;
import unnamed.ExternalDataInstaller;
import unnamed.Logger;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ScopeLists;
import unnamed.ThemeManager;
import kotlin.text.StringsKt;
import androidx.hilt.work.HiltWorkerFactory;
import unnamed.InitAppWithUpdater;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.NativeSettings;
import unnamed.AppUtils;
import unnamed.BaseApplication;
import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.GlobalScope;
import unnamed.CoroutineErrors;
import unnamed.WeChatPayHelper;
import unnamed.MmkvFactory;
import kotlin.collections.builders.ListBuilder;
import unnamed.CoroutineFailures;
import androidx.work.Configuration;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.LogFileInstaller;
import kotlin.Unit;

public class App extends BaseApplication implements Configuration.Provider {

    public static final kotlin.Lazy clipboardDelegate;

    public static final kotlin.Lazy connectivityDelegate;

    public static final kotlin.Lazy notificationDelegate;

    public static final kotlin.Lazy notificationManagerDelegate;

    public static final kotlin.Lazy packageManagerDelegate;

    public static final kotlin.Lazy powerManagerDelegate;

    public static final kotlin.Lazy wifiManagerDelegate;

    public AccelerationController2 vpnAccelerationManager;

    public HiltWorkerFactory workerFactory;
    public static App application;
    public static Context appContext;

    public static final Companion Companion = new Companion(null);

    /**
     * getAppContext and getApplication never return null: when the field is unset, the code ends
     * in throw null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * appContext is set only in onCreate, so calls made earlier, such as from a content
         * provider's onCreate, fail here.
         */
        public final Context getAppContext() {
            Context context = App.appContext;
            if (context != null) {
                return context;
            }
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }

        /**
         * application is set in attachBaseContext, which the platform calls before onCreate, so
         * this getter works earlier than getAppContext.
         */
        public final App getApplication() {
            App app = App.application;
            if (app != null) {
                return app;
            }
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }

        /**
         * Each service getter casts the value of its holder. Which holder backs which getter is
         * fixed by the index passed to MmkvFactory in the static block.
         */
        public final ClipboardManager getClipboard() {
            return (ClipboardManager) App.clipboardDelegate.getValue();
        }

        public final ConnectivityManager getConnectivity() {
            return (ConnectivityManager) App.connectivityDelegate.getValue();
        }

        public final NotificationManager getNotification() {
            return (NotificationManager) App.notificationDelegate.getValue();
        }

        public final NotificationManager getNotificationManager() {
            return (NotificationManager) App.notificationManagerDelegate.getValue();
        }

        public final PackageManager getPackageManager() {
            return (PackageManager) App.packageManagerDelegate.getValue();
        }

        public final PowerManager getPowerManager() {
            return (PowerManager) App.powerManagerDelegate.getValue();
        }

        public final WifiManager getWifiManager() {
            return (WifiManager) App.wifiManagerDelegate.getValue();
        }

        public final void setAppContext(Context context) {
            App.appContext = context;
        }

        public final void setApplication(App app) {
            App.application = app;
        }
    }

    static {
        // Runs once when the class is loaded, before any App instance exists, so these default
        // header and footer creators apply to every refresh layout created later.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new CoroutineErrors(1));
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new CoroutineFailures(1));
        notificationDelegate = kotlin.LazyKt.lazy(new MmkvFactory(1));
        connectivityDelegate = kotlin.LazyKt.lazy(new MmkvFactory(2));
        packageManagerDelegate = kotlin.LazyKt.lazy(new MmkvFactory(3));
        powerManagerDelegate = kotlin.LazyKt.lazy(new MmkvFactory(4));
        notificationManagerDelegate = kotlin.LazyKt.lazy(new MmkvFactory(5));
        wifiManagerDelegate = kotlin.LazyKt.lazy(new MmkvFactory(6));
        clipboardDelegate = kotlin.LazyKt.lazy(new MmkvFactory(7));
    }

    /**
     * A null workingDir returns before fixAppOps and Libbox.setup, so in that case libbox is not
     * set up by this call.
     */
    public static final void _access$initialize(App app, File filesDir, File workingDir, File cacheDir) {
        if (workingDir == null) {
            return;
        }
        AppUtils.fixAppOps(app);
        Libbox.setup(createSetupOptions(filesDir, workingDir, cacheDir));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Companion.setApplication(this);
    }

    public final AccelerationController2 getVpnAccelerationManager() {
        AccelerationController2 accelerationController2 = this.vpnAccelerationManager;
        if (accelerationController2 != null) {
            return accelerationController2;
        }
        // Reached when the field is still null. onCreate reads the field through this getter, so
        // it must be assigned before startObserving runs or startup ends here.
        Intrinsics.throwUninitializedPropertyAccessException("vpnAccelerationManager");
        throw null;
    }

    @Override // androidx.work.Configuration.Provider
    public Configuration getWorkManagerConfiguration() {
        HiltWorkerFactory workerFactory = getWorkerFactory();
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }

    public final HiltWorkerFactory getWorkerFactory() {
        HiltWorkerFactory workerFactory = this.workerFactory;
        if (workerFactory != null) {
            return workerFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        throw null;
    }

    /**
     * The three directories become the base, working and temp paths in that order. getPath is
     * called on each, so none may be null.
     */
    public static SetupOptions createSetupOptions(File filesDir, File workingDir, File cacheDir) {
        SetupOptions setupOptions = new SetupOptions();
        setupOptions.setBasePath(filesDir.getPath());
        setupOptions.setWorkingPath(workingDir.getPath());
        setupOptions.setTempPath(cacheDir.getPath());
        setupOptions.setFixAndroidStack(NativeSettings.instance.getFixAndroidStack());
        setupOptions.setLogMaxLines(3000L);
        setupOptions.setDebug(false);
        setupOptions.setCrashReportSource("Application");
        setupOptions.setOomKillerEnabled(Settings.INSTANCE.getOomKillerEnabled());
        setupOptions.setOomKillerDisabled(Settings.INSTANCE.getOomKillerDisabled());
        // The long multiplier makes the product long. For example, 512 MB gives 536,870,912 bytes,
        // and values from 2048 up do not wrap as int arithmetic would.
        setupOptions.setOomMemoryLimit(Settings.INSTANCE.getOomMemoryLimitMB() * 1048576L);
        return setupOptions;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        // Set right after super.onCreate, so every helper initialized below can use getAppContext.
        Companion.setAppContext(applicationContext);
        Logger.INSTANCE.init();
        ActivityRegistry.INSTANCE.register(this);
        try {
            // Any failure while MMKV initializes is swallowed, so startup continues without it.
            MMKV.n(this);
        } catch (Throwable th) {
        }
        ThemeManager.INSTANCE.restoreNightModeOnStartup();
        RxHttpConfig.INSTANCE.init(this);
        UpdateManager.INSTANCE.scheduleAutoUpdate();
        WeChatPayHelper.INSTANCE.register(this);
        // startObserving belongs to the AccelerationController that vpnAccelerationManager wraps: the
        // singleton from the same component.
        ((AccelerationController) ((AppComponent) generatedComponent()).accelerationControllerProvider.get()).startObserving();
        // Example: a device tag of en-US becomes en_US and is tried first, with zh_CN as the
        // fallback. On a zh-CN device both entries read zh_CN. If every setLocale call throws, the
        // loop ends without setting any locale.
        ListBuilder locales = ScopeLists.newBuilder();
        String languageTag = Locale.getDefault().toLanguageTag();
        locales.add(StringsKt.replace(languageTag, "-", "_", false));
        locales.add("zh_CN");
        // Use the first locale that libbox accepts
        for (String locale : (List<String>) CollectionsKt.distinct(CollectionsKt.toList(locales.build()))) {
            Object result;
            try {
                Libbox.setLocale(locale);
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                // The exception is captured instead of rethrown, so a rejected locale only moves
                // the loop on to the next candidate.
                result = new Failure(th);
            }
            if (!(result instanceof Failure)) {
                break;
            }
        }
        File filesDir = getFilesDir();
        filesDir.mkdirs();
        // getExternalFilesDir can return null when shared storage is unavailable, and then the log
        // and data installers below are skipped.
        File externalFilesDir = getExternalFilesDir(null);
        File cacheDir = getCacheDir();
        cacheDir.mkdirs();
        if (externalFilesDir != null) {
            externalFilesDir.mkdirs();
            LogFileInstaller.INSTANCE.install(externalFilesDir, filesDir);
            ExternalDataInstaller.INSTANCE.install(externalFilesDir);
        }
        kotlin.coroutines.CoroutineContext dispatcher = Dispatchers.getDefault();
        // The rest of the setup runs on the IO dispatcher, so onCreate returns without waiting for
        // it. It receives the same three directories, and the external one may be null.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitAppWithUpdater(this, filesDir, externalFilesDir, cacheDir));
        ToastUtils toastUtils = ToastUtils.getDefaultMaker();
        toastUtils.setBgResource(R.drawable.shape_radius_8_black_theme);
        toastUtils.setGravity(17, 0, 0);
        toastUtils.setTextColor(-1);
    }

    /**
     * Rebuilds the options from the current settings and passes them to libbox. It does nothing
     * without an external files directory, and unlike onCreate it creates no directories.
     */
    public final void reloadSetupOptions() {
        File filesDir = getFilesDir();
        File externalFilesDir = getExternalFilesDir(null);
        if (externalFilesDir == null) {
            return;
        }
        File cacheDir = getCacheDir();
        Libbox.reloadSetupOptions(createSetupOptions(filesDir, externalFilesDir, cacheDir));
    }

    public final void setVpnAccelerationManager(AccelerationController2 accelerationController2) {
        this.vpnAccelerationManager = accelerationController2;
    }

    public final void setWorkerFactory(HiltWorkerFactory mapWorkerFactory) {
        this.workerFactory = mapWorkerFactory;
    }
}
