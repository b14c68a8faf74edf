/*
 * Zero-argument action that opens PurchaseRecordListActivity from the fragment's context and
 * returns Unit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalsavex.app.ui.purchaserecord.PurchaseRecordListActivity;

public final class OpenPurchaseRecordAction implements kotlin.jvm.functions.Function0 {
    public final MeFragment fragment;

    public OpenPurchaseRecordAction(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    public final void openPurchaseRecordList() {
        // requireContext throws if the fragment is not attached when the action runs.
        Context context = this.fragment.requireContext();
        Intent intent = new Intent(context, PurchaseRecordListActivity.class);
        boolean isActivity = context instanceof Activity;
        // Only a non-Activity context gets the extra launch flag.
        if (!isActivity) {
            intent.addFlags(268435456);
        }

        context.startActivity(intent);
        // The open transition runs after startActivity, and only for an Activity context on API 34
        // and up when ViewUtils2 does not ask to skip it.
        if (isActivity && !ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
            ViewUtils2.applyOpenActivityTransition((Activity) context);
        }
    }

    @Override
    public Object invoke() {
        this.openPurchaseRecordList();
        return kotlin.Unit.INSTANCE;
    }
}
