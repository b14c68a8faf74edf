/*
 * Clickable text span that opens WebActivity with the user agreement URL from AppPrefs and a title
 * from a string resource. When built with a fragment it launches from that fragment's context,
 * resolved at click time; otherwise it uses the stored context.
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

public final class UserAgreementSpan extends ClickableSpan {

    public final MemberPurchaseFragment fragment;

    public UserAgreementSpan(MemberPurchaseFragment memberPurchaseFragment) {
        super();
        this.fragment = memberPurchaseFragment;
        // Both fields are final, so each constructor sets the one it does not use to null.
        this.context = null;
    }

    /** The host when a screen other than the member tab (login, register) shows the span. */
    public final Context context;

    public UserAgreementSpan(Context context) {
        super();
        this.fragment = null;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", AppPrefs.INSTANCE.getUserAgreement());
        bundle.putString("title", ResourceStrings.getString(R.string.tv_user_agreement_title, null));
        Context context = this.fragment != null ? this.fragment.requireContext() : this.context;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        boolean flag = context instanceof Activity;
        // An Activity context starts WebActivity without the extra flag; any other context gets
        // it.
        if (!flag) {
            intent.addFlags(268435456);
        }

        context.startActivity(intent);
        // The open transition follows startActivity, and only for an Activity on API 34 and up
        // when ViewUtils2 allows it.
        if (flag && !ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
            ViewUtils2.applyOpenActivityTransition((Activity) context);
        }
    }

    //重写绘制样式
    @Override
    public void updateDrawState(TextPaint paint) {
    }
}
