/*
 * Flow collector that mirrors an integer count onto the debug screen's crash badge. The badge is
 * hidden when the count is zero or negative and shown otherwise. The Object overload unboxes the
 * Number and delegates to the int overload, which returns Unit without suspending.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.ui.log.DebugToolsActivity;

public final class CrashBadgeCollector implements FlowCollector {
    public final DebugToolsActivity activity;

    public CrashBadgeCollector(DebugToolsActivity debugToolsActivity) {
        this.activity = debugToolsActivity;
    }

    public final Object emit(int intValue, Continuation continuation) {
        AppCompatTextView appCompatTextView = this.activity.getBinding().crashBadge;
        boolean z = true;
        if (intValue <= 0) {
            z = false;
        }
        // The text is updated even when the badge is hidden, so it always holds the latest count.
        ViewUtils2.visibleGone(appCompatTextView, z);
        this.activity.getBinding().crashBadge.setText(String.valueOf(intValue));
        return Unit.INSTANCE;
    }

    @Override // unnamed.FlowCollector
    public Object emit(Object obj, Continuation continuation) {
        return emit(((Number) obj).intValue(), continuation);
    }
}
