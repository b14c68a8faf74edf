/*
 * Hosts a subclass's view binding inside a root FrameLayout and shows it as a bottom sheet,
 * centered panel or full-screen panel. In full-screen mode, which is the default, onCreateView
 * builds a PopupLayoutHelper for placement, a DialogScrimWindow for the outside scrim and a
 * DialogPanelController that binds them and calls onBackgroundReady when the session resumes.
 * Otherwise plain layout params and window dim are used. Entry and exit share one mAnimator, which
 * moves mTranslation for a slide or root alpha for a fade, and applyOffset pushes the result out.
 * Every dismissal runs through dismissPanel, and onDestroyView releases the helpers and resets
 * state.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.graphics.toColorInt
import androidx.viewbinding.ViewBinding
import com.zalsavex.app.R
import com.zalsavex.app.dialog.DialogScrimWindow

/**
 * @description 底部/全屏/居中对话框基础类，支持动画与手势关闭
 */
abstract class BaseBottomPanelDialog<T : ViewBinding> : BaseDialogFragment() {

    companion object {
        /**
         * Easing for both the slide-in and slide-out translation in animateTranslation.
         */
        val SHEET_INTERPOLATOR = PathInterpolator(0.22f, 0.90f, 0.32f, 1f)
    }

    /**
     * Returned as the fragment view, and a click on it outside the bound root dismisses the panel;
     * being lateinit, touching it before onCreateView throws.
     */
    private lateinit var mRootFrameLayout: FrameLayout
    /**
     * Set in onCreateView and set back to null only after super.onDestroyView, so later callbacks
     * must null-check it.
     */
    var binding: T? = null
    /**
     * Used as the root's translationX only when not full-screen, and passed to the background
     * helper through DialogPanelSpec.
     */
    var mOffsetX = 0
    /**
     * Added to translationY only when there is no background helper; otherwise it reaches
     * placement only through DialogPanelSpec.
     */
    var mOffsetY = 0
    /**
     * Invoked from onDismiss before the superclass runs, and dropped in onDestroy so the fragment
     * stops holding the caller's lambda.
     */
    var mCallDismiss: (() -> Unit)? = null
    /**
     * Read again on every syncPanelLayout and by the anchorProvider lambda, so a changed size
     * takes effect on the next sync.
     */
    var mWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    var mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Gravity.BOTTOM turns on the slide animation, the gesture handler, sheet styling and the
     * larger scrim gap.
     */
    var mGravity = Gravity.CENTER
    /**
     * Always true here, so subclasses get a non-full-screen dialog only by overriding
     * isFullScreen.
     */
    private val mFullScreen = true
    private val mAllowInsetAnimation = true
    /**
     * Consulted for a fade when gravity is not bottom, and for window animation styles only when
     * not full-screen.
     */
    var mAnimType = AnimType.NONE
    var canTouchOutside = true
    
    /**
     * In the non-full-screen path its alpha becomes the window dimAmount: 0x99 is 153, and 153 /
     * 255 gives 0.6.
     */
    var mColorBgOver = "#99000000".toColorInt()
    
    // --- 核心组件 ---
    private var mBackground: PopupLayoutHelper? = null
    /**
     * Draws the dim outside the panel and calls dismissPanel when tapped, if the dialog is
     * dismissible.
     */
    private var mScrimWindow: DialogScrimWindow? = null
    private var mPanelController: DialogPanelController? = null
    private var mGestureHandler: DialogGestureHandler? = null
    
    // --- 状态追踪 ---
    private var mBackgroundReady = false
    /**
     * Latch set by dismissPanel: it blocks repeat dismissals and makes late pre-draw and
     * background callbacks return early; only onDestroyView clears it.
     */
    private var mDismissing = false
    /**
     * Kept so cancelPendingCallbacks can remove a pre-draw listener that has not fired yet.
     */
    private var mPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private var mHideTask: Runnable? = null
    /**
     * The single running fade or slide animator; each new animation cancels the previous one
     * first.
     */
    private var mAnimator: ValueAnimator? = null

    // 动画参数
    private var mTranslation = 0f
    /**
     * Added to every offset and to every slide distance on top of mTranslation.
     */
    private var mExtraOffset = 0f
    
    /**
     * Also decides whether the gesture handler tracks the background for IME changes.
     */
    protected open fun shouldRenderBackground(): Boolean = mAllowInsetAnimation

    /**
     * Must return a binding; if its root has no parent, onCreateView attaches it to the given
     * container.
     */
    abstract fun loadViewBinding(inflater: LayoutInflater, container: FrameLayout): T
    
    protected open fun isFullScreen(): Boolean = mFullScreen
    protected open fun isDismissible(): Boolean = true
    protected open fun isMoveAnimationDisabled(): Boolean = false
    
    // 子类可重写的钩子
    protected open fun onSlideStateChanged(open: Boolean, animated: Boolean) {}
    /**
     * Not consulted anywhere in this class.
     */
    protected open fun shouldUseDefaultInsets(): Boolean = false
    
    /**
     * Called by the background helper and by the gesture handler's IME callback with the new base
     * position.
     */
    protected open fun onAvailableHeightChanged(basePosition: Int) {}
    
    private fun isBottomGravity(): Boolean = mGravity == Gravity.BOTTOM
    /**
     * True for a bottom sheet that has not finished revealing, or that is sliding out.
     */
    private fun shouldAnimateEntry(): Boolean = isBottomGravity() && (!mBackgroundReady || mDismissing)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen panels use the glass panel theme and others use the app theme.
        setStyle(STYLE_NORMAL, if (isFullScreen()) R.style.AppTheme_GlassPanel else R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootFrameLayout = FrameLayout(requireContext())
        // The binding may or may not attach its root to the container, so the parent check below
        // avoids adding a view twice.
        val viewBinding = loadViewBinding(inflater, mRootFrameLayout)
        binding = viewBinding
        if (viewBinding.root.parent == null) mRootFrameLayout.addView(viewBinding.root)
        (viewBinding.root as? ViewGroup)?.let { SheetStyler.apply(it, isBottomGravity()) }

        if (isFullScreen()) {
            // Fails fast if the dialog or its window does not exist yet.
            val window = checkNotNull(dialog?.window)
            val rootView = checkNotNull(binding?.root)

            // Apply "Disable Move Animation" trick
            if (isMoveAnimationDisabled()) {
                // The attributes are changed and then assigned back, so that the window applies
                // them.
                val attributes = window.attributes
                WindowAnimationHelper.disableMoveAnimation(attributes)
                window.attributes = attributes
            }

            // 1. 窗口背景
            mBackground = PopupLayoutHelper(
                activity = requireActivity(),
                window = window,
                contentLayout = mRootFrameLayout,
                anchorView = rootView,
                anchorProvider = { DialogPanelSpec(mWidth, mHeight, mGravity, mOffsetX, mOffsetY) },
                heightCallback = this::onAvailableHeightChanged
            )
            // 2. 窗外遮罩窗口
            val gap = if (isBottomGravity()) R.dimen.dp_36 else R.dimen.dp_28
            // Re-requests insets on the dialog decor; the threshold is dp_36 for bottom sheets and
            // dp_28 otherwise, the same gap the scrim uses.
            val insetsPinner = DialogInsetsPinner(
                activity = requireActivity(),
                callback = { window.decorView.requestApplyInsets() },
                thresholdRes = gap
            )

            // Bottom sheets take the theme scrim colour, while other panels use mColorBgOver.
            val scrimColor = if (isBottomGravity()) requireContext().getColor(R.color.dialog_sheet_scrim) else mColorBgOver
            mScrimWindow = DialogScrimWindow(
                requireActivity(),
                scrimColor,
                gap
            ) {
                // Outside taps on the scrim go through dismissPanel, so the exit animation still
                // plays.
                if (isDismissible()) dismissPanel()
            }
            // 3. 面板控制器（绑定上两者）
            mPanelController = DialogPanelController(
                activity = requireActivity(),
                window = window,
                background = checkNotNull(mBackground),
                insetsPinner = insetsPinner,
                scrimWindow = checkNotNull(mScrimWindow),
                onSessionResumed = this::onBackgroundReady
            )
        }

        // Runs once before the window setup and again after initView in onViewCreated, so subclass
        // size changes are applied.
        syncPanelLayout()

        dialog?.run {
            window?.run {
                // Inside the nested run blocks, requestWindowFeature and setCanceledOnTouchOutside
                // resolve to the Dialog receiver, while the calls that follow resolve to the
                // Window.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(canTouchOutside)

                // Full-screen panels keep their themed background, and other dialogs get a
                // transparent one so only the bound root shows.
                if (!isFullScreen()) {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                setFormat(PixelFormat.TRANSLUCENT)
                // Together with the transparent status bar and the layout flags below, this lets
                // the content draw behind the system bars.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                if (isFullScreen()) {
                    // The scrim window supplies the dim in full-screen mode, so the window's own
                    // dim is cleared to avoid darkening twice.
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                } else {
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }

                // 透明状态栏
                statusBarColor = Color.TRANSPARENT
                decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                // Removes default decor padding so that the panel placement and offsets are
                // measured from the window edges.
                decorView.setPadding(0, 0, 0, 0)

                val attributes = attributes
                if (!isFullScreen()) {
                    // Non-full-screen dialogs fill the screen so that the root frame catches
                    // outside taps and lays out the root by its gravity.
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                    attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                    attributes.gravity = Gravity.CENTER
                }

                attributes.dimAmount = if (isFullScreen()) 0f else Color.alpha(mColorBgOver) / 255f

                // Full-screen panels animate themselves, so their window animation is off; others
                // take a style from mAnimType.
                attributes.windowAnimations = if (isFullScreen()) 0 else {
                    when (mAnimType) {
                        AnimType.FADE -> R.style.FadeDialogAnimation
                        AnimType.BOTTOM -> R.style.BottomDialogAnimation
                        AnimType.NONE -> 0
                    }
                }
                
                setAttributes(attributes)
            }
        }
        return mRootFrameLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        mCallDismiss = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back is handled on ACTION_UP only, and returning true consumes it so the default cancel
        // does not skip the exit animation.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && isDismissible()) {
                dismissPanel()
                true
            } else {
                false
            }
        }
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // This may run in addition to the key listener; the mDismissing guard in dismissPanel
            // turns a second call into a no-op.
            if (isDismissible()) dismissPanel()
        }

        if (!isFullScreen()) {
            binding?.root?.translationX = mOffsetX.toFloat()
        }
        // Places the root before the first frame, using mOffsetY and the current translation.
        applyOffset()

        mRootFrameLayout.setOnClickListener {
            if (canTouchOutside && isDismissible()) dismissPanel()
        }
        // Makes the root consume its own clicks, so taps inside the panel do not reach the root
        // frame's dismiss listener.
        binding?.root?.isClickable = true

        initView()
        // Syncs again after initView so that size or gravity set by the subclass is applied.
        syncPanelLayout()

        // --- 启动手势处理 ---
        if (isBottomGravity()) {
            val window = checkNotNull(dialog?.window)
            // Attached immediately; a swipe-dismiss is routed through dismissPanel only if the
            // dialog is dismissible.
            mGestureHandler = DialogGestureHandler(
                window = window,
                contentRoot = mRootFrameLayout,
                callback = { if (isDismissible()) dismissPanel() },
                imeCallbacks = DialogImeCallbacks(
                    availableHeight = { basePosition ->
                        onAvailableHeightChanged(basePosition)
                    },
                    motion = { },
                    offset = { }
                ),
                shouldTrackBackground = shouldRenderBackground(),
                backgroundController = mBackground?.let { bg ->
                    val scrim = checkNotNull(mScrimWindow)
                    // Exists only in full-screen mode, where mBackground is set; it pairs the
                    // background with the scrim view and the activity decor.
                    DialogImeBackgroundController(bg, scrim.view, requireActivity().window.decorView)
                }
            ).apply { attach() }

            if (!isFullScreen()) {
                // Full-screen panels wait for onBackgroundReady to start the slide, and others
                // start it on the first pre-draw.
                waitForPreDraw()
            }
        }
    }

    protected fun syncPanelLayout(animate: Boolean = false) {
        // When an entry is still pending, this cancels it and snaps the sheet fully open at
        // translation 0, reporting an open, non-animated state.
        if (animate && shouldAnimateEntry() && !mDismissing) {
            cancelPendingCallbacks()
            val animator = mAnimator
            mAnimator = null
            animator?.cancel()
            mTranslation = 0f
            mBackgroundReady = true
            onSlideStateChanged(open = true, animated = false)
        }
        
        val bg = mBackground
        if (bg != null) {
            // The background helper applies size, gravity and offset itself, from the
            // anchorProvider spec.
            bg.layout(mTranslation + mExtraOffset)
        } else {
            // Fallback for simple dialogs (no bottom gravity)
            binding?.root?.run {
                val lp = layoutParams as? FrameLayout.LayoutParams
                if (lp != null) {
                    lp.width = mWidth
                    lp.height = mHeight
                    lp.gravity = mGravity
                    if (isBottomGravity()) {
                        // Bottom sheets get a 2dp margin on the left, right and bottom, and keep
                        // their existing top margin.
                        val margin = this@BaseBottomPanelDialog.resources.getDimensionPixelSize(R.dimen.dp_2)
                        lp.setMargins(margin, lp.topMargin, margin, margin)
                    }
                    layoutParams = lp
                }
            }
            applyOffset()
        }
    }

    private fun waitForPreDraw() {
        val root = binding?.root ?: return
        // A one-shot listener that removes itself first, so it runs for only one frame even if it
        // returns early.
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val observer = root.viewTreeObserver
                if (observer.isAlive) observer.removeOnPreDrawListener(this)
                if (mPreDrawListener === this) mPreDrawListener = null
                // If the fragment is detached or already dismissing, it does nothing and lets the
                // frame draw.
                if (!isAdded || mDismissing) return true
                // 从底部滑入
                val margin = (root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                // Starts the sheet just below its resting place: for example, a height of 600 px
                // plus a 4 px margin gives 604, which then animates to 0.
                mTranslation = root.height + margin + mExtraOffset
                applyOffset()
                mBackground?.reveal()
                mScrimWindow?.animateOpacity(1f, 300L)
                animateTranslation(0f, show = true)
                return true
            }
        }
        val observer = root.viewTreeObserver
        observer.addOnPreDrawListener(listener)
        mPreDrawListener = listener
        // Forces a frame so that the pre-draw listener fires even if nothing else invalidates.
        root.postInvalidateOnAnimation()
    }

    private fun onBackgroundReady() {
        if (isAdded.not() || mDismissing) return
        // A resumed session that has already revealed shows the background and scrim at once,
        // without animation.
        if (mBackgroundReady) {
            mBackground?.reveal()
            mScrimWindow?.opacity(1f)
        } else {
            if (isBottomGravity()) {
                waitForPreDraw()
            } else if (mAnimType == AnimType.FADE) {
                animateFade(true)
            } else {
                // Without bottom gravity or a fade, the panel is revealed straight away.
                mBackgroundReady = true
                mBackground?.reveal()
                mScrimWindow?.opacity(1f)
            }
        }
    }

    private fun applyOffset() {
        val bg = mBackground
        if (bg != null) {
            // With a background helper, the slide moves the helper and leaves the root's
            // translation alone.
            bg.setOffset(mTranslation + mExtraOffset)
        } else {
            binding?.root?.translationY = mOffsetY + mTranslation + mExtraOffset
        }
    }

    private fun cancelPendingCallbacks() {
        val root = binding?.root
        mPreDrawListener?.let { listener ->
            root?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnPreDrawListener(listener)
        }
        mPreDrawListener = null
        // Removes a pending hide runnable from the root, if one was posted.
        mHideTask?.let { root?.removeCallbacks(it) }
        mHideTask = null
    }

    private fun animateFade(show: Boolean) {
        val animator = mAnimator
        mAnimator = null
        // Cancelling an Android animator still fires its end listener, so a replaced animation
        // runs its end actions.
        animator?.cancel()
        // The background is revealed at zero before the fade, and the root's alpha then takes it
        // from 0 to 1.
        if (show) mBackground?.reveal(0f)
        mScrimWindow?.animateOpacity(if (show) 1f else 0f, 300L)
        
        val from = if (show) 0f else 1f
        val to = if (show) 1f else 0f
        ValueAnimator.ofFloat(from, to).apply {
            duration = 300L
            addUpdateListener {
                binding?.root?.alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onSlideStateChanged(show, true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    onSlideStateChanged(show, false)
                    if (show) {
                        mBackgroundReady = true
                    } else {
                        // A finished fade-out completes the dismissal without a state-loss check.
                        dismissAllowingStateLoss()
                    }
                }
            })
            start()
            mAnimator = this
        }
    }

    private fun animateTranslation(target: Float, show: Boolean) {
        val animator = mAnimator
        mAnimator = null
        animator?.cancel()
        onSlideStateChanged(show, true)
        
        val from = mTranslation
        val to = target
        ValueAnimator.ofFloat(from, to).apply {
            // The slide takes 420 ms with the sheet easing, while the scrim fades over 300 ms.
            duration = 420L
            interpolator = SHEET_INTERPOLATOR
            addUpdateListener {
                mTranslation = it.animatedValue as Float
                applyOffset()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onSlideStateChanged(show, false)
                    if (show) {
                        mBackgroundReady = true
                    } else {
                        // Translation is reset to 0 before dismissing, so a reused background
                        // helper is not left offset.
                        mTranslation = 0f
                        applyOffset()
                        dismissAllowingStateLoss()
                    }
                }
            })
            mAnimator = this
            start()
        }
    }

    /**
     * 统一的关闭入口（含动画）
     */
    open fun dismissPanel() {
        if (mDismissing) return
        // Set before anything else, so that callbacks fired by the cancellations below see it as
        // dismissing.
        mDismissing = true
        cancelPendingCallbacks()
        // Stops gesture and IME tracking before the exit animation starts.
        mGestureHandler?.freezeAndHide()
        
        if (!isBottomGravity()) {
            // Only full-screen panels with FADE fade out here; every other panel without bottom
            // gravity closes at once.
            if (mAnimType == AnimType.FADE && isFullScreen()) {
                animateFade(show = false)
                return
            }
            dismissAllowingStateLoss()
            return
        }
        
        binding?.root?.let { root ->
            if (root.isAttachedToWindow.not()) {
                dismissAllowingStateLoss()
                return
            }
            
            mScrimWindow?.animateOpacity(0f, 300L)
            val height = root.height.toFloat()
            val margin = (root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            // Slides down by the same distance the entry started from: height plus bottom margin
            // plus extra offset.
            val target = height + margin + mExtraOffset
            animateTranslation(target, show = false)
            return
        }
        // Reached only when there is no binding.
        dismissAllowingStateLoss()
    }

    abstract fun initView()

    /**
     * 生命周期清理：先清理资源，再销毁主框架
     */
    override fun onDestroyView() {
        // 1. 取消所有待办异步任务
        cancelPendingCallbacks()
        val animator = mAnimator
        mAnimator = null
        // Because the field is cleared first, the end listener of the cancelled animator finds no
        // current animator.
        animator?.cancel()
        
        // 2. 强杀视图上可能存在的异步动画
        mRootFrameLayout.clearAnimation()

        // 3. 释放手势处理器与面板控制器
        mGestureHandler?.release()
        mGestureHandler = null
        
        mPanelController?.release()
        mPanelController = null
        
        // 4. 释放窗口级引用
        mBackground = null
        mScrimWindow = null
        
        // Resets state so that a view created again starts hidden, not dismissing, and at zero
        // offset.
        mBackgroundReady = false
        mDismissing = false
        mTranslation = 0f
        mExtraOffset = 0f
        
        // 5. 最后调用父类
        super.onDestroyView()
        // Cleared after super so that teardown in the superclass can still reach the views.
        binding = null
    }

    override fun onStart() {
        // The scrim window is shown before super.onStart shows the dialog window.
        mScrimWindow?.show()
        super.onStart()
        mPanelController?.start()
    }

    override fun onStop() {
        // A stop that is not part of a dismissal snaps any animation to its end and marks the
        // panel revealed, so the next start reveals at once.
        if (!mDismissing) {
            // User-initiated dismiss already calls cancelPendingCallbacks() via dismissPanel().
            cancelPendingCallbacks()
            // end() runs the animator's end listener, so a slide-in that was interrupted completes
            // its open state here.
            mAnimator?.end()
            mRootFrameLayout.clearAnimation()
            // Reset translation so re-show paths start from a clean, fully-visible state.
            mTranslation = 0f
            mBackgroundReady = true
        }
        mGestureHandler?.stop()
        mPanelController?.stop()
        super.onStop()
    }

    override fun onDismiss(dialog: DialogInterface) {
        mCallDismiss?.invoke()
        super.onDismiss(dialog)
    }

    enum class AnimType { NONE, FADE, BOTTOM }
}
