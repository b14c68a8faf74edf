/*
 * One click listener class serving three home screen actions chosen by action: 0 and 1 switch the
 * content tab, any other value opens search. A tab switch happens only when the requested tab
 * differs from GameFragment.contentTab; it records the new tab, tells the view model, then
 * refreshes tab styling and content visibility in that order. The search action starts
 * SearchActivity from the fragment's context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.zalsavex.app.ui.search.SearchActivity;

public final class HomeTabClickListener implements View.OnClickListener {

    public final int action;
    public final GameFragment fragment;

    public HomeTabClickListener(GameFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        GameFragment owner = fragment;
        switch (i) {
            case 0:
                if (owner.contentTab != 0) {
                    owner.contentTab = 0;
                    owner.getViewModel().selectContentTab(0);
                    owner.updateTabs(0);
                    owner.updateContentVisibility(0);
                    return;
                }
                return;
            case 1:
                int i2 = owner.contentTab;
                if (1 != i2) {
                    owner.contentTab = 1;
                    owner.getViewModel().selectContentTab(1);
                    owner.updateTabs(1);
                    owner.updateContentVisibility(1);
                    return;
                }
                return;
            default:
                Context context = owner.requireContext();
                Intent intent = new Intent(context, (Class<?>) SearchActivity.class);
                boolean z = context instanceof Activity;
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!z) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // The open transition is applied only from an Activity, only on API 34 or later,
                // and only when the skip check returns false.
                if (z && !ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
                    ViewUtils2.applyOpenActivityTransition((Activity) context);
                    return;
                }
                return;
        }
    }
}
