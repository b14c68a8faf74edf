/*
 * Click listener that runs a tab selection callback only when ViewUtils2.acceptClick accepts the
 * click for the host view within the debounce time.
 */
package unnamed;

import android.view.View;


public final class DebouncedTabClickListener implements View.OnClickListener {
    public final View view;
    public final long debounceTime;
    public final kotlin.jvm.functions.Function0 onTabSelected;

    public DebouncedTabClickListener(View hostView, long debounceTimeMs, kotlin.jvm.functions.Function0 doOnTabSelected) {
        this.view = hostView;
        this.debounceTime = debounceTimeMs;
        this.onTabSelected = doOnTabSelected;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // The check uses the stored host view, not the clicked view passed in.
        if (ViewUtils2.acceptClick(view, debounceTime)) {
            onTabSelected.invoke();
        }
    }
}
