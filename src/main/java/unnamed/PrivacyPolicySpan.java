/*
 * Opens the privacy policy page in WebActivity when its span is clicked. The span is hosted either
 * by a member purchase fragment or by a plain context. The URL comes from AppPrefs, and the title
 * comes from a string resource.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.WebActivity;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final MemberPurchaseFragment fragment;

    /**
     * Built from the fragment, which provides the context only at click time.
     */
    public PrivacyPolicySpan(MemberPurchaseFragment memberPurchaseFragment) {
        this.fragment = memberPurchaseFragment;
        this.context = null;
    }

    /** The host when a screen other than the member tab (login, register) shows the span. */
    public final Context context;

    public PrivacyPolicySpan(Context context) {
        super();
        this.fragment = null;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        view.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("url", AppPrefs.INSTANCE.getPrivacyPolicy());
        bundle.putString("title", ResourceStrings.getString(R.string.tv_privacy_policy_title, null));
        MemberPurchaseFragment memberPurchaseFragment = this.fragment;
        // The fragment's requireContext is used when a fragment is set; otherwise the stored
        // context is used.
        Context context = memberPurchaseFragment != null ? memberPurchaseFragment.requireContext() : this.context;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        boolean z = context instanceof Activity;
        // A flag is added only when the context is not an Activity.
        if (!z) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
        // The open transition is applied only for an Activity context, only when not skipped, and
        // only on API 34 or later.
        if (z && !ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
            ViewUtils2.applyOpenActivityTransition((Activity) context);
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.getClass();
    }
}
