/*
 * Moves a GlassBottomNavigationView out of its parent and into a non-focusable Dialog window
 * pinned to the bottom of the screen, and puts it back when dispose runs. show builds the
 * FrameLayout host and the Dialog once, reparents the view, configures and shows the window, and
 * on API 31+ registers a cross-window blur listener; refresh repeats the window and blur steps
 * after a theme or size change. The backdrop is either a real window blur, when the system allows
 * it and all sizes match, or a bitmap of the activity captured by the inner BlurSnapshot. A
 * generation counter in BlurSnapshot lets late captures be dropped once a newer refresh or dispose
 * has run.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.math.MathUtils;
import androidx.core.view.WindowCompat;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.navigation.GlassBottomNavigationView;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import kotlin.math.MathKt;

/**
 * 将 GlassBottomNavigationView 放入屏幕底部的 Dialog 窗口中显示。
 *
 * 职责：
 * 1. 创建、配置并定位承载导航栏的 Dialog 窗口
 * 2. 跟随系统跨窗口模糊开关，同步窗口背景模糊与导航栏状态
 * 3. 维护导航栏的背景快照
 * 4. 提供 refresh() 方法在主题或尺寸变化后重新应用样式
 * 5. dispose() 时将导航栏放回原父容器
 */
public final class GlassNavigationDialogHelper {

    public final Activity activity;
    public final ViewGroup parentContainer;
    public final GlassBottomNavigationView navigationView;
    /**
     * Subtracted once per side from the display width in positionDialogWindow, and reused as the
     * start and end margins when the view goes back to parentContainer.
     */
    public final int horizontalMargin;
    /**
     * Fixed window height: the dp_80 resource on API 31+ and dp_74 below. It is also the height
     * used when the view is re-added to parentContainer.
     */
    public final int navigationHeight;
    public final int extraBottomOffset;
    public final int blurRadius; // 用于模糊背景的固定模糊半径

    /**
     * Set once by dispose and never cleared. show and the BlurSnapshot checks return early while
     * it is true, so a disposed helper cannot come back.
     */
    public boolean disposed = false;
    /**
     * Keeps repeated show calls from adding the listener twice; dispose clears it when it removes
     * the listener.
     */
    public boolean blurListenerRegistered;

    /**
     * container and dialog are created together in show and nulled together in dispose. show
     * rebuilds both if either one is null.
     */
    public FrameLayout container;
    public Dialog dialog;
    public kotlin.jvm.functions.Function0 onNavigationBoundsChanged;

    public final int[] tempLocation = new int[(2)];
    public final Rect tempRect = new Rect();
    public final Rect tempBounds = new Rect();

    public final BlurSnapshot blurSnapshot = new BlurSnapshot();

    /**
     * The same instance must be passed to addCrossWindowBlurEnabledListener in show and to
     * removeCrossWindowBlurEnabledListener in dispose, so it is created once per helper.
     */
    public final CrossWindowBlurListener blurEnabledListener = new CrossWindowBlurListener(2, this);

    /**
     * Read by positionDialogWindow. The left and right insets only affect the window below API 31,
     * while the bottom inset raises the window on every API level.
     */
    public int leftInset;
    public int rightInset;
    public int bottomInset;

    /**
     * Added to the host's ViewTreeObserver when the host is built, and removed in dispose if that
     * observer is still alive.
     */
    public final PreDrawDispatcher preDrawListener = new PreDrawDispatcher(1, this);

    /**
     * Resolves every pixel size from dimension resources up front. No container or dialog exists
     * until show runs.
     */
    public GlassNavigationDialogHelper(Activity activity, ViewGroup parentContainer, GlassBottomNavigationView navigationView) {
        this.activity = activity;
        this.parentContainer = parentContainer;
        this.navigationView = navigationView;
        this.horizontalMargin = activity.getResources().getDimensionPixelSize(R.dimen.dp_16);
        this.navigationHeight = activity.getResources().getDimensionPixelSize(Build.VERSION.SDK_INT >= 31 ? R.dimen.dp_80 : R.dimen.dp_74);
        this.extraBottomOffset = activity.getResources().getDimensionPixelSize(R.dimen.dp_0);
        this.blurRadius = activity.getResources().getDimensionPixelSize(R.dimen.dp_24);
    }

    public final kotlin.jvm.functions.Function0 getOnNavigationBoundsChanged() {
        return this.onNavigationBoundsChanged;
    }

    /**
     * The old snapshot is released before the window is reconfigured and a new capture is
     * requested, so a bitmap from the old theme or size never survives a refresh. The window is
     * only reconfigured while it is showing.
     */
    public final void refresh() {
        this.navigationView.refreshTheme();
        // Disposing bumps the generation, so a capture still in flight from before this call is
        // rejected.
        this.blurSnapshot.dispose();
        this.tempRect.setEmpty();

        // Below API 31 there is no cross-window blur to query, so system blur is switched off and
        // only the snapshot backdrop is used.
        if (Build.VERSION.SDK_INT < 31) {
            this.navigationView.setSystemBackdropBlurEnabled(false);
            Dialog currentDialog = this.dialog;
            if (currentDialog != null && currentDialog.isShowing()) {
                this.configureDialogWindow(currentDialog);
            }
            FrameLayout hostContainer = this.container;
            if (hostContainer != null) {
                hostContainer.requestApplyInsets();
            }

            this.refreshSnapshot$app();
            return;
        }

        Dialog currentDialog = this.dialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            this.configureDialogWindow(currentDialog);
        }

        // isCrossWindowBlurEnabled is only available from API 31, which is why this read comes
        // after the version check.
        boolean systemBlur = this.activity.getWindowManager().isCrossWindowBlurEnabled();
        this.updateBackgroundBlur(systemBlur);
        // If blur was not applied, updateBackgroundBlur has already asked for a capture. This
        // second request bumps the generation again, so only the newest of the two captures can be
        // accepted.
        this.refreshSnapshot$app();
    }

    /**
     * Safe to call repeatedly: the host is built only once, the view is reparented only when
     * needed, and the window configuration is re-applied on every call.
     */
    public final void show() {
        if (this.disposed) {
            return;
        }

        // A Dialog cannot be shown for an activity that is finishing or destroyed, so the method
        // returns before creating anything.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }

        if (this.dialog == null || this.container == null) {
            FrameLayout newContainer = new FrameLayout(this.activity);
            // The transparent background lets only the window's glass drawable show. Clipping to
            // OutlineProviders.INSTANCE trims the children to the same outline that
            // configureDialogWindow sets on the decor view.
            newContainer.setBackgroundColor(0);
            newContainer.setOutlineProvider(OutlineProviders.INSTANCE);
            newContainer.setClipToOutline(true);
            newContainer.addOnLayoutChangeListener(new LayoutChangeListener(3, this));
            newContainer.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
            this.container = newContainer;
            Dialog dialog = new Dialog(this.activity, R.style.BottomGlassNavigationDialogTheme);
            // With cancelling and outside-touch dismissal both off, neither Back nor a tap
            // elsewhere closes the bar; in the code shown, only dispose dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(newContainer);
            this.dialog = dialog;
            ContainerInsetsCallback insetsListener = new ContainerInsetsCallback(9, this);
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(newContainer, insetsListener);
        }

        FrameLayout hostContainer = this.container;
        if (hostContainer != null) {
            // Set to true while the view is hosted in the dialog, and set back to false at the
            // very end of dispose.
            this.navigationView.setBackgroundInWindow$app(true);
            ViewParent navParent = this.navigationView.getParent();
            // Reparenting only when the parent differs keeps repeated show calls from detaching
            // the view and adding it again.
            if (navParent != hostContainer) {
                ViewParent old = this.navigationView.getParent();
                // A view may have only one parent, so it must leave its current ViewGroup before
                // addView. A parent that is not a ViewGroup is left alone.
                if (old instanceof ViewGroup) {
                    ViewGroup oldGroup = (ViewGroup) old;
                    oldGroup.removeView(this.navigationView);
                }
                // -1 is MATCH_PARENT for both sides, so the navigation view fills the host, whose
                // size is set by the window layout.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((-1), (-1));
                hostContainer.addView(this.navigationView, layoutParams);
            }
        }

        Dialog dialgo = this.dialog;
        if (dialgo != null) {
            // Configuration runs on every call, before the dialog is shown, so the width and
            // position follow the latest insets.
            this.configureDialogWindow(dialgo);
            if (!dialgo.isShowing()) {
                dialgo.show();
            }

            if (Build.VERSION.SDK_INT >= 31) {
                if (!this.blurListenerRegistered) {
                    WindowManager wm = this.activity.getWindowManager();
                    // The main executor makes blur-setting callbacks arrive on the UI thread,
                    // where the window and view can be changed.
                    Executor executor = this.activity.getMainExecutor();
                    wm.addCrossWindowBlurEnabledListener(executor, this.blurEnabledListener);
                    this.blurListenerRegistered = true;
                }

                // Reads the current setting directly, so the window is correct right away rather
                // than only after a listener callback.
                boolean systemBlur = this.activity.getWindowManager().isCrossWindowBlurEnabled();
                this.updateBackgroundBlur(systemBlur);
            } else {
                this.navigationView.setSystemBackdropBlurEnabled(false);
            }

            this.refreshSnapshot$app();
            FrameLayout view = this.container;
            if (view != null) {
                // Asks the host to dispatch insets again now that its window exists; those insets
                // go to the listener set on the host.
                view.requestApplyInsets();
            }
        }
    }

    /**
     * 配置 Dialog 窗口属性。
     *
     * @param dialog 要配置的 Dialog
     *
     * 配置项:
     * 1. 以导航栏的玻璃背景作为窗口背景，窗口格式为半透明
     * 2. 取消背景变暗，窗口不获取焦点、不拦截窗口外的触摸
     * 3. 窗口位于屏幕底部并水平居中
     * 4. 去除内边距与阴影，按轮廓裁剪
     * 5. 最后定位窗口
     */
    public final void configureDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // The view's own glass drawable becomes the window background, which is why
        // updateBackgroundBlur compares that drawable's bounds with the view's size.
        window.setBackgroundDrawable(this.navigationView.getGlassBackground$app());
        window.setFormat(PixelFormat.TRANSLUCENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // NOT_FOCUSABLE keeps key focus with the activity. NOT_TOUCH_MODAL passes touches outside
        // the bar through to the windows behind it. LAYOUT_IN_SCREEN lays the window out against
        // the whole screen, leaving positionDialogWindow to apply the inset offsets itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // ADJUST_NOTHING keeps the window from being resized or moved when a soft keyboard
        // appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setDimAmount(0f);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With decor fitting off, system bar insets are not applied as padding, so bottomInset is
        // added to the window's y offset instead.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Clears any padding from the dialog theme, so the navigation view fills exactly the
        // window size that updateBackgroundBlur checks against.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setOutlineProvider(OutlineProviders.INSTANCE);
        window.getDecorView().setClipToOutline(true);
        window.getDecorView().setElevation(0f);
        window.setElevation(0f);

        // Positioning comes last because it overwrites the gravity, x and y values on the
        // attributes configured above.
        this.positionDialogWindow(dialog);
    }

    /**
     * 定位 Dialog 窗口到屏幕底部.
     * 计算窗口宽度和位置；API 31 以下扣除左右导航栏插入.
     */
    public final void positionDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        int displayWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        // Example below API 31 with a 1080px display, a 48px margin, a left inset of 0 and a right
        // inset of 120px: width = 1080 - 96 - 120 = 864 and x = (0 - 120) / 2 = -60. This shifts
        // the bar left so it stays centred in the area clear of the right-hand bar. On API 31+ the
        // side insets are ignored and x stays 0.
        int widthInsets = Build.VERSION.SDK_INT < 31 ? this.leftInset + this.rightInset : 0;
        int targetWidth = displayWidth - (this.horizontalMargin * 2) - widthInsets;
        // Margins wider than the display would give a negative width, so the width is clamped to
        // 0.
        if (targetWidth < 0) {
            targetWidth = 0;
        }

        int offsetX = Build.VERSION.SDK_INT < 31 ? (this.leftInset - this.rightInset) / 2 : 0;
        window.setLayout(targetWidth, this.navigationHeight);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The compat adjustment runs before gravity, x and y are assigned, so those three fields
        // always end up with the values set here.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowLayoutCompat.adjustLayoutParams(layoutParams);
        }

        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.x = offsetX;
        // With BOTTOM gravity, y is measured up from the bottom edge, so the window sits
        // bottomInset plus extraBottomOffset above it.
        layoutParams.y = this.bottomInset + this.extraBottomOffset;
        window.setAttributes(layoutParams);

        // Posted to the navigation view's message queue, so it runs after the new attributes are
        // applied rather than inside this call.
        TaskRunnable3 boundsUpdater = new TaskRunnable3(14, this);
        this.navigationView.post(boundsUpdater);
    }

    /**
     * 将系统背景模糊状态同步到 Dialog 窗口.
     *
     * 仅当系统允许跨窗口模糊，且导航栏、窗口与背景的尺寸一致时才启用窗口背景模糊；
     * 未启用时改为刷新背景快照.
     *
     * @param enabled 系统是否启用跨窗口模糊.
     */
    public final void updateBackgroundBlur(boolean enabled) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        Drawable background = this.navigationView.getGlassBackground$app();
        // Example: a 900x200 view in a 900x210 decor view fails this check, so the window blur
        // stays off and the snapshot path is used. The check also fails while the view has not
        // been laid out yet.
        boolean geometryValid = (this.navigationView.getWidth() > 0 && this.navigationView.getHeight() > 0 &&
            window.getDecorView().getWidth() == this.navigationView.getWidth() &&
            window.getDecorView().getHeight() == this.navigationView.getHeight() &&
            background.getBounds().width() == this.navigationView.getWidth() &&
            background.getBounds().height() == this.navigationView.getHeight());

        boolean intended = (enabled && geometryValid);
        // A radius of 0 turns off the window's background blur.
        window.setBackgroundBlurRadius(intended ? this.blurRadius : 0);
        this.navigationView.setSystemBackdropBlurEnabled(intended);
        if (!intended) {
            this.blurSnapshot.refresh();
        }
    }

    public final void refreshSnapshot$app() {
        this.blurSnapshot.refresh();
    }

    public final void setOnNavigationBoundsChanged(kotlin.jvm.functions.Function0 function0) {
        this.onNavigationBoundsChanged = function0;
    }

    /**
     * 关闭 Dialog 并释放资源.
     *
     * 清理步骤:
     * 1. 释放背景快照并取消待处理的捕获请求
     * 2. 注销跨窗口模糊监听器
     * 3. 关闭 Dialog 窗口
     * 4. 移除预绘制监听器
     * 5. 将导航栏移回原始父容器
     * 6. 清理窗口与容器引用
     */
    public final void dispose() {
        // Later calls return here, which makes dispose idempotent.
        if (this.disposed) {
            return;
        }

        this.disposed = true;
        // Snapshot cleanup runs first, so any capture result arriving during teardown finds both a
        // stale generation and a disposed helper.
        this.blurSnapshot.dispose();

        // Removal is skipped below API 31, where the listener was never added, and also when show
        // never registered it.
        if (Build.VERSION.SDK_INT >= 31 && this.blurListenerRegistered) {
            this.activity.getWindowManager().removeCrossWindowBlurEnabledListener(this.blurEnabledListener);
            this.blurListenerRegistered = false;
        }

        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

        FrameLayout hostContainer = this.container;
        if (hostContainer != null) {
            // Removing a listener from an observer that is no longer alive throws
            // IllegalStateException, so removal happens only when isAlive is true.
            ViewTreeObserver observer = hostContainer.getViewTreeObserver();
            if (observer != null) {
                if (!observer.isAlive()) {
                    observer = null;
                }

                if (observer != null) {
                    observer.removeOnPreDrawListener(this.preDrawListener);
                }
            }
        }

        FrameLayout currHostContainer = this.container;
        if (currHostContainer != null) {
            // If the view was inside the host, its parent is now null, which sends it into the
            // restore branch below.
            currHostContainer.removeView(this.navigationView);
        }

        ViewParent navParent = this.navigationView.getParent();

        if (navParent != this.parentContainer) {
            ViewParent oldParent = this.navigationView.getParent();
            ViewGroup oldParentGroup = oldParent instanceof ViewGroup ? (ViewGroup) oldParent : null;
            if (oldParentGroup != null) {
                oldParentGroup.removeView(this.navigationView);
            }

            // The indexOfChild check keeps the view from being added to parentContainer twice.
            if (this.parentContainer.indexOfChild(this.navigationView) < 0) {
                // The view is restored with MATCH_PARENT width, navigationHeight, and
                // horizontalMargin as both start and end margins.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, this.navigationHeight);
                params.setMarginStart(this.horizontalMargin);
                params.setMarginEnd(this.horizontalMargin);
                this.parentContainer.addView(this.navigationView, params);
            }
        }

        // Both references are cleared, so show would rebuild them, but the disposed flag stops
        // show before it gets that far.
        this.container = null;
        this.dialog = null;
        this.navigationView.setSystemBackdropBlurEnabled(false);
        this.navigationView.setBackgroundInWindow$app(false);
    }

    /**
     * Manages the bitmap backdrop used when window blur is off. refresh schedules a capture of the
     * activity's decor view, capture hands the request to ActivitySnapshotOverlay, and remap
     * re-cuts the navigation view's area from the stored bitmap. refresh and dispose both
     * increment generation. Each capture receives the generation it started with, and
     * isCaptureValid rejects it once the counter has moved on.
     */
    public final class BlurSnapshot {
        /**
         * The bitmap held by this object; clearSnapshot recycles it.
         */
        public Bitmap snapshot;
        public int generation = 0;
        /**
         * Token for the ActivitySnapshotOverlay request in flight, or null. It is cancelled by the
         * next refresh or by dispose.
         */
        public Long pendingToken;
        /**
         * Decor view size that remap compares against to decide between re-cutting the stored
         * bitmap and capturing a new one.
         */
        public int snapshotWidth;
        public int snapshotHeight;

        /**
         * 代次仍有效时请求一次背景捕获，结果交给 CaptureCallback 处理.
         */
        public final void capture(int captureGeneration, boolean useNextFrameOverlay) {
            if (!this.isCaptureValid(captureGeneration)) {
                return;
            }

            Activity activity = GlassNavigationDialogHelper.this.activity;
            float radius = GlassNavigationDialogHelper.this.blurRadius;
            String themeKey = BlurThemeKeyProvider.INSTANCE.themeKey$app(activity, radius);
            View hostView = GlassNavigationDialogHelper.this.activity.getWindow().getDecorView();
            int width = hostView.getWidth();
            // The decor size is read now and passed to the callback, so the result can be matched
            // with the size at request time.
            int height = hostView.getHeight();

            Long prepared = useNextFrameOverlay
                ? ActivitySnapshotOverlay.INSTANCE.prepareFallback(GlassNavigationDialogHelper.this.activity, GlassNavigationDialogHelper.this.blurRadius)
                : ActivitySnapshotOverlay.INSTANCE.prepareLaunch(GlassNavigationDialogHelper.this.activity, GlassNavigationDialogHelper.this.blurRadius);
            // The token is stored before consume, so dispose or a later refresh can cancel this
            // request.
            this.pendingToken = prepared;

            ActivitySnapshotOverlay.INSTANCE.consume(prepared, new CaptureCallback(this, prepared, themeKey, GlassNavigationDialogHelper.this, hostView, width, height, captureGeneration, useNextFrameOverlay));
        }

        /**
         * 清空快照引用并解除导航栏上的快照，再回收尚未回收的 Bitmap.
         */
        public final void clearSnapshot() {
            // The field is cleared and the view detached before recycling, so the view is never
            // left holding a recycled bitmap.
            Bitmap snapshot = this.snapshot;
            this.snapshot = null;
            GlassNavigationDialogHelper.this.navigationView.setBackdropSnapshot$app(null, null);
            Bitmap backdrop = snapshot;
            // A bitmap that is already recycled is skipped rather than recycled a second time.
            if (snapshot != null && snapshot.isRecycled()) {
                backdrop = null;
            }

            if (backdrop != null) {
                backdrop.recycle();
            }
        }

        /**
         * A capture is accepted only while the helper is live, the activity is not finishing or
         * destroyed, the dialog is showing, the view is attached and the generation still matches.
         * For example, a capture for generation 3 returns false after a refresh has moved the
         * counter to 4.
         */
        public final boolean isCaptureValid(int captureGeneration) {
            if (!GlassNavigationDialogHelper.this.disposed && !GlassNavigationDialogHelper.this.activity.isFinishing() && !GlassNavigationDialogHelper.this.activity.isDestroyed()) {
                Dialog currentDialog = GlassNavigationDialogHelper.this.dialog;
                return currentDialog != null && currentDialog.isShowing() && GlassNavigationDialogHelper.this.navigationView.isAttachedToWindow() && captureGeneration == this.generation;
            } else {
                return false;
            }
        }

        /**
         * Maps the view's screen position into bitmap pixels: its offset from the decor view's
         * origin times the bitmap-to-decor scale. Example: a 1080x2400 decor at (0,0), a 540x1200
         * bitmap (scale 0.5) and a 984x200 view at (48,2200) give left 24, top 1100, right
         * 24+492=516 and bottom 1100+100=1200.
         */
        public final Rect computeSnapshotRect(Bitmap bitmap) {
            View decorView = GlassNavigationDialogHelper.this.activity.getWindow().getDecorView();
            if (decorView.getWidth() > 0 && decorView.getHeight() > 0 && GlassNavigationDialogHelper.this.navigationView.getWidth() > 0 && GlassNavigationDialogHelper.this.navigationView.getHeight() > 0) {
                int[] activityLocation = new int[(2)];
                decorView.getLocationOnScreen(activityLocation);
                int[] navigationLocation = new int[(2)];
                GlassNavigationDialogHelper.this.navigationView.getLocationOnScreen(navigationLocation);
                float scaleX = (float) bitmap.getWidth() / decorView.getWidth();
                float scaleY = (float) bitmap.getHeight() / decorView.getHeight();
                // left and top are clamped inside the bitmap, and right and bottom to at least one
                // pixel beyond them, so the rect is never empty even when the view extends past
                // the decor view.
                int left = MathUtils.clamp(MathKt.roundToInt((float) (navigationLocation[0] - activityLocation[0]) * scaleX), 0, bitmap.getWidth() - 1);
                int top = MathUtils.clamp(MathKt.roundToInt((float) (navigationLocation[1] - activityLocation[1]) * scaleY), 0, bitmap.getHeight() - 1);
                int right = MathUtils.clamp(MathKt.roundToInt((float) GlassNavigationDialogHelper.this.navigationView.getWidth() * scaleX) + left, left + 1, bitmap.getWidth());
                int bottom = MathUtils.clamp(MathKt.roundToInt((float) GlassNavigationDialogHelper.this.navigationView.getHeight() * scaleY) + top, top + 1, bitmap.getHeight());
                return new Rect(left, top, right, bottom);
            } else {
                // Returns null until both the decor view and the navigation view have been laid
                // out with a nonzero size.
                return null;
            }
        }

        /**
         * 使进行中的捕获失效，取消待处理请求，并释放快照.
         */
        public final void dispose() {
            // Bumping generation makes any earlier capture fail isCaptureValid, even when its
            // token is no longer held here.
            ++this.generation;
            Number token = this.pendingToken;
            if (token != null) {
                ActivitySnapshotOverlay.INSTANCE.cancel(token.longValue());
            }

            this.pendingToken = null;
            this.clearSnapshot();
        }

        /**
         * 刷新模糊快照.
         */
        public final void refresh() {
            // The request is dropped, not deferred, when the helper is disposed, the host is
            // missing, the activity is ending or the dialog is hidden.
            if (GlassNavigationDialogHelper.this.disposed || GlassNavigationDialogHelper.this.container == null || GlassNavigationDialogHelper.this.activity.isFinishing() || GlassNavigationDialogHelper.this.activity.isDestroyed()) {
                return;
            }

            Dialog currentDialog = GlassNavigationDialogHelper.this.dialog;
            if (currentDialog == null || !currentDialog.isShowing()) {
                return;
            }

            // Each refresh takes a new generation and cancels the previous request, so only the
            // latest of several quick calls can be accepted.
            int captureGeneration = ++this.generation;
            Number token = this.pendingToken;
            if (token != null) {
                ActivitySnapshotOverlay.INSTANCE.cancel(token.longValue());
            }

            this.pendingToken = null;
            View decorView = GlassNavigationDialogHelper.this.activity.getWindow().getDecorView();

            // postOnAnimation runs the capture on the next animation frame, after the current
            // layout and drawing changes.
            decorView.postOnAnimation(new CaptureRunnable(decorView, this, captureGeneration, 4));
        }

        /**
         * 窗口尺寸未变时按当前位置重新映射快照区域，否则重新捕获.
         */
        public final void remap() {
            Bitmap bitmap = this.snapshot;
            if (bitmap == null) {
                return;
            }

            View decorView = GlassNavigationDialogHelper.this.activity.getWindow().getDecorView();
            // An unchanged decor size means the bitmap still matches the screen, so only the crop
            // rect is recomputed for the view's new position. A resized or rotated decor needs a
            // fresh capture.
            if (decorView.getWidth() == this.snapshotWidth && decorView.getHeight() == this.snapshotHeight) {
                GlassNavigationDialogHelper.this.navigationView.setBackdropSnapshot$app(bitmap, this.computeSnapshotRect(bitmap));
            } else {
                // dispose cancels pending work and recycles the old bitmap before refresh
                // schedules a new capture. If refresh returns early, the view is left with no
                // snapshot.
                this.dispose();
                this.refresh();
            }
        }
    }
}
