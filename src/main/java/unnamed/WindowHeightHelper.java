package unnamed;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public final class WindowHeightHelper {
    public static final WindowHeightHelper instance = new WindowHeightHelper();

    /**
     * On API 30 and higher, this is the window height minus the top and bottom system bar and
     * cutout insets, with a minimum of 1. For example, 2400 − 80 − 48 gives 2272.
     */
    public int usableWindowHeight(Context context) {
        WindowManager wm = context.getSystemService(WindowManager.class);
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets()
                    .getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            int height = metrics.getBounds().height() - insets.top - insets.bottom;
            if (height < 1) return 1;
            return height;
        }
        return init(context, wm);
    }

    // Fallback for older releases, based on the default display size.
    @SuppressWarnings("deprecation")
    private static int init(Context context, WindowManager wm) {
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int height = size.y;
        // A non-positive display height falls back to the resource display metrics.
        Integer defaultHeight = height > 0 ? height : null;
        if (defaultHeight != null) {
            return defaultHeight;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Side effect: the dropdown is collapsed to height 0 first, so callers must set its height
     * afterwards. The result is upperBound minus the anchor's measured height and vertical
     * margins, never below 0. For example, 1000 − 300 − 20 gives 680.
     */
    public int measureAvailableHeight(View anchor, View dropdown, int upperBound) {
        ViewGroup.LayoutParams dropdownLp = dropdown.getLayoutParams();
        dropdownLp.height = 0;
        dropdown.setLayoutParams(dropdownLp);
        ViewGroup.LayoutParams lpAny = anchor.getLayoutParams();
        ViewGroup.MarginLayoutParams lp = lpAny instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lpAny : null;
        int widthLimit = anchor.getResources().getDisplayMetrics().widthPixels;
        int horizontal = (lp != null ? lp.leftMargin : 0) + (lp != null ? lp.rightMargin : 0);
        widthLimit -= horizontal;
        // Screen width minus horizontal margins, kept at a minimum of 1 for the measure spec.
        if (widthLimit < 1) widthLimit = 1;
        int wSpec = View.MeasureSpec.makeMeasureSpec(widthLimit, View.MeasureSpec.AT_MOST);
        int hSpec = View.MeasureSpec.makeMeasureSpec(upperBound, View.MeasureSpec.AT_MOST);
        anchor.measure(wSpec, hSpec);
        int vertical = (lp != null ? lp.topMargin : 0) + (lp != null ? lp.bottomMargin : 0);
        int result = upperBound - anchor.getMeasuredHeight() - vertical;
        return result < 0 ? 0 : result;
    }

    public void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        height = Math.max(height, 0);
        // Negative heights become 0. An unchanged height skips setLayoutParams and the layout pass
        // it would trigger.
        if (lp.height == height) return;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public int setInitialHeight(View anchor, View dropdown, int requested, int upperBound) {
        int available = measureAvailableHeight(anchor, dropdown, upperBound);

        requested = Math.max(requested, 0);
        // The request is kept within 0 and the available space. For example, a request of 900 with
        // 680 available gives 680.
        if (requested > available) {
            requested = available;
        }

        setHeight(dropdown, requested);
        return requested;
    }
}
