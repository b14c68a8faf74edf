/*
 * Classifies the device as an emulator by matching the build fingerprint, model, manufacturer,
 * hardware and product strings against fixed substrings. A second check widens this by also
 * accepting a test harness or any model listed in knownModels. Loading the class runs both checks
 * once and logs the hardware string and both results. The singleton keeps no state, so each call
 * recomputes from the Build fields.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import java.util.List;
import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Detects emulators and test harnesses from the build properties.
 */
public final class EmulatorDetector {

	public static final EmulatorDetector INSTANCE = new EmulatorDetector();

	/**
	 * Substrings that usesExtendedVpnProbe matches case-insensitively against both the model and
	 * the manufacturer.
	 */
	public static final List<String> knownModels = CollectionsKt.listOf("PGBM10");

	static {
		// Static initializers run in textual order, so this block sees INSTANCE and knownModels
		// already set. Placed above them, it would read null.
		AppLog.INSTANCE.logD("hardware=" + Build.HARDWARE + " emulator=" + INSTANCE.isEmulator() + " extended=" + INSTANCE.usesExtendedVpnProbe());
	}

	/**
	 * Returns at the first match. The fingerprint is checked case-sensitively for a "generic"
	 * prefix, then lower-cased for "emulator" and "unknown". Model, manufacturer, hardware and
	 * product use ignore-case matching, except "droid4x", which is matched against a lower-cased
	 * model.
	 */
	public final boolean isEmulator() {
		String fingerprint = Build.FINGERPRINT;
		if (StringsKt.startsWith(fingerprint, "generic", false)) {
			return true;
		}
		Locale locale = Locale.ROOT;
		String lowerFp = fingerprint.toLowerCase(locale);
		if (StringsKt.contains(lowerFp, "emulator", false)) {
			return true;
		}
		String lowerFp2 = fingerprint.toLowerCase(locale);
		if (StringsKt.contains(lowerFp2, "unknown", false)) {
			return true;
		}
		String model = Build.MODEL;
		if (StringsKt.contains(model, "google_sdk", true)) {
			return true;
		}
		String lowerModel = model.toLowerCase(locale);
		if (StringsKt.contains(lowerModel, "droid4x", false)) {
			return true;
		}
		if (StringsKt.contains(model, "Emulator", true)) {
			return true;
		}
		if (StringsKt.contains(model, "Android SDK built for x86", true)) {
			return true;
		}
		String manufacturer = Build.MANUFACTURER;
		if (StringsKt.contains(manufacturer, "Genymotion", true)) {
			return true;
		}
		String hardware = Build.HARDWARE;
		if (StringsKt.contains(hardware, "goldfish", true)) {
			return true;
		}
		if (StringsKt.contains(hardware, "ranchu", true)) {
			return true;
		}
		String product = Build.PRODUCT;
		// Any product string containing "sdk", in any case, counts as an emulator.
		if (StringsKt.contains(product, "sdk", true)) {
			return true;
		}
		return StringsKt.contains(product, "simulator", true);
	}

	public final boolean usesExtendedVpnProbe() {
		if (isEmulator()) {
			return true;
		}
		// If isRunningInTestHarness throws, the failure is turned into a Kotlin Result failure and
		// then treated as false.
		Object testHarness;
		try {
			testHarness = ActivityManager.isRunningInTestHarness();
		} catch (Throwable e) {
			testHarness = ResultKt.createFailure(e);
		}
		if (testHarness instanceof Result.Failure) {
			testHarness = Boolean.FALSE;
		}
		if (((Boolean) testHarness).booleanValue()) {
			return true;
		}
		String model = Build.MODEL;
		// Null Build fields become empty strings, which cannot contain any non-empty listed model.
		if (model == null) {
			model = "";
		}
		String manufacturer = Build.MANUFACTURER;
		if (manufacturer == null) {
			manufacturer = "";
		}
		List<String> list = knownModels;
		// An empty list skips the loop and the method returns false.
		if (list == null || !list.isEmpty()) {
			for (String knownModel : list) {
				if (StringsKt.contains(model, knownModel, true) || StringsKt.contains(manufacturer, knownModel, true)) {
					return true;
				}
			}
		}
		return false;
	}
}
