package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL outside the app (androidx.browser is not among the app's libraries, so the
 * browser is asked through a plain VIEW intent). A URL no app can open is ignored.
 */
public final class CustomTabLauncher {
    private CustomTabLauncher() {
    }

    public static void launchCustomTab(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
