package unnamed;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Defaults derived from the layout direction of the current locale.
 */
public final class LocaleLayoutInfo {
    /**
     * Whether the default locale is laid out right-to-left.
     */
    public final boolean isRtl;

    /**
     * Shared default set on construction.
     */
    public final ExtendedJsonWriter fallbackTransition;

    /**
     * Mode value, 2 by default.
     */
    public final int mode;

    /**
     * Constructs a new instance with defaults.
     */
    public LocaleLayoutInfo() {
        // Read once at construction, so a later locale change does not update isRtl. Direction 1
        // is View.LAYOUT_DIRECTION_RTL.
        this.isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        this.fallbackTransition = BidiDefaults.DEFAULT_DIRECTION;
        this.mode = 2;
    }
}
