package unnamed;

import android.content.Context;

import com.zalsavex.app.app.App;
import com.zalsavex.app.data.repository.NodeConfigSourceKt;

import kotlin.jvm.functions.Function0;

/**
 * Initializers of lazily made values, chosen by kind: 1 to 7 are App's system services
 * (notification, connectivity, package manager, power, notification manager, Wi-Fi, clipboard);
 * 26 is the set of overseas country names.
 */
public final class MmkvFactory implements Function0 {
    public final int kind;

    public MmkvFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Context context = App.Companion.getAppContext();
        switch (kind) {
            case 1:
            case 5:
                return context.getSystemService(Context.NOTIFICATION_SERVICE);
            case 2:
                return context.getSystemService(Context.CONNECTIVITY_SERVICE);
            case 3:
                return context.getPackageManager();
            case 4:
                return context.getSystemService(Context.POWER_SERVICE);
            case 6:
                return context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            case 7:
                return context.getSystemService(Context.CLIPBOARD_SERVICE);
            default:
                return NodeConfigSourceKt.overseasCountryNames();
        }
    }
}
