/*
 * Function whose invoke() returns a different object per index: settings, the store, a new adapter
 * on each call, Boolean.TRUE, the profile database or the VPN service class. Any other index,
 * including the 6 set by the Worker constructor, throws an IllegalStateException about expedited
 * work requests.
 */
package unnamed;

import androidx.work.Worker;
import kotlin.jvm.functions.Function0;

import com.zalsavex.app.background.VPNService;
import com.zalsavex.app.database.Settings;
import com.zalsavex.app.database.UserManager;

public final class ProviderSupplier implements Function0 {
    public final int index;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Settings.getDefault();
            case 1:
                return Settings.getStore();
            case 2: {
                return new TeamLeaderGroupAdapter();
            }
            case 3:
                return Boolean.TRUE;
            case 4:
                return UserManager.getProfileDatabase();
            case 5: {
                return VPNService.class;
            }
            default:
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }

    public ProviderSupplier(int index) {
        this.index = index;
    }

    /**
     * The worker is not stored, and instances built here only ever throw from invoke().
     */
    public ProviderSupplier(Worker worker) {
        this.index = 6;
    }
}
