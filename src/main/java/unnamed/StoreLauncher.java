/*
 * Launches an installed app by package name, or otherwise opens its store listing. An installed
 * and enabled package is started through its launch intent. If the package is not installed or is
 * disabled, StoreChooser turns the caller's store choice and Google Play's availability into an
 * ordered list of targets. Each target is tried in turn until one store activity starts. The
 * outcome is one of several singleton result objects, ranging from invalid package to store
 * opened.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsavex.app.R;

import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;
import com.blankj.utilcode.util.Utils;

public final class StoreLauncher {
    public static final StoreLauncher INSTANCE = new StoreLauncher();

    public static Intent buildMarketIntent(String packageName, String targetStorePackage) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat(packageName)));
        intent.setPackage(targetStorePackage);
        return intent;
    }

    public final GameLaunchResult launchGameOrOpenStore(Context context, String packageName, String storeChoice) {
        PackageManager packageManager;
        ApplicationInfo applicationInfo = null;
        // A null context or package name throws NullPointerException. A blank name returns
        // InvalidPackage before any lookup.
        if (context == null) {
            throw null;
        }
        if (packageName == null) {
            throw null;
        }
        if (StringsKt.isBlank(packageName)) {
            return InvalidPackage.INSTANCE;
        }
        // Fetches the app's PackageManager only once a non-whitespace character is found. Without
        // one, the lookup is skipped and the package counts as not installed.
        int index = 0;
        while (true) {
            if (index >= packageName.length()) {
                packageManager = null;
                break;
            }
            if (!Character.isWhitespace(packageName.charAt(index))) {
                packageManager = Utils.getApp().getPackageManager();
                break;
            }
            index++;
        }
        if (packageManager != null) {
            // An unknown package throws NameNotFoundException, which is treated the same as not
            // installed.
            try {
                applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
                applicationInfo = null;
            }
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        if (applicationInfo != null && applicationInfo.enabled) {
            // A disabled app falls through to the store path. An enabled app with no launch
            // intent, or whose start throws, returns LaunchFailed without trying any store.
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntentForPackage == null) {
                return LaunchFailed.INSTANCE;
            }
            try {
                context.startActivity(launchIntentForPackage.addFlags(268435456));
                return GameLaunched.INSTANCE;
            } catch (Exception ignored) {
                return LaunchFailed.INSTANCE;
            }
        }
        Intent googlePlayIntent = buildMarketIntent(packageName, "com.android.vending");
        // Play availability is checked once here and given to StoreChooser, which decides the
        // targets and their order.
        boolean canOpenGooglePlay = googlePlayIntent.resolveActivity(context.getPackageManager()) != null;
        List<StoreTarget> targets = StoreChooser.chooseStoreLaunchTargets(storeChoice, canOpenGooglePlay);
        if (targets.isEmpty()) {
            return NoStoreAvailable.INSTANCE;
        }
        for (StoreTarget target : targets) {
            String storePackage;
            int ordinal = target.ordinal();
            // Target ordinal 0 is Google Play. Ordinal 1 picks the first local store package that
            // can open the market intent, or none.
            if (ordinal == 0) {
                storePackage = "com.android.vending";
            } else {
                if (ordinal != 1) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                storePackage = null;
                Iterator<String> iterator = StoreChooser.getLOCAL_APP_STORE_PACKAGE_NAMES().iterator();
                while (iterator.hasNext()) {
                    String candidate = iterator.next();
                    if (buildMarketIntent(packageName, candidate).resolveActivity(context.getPackageManager()) != null) {
                        storePackage = candidate;
                        break;
                    }
                }
            }
            // A local target with no capable store is skipped.
            if (storePackage == null) {
                continue;
            }
            Intent storeIntent;
            int ordinal2 = target.ordinal();
            // Play reuses the intent built above; a local store gets an intent aimed at the
            // package chosen for it.
            if (ordinal2 == 0) {
                storeIntent = googlePlayIntent;
            } else {
                if (ordinal2 != 1) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                storeIntent = buildMarketIntent(packageName, storePackage);
            }
            // A Play intent that does not resolve, or a start that throws, moves on to the next
            // target. The toast shows only after a store opens.
            if (storeIntent.resolveActivity(context.getPackageManager()) != null) {
                try {
                    context.startActivity(storeIntent.addFlags(268435456));
                } catch (Exception ignored) {
                    continue;
                }
                ToastUtils.showShort(R.string.tv_game_go_install);
                return StoreOpened.INSTANCE;
            }
        }
        // Reached when every target was skipped or failed.
        return NoStoreAvailable.INSTANCE;
    }
}
