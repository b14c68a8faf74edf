package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class DebouncedTabClickListener implements View.OnClickListener {
    public final View view;
    public final long debounceTime;
    public final TabLayout.a onTabSelected;

    /**
     * debounceTimeMs is stored unchanged and passed to ViewUtils2.acceptClick on every click.
     */
    public DebouncedTabClickListener(View hostView, long debounceTimeMs, TabLayout.a doOnTabSelected) {
        this.view = hostView;
        this.debounceTime = debounceTimeMs;
        this.onTabSelected = doOnTabSelected;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // onTabSelected runs only for clicks that acceptClick lets through for this view.
        if (ViewUtils2.acceptClick(view, debounceTime)) {
            onTabSelected.a();
        }
    }
}
