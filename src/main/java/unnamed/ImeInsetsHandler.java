/*
 * Keeps a dialog's content view clear of the soft keyboard. attach does nothing unless the content
 * holds an EditText. Otherwise it lets the window draw behind system bars, sets the soft input
 * mode, and registers an insets listener, an insets animation callback and layout listeners on the
 * root view. release removes them again, and the released flag keeps leftover callbacks quiet.
 * applyInsets turns a WindowInsetsCompat into layout changes in one of three ways. Without a
 * panel, resize mode resizes and shifts the content above the keyboard, and otherwise a fixed
 * margin is kept above the navigation bar. With a panel, the keyboard height is handed to the
 * panel. The root is the panel holder's insets root when there is one, else the frame layout.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.zalsavex.app.R;

import kotlin.jvm.functions.Function0;

public final class ImeInsetsHandler {
    public final Window window;
    public final FrameLayout layout;
    public final Function0 contentProvider;
    public final DialogImeCallbacks motionCallbacks;
    public final boolean resizeMode;
    public final DialogImeHost panelHolder;
    /**
     * Content bottom margin read on attach; every margin and height computed in resize mode builds
     * on it.
     */
    public int bottomMarginBase;
    public WindowInsetsAnimationCompat motionAnimator;
    /**
     * Reused two-int buffer for getLocationOnScreen, whose index 1 holds the y position.
     */
    public final int[] locationBuffer;
    /**
     * Set by release and freezeAndHide; the layout listeners and stop skip their work once it is
     * true.
     */
    public boolean released;
    /**
     * Keyboard visibility from the latest applyInsets pass, which hideKeyboard consults.
     */
    public boolean imeVisible;
    public float animationProgress;
    public int imeBottom;
    /**
     * Screen bottom of the frame layout, recorded while the keyboard was hidden; below API 30 it
     * serves as the screen bottom.
     */
    public int lastLayoutBottom;
    public final View.OnLayoutChangeListener layoutChangeListener;
    public final ViewTreeObserver.OnGlobalLayoutListener legacyLayoutListener;

    public void attach() {
        View content = (View) this.contentProvider.invoke();
        if (content == null || !hasFocusedEditText(content)) {
            return;
        }

        // The content's layout params must be FrameLayout.LayoutParams, or this cast fails.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        this.bottomMarginBase = params.bottomMargin;
        WindowCompat.setDecorFitsSystemWindows(this.window, false);
        // 16 is SOFT_INPUT_ADJUST_RESIZE and 48 is SOFT_INPUT_ADJUST_NOTHING, each combined with
        // 2, SOFT_INPUT_STATE_HIDDEN.
        this.window.setSoftInputMode((this.resizeMode ? 16 : 48) | 2);
        View rootView = getRootView();
        DelegatingCallback insetsListener = new DelegatingCallback(7, this);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
        ViewCompat.setWindowInsetsAnimationCallback(getRootView(), new ImeAnimationCallback(this));
        this.layout.addOnLayoutChangeListener(this.layoutChangeListener);

        View monitorRoot = getRootView();
        // Below API 30 with a panel, the global layout listener goes on the holder's legacy
        // monitor root when it has one. release repeats this choice so that it removes the
        // listener from the same observer.
        if (getPanel() != null && Build.VERSION.SDK_INT < 30) {
            if (panelHolder != null) {
                monitorRoot = panelHolder.getLegacyMonitorRoot();
                if (monitorRoot == null) {
                    monitorRoot = getRootView();
                }
            }
        }
        monitorRoot.getViewTreeObserver().addOnGlobalLayoutListener(this.legacyLayoutListener);
        // Asks for a first insets pass at once instead of waiting for the next change.
        getRootView().requestApplyInsets();
    }

    public void release() {
        released = true;
        layout.removeOnLayoutChangeListener(layoutChangeListener);
        View monitorRoot = getRootView();
        if (getPanel() != null && Build.VERSION.SDK_INT < 30) {
            if (panelHolder != null) {
                monitorRoot = panelHolder.getLegacyMonitorRoot();
                if (monitorRoot == null) {
                    monitorRoot = getRootView();
                }
            }
        }
        ViewTreeObserver observer = monitorRoot.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws on removal, so a dead one is left
        // alone.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(legacyLayoutListener);
        }

        ViewCompat.setWindowInsetsAnimationCallback(getRootView(), null);
        ViewCompat.setOnApplyWindowInsetsListener(getRootView(), null);
        this.motionAnimator = null;
    }

    /**
     * In resize mode this resets the offset to 0 unless already released, and resets the motion to
     * 0 in either case.
     */
    public void stop() {
        this.motionAnimator = null;
        if (this.resizeMode) {
            DialogImeCallbacks callbacks = this.motionCallbacks;
            if (!this.released) {
                callbacks.getOffset().invoke(0);
            }

            callbacks.getMotion().invoke(0.0F);
        }
    }

    public void freezeAndHide() {
        // Set before hiding so that layout changes caused by the keyboard leaving do not ask for
        // new insets.
        this.released = true;
        View layout = this.layout;
        View localFocus = layout.findFocus();
        if (localFocus != null) {
            localFocus.clearFocus();
        }
        // The controller picks its implementation by API level (35, 30, 26 or older).
        new WindowInsetsControllerCompat(this.window, layout).hide(WindowInsetsCompat.Type.ime());
    }

    /**
     * Returns true only when the last insets pass saw the keyboard and a hide was requested.
     */
    public boolean hideKeyboard() {
        if (!this.imeVisible) {
            return false;
        }
        new WindowInsetsControllerCompat(this.window, this.layout).hide(WindowInsetsCompat.Type.ime());
        return true;
    }

    /**
     * Returns true as soon as a depth-first search of the tree meets any EditText, focused or not;
     * a leaf view that is not an EditText gives false.
     */
    public static boolean hasFocusedEditText(View view) {

        if (view instanceof EditText) {
            return true;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int startIndex = 0;
            int endExclusive = group.getChildCount();
            for (int i = startIndex; i < endExclusive; i++) {
                View child = group.getChildAt(i);
                if (hasFocusedEditText(child)) {
                    return true;
                }
            }
            return false;

        } else {
            return false;
        }
    }

    /**
     * Adds the content's bottom within its parent to the screen y of the frame layout, or returns
     * just the y when there is no content. Example: y 200 and content bottom 900 give 1100.
     */
    public static int layoutBottom(ImeInsetsHandler handler) {
        View layout = handler.layout;
        int[] location = handler.locationBuffer;
        layout.getLocationOnScreen(location);
        int top = location[1];
        View content = (View) handler.contentProvider.invoke();
        return top + (content != null ? content.getBottom() : 0);
    }

    public void applyInsets(WindowInsetsCompat insets) {
        PopupLayoutHelper panel = getPanel();
        View layout = this.layout;
        int width = 1;
        Window window = this.window;
        boolean resizeMode = this.resizeMode;
        if (panel == null) {
            InsetsMath math = InsetsMath.INSTANCE;
            if (resizeMode) {
                View content = (View) this.contentProvider.invoke();
                // Skipped until the frame layout has been laid out, since a zero height gives no
                // usable bounds.
                if (content != null && layout.getHeight() != 0) {
                    int[] location = this.locationBuffer;
                    layout.getLocationOnScreen(location);
                    int layoutTop = location[1];
                    int layoutBottom = layout.getHeight() + layoutTop;
                    WindowInsetsCompat impl = insets;
                    this.imeVisible = impl.isVisible(WindowInsetsCompat.Type.ime());
                    int navigationBottom = impl.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                    int imeInset = impl.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                    // Recorded only while the keyboard is hidden, so the value is the full-height
                    // bottom.
                    if (!this.imeVisible) {
                        this.lastLayoutBottom = layoutBottom;
                    }
                    int screenBottom;
                    if (Build.VERSION.SDK_INT >= 30) {
                        screenBottom = window.getWindowManager().getCurrentWindowMetrics().getBounds().bottom;
                    } else {
                        screenBottom = this.lastLayoutBottom;
                        // When nothing has been recorded yet, this falls back to the real display
                        // height.
                        if (screenBottom <= 0) {
                            Point point = new Point();
                            Display display = window.getWindowManager().getDefaultDisplay();
                            display.getRealSize(point);
                            screenBottom = point.y;
                        }
                    }
                    // Example: screen bottom 2400, keyboard 900 and navigation bar 130 give
                    // visibleBottom 2400 - 900 = 1500, since the larger inset wins.
                    int visibleBottom = screenBottom - Math.max(imeInset, navigationBottom);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
                    int bottomMargin = math.remainingOcclusion(layoutBottom, visibleBottom) + this.bottomMarginBase;
                    int topInset = impl.getInsets(519).top;
                    // Example: layoutBottom 2000, visibleBottom 1500, layout top 100, topInset 80
                    // and base margin 20 give 1500 - 100 - 80 - 20 = 1300; results below 1 become
                    // 1.
                    int availableHeight = Math.min(layoutBottom, visibleBottom) - location[1] - topInset - this.bottomMarginBase;
                    if (availableHeight < 1) {
                        availableHeight = 1;
                    }
                    // Width stays 1 when the margins leave no positive width.
                    int contentWidth = layout.getWidth() - params.leftMargin - params.rightMargin;
                    if (contentWidth >= 1) {
                        width = contentWidth;
                    }
                    // 1073741824 is MeasureSpec.EXACTLY and 0 is UNSPECIFIED, so this measures the
                    // content's natural height at the fixed width.
                    content.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(0, 0));
                    this.motionCallbacks.getAvailableHeight().invoke(availableHeight);
                    // Measured again so that the fit check sees the content after the
                    // availableHeight callback has run.
                    content.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(0, 0));
                    // Content that fits is left to wrap its height.
                    if (content.getMeasuredHeight() <= availableHeight) {
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                        availableHeight = -2;
                    }
                    // Only a capped height is measured exactly; wrap-content keeps the unbounded
                    // measurement.
                    if (availableHeight > 0) {
                        content.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824),
                                View.MeasureSpec.makeMeasureSpec(availableHeight, 1073741824));
                    }
                    // Params are set only on a change, which avoids a layout request on every
                    // insets pass.
                    if (params.bottomMargin != bottomMargin || params.height != availableHeight) {
                        params.bottomMargin = bottomMargin;
                        params.height = availableHeight;
                        content.setLayoutParams(params);
                    }
                }
            } else {
                this.imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
                View content = (View) this.contentProvider.invoke();
                if (content != null) {
                    // Uses the navigation bar height even while the bar is hidden, so the margin
                    // does not jump when it shows.
                    int navigationBottom = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
                    int fixedMargin = math.fixedPanelBottomMargin(this.bottomMarginBase, navigationBottom);
                    if (params.bottomMargin != fixedMargin) {
                        params.bottomMargin = fixedMargin;
                        content.setLayoutParams(params);
                    }
                }
            }
        } else {

            // With a panel the content is not resized here; the panel gets the keyboard height
            // instead.
            int imeInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            this.imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
            if (this.getPanel() != null && Build.VERSION.SDK_INT < 30) {
                View monitorRoot;
                if (panelHolder != null) {

                    monitorRoot = panelHolder.getLegacyMonitorRoot();
                    if (monitorRoot == null) {
                        monitorRoot = getRootView();
                    }
                } else {
                    monitorRoot = getRootView();
                }
                // Below API 30 the keyboard height comes from ImeOcclusionHelper on the monitor
                // root, given the dp_100 dimension in pixels, and any positive result counts as
                // visible.
                imeInset = ImeOcclusionHelper.readLegacyImeOcclusion(window, monitorRoot, layout.getResources().getDimensionPixelSize(R.dimen.dp_100));
                imeVisible = imeInset > 0;
            }
            if (resizeMode) {
                panel = getPanel();
                if (panel != null) {
                    // Outside resize mode the panel is not told about the keyboard; a hidden
                    // keyboard sends 0.
                    panel.setImeBottom(imeVisible ? imeInset : 0);
                }
            }
        }
    }

    public PopupLayoutHelper getPanel() {
        if (panelHolder != null) {
            return panelHolder.getPanel();
        }
        return null;
    }

    /**
     * Falls back to the frame layout when there is no holder or the holder has no insets root.
     */
    public View getRootView() {
        if (panelHolder != null) {
            View insetsRoot = panelHolder.getInsetsRoot();
            if (insetsRoot != null) {
                return insetsRoot;
            }
        }
        return layout;
    }

    public ImeInsetsHandler(Window window,
                            FrameLayout layout,
                            Function0 contentProvider,
                            DialogImeCallbacks motionCallbacks,
                            boolean resizeMode,
                            DialogImeHost panelHolder) {
        super();
        this.window = window;
        this.layout = layout;
        this.contentProvider = contentProvider;
        this.motionCallbacks = motionCallbacks;
        this.resizeMode = resizeMode;
        this.panelHolder = panelHolder;
        this.locationBuffer = new int[2];
        // Created once so release removes the same instances that attach added.
        // A layout change of the dialog's frame, or below API 30 any global layout (the window
        // resizing for the keyboard), asks for a new insets pass.
        this.layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only height changes count: a view moved from 0..1000 to 100..1100 keeps height 1000
            // and requests nothing.
            if (!this.released && bottom - top != oldBottom - oldTop) getRootView().requestApplyInsets();
        };
        this.legacyLayoutListener = () -> {
            // Checks the version again, so the listener stays inactive from API 30 on and after
            // release.
            if (!this.released && Build.VERSION.SDK_INT < 30) getRootView().requestApplyInsets();
        };
    }

    // Default-argument form: bit 0x20 of the mask drops the panel holder.
    public ImeInsetsHandler(Window window,
                            FrameLayout layout,
                            Function0 contentProvider,
                            DialogImeCallbacks motionCallbacks,
                            boolean resizeMode,
                            DialogImeHost panelHolder,
                            int mask,
                            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(window, layout, contentProvider, motionCallbacks, resizeMode, (mask & 0x20) != 0 ? null : panelHolder);
    }
}
