/*
 * Wraps platform WindowInsets in an impl chosen by SDK level; all queries and equality go through
 * that impl. The copy constructor chooses the most specific impl that both the device SDK and the
 * source's impl type allow. fromWindowInsets also attaches root insets, root view data and system
 * UI visibility when the view is attached, and the edge getters read the system window insets.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import androidx.core.graphics.Insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {

    /**
     * Set once at class load, from the SDK level of the running device.
     */
    public static WindowInsetsCompat EMPTY;

    /**
     * Final and set on every constructor path, so a wrapper's behaviour is fixed at construction.
     */
    public final WindowInsetsImpl2 impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            EMPTY = WindowInsetsImpl34.INSTANCE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EMPTY = WindowInsetsImpl30.INSTANCE;
        } else {
            EMPTY = WindowInsetsImpl2.CONSUMED;
        }
    }

    /**
     * Each branch needs both the device SDK and the source impl's type. For example, on SDK 29 a
     * source with WindowInsetsImpl29 fails the 35, 34, 31 and 30 SDK checks and gets a new
     * WindowInsetsImpl29. A null source gives a plain WindowInsetsImpl2 bound to this wrapper.
     */
    public WindowInsetsCompat(WindowInsetsCompat other) {
        if (other != null) {
            WindowInsetsImpl2 otherImpl = other.impl;
            if (Build.VERSION.SDK_INT >= 35 && otherImpl instanceof WindowInsetsImpl35) {
                impl = new WindowInsetsImpl35(this, (WindowInsetsImpl35) otherImpl);
            } else if (Build.VERSION.SDK_INT >= 34 && otherImpl instanceof WindowInsetsImpl34) {
                impl = new WindowInsetsImpl34(this, (WindowInsetsImpl34) otherImpl);
            } else if (Build.VERSION.SDK_INT >= 31 && otherImpl instanceof WindowInsetsImpl31) {
                impl = new WindowInsetsImpl31(this, (WindowInsetsImpl31) otherImpl);
            } else if (Build.VERSION.SDK_INT >= 30 && otherImpl instanceof WindowInsetsImpl30) {
                impl = new WindowInsetsImpl30(this, (WindowInsetsImpl30) otherImpl);
            } else if (Build.VERSION.SDK_INT >= 29 && otherImpl instanceof WindowInsetsImpl29) {
                impl = new WindowInsetsImpl29(this, (WindowInsetsImpl29) otherImpl);
            } else if (Build.VERSION.SDK_INT >= 28 && otherImpl instanceof WindowInsetsImpl28) {
                impl = new WindowInsetsImpl28(this, (WindowInsetsImpl28) otherImpl);
            } else if (otherImpl instanceof WindowInsetsImplBase) {
                impl = new WindowInsetsImplBase(this, (WindowInsetsImplBase) otherImpl);
            } else if (otherImpl instanceof WindowInsetsImplLegacy) {
                impl = new WindowInsetsImplLegacy(this, (WindowInsetsImplLegacy) otherImpl);
            } else {
                impl = new WindowInsetsImpl2(this);
            }

            // The source impl is then given the new wrapper through setInsets.
            otherImpl.setInsets(this);

        } else {
            impl = new WindowInsetsImpl2(this);
        }
    }

    /**
     * Each edge is clamped at 0, and negative arguments enlarge an edge. For example, (10, 20, 0,
     * 5) minus (4, 30, 0, 0) gives (6, 0, 0, 5), while subtracting -5 from left 10 gives 15.
     */
    public static Insets subtract(Insets base, int left, int top, int right, int bottom) {
        int newLeft = Math.max(0, base.left - left);
        int newTop = Math.max(0, base.top - top);
        int newRight = Math.max(0, base.right - right);
        int newBottom = Math.max(0, base.bottom - bottom);
        // Reuse the original instance when nothing changed.
        return (newLeft == base.left && newTop == base.top && newRight == base.right && newBottom == base.bottom)
                ? base
                : Insets.of(newLeft, newTop, newRight, newBottom);
    }

    /**
     * This constructor never picks WindowInsetsImplLegacy or WindowInsetsImpl2; below SDK 28 it
     * uses WindowInsetsImplBase.
     */
    public WindowInsetsCompat(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 35) {
            impl = new WindowInsetsImpl35(this, insets);
        } else if (Build.VERSION.SDK_INT >= 34) {
            impl = new WindowInsetsImpl34(this, insets);
        } else if (Build.VERSION.SDK_INT >= 31) {
            impl = new WindowInsetsImpl31(this, insets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            impl = new WindowInsetsImpl30(this, insets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            impl = new WindowInsetsImpl29(this, insets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new WindowInsetsImpl28(this, insets);
        } else {
            impl = new WindowInsetsImplBase(this, insets);
        }
    }

    public static WindowInsetsCompat fromWindowInsets(
            View view, WindowInsets insets) {
        // requireNonNull throws NullPointerException on null insets before any other work.
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(insets));
        // A null or detached view gets only the bare wrapper, with no root insets or root view
        // data.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap viewStates = ViewStateRegistry.states;
            androidx.core.view.WindowInsetsCompat rootCompat = ViewCompat.getRootWindowInsets(view);
            // The root insets go from the androidx type to platform WindowInsets and into this
            // wrapper; a null at either step leaves the root insets null.
            WindowInsets rootPlatform = rootCompat == null ? null : rootCompat.toWindowInsets();
            WindowInsetsCompat rootInsets = rootPlatform == null ? null : new WindowInsetsCompat(rootPlatform);
            WindowInsetsImpl2 insetsImpl = windowInsetsCompat.impl;
            insetsImpl.setRootWindowInsets(rootInsets);
            View rootView = view.getRootView();
            insetsImpl.copyRootViewBounds(rootView);
            insetsImpl.setRootView(rootView);
            // The refresh runs after the root insets and root view have been set on the impl.
            insetsImpl.refreshRootViewData();
            insetsImpl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return windowInsetsCompat;
    }

    /**
     * The four edge getters read the system window insets, not the insets of any other type.
     */
    public int getBottom() {
        return impl.getSystemWindowInsets().bottom;
    }

    public int getLeft() {
        return impl.getSystemWindowInsets().left;
    }

    public int getRight() {
        return impl.getSystemWindowInsets().right;
    }

    public int getTop() {
        return impl.getSystemWindowInsets().top;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof WindowInsetsCompat)) {
            return false;
        } else {
            WindowInsetsCompat that = (WindowInsetsCompat) o;
            // Two wrappers are equal when their impls are equal by the impl's own equals.
            return Objects.equals(impl, that.impl);
        }
    }

    @Override
    public int hashCode() {
        // The hash comes from the impl, consistent with equals.
        return impl == null ? 0 : impl.hashCode();
    }

    /**
     * Only a WindowInsetsImplLegacy impl returns its platform object; every other impl returns
     * null.
     */
    public WindowInsets toWindowInsets() {
        return impl instanceof WindowInsetsImplLegacy ? ((WindowInsetsImplLegacy)impl).platformInsets : null;
    }
}
