/*
 * Wraps a Context in an OverlayThemeContext that applies a Material theme overlay read from view
 * attributes. The overlay resource is read first. With no overlay, or when the context already
 * wraps that same overlay, the original context is returned. Otherwise the wrapper's theme gets
 * the styles named by the extra attributes, then the view's own theme, each applied with force so
 * later styles override earlier ones.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;

public abstract class ThemeWrapper {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] MATERIAL_OVERLAY_ATTRS = {com.google.android.material.R.attr.materialThemeOverlay};

    public static Context wrapWithOverlay(int defStyle, int defStyleRes, Context context, AttributeSet attrs, int[] ignoredAttrs) {
        int materialOverlayResId;

        boolean isContextWrapped;
        // Passing defStyle and defStyleRes lets the overlay come from the default style as well as
        // from XML.
        TypedArray a = context.obtainStyledAttributes(attrs, MATERIAL_OVERLAY_ATTRS, defStyle, defStyleRes);
        materialOverlayResId = a.getResourceId(0, 0);
        a.recycle();

        if (context instanceof OverlayThemeContext) {
            int previousOverlayTheme = ((OverlayThemeContext) context).themeResId;
            // Prevents wrapping twice when the same overlay is already applied.
            isContextWrapped = previousOverlayTheme == materialOverlayResId;
        } else {
            isContextWrapped = false;
        }

        if (materialOverlayResId == 0 || isContextWrapped) return context;

        OverlayThemeContext wrappedContext = new OverlayThemeContext(context, materialOverlayResId);
        // Entries left at 0 mean the attribute was unset and are skipped below.
        int[] ignoredAttributesResId = new int[ignoredAttrs.length];

        if (ignoredAttrs.length > 0) {
            a = context.obtainStyledAttributes(attrs, ignoredAttrs, defStyle, defStyleRes);
            for (int i = 0; i < ignoredAttrs.length; i++) ignoredAttributesResId[i] = a.getResourceId(i, 0);
            a.recycle();
        }

        for (int ignoredAttributeResId : ignoredAttributesResId)
            if (ignoredAttributeResId != 0) wrappedContext.getTheme().applyStyle(ignoredAttributeResId, true);

        // Read without default styles, so only the XML's own theme attributes count.
        a = context.obtainStyledAttributes(attrs, THEME_ATTRS);

        int themeId = a.getResourceId(0, 0);
        int appCompatThemeId = a.getResourceId(1, 0);
        a.recycle();
        // android:theme takes precedence; the appcompat theme is used only when it is 0.
        if (themeId == 0) themeId = appCompatThemeId;

        if (themeId != 0) wrappedContext.getTheme().applyStyle(themeId, true);

        return wrappedContext;
    }

    public static Context wrap(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        // Passes no extra attributes, so only the overlay and the view's theme are applied.
        return wrapWithOverlay(defStyle, defStyleRes, context, attributeSet, new int[0]);
    }
}
