/*
 * Injects a NodeActivity's dependencies once its context becomes available, using the activity's
 * generated component as an ActivityInjector.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalsavex.app.ui.node.NodeActivity;

public final class NodeActivityContextListener implements OnContextAvailableListener {
    public final NodeActivity activity;

    public NodeActivityContextListener(NodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        NodeActivity injectable = activity;
        // The activity's injected flag is set before injecting, so later context callbacks skip
        // injection and each activity is injected at most once.
        if (!injectable.injected) {
            injectable.injected = true;
            ActivityInjector injector = (ActivityInjector) injectable.generatedComponent();
            injector.injectActivity(injectable);
        }
    }
}
