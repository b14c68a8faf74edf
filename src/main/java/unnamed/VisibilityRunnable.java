/*
 * Deferred visibility change for a ContentLoadingProgressBar. Mode 0 hides the bar with GONE (8),
 * and any other mode shows it with VISIBLE (0).
 */
package unnamed;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class VisibilityRunnable implements Runnable {
    /**
     * Holds a mode code, not a View constant; 0 here means hide.
     */
    public final int visibility;
    public final ContentLoadingProgressBar progressBar;

    public VisibilityRunnable(ContentLoadingProgressBar progressBar, int visibility) {
        this.visibility = visibility;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        int viewVisibility;
        switch (visibility) {
            case 0:
                viewVisibility = ContentLoadingProgressBar.c;
                progressBar.setVisibility(8);
                break;
            default:
                viewVisibility = ContentLoadingProgressBar.c;
                System.currentTimeMillis();
                progressBar.setVisibility(0);
                break;
        }
    }
}
