/*
 * Main-thread Handler callback that keeps four maps of pending entries, keyed by platform fragment
 * managers, support fragment managers and two kinds of string tags. Each message posted to its
 * handler removes one entry, so removals always run on the main looper.
 */
package unnamed;

import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public final class ImmersionBarHandler implements Handler.Callback {

    /**
     * Holds the name of com.gyf.immersionbar.a followed by a dot.
     */
    public final String tag = com.gyf.immersionbar.a.class.getName().concat(".");

    public final HashMap pendingFragments = new HashMap<>();

    public final HashMap pendingSupportFragments = new HashMap<>();

    public final HashMap pendingTags = new HashMap<>();

    public final HashMap pendingSupportTags = new HashMap<>();

    /**
     * Built on the main looper with this object as its callback, so posted messages reach
     * handleMessage on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    // Each message removes the pending entry it carries.
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // what values 1 to 4 select, in order, the platform-manager map, support-manager map, tag
        // map and support-tag map. Any other value returns false, so Handler falls back to its own
        // handleMessage.
        int what = message.what;
        if (what != 1) {
            if (what == 2) {
                SupportFragmentManager supportFragmentManager = (SupportFragmentManager) message.obj;
                this.pendingSupportFragments.remove(supportFragmentManager);
                return true;
            }
            if (what == 3) {
                String key = (String) message.obj;
                this.pendingTags.remove(key);
                return true;
            }
            if (what == 4) {
                String supportKey = (String) message.obj;
                this.pendingSupportTags.remove(supportKey);
                return true;
            }
            return false;
        }
        FragmentManager fragmentManager = (FragmentManager) message.obj;
        this.pendingFragments.remove(fragmentManager);
        return true;
    }
}
