/*
 * Accessibility node provider base. The no-argument constructor wraps this object in a platform
 * adapter, using the API 26 variant where available; the other constructor stores a given
 * provider. By default a, b and c report no node, no focus and an unhandled action.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

public class t4 {
    public final AccessibilityNodeProvider a;

    public t4() {
        if (Build.VERSION.SDK_INT >= 26) {
            a = new NodeProviderAdapterV26(this);
        } else {
            a = new NodeProviderAdapter(this);
        }
    }

    public t4(AccessibilityNodeProvider provider) {
        a = provider;
    }

    public NodeInfo a(int virtualViewId) {
        return null;
    }

    public boolean c(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public NodeInfo b(int focusType) {
        return null;
    }
}
