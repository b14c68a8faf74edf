/*
 * Adapts AccessibilityNodeProvider calls to a t4 delegate. Node creation and focus lookup unwrap
 * the AccessibilityNodeInfo held in the returned q4's a field, and give null when the delegate
 * returns null. Actions are forwarded with their arguments unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class NodeProviderAdapter extends AccessibilityNodeProvider {
   public final t4 delegate;

   public NodeProviderAdapter(t4 delegate) {
      this.delegate = delegate;
   }

   public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
      q4 node = this.delegate.a(virtualViewId);
      return node == null ? null : node.a;
   }

   public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
      // Text search is not passed to the delegate and returns null for any text and id.
      return null;
   }

   public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
      // The delegate's boolean becomes the provider's answer unchanged.
      return this.delegate.c(virtualViewId, action, arguments);
   }

   public final AccessibilityNodeInfo findFocus(int focus) {
      q4 node = this.delegate.b(focus);
      return node == null ? null : node.a;
   }
}
